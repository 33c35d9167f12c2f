// Stand-in for PictureSelector's entry: l0.a(activity).e(mode) gives the picker model k0.
package com.luck.picture.lib;

import android.app.Activity;

public class l0 {
    private final Activity activity;

    private l0(Activity activity) {
        this.activity = activity;
    }

    public static l0 a(Activity activity) {
        return new l0(activity);
    }

    public k0 e(int mode) {
        // The mode argument is ignored here.
        return new k0(activity);
    }
}
