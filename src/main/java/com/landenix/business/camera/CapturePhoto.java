/*
 * Shrinks and straightens image files in place. compress returns early for paths outside the app's
 * own folders, for files that do not decode as images, and for upright images already within the
 * size and byte limits. Anything else is decoded through decode and written back to the same path
 * as JPEG. decode samples the image down by powers of two and then rotates it by its EXIF angle.
 */
package com.landenix.business.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landenix.business.camera2.lib.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩。在调用线程上执行（上传前在线程池中调用），应用自己的图片文件被缩小、摆正后以JPEG写回；相册原图不动。
 */
public class CapturePhoto {

    /**
     * Longest side, in pixels, of a compressed image.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Upright images within MAX_SIDE and at most this many bytes are left untouched.
     */
    private static final long MAX_LENGTH = 300 * 1024;
    private static final int QUALITY = 80;

    private Context context;

    public CapturePhoto(Context context) {
        this.context = context;
    }

    /**
     * 压缩图片并覆盖原文件；不是图片、读取失败或不是应用自己的文件（如相册原图）时文件不变
     */
    public void compress(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        String path = file.getAbsolutePath();
        File external = context.getExternalFilesDir(null);
        // The parent of getFilesDir is the app's data folder, so cache copies made from album
        // picks pass this check, while paths outside both folders return early.
        if (!path.startsWith(context.getFilesDir().getParent()) && (external == null || !path.startsWith(external.getPath()))) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels; a file that is not an
        // image leaves the width and height at -1.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        // Example: a 1000x800 image of 250 KB with normal EXIF stays as it is, while the same
        // image at 400 KB, or rotated 90, is rewritten.
        if (Math.max(options.outWidth, options.outHeight) <= MAX_SIDE && file.length() <= MAX_LENGTH
                && BitmapUtil.getBitmapDegree(path) == 0) {
            return;
        }
        Bitmap bitmap = decode(path, MAX_SIDE);
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates the file, which works because the image is already
            // decoded into memory.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycled here because the caller never receives this bitmap.
            bitmap.recycle();
        }
    }

    /**
     * 按最长边不超过maxSide（2的幂缩小）读取图片，并按EXIF角度摆正；读取失败返回null
     */
    public Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 4000-pixel side with maxSide 1280 tests 4000, 2000 and then 1000, giving a
        // sample size of 4 and about 1000 pixels.
        while (longSide / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // A 90 or 270 degree turn swaps the width and height of the result.
        return BitmapUtil.rotateBitmap(bitmap, BitmapUtil.getBitmapDegree(path));
    }
}
