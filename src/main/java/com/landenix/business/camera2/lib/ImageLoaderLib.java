package com.landenix.business.camera2.lib;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 本地图片加载
 */
public class ImageLoaderLib {

    /**
     * Loads a local file path (or a URI string) as is, with placeholderRes while loading and on
     * failure. Nothing is loaded for a finishing Activity.
     */
    public static void displayImage(Context context, String localPath, ImageView imageView, int placeholderRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context)
                .load(localPath)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
