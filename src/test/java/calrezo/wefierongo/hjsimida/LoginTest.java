/*
 * Covers LoginActivity and the screens it opens, using users that register creates on the test
 * server. The first test presses login three times: without the agreement, with a wrong password,
 * then with the right one. After each press it checks what UserManager holds. The second opens
 * RegisterActivity from the intent login started and hands its result back to login. The third
 * opens PrivacyActivity from each rule link and compares the texts shown.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import calrezo.wefierongo.hjsimida.activty.PrivacyActivity;
import calrezo.wefierongo.hjsimida.circle.ui.LoginActivity;
import calrezo.wefierongo.hjsimida.circle.ui.RegisterActivity;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;

/** Log in, register from the login screen, the privacy texts. */
public class LoginTest extends AppTestBase {

    /**
     * The view with that id must be an EditText, or the cast throws.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logsInOnlyWithAgreementAndRightPassword() throws Exception {
        register("ann", "secret1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        set(login, R.id.et_account, "ann");
        set(login, R.id.et_pass, "secret1");
        login.findViewById(R.id.login).performClick();
        // This is checked without await, so the agreement prompt (请阅读并勾选用户协议, read and tick the
        // user agreement) must appear synchronously on the click.
        assertEquals("|请阅读并勾选用户协议|", latestDialogText());

        // Ticking the agreement here holds for both later attempts.
        login.findViewById(R.id.agreeLayout).performClick();
        set(login, R.id.et_pass, "wrong1");
        login.findViewById(R.id.login).performClick();
        await(() -> latestDialogText().contains("账号或密码错误"));
        // The error 账号或密码错误 (wrong account or password) leaves nobody logged in.
        assertFalse(UserManager.getInstance().isLoggedIn());

        set(login, R.id.et_pass, "secret1");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The saved user holds the MD5 of the password, not the plain text.
        assertEquals(Md5Util.md5("secret1"), UserManager.getInstance().getUser().getPassword());
    }

    @Test
    public void registersAndClosesBothScreens() throws Exception {
        // ann exists beforehand so that the first registration attempt hits 用户名已存在 (username
        // already exists).
        register("ann", "secret1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.register).performClick();
        // Login starts registration for a result. The same intent builds RegisterActivity and
        // later carries the result back.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        set(reg, R.id.et_account, "ann");
        set(reg, R.id.et_pass, "secret2");
        set(reg, R.id.et_pass1, "secret2");
        reg.findViewById(R.id.register).performClick();
        await(() -> latestDialogText().contains("用户名已存在"));

        set(reg, R.id.et_account, "bob");
        reg.findViewById(R.id.register).performClick();
        await(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Registering logs the new user in: UserManager now holds bob, with the MD5 of secret2.
        assertEquals("bob", UserManager.getInstance().getUser().getUsername());
        assertEquals(Md5Util.md5("secret2"), UserManager.getInstance().getUser().getPassword());
        // Delivering RESULT_OK to login makes it finish as well, so both screens close.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void opensPrivacyPolicyAndUserAgreement() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each pair is a link's view id and the string resource that the opened page must show.
        int[][] cases = {{R.id.privateRule, R.string.privacy_policy}, {R.id.userRule, R.string.user_agreement}};
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            login.findViewById(cases[i][0]).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            Activity text = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            // The expected text is the title and the resource text, each followed by |, so the
            // page must show exactly those two texts in that order.
            assertEquals(titles[i] + "|" + login.getString(cases[i][1]) + "|", texts(text.getWindow().getDecorView()));
        }
    }
}
