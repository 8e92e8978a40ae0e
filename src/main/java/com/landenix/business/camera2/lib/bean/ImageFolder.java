/*
 * Describes one image folder: its name, path, cover image and images. Equality and hash use only
 * the path, so lists and hash sets treat folders with the same path as one folder.
 */
package com.landenix.business.camera2.lib.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 图片文件夹
 */
public class ImageFolder {

    public String name;                 //当前文件夹的名字
    public String path;                 //当前文件夹的路径
    public ImageItem cover;             //当前文件夹需要要显示的缩略图，默认为最近的一次图片
    public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

    /**
     * 只要文件夹的路径相同，就认为是相同的文件夹
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFolder)) return false;
        // TextUtils.equals is null-safe, so two folders with null paths are equal.
        return TextUtils.equals(path, ((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
