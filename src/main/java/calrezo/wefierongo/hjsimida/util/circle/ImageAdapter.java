/*
 * Adapter for a post's photo list: each string is replaced by
 * OssManager.getInstance().getUrl(item), then passed with R.drawable.placeholder to the R.id.img
 * view of R.layout.circle_img_cell.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.circle.oss.OssManager;

import java.util.List;

public class ImageAdapter extends g.b.a.a.a.a<String, BaseViewHolder> {
    public ImageAdapter(List<String> data) {
        super(R.layout.circle_img_cell, data);
    }

    @Override
    protected void g(BaseViewHolder holder, String item) {
        item = OssManager.getInstance().getUrl(item);
        com.bumptech.glide.b.u(n()).u(item).T(R.drawable.placeholder).s0(holder.getView(R.id.img));
    }
}
