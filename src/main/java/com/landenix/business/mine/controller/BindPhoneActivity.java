/*
 * Lets the logged-in user bind a phone number with an SMS verification code. The input is
 * prefilled from the launching intent's phone extra, and the user code extra is sent with each
 * code request. Tapping get-code validates the number, starts a 60 second countdown on the button
 * and requests a code; a failed request cancels the countdown so the button can be tapped again.
 * Tapping bind validates both fields, sends them with the user id, and on success returns the
 * bound number to the caller through setResult before finishing.
 */
package com.landenix.business.mine.controller;

import android.content.Intent;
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
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.utils.PhoneUtils;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.VerCodeTimer;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends CommonActivity {

    @Bind(R.id.cet_phone)
    ClearEditText cet_phone;
    @Bind(R.id.cet_code)
    ClearEditText cet_code;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * Created in initView and attached to tv_get_code; the code-request failure path cancels it
     * and makes that view clickable again.
     */
    VerCodeTimer vercodeTimer;
    /**
     * Both come from intent extras and stay null when none were passed; userCode goes unchanged
     * into the verification code URL.
     */
    String phone;
    String userCode;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(KeyList.IKEY_PHONE);
            userCode = bundle.getString(KeyList.IKEY_USER_CODE);
        }
        if (!TextUtils.isEmpty(phone)) {
            cet_phone.setText(phone);
            // Places the cursor after the last digit of the prefilled number.
            cet_phone.setSelection(cet_phone.length());
        }
        // 60000 ms in total with a tick every 1000 ms, that is 60 ticks.
        vercodeTimer = new VerCodeTimer(60000, 1000, context);
        vercodeTimer.setClickView(tv_get_code);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_bind})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                String tel = cet_phone.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.show(context, "请输入手机号");
                    break;
                } else if (!PhoneUtils.validatePhoneNumber(tel)) {
                    ToastUtils.show(context, "手机号输入有误，请重新输入");
                    break;
                }
                // The countdown starts before the request is sent, so the button is timed out
                // while the request is pending; onFailure undoes this.
                vercodeTimer.start();
                requestCode(tel);
                break;
            case R.id.tv_bind://绑定
                // This local hides the phone field, so the number sent is what is typed now, not
                // the prefilled extra.
                String phone = cet_phone.getText().toString();
                String code = cet_code.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "请输入手机号");
                    break;
                } else if (!PhoneUtils.validatePhoneNumber(phone)) {
                    ToastUtils.show(context, "手机号输入有误，请重新输入");
                    break;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(context, "请输入验证码");
                    break;
                }
                // The code is only checked for emptiness here, so bind can be tapped without ever
                // having requested a code.
                requestBD(phone, code);
                break;
        }
    }

    private void requestBD(String phone, String code) {
        String uid = LoginState.getUserId(context);
        // uid, phone and code all travel in a GET URL that RequestApi builds.
        mRequest.performRequest(Method.GET, RequestApi.getUpPhoneUrl(uid, phone, code, context), new RequestListener3() {
            @Override
            public void onSuccess(int statusCode, String message, String results, ResultInfo data) {
                ToastUtils.show(context, "手机号绑定成功");
                Intent intent = new Intent();
                // The returned number is read from the input at success time, not from the phone
                // argument.
                intent.putExtra(KeyList.IKEY_PHONE_NUMBER, cet_phone.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error, ResultInfo data) {

            }
        });
    }

    private void requestCode(String phone) {
        mRequest.performRequest(Method.GET, RequestApi.getVerCodeUrl(phone, userCode, context), new RequestListener3() {
            @Override
            public void onSuccess(int statusCode, String message, String results, ResultInfo data) {
                ToastUtils.show(context, "验证码已发送到手机，请查收");
            }

            @Override
            public void onFailure(int statusCode, String error, ResultInfo data) {
                // Timer and view changes are posted to the UI thread before tv_get_code is
                // touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancel stops the ticks, and onFinish is then called directly to run the
                        // timer's end-of-countdown handling at once; setClickable makes sure the
                        // button accepts taps again.
                        vercodeTimer.cancel();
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
        // Hides the soft keyboard each time the screen leaves the foreground.
        KeyBoardUtils.closeKeybord(context);
    }
}
