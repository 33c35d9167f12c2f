/*
 * ItemTouchHelper subclass that only passes the callback to the parent constructor and adds
 * nothing.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import androidx.recyclerview.widget.ItemTouchHelper;

public class TouchHelperAttacher extends ItemTouchHelper {
    public TouchHelperAttacher(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
