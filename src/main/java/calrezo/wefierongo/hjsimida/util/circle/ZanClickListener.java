/*
 * Click handler for the like view of a CircleAdapter row. It keeps the adapter, the post, the row
 * holder and the photo RecyclerView so the callback tasks can update that row and anchor their
 * tips later.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.model.ApiResult;
import calrezo.wefierongo.hjsimida.circle.model.CircleModel;

import k.f.i.p;

class ZanClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final CircleModel model;
    final BaseViewHolder holder;
    final RecyclerView view;

    ZanClickListener(CircleAdapter adapter, CircleModel model, BaseViewHolder holder, RecyclerView view) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The adapter's n() result must be a BaseActivity, because the loading dialog and the
        // later tips come from it.
        BaseActivity activity = (BaseActivity) adapter.n();
        // Loading is shown before the request and closed by ZanSuccessTask or ZanErrorTask. Unlike
        // MinePublishAdapter, the count changes only after a code 200 reply.
        activity.showLoading("请稍后...");

        p.n("api/zanStreet")
                .d("id", model.getId())
                .b(ApiResult.class)
                .a(new ZanCallback(this, activity));
    }
}
