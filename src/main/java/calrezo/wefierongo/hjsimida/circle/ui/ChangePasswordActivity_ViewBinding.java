/*
 * Wires ChangePasswordActivity to its layout. The constructor looks up each view by the id named
 * in the activity's @BindView annotations and assigns it straight to the activity's
 * package-private fields. It then routes clicks on the edit view to editAction and passes the
 * clicked view through, which editAction uses as the anchor for its tips.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {


    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout
                .class);
        target.oldPassword = c.c(source, R.id.et_pass, "field 'oldPassword'",
                EditText.class);
        target.newPassword = c.c(source, R.id.et_pass1, "field 'newPassword'",
                EditText.class);
        target.confirmPassword = c.c(source, R.id.et_pass2, "field 'confirmPassword'",
                EditText.class);
        View view;
        view = c.b(source, R.id.edit, "method 'editAction'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.editAction(p0);
            }
        });
    }

}
