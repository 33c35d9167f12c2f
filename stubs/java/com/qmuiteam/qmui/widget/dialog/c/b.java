// Stand-in for QMUI's QMUIDialogAction.ActionListener: told the dialog and the action's index.
package com.qmuiteam.qmui.widget.dialog.c;

public interface b {
    void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
}
