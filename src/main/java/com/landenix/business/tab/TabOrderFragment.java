/*
 * Hosts four order lists in a pager under a sliding tab strip and keeps their titles and refresh
 * signals in step through EventBus. Page changes, tab reselection and two String messages each
 * post an RFONumber carrying a tab index. Incoming OrderNumber events rewrite the counts in the
 * first three titles. The fragment registers with EventBus at the start of initView and
 * unregisters in onDestroy.
 */
package com.landenix.business.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.landenix.business.R;
import com.landenix.business.TabAdapter;
import com.landenix.business.model.order.OrderNumber;
import com.landenix.business.model.order.RFONumber;
import com.landenix.business.order.controller.AfterSaleFragment;
import com.landenix.business.order.controller.CompletedOrderFragment;
import com.landenix.business.order.controller.OrderFragment;
import com.landenix.business.order.controller.OrderSearchActivity;
import com.landenix.business.order.controller.ShipOrderFragment;
import com.landenix.business.order.controller.ShippedOrderFragment;
import com.landenix.business.utils.KeyList;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单Fragment
 */

public class TabOrderFragment extends TabBaseFragment {

    @Bind(R.id.stl_tab)
    SlidingTabLayout stl_tab;
    @Bind(R.id.vp_order_pager)
    ViewPager vp_order_pager;
    TabAdapter mTabAdapter;
    /**
     * Positions in this list are the pager indexes: 0 awaiting shipment, 1 after-sales, 2 shipped,
     * 3 completed. They match the order of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    OrderFragment shipO, afterSaleO, shipped, completedO;

    /**
     * Starting labels show zero counts. The fourth tab never gets a count.
     */
    private String[] titles = {"待发货(0)", "售后中(0)", "已发货(0)", "已完成"};

    /**
     * Becomes true only after initView has wired up the pager and tabs. Until then, "RefreshOrder"
     * messages are ignored.
     */
    boolean isFlag = false;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_order);
        initView();
    }

    private void initView() {

        // EventBus throws if the same object registers twice, so initView must run once for each
        // onDestroy that unregisters.
        EventBus.getDefault().register(this);

        shipO = new ShipOrderFragment();
        fragments.add(shipO);
        afterSaleO = new AfterSaleFragment();
        fragments.add(afterSaleO);
        shipped = new ShippedOrderFragment();
        fragments.add(shipped);
        completedO = new CompletedOrderFragment();
        fragments.add(completedO);
        mTabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        vp_order_pager.setAdapter(mTabAdapter);
        // The four titles line up with the four fragments by index.
        stl_tab.setViewPager(vp_order_pager, titles);
        stl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            // Reselecting the current tab posts its index again, so tapping the shipped tab while
            // it is open posts RFONumber(2).
            @Override
            public void onTabReselect(int position) {
                RFONumber rfo = new RFONumber(position);
                EventBus.getDefault().post(rfo);
            }
        });
        vp_order_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every page change, whether from a swipe or a tab tap, posts the new page's index.
            @Override
            public void onPageSelected(int position) {
                RFONumber rfo = new RFONumber(position);
                EventBus.getDefault().post(rfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        isFlag = true;

    }

    // 搜索
    // 扫描
    @OnClick({R.id.cet_search, R.id.tv_search, R.id.iv_sao})
    void onClick(View v) {

        // Both search views open the same search screen. Scanning only shows a toast.
        switch (v.getId()) {
            case R.id.cet_search:
            case R.id.tv_search:
                // 搜索
                ActivityUtils.startNewActivity(context, OrderSearchActivity.class);
                break;
            case R.id.iv_sao:
                // 扫描
                ToastUtils.show(context, "暂未开放");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the order scan request with RESULT_OK is handled, and the code is shown as a toast.
        if (requestCode == KeyList.IKEY_ORDER_SCANNING_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            ToastUtils.show(context, "扫码结果=" + bundle.getString(KeyList.IKEY_ORDER_SCAN_CODE));
        }
    }

    @Override
    public void setExtras(String extra) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onReciverOrder(final OrderNumber info) { //用于订单数量的接收

        // EventBus delivers on the posting thread by default, so title updates are moved to the UI
        // thread. For example, a dfcount of 3 gives "待发货(3)".
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stl_tab.getTitleView(0).setText("待发货(" + info.getDfcount() + ")");
                stl_tab.getTitleView(1).setText("售后中(" + info.getShcount() + ")");
                stl_tab.getTitleView(2).setText("已发货(" + info.getYfcount() + ")");
            }
        });
    }

    @Subscribe   //确认发货或刷新时通知当前订单页刷新
    public void onQRFEventBus(String message) {
        // Any String posted to EventBus reaches this method, and only the two messages below cause
        // the current tab index to be reposted.
        if ("确认发货".equals(message)) { //用于各Fragment刷新自己的数据源
            LogManager.e("stl_tab.getCurrentTab()--->" + stl_tab.getCurrentTab());
            RFONumber rfo = new RFONumber(stl_tab.getCurrentTab());
            EventBus.getDefault().post(rfo);
        }

        // Unlike the confirm-shipment message, this one waits for initView to finish via isFlag.
        if ("RefreshOrder".equals(message) && isFlag) {
            RFONumber rfo = new RFONumber(stl_tab.getCurrentTab());
            EventBus.getDefault().post(rfo);
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空mChildFragmentManager
        try {
            // Clears the support Fragment's private mChildFragmentManager by reflection after
            // detach, so getChildFragmentManager builds a new one when the fragment is attached
            // again.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field cannot be found or set, detaching crashes with a RuntimeException
            // rather than going on.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
