/*
 * Hosts the circle feed fragment in the main layout's container and routes the three menu entries.
 * Logout always runs directly, while the publish and change-password entries first need a
 * logged-in user.
 */
package calrezo.wefierongo.hjsimida.activty;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.ui.ChangePasswordActivity;
import calrezo.wefierongo.hjsimida.circle.ui.CircleFragment;
import calrezo.wefierongo.hjsimida.circle.ui.LoginActivity;
import calrezo.wefierongo.hjsimida.circle.ui.MyPublishActivity;
import calrezo.wefierongo.hjsimida.util.UserManager;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        getFragmentManager().beginTransaction().add(R.id.container, new CircleFragment()).commit();
    }

    @OnClick({R.id.my_publish, R.id.change_password, R.id.logout})
    public void menuAction(View v) {
        if (v.getId() == R.id.logout) {
            UserManager.getInstance().logout();
        } else if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            startActivity(new Intent(this, v.getId() == R.id.my_publish ? MyPublishActivity.class : ChangePasswordActivity.class));
        }
    }
}
