/*
 * Manages the business's custom categories. It loads the list once, lets the user move rows up or
 * down, rename a row or add one through child screens, and on leaving by the header's left button
 * or the back key sends the whole list with each row's index as its sort value. The order of lists
 * is the only sort state kept, and a failed load closes the screen.
 */
package com.landenix.business.commodity.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.landenix.business.R;
import com.landenix.business.commodity.adapter.ManageCategoryAdapter;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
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

public class CategoryManageActivity extends CommonActivity {

    @Bind(R.id.tv_add_category)
    TextView tv_add_category;//增加分类
    @Bind(R.id.lv_list)
    ListView lv_list;
    @Bind(R.id.hv_head)
    HeadView hv_head;

    ManageCategoryAdapter adapter;
    /**
     * Shared with the adapter and changed only in place, so every move, add or rename shows after
     * notifyDataSetChanged.
     */
    List<CategoryMEntity> lists = new ArrayList<>();

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_category_manage);
        showLoadDialog();
        initView();
        request();
    }

    private void initView() {
        adapter = new ManageCategoryAdapter(context, lists);
        lv_list.setAdapter(adapter);

        // Moves the row one place up: in [A,B,C] moving C at 2 removes it to give [A,B], then
        // inserts at 1 to give [A,C,B].
        adapter.setOnMoveListener(new ManageCategoryAdapter.OnMoveListener() {
            @Override
            public void onUpListener(CategoryMEntity c, int position) {
                lists.remove(position);
                lists.add(position - 1, c);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownListener(CategoryMEntity c, int position) {
                // Moves the row one place down: in [A,B,C] moving A at 0 gives [B,A,C].
                lists.remove(position);
                lists.add(position + 1, c);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnEditListener(new ManageCategoryAdapter.OnEditListener() {
            @Override
            public void onEditListener(CategoryMEntity c, int position) {
                // Remembers the row so onActivityResult knows which entity to rename when the edit
                // screen returns.
                editPosition = position;
                Intent intent = new Intent(context, EditCategoryActivity.class);
                intent.putExtra("IKEY_EDIT_CATEGORY", c.getCcname());
                intent.putExtra("IKEY_EDIT_CATEGORY_ID", c.getCcid());
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_RQ_EDIT_CATEGORY);
            }
        });

        // Header back saves the order before the screen closes.
        hv_head.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPush();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves too, then the default handling runs as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            requestPush();
        return super.onKeyDown(keyCode, event);
    }

    private void requestPush() {
        // An empty list sends nothing.
        if (lists == null || lists.size() == 0)
            return;

        // Sort value equals the index, so [A,C,B] sends A 0, C 1 and B 2.
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setCust_cate_sort(i);
        }

        Map<String, String> params = new HashMap<>();
        String s = GsonUtils.toJson(lists);
        params.put("CustomCategoriesList", s);
        mRequest.performRequest(Method.POST, RequestApi.getSaveCategoriesSort(context), params, new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                // Only success gives feedback; a failed save is silent.
                ToastUtils.show(context, "分类排序成功");
            }

            @Override
            public void onFailure(int code, String data, ResultInfo errorInfo) {

            }
        });
    }

    private void request() {
        // An empty business id is passed into the URL builder when none is stored.
        String BIID = "";
        if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
            BIID = LoginState.getBbId(context);
        }
        mRequest.performRequest(Method.GET, RequestApi.getCategoryManage(context, BIID), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                dismissLoadDialog();
                // Rows are appended, not replaced, which holds because request() runs once from
                // onCreateProxy.
                if (TextUtils.isEmpty(results)) return;
                final List<CategoryMEntity> cList = GsonUtils.fromJson(results, new TypeToken<List<CategoryMEntity>>() {}.getType());
                if (cList != null && cList.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lists.addAll(cList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String data, ResultInfo errorInfo) {
                // Any load failure closes the screen.
                dismissLoadDialog();
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_add_category)
    void onClick() {
        startActivityForResult(new Intent(context, AddCategoryActivity.class), KeyList.IKEY_RQ_ADD_CATEGORY);
    }

    /**
     * -1 means no edit has been started, and the rename branch below is skipped.
     */
    private int editPosition = -1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras is ignored for both request codes.
        if (data == null || data.getExtras() == null) return;
        Bundle bundle = data.getExtras();
        if (requestCode == KeyList.IKEY_RQ_ADD_CATEGORY && resultCode == Activity.RESULT_OK) {
            // A new category goes to the end, so it takes the last sort value on the next save.
            CategoryMEntity c = (CategoryMEntity) bundle.getSerializable("IKEY_CATEGORY_NAME");
            if (c != null) {
                lists.add(c);
                adapter.notifyDataSetChanged();
            }
        }

        if (requestCode == KeyList.IKEY_RQ_EDIT_CATEGORY && resultCode == Activity.RESULT_OK && editPosition != -1) {
            // Only the name changes locally; the row keeps its id and position.
            lists.get(editPosition).setCcname(bundle.getString("IKEY_EDIT_CATEGORY_NAME"));
            adapter.notifyDataSetChanged();
        }
    }
}
