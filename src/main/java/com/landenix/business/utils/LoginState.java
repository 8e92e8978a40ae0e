/*
 * Reads the login state and user identifiers kept in preferences, fetches the user's profile and
 * caches it there, and logs out by broadcasting and then removing those entries. Every method
 * opens a new Preferences on the given context, so the class holds no state of its own.
 */
package com.landenix.business.utils;

import android.content.Context;
import android.content.Intent;

import com.core.common.request.Method;
import com.core.common.tool.Preferences;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.request.HttpRequestProxy;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;

public class LoginState {
    public static boolean isLogin(Context context){
        return new Preferences(context).getPrefBoolean(KeyList.PKEY_LOGIN_SUCCESSFUL);
    }
    public static String getUserId(Context context){
        return new Preferences(context).getPrefString(KeyList.PKEY_UID);
    }
    public static String getQrCode (Context context){
        return new Preferences(context).getPrefString(KeyList.PKEY_QRCODE);
    }
    public static String getBbId (Context context){
        return new Preferences(context).getPrefString(KeyList.PKEY_BBID);
    }
    /**
     * Fetches the profile for the stored user id with error toasts turned off. On success, the
     * results string is saved under PKEY_USER_INFO before the caller's listener runs, so the
     * listener can read it back from preferences. The caller's listener may be null.
     */
    public static void requestLoginInfo(final Context context, final RequestListener3 requestListener3){
        HttpRequestProxy request = new HttpRequestProxy(context);
        request.setShowErrorToast(false);
        request.performRequest(Method.GET, RequestApi.getUserInfoUrl(LoginState.getUserId(context), context), new RequestListener3() {

            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                new Preferences(context).setPrefString(KeyList.PKEY_USER_INFO, results);
                if(requestListener3!=null){requestListener3.onSuccess(code,response,results,info);}
            }

            @Override
            public void onFailure(int code, String error, ResultInfo info) {
                if(requestListener3!=null){
                    requestListener3.onFailure(code,error,info);
                }
            }
        });
    }
    /**
     * 功能描述 ：退出登录
     */
    public static void exitLogin(Context context) {
        context.sendBroadcast(new Intent(KeyList.AKEY_LOGOUT));
        clearPreferences(context);
    }
    /**
     * Removes only the session entries. Saved-username, version, first-start, environment and
     * image host keys stay.
     */
    public static void clearPreferences(Context context){
        Preferences mPreferences = new Preferences(context);
        mPreferences.remove(KeyList.PKEY_LOGIN_SUCCESSFUL);
        mPreferences.remove(KeyList.PKEY_LOGIN_TOKEN);
        mPreferences.remove(KeyList.PKEY_UID);
        mPreferences.remove(KeyList.PKEY_BBID);
        mPreferences.remove(KeyList.PKEY_USER_INFO);
        mPreferences.remove(KeyList.IKEY_BLUETOOTH_DEVICE_STR);
        mPreferences.remove(KeyList.PKEY_QRCODE);
    }

}
