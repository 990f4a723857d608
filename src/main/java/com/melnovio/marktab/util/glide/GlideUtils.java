/*
 * Loads an image URL into an ImageView with Glide, with the request tied to that view.
 */
package com.melnovio.marktab.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadSmall(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
