/*
 * Assigns RegisterActivity's top bar and three text fields from the given layout by id. It also
 * puts a click listener on the register button that passes the button view to registerAction.
 * registerAction reads the fields, and they are assigned before the listener is installed.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account = c.c(source, R.id.et_account, "field 'account'", EditText.class);
        target.password = c.c(source, R.id.et_pass, "field 'password'", EditText.class);
        target.confirmPassword = c.c(source, R.id.et_pass1, "field 'confirmPassword'", EditText.class);
        c.b(source, R.id.register, "method 'registerAction'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.registerAction(p0);
            }
        });
    }
}
