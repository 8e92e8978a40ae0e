/*
 * Shows the home tab: shop name, day and month turnover, daily order and scan sums, a grid of
 * entries that open web pages, and a scrolling strip of roll items. request fetches the home data
 * using the user id and BbId and parses it into homeEntity. It then hands the data to updateUi on
 * the UI thread, which fills the texts, rebuilds the scroller and refills the grid. The same
 * request runs again after a shop change result or a "RefreshHome" event. isRefresh links these
 * reloads to when the scroller is started in onStart.
 */
package com.landenix.business.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.common.WebActivity;
import com.landenix.business.home.controller.ChangeShopsActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.home.AdEntity;
import com.landenix.business.model.home.HomeEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.tab.adapter.HomeAdapter;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.LimitScrollerView;
import com.landenix.business.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabHomeFragment extends TabBaseFragment {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_day_money)
    TextView tv_day_money;
    @Bind(R.id.tv_month_money)
    TextView tv_month_money;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_people_number)
    TextView tv_people_number;
    @Bind(R.id.mgv_grid)
    MyGridView mgv_grid;
    @Bind(R.id.lsv_scroller)
    LimitScrollerView lsv_scroller;
    HomeEntity homeEntity;
    HomeAdapter adapter;
    /**
     * This list is shared with HomeAdapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<HomeEntity.DataCountBean> mMoreData = new ArrayList<>();
    /**
     * Read only once, in initView, so a later token change is not seen until the view is created
     * again.
     */
    String token;
    MyLimitScrollAdapter scrollAdapter;
    /**
     * 是否已刷新完成（控制滚动条是否开始滚动）
     */
    boolean isRefresh = true;


    @Override
    public void onCreateViewProxy(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        initView();
        request();

    }

    private void initView() {
        EventBus.getDefault().register(this);
        token = mPreferences.getPrefString(KeyList.PKEY_LOGIN_TOKEN, "");
        mgv_grid.setFocusable(false);

        adapter = new HomeAdapter(context, mMoreData);
        mgv_grid.setAdapter(adapter);
        mgv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Entries whose content source is null or empty show a toast instead of opening a
                // page.
                if (TextUtils.isEmpty(mMoreData.get(position).getContentSrc())) {
                    ToastUtils.show(context, "暂未开放");
                } else {
                    String BIID = "";
                    if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
                        BIID = LoginState.getBbId(context);
                    }
                    Intent mIntent = new Intent(context, WebActivity.class);
                    // The URL is built by appending query text; for example, source "/a", token
                    // "t" and an empty BbId give "/a?current_login_access_token=t&BIID=".
                    mIntent.putExtra("web_url", mMoreData.get(position).getContentSrc() + "?current_login_access_token=" + token + "&BIID=" + BIID);
                    startActivity(mIntent);
                }
            }

        });

        lsv_scroller.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                // A roll item opens only when it has a non-empty link. The object is cast to
                // AdEntity, which matches the tag set in MyLimitScrollAdapter.getView.
                if (!TextUtils.isEmpty(((AdEntity) obj).getRollSrc())) {
                    String BIID = "";
                    if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
                        BIID = LoginState.getBbId(context);
                    }
                    Intent mIntent = new Intent(context, WebActivity.class);
                    mIntent.putExtra("web_url", ((AdEntity) obj).getRollSrc() + "?current_login_access_token=" + token + "&BIID=" + BIID);
                    startActivity(mIntent);
                }
            }
        });
    }

    private void request() {
        String uid = LoginState.getUserId(context);
        String BIID = "";
        if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
            BIID = LoginState.getBbId(context);
        }

        // Both callbacks switch to the UI thread before touching any views.
        mRequest.performRequest(Method.GET,
                RequestApi.getTabHomeUrl(uid, BIID, context), new RequestListener3() {

                    @Override
                    public void onSuccess(int code, String response, String results, ResultInfo result) {
                        // Empty results, or a parse that returns null, leave the screen unchanged.
                        if (!TextUtils.isEmpty(results)) {
                            homeEntity = GsonUtils.fromJson(results, HomeEntity.class);
                            if (homeEntity != null) {
                                context.runOnUiThread(new Runnable() {
                                    public void run() {
                                        updateUi();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, ResultInfo result) {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                // A failed reload started with isRefresh false still sets
                                // isRefresh back to true and restarts the scroller, so a later
                                // onStart can start it again.
                                if (!isRefresh && lsv_scroller != null) {
                                    isRefresh = true;
                                    lsv_scroller.startScroll();
                                }
                            }
                        });
                    }
                });
    }

    private void updateUi() {
        // Turnover values go through FormatData.format2. The two counts are joined to "" so that
        // setText receives a string rather than an int resource id.
        tv_name.setText(StringUtils.getValue(homeEntity.getBiname()));
        tv_day_money.setText(FormatData.format2(homeEntity.getDayTurnover()));
        tv_month_money.setText(FormatData.format2(homeEntity.getMouthTurnover()));
        tv_order_number.setText("" + homeEntity.getDayOrderSum());
        tv_people_number.setText("" + homeEntity.getDayScanSum());

        List<AdEntity> adList = homeEntity.getTextList();
        // The scroller is set up again and given a new adapter on every update. With no roll
        // items, the adapter's list stays null and getCount returns 0.
        lsv_scroller.initLimitView();
        scrollAdapter = new MyLimitScrollAdapter();

        if (adList != null && adList.size() > 0) {

            scrollAdapter.setDatas(adList);
        }

        lsv_scroller.setDataAdapter(scrollAdapter);
        lsv_scroller.startScroll();
        // Marks the reload as finished so that onStart may restart scrolling.
        isRefresh = true;

        // The grid data is replaced, padded to a multiple of three, and then the adapter is
        // notified.
        mMoreData.clear();
        mMoreData.addAll(homeEntity.getDataCount());
        setMoreData();
        adapter.notifyDataSetChanged();
    }

    class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter {
        private List<AdEntity> datas;

        public void setDatas(List<AdEntity> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View getView(int index) {
            // A new item view is inflated on each call; views are not reused.
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.limit_scroller_item, null, false);
            TextView tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            AdEntity data = datas.get(index);
            // The tag carries the AdEntity, which the roll click handler casts back.
            itemView.setTag(data);

            tv_type.setText(StringUtils.getValue(data.getRollType()));
            tv_title.setText(StringUtils.getValue(data.getRollText()));
            return itemView;
        }

    }

    @Override
    public void setExtras(String extra) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Scrolling is cancelled while the fragment is stopped; onStart may resume it.
        if (lsv_scroller != null) {
            lsv_scroller.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not restarted while a reload is pending; updateUi or a failed request restarts it
        // instead.
        if (lsv_scroller != null && isRefresh) {
            lsv_scroller.startScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view is no longer bound. The scroller is
        // destroyed before the fragment unregisters from the bus.
        if (lsv_scroller != null) {
            lsv_scroller.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the shop picker and waits for its result under IKEY_CHANGE_SHOPS_CODE.
     */
    @OnClick({R.id.tv_qh_shops})
    void onClick() {
        Intent mIntent = new Intent(context, ChangeShopsActivity.class);
        startActivityForResult(mIntent, KeyList.IKEY_CHANGE_SHOPS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a shop change is confirmed, the id under IKEY_CHANGE_SHOPS_RESULT is stored as
        // PKEY_BBID and the home data is loaded again. isRefresh becomes false, so onStart leaves
        // the scroller alone until that reload ends.
        if (requestCode == KeyList.IKEY_CHANGE_SHOPS_CODE && resultCode == Activity.RESULT_OK) {
            isRefresh = false;
            Bundle mBundle = data.getExtras();
            mPreferences.setPrefString(KeyList.PKEY_BBID, mBundle.getString(KeyList.IKEY_CHANGE_SHOPS_RESULT));
            request();
        }
    }

    @Subscribe
    public void onRefreshEventBus(String data) {

        // Only the "RefreshHome" string triggers a reload here; other strings posted on the bus
        // are ignored.
        if ("RefreshHome".equals(data)) {
            isRefresh = false;
            request();
        }
    }

    /**
     * 根据Grid Item的多少设置空Item数据
     */
    private void setMoreData() {
        // Pads the grid to full rows of three. With 4 items, 4 % 3 = 1, so 2 blank beans are added
        // to make 6. Zero items, or a multiple of three, add nothing.
        if (mMoreData.size() > 0 && mMoreData.size() % 3 != 0) {
            int blanks = 3 - mMoreData.size() % 3;
            for (int i = 0; i < blanks; i++) {
                mMoreData.add(new HomeEntity.DataCountBean());
            }
        }
    }
}
