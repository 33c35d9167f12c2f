/*
 * Lets a logged-in user change the password. A tap on the edit button runs editAction, which
 * checks the three fields in order and stops at the first problem, showing a tip anchored on the
 * tapped view. Only when every check passes are both passwords hashed with Md5Util and sent to
 * api/updatePsw, together with the username of the stored user. A reply with code 200 saves the
 * returned user and closes the screen; other replies and request errors keep the screen open and
 * show a message.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.util.Md5Util;
import calrezo.wefierongo.hjsimida.util.UserManager;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.User;

import k.f.i.p;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_pass)
    EditText oldPassword;
    @BindView(R.id.et_pass1)
    EditText newPassword;
    @BindView(R.id.et_pass2)
    EditText confirmPassword;

    @OnClick({R.id.edit })
    public void editAction(View v) {
        String oldpwd = oldPassword.getText().toString();
        String newpwd = newPassword.getText().toString();
        String confirmPwd = confirmPassword.getText().toString();
        if (oldpwd.isEmpty()) {
            showSuccessTip(v, "请输入旧密码");
        } else if (newpwd.isEmpty()) {
            showSuccessTip(v, "请输入新密码");
        } else if (newpwd.length() < 6) {
            showSuccessTip(v, "新密码的长度不能少于6个字符");
        } else if (!confirmPwd.equals(newpwd)) {
            showSuccessTip(v, "密码不一致");
        } else {
            showLoading("请稍后...");
            // The hash is kept in a local so the value sent to the server is the same one stored
            // with the user on success.
            String newPwdMd5=Md5Util.md5(newpwd);
            p param = p.n("api/updatePsw");
            param.d("appid", "YOUR_APP_ID");
            // A stored user is required here; the username comes from UserManager, not from a
            // field on this screen.
            param.d("username", UserManager.getInstance().getUser().getUsername());
            param.d("oldPsw", Md5Util.md5(oldpwd));
            param.d("newPsw", newPwdMd5);
            param.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this))
                    .a(new h.a.a.g.a<ApiModel>() {
                        @Override
                        public void e(ApiModel data) {
                            dismissLoadingDialog();
                            // Only 200 counts as success; any other code falls through to the
                            // message branches, which show a generic network tip when the server
                            // sends no text.
                            if (data.getCode() == 200) {
                                Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                                // Keep the stored credentials in sync with the new password hash
                                User user= data.getObj();
                                user.setPassword(newPwdMd5);
                                UserManager.getInstance().saveUser(user);
                                finish();
                            } else if (TextUtils.isEmpty(data.getMsg())) {
                                showTipWithDelay(topBar, "网络异常，请重试！");
                            } else {
                                showTipWithDelay(topBar, data.getMsg());
                            }
                        }

                        @Override
                        public void b(Throwable e) {
                            // The loading dialog is dismissed on every outcome before any tip
                            // appears.
                            dismissLoadingDialog();
                            showTipWithDelay(v, "密码修改失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_changepasswordactivity;
    }

    @Override
    protected void initData() {
        topBar.u("修改密码");
        topBar.r(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
