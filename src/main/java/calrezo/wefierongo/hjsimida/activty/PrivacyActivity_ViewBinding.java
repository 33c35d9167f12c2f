/*
 * Assigns PrivacyActivity's top bar and text view fields from the given layout by id. initData
 * reads both fields, so they stay null until this constructor has run.
 */
package calrezo.wefierongo.hjsimida.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calrezo.wefierongo.hjsimida.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.content = c.c(source, R.id.content, "field 'content'", TextView.class);
    }
}
