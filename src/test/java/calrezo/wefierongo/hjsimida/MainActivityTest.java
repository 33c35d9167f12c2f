/*
 * Starts MainActivity with two posts on the test server and nobody logged in. It then checks the
 * feed order, and checks that the my_publish entry sends the user to LoginActivity.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import calrezo.wefierongo.hjsimida.activty.MainActivity;
import calrezo.wefierongo.hjsimida.circle.ui.LoginActivity;

/** The launcher shows the feed the server holds; its entries open login when nobody is logged in. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void showsFeedAndAsksForLoginWhenLoggedOut() throws Exception {
        register("ann", "secret1");
        savePost(1, "first post", "ann", "");
        savePost(1, "second post", "ann", "");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> texts(activity.getWindow().getDecorView()).contains("first post"));
        String screen = texts(activity.getWindow().getDecorView());
        // The later-saved post comes first. The whole screen text is passed as the failure
        // message.
        assertTrue(screen, screen.indexOf("second post") < screen.indexOf("first post"));

        // register only creates the account; the started LoginActivity shows no user is logged in.
        activity.findViewById(R.id.my_publish).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
