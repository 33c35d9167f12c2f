/*
 * Signs a user in. loginAction dispatches every tap on the screen by view id and handles the
 * agreement checkbox, the two policy links, registration and the login button. Login needs a
 * non-empty account, a non-empty password and a ticked agreement; only then is the password hashed
 * with Md5Util and posted to api/dologin. On code 200 the returned user is stored with that hash
 * through UserManager, and the activity finishes with RESULT_OK. onActivityResult closes this
 * screen when a child started with request code 100 returns RESULT_OK.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.a.a.g.a;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.activty.PrivacyActivity;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.User;

import k.f.i.p;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    /**
     * The view's selected state is the only record of whether the agreement is ticked; the image
     * is swapped by hand to match it.
     */
    @BindView(R.id.agree)
    ImageView agree;

    /**
     * Opens login for a result under request code 100, the same code that onActivityResult checks.
     */
    public static void start(Activity activity){
        Intent intent =new Intent(activity,LoginActivity.class);
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_loginactivity;
    }

    @Override
    protected void initData() {
        topBar.u("登录");
        topBar.r(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({ R.id.login, R.id.register,R.id.userRule,R.id.privateRule,R.id.agreeLayout})
    public void loginAction(View v) {
        switch (v.getId()) {
            case R.id.agreeLayout:
                // The flag is toggled first, and the icon is then chosen from the new state.
                agree.setSelected(!agree.isSelected());
                if(agree.isSelected()){
                    agree.setImageResource(R.mipmap.login_checkbox_sel);
                }else{
                    agree.setImageResource(R.mipmap.login_checkbox_nor);
                }
                break;
            case R.id.login:
                String account_=account.getText().toString();
                String password_=password.getText().toString();
                if (account_.isEmpty()) {
                    showSuccessTip(v, "请输入账号");
                } else if (password_.isEmpty()) {
                    showSuccessTip(v, "请输入密码");
                } else if(!agree.isSelected()){
                    // This tip is anchored on the top bar, unlike the two checks above, which
                    // anchor on the tapped button.
                    showSuccessTip(topBar, "请阅读并勾选用户协议");
                } else {
                    showLoading("正在登录...");
                    login(account_,password_);
                }
                break;
            case R.id.register:
                // RegisterActivity.start receives this activity; if that screen returns RESULT_OK
                // under request code 100, onActivityResult closes login as well.
                RegisterActivity.start(this);
                break;
            case R.id.privateRule:
                // Opening either policy counts as agreeing, so the box is ticked before the page
                // opens; PrivacyActivity.start gets 0 here and 1 for the user rules.
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.start(this,0);
                break;
            case R.id.userRule:
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.start(this,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen opened from here finished successfully, so login is no longer needed
        if (resultCode == RESULT_OK && requestCode==100) {
            finish();
        }
    }

    private void login(String username,String password) {
        // The hash is computed once and reused both for the request and for the copy saved with
        // the user.
        String pwd=Md5Util.md5(password);
        p param = p.n("api/dologin");
        param.d("appid", "YOUR_APP_ID");
        param.d("username", username);
        param.d("pwd", pwd);
        param.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this))
                .a(new a<ApiModel>() {
                    @Override
                    public void b(Throwable e) {
                        dismissLoadingDialog();
                        showTipWithDelay(topBar, "登录失败");
                    }

                    @Override
                    public void e(ApiModel data) {
                        dismissLoadingDialog();
                        if (data.getCode() == 200) {
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            User user= data.getObj();
                            // The returned user gets the same hash that was sent before it is
                            // saved, so the stored credentials match this login.
                            user.setPassword(pwd);
                            UserManager.getInstance().saveUser(user);
                            // RESULT_OK tells the opener, such as a caller of start, that login
                            // succeeded before this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else if (TextUtils.isEmpty(data.getMsg())) {
                            showTipWithDelay(topBar, "网络异常，请重试！");
                        } else {
                            showTipWithDelay(topBar, data.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
