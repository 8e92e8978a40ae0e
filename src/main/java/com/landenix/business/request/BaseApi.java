/*
 * Static helpers that build the backend base URL, the image host and the version-update query URL,
 * from either the env switch or a business.server system property.
 */
package com.landenix.business.request;

public abstract class BaseApi {
    // 0  开发    1 正式
    public static final boolean isShowLog = true;
    /**
     * getHead picks its built-in host from this: 0 gives the test host, 1 the production host, and
     * any other value makes getHead return null.
     */
    public static int env = 1;

    /**
     * 获取服务器请求数据地址头
     */
    public static String getHead() {

        String url = null;
        // -Dbusiness.server=http://127.0.0.1:PORT points the app at the backend stand-in (stubs/backend).
        if (System.getProperty("business.server") != null) {
            return System.getProperty("business.server") + "/airport-bapp/rest/app/";
        }

        if (env == 0) {
            // 测试地址
            url = "https://dev01.backend.example/airport-bapp/rest/app/";
        } else if (env == 1) {
            // 正式地址
            url = "https://api.backend.example/airport-bapp/rest/app/";
        }
        return url;
    }

    /**
     * 获取服务器请求图片显示地址头
     */
    public static String getImageHead() {
        // Unlike getHead, the property value is returned bare, with no path appended.
        return System.getProperty("business.server", "https://image01.backend.example");
    }

    /**
     * 获取版本更新url地址
     *
     * @return url
     */
    public static String getAllUrl(String id, int versionCode, String versionName) {
        // Parameters are concatenated without URL encoding, so id "7", code 12 and version "1.2"
        // end the query with "&id=7&code=12&version=1.2".
        return getHead() + "common/api?type=1&appName=com.landenix.business&id=" + id + "&code=" + versionCode
                + "&version=" + versionName;
    }

}
