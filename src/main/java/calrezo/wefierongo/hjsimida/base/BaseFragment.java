/*
 * Base for QMUIFragment screens. N inflates the subclass layout, calls ButterKnife.b on it and
 * runs initViews before returning the view. Y runs lazyLoad only on its first call, using
 * firstLoad. The tip and loading helpers match the activity base but build on getActivity(), and
 * onDestroy cancels and clears both dialogs.
 */
package calrezo.wefierongo.hjsimida.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.e_2;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Stays true until the first Y call and lives as long as the fragment object, so lazyLoad runs
     * at most once per instance.
     */
    private boolean firstLoad = true;

    private e_2 loadingDialog;
    private e_2 tipDialog;

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected View N() {

        // Inflated with a null parent, so no container is used to apply the root element's layout
        // params.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.b(this, view);
        initViews();
        return view;
    }

    @Override
    protected void Y(View view) {
        super.Y(view);
        //懒加载数据
        if (firstLoad) {
            // firstLoad is cleared after lazyLoad returns; every later Y call skips loading.
            lazyLoad();
            firstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    /**
     * Closes only the loading dialog and keeps the reference; tips close themselves after their
     * delay.
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void initViews() {
    }

    //加载数据
    protected void lazyLoad() {
    }

    /**
     * 展示提示
     *
     * @param msg
     */
    public void showTipWithDelay(View anchorView, String msg) {
        e_2.a builder = new e_2.a(getActivity());
        builder.f(3);
        builder.g(msg);
        tipDialog = builder.a();
        tipDialog.show();

        // The lambda reads tipDialog when it runs one second later, so a newer tip shown in
        // between is the one closed.
        anchorView.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 显示加载中
     */
    public void showLoading(String content) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(getActivity());
        builder.f(1);
        builder.g(content);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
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
}
