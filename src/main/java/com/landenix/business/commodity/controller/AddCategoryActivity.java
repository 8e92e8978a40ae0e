/*
 * Screen for creating a product category. Tapping the header's right text reads the typed name and
 * POSTs it together with an owner id. On a parsed success response, it returns the created
 * CategoryMEntity to the caller and closes.
 */
package com.landenix.business.commodity.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.CategoryMEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.HeadView;

import java.util.HashMap;
import java.util.Map;

public class AddCategoryActivity extends CommonActivity {

    @Bind(R.id.hv_head)
    HeadView headView;

    @Bind(R.id.cet_category)
    ClearEditText cet_category;

    /**
     * Optional owner id passed in by the caller; when present, it takes priority over the
     * logged-in id in request.
     */
    String biid;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_category);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            biid = extras.getString("IKEY_COMMODITY_BIID");
        }

        headView.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = cet_category.getText().toString();
                // An empty name only triggers a toast asking for a category name; no request is
                // sent.
                if (TextUtils.isEmpty(category)) {
                    ToastUtils.show(context, "请输入分类名称");
                } else {
                    request(category);
                }
            }
        });
    }


    private void request(String category) {

        Map<String, String> map = new HashMap<>();
        // Resolves BIID by precedence: it starts as "", becomes the login id if that is non-empty,
        // and is then overridden by the intent's biid if that is non-empty. For example, a login
        // id A and an extra B send B, and with no extra they send A.
        String BIID = "";
        if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
            BIID = LoginState.getBbId(context);
        }
        if (!TextUtils.isEmpty(biid)) {
            BIID = biid;
        }
        map.put("BIID", BIID);
        map.put("CCName", category);
        mRequest.performRequest(Method.POST, RequestApi.getAddCategories(context), map, new RequestListener3() {
            @Override
            public void onSuccess(int requestCode, String url, String results, ResultInfo resultInfo) {
                // The activity closes only when the body is non-empty and parses to a non-null
                // CategoryMEntity. Otherwise it stays open with no message.
                if (!TextUtils.isEmpty(results)) {
                    CategoryMEntity c = GsonUtils.fromJson(results, CategoryMEntity.class);
                    if (c != null) {
                        ToastUtils.show(context, "添加分类成功");
                        Intent intent = new Intent();
                        // The caller reads the created category from the IKEY_CATEGORY_NAME extra
                        // with RESULT_OK.
                        intent.putExtra("IKEY_CATEGORY_NAME", c);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg, ResultInfo resultInfo) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, including when it finishes after a
        // successful add.
        KeyBoardUtils.closeKeybord(this);
    }
}
