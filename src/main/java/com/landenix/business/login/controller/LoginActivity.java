/*
 * Signs a user in with a username and password, and fills in a saved username when there is one.
 * onCLick checks both inputs and the agreement checkbox, then loginRequest POSTs them. When the
 * response parses, the success callback stores the remember-username choice, the ids, the token
 * and the qrcode in mPreferences, broadcasts AKEY_LOGIN, sets the logged-in flag, opens
 * MainActivity and closes this screen. The username and password fields carry the values from the
 * tap to that callback.
 */
package com.landenix.business.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.landenix.business.MainActivity;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.login.LoginEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 *  用户登录
 */
public class LoginActivity extends CommonActivity {


    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.cet_user_name)
    ClearEditText cet_user_name;
    @Bind(R.id.cet_password)
    ClearEditText cet_password;
    @Bind(R.id.cb_username)
    CheckBox cb_username;
    @Bind(R.id.cb_xy)
    CheckBox cb_xy;

    /**
     * Set from preferences in initView, then overwritten on each login tap; the success callback
     * saves this value.
     */
    String username;
    String password;
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        username=mPreferences.getPrefString(KeyList.PKEY_SAVE_USERNAME);
        if(!TextUtils.isEmpty(username)){
            cet_user_name.setText(username);
            // Puts the cursor after the filled-in name.
            cet_user_name.setSelection(username.length());
        }
        // Defaults to checked when the preference has never been written.
        cb_username.setChecked(mPreferences.getPrefBoolean(KeyList.PKEY_IS_SAVE_USERNAME,true));
    }
    @OnClick({R.id.tv_login,R.id.tv_forget_pwd,R.id.tv_xy})
    void onCLick(View view){
        switch (view.getId()){
            case R.id.tv_login:
                // Read at tap time so the request uses the current text, not the value filled in
                // from preferences.
                username = cet_user_name.getText().toString();
                password = cet_password.getText().toString();
                if (TextUtils.isEmpty(username)){
                    ToastUtils.show(context, "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    ToastUtils.show(context, "请输入密码");
                    return;
                }
                if (!cb_xy.isChecked()){
                    ToastUtils.show(context, "请同意服务协议");
                    return;
                }
                loginRequest();
                break;
            case R.id.tv_forget_pwd:
                // Opens the recovery screen without finishing this one.
                ActivityUtils.startNewActivity(context,ForgetPwdActivity.class);
                break;
        }
    }

    private void loginRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", username);
        params.put("password", password);

        mRequest.performRequest(Method.POST,RequestApi.getLoginUrl(context),params,new RequestListener3() {
            @Override
            public void onSuccess(int eventType, String responseInfo, String results, ResultInfo resultInfo) {
                // An empty result, or one that parses to null, leaves the user on this screen with
                // no message.
                if(!TextUtils.isEmpty(results)){
                    LoginEntity entity = GsonUtils.fromJson(results, LoginEntity.class);
                    // The null check skips saving and navigation if unbind has already cleared the
                    // checkbox before the response arrives.
                    if(entity!=null
                            &&cb_username!=null){
                        if(cb_username.isChecked()){
                            mPreferences.setPrefString(KeyList.PKEY_SAVE_USERNAME,username);
                        }else {
                            mPreferences.remove(KeyList.PKEY_SAVE_USERNAME);
                        }
                        // initView reads this flag on the next launch to restore the checkbox.
                        mPreferences.setPrefBoolean(KeyList.PKEY_IS_SAVE_USERNAME,cb_username.isChecked());
                        mPreferences.setPrefString(KeyList.PKEY_BBID,entity.getBusiness_id());
                        mPreferences.setPrefString(KeyList.PKEY_UID,entity.getUser_id());
                        mPreferences.setPrefString(KeyList.PKEY_LOGIN_TOKEN,entity.getAccess_token());
                        mPreferences.setPrefString(KeyList.PKEY_QRCODE,entity.getQrcode());
                        context.sendBroadcast(new Intent(KeyList.AKEY_LOGIN));
                        mPreferences.setPrefBoolean(KeyList.PKEY_LOGIN_SUCCESSFUL,true);
                        ActivityUtils.startNewActivity(context, MainActivity.class);
                        // Finishing the login screen here keeps it from being reached again by
                        // going back from MainActivity.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String error, ResultInfo errorInfo) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever this screen is paused, such as when MainActivity or the
        // recovery screen opens.
        KeyBoardUtils.closeKeybord(context);
    }
}
