/*
 * Runs the app against a BackendServer on a chosen port instead of the per-test server. It seeds a
 * demo user and two posts, starts MainActivity, then prints the top bar, each feed row and the
 * texts of three entries.
 */
package calrezo.wefierongo.hjsimida;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import calrezo.wefierongo.hjsimida.activty.MainActivity;
import stubserver.BackendServer;

/**
 * The start (README): the backend stand-in on -Dport (default 8080) with two sample posts, then the launcher
 * under Robolectric, printing what its screen shows. Not part of the test run.
 */
public class StartApp extends AppTestBase {

    @Override
    public void startServer() {
        // Replaces the base class's server start. The port comes from the port system property,
        // 8080 when unset, and base and server.url follow it so the app reaches this server.
        server = BackendServer.start(Integer.getInteger("port", 8080));
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("server.url", base);
    }

    @Test
    public void start() throws Exception {
        register("demo", "demo123");
        savePost(1, "大家好，欢迎来到社区！", "demo", "");
        savePost(1, "今天天气很好", "demo", "");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView feed = activity.findViewById(R.id.list);
        await(() -> feed.getChildCount() > 0 && feed.getAdapter().getItemViewType(0) == 0);
        System.out.println("== server " + base);
        System.out.println(texts(activity.findViewById(R.id.topbar)));
        for (int i = 0; i < feed.getChildCount(); i++) {
            System.out.println(texts(feed.getChildAt(i)));
        }
        for (int id : new int[] {R.id.my_publish, R.id.change_password, R.id.logout}) {
            View entry = activity.findViewById(id);
            System.out.println("[" + texts(entry) + "]");
        }
    }
}
