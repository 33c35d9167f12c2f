/*
 * Gives the picker an image engine written as a lambda that takes a context, a path and a target
 * view. It draws through the same loader call chain and placeholder as the picture grid.
 */
package calrezo.wefierongo.hjsimida.picker;

import com.luck.picture.lib.engine.ImageEngine;

import calrezo.wefierongo.hjsimida.R;

/** The picker's thumbnail engine, drawing through the image loader. */
public class ImagePickerConfig {
    public static ImageEngine create() {
        return (context, path, imageView) ->
                com.bumptech.glide.b.u(context).u(path).T(R.drawable.placeholder).s0(imageView);
    }
}
