/*
 * Scans the device's images on a worker thread and hands them, grouped by parent folder, to a
 * listener on the UI thread. The constructor starts the work at once. Without the storage grant it
 * asks for it and still delivers a list holding only the all-images entry. loadImages walks
 * MediaStore newest first, adds each path to the all-images list and to its folder's list, and
 * finally inserts the all-images folder at the front.
 */
package com.landenix.business.camera2.lib;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.landenix.business.camera2.lib.bean.ImageFolder;
import com.landenix.business.camera2.lib.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载手机图片：在后台线程查询MediaStore，按所在文件夹分组，第0项总是"全部图片"（没有图片时也有）。
 * 结果在UI线程回调。
 */
public class ImageDataSource {

    /**
     * Request code of the storage permission asked when it is missing.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 2006;

    /**
     * Only the file path column is read, giving one image path per row.
     */
    private final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DATA};

    /**
     * @param activity       用于查询和回调
     * @param path           调用者传null：扫描所有图片
     * @param loadedListener 图片加载完成的监听
     */
    public ImageDataSource(final Activity activity, final String path, final OnImagesLoadedListener loadedListener) {
        // Checked once before the thread starts, so the query runs only if the permission was
        // already held.
        final boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            // Without the grant only the empty "all images" folder is delivered; the next load sees
            // the images once the user allows it.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> imageFolders = loadImages(activity, granted);
                // The listener is posted to the UI thread even if the activity has finished by
                // then.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadedListener.onImagesLoaded(imageFolders);
                    }
                });
            }
        }).start();
    }

    private List<ImageFolder> loadImages(Activity activity, boolean query) {
        ArrayList<ImageFolder> imageFolders = new ArrayList<>();
        ArrayList<ImageItem> allImages = new ArrayList<>();
        Cursor data = null;
        try {
            if (query) {
                // Sorted by DATE_ADDED descending, so the newest image comes first.
                data = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }
            while (data != null && data.moveToNext()) {
                String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                if (TextUtils.isEmpty(imagePath)) {
                    // Rows without a path are left out entirely.
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.path = imagePath;
                allImages.add(imageItem);

                File imageParentFile = new File(imagePath).getParentFile();
                if (imageParentFile == null) {
                    // A path with no parent still counts in all images but joins no folder.
                    continue;
                }
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.name = imageParentFile.getName();
                imageFolder.path = imageParentFile.getAbsolutePath();
                // indexOf matches through ImageFolder's equals, so grouping follows how that
                // method compares folders. The search is linear, so n images spread over k folders
                // cost up to n times k comparisons.
                int index = imageFolders.indexOf(imageFolder);
                if (index < 0) {
                    // The first image met in a folder, which is its newest, becomes the cover.
                    imageFolder.cover = imageItem;
                    imageFolder.images = new ArrayList<>();
                    imageFolder.images.add(imageItem);
                    imageFolders.add(imageFolder);
                } else {
                    imageFolders.get(index).images.add(imageItem);
                }
            }
        } catch (RuntimeException e) {
            // A query or column error ends the scan; the folders found so far are still returned.
            e.printStackTrace();
        } finally {
            if (data != null) {
                data.close();
            }
        }
        ImageFolder allImagesFolder = new ImageFolder();
        allImagesFolder.name = "全部图片";
        allImagesFolder.path = "/";
        // With no images the cover is an empty ImageItem, so callers always get a non-null cover.
        allImagesFolder.cover = allImages.isEmpty() ? new ImageItem() : allImages.get(0);
        allImagesFolder.images = allImages;
        imageFolders.add(0, allImagesFolder);
        return imageFolders;
    }

    /**
     * 所有图片加载完成的回调接口
     */
    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
