// Stand-in for PictureSelector's PictureSelectionModel: a dialog listing the Pictures folder, pick up to max.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.luck.picture.lib.d1.a;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.g1.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class k0 {
    private final Activity activity;
    private int max;
    private ImageEngine engine;

    k0(Activity activity) {
        this.activity = activity;
    }

    public void c(int max) {
        this.max = max;
    }

    public void b(ImageEngine engine) {
        this.engine = engine;
    }

    public void a(j_2<a> listener) {
        List<a> chosen = new ArrayList<>();
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // PictureSelector opens its own picker screen over the media store. This lists only files
        // directly in the public Pictures folder, sorted, and filtered by extension.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (!f.isFile() || !f.getName().matches("(?i).+\\.(jpe?g|png|gif|webp|bmp)")) {
                    continue;
                }
                a media = new a(f.getPath());
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                engine.loadImage(activity, media.getPath(), iv);
                iv.setOnClickListener(v -> {
                    if (v.isSelected()) {
                        chosen.remove(media);
                    } else if (chosen.size() < max) {
                        chosen.add(media);
                    } else {
                        return;
                    }
                    v.setSelected(!v.isSelected());
                    v.setAlpha(v.isSelected() ? 0.5f : 1f);
                });
                box.addView(iv, -1, 240);
            }
        }
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.a(chosen);
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(box);
        root.addView(ok);
        root.addView(scroll);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> listener.onCancel());
        dialog.show();
    }
}
