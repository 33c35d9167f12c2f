// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: rows from a layout bound by g(), an empty view, long clicks.
package g.b.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.b.a.a.a.c.e_2;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int EMPTY = 1;
    private final int layout;
    private final List<T> data;
    private Context context;
    private View emptyView;
    private e_2 longClick;

    public a(int layout) {
        this(layout, null);
    }

    public a(int layout, List<T> data) {
        this.layout = layout;
        this.data = data == null ? new ArrayList<>() : data;
        // A removed last row turns into the empty view: rebind everything instead of a removal.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                if (showsEmpty()) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    protected abstract void g(VH holder, T item);

    public Context n() {
        return context;
    }

    public List<T> o() {
        return data;
    }

    public T w(int position) {
        return data.get(position);
    }

    public void H(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void P(e_2 listener) {
        longClick = listener;
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int type) {
        context = parent.getContext();
        View v;
        if (type == EMPTY) {
            v = emptyView;
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else {
            v = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        VH holder = (VH) new BaseViewHolder(v);
        if (type != EMPTY) {
            // No check for a stale row: position -1 reaches the listener, where BaseQuickAdapter
            // returns false without calling it.
            v.setOnLongClickListener(x -> longClick != null && longClick.a(this, x, holder.getAdapterPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!showsEmpty()) {
            g(holder, data.get(position));
        }
    }
}
