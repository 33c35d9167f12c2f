/*
 * Adapter for ZixunEntity items using R.layout.item_tab3; its g override puts each item's image,
 * with R.drawable.placeholder, into R.id.iv, and its title and description string into R.id.title
 * and R.id.tvDes.
 */
package calrezo.wefierongo.hjsimida.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.entity.ZixunEntity;

public class ArticleAdapter extends g.b.a.a.a.a<ZixunEntity, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void g(BaseViewHolder holder, ZixunEntity item) {
        com.bumptech.glide.b.u(n()).u(item.getImage()).T(R.drawable.placeholder).s0(holder.getView(R.id.iv));
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.tvDes, item.getDesString());
    }


}
