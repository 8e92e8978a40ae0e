/*
 * Base activity that obtains one picture from the camera or the gallery and hands it to onPicture.
 * openCamera first makes sure the camera permission is held, retrying after the grant, and then
 * has the camera app write into a fresh file in the app's pictures folder. A picked gallery image
 * is copied into the cache instead. After a successful result, handlePicture prepares the file and
 * a preview on a worker thread and posts onPicture to the UI thread.
 */
package com.landenix.business.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.core.common.tool.ToastUtils;
import com.landenix.business.common.CommonActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册取图的基类。openCamera、openAlbum取到的图片（默认已压缩）通过onPicture在UI线程返回。
 * 子类在onCreateProxy中先调用super，再setContentView。
 */
public abstract class CameraActivity extends CommonActivity {

    /**
     * Own request codes. The subclasses use 104, 114, 128, 129, 133, 134, 145 and 1001, and the
     * scan screens 999.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_ALBUM = 2002;
    /**
     * A separate code, so onRequestPermissionsResult can recognise the answer to its own request.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 2003;
    /**
     * Longest side of the bitmap handed to onPicture.
     */
    private static final int PICTURE_BITMAP_SIDE = 480;

    private CapturePhoto mCapturePhoto;
    /**
     * Target file of the capture in progress, read by onActivityResult. It is not kept in instance
     * state, so if the activity is recreated while the camera app runs it is null and onPicture
     * receives a null file.
     */
    private File mCameraFile;
    /**
     * Read when a result is handled, so set it before opening the camera or album.
     */
    private boolean isNoCompress;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Must exist before any result arrives, because handlePicture calls compress and decode on
        // it.
        mCapturePhoto = new CapturePhoto(context);
    }

    /**
     * @param noCompress true时图片按原样返回，不压缩
     */
    public void setNoCompress(boolean noCompress) {
        this.isNoCompress = noCompress;
    }

    /**
     * 拍照，照片保存在应用自己的图片目录
     */
    protected void openCamera() {
        // The manifest declares CAMERA, so the camera app refuses the capture until it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back through onRequestPermissionsResult, which calls this method
            // again once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the intent, startActivityForResult would throw, so a toast is
        // shown instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show(context, "无法打开相机");
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // files hold the photo instead.
            dir = getFilesDir();
        }
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI cannot be handed to another app, so a content URI from the
            // FileProvider is passed with read and write grants; the authority must match the
            // provider declared in the manifest.
            uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", mCameraFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mCameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // With EXTRA_OUTPUT set, the camera app writes the full image to that URI instead of
        // returning a thumbnail.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选一张图片
     */
    protected void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 取到图片后在UI线程回调；取图失败时file和path为null
     *
     * @param file   图片文件
     * @param path   图片文件的绝对路径
     * @param bitmap 用于预览的缩小图，可能为null
     */
    public abstract void onPicture(File file, String path, Bitmap bitmap);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since only the camera permission is requested under
        // this code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The result intent is not read; the file prepared in openCamera is the picture.
                handlePicture(null, mCameraFile);
            } else if (mCameraFile != null) {
                // The capture was cancelled; the empty file is not kept.
                mCameraFile.delete();
            }
        } else if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            // A missing intent or URI carries on as null and ends as onPicture with a null file.
            handlePicture(data != null ? data.getData() : null, null);
        }
    }

    /**
     * Reads (and unless setNoCompress(true), compresses) the picture off the UI thread, then calls
     * onPicture on the UI thread.
     */
    private void handlePicture(final Uri uri, final File cameraFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copying, compressing and decoding work on whole images, which is why they run
                // off the UI thread.
                File file = cameraFile != null ? cameraFile : getAlbumFile(uri);
                Bitmap bitmap = null;
                // A missing or zero-length file, such as an empty capture or a failed copy, is
                // reported as null instead of being decoded.
                if (file != null && file.length() > 0) {
                    if (!isNoCompress) {
                        mCapturePhoto.compress(file);
                    }
                    // Decoded after compressing, so the preview matches the saved file. Example: a
                    // 1280-pixel side samples down by 4 to 320.
                    bitmap = mCapturePhoto.decode(file.getAbsolutePath(), PICTURE_BITMAP_SIDE);
                } else {
                    file = null;
                }
                final File pictureFile = file;
                final Bitmap pictureBitmap = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped once the activity is finishing, so subclasses never update a
                        // closing screen.
                        if (!isFinishing()) {
                            onPicture(pictureFile, pictureFile != null ? pictureFile.getAbsolutePath() : null, pictureBitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The picked image as a readable file: a copy in the cache, so compressing never rewrites the
     * user's original.
     */
    private File getAlbumFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        return copyToCache(uri);
    }

    private File copyToCache(Uri uri) {
        // The extension follows the MIME type reported for the URI, for example image/png gives
        // png; when no extension is found, jpg is used.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                // No cache file exists yet at this point, since it is created only when the output
                // stream opens.
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return file;
        } catch (IOException e) {
            // On a read or write error null is returned, so onPicture receives a null file.
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
