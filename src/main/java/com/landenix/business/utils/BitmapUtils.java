/*
 * Combines two bitmaps into a new ARGB_8888 bitmap of the requested size. One is drawn plainly,
 * then the other with a Porter-Duff mode, both stretched to the full width and height.
 */
package com.landenix.business.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 用背景图的形状给图片做遮罩（背景图不透明的部分保留图片）
 */
public class BitmapUtils {

    /**
     * 把 src 缩放到 width x height，只保留落在 bg 形状内的部分
     */
    public static Bitmap getRoundCornerImage(Bitmap bg, Bitmap src, int width, int height) {
        // SRC_IN keeps the pixels of src only where bg, drawn first, is opaque, so bg acts as the
        // mask.
        return draw(bg, src, PorterDuff.Mode.SRC_IN, width, height);
    }

    /**
     * 把 bg 叠到 src 上：形状外透明，形状内 src 透明的地方露出 bg
     */
    public static Bitmap getShardImage(Bitmap bg, Bitmap src, int width, int height) {
        // With src drawn first, DST_ATOP takes its alpha from bg. Its colour shows src where src
        // is opaque and bg where src is transparent.
        return draw(src, bg, PorterDuff.Mode.DST_ATOP, width, height);
    }

    /**
     * 先画 under，再以 mode 画 over，两张都缩放到 width x height
     */
    private static Bitmap draw(Bitmap under, Bitmap over, PorterDuff.Mode mode, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Rect rect = new Rect(0, 0, width, height);
        // A null source rect draws the whole bitmap stretched into rect, so the aspect ratio is
        // not kept.
        canvas.drawBitmap(under, null, rect, paint);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(over, null, rect, paint);
        return output;
    }
}
