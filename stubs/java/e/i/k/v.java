// Stand-in for androidx.core's ViewCompat: hands on to it.
package e.i.k;

import android.view.View;

import androidx.core.view.ViewCompat;

public class v {

    public static void H0(View view, float z) {
        ViewCompat.setTranslationZ(view, z);
    }

    public static z d(View view) {
        return new z(ViewCompat.animate(view));
    }
}
