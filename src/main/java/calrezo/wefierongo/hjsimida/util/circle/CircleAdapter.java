/*
 * Adapter for CircleModel posts laid out with R.layout.circle_cell. g writes the name, content,
 * date, view count and like count, shows photos in a three-column grid through a nested
 * ImageAdapter, and attaches a ZanClickListener to the like view. That listener, ZanCallback,
 * ZanErrorTask and ZanSuccessTask then carry the like request and its reply back to this row.
 */
package calrezo.wefierongo.hjsimida.util.circle;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.e.a.p.e_2;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.circle.model.CircleModel;
import calrezo.wefierongo.hjsimida.decoration.SpaceItemDecoration;

import java.util.List;

public class CircleAdapter extends g.b.a.a.a.a<CircleModel, BaseViewHolder> {
    public CircleAdapter(List<CircleModel> data) {
        super(R.layout.circle_cell, data);
    }

    @Override
    protected void g(final BaseViewHolder holder, final CircleModel item) {
        holder.setText(R.id.nick, item.getName());
        holder.setText(R.id.content, item.getContent());
        holder.setText(R.id.date, item.getCreateDate());
        holder.setText(R.id.readCount, item.getShowCount() + "");
        holder.setText(R.id.zan, item.getZanCount() + "");

        RecyclerView recyclerView = holder.getView(R.id.list);
        List<String> photos = item.getPhotos();
        // Both null and empty photo lists hide the grid, so a recycled row that last showed a post
        // with photos does not keep showing them.
        if (photos == null || photos.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(n(), 3));
            // The same space value is given to SpaceItemDecoration for both of its spacing
            // arguments.
            int space = e_2.a(n(), 11);
            // Row views are recycled, so the decoration is added only once per RecyclerView;
            // without this check every rebind would stack another decoration.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(3, space, space));
            }
            recyclerView.setAdapter(new ImageAdapter(photos));
        }

        // A new listener is set on every bind so it refers to this row's current item, holder and
        // grid.
        holder.getView(R.id.zan).setOnClickListener(new ZanClickListener(this, item, holder, recyclerView));
    }
}
