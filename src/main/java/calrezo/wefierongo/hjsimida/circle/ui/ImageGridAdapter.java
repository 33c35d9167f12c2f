/*
 * Shows the caller's list of paths, kept by reference, as grid cells that all use one layout. The
 * add marker gets an icon and every other entry is loaded as a picture. Changes to the list show
 * once the caller notifies the adapter.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import calrezo.wefierongo.hjsimida.R;

import java.util.List;

/** Picture grid of the compose screen; the "item_add" marker is the add cell (view type 0). */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> paths;
    private ItemClickListener listener;

    public ImageGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return "item_add".equals(paths.get(position)) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.publish_image_cell, parent, false)) {
        };
        // Installed once per holder; the position is read at click time, so it stays correct after
        // cells are moved.
        holder.itemView.setOnClickListener(v -> {
            // NO_POSITION occurs while the holder is removed or has a pending adapter change; such
            // clicks are dropped.
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iv = holder.itemView.findViewById(R.id.img);
        // The view type decides the icon, so the add marker never goes to the image loader.
        if (holder.getItemViewType() == 0) {
            iv.setImageResource(R.mipmap.publish_add_icon);
        } else {
            com.bumptech.glide.b.u(context).u(paths.get(position)).T(R.drawable.placeholder).s0(iv);
        }
    }
}
