/*
 * Receives the adapter position of a clicked grid cell.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
