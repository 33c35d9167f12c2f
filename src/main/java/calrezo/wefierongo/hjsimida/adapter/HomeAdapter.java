/*
 * Adapter over a HomeModel list handed in at construction, using R.layout.home_cell; g writes the
 * title and desString fields to two text views and passes the img field, with
 * R.drawable.placeholder, to the R.id.img view.
 */
package calrezo.wefierongo.hjsimida.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.entity.HomeModel;

import java.util.List;

public class HomeAdapter extends g.b.a.a.a.a<HomeModel, BaseViewHolder> {
    public HomeAdapter(List<HomeModel> data) {
        super(R.layout.home_cell, data);
    }

    @Override
    protected void g(BaseViewHolder holder, HomeModel item) {
        holder.setText(R.id.title1, item.title);
        holder.setText(R.id.title2, item.desString);

        com.bumptech.glide.b.u(n()).u(item.img).T(R.drawable.placeholder).s0(holder.getView(R.id.img));
    }
}
