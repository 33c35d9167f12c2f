// Stand-in for QMUI's QMUITopBarLayout: a bar with a centred title and left/right buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBarLayout extends RelativeLayout {

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView u(String title) {
        TextView v = new TextView(getContext());
        v.setText(title);
        // Each call adds another title view, whereas QMUI's top bar reuses one title.
        return add(v, CENTER_IN_PARENT, NO_ID);
    }

    public ImageButton r(int icon, int id) {
        return add(image(icon), ALIGN_PARENT_LEFT, id);
    }

    public ImageButton s(int icon, int id) {
        return add(image(icon), ALIGN_PARENT_RIGHT, id);
    }

    public Button t(String text, int id) {
        Button v = new Button(getContext());
        v.setText(text);
        return add(v, ALIGN_PARENT_RIGHT, id);
    }

    private ImageButton image(int icon) {
        ImageButton v = new ImageButton(getContext());
        v.setImageResource(icon);
        return v;
    }

    private <V extends View> V add(V v, int rule, int id) {
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Views on the same side overlap; QMUI places each beside the previous one.
        p.addRule(rule);
        p.addRule(CENTER_VERTICAL);
        v.setId(id);
        addView(v, p);
        return v;
    }
}
