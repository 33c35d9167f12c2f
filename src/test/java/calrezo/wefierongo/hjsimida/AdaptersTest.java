/*
 * Stores a small PNG on the test server, then shows each row adapter in its own list inside a
 * fresh activity. It first checks that each row's image view holds the placeholder right after
 * layout, then checks the texts. Finally it waits until all three image views show something other
 * than the placeholder, meaning the picture arrived from the server.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import calrezo.wefierongo.hjsimida.adapter.ArticleAdapter;
import calrezo.wefierongo.hjsimida.adapter.HomeAdapter;
import calrezo.wefierongo.hjsimida.adapter.TabAdapter;
import calrezo.wefierongo.hjsimida.entity.HomeModel;
import calrezo.wefierongo.hjsimida.entity.ZixunEntity;

/** Home, tab and article rows bind their titles, descriptions and images (placeholder first). */
public class AdaptersTest extends AppTestBase {

    @Test
    public void rowsBindTheirItems() throws Exception {
        String image = base + "oss/pic.png";
        // The picture must be on the server before any row is shown, so the loads that start at
        // bind time can succeed.
        put(image);
        HomeModel home = new HomeModel();
        home.title = "home title";
        home.desString = "home text";
        home.img = image;
        ArticleAdapter articles = new ArticleAdapter();
        articles.o().add(new ZixunEntity("article title", "article text", image));

        // Each row shows the placeholder as it is bound, before the looper runs (the next row's setup runs it).
        RecyclerView homeRow = show(new HomeAdapter(Collections.singletonList(home)));
        ImageView homeImage = placeholderShown(homeRow, R.id.img);
        ImageView tabImage = placeholderShown(show(new TabAdapter(Arrays.asList(image))), R.id.img);
        RecyclerView articleRow = show(articles);
        ImageView articleImage = placeholderShown(articleRow, R.id.iv);
        assertEquals("home title", text(homeRow, R.id.title1));
        assertEquals("home text", text(homeRow, R.id.title2));
        assertEquals("article title", text(articleRow, R.id.title));
        assertEquals("article text", text(articleRow, R.id.tvDes));
        // The loads finish off the main thread; idling the looper lets their results reach the
        // views.
        await(() -> !isPlaceholder(homeImage) && !isPlaceholder(tabImage) && !isPlaceholder(articleImage));
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout at 480 by 800 creates and binds the first row without a
        // frame pass, so getChildAt(0) exists afterwards.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int id) {
        // Only the first row is read; each adapter here holds a single item.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static ImageView placeholderShown(RecyclerView list, int id) {
        ImageView image = list.getChildAt(0).findViewById(id);
        assertTrue(isPlaceholder(image));
        return image;
    }

    private static boolean isPlaceholder(ImageView image) {
        // Compares the resource id the drawable was made from, so any drawable decoded from the
        // server fails this check.
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.placeholder;
    }

    /** Stores a small picture on the server. */
    private static void put(String url) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 bitmap compressed to PNG is a small, valid picture for the loader to decode.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(png.toByteArray());
        // Only 200 is accepted as the store's answer to the PUT.
        assertEquals(200, c.getResponseCode());
    }
}
