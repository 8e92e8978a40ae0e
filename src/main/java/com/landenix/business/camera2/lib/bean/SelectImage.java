/*
 * Records an image's position and checked state. Equality and hash look only at imageItem, so a
 * list or set can hold at most one record per image, whatever its position or isCheck.
 */
package com.landenix.business.camera2.lib.bean;

/**
 * 勾选前的状态，用于取消时恢复。同一张图片只保留第一次记录的状态，所以相等只看imageItem。
 */
public class SelectImage {

    public int position;
    public ImageItem imageItem;
    public boolean isCheck;

    public SelectImage(int position, ImageItem imageItem, boolean isCheck) {
        this.position = position;
        this.imageItem = imageItem;
        this.isCheck = isCheck;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectImage)) return false;
        SelectImage that = (SelectImage) o;
        // A record with a null imageItem equals only another record whose imageItem is null.
        return imageItem != null ? imageItem.equals(that.imageItem) : that.imageItem == null;
    }

    @Override
    public int hashCode() {
        return imageItem != null ? imageItem.hashCode() : 0;
    }
}
