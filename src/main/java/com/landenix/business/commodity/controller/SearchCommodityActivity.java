/*
 * Searches the user's goods by keyword so one can be copied into a new commodity. A tap on the
 * search button posts the trimmed-free text with the logged-in user id, parses the reply into
 * FindGoods and shows its list through a fresh adapter. Tapping a row opens AddCommodityActivity
 * in copy mode for that row's giid, passing on the commodity type received in the intent extras.
 * Row positions are looked up in the same goods list the adapter was built from.
 */
package com.landenix.business.commodity.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.commodity.adapter.FindGoodsAdapter;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.FindGoods;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.LoginState;
import com.landenix.business.utils.TextViewStyleUtil;
import com.landenix.business.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCommodityActivity extends CommonActivity {
    @Bind(R.id.cet_search)
    ClearEditText cet_search;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.lv_list)
    ListView lv_list;
    /**
     * Holds the last parsed search reply; stays unchanged when parsing returns null.
     */
    FindGoods findGoods;
    /**
     * Starts empty and is replaced by reference on each successful search rather than filled in
     * place.
     */
    List<FindGoods.GoodsCopyFindListBean> goods = new ArrayList<>();
    FindGoodsAdapter adapter;
    int type;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_commodity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, and type also stays 0 when there are
            // no extras at all.
            type = bundle.getInt("IKEY_COMMODITY_TYPE");
        }
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Marks the new screen as a copy of an existing item, identified by the giid
                // below.
                bundle.putBoolean("IKEY_IS_COPY_GOODS",true);
                bundle.putInt("IKEY_COMMODITY_TYPE", type);
                bundle.putString("IKEY_COMMODITY_GIID",goods.get(position).getGiid());
                ActivityUtils.startNewActivity(context, AddCommodityActivity.class, bundle);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // TextUtils.isEmpty checks only length, so a keyword of two spaces has length 2
                // and is still sent.
                if (TextUtils.isEmpty(cet_search.getText().toString())) {
                    ToastUtils.show(context, "请输入搜索关键词");
                } else {
                    // The keyboard is hidden before the request so the loading dialog and results
                    // are not covered.
                    KeyBoardUtils.closeKeybord(context);
                    request(cet_search.getText().toString());
                }
                break;
        }
    }

    private void request(final String search) {
        Map<String, String> map = new HashMap<>();
        String userId = LoginState.getUserId(context);
        map.put("userId", userId);
        map.put("likeName", search);
        showLoadDialog();
        // The keyword is posted as likeName together with userId.
        mRequest.performRequest(Method.POST, RequestApi.getGoodsCopyFind(context), map, new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                // The loading dialog is dismissed on both success and failure, so it cannot stay
                // on screen after a reply.
                dismissLoadDialog();
                tv_content.setVisibility(View.VISIBLE);
                // The header is shown before the reply is parsed, so it appears even when parsing
                // yields null; the keyword is wrapped in curly quotes and those quote characters
                // are passed along with R.color.main.
                TextViewStyleUtil.setOrderSearchStyle(context, tv_content, "搜索\u201C" + search + "\u201D相关的商品", "\u201C", "\u201D", R.color.main);
                findGoods = GsonUtils.fromJson(results,FindGoods.class);
                // On a null parse the previous list and adapter stay on screen.
                if (findGoods!=null) {
                    goods = findGoods.getGoodsCopyFindList();
                    // Each search builds a new adapter instead of appending, so the list shows
                    // only the latest results, an empty list when nothing matched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new FindGoodsAdapter(context, goods);
                            lv_list.setAdapter(adapter);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error, ResultInfo errorInfo) {
                 // A failed search leaves the header, list and goods as they were and shows no
                 // message.
                 dismissLoadDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        // Closing the keyboard here keeps it from staying open once the screen is left.
        super.onPause();
        KeyBoardUtils.closeKeybord(context);
    }
}
