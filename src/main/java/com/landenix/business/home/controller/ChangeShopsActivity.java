/*
 * Screen that lists the shops the logged-in user can switch to and returns the chosen one to the
 * caller. On create, it inflates the layout, wires the adapter to shopsList, shows the loading
 * dialog and requests the list by user id. A successful response is parsed into a BiEntity whose
 * result entries are appended to shopsList before the adapter is refreshed. Tapping any shop sets
 * RESULT_OK with that shop's biid under KeyList.IKEY_CHANGE_SHOPS_RESULT and finishes.
 */
package com.landenix.business.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.home.adapter.ChangeShopsAdapter;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.home.BiEntity;
import com.landenix.business.model.home.ShopsEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改切换店铺
 */
public class ChangeShopsActivity extends CommonActivity{
    @Bind(R.id.elv_list)
    ExpandableListView elv_list;

    /**
     * Holds the most recently parsed response.
     */
    BiEntity biEntity;
    /**
     * The adapter holds this same list, so it is only ever added to and never reassigned.
     */
    List<ShopsEntity> shopsList = new ArrayList<>();
    ChangeShopsAdapter changeShopsAdapter;
    /**
     * initView runs before request so the adapter exists when the success callback calls
     * notifyDataSetChanged.
     */
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_shops);
        initView();
        showLoadDialog();
        request();
    }

    private void request() {
        String uid = LoginState.getUserId(context);
        mRequest.performRequest(Method.GET, RequestApi.getBmsByUidy(context, uid), new RequestListener3() {
            @Override
            public void onSuccess(int requestCode, String response, String data, ResultInfo resultInfo) {
                // The dialog is closed first so it also closes when the data is empty or cannot be
                // parsed.
                dismissLoadDialog();
                if (!TextUtils.isEmpty(data) ) {
                    biEntity = GsonUtils.fromJson(data, BiEntity.class);
                    if (biEntity != null){
                        List<ShopsEntity> shopsEntityList = biEntity.getResult();
                        // A null or empty result leaves the list unchanged and skips the refresh.
                        if (shopsEntityList != null && shopsEntityList.size() != 0){
                            // Entries are appended, not replaced, so each successful response adds
                            // to the list.
                            shopsList.addAll(shopsEntityList);
                            changeShopsAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void onFailure(int stateCode, String data, ResultInfo resultInfo) {
               // On failure only the dialog is closed, and the list keeps whatever it held.
               dismissLoadDialog();
            }
        });
    }

    private void initView() {
        changeShopsAdapter = new ChangeShopsAdapter(context,shopsList);
        elv_list.setAdapter(changeShopsAdapter);
        changeShopsAdapter.setOnClickName(new ChangeShopsAdapter.OnClickName() {
            @Override
            public void setOnClickName(ShopsEntity shopsEntity) {
                Intent intent = new Intent();
                // Only the tapped shop's biid is returned, whether it came from a group row or a
                // child row.
                intent.putExtra(KeyList.IKEY_CHANGE_SHOPS_RESULT,shopsEntity.getBiid());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
