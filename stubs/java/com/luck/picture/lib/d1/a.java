// Stand-in for PictureSelector's LocalMedia: one picked picture and its file path.
package com.luck.picture.lib.d1;

public class a {
    private final String path;

    public a(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
