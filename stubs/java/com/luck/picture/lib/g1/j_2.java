// Stand-in for PictureSelector's OnResultCallbackListener.
package com.luck.picture.lib.g1;

import java.util.List;

public interface j_2<T> {
    void a(List<T> result);

    void onCancel();
}
