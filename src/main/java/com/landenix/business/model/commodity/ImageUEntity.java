/*
 * Read-only upload result holding a success flag, a message and the avatar path string.
 */
package com.landenix.business.model.commodity;

/**
 * 图片上传返回，多张时 avatar 为逗号分隔的路径
 */
public class ImageUEntity {

    private boolean success;
    private String message;
    private String avatar;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }
}
