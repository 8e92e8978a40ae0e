/*
 * Renames a goods category. The old name and the category id arrive in the intent extras and fill
 * the input. The header's right text submits the field, and a successful POST returns the new name
 * as the activity result and closes the screen.
 */
package com.landenix.business.commodity.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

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
import com.landenix.business.widget.HeadView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 编辑分类名称
 */

public class EditCategoryActivity extends CommonActivity {
    @Bind(R.id.hv_head)
    HeadView headView;
    @Bind(R.id.cet_category)
    ClearEditText cet_category;
    String categoryOldName;
    String categoryName;
    String ccid;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_category);
        initView();
    }

    private void initView() {
        // Without extras, or without a category id, request sends nothing, so tapping the header
        // neither saves nor closes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryOldName = bundle.getString("IKEY_EDIT_CATEGORY");
            ccid = bundle.getString("IKEY_EDIT_CATEGORY_ID");
            if (!TextUtils.isEmpty(categoryOldName)) {
                cet_category.setText(categoryOldName);
                // The cursor goes after the old name, so typing continues at its end.
                cet_category.setSelection(categoryOldName.length());
            }
        }
        headView.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryName = cet_category.getText().toString();
                // An empty field shows a prompt and sends nothing.
                if (TextUtils.isEmpty(categoryName)) {
                    ToastUtils.show(context, "请输入分类名称");
                } else {
                    request(categoryName);
                }
            }
        });
    }

    private void request(String name) {
        // The body carries the category id, the business id from LoginState and the new name under
        // the keys CCID, BIID and CCName.
        if (!TextUtils.isEmpty(ccid)) {
            Map<String, String> map = new HashMap<>();
            map.put("CCID", ccid);
            String bbId = LoginState.getBbId(context);
            map.put("BIID", bbId);
            map.put("CCName", name);
            mRequest.performRequest(Method.POST, RequestApi.getUpdateName(context), map, new RequestListener3() {
                @Override
                public void onFailure(int code, String data, ResultInfo errorInfo) {
                }

                @Override
                public void onSuccess(int code, String response, String results, ResultInfo data) {
                    ToastUtils.show(context, "分类名称修改成功");
                    Intent intent = new Intent();
                    // Returns the name that was sent, whatever the field holds by now.
                    intent.putExtra("IKEY_EDIT_CATEGORY_NAME", name);
                    // The caller reads the new name from IKEY_EDIT_CATEGORY_NAME when the result
                    // is RESULT_OK; a failed request leaves the screen open.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is closed on every pause, so it doesn't stay open when the user leaves this
        // screen.
        KeyBoardUtils.closeKeybord(this);
    }
}
