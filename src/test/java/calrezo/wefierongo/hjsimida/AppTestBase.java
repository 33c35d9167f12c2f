/*
 * Shared base for the app's Robolectric tests. A backend server starts before each test, the
 * server.url property points the app at it, and the server stops after the test. Server replies
 * come in on other threads and are posted to the main looper, so tests wait with await, which
 * idles that looper in a loop. The helpers pull up paged lists, call the API directly as a second
 * client and read tip texts from the latest dialog.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import calrezo.wefierongo.hjsimida.util.Md5Util;
import stubserver.BackendServer;

/** Starts a fresh backend stand-in for each test and points the app's server setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected String base;

    @Before
    public void startServer() {
        // 0 is passed as the port, and the real port is read back from the server for the base
        // URL.
        server = BackendServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        // Every URL the app builds from this property now targets this server; OssManager reads it
        // on each call.
        System.setProperty("server.url", base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer from other threads). */
    protected static void await(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each idle, with a 20 ms sleep
        // between rounds so background threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Scrolls to the end and drags up on the refresh layout: asks for the next page. */
    protected static void pullUp(RecyclerView list) {
        // The wait confirms the list cannot scroll further down, so the drag that follows starts
        // at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> !list.canScrollVertically(1));
        View layout = (View) list.getParent();
        // Down at y 300 then a move to y 100 is a 200 px upward drag, sent to the list's parent
        // rather than the list.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 50, 100, 0));
    }

    /** Pulls up while the server can't be reached (the failure tip shows), then again once it can. */
    protected void pullUpFailingFirst(RecyclerView list) {
        // Points the app at port 1 on localhost, where no server is expected, so this pull fails.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        pullUp(list);
        await(() -> latestDialogText().contains("网络异常，请重试！"));
        // Restored before the second pull so the retry reaches the test server.
        System.setProperty("server.url", base);
        pullUp(list);
    }

    /** Each shown row's photo list holds one spacing decoration, however often the row was bound. */
    protected static void assertPhotoSpacingAddedOnce(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) list.getChildAt(i).findViewById(R.id.list)).getItemDecorationCount());
        }
    }

    /** Calls the server directly, as another client would; fields are name, value pairs. */
    protected String call(String path, Object... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields are read in pairs, so an odd count throws on the missing value. Only values are
        // URL-encoded, and names go in as given. Example: ("a", 1, "b", "x y") gives a=1&b=x+y.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for statuses of 400 and above, so a failing call fails the test
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected void register(String name, String password) throws Exception {
        // Hashes the password the same way as the register screen, so later logins through the app
        // match.
        call("api/doregister", "appid", "YOUR_APP_ID", "username", name, "pwd", Md5Util.md5(password));
    }

    /** Saves a post through the API, as another client would. */
    protected void savePost(Object userId, String content, String name, String imgs) throws Exception {
        call("api/saveStreet", "appid", "YOUR_APP_ID", "userId", userId, "content", content, "name", name, "imgs", imgs);
    }

    /** All texts shown in the latest dialog, joined. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown, so contains checks keep failing
        // until one appears.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Each text is followed by a bar so neighbouring texts do not run together; child
            // texts follow their parent in depth-first order.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
