/*
 * Shows the logged-in merchant's shop details. onCreateProxy sets the layout, shows a loading
 * dialog and requests the business info for the user id. The JSON result is parsed into a BIInfo,
 * and its logo, name, address, number and board name are written to the views on the UI thread.
 * Both success and failure dismiss the loading dialog.
 */
package com.landenix.business.mine.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.mine.BIInfo;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.ImageLoaderUtils;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.RoundImageView;

/**
 * 店铺信息
 */
public class ShopsInfoActivity extends CommonActivity {

    @Bind(R.id.iv_logo)
    RoundImageView iv_logo;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_shops_name)
    TextView tv_shops_name;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_code)
    TextView tv_code;

    /**
     * Stays null until a non-empty response parses; the Runnable that fills the views reads it
     * from here.
     */
    BIInfo biInfo;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shops_info);
        // The dialog is shown before the request so it covers the wait; each callback dismisses
        // it.
        showLoadDialog();
        request();
    }

    private void request() {
        String uid = LoginState.getUserId(context);
        mRequest.performRequest(Method.GET, RequestApi.getBusInfo(uid, context), new RequestListener3() {
            @Override
            public void onSuccess(int statusCode, String message, String results, ResultInfo data) {
                dismissLoadDialog();
                // An empty result, or a parse that yields null, leaves the views as laid out, with
                // the dialog already dismissed.
                if (!TextUtils.isEmpty(results)) {
                    biInfo = GsonUtils.fromJson(results, BIInfo.class);
                    if (biInfo != null) {
                        // View updates are posted to the UI thread, while dismissLoadDialog above
                        // is called straight from the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The logo path from the response is appended to the image host
                                // prefix, and R.mipmap.ic_shops is passed as the default image.
                                ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + biInfo.getBilogo(),
                                        R.mipmap.ic_shops, iv_logo);
                                tv_shops_name.setText(StringUtils.getValue(biInfo.getBiname()));
                                tv_address.setText(StringUtils.getValue(biInfo.getAdress()));
                                // tv_id shows the bnum field and tv_code shows the boardname
                                // field, so the view names do not match the data fields.
                                tv_id.setText(StringUtils.getValue(biInfo.getBnum()));
                                tv_code.setText(StringUtils.getValue(biInfo.getBoardname()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error, ResultInfo data) {
                dismissLoadDialog();
            }
        });
    }
}
