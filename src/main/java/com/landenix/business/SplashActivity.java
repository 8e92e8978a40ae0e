/*
 * Shows a full-screen splash image, then after 500 ms fetches the address list and checks for an
 * update before routing on to the main or login screen. The delayed message drives MyHandler.
 * requestAll fetches and stores the address list, retrying on some errors. versionUp then queries
 * the update address and either shows an update dialog or calls jump. jump starts MainActivity
 * when a login flag is stored, otherwise LoginActivity, and then finishes the splash.
 */
package com.landenix.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.Preferences;
import com.core.common.utils.PackageUtils;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.Update;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.DeviceUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.widget.PromptDialog;

import java.lang.ref.WeakReference;

/**
 * Description : 启动页
 */
public class SplashActivity extends CommonActivity {

    private Preferences preferences;

    /**
     * Kept as a field so the back key can cancel the pending start message.
     */
    private MyHandler handler;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {

        preferences = new Preferences(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParamsImg = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParamsImg);
        imageView.setImageResource(R.mipmap.splash);
        setContentView(imageView);
        handler = new MyHandler(context);
        // Message 0, delivered after 500 ms, starts requestAll; pressing back before then removes
        // it, so no request is sent.
        handler.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back removes the pending message and closes the splash, so the request chain never
        // starts if back is pressed within the delay.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeMessages(0);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void requestUrl() {
    }


    /**
     * Holds the splash activity weakly, for the device id lookup and for jump. httpNumber counts
     * retries of requestAll and is never reset.
     */
    public class MyHandler extends Handler {
        private WeakReference<Activity> reference;
        private int httpNumber = 0;

        public MyHandler(Activity context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //获取所有URL
            requestAll();
        }

        private void requestAll() {
            int versionCode = PackageUtils.getVersionCode(context, 1);
            String versionName = PackageUtils.getVersionName(context);
            mRequest.performRequest(Method.GET, BaseApi.getAllUrl(DeviceUtils.getIMEI(reference.get()), versionCode, versionName), new RequestListener3() {
                @Override
                public void onFailure(int errorCode, String error, ResultInfo resultInfo) {
                    // Only error codes -400 and -1 are retried, with error toasts turned off, so
                    // at most four requests run. For example, once httpNumber reaches 3 the next
                    // failure turns toasts back on and stops, leaving the splash on screen with
                    // nothing to navigate away.
                    if (errorCode == -400 || errorCode == -1) {
                        if (httpNumber < 3) {
                            mRequest.setShowErrorToast(false);
                            httpNumber++;
                            requestAll();
                        } else {
                            mRequest.setShowErrorToast(true);
                        }
                    } else {
                        mRequest.setShowErrorToast(true);
                    }
                }

                @Override
                public void onSuccess(int requestId, String response, String result, ResultInfo resultInfo) {
                    // An empty result stores nothing and does not call versionUp, so the splash
                    // stays on screen.
                    if (!TextUtils.isEmpty(result)) {
                        mPreferences.setPrefString(KeyList.IKEY_ALL_URL, result);
                        versionUp();
                    }
                }
            });
        }

        private void versionUp() {
            // The environment flag is true when the update address contains the dev host string
            // and false otherwise, and it is written before the update request is sent.
            if (RequestApi.getVersionUp(context).contains("https://dev01.example/")) {
                mPreferences.setPrefBoolean(KeyList.PKEY_ENVIRRONMENT, true);
            } else {
                mPreferences.setPrefBoolean(KeyList.PKEY_ENVIRRONMENT, false);
            }


            mRequest.performRequest(Method.GET, RequestApi.getVersionUp(context), new RequestListener3() {
                @Override
                public void onFailure(int errorCode, String error, ResultInfo resultInfo) {
                    // A failed version check does not hold the app on the splash.
                    jump(reference.get());
                }

                @Override
                public void onSuccess(int requestId, String response, String result, ResultInfo resultInfo) {
                    final Activity activity = reference.get();
                    // A null result gives no Update, and then nothing follows: neither the dialog
                    // nor jump runs.
                    final Update update =(result != null) ? GsonUtils.fromJson(result, Update.class) : null;
                    if (null != update) {
                            // The dialog appears only when the installed version code is lower
                            // than the server's, for example 5 against 6; an equal or higher code
                            // goes straight to jump.
                            if (PackageUtils.getVersionCode(context, 1) < update.getVersion_code()) {
                                PromptDialog dialog = PromptDialog.create(context, null, "发现新版本，请进行版本更新").okListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opening the download address with ACTION_VIEW can throw
                                        // for a bad address or when no app handles it; that case
                                        // is caught and logged instead of crashing the splash.
                                        try {
                                            Uri uri = Uri.parse(update.getDownload_url());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            LogManager.w("下载地址错误 url : " + update.getDownload_url());
                                            e.printStackTrace();
                                        }
                                    }
                                }).cancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Declining the update finishes the splash without
                                        // reaching the login or main screen.
                                        activity.finish();
                                    }
                                });
                                // Back cannot dismiss the dialog, so the only ways out are its two
                                // buttons.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                jump(activity);
                            }

                    }
                }
            });
        }

        private void jump(Activity activity) {
            // A logged-in user also triggers a broadcast with action KeyList.AKEY_BLUETOOTH_CONN
            // before MainActivity starts.
            if (mPreferences.getPrefBoolean(KeyList.PKEY_LOGIN_SUCCESSFUL)) {
                context.sendBroadcast(new Intent(KeyList.AKEY_BLUETOOTH_CONN));
                ActivityUtils.startNewActivity(activity, MainActivity.class);
            } else {
                ActivityUtils.startNewActivity(activity, LoginActivity.class);
            }
            // The splash finishes after starting the next screen, so pressing back does not return
            // to it.
            activity.finish();
        }
    }


}
