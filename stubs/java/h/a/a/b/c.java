// Stand-in for RxJava's Observable of one request: a form POST on a new thread, the JSON answer read by Gson.
package h.a.a.b;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import h.a.a.g.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class c<T> {
    private final String path;
    private final String form;
    private final Class<T> type;

    public c(String path, String form, Class<T> type) {
        this.path = path;
        this.form = form;
        this.type = type;
    }

    public void a(a<T> observer) {
        // Observers get no onSubscribe call and so no Disposable, unlike RxJava, and the request
        // on this new thread cannot be cancelled.
        new Thread(() -> {
            T result;
            try {
                result = call();
            } catch (Exception e) {
                observer.b(e);
                return;
            }
            observer.e(result);
            observer.onComplete();
        }).start();
    }

    public f_2<T> g(h_2 scope) {
        return new f_2<>(this, scope);
    }

    private T call() throws IOException {
        String url = System.getProperty("server.url", "http://127.0.0.1:8080/") + path;
        HttpURLConnection h = (HttpURLConnection) new URL(url).openConnection();
        h.setConnectTimeout(10000);
        h.setReadTimeout(10000);
        h.setRequestMethod("POST");
        h.setDoOutput(true);
        h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = h.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = h.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " for " + url);
        }
        try (InputStream in = h.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        }
    }
}
