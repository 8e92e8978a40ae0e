/*
 * Keeps one process-wide picking state: a selection limit, the list of selected images, the image
 * folders and the selection listeners. Every change to the selection goes through
 * addSelectedImageItem, which updates the list and then notifies each listener. takePicture
 * creates a target file, remembers it in takeImageFile and launches the camera. After
 * onActivityResult the caller reads that file through getTakeImageFile and can pass it to
 * galleryAddPic. clear resets the selection and the folders but keeps the listeners.
 */
package com.landenix.business.camera2.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.core.common.tool.ToastUtils;
import com.landenix.business.camera2.lib.bean.ImageFolder;
import com.landenix.business.camera2.lib.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的共享状态：可选张数、已选图片、文件夹和选择监听；另负责拍照。
 */
public class ImagePicker {

    /**
     * Request code of the CAMERA permission asked before taking a picture.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 2005;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImagePicker mInstance;

    /**
     * Defaults to 9. Nothing in this class checks it; callers compare getSelectImageCount against
     * it.
     */
    private int selectLimit = 9;         //最大选择图片数量
    private File takeImageFile;          //拍照保存的文件
    private List<ImageFolder> mImageFolders;      //所有的图片文件夹
    private ArrayList<ImageItem> mSelectedImages = new ArrayList<>();   //选中的图片集合
    private List<OnImageSelectedListener> mImageSelectedListeners = new ArrayList<>();  // 图片选中的监听回调

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        // The second null check inside the lock makes sure that two threads passing the first
        // check together still create only one instance.
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        mImageFolders = imageFolders;
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    /**
     * The live list; it is posted on the EventBus as the picked images.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * Only the selection is emptied; the folders and the listeners stay.
     */
    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    /**
     * Clears the selection and the folders. Registered listeners stay; each screen removes its own.
     */
    public void clear() {
        mSelectedImages.clear();
        mImageFolders = null;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * Adding skips an item that is already present by path and url, and removing drops the first
     * equal item. Listeners are told in every case, even when the list did not change. For
     * example, adding a duplicate still calls onImageSelected(position, item, true). The position
     * is only passed on to the listeners.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            if (!mSelectedImages.contains(item)) {
                mSelectedImages.add(item);
            }
        } else {
            mSelectedImages.remove(item);
        }
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnImageSelectedListener l : new ArrayList<>(mImageSelectedListeners)) {
            l.onImageSelected(position, item, isAdd);
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        // There is no duplicate check, so a listener added twice is called twice.
        mImageSelectedListeners.add(l);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        mImageSelectedListeners.remove(l);
    }

    /**
     * 拍照。照片存到应用自己的图片目录，结果在activity的onActivityResult(requestCode)中返回，
     * 文件由getTakeImageFile取得。
     */
    public void takePicture(Activity activity, int requestCode) {
        // The manifest declares CAMERA, so the camera app refuses the capture until it is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera is not started. The grant arrives in the activity's
            // onRequestPermissionsResult with code 2005, and takePicture has to be called again
            // then.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            // takeImageFile is left unchanged here, so it still holds the previous file or null.
            ToastUtils.show(activity, "无法打开相机");
            return;
        }
        // This can be null when external storage is unavailable; the internal files directory is
        // used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The file is stored before the camera starts, so getTakeImageFile returns it when the
        // result comes back. A later call replaces it.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", takeImageFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        // With EXTRA_OUTPUT the camera writes the full image into the file instead of returning a
        // thumbnail in the result extras.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * 扫描图片，让新拍的照片出现在图库中
     */
    public static void galleryAddPic(Context context, File file) {
        // The broadcast asks the media scanner to index this one file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }
}
