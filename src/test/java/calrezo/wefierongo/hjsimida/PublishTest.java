/*
 * Tests PublishCircleActivity together with the picker and dialog stubs. pick grants
 * READ_EXTERNAL_STORAGE and writes n small PNG files into the public Pictures folder. It then
 * opens the picker from the first grid cell, selects every picture and presses confirm. The tests
 * publish and read the post and files back from the server, deny the permission, and move or drag
 * grid items through onItemMove and DragSwipeCallback.
 */
package calrezo.wefierongo.hjsimida;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import calrezo.wefierongo.hjsimida.circle.model.*;
import calrezo.wefierongo.hjsimida.circle.ui.*;
import calrezo.wefierongo.hjsimida.util.*;

/** Publish text with pictures picked after the storage permission; reorder and delete by drag. */
public class PublishTest extends AppTestBase {

    @Test
    public void publishesTextAndPictures() throws Exception {
        register("ann", "secret1");
        // Publishing needs a logged-in user, so ann logs in through the login API first.
        UserManager.getInstance().saveUser(new Gson().fromJson(call("api/dologin", "appid", "YOUR_APP_ID",
                "username", "ann", "pwd", Md5Util.md5("secret1")), ApiModel.class).getObj());
        PublishCircleActivity a = pick(2);
        View send = a.findViewById(R.id.topbar_right_btn);
        send.performClick();
        // Sending with no text shows 请输入内容！ (please enter content) and publishes nothing; the
        // later count of 1 confirms this.
        assertTrue(latestDialogText().contains("请输入内容！"));
        ((EditText) a.findViewById(R.id.content_edit_text)).setText("hello");
        send.performClick();
        await(a::isFinishing);
        ApiModel m = new Gson().fromJson(call("api/queryStreet", "appid", "YOUR_APP_ID", "page", 1, "limit", 20), ApiModel.class);
        assertEquals(1, m.getCount());
        CircleModel post = m.getData().get(0);
        assertEquals("ann", post.getName());
        assertEquals("hello", post.getContent());
        assertEquals(2, post.getPhotos().size());
        for (int i = 0; i < 2; i++) {
            // Photo 0 holds the bytes of 1.png and photo 1 those of 0.png, the reverse of the
            // order the picker returned them.
            assertArrayEquals(png(1 - i), new URL(base + "oss/" + post.getPhotos().get(i)).openStream().readAllBytes());
        }
    }

    @Test
    public void refusedPermissionOpensNoPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
        var c = Robolectric.buildActivity(PublishCircleActivity.class).setup();
        holder(c.get(), 0).itemView.performClick();
        c.pause().resume();
        // The toast 无法访问本地相册！ (cannot access local album) and the absence of any dialog show that
        // a refused permission stops the pick.
        assertEquals("无法访问本地相册！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragReordersAndDeletes() throws Exception {
        PublishCircleActivity a = pick(3);
        // imagePaths is private, so it is read by reflection. The list it gives is the live one
        // that the moves change.
        var f = PublishCircleActivity.class.getDeclaredField("imagePaths");
        f.setAccessible(true);
        List<?> p = (List<?>) f.get(a);
        List<?> start = new ArrayList<>(p);
        a.onItemMove(holder(a, 0), holder(a, 2));
        // Moving item 0 to position 2 shifts items 1 and 2 up by one, and item_add stays last.
        assertEquals(List.of(start.get(1), start.get(2), start.get(0), "item_add"), p);
        a.onItemMove(holder(a, 2), holder(a, 0));
        // Moving it back restores the starting order.
        assertEquals(start, p);

        DragSwipeCallback cb = new DragSwipeCallback();
        cb.setDragListener(a);
        RecyclerView list = a.findViewById(R.id.list);
        TextView tips = a.findViewById(R.id.tv_delete_tips);
        RecyclerView.ViewHolder h = holder(a, 0);
        // At dY 0 the tip reads 拖动到此处删除 (drag here to delete), and at dY 9999 it reads 松手即可删除
        // (release to delete). Drawing there with isCurrentlyActive false deletes item 0, leaving
        // start.subList(1, 4): two paths plus item_add.
        cb.onChildDraw(new Canvas(), list, h, 0, 0, ACTION_STATE_DRAG, true);
        assertEquals("拖动到此处删除", tips.getText().toString());
        cb.onChildDraw(new Canvas(), list, h, 0, 9999, ACTION_STATE_DRAG, true);
        assertEquals("松手即可删除", tips.getText().toString());
        cb.onChildDraw(new Canvas(), list, h, 0, 9999, ACTION_STATE_DRAG, false);
        assertEquals(start.subList(1, 4), p);
    }

    private PublishCircleActivity pick(int n) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // The picker stub lists only this folder, so the files must be written here.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < n; i++) {
            Files.write(new File(dir, i + ".png").toPath(), png(i));
        }
        PublishCircleActivity a = Robolectric.setupActivity(PublishCircleActivity.class);
        holder(a, 0).itemView.performClick();
        // All pictures are clicked before the confirm button so that the confirm delivers every
        // pick.
        ArrayList<View> t = ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables();
        for (View v : t) {
            if (v instanceof ImageView) v.performClick();
        }
        for (View v : t) {
            if (v instanceof Button) v.performClick();
        }
        // Idling the main looper runs work the pick posted before the caller reads the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RecyclerView.ViewHolder holder(PublishCircleActivity a, int i) {
        // Returns null when no view holder is bound at that position.
        return ((RecyclerView) a.findViewById(R.id.list)).findViewHolderForAdapterPosition(i);
    }

    private static byte[] png(int i) {
        // Arrays.copyOf cuts or pads the bytes to 71. Setting byte 70 to i makes each file differ,
        // so the upload check can tell png(0) from png(1).
        byte[] b = Arrays.copyOf(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="), 71);
        b[70] = (byte) i;
        return b;
    }
}
