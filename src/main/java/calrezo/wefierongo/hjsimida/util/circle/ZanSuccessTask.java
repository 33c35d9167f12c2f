/*
 * Runs on the UI thread with the like reply. A code 200 adds one to the post's like count and
 * writes it straight into the row, so 4 likes become "5". Any other code shows the server's msg,
 * or the network-error tip if msg is empty. Loading is closed in both cases, before any tip
 * appears.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import android.text.TextUtils;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.circle.model.ApiResult;

class ZanSuccessTask implements Runnable {
    final ZanCallback callback;
    final ApiResult model;

    ZanSuccessTask(ZanCallback callback, ApiResult model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void run() {
        if (model.getCode() == 200) {
            callback.listener.model.setZanCount(callback.listener.model.getZanCount() + 1);
            callback.listener.holder.setText(R.id.zan, callback.listener.model.getZanCount() + "");

            callback.activity.dismissLoadingDialog();
        } else {
            callback.activity.dismissLoadingDialog();
            if (!TextUtils.isEmpty(model.getMsg())) {
                callback.activity.showTipWithDelay(callback.listener.view, model.getMsg());
            }else {
                callback.activity.showTipWithDelay(callback.listener.view, "网络异常，请重试！");
            }
        }
    }
}
