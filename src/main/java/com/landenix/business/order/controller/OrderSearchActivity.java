/*
 * Searches orders by keyword. The search button checks that the field is not empty, closes the
 * keyboard and sends a GET with the keyword, user id and biid. A successful reply shows a heading
 * quoting the keyword and fills the list with a new OrderAdapter built from the parsed results.
 */
package com.landenix.business.order.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.tab.adapter.OrderAdapter;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.LoginState;
import com.landenix.business.utils.TextViewStyleUtil;
import com.landenix.business.widget.ClearEditText;

import java.util.List;

public class OrderSearchActivity extends CommonActivity {
    @Bind(R.id.cet_search)
    ClearEditText cet_search;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.lv_list)
    ListView lv_list;
    OrderAdapter adapter;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_search);
    }

    @OnClick({R.id.iv_back,R.id.tv_search})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty keyword stops here with a toast, so no request is sent.
                if(TextUtils.isEmpty(cet_search.getText().toString())){
                    ToastUtils.show(context,"请输入搜索关键词");
                    return;
                }
                KeyBoardUtils.closeKeybord(context);
                // The text is read again unchanged, so a field holding only spaces passes the
                // empty check and is searched as is.
                request(cet_search.getText().toString());
                break;
        }
    }

    /**根据关键词搜索订单*/
    private void request(final String search){
        String uid= LoginState.getUserId(context);
        String biid="";
        // biid is passed on as an empty string when no value is stored.
        if(!TextUtils.isEmpty(LoginState.getBbId(context))){
            biid=LoginState.getBbId(context);
        }

        mRequest.performRequest(Method.GET, RequestApi.getOrderSearchUrl(search,uid,biid,context), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                tv_content.setVisibility(View.VISIBLE);

                // The heading puts the keyword between curly quotes and passes those two quote
                // marks along with R.color.main. For example, searching 123 gives 搜索“123”相关的订单.
                TextViewStyleUtil.setOrderSearchStyle(context,tv_content,"搜索“"+search+"”相关的订单","“","”",R.color.main);

                // Each search builds a new adapter. A null or empty result shows an empty list.
                final List<OrderEntity> lists= GsonUtils.fromJson(results, new TypeToken<List<OrderEntity>>(){}.getType());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter=new OrderAdapter(context,lists);
                        lv_list.setAdapter(adapter);
                    }
                });
            }

            @Override
            public void onFailure(int code, String error, ResultInfo errorInfo) {

            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is also closed whenever the screen pauses, for example when leaving it.
        KeyBoardUtils.closeKeybord(context);
    }
}
