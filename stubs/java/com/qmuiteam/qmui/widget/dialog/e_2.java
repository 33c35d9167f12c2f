// Stand-in for QMUI's QMUITipDialog and its Builder: words, with a spinner for kind 1 (loading).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import calrezo.wefierongo.hjsimida.R;

public class e_2 extends Dialog {

    e_2(Context context) {
        super(context, R.style.QMUI_Dialog);
    }

    public static class a {
        private final Context c;
        private int kind;
        private CharSequence words;

        public a(Context context) {
            c = context;
        }

        public void f(int kind) {
            this.kind = kind;
        }

        public void g(CharSequence words) {
            this.words = words;
        }

        public e_2 a() {
            e_2 d = new e_2(c);
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // Only kind 1 adds a view; QMUI's tip dialog also shows success, fail and info icons,
            // which this stub leaves out.
            if (kind == 1) {
                box.addView(new ProgressBar(c));
            }
            TextView t = new TextView(c);
            t.setText(words);
            box.addView(t);
            d.setContentView(box);
            return d;
        }
    }
}
