/*
 * Shows one category of goods as a paged, pull-to-refresh list, and lets each row be taken off or
 * put on shelf, edited, or have its stock changed. Subclasses pick the category through getType,
 * which is sent with every list request and also sets the adapter's mode. All loads go through
 * request, whose flag names the gesture to finish (0 refresh, 1 load more, -1 none), and whose
 * sxflag reloads every page seen so far in one call after a change. Responses post their three
 * counts as a CNumber event, and search and tab events received over EventBus restart the list
 * from page one.
 */
package com.landenix.business.commodity.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonFragment;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.CNumber;
import com.landenix.business.model.commodity.CommodityEntity;
import com.landenix.business.model.commodity.PCommodity;
import com.landenix.business.model.commodity.RFCNumber;
import com.landenix.business.model.commodity.SearchEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.tab.adapter.CommodityAdapter;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.GoodKCDialog;
import com.landenix.business.widget.LoadDialog;
import com.landenix.business.widget.PromptDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 商品管理
 */

public abstract class CommodityFragment extends CommonFragment {

    @Bind(R.id.trl_refresh)
    TwinklingRefreshLayout trl_refresh;
    @Bind(R.id.lv_list)
    ListView lv_list;
    CommodityAdapter adapter;
    LoadDialog dialog;
    /**
     * This is the last page requested, starting at 1; onLoadMore raises it before sending, and
     * errorHandle lowers it when a page fails or comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Search text sent with every list request; onSearchEventBus replaces it.
     */
    String likeName = "";
    /**
     * The adapter shares this list, so it is cleared and appended in place and then followed by
     * notifyDataSetChanged, never replaced.
     */
    List<CommodityEntity> commoditys = new ArrayList<>();
    PCommodity pCommodity;
    /**
     * Lets the first request skip the loading dialog for every type except 1; type 1 shows the
     * dialog on every request, because for it this flag never turns false.
     */
    boolean isFirst = true;
    private GoodKCDialog goodKCDialog;
    /**
     * The giid of the good that the stock dialog changes.
     */
    List<String> ids = new ArrayList<>();

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be set and initView must run before the first request, because request
        // uses dialog and adapter.
        setContentView(R.layout.fragment_sub_commodity);
        initView();
        dismissLoadDialog();
        // Flag -1 ends no gesture; pageNo is still 1, so the result replaces the list.
        request(-1, false);
    }

    private void initView() {
        dialog = new LoadDialog(context);
        // A dim amount of 0 leaves the screen behind the loading dialog undimmed.
        if (dialog.getWindow() != null)
            dialog.getWindow().setDimAmount(0f);
        // The two @Subscribe methods get events only from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Type 2 builds the adapter with its boolean argument true; every other type passes false.
        if (getType() == 2) {
            adapter = new CommodityAdapter(context, commoditys, true);
        } else {
            adapter = new CommodityAdapter(context, commoditys, false);
        }
        lv_list.setAdapter(adapter);
        trl_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so setList replaces the rows rather than appending.
                pageNo = 1;
                request(0, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNo is raised before the call and rolled back by errorHandle if that page
                // fails or is empty.
                pageNo++;
                request(1, false);
            }
        });
        adapter.setXjlistener(new CommodityAdapter.XjListener() {
            @Override
            public void xjListener(final int position) {
                String content;
                // An addedMark of "1" is read as currently on shelf, so the prompt offers to take
                // the good down; any other value offers to put it up.
                if ("1".equals(commoditys.get(position).getAddedMark())) {
                    content = "确定要下架该商品吗";
                } else {
                    content = "确定要上架该商品吗";
                }
                PromptDialog.create(context, null, content).okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestXj(position);
                    }
                }).show();
            }
        });
        adapter.setBjListener(new CommodityAdapter.BjListener() {
            @Override
            public void bjListener(final int position) {
                Bundle bundle = new Bundle();
                // The edit screen is told the tab's type and the giid of the tapped row.
                bundle.putInt("IKEY_COMMODITY_TYPE", getType());
                bundle.putString("IKEY_COMMODITY_GIID", commoditys.get(position).getGiid());
                ActivityUtils.startNewActivity(context, EditCommodityActivity.class, bundle);
            }
        });
        adapter.setJkcListener(new CommodityAdapter.JkcListener() {
            @Override
            public void jkcListener(final int position) {
                // Only the tapped row's giid is sent, so a stock change always touches one good
                // here.
                ids.clear();
                ids.add(commoditys.get(position).getGiid());
                goodKCDialog.show();
            }
        });
        // The dialog is built after the stock listener is set, but that listener runs only on a
        // later tap, by which time this field is assigned.
        goodKCDialog = new GoodKCDialog(context);
        goodKCDialog.setOnOkListener(new GoodKCDialog.OnOkListener() {
            @Override
            public void onOkListener(int number, View view) {
                requestKC(number);
            }
        });
    }

    /**
     * A count of 0 sends nothing.
     */
    private void requestKC(int num) {
        Map<String, String> map = new HashMap<>();
        if (num != 0) {
            // The giids go as a JSON array, e.g. one id gives a one-element array, and the count
            // goes as a decimal string.
            String strGsonIds = GsonUtils.toJson(ids);
            map.put("giids", strGsonIds);
            map.put("inventoryCount", num + "");
            mRequest.performRequest(Method.POST, RequestApi.getUpdateGoodsInventory(context), map, new RequestListener3() {
                @Override
                public void onFailure(int code, String data, ResultInfo errorInfo) {
                }

                @Override
                public void onSuccess(int code, String response, String results, ResultInfo data) {
                    ToastUtils.show(context, "商品修改库存成功");
                    ids.clear();
                    // A full reload with sxflag refetches every page loaded so far, so the new
                    // stock shows and the loaded rows are kept.
                    request(-1, true);
                }
            });
        }
    }

    private void requestXj(final int position) {
        // The mark is read before the call, so the toast reports the state the row had when
        // tapped, even after the list reloads.
        final String addedMark = commoditys.get(position).getAddedMark();
        mRequest.performRequest(Method.GET, RequestApi.getSoldOutUrl(commoditys.get(position).getGiid(), addedMark, context), new RequestListener3() {
            @Override
            public void onFailure(int code, String error, ResultInfo errorInfo) {
            }

            @Override
            public void onSuccess(int code, String response, String results, ResultInfo data) {
                // The toast and the reload are posted to the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(addedMark)) {
                            ToastUtils.show(context, "下架成功");
                        } else {
                            ToastUtils.show(context, "上架成功");
                        }
                        request(-1, true);
                    }
                });
            }
        });
    }

    /**
     * Loads one page of goods for getType(), filtered by likeName. With sxflag it asks for pages 1
     * to pageNo in one response instead; for example, pageNo 3 and pageSize 10 send page 1 with
     * size 30, so a reload after an edit keeps every loaded row.
     */
    private void request(final int flag, boolean sxflag) {
        String userId = LoginState.getUserId(context);
        String businessId = "";
        int requestPageNo = pageNo;
        int requestPageSize = pageSize;
        if (sxflag) {
            requestPageNo = 1;
            requestPageSize = pageNo * pageSize;
        }
        // The business id is sent only when LoginState holds one.
        if (!TextUtils.isEmpty(LoginState.getBbId(context)))
            businessId = LoginState.getBbId(context);
        if (!isFirst || getType() == 1) {
            dialog.show();
        } else {
            isFirst = false;
        }
        // This keeps the page actually sent, which is 1 for an sxflag reload even when pageNo is
        // larger, so setList replaces the list instead of appending.
        final int sentPageNo = requestPageNo;
        mRequest.performRequest(Method.GET, RequestApi.getProductUrl(userId, getType(),
                likeName, businessId, requestPageNo, requestPageSize, context), new RequestListener3() {
            @Override
            public void onFailure(int code, String error, final ResultInfo errorInfo) {
                LogManager.e("errorInfo=" + error);
                // The failure text is still parsed as a PCommodity; when it parses, its counts are
                // posted just as on success.
                PCommodity failureBody = GsonUtils.fromJson(error, PCommodity.class);
                if (failureBody != null) {
                    CNumber cNumber = new CNumber();
                    cNumber.setCsCount(failureBody.getSellCount());
                    cNumber.setSqCount(failureBody.getSellOutCount());
                    cNumber.setXjCount(failureBody.getSellDownCount());
                    EventBus.getDefault().post(cNumber);
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // When pageNo is 1, a failure empties the shown list before errorHandle
                        // runs.
                        if (pageNo == 1) {
                            if (adapter != null) {
                                commoditys.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Only a flag -1 load whose message is 没有更多 turns off mRequest's error
                        // toasts; every other failure turns them back on.
                        if (flag == -1 && errorInfo != null && "没有更多".equals(errorInfo.getMessage())) {
                            mRequest.setShowErrorToast(false);
                        } else {
                            mRequest.setShowErrorToast(true);
                        }
                        errorHandle(flag);
                    }
                });

            }

            @Override
            public void onSuccess(int code, String response, String results, ResultInfo data) {

                // The dialog closes on the UI thread; parsing goes on in the callback itself.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                // A null body or an empty goods list is handled like a failure, so a load-more
                // past the end rolls pageNo back and an empty first page empties the list.
                pCommodity = GsonUtils.fromJson(results, PCommodity.class);
                if (pCommodity == null) {
                    errorHandle(flag);
                } else {
                    CNumber cNumber = new CNumber();
                    cNumber.setCsCount(pCommodity.getSellCount());
                    cNumber.setSqCount(pCommodity.getSellOutCount());
                    cNumber.setXjCount(pCommodity.getSellDownCount());
                    EventBus.getDefault().post(cNumber);
                    final List<CommodityEntity> lists = pCommodity.getGoodsList();
                    if (lists == null || lists.isEmpty()) {
                        if (sentPageNo == 1) {
                            commoditys.clear();
                            adapter.notifyDataSetChanged();
                        }
                        errorHandle(flag);
                    } else {
                        // Non-empty pages are applied on the UI thread, with the page number that
                        // was sent.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setList(lists, flag, sentPageNo);
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Steps pageNo back by one but never below 1, then ends the gesture that flag names. For
     * example, a load-more moves pageNo to 3 and returns an empty page, so pageNo goes back to 2.
     * The step-back happens for every flag, not only for load more.
     */
    private void errorHandle(int flag) {
        if (pageNo > 1) pageNo--;
        if (trl_refresh != null) {
            if (flag == 0) {
                trl_refresh.finishRefreshing();
            } else if (flag == 1) {
                trl_refresh.finishLoadmore();
            }
        }
    }

    private void setList(List<CommodityEntity> lists, int flag, int sentPageNo) {
        // A result for page 1 replaces the rows and any later page appends them;
        // notifyDataSetChanged runs only while trl_refresh is still bound.
        if (sentPageNo == 1) {
            commoditys.clear();
        }
        commoditys.addAll(lists);
        if (trl_refresh != null) {
            if (flag == 0) {
                trl_refresh.finishRefreshing();
            } else if (flag == 1) {
                trl_refresh.finishLoadmore();
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSearchEventBus(SearchEntity data) {
        if (data != null) {
            // likeName is stored on every event, but the list reloads only when isSearch is true;
            // otherwise the new text takes effect on the next load.
            likeName = data.getLikeName();
            if (data.isSearch()) {
                pageNo = 1;
                request(-1, false);
                if (lv_list != null) {
                    // The list scrolls back to the top, because its rows are about to be replaced
                    // from page 1.
                    lv_list.setSelection(0);
                }
            }
        }
    }

    @Subscribe
    public void onSXEventBus(RFCNumber data) {
        // Turns the event into a type: with isCTab the position is the type itself; otherwise
        // positions 0 to 4 map to types 1, 2, 3, 0 and 4, so position 3 reloads type 0. An
        // unlisted position leaves type 0. Only the fragment whose getType matches restarts from
        // page 1.
        int type = 0;
        if (data.isCTab()) {
            type = data.getPosition();
        } else {
            switch (data.getPosition()) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 0;
                    break;
                case 4:
                    type = 4;
                    break;
            }
        }
        if (type == getType()) {
            pageNo = 1;
            request(-1, false);
            if (lv_list != null) {
                lv_list.setSelection(0);
            }
        }
    }

    /**
     * The category code is sent to the server and compared with tab events; it also decides the
     * adapter mode and the dialog rule.
     */
    public abstract int getType();

}
