/*
 * Callback for the like request sent by ZanClickListener: the error path b and the result path e
 * both hand off to the activity's UI thread, through ZanErrorTask and ZanSuccessTask, which reach
 * the row and the activity through this object's fields.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.model.ApiResult;

class ZanCallback extends h.a.a.g.a<ApiResult> {
    final ZanClickListener listener;
    final BaseActivity activity;

    ZanCallback(ZanClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void b(Throwable e) {
        activity.runOnUiThread(new ZanErrorTask(this));
    }

    @Override
    public void e(final ApiResult model) {
        activity.runOnUiThread(new ZanSuccessTask(this, model));
    }

    @Override
    public void onComplete() {
    }
}
