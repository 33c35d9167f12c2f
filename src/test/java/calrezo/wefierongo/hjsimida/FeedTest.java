/*
 * Drives MainActivity's feed under Robolectric against the test server, with posts saved before
 * the activity starts so the first load sees them. One test pages through 40 posts. The second
 * moves server.url away and back to reach the retry row and its reload. The third likes a post and
 * reads the new count back from the server.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import calrezo.wefierongo.hjsimida.activty.MainActivity;

/** The feed's pages (a failed one asked again), rebound rows, no more data, the retry view; a like in the feed. */
public class FeedTest extends AppTestBase {

    @Test
    public void pagesOf20ThenNoMore() throws Exception {
        for (int i = 1; i <= 40; i++) {
            savePost(1, "post " + i, "ann", "a.png");
        }
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        // The first load holds 20 of the 40 posts, which sets the page size at 20.
        await(() -> list.getAdapter().getItemCount() == 20);
        pullUpFailingFirst(list);
        // The count only reaches 40 (20 + 20) if page 2 is requested again after the first pull-up
        // fails, not skipped.
        await(() -> list.getAdapter().getItemCount() == 40);
        assertPhotoSpacingAddedOnce(list);
        // A post saved after both pages have loaded must not appear on a further pull-up.
        savePost(1, "post 41", "ann", "a.png");
        pullUp(list);
        // The fixed sleep gives any late page time to land, so a steady 40 means nothing was
        // appended.
        Thread.sleep(500);
        await(() -> true);
        assertEquals(40, list.getAdapter().getItemCount());
    }

    @Test
    public void serverDownShowsRetryAndTapReloads() throws Exception {
        savePost(1, "post 1", "ann", "a.png");
        // The property is changed before setupActivity so that the first load fails. It is
        // restored to base before the tap so that the reload can succeed.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // With no data, the list's only child is the TextView carrying the reload prompt
        // (点击重新加载数据, tap to reload data).
        TextView empty = (TextView) ((RecyclerView) a.findViewById(R.id.list)).getChildAt(0);
        await(() -> empty.getText().toString().equals("点击重新加载数据"));
        System.setProperty("server.url", base);
        empty.performClick();
        await(() -> texts(a.getWindow().getDecorView()).contains("post 1"));
    }

    @Test
    public void likeRaisesCount() throws Exception {
        savePost(1, "post 1", "ann", "a.png");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        await(() -> a.findViewById(R.id.zan) != null);
        TextView zan = a.findViewById(R.id.zan);
        zan.performClick();
        await(() -> zan.getText().toString().equals("1"));
        // The server's own feed must report zanCount 1, which shows the like reached the backend
        // and not just the label.
        assertTrue(call("api/queryStreet", "appid", "YOUR_APP_ID", "page", 1, "limit", 20).contains("\"zanCount\":1"));
    }
}
