/*
 * Batch operations on the goods of one status tab: the screen loads that tab's goods, lets the
 * user tick rows or tick all, then puts the ticked goods on or off sale, sets their stock, or
 * sends them to a category picker. The tab index from the intent sets the title, which buttons
 * show and goodsStatus, and request() sends that status, so initView must run first. Selection is
 * held twice, as the select flag on each CommodityEntity for the adapter and as ids, the giid
 * strings sent to the server; the row and select-all listeners keep both in step. After a
 * successful change ids is cleared, the list reloaded and an RFCNumber for the tab posted on
 * EventBus.
 */
package com.landenix.business.commodity.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.commodity.adapter.BatchCommodityAdapter;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.CommodityEntity;
import com.landenix.business.model.commodity.PCommodity;
import com.landenix.business.model.commodity.RFCNumber;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.GoodKCDialog;
import com.landenix.business.widget.HeadView;
import com.landenix.business.widget.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/* 批量管理 */
public class BatchManageActivity extends CommonActivity {
    
    @Bind(R.id.hv_head)
    HeadView hv_head;
    @Bind(R.id.lv_list)
    ListView lv_list;//list列表
    @Bind(R.id.cb_all)
    CheckBox cb_all;//全选
    @Bind(R.id.tv_sj)
    TextView tv_sj;//上架
    @Bind(R.id.tv_xj)
    TextView tv_xj;//下架
    @Bind(R.id.tv_gkc)//改库存
    TextView tv_gkc;

    BatchCommodityAdapter adapter;
    /**
     * Backing list handed to the adapter; it is only changed in place (clear, addAll) so the
     * adapter keeps seeing the same list.
     */
    List<CommodityEntity> lists = new ArrayList<>();
    PCommodity pCommodity;
    /**
     * giid of each ticked row, serialized as a JSON array for every batch request and checked for
     * emptiness before any button acts.
     */
    List<String> ids = new ArrayList<>();

