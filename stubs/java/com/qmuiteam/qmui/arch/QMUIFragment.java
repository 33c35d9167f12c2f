// Stand-in for QMUI's QMUIFragment: a framework Fragment whose view is N(), then Y(view) once it exists.
package com.qmuiteam.qmui.arch;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * QMUI's QMUIFragment builds on the AndroidX Fragment, not this framework one.
 */
public abstract class QMUIFragment extends Fragment {

    protected abstract View N();

    protected void Y(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return N();
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        Y(view);
    }
}
