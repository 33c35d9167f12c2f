// Stand-in for PictureSelector's PictureMimeType: q() is the image mode.
package com.luck.picture.lib.b1;

public class a {

    public static int q() {
        return 1;
    }
}
