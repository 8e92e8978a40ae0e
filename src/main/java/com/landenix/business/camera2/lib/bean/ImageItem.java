package com.landenix.business.camera2.lib.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一张图片。本地图片有path；已上传到服务器的图片只有url（服务器返回的图片名）。path和url都为空的是
 * 添加图片的"+"占位项。
 */
public class ImageItem implements Serializable {

    public String path;       //图片的本地路径
    public String url;        //服务器上的图片名

    /**
     * Equal when both path and url are equal (null-safe), so a deserialised copy matches the
     * picker's item, while two different server images never match each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem item = (ImageItem) o;
        return TextUtils.equals(path, item.path) && TextUtils.equals(url, item.url);
    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        return 31 * result + (url != null ? url.hashCode() : 0);
    }
}
