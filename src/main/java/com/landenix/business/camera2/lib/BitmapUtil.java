/*
 * Reads the EXIF rotation of an image file and turns bitmaps by that angle. rotateBitmap returns
 * the input unchanged at 0 degrees; otherwise it returns a new bitmap and recycles the input.
 */
package com.landenix.business.camera2.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转角度的读取和旋转
 */
public class BitmapUtil {

    /**
     * 读取图片EXIF中的旋转角度：0、90、180或270
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag counts as normal orientation; flip and transpose values also fall
            // through to 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is treated as upright, so callers simply skip rotation.
            return 0;
        }
    }

    /**
     * 读取图片文件并按角度旋转，读取失败返回null
     */
    public static Bitmap rotateBitmapByDegree(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return rotateBitmap(bitmap, degree);
    }

    /**
     * 将图片按角度旋转，旋转后原图被回收
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the result. createBitmap can return the same object when nothing
        // changes, which is why identity is checked before recycling.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
