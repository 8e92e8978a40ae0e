/*
 * Shows the merchant's profile tab: head image, nickname, user name and app version. It also
 * offers entries for shop info, security, contact, help, version check, Bluetooth print settings
 * and logout. Each resume and each login broadcast leads to updateUi, which reads the user JSON
 * stored in preferences and caches the parsed UserInfo in fields that the click handlers then
 * depend on. Clicks from all bound views arrive at onClick and branch by id. The receiver is
 * registered when the view is created and unregistered in onDestroy.
 */
package com.landenix.business.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.PackageUtils;
import com.core.common.utils.StringUtils;
import com.core.common.utils.SystemUtils;
import com.landenix.business.R;
import com.landenix.business.common.WebActivity;
import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.mine.controller.PrintsSetActivity;
import com.landenix.business.mine.controller.SafetySettingActivity;
import com.landenix.business.mine.controller.ShopsInfoActivity;
import com.landenix.business.mine.controller.UserInfoActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.Update;
import com.landenix.business.model.mine.UserInfo;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.ImageLoaderUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.PromptDialog;
import com.landenix.business.widget.RoundImageView;

/**
 * 我的信息Fragment
 */
public class TabMineFragment extends TabBaseFragment {

    @Bind(R.id.sriv_head_img)
    RoundImageView sriv_head_img;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_version)
    TextView tv_version;
    /**
     * Stays null until updateUi has parsed stored data, so contact and help taps do nothing before
     * then.
     */
    private UserInfo userInfo;
    /**
     * Raw user JSON last read from preferences. It being non-null is the only condition for
     * opening the profile editor.
     */
    private String results;
    @Bind(R.id.tv_is_cs)
    TextView tv_is_cs;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mine);
        registerReceiver();

        // The flag defaults to false, so the plain label is shown unless true was stored. tv_is_cs
        // must already be bound when this runs.
        if(mPreferences.getPrefBoolean(KeyList.PKEY_ENVIRRONMENT, false))
            tv_is_cs.setText("检查更新  (开发环境)");
        else
            tv_is_cs.setText("检查更新");

    }
    public void registerReceiver() { // 注册broadcast receiver
        // Registered on the host activity rather than the fragment, so onDestroy must unregister
        // it with the same activity.
        getActivity().registerReceiver(receiver, new IntentFilter(KeyList.AKEY_LOGIN));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests login info on every resume. Only success refreshes the screen; a failure leaves
        // whatever was shown before.
        LoginState.requestLoginInfo(context, new RequestListener3() {
            @Override
            public void onSuccess(int requestId, String response, String results, ResultInfo info) {
                // The callback's results argument is unused here, because updateUi re-reads the
                // stored user info from preferences instead.
                updateUi();
            }

            @Override
            public void onFailure(int requestId, String error, ResultInfo errorInfo) {
            }
        });
    }

    private void updateUi() {
        // Posting to the UI thread lets both the request callback and the receiver call updateUi,
        // whatever thread they run on.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                results = mPreferences.getPrefString(KeyList.PKEY_USER_INFO);
                // A null preference means nothing is stored yet, and then all views and userInfo
                // keep their earlier values.
                if (results != null) {
                    userInfo = GsonUtils.fromJson(results, UserInfo.class);
                    // The sriv_head_img check skips the update once unbind has cleared the views,
                    // for example when a callback lands after the view is gone. unbind clears all
                    // five fields together, so this check covers the text views too.
                    if (userInfo != null && sriv_head_img != null) {
                        // The image address is BaseApi's image prefix followed by the user's
                        // stored head image path.
                        ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + userInfo.getUser_headimg(),R.mipmap.ic_head_img,sriv_head_img);
                        tv_nickname.setText("昵称：" + StringUtils.getValue(userInfo.getUser_name()));
                        tv_username.setText("用户名：" + StringUtils.getValue(userInfo.getUser_code()));
                        tv_version.setText("当前" + PackageUtils.getVersionName(context, "V1.0.0"));
                    }
                }
            }
        });
    }

    @OnClick({
            R.id.tv_username, R.id.tv_nickname, R.id.sriv_head_img,
            R.id.tv_shop_message, R.id.tv_safe_set, R.id.tv_push_set, R.id.tv_contact,
            R.id.tv_help, R.id.ll_version , R.id.tv_exit_login, R.id.tv_bluetooth})
    void onClick(View v) {
        switch (v.getId()) {
            // The name, user name and head image share one branch, which opens the profile editor
            // only once results has been loaded.
            case R.id.tv_username:
            case R.id.tv_nickname:
            case R.id.sriv_head_img:
                //修改个人信息
                if (results != null)
                ActivityUtils.startNewActivity(context, UserInfoActivity.class);
                break;
            case R.id.tv_shop_message:
                //店铺信息
                ActivityUtils.startNewActivity(context, ShopsInfoActivity.class);
                break;
            case R.id.tv_safe_set:
                //安全设置
                ActivityUtils.startNewActivity(context, SafetySettingActivity.class);
                break;
            // Push settings are not available yet, so this only shows a toast.
            case R.id.tv_push_set:
                //推送设置
                ToastUtils.show(context, "暂未开放");
                break;
            // Needs userInfo for the platform phone number. The dialog shows the number, and the
            // call is placed only when OK is pressed.
            case R.id.tv_contact:
                //联系平台
                if (userInfo != null) {
                    PromptDialog.create(context, null, "是否联系" + userInfo.getTel())
                            .okListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This inner v shadows onClick's parameter. The tel is read at
                                    // tap time, so a later updateUi may have replaced userInfo by
                                    // then.
                                    SystemUtils.call(context, userInfo.getTel());
                                }
                            }).show();

                }
                break;
            case R.id.tv_help:
                //帮助说明
                if (userInfo != null) {
                    // WebActivity receives the help page address under the "web_url" key.
                    Intent mIntent = new Intent(context, WebActivity.class);
                    mIntent.putExtra("web_url", userInfo.getHelpurl());
                    startActivity(mIntent);
                }
                break;
            case R.id.ll_version:
                //检查版本
                checkVersion();
                break;
            case R.id.tv_bluetooth:
                //蓝牙打印信息设置
                ActivityUtils.startNewActivity(context, PrintsSetActivity.class);
                break;
            // Logout clears the login state first, then opens the login screen and finishes the
            // host activity, so Back does not return here.
            case R.id.tv_exit_login:
                //退出登录
                LoginState.exitLogin(context);
                ActivityUtils.startNewActivity(context, LoginActivity.class);
                context.finish();
                break;

        }
    }

    private void checkVersion() {
        // GET to the version endpoint. Failures are ignored, so a failed check shows nothing at
        // all.
        mRequest.performRequest(Method.GET, RequestApi.getVersionUp(context), new RequestListener3() {
            @Override
            public void onSuccess(int requestId, String response, String result, ResultInfo info) {
                if (result != null) {
                    final Update update = GsonUtils.fromJson(result, Update.class);
                    if (update != null) {
                        // Compares the installed versionCode, with 1 passed as its default,
                        // against the server's code. The prompt appears only when the installed
                        // code is strictly lower: installed 5 against server 6 shows the dialog,
                        // while 6 against 6 shows the "already latest" toast.
                        int code = PackageUtils.getVersionCode(context, 1);
                        if (code < update.getVersion_code()) {
                            PromptDialog dialog = PromptDialog.create(context, null, "发现新版本，请进行版本更新").okListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the download URL in whatever app handles ACTION_VIEW.
                                    // A null URL or a missing handler throws, and the catch only
                                    // logs it.
                                    try {
                                        /* 用浏览器打开下载地址 */
                                        Uri uri = Uri.parse(update.getDownload_url());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(it);
                                    } catch (Exception e) {
                                        LogManager.w("下载地址错误 url : " + update.getDownload_url());
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtils.show(context, "当前已经是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String error, ResultInfo errorInfo) {
            }
        });
    }


    /**
     * Handles the AKEY_LOGIN broadcast registered in registerReceiver by redrawing from stored
     * data.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() { // 创建一个广播接收器

        @Override
        public void onReceive(Context context, Intent intent) { // 覆盖的onReceive方法
            if (KeyList.AKEY_LOGIN.equals(intent.getAction())) {
                updateUi();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the receiver after unregistering stops a second unregister, which Android
        // rejects with an IllegalArgumentException.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * This tab uses no extras.
     */
    @Override
    public void setExtras(String extra) {

    }

}
