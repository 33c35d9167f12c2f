/*
 * Shows either the privacy policy or the user agreement, chosen by the int extra that start puts
 * on the intent. The top bar title and the body text both follow that choice, and the back item
 * finishes the screen.
 */
package calrezo.wefierongo.hjsimida.activty;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.content)
    TextView content;

    // type 0: privacy policy, 1: user agreement
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_privacy;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, the privacy policy, and any other value, not just 1,
        // picks the user agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        topBar.u(privacy ? "隐私政策" : "用户协议");
        topBar.r(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        content.setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
