/*
 * Adapter whose items are plain strings used as image sources: g passes each one, with
 * R.drawable.placeholder, to the R.id.img view of R.layout.tab2_cell.
 */
package calrezo.wefierongo.hjsimida.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrezo.wefierongo.hjsimida.R;

import java.util.List;

public class TabAdapter extends g.b.a.a.a.a<String, BaseViewHolder> {
    public TabAdapter(List<String> data) {
        super(R.layout.tab2_cell, data);
    }

    @Override
    protected void g(BaseViewHolder holder, String item) {
        com.bumptech.glide.b.u(n()).u(item).T(R.drawable.placeholder).s0(holder.getView(R.id.img));
    }
}
