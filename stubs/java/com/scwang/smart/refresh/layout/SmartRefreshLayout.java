// Stand-in for SmartRefreshLayout (load more only): dragging the list up at its end asks the listener for more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.d.e_2;

public class SmartRefreshLayout extends FrameLayout implements f_2 {
    private final int slop;
    private boolean more = true;
    private boolean notFull;
    private boolean loading;
    private boolean noMore;
    private e_2 listener;
    private float downY = Float.NaN;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void G(boolean enable) {
        // No pull-down refresh in this stand-in: the code only turns it off.
    }

    public void F(boolean enable) {
        more = enable;
    }

    public void E(boolean enable) {
        notFull = enable;
    }

    public void I(e_2 l) {
        listener = l;
    }

    public void q() {
        loading = false;
    }

    /**
     * Delay and success are ignored and loading ends at once; SmartRefreshLayout waits the given
     * delay before finishing.
     */
    public void s(int delay, boolean success, boolean noMoreData) {
        loading = false;
        noMore = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        drag(e);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    private void drag(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            return;
        }
        View c = getChildAt(0);
        // Only an upward drag starts loading; SmartRefreshLayout by default also loads on reaching
        // the list's end.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && downY - e.getY() > slop && more && !loading && !noMore
                && listener != null && c != null && !c.canScrollVertically(1) && (notFull || c.canScrollVertically(-1))) {
            loading = true;
            downY = Float.NaN;
            listener.c(this);
        }
    }
}
