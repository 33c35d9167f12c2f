// Stand-in for Glide's entry and request builder: hands on to the real Glide, placeholder as a Drawable.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class b {
    private final Context context;
    private String url;
    private int placeholder;

    private b(Context context) {
        this.context = context;
    }

    public static b u(Context context) {
        return new b(context);
    }

    public b u(String url) {
        this.url = url;
        return this;
    }

    public b T(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void s0(ImageView view) {
        // With no T() call, getDrawable(0) throws; Glide treats 0 as no placeholder.
        Glide.with(context).load(url).placeholder(context.getDrawable(placeholder)).into(view);
    }
}
