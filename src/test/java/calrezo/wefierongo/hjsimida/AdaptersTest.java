package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
        put(image);
        HomeModel home = new HomeModel();
        home.title = "home title";
        home.desString = "home text";
        home.img = image;
        ArticleAdapter articles = new ArticleAdapter();
        articles.o().add(new ZixunEntity("article title", "article text", image));

        RecyclerView homeRow = show(new HomeAdapter(Collections.singletonList(home)));
        RecyclerView tabRow = show(new TabAdapter(Arrays.asList(image)));
        RecyclerView articleRow = show(articles);
        assertEquals("home title", text(homeRow, R.id.title1));
        assertEquals("home text", text(homeRow, R.id.title2));
        assertEquals("article title", text(articleRow, R.id.title));
        assertEquals("article text", text(articleRow, R.id.tvDes));

        ImageView[] images = {img(homeRow, R.id.img), img(tabRow, R.id.img), img(articleRow, R.id.iv)};
        Drawable[] placeholders = new Drawable[images.length];
        for (int i = 0; i < images.length; i++) {
            placeholders[i] = images[i].getDrawable();
            assertNotNull(placeholders[i]);
        }
        await(() -> {
            for (int i = 0; i < images.length; i++) {
                if (images[i].getDrawable() == placeholders[i]) {
                    return false;
                }
            }
            return true;
        });
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static ImageView img(RecyclerView list, int id) {
        return list.getChildAt(0).findViewById(id);
    }

    /** Stores a small picture on the server. */
    private static void put(String url) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(png.toByteArray());
        assertEquals(200, c.getResponseCode());
    }
}
