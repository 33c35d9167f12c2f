/*
 * Lets grid pictures be dragged in any direction but never swiped. A release over the delete area
 * turns into a removal. While the finger is down, each frame reports whether the item is over the
 * area. On the first frame after release with the item still over it, the item is recorded and
 * reported once. clearView then forgets it and resets the hint and drag state. setDragListener
 * must be called before the helper is attached, since the listener is used without a null check.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Drag to reorder pictures (the add cell, view type 0, stays put). The delete area is the bottom
 * 63dp of the window: a dragged picture whose bottom edge (translation included) reaches it is
 * "over" it, and is removed when released there.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private DragListener listener;
    /**
     * Holder dropped on the delete area during the current drag; set in onChildDraw and cleared in
     * clearView.
     */
    private ViewHolder removed;

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // Returning 0 leaves the add cell neither draggable nor swipeable.
        if (viewHolder.getItemViewType() == 0) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so ItemTouchHelper never calls onSwiped.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
        // The listener answers true when it refused the move; ItemTouchHelper wants true when moved.
        return !listener.onItemMove(source, target);
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        listener.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The settle animation keeps drawing the released holder. Returning early stops it from
        // being drawn by the default code or reported a second time.
        if (viewHolder == removed) {
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            int[] loc = new int[2];
            recyclerView.getLocationInWindow(loc);
            // Bottom edge in window coordinates: list top in the window, plus the item's bottom
            // inside the list, plus the drag offset. Example: 100 + 300 + 250 gives 650.
            float bottom = loc[1] + viewHolder.itemView.getBottom() + dY;
            boolean over = bottom >= recyclerView.getRootView().getHeight()
                    - g.e.a.p.e_2.a(recyclerView.getContext(), 63);
            // A held item only toggles the hint; removal is decided on the frames after the finger
            // lifts.
            if (isCurrentlyActive) {
                listener.updateDeleteHint(over);
            } else if (over) {
                removed = viewHolder;
                listener.onItemSwiped(viewHolder);
                return;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        removed = null;
        listener.updateDeleteHint(false);
        listener.onDragReset();
    }
}
