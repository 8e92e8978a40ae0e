/*
 * Lets a user reset a password by giving a username, phone number, SMS code and the new password
 * typed twice. onCLick reads all five inputs on each tap and branches by view id. The get-code
 * path checks username and phone, starts vercodeTimer on tv_get_code and sends a GET for the code.
 * The submit path checks every field and that both passwords match, then POSTs the new password.
 * The timer is shared between the click handler and the code request's failure callback, which
 * stops it so the button can be tapped again.
 */
package com.landenix.business.login.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.landenix.business.utils.PhoneUtils;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.VerCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends CommonActivity {

    @Bind(R.id.cet_user_name)
    ClearEditText cet_user_name;
    @Bind(R.id.cet_phone)
    ClearEditText cet_phone;
    @Bind(R.id.cet_code)
    ClearEditText cet_code;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.cet_pwd)
    ClearEditText cet_pwd;
    @Bind(R.id.cet_new_pwd)
    ClearEditText cet_new_pwd;
    @Bind(R.id.tv_login)
    TextView tv_login;
    /**
     * Created in initView, so it is null until onCreateProxy has run.
     */
    VerCodeTimer vercodeTimer;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
        initView();
    }

    private void initView() {
        vercodeTimer=new VerCodeTimer(60000,1000,context);
        // Links the timer to tv_get_code, the same view the failure path makes clickable again.
        vercodeTimer.setClickView(tv_get_code);
    }

    @OnClick({R.id.tv_get_code,R.id.tv_login})
    void onCLick(View view){
        // All five fields are read before the branch, even though the get-code case uses only
        // username and phone.
        String userName=cet_user_name.getText().toString();
        String phone=cet_phone.getText().toString();
        String code=cet_code.getText().toString();
        String pwd=cet_pwd.getText().toString();
        String newPwd=cet_new_pwd.getText().toString();
        switch (view.getId()){
            case R.id.tv_get_code:
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.show(context,"请输入用户名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show(context,"请输入手机号");
                    return;
                }
                // The format check runs only after the empty check, so a blank phone gets the more
                // specific prompt.
                if(!PhoneUtils.validatePhoneNumber(phone)){
                    ToastUtils.show(context,"手机号输入有误，请重新输入");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked
                // while the request is in flight; the failure callback undoes this.
                vercodeTimer.start();
                requestCode(userName,phone);
                break;
            case R.id.tv_login:
                // The username and phone checks are repeated because the user may edit those
                // fields after asking for a code.
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.show(context,"请输入用户名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show(context,"请输入手机号");
                    return;
                }
                if(!PhoneUtils.validatePhoneNumber(phone)){
                    ToastUtils.show(context,"手机号输入有误，请重新输入");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.show(context,"请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(pwd)){
                    ToastUtils.show(context,"请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(newPwd)){
                    ToastUtils.show(context,"请再次输入新密码");
                    return;
                }
                // For example, "abc1" and "abc2" stop here with the mismatch toast and no request
                // is sent.
                if(!newPwd.equals(pwd)){
                    ToastUtils.show(context,"两次输入的密码不一致,请重新输入");
                    return;
                }
                // Only newPwd is passed on, since it equals pwd by this point.
                requestSK(userName,phone,code,newPwd);
                break;
        }
    }
    /**
     * usercode, phone and code go into the URL built by getFGPhoneUrl, while the new password
     * travels in the POST form body.
     */
    private void requestSK(String usercode,String phone,String code,String newpassword) {
        Map<String, String> form = new HashMap<>();
        form.put("newpassword", newpassword);
        mRequest.performRequest(Method.POST, RequestApi.getFGPhoneUrl(usercode,phone,code,context), form, new RequestListener3() {
            @Override
            public void onSuccess(int eventType, String responseInfo, String results, ResultInfo resultInfo) {

                ToastUtils.show(context,"密码找回成功");
                finish();
            }

            @Override
            public void onFailure(int errorType, String error, ResultInfo errorInfo) {

            }
        });
    }
    private void requestCode(String usercode,String phone) {
        mRequest.performRequest(Method.GET, RequestApi.getFGVerCodeUrl(usercode,phone,context), new RequestListener3() {
            @Override
            public void onSuccess(int eventType, String responseInfo, String results, ResultInfo resultInfo) {

                ToastUtils.show(context,"验证码已发送到手机，请查收");

            }

            @Override
            public void onFailure(int errorType, String error, ResultInfo errorInfo) {
                // The timer and view are changed through runOnUiThread, so this works whichever
                // thread delivers the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vercodeTimer.cancel();
                        // onFinish is called by hand after cancel so the timer's end-of-count
                        // handling runs at once; setClickable(true) then makes sure the button
                        // takes taps again.
                        vercodeTimer.onFinish();
                        tv_get_code.setClickable(true);
                    }
                });

            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus, including when finish() closes
        // it after success.
        KeyBoardUtils.closeKeybord(context);
    }
}
