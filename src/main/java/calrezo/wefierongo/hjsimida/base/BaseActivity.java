/*
 * Shared base for activities. onCreate stores the activity as both context and activity, plays the
 * push-left animation and sets the subclass layout. It then calls ButterKnife.a(this) and runs
 * initData only after that, so subclasses can work with the inflated layout there. The class owns
 * two e_2 instances: tipDialog, which showTipWithDelay, showSuccessTip and showErrorTip create and
 * close again one second later by posting to the given anchor view, and loadingDialog, which
 * showLoading creates and which stays until dismissLoadingDialog is called. onDestroy cancels and
 * clears both.
 */
package calrezo.wefierongo.hjsimida.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.e_2;

import calrezo.wefierongo.hjsimida.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {

    protected Activity activity;
    protected Context context;

    private e_2 tipDialog;
    private e_2 loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        ButterKnife.a(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The back animation is set right after super.finish() so it replaces the default closing
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 展示提示
     *
     * @param msg
     */
    public void showTipWithDelay(View anchorView, String msg) {
        e_2.a builder = new e_2.a(this);
        builder.f(3);
        builder.g(msg);
        // Each tip call replaces tipDialog, so an earlier tip that is still open is no longer
        // referenced here, and the delayed close below acts on whichever tip is newest when it
        // runs.
        tipDialog = builder.a();
        tipDialog.show();

        // View.postDelayed takes milliseconds, so the tip closes after one second; if onDestroy
        // ran first, tipDialog is null and dismissTipDialog does nothing.
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    /**
     * The null and isShowing checks leave a tip that was never created, or is already closed,
     * untouched.
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading(String content) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(content);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    /**
     * Dismisses without clearing the field; onDestroy later cancels it and sets it to null.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 展示提示
     *
     * @param msg
     */
    public void showSuccessTip(View anchorView, String msg) {
        e_2.a builder = new e_2.a(this);
        builder.f(4);
        builder.g(msg);
        tipDialog = builder.a();
        tipDialog.show();

        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    /**
     * 展示提示
     *
     * @param msg
     */
    public void showErrorTip(View anchorView, String msg) {
        e_2.a builder = new e_2.a(this);
        builder.f(2);
        builder.g(msg);
        tipDialog = builder.a();
        tipDialog.show();

        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

}
