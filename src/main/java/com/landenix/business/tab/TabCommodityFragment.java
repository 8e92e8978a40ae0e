/*
 * Hosts the commodity management tab: a search box, a manage popup and a pager of five commodity
 * list fragments linked to a sliding tab strip. It talks to the child lists through the default
 * EventBus. It posts SearchEntity queries and RFCNumber objects carrying a tab position, and it
 * receives CNumber counts to rewrite tab titles and the string "RefreshC" to re-post for the
 * current tab. initView reads the bound pager, tab strip and search box, so it must run after the
 * layout is set. It registers on the bus, and onDestroy unregisters.
 */
package com.landenix.business.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.landenix.business.R;
import com.landenix.business.TabAdapter;
import com.landenix.business.commodity.controller.AddCommodityActivity;
import com.landenix.business.commodity.controller.AllCFragment;
import com.landenix.business.commodity.controller.BatchManageActivity;
import com.landenix.business.commodity.controller.CategoryManageActivity;
import com.landenix.business.commodity.controller.CommodityFragment;
import com.landenix.business.commodity.controller.NotAuditedFragment;
import com.landenix.business.commodity.controller.SaleCFragment;
import com.landenix.business.commodity.controller.SearchCommodityActivity;
import com.landenix.business.commodity.controller.ShelvesCFragment;
import com.landenix.business.commodity.controller.SoldOutCFragment;
import com.landenix.business.model.commodity.CNumber;
import com.landenix.business.model.commodity.RFCNumber;
import com.landenix.business.model.commodity.SearchEntity;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.ManagePopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabCommodityFragment extends TabBaseFragment {

    @Bind(R.id.cet_search)
    ClearEditText cet_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.ctl_tab)
    SlidingTabLayout ctl_tab;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    CommodityFragment saleC;//出售中商品
    CommodityFragment soldOutC;//售罄商品
    CommodityFragment shelvesC;//已下架商品
    CommodityFragment allC;//全部商品
    CommodityFragment notAuditedC;//未审核商品

    TabAdapter mTabAdapter;

    ManagePopupWindow popupWindow;

    /**
     * Set true only at the end of initView, so refresh strings that arrive before the tabs and
     * pager are wired are ignored.
     */
    boolean isFlag = false;

    /**
     * Child fragments in tab order: positions 0 to 4 must line up with titles, and the popup
     * handlers rely on those positions (4 is the unaudited list).
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Initial titles: onReciverOrder overwrites the counts in the first three, and the last two
     * never change.
     */
    private final String[] titles = {
            "出售中(0)", "售罄(0)", "已下架(0)", "全部商品", "未审核"
    };

    @Override
    public void onCreateViewProxy(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses views from this layout, so it must run after setContentView.
        setContentView(R.layout.fragment_commodity);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);

        saleC = new SaleCFragment();
        fragments.add(saleC);
        soldOutC = new SoldOutCFragment();
        fragments.add(soldOutC);
        shelvesC = new ShelvesCFragment();
        fragments.add(shelvesC);
        allC = new AllCFragment();
        fragments.add(allC);
        notAuditedC = new NotAuditedFragment();
        fragments.add(notAuditedC);

        // The child fragment manager is used because the list fragments are nested inside this
        // one.
        mTabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        vp_pager.setAdapter(mTabAdapter);

        // The titles array length must equal the adapter's page count, which is five here.
        ctl_tab.setViewPager(vp_pager, titles);
        popupWindow = new ManagePopupWindow(context);

        popupWindow.setFlOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.startNewActivity(context, CategoryManageActivity.class);
            }
        });

        popupWindow.setPlOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Index 4 is the unaudited page, which gets only a toast. Any other tab opens
                // batch management with that tab index as the selected tab.
                if (ctl_tab.getCurrentTab() == 4) {
                    ToastUtils.show(context, "未审核商品不支持批量操作");
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(KeyList.IKEY_SELECT_TAB, ctl_tab.getCurrentTab());
                    ActivityUtils.startNewActivity(context, BatchManageActivity.class, mBundle);
                }
            }
        });

        popupWindow.setAddOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Adding needs a non-empty BbId from the login state; otherwise only a toast is
                // shown.
                if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(KeyList.IKEY_COMMODITY_TYPE, ctl_tab.getCurrentTab());
                    ActivityUtils.startNewActivity(context, AddCommodityActivity.class, mBundle);

                } else {
                    ToastUtils.show(context, "该账户不支持");
                }
            }
        });

        popupWindow.setCopyOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This uses the same BbId guard as add. The copy entry opens
                // SearchCommodityActivity with the current tab index as the commodity type.
                if (!TextUtils.isEmpty(LoginState.getBbId(context))) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt(KeyList.IKEY_COMMODITY_TYPE, ctl_tab.getCurrentTab());
                    ActivityUtils.startNewActivity(context, SearchCommodityActivity.class, mBundle);

                } else {
                    ToastUtils.show(context, "该账户不支持");
                }
            }
        });

        // Live search: every text change posts a SearchEntity with the current text but without
        // the search flag, unlike the button press handled in onClick.
        cet_search.setEditTextWatcher2(new ClearEditText.EditTextWatcher2() {

            @Override
            public void afterTextChanged(Editable s) {
                String likeName = cet_search.getText().toString();
                if (TextUtils.isEmpty(likeName)) {
                    likeName = "";
                }
                SearchEntity search = new SearchEntity();
                search.setLikeName(likeName);
                EventBus.getDefault().post(search);
            }
        });

        ctl_tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {

            }

            // Tapping the tab that is already selected posts RFCNumber for that position. A change
            // of selection is posted by the pager listener below.
            @Override
            public void onTabReselect(int position) {
                RFCNumber rfc = new RFCNumber(position);
                EventBus.getDefault().post(rfc);
            }
        });

        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change, whether by swipe or tab tap, posts RFCNumber for the new position;
            // for example, swiping to page 2 posts RFCNumber(2).
            @Override
            public void onPageSelected(int position) {
                RFCNumber rfc = new RFCNumber(position);
                EventBus.getDefault().post(rfc);
            }
        });

        isFlag = true;
    }

    /**
     * Explicit search hides the keyboard and posts a SearchEntity with the search flag set. The
     * add icon toggles the manage popup anchored to itself.
     */
    @OnClick({R.id.tv_search, R.id.iv_add})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_search:
                KeyBoardUtils.closeKeybord(context);
                String likeName = cet_search.getText().toString();
                if (TextUtils.isEmpty(likeName)) {
                    likeName = "";
                }
                SearchEntity search = new SearchEntity();
                search.setLikeName(likeName);
                search.setSearch(true);
                EventBus.getDefault().post(search);
                break;

            case R.id.iv_add:
                popupWindow.showOrDismiss(iv_add);
                break;

            default:
                break;
        }
    }

    /**
     * This undoes the register call made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setExtras(String extra) {

    }

    /**
     * 接收商品数量并更新标签标题
     */
    @Subscribe
    public void onReciverOrder(final CNumber info) {
        // Events can be delivered on the poster's thread, so the tab titles are changed on the UI
        // thread.
        context.runOnUiThread(new Runnable() {
            public void run() {

                // Only the first three tabs get counts; for example, a csCount of 12 gives
                // "出售中(12)".
                ctl_tab.getTitleView(0).setText("出售中(" + info.getCsCount() + ")");
                ctl_tab.getTitleView(1).setText("售罄(" + info.getSqCount() + ")");
                ctl_tab.getTitleView(2).setText("已下架(" + info.getXjCount() + ")");

            }
        });

    }

    @Subscribe
    public void onReFreshEventBus(String data) {

        // Acts only on "RefreshC", only after initView has finished and only while the tab strip
        // is still bound. It then re-posts RFCNumber for the currently selected tab.
        if ("RefreshC".equals(data) && isFlag && ctl_tab != null) {
            RFCNumber rfc = new RFCNumber(ctl_tab.getCurrentTab());
            EventBus.getDefault().post(rfc);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射清空 mChildFragmentManager
        try {
            // After detach, this sets the support Fragment's private child manager field to null
            // through reflection. If the field is absent or cannot be accessed, the exception is
            // rethrown unchecked and detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
