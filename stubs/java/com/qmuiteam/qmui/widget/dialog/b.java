// Stand-in for QMUI's QMUIDialog and its MessageDialogBuilder: title, message, one button per action.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class b extends Dialog {

    b(Context context, int style) {
        super(context, style);
    }

    public static class a {
        private final Context c;
        private final CharSequence[] texts = new CharSequence[2];
        private final List<String> names = new ArrayList<>();
        private final List<com.qmuiteam.qmui.widget.dialog.c.b> actions = new ArrayList<>();

        public a(Context context) {
            c = context;
        }

        public void t(String title) {
            texts[0] = title;
        }

        public void A(CharSequence message) {
            texts[1] = message;
        }

        public void c(String name, com.qmuiteam.qmui.widget.dialog.c.b listener) {
            names.add(name);
            actions.add(listener);
        }

        public void b(int icon, String name, int prop, com.qmuiteam.qmui.widget.dialog.c.b listener) {
            // icon and prop are ignored; QMUI shows the icon and styles the action by prop.
            c(name, listener);
        }

        public b g(int style) {
            b d = new b(c, style);
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            // A title or message never set still gets an empty TextView, whereas QMUI leaves it
            // out.
            for (CharSequence s : texts) {
                TextView t = new TextView(c);
                t.setText(s);
                box.addView(t);
            }
            for (int i = 0; i < names.size(); i++) {
                int index = i;
                Button button = new Button(c);
                button.setText(names.get(i));
                button.setOnClickListener(v -> actions.get(index).a(d, index));
                box.addView(button);
            }
            d.setContentView(box);
            return d;
        }
    }
}
