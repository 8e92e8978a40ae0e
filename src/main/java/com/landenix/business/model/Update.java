/*
 * Read-only holder of an update's version code and download URL.
 */
package com.landenix.business.model;

/**
 * 版本更新信息
 */
public class Update {

    private int version_code;
    private String download_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
