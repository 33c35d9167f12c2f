/*
 * Tests MyPublishActivity's list of the logged-in user's posts against the test server. ann is
 * logged in through the login API, and the returned obj is saved with UserManager before the
 * screen starts. One test checks filtering, order, the state icon, a like and both delete paths,
 * confirming each through the server. The other makes the second page fail once.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.ui.MyPublishActivity;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;

/** My posts list and its pages, like, delete by long press and by the delete button's dialog. */
public class MyPublishTest extends AppTestBase {

    /**
     * Queries user 1's posts from the server. Checked exceptions are rethrown as AssertionError so
     * the method can be called inside the await lambdas.
     */
    private String mine() {
        try {
            return call("api/queryStreet", "userId", 1, "page", 1, "limit", 20);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in with the MD5 of the password, as the server's login API expects here, and stores the
     * returned user.
     */
    private void logInAnn() throws Exception {
        UserManager.getInstance().saveUser(new Gson().fromJson(call("api/dologin", "appid", "YOUR_APP_ID",
                "username", "ann", "pwd", Md5Util.md5("secret1")), ApiModel.class).getObj());
    }

    @Test
    public void listsLikesAndDeletesOwnPosts() throws Exception {
        register("ann", "secret1");
        register("bob", "secret2");
        // b1 belongs to user 2 and must stay out of the list. a1 and a2 belong to user 1.
        for (String[] p : new String[][]{{"1", "a1"}, {"2", "b1"}, {"1", "a2"}}) {
            savePost(p[0], p[1], "x", "");
        }
        logInAnn();
        MyPublishActivity a = Robolectric.setupActivity(MyPublishActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        await(() -> texts(list).contains("a1"));
        // a2, saved last, is the first row.
        assertTrue(texts(list).startsWith("a2|"));
        assertFalse(texts(list).contains("b1"));
        View row = list.getChildAt(0);
        // A newly saved post shows the circle_state_verifing icon.
        assertEquals(R.mipmap.circle_state_verifing,
                shadowOf(((ImageView) row.findViewById(R.id.state)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.zan).performClick();
        await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.zan)).getText().toString().equals("1"));
        // The like is confirmed first on the row label, then in the server's zanCount.
        await(() -> mine().contains("\"zanCount\":1"));

        // A long press on the first row removes a2 with no confirmation, and the server's count
        // drops to 1.
        list.getChildAt(0).performLongClick();
        await(() -> !texts(list).contains("a2"));
        assertTrue(mine().contains("\"count\":1"));

        list.getChildAt(0).findViewById(R.id.del).performClick();
        // The dialog's content holds its texts and buttons. Every child is a TextView (Button
        // included), and the one reading 确定 (confirm) is clicked.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (((TextView) box.getChildAt(i)).getText().toString().equals("确定")) {
                box.getChildAt(i).performClick();
            }
        }
        // The 删除成功 (deleted) toast marks the end of the delete; the server then holds no posts for
        // user 1.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(list).contains("a1"));
        assertTrue(mine().contains("\"count\":0"));
    }

    @Test
    public void failedPageIsAskedAgainAndRowsRebindOnce() throws Exception {
        register("ann", "secret1");
        // 21 posts make a full page of 20 plus a page of 1. Reaching 21 therefore needs the failed
        // second page to be requested again.
        for (int i = 1; i <= 21; i++) {
            savePost(1, "mine " + i, "x", "a.png");
        }
        logInAnn();
        RecyclerView list = Robolectric.setupActivity(MyPublishActivity.class).findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 20);
        pullUpFailingFirst(list);
        await(() -> list.getAdapter().getItemCount() == 21);
        assertPhotoSpacingAddedOnce(list);
    }
}
