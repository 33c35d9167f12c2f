// Stand-in for PictureSelector's ImageEngine: draws one thumbnail.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Only loadImage is declared; PictureSelector's ImageEngine declares more loaders.
     */
    void loadImage(Context context, String path, ImageView imageView);
}
