/*
 * Uploads local files one after another on a new background thread, each under a fresh random key
 * below circle/. The outcome is then posted to the main looper. Any read error, connection error
 * or non-2xx status abandons the remaining files and reports null, even when earlier files were
 * already stored.
 */
package calrezo.wefierongo.hjsimida.circle.oss;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** PUTs pictures to the picture store; answers on the main thread with their keys, or null. */
public class OssUploader {
    private static final OssUploader INSTANCE = new OssUploader();

    public static OssUploader getInstance() {
        return INSTANCE;
    }

    public void upload(List<String> paths, UploadCallback callback) {
        new Thread(() -> {
            List<String> keys = new ArrayList<>();
            try {
                for (String path : paths) {
                    int dot = path.lastIndexOf('.');
                    // The extension is kept only when the last dot comes after the last slash.
                    // /a/b.jpg gives circle/<uuid>.jpg, while /a.d/b gives just circle/<uuid>.
                    String key = "circle/" + UUID.randomUUID()
                            + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                    HttpURLConnection conn = (HttpURLConnection) new URL(OssManager.getInstance().getUrl(key)).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(Files.readAllBytes(Paths.get(path)));
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    // Integer division accepts every 2xx status: 204 / 100 is 2, while 304 / 100
                    // is 3 and fails.
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code);
                    }
                    keys.add(key);
                }
            } catch (Exception e) {
                keys = null;
            }
            // The lambda below needs an effectively final variable, and keys is reassigned in the
            // catch.
            List<String> result = keys;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }
}