    /**
     * Stays 0 when the intent has no extras, which gives the on-sale setup below.
     */
    int tab;//从哪个tab而来
    int goodsStatus;//如果是全部的是0,出售中是1，售罄是2，已下架是3
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_manage);
        // initView sets goodsStatus, which request() reads, so it must come before the request.
        initView();
        showLoadDialog();
        request();
    }

    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            tab = (int) bundle.get("IKEY_SELECT_TAB");

        // Tab index and server status differ: tab 0 sends status 1, tab 1 sends 2, tab 2 sends 3
        // and tab 3 sends 0. An unknown tab leaves the title unset and goodsStatus 0.
        switch (tab) {
            case 0://出售中
                hv_head.setTitle("商品批量操作-出售中");
                tv_sj.setVisibility(View.GONE);
                tv_xj.setVisibility(View.VISIBLE);
                goodsStatus = 1;
                break;
            case 1://售罄
                hv_head.setTitle("商品批量操作-售罄");
                tv_sj.setVisibility(View.GONE);
                tv_xj.setVisibility(View.VISIBLE);
                // tv_gkc is made visible only here; the other tabs leave it as the layout declares
                // it.
                tv_gkc.setVisibility(View.VISIBLE);
                goodsStatus = 2;
                break;
            case 2://已下架
                hv_head.setTitle("商品批量操作-已下架");
                tv_sj.setVisibility(View.VISIBLE);
                tv_xj.setVisibility(View.GONE);
                goodsStatus = 3;
                break;
            case 3://全部商品
                hv_head.setTitle("商品批量操作-全部商品");
                tv_sj.setVisibility(View.VISIBLE);
                tv_xj.setVisibility(View.VISIBLE);
                goodsStatus = 0;
                break;
            default:
                break;
        }

        // The stock dialog is built once and reused; its OK passes the entered number straight to
        // requestKC.
        goodKCDialog = new GoodKCDialog(context);
        goodKCDialog.setOnOkListener(new GoodKCDialog.OnOkListener() {
            @Override
            public void onOkListener(int number, View v) {
                requestKC(number);
            }
        });

        adapter = new BatchCommodityAdapter(context, lists);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the row and mirrors it in ids: tapping an unticked row with giid g1 sets
                // its flag and adds g1, and a second tap clears the flag and removes g1.
                boolean selected = lists.get(position).isSelect();
                lists.get(position).setSelect(!selected);
                if (!selected) ids.add(lists.get(position).getGiid());
                else ids.remove(lists.get(position).getGiid());
                adapter.notifyDataSetChanged();
            }
        });
        // Ticking all sets every flag and adds each giid not yet in ids; unticking clears every
        // flag and removes each giid.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (CommodityEntity c : lists) {
                    c.setSelect(isChecked);
                    if (isChecked) {
                        // The contains check keeps ids free of duplicates when some rows were
                        // already ticked one by one.
                        if (!ids.contains(c.getGiid())) ids.add(c.getGiid());
                    } else ids.remove(c.getGiid());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the goods for goodsStatus. businessId falls back to "" when no business id is stored,
     * so the key is always present.
     */
    private void request() {
        Map<String, String> map = new HashMap<>();
        String uid = LoginState.getUserId(context);
        map.put("userId", uid);
        map.put("goodsStatus", "" + goodsStatus);
        String businessId = "";
        if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
            businessId = LoginState.getBbId(context);
        }
        map.put("businessId", businessId);
        mRequest.performRequest(Method.POST, RequestApi.getBatchManage(context), map, new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, final String results, ResultInfo info) {
                dismissLoadDialog();
                pCommodity = GsonUtils.fromJson(results, PCommodity.class);
                final List<CommodityEntity> goodsList = pCommodity.getGoodsList();
                // An absent goodsList leaves the current rows on screen; an empty one clears them,
                // as the "没有更多" failure below does. List changes are posted to the UI thread
                // because the adapter is touched there.
                if (goodsList != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            lists.clear();
                            lists.addAll(goodsList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String data, final ResultInfo errorInfo) {
                // Only the "没有更多" message empties the list; any other failure only closes the
                // loading dialog and leaves the rows shown.
                dismissLoadDialog();
                context.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (errorInfo != null && "没有更多".equals(errorInfo.getMessage())) {
                            if (adapter != null) {
                                lists.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KeyList.IKEY_SELECT_CATEGORY && resultCode == Activity.RESULT_OK) {
            ids.clear();
            request();
        }
    }

    @OnClick({R.id.tv_category, R.id.tv_xj, R.id.tv_sj, R.id.tv_gkc})
    void onClick(View view) {
        // This guard covers all four buttons, so the category picker also needs at least one
        // ticked good.
        if (ids == null || ids.size() == 0) {
            ToastUtils.show(context, "您还未选择商品");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_category:
                Intent intent = new Intent(context, SelectCategoryActivity.class);
                // ids goes to the picker as a JSON array string, for example ["g1","g2"].
                String s = GsonUtils.toJson(ids);
                intent.putExtra("IKEY_COMMODITY_ID_LIST", s);
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_SELECT_CATEGORY);
                break;
            case R.id.tv_xj://下架
                // The request runs only from the dialog's OK; dismissing it changes nothing.
                PromptDialog.create(context, null, "确定要下架该商品吗").okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestSXJ("1");
                    }
                }).show();
                break;
            case R.id.tv_sj://上架
                PromptDialog.create(context, null, "确定要上架该商品吗").okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestSXJ("0");
                    }
                }).show();
                break;
            case R.id.tv_gkc:
                goodKCDialog.show();
                break;
        }
    }

    /**
     * addedMark "1" takes the selected goods off sale and "0" puts them on sale, matching the
     * toasts below.
     */
    private void requestSXJ(final String addedMark) {
        // The server receives ids as a JSON array string under giids and the mark under AddedMark.
        Map<String, String> map = new HashMap<>();
        String s = GsonUtils.toJson(ids);
        map.put("giids", s);
        map.put("AddedMark", addedMark);
        mRequest.performRequest(Method.POST, RequestApi.getBatchManageSoldOut(context), map, new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                if ("1".equals(addedMark)) {
                    ToastUtils.show(context, "商品下架成功");
                } else {
                    ToastUtils.show(context, "商品上架成功");
                }
                // Clearing ids before the reload keeps stale giids from riding along with the next
                // batch, and the event tells other listeners which tab changed.
                ids.clear();
                request();
                RFCNumber rfc = new RFCNumber(tab);
                EventBus.getDefault().post(rfc);
            }

            @Override
            public void onFailure(int code, String data, ResultInfo errorInfo) {
            }
        });
    }

    private GoodKCDialog goodKCDialog;
    /**
     * A count of 0 sends nothing, so confirming the dialog with 0 has no effect; any other count
     * is sent as text, 25 becoming "25", with the ticked giids.
     */
    private void requestKC(int inventoryCount) {
        Map<String, String> map = new HashMap<>();
        if (inventoryCount != 0) {
            String s = GsonUtils.toJson(ids);
            map.put("giids", s);
            map.put("inventoryCount", "" + inventoryCount);
            mRequest.performRequest(Method.POST, RequestApi.getUpdateGoodsInventory(context), map, new RequestListener3() {
                @Override
                public void onSuccess(int code, String response, String results, ResultInfo info) {
                    ToastUtils.show(context, "商品修改库存成功");
                    // Same follow-up as a sale change: clear the selection, reload and post the
                    // tab's RFCNumber.
                    ids.clear();
                    request();
                    RFCNumber rfc = new RFCNumber(tab);
                    EventBus.getDefault().post(rfc);
                }

                @Override
                public void onFailure(int code, String data, ResultInfo errorInfo) {
                }
            });
        }
    }
}
