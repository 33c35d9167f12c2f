// Stand-in for RxLife's scope: the owner (Activity or framework Fragment) whose end drops answers.
package com.rxjava.rxlife;

import android.app.Activity;
import android.app.Fragment;

public class h_2 {
    private final Object owner;

    private h_2(Object owner) {
        this.owner = owner;
    }

    public static h_2 c(Object owner) {
        return new h_2(owner);
    }

    boolean gone() {
        // A Fragment ends here only with its Activity, not by itself.
        Activity a = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Activity) owner;
        return a == null || a.isDestroyed();
    }
}
