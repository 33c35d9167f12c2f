/*
 * Wires each of the three menu views in the given layout to MainActivity.menuAction, one click
 * listener per id. The listener passes the clicked view on, so menuAction can tell the entries
 * apart by view id.
 */
package calrezo.wefierongo.hjsimida.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import calrezo.wefierongo.hjsimida.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        int[] ids = {R.id.my_publish, R.id.change_password, R.id.logout};
        for (int id : ids) {
            c.b(source, id, "method 'menuAction'").setOnClickListener(new b() {
                @Override
                public void a(View p0) {
                    target.menuAction(p0);
                }
            });
        }
    }
}
