/*
 * Renders QR codes and CODE_128 barcodes into ARGB_8888 bitmaps with ZXing's MultiFormatWriter.
 * The shorter overloads fill in a default size (300 x 300 for QR, 400 x 170 for barcodes) and an
 * opaque white background, and each one reaches the four-argument method of its kind. Set modules
 * become opaque black; the rest become opaque white, or stay 0 (fully transparent) when isAlpha is
 * true. Any exception while encoding is printed, and the method returns null.
 */
package com.landenix.business.wpx.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码、条形码生成
 */

public class ZXingCodeCreate {
    /** 生成二维码默认大小300 */
    public final static int TWO_WIDTH = 300;

    /** 生成一维条形默认宽度 */
    public final static int ONE_WIDTH = 400;
    /** 生成一维条形默认高度 */
    public final static int ONE_HEIGHT = 170;

    /**
     * 生成二维码 (默认图片高宽：300 * 300, 图片为白色)
     * 
     * @param content 字符串内容
     */
    public static Bitmap createTwoDCode(String content) {
        return createTwoDCode(content, TWO_WIDTH, TWO_WIDTH);
    }

    /**
     * 生成二维码 (默认图片高宽：300 * 300)
     * 
     * @param content 字符串内容
     * @param isAlpha 是否含有透明背景
     */
    public static Bitmap createTwoDCode(String content, boolean isAlpha) {
        return createTwoDCode(content, TWO_WIDTH, TWO_WIDTH,isAlpha);
    }

    /**
     * 生成二维码 (图片为白色背景)
     * 
     * @param content 字符串内容
     * @param width 位图宽度
     * @param height 位图高度
     */
    public static Bitmap createTwoDCode(String content, int width, int height) {
        return createTwoDCode(content, width, height, false);
    }

    /**
     * 生成二维码
     * 
     * @param content 字符串内容
     * @param width 位图宽度
     * @param height 位图高度
     * @param isAlpha 是否含有透明背景
     */
    public static Bitmap createTwoDCode(String content, int width, int height,boolean isAlpha) {
        Bitmap bitmap = null;
        try {
            // The UTF-8 hint makes non-ASCII content encode as UTF-8 bytes in the QR code; the
            // barcode method passes no hints.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
            // ZXing can return a matrix larger than requested when the code needs more modules, so
            // the bitmap takes its size from the matrix, not from the arguments.
            width = matrix.getWidth();
            height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }else {
                        if(!isAlpha){
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成一维码 (默认图片高宽：400 * 170， 图片为白色背景)
     * 
     * @param content 字符串内容
     */
    public static Bitmap createOneDCode(String content) {
        return createOneDCode(content, ONE_WIDTH, ONE_HEIGHT);
    }

    /**
     * 生成一维码  (默认图片高宽：400 * 170)
     * 
     * @param content 字符串内容
     * @param isAlpha 是否含有透明背景
     */
    public static Bitmap createOneDCode(String content, boolean isAlpha) {
        return createOneDCode(content, ONE_WIDTH, ONE_HEIGHT,isAlpha);
    }

    /**
     * 生成条形码CODE_128 (图片为白色背景)
     * 
     * @param content 字符串内容
     * @param width 位图宽度
     * @param height 位图高度
     */
    public static Bitmap createOneDCode(String content, int width, int height) {
        return createOneDCode(content, width, height, false);
    }

    /**
     * 生成条形码CODE_128
     * 
     * @param content 字符串内容
     * @param width 位图宽度
     * @param height 位图高度
     * @param isAlpha 是否含有透明背景
     */
    public static Bitmap createOneDCode(String content, int width, int height,boolean isAlpha) {
        // 生成一维条码,编码时指定大小
        Bitmap bitmap = null;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.CODE_128, width, height);
            // As with the QR code, the matrix can be larger than requested, so the bitmap uses the
            // matrix's own size.
            width = matrix.getWidth();
            height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }else {
                        if(!isAlpha){
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }

            // setPixels reads the array with a stride of one full row, matching the y * width + x
            // layout.
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
