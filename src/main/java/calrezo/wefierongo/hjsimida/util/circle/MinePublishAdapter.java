/*
 * Adapter for the current user's own posts, using R.layout.circle_mine_publish_cell. g shows the
 * text, date, counts and a review-state icon, lays out photos the same way as CircleAdapter, and
 * wires two actions. The like action raises the count locally at once and sends api/zanStreet
 * without using the reply. The delete action opens a confirmation dialog and then sends
 * api/delStreet. The delete flow casts n() to BaseActivity for its loading dialog. On a code 0
 * reply it removes the post from o() and refreshes the list.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.e.a.p.e_2;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.CircleModel;
import calrezo.wefierongo.hjsimida.decoration.SpaceItemDecoration;

import java.util.List;

import k.f.i.p;

public class MinePublishAdapter extends g.b.a.a.a.a<CircleModel, BaseViewHolder> {
    public MinePublishAdapter(List<CircleModel> data) {
        super(R.layout.circle_mine_publish_cell, data);
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, shows loading and starts the delete, and
     * every reply path closes loading again.
     */
    private void showDeleteDialog(final CircleModel model) {
        com.qmuiteam.qmui.widget.dialog.b.a builder = new com.qmuiteam.qmui.widget.dialog.b.a(n());
        builder.t("提示");
        builder.A("确定删除改条动态吗？");
        builder.c("取消", new com.qmuiteam.qmui.widget.dialog.c.b() {
            @Override
            public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.b(0, "确定", 0, new com.qmuiteam.qmui.widget.dialog.c.b() {
            @Override
            public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();

                // The adapter must be shown inside a BaseActivity; any other host makes this cast
                // throw ClassCastException.
                final BaseActivity activity = (BaseActivity) MinePublishAdapter.this.n();
                activity.showLoading("正在删除...");

                p.n("api/delStreet")
                        .d("id", model.getId())
                        .b(ApiModel.class)
                        .a(new h.a.a.g.a<ApiModel>() {
                            @Override
                            public void b(Throwable e) {
                                // Both callbacks switch to the UI thread before touching the
                                // loading dialog, the toasts or the list.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.dismissLoadingDialog();
                                        Toast.makeText(MinePublishAdapter.this.n(), "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void e(final ApiModel apiModel) {

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.dismissLoadingDialog();
                                        // Delete success is code 0, while the like and login
                                        // replies in ZanSuccessTask and UserManager check for 200.
                                        if (apiModel.getCode() == 0) {
                                            // remove drops the first element equal to model, and
                                            // notifyDataSetChanged then redraws every row instead
                                            // of animating just this one.
                                            MinePublishAdapter.this.o().remove(model);
                                            MinePublishAdapter.this.notifyDataSetChanged();
                                            Toast.makeText(MinePublishAdapter.this.n(), "删除成功", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(MinePublishAdapter.this.n(), "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        builder.g(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void g(final BaseViewHolder holder, final CircleModel model) {
        holder.setText(R.id.content, model.getContent());
        holder.setText(R.id.date, model.getCreateDate());
        holder.setText(R.id.readCount, model.getShowCount() + "");
        holder.setText(R.id.zan, model.getZanCount() + "");
        //0 审核中 1 成功 2 失败
        int state = model.getState();
        // Only 0 and 1 have their own icons; any other state, not just 2, shows the fail icon.
        holder.setImageResource(R.id.state, state == 0 ? R.mipmap.circle_state_verifing : (state == 1 ? R.mipmap.circle_state_pass : R.mipmap.circle_state_fail));
        RecyclerView recyclerView = holder.getView(R.id.list);
        List<String> photos = model.getPhotos();
        // A null or empty list hides the grid. Otherwise it uses three columns and adds its
        // decoration only once per recycled RecyclerView.
        if (photos == null || photos.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(n(), 3));
            int space = e_2.a(n(), 11);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(3, space, space));
            }
            recyclerView.setAdapter(new ImageAdapter(photos));
        }
        holder.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count goes up before the server answers and stays up whatever the reply is,
                // since all three callbacks below are empty; each tap adds one more, so 4 becomes
                // 5, then 6.
                model.setZanCount(model.getZanCount() + 1);
                // The position is read at tap time, so the redraw targets the row's current place
                // even if rows shifted after binding.
                MinePublishAdapter.this.notifyItemChanged(holder.getAdapterPosition());

                p.n("api/zanStreet")
                        .d("id", model.getId())
                        .b(ApiModel.class)
                        .a(new h.a.a.g.a<ApiModel>() {
                            @Override
                            public void b(Throwable e) {
                            }

                            @Override
                            public void e(final ApiModel apiModel) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        holder.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion always goes through the confirmation dialog first.
                showDeleteDialog(model);
            }
        });
    }
}
