// Stand-in for QMUI's activity base (QMUIActivity): a plain framework Activity.
package com.qmuiteam.qmui.arch;

import android.app.Activity;

/**
 * QMUI's base extends AppCompatActivity; this adds nothing.
 */
public class b extends Activity {
}
