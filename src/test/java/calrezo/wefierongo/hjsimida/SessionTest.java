/*
 * Checks how UserManager handles a user saved under "user" in the userShared preferences at start.
 * A plain saved user is refreshed from the server. A user marked openVipFaild keeps its saved form
 * until order o1 is paid on the server. A VIP user switches AdConfig.showAd off until logout.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;

import calrezo.wefierongo.hjsimida.ad.AdConfig;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;

/** The saved user is refreshed at start or its failed VIP activation retried; VIP hides ads; logout forgets. */
public class SessionTest extends AppTestBase {
    private final SharedPreferences prefs = App.getInstance().getSharedPreferences("userShared", 0);

    /** Saves the user as UserManager does, then loads it as App does at start. */
    private void start(String json) {
        prefs.edit().putString("user", json).commit();
        UserManager.getInstance().loadUser();
    }

    @Test
    public void refreshesRetriesVipAndLogsOut() throws Exception {
        register("ann", "secret1");
        String ann = "{\"username\":\"ann\",\"password\":\"" + Md5Util.md5("secret1") + "\"";
        start(ann + "}");
        // The refresh shows up when the stored JSON gains the server's id 1.
        await(() -> prefs.getString("user", "").contains("\"id\":1"));

        String retry = ann + ",\"openVipFaild\":true,\"vipType\":\"year\",\"orderNo\":\"o1\"}";
        start(retry);
        // With o1 unpaid, the saved JSON is still unchanged after half a second and ads stay on.
        Thread.sleep(500);
        assertEquals(retry, prefs.getString("user", ""));
        assertTrue(AdConfig.showAd);
        server.markPaid("o1");
        start(retry);
        // After o1 is marked paid, the retried activation stores isVip 1.
        await(() -> prefs.getString("user", "").contains("\"isVip\":1"));

        start("{\"username\":\"ann\",\"isVip\":1}");
        assertFalse(AdConfig.showAd);
        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Logout stores an empty string rather than removing the key, which the null default
        // shows.
        assertEquals("", prefs.getString("user", null));
        assertTrue(AdConfig.showAd);
    }
}
