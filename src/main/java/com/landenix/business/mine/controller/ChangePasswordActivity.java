/*
 * Changes the logged-in user's password. onClick checks that the current password and both
 * new-password entries are filled and that the two new entries match; requestPwd then posts the
 * old and new password as a form to the change-password URL for the user id and closes the screen
 * on success.
 */
package com.landenix.business.mine.controller;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends CommonActivity {

    /**
     * cet_pwd holds the new password and cet_new_pwd its repeat; only cet_pwd's value is sent.
     */
    @Bind(R.id.cet_old_pwd)
    ClearEditText cet_old_pwd;
    @Bind(R.id.cet_pwd)
    ClearEditText cet_pwd;
    @Bind(R.id.cet_new_pwd)
    ClearEditText cet_new_pwd;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.change_pwd_activity);
    }

    private void requestPwd(String oldPwd, String pwd) {
        String uid = LoginState.getUserId(context);
        // Form keys password and newpassword carry the current and the new password.
        Map<String, String> form = new HashMap<>();
        form.put("password", oldPwd);
        form.put("newpassword", pwd);
        mRequest.performRequest(Method.POST, RequestApi.getChangePwd(uid, context), form, new RequestListener3() {
            @Override
            public void onSuccess(int statusCode, String message, String results, ResultInfo data) {
                ToastUtils.show(context, "修改密码成功");
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error, ResultInfo data) {

            }
        });
    }

    @OnClick(R.id.tv_ok)
    void onClick() {
        String oldPwd = cet_old_pwd.getText().toString();
        String pwd = cet_pwd.getText().toString();
        String newPwd = cet_new_pwd.getText().toString();
        // Checks run in field order and stop at the first failure, so only one toast appears; for
        // example, an empty current password together with mismatched new entries reports only the
        // empty current password.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(context, "请输入当前密码");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, "请输入新密码");
            return;
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, "请再次输入新密码");
            return;
        } else if (!newPwd.equals(pwd)) {
            ToastUtils.show(context, "两次输入的密码不一致,请重新输入");
            return;
        }
        requestPwd(oldPwd, pwd);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(context);
    }
}
