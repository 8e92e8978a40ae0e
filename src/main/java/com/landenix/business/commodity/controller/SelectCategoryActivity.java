/*
 * Shows a business's categories so the user can pick one, either returning it to the caller or,
 * when goods ids were passed in, first moving those goods into it on the server. onCreateProxy
 * reads the extras and wires the list in initView before the GET request fills it, and the
 * category passed in is matched by name once the list arrives. Picking a row makes it the only
 * selected entry and the current category; the header's right text confirms. Adding a category
 * opens AddCategoryActivity and appends its result to the list.
 */
package com.landenix.business.commodity.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.landenix.business.R;
import com.landenix.business.commodity.adapter.CategoryAdapter;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.CategoryEntity;
import com.landenix.business.model.commodity.CategoryMEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCategoryActivity extends CommonActivity {
    @Bind(R.id.hv_head)
    HeadView hv_head;//标题
    @Bind(R.id.lv_list)
    ListView lv_list;
    /**
     * Shared with the adapter and changed in place followed by notifyDataSetChanged, so
     * reassigning it would detach it from what the list shows.
     */
    List<CategoryEntity> lists = new ArrayList<>();
    CategoryAdapter adapter;
    /**
     * A non-empty value switches confirmation from simply returning the category to the batch move
     * in requestFL.
     */
    String ids;
    /**
     * When set, overrides the logged-in business id for loading categories and is passed on to
     * AddCategoryActivity.
     */
    String biid;
    CategoryEntity category;

    @Override
    public void onCreateProxy(Bundle bundle) {
        setContentView(R.layout.activity_select_category);
        initView();
        // The dialog is shown before the request and dismissed in both of its callbacks.
        showLoadDialog();
        request();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category = (CategoryEntity) extras.getSerializable("IKEY_CATEGORY");
            ids = extras.getString("IKEY_COMMODITY_ID_LIST");
            biid = extras.getString("IKEY_COMMODITY_BIID");
        }
        // From here on category is non-null, which the confirm handler and the name matching after
        // loading rely on.
        if (category == null) {
            category = new CategoryEntity();
        }
        adapter = new CategoryAdapter(context, lists);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry becomes the current category, and the loop below clears every
                // other entry's flag so only that row stays selected.
                category = lists.get(position);
                for (int i = 0; i < lists.size(); i++) {
                    if (i == position) {
                        lists.get(i).setSelect(true);
                    } else {
                        lists.get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        hv_head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation requires a category with a non-empty ccid; otherwise a toast asks
                // the user to choose one.
                if (TextUtils.isEmpty(category.getCcid())) {
                    ToastUtils.show(context, "请选择一个分类");
                } else {
                    if (!TextUtils.isEmpty(ids)) {
                        requestFL(category.getCcid());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("IKEY_CATEGORY", category);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void request() {
        // Precedence is extra biid, then logged-in id, then empty; with login "B1" and extra "B2"
        // the request uses "B2".
        String BIID = "";
        if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
            BIID = LoginState.getBbId(context);
        }
        if (!TextUtils.isEmpty(biid)) {
            BIID = biid;
        }
        mRequest.performRequest(Method.GET, RequestApi.getCategoryManage(context, BIID), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                dismissLoadDialog();
              // Empty results or an empty parsed list leave the list empty, with the dialog
              // already dismissed.
              if (!TextUtils.isEmpty(results)) {
                  final List<CategoryEntity> cList = GsonUtils.fromJson(results, new TypeToken<List<CategoryEntity>>() {
                  }.getType());
                  if (cList != null && cList.size() != 0) {
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // Entries are appended, not replaced; this request runs once, from
                              // onCreateProxy.
                              lists.addAll(cList);
                              for (CategoryEntity c : lists) {
                                  // Matching is by name, so every entry whose name equals the
                                  // passed-in category's is marked selected and category ends up
                                  // as the last such entry.
                                  if (c.getCcname().equals(category.getCcname())) {
                                      c.setSelect(true);
                                      category = c;
                                  } else {
                                      c.setSelect(false);
                                  }
                              }
                              adapter.notifyDataSetChanged();
                          }
                      });
                  }
              }
            }

            @Override
            public void onFailure(int code, String data, ResultInfo errorInfo) {
                // A failed load closes the screen, since there is nothing to pick from.
                dismissLoadDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    private void requestFL(String CCID) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ids)) {
            map.put("giids", ids);
            // The goods ids are posted as giids with the chosen CCID.
            map.put("CCID", CCID);
            mRequest.performRequest(Method.POST, RequestApi.getBatchManageSort(context), map, new RequestListener3() {
                @Override
                public void onSuccess(int code, String response, String results, ResultInfo info) {
                    // On success the chosen category is returned to the caller, just as on the
                    // direct path without ids.
                    ToastUtils.show(context, "修改分类成功");
                    Intent intent = new Intent();
                    intent.putExtra("IKEY_CATEGORY", category);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(int code, String data, ResultInfo errorInfo) {

                }
            });
        }
    }

    @OnClick(R.id.tv_add_category)
    void onClick() {
        // The request code lets onActivityResult recognise the reply from AddCategoryActivity.
        startActivityForResult(new Intent(context, AddCategoryActivity.class).putExtra("IKEY_COMMODITY_BIID", biid), KeyList.IKEY_RQ_ADD_CATEGORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request adds an entry; a cancelled add changes nothing.
        if (requestCode == KeyList.IKEY_RQ_ADD_CATEGORY && resultCode == Activity.RESULT_OK) {
            // The new category's name and id are copied into a CategoryEntity and appended
            // unselected, so the current choice is kept.
            CategoryMEntity cm = (CategoryMEntity) data.getExtras().getSerializable("IKEY_CATEGORY_NAME");
            CategoryEntity c = new CategoryEntity();
            c.setCcname(cm.getCcname());
            c.setCcid(cm.getCcid());
            lists.add(c);
            adapter.notifyDataSetChanged();
        }
    }
}
