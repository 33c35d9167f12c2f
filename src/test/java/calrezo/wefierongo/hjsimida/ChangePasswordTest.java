/*
 * Tests the change-password screen against the test server, with a user registered and logged in
 * through direct API calls before each test. A good change must finish the screen and show the
 * success toast. It must also store the new hash in memory and in the userShared preferences, and
 * let the server accept a login with the new password. Bad input must show the matching local tip,
 * and a wrong old password the server message, while the old password stays valid.
 */
package calrezo.wefierongo.hjsimida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.ui.ChangePasswordActivity;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;

/** Change password. */
public class ChangePasswordTest extends AppTestBase {
    private ChangePasswordActivity a;

    @Before
    public void logIn() throws Exception {
        register("ann", "secret1");
        // Saves the user parsed from a direct login reply, so the screen starts as if logged in.
        UserManager.getInstance().saveUser(new Gson().fromJson(login("secret1"), ApiModel.class).getObj());
        a = Robolectric.setupActivity(ChangePasswordActivity.class);
    }

    private String login(String pw) throws Exception {
        return call("api/dologin", "appid", "YOUR_APP_ID", "username", "ann", "pwd", Md5Util.md5(pw));
    }

    private void submit(String old, String pw, String confirm) {
        ((EditText) a.findViewById(R.id.et_pass)).setText(old);
        ((EditText) a.findViewById(R.id.et_pass1)).setText(pw);
        ((EditText) a.findViewById(R.id.et_pass2)).setText(confirm);
        a.findViewById(R.id.edit).performClick();
    }

    @Test
    public void goodChangeStoresNewHash() throws Exception {
        submit("secret1", "newpass", "newpass");
        // The reply is handled off the main thread; the screen finishing shows it was handled.
        await(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        String md5 = Md5Util.md5("newpass");
        assertEquals(md5, UserManager.getInstance().getUser().getPassword());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userShared", 0).getString("user", "").contains(md5));
        assertTrue(login("newpass").contains("\"code\":200"));
    }

    @Test
    public void badInputShowsTipAndWrongOldShowsServerMsg() throws Exception {
        // Each case holds the old, new and confirm values plus the expected tip. The last case
        // passes the local checks and reaches the server.
        String[][] cases = {{"", "newpass", "newpass", "请输入旧密码"}, {"secret1", "12345", "12345", "新密码的长度不能少于6个字符"},
                {"secret1", "newpass", "newpas1", "密码不一致"}, {"wrong12", "newpass", "newpass", "原密码错误"}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            // Waiting for each tip before the next case keeps the cases from overlapping.
            await(() -> latestDialogText().contains(c[3]));
        }
        // A login with the old password must still succeed after all four rejected attempts.
        assertTrue(login("secret1").contains("\"code\":200"));
    }
}
