/*
 * Events that the drag callback reports to whoever owns the picture grid. They cover hovering over
 * the delete area, dropping onto it, moves between cells, selection changes and the end of a drag.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public interface DragListener {
    void updateDeleteHint(boolean nearDelete);

    void onDragReset();

    /** Returns false when the item was moved, true when the move was refused. */
    boolean onItemMove(ViewHolder source, ViewHolder target);

    void onSelectedChanged(ViewHolder viewHolder, int actionState);

    void onItemSwiped(ViewHolder viewHolder);
}
