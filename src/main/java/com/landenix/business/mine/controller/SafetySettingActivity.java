/*
 * Shows the user's phone number, taken from the user-info JSON stored in preferences. It opens the
 * change-password screen, or the bind-phone screen with the current phone and user code. When the
 * bind-phone screen returns OK, the new number is shown.
 */
package com.landenix.business.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.mine.UserInfo;
import com.landenix.business.utils.KeyList;

/**
 * 安全设置
 */
public class SafetySettingActivity extends CommonActivity {

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Both stay null when no user info is stored.
     */
    String phone;
    String userCode;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_safety_setting);
        UserInfo userInfo = GsonUtils.fromJson(mPreferences.getPrefString(KeyList.PKEY_USER_INFO), UserInfo.class);
        // A null userInfo is handled by leaving phone and userCode unset.
        if (userInfo != null) {
            phone = userInfo.getUser_telphone();
            userCode = userInfo.getUser_code();
        }
        tv_phone.setText(StringUtils.getValue(phone));
    }

    @OnClick({R.id.tv_change_pwd, R.id.ll_bind_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                //修改密码
                ActivityUtils.startNewActivity(context, ChangePasswordActivity.class);
                break;
            case R.id.ll_bind_phone:
                //绑定手机
                Intent intent = new Intent(context, BindPhoneActivity.class);
                intent.putExtra(KeyList.IKEY_PHONE, phone);
                intent.putExtra(KeyList.IKEY_USER_CODE, userCode);
                // This request code is the one onActivityResult checks before reading the new
                // number.
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_RQ_PHONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind leaves the phone unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == KeyList.IKEY_RQ_PHONE) {
            // The new number is read under IKEY_PHONE_NUMBER, not under the IKEY_PHONE key it was
            // sent with. It replaces phone, so the next bind screen receives it.
            phone = data.getStringExtra(KeyList.IKEY_PHONE_NUMBER);
            tv_phone.setText(phone);
        }
    }
}
