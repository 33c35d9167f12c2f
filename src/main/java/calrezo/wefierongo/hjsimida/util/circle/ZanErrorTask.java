/*
 * Runs on the UI thread after a failed like request: closes loading, then shows a one-second
 * network-error tip anchored on the row's photo RecyclerView.
 */
package calrezo.wefierongo.hjsimida.util.circle;

class ZanErrorTask implements Runnable {
    final ZanCallback callback;

    ZanErrorTask(ZanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoadingDialog();
        callback.activity.showTipWithDelay(callback.listener.view, "网络异常，请重试！");
    }
}
