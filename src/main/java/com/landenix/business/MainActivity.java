/*
 * Builds the main screen as four fragment tabs held in a FragmentTabHost. onCreateProxy sets the
 * layout, builds the tabs in initViews and then picks a tab from the launching intent. onNewIntent
 * reuses changeTab, so a later intent can switch tabs as well. Switching to any of the first three
 * tabs posts a refresh string on the default EventBus.
 */
package com.landenix.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.landenix.business.common.CommonFragmentActivity;
import com.landenix.business.model.TabInfo;
import com.landenix.business.tab.TabCommodityFragment;
import com.landenix.business.tab.TabHomeFragment;
import com.landenix.business.tab.TabMineFragment;
import com.landenix.business.tab.TabOrderFragment;
import com.landenix.business.utils.KeyList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 主页面
 */
public class MainActivity extends CommonFragmentActivity {

    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Blanks the fragment state that the support library keeps under this key in the bundle;
        // the tabs are then set up by initViews below.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        setContentView(R.layout.activity_main);

        initViews();
        changeTab(getIntent());
    }

    public void initViews() {

        final List<TabInfo> mInfos = new ArrayList<>();
        mInfos.add(new TabInfo(TabHomeFragment.class, R.drawable.tab_home_selector, "店铺"));
        mInfos.add(new TabInfo(TabOrderFragment.class, R.drawable.tab_order_selector, "订单"));
        mInfos.add(new TabInfo(TabCommodityFragment.class, R.drawable.tab_commodity_selector, "商品"));
        mInfos.add(new TabInfo(TabMineFragment.class, R.drawable.tab_mine_selector, "我的"));
        // setup must run before any addTab call; each tab's fragment is shown in the tab_content
        // container.
        mTabHost.setup(context, getSupportFragmentManager(), R.id.tab_content);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (TabInfo info : mInfos) {
            TabHost.TabSpec tabSpec = mTabHost
                    .newTabSpec(info.getTitle())
                    .setIndicator(
                            getTabItemView(info.getIconRes(), info.getTitle()));
            // Each tab's tag is its title, which onTabChanged compares against. The order of
            // addTab sets the indices that changeTab uses: 0 is TabHomeFragment and 3 is
            // TabMineFragment.
            mTabHost.addTab(tabSpec, info.getContent(), null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // The string compared here is the title passed to newTabSpec, so renaming a tab
                // title needs the same change here. The fourth tab posts no event.
                if ("店铺".equals(s)) {
                    EventBus.getDefault().post("RefreshHome");
                } else if ("订单".equals(s)) {
                    EventBus.getDefault().post("RefreshOrder");
                } else if ("商品".equals(s)) {
                    EventBus.getDefault().post("RefreshC");
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        changeTab(intent);
    }


    /**
     * Reads the tab index as a decimal string extra. A null intent or a missing or empty extra
     * leaves the current tab as it is, and text such as "abc" is caught and only logged.
     */
    public void changeTab(Intent intent) {
        if (intent != null) {
            String index = intent.getStringExtra(KeyList.IKEY_TAB_INDEX);
            if (!TextUtils.isEmpty(index)) {
                try {
                    int tabIndex = Integer.parseInt(index);
                    mTabHost.setCurrentTab(tabIndex);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    View getTabItemView(int resIcon, String title) {
        View item = getLayoutInflater().inflate(R.layout.tab_item, null, false);
        ImageView icon = (ImageView) item.findViewById(R.id.iv_tab_icon);
        icon.setImageResource(resIcon);
        TextView text = (TextView) item.findViewById(R.id.iv_tab_text);
        text.setText(title);
        // With an empty title the icon is cleared and the label is hidden, so the tab item shows
        // nothing.
        if (TextUtils.isEmpty(title)) {
            icon.setImageDrawable(null);
            text.setVisibility(View.GONE);
        }
        return item;
    }

}
