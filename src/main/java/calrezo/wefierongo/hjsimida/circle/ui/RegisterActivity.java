/*
 * Sign-up screen that checks the form locally, then posts the account and the MD5 of the password
 * to api/doregister. On code 200 it stores the returned user with that hash as its password and
 * finishes with RESULT_OK. Local checks stop at the first failure, in this order: account,
 * password, length, confirmation. A non-200 reply shows the server message, or a network tip when
 * that is empty. A request failure shows a registration-failed tip, and the screen stays open in
 * both cases.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.User;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;

import k.f.i.p;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText confirmPassword;

    public static void start(Activity activity) {
        // Opened for a result with request code 100, so the caller learns of RESULT_OK after the
        // new user has been stored.
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_registeractivity;
    }

    @Override
    protected void initData() {
        topBar.u("注册");
        topBar.r(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
    }

    @OnClick({R.id.register})
    public void registerAction(View v) {
        String account_ = account.getText().toString();
        String pwd = password.getText().toString();
        if (account_.isEmpty()) {
            showSuccessTip(v, "请输入账号");
        } else if (pwd.isEmpty()) {
            showSuccessTip(v, "请输入密码");
        } else if (pwd.length() < 6) {
            showSuccessTip(v, "密码的长度不能少于6个字符");
        } else if (!pwd.equals(confirmPassword.getText().toString())) {
            showSuccessTip(v, "密码不一致");
        } else {
            showLoading("正在注册...");
            // Kept in a local so the same hash is both sent and stored on the user.
            String hash = Md5Util.md5(pwd);
            p param = p.n("api/doregister");
            param.d("appid", "YOUR_APP_ID");
            param.d("username", account_);
            param.d("pwd", hash);
            param.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this))
                    .a(new h.a.a.g.a<ApiModel>() {
                        @Override
                        public void e(ApiModel data) {
                            // Closes the loading dialog opened above before either outcome is
                            // handled.
                            dismissLoadingDialog();
                            if (data.getCode() == 200) {
                                User user = data.getObj();
                                // The saved user carries the hash that was sent, since the server
                                // object's password is replaced here.
                                user.setPassword(hash);
                                UserManager.getInstance().saveUser(user);
                                setResult(RESULT_OK);
                                finish();
                            } else if (TextUtils.isEmpty(data.getMsg())) {
                                showTipWithDelay(topBar, "网络异常，请重试！");
                            } else {
                                showTipWithDelay(topBar, data.getMsg());
                            }
                        }

                        @Override
                        public void b(Throwable e) {
                            dismissLoadingDialog();
                            showTipWithDelay(topBar, "注册失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
