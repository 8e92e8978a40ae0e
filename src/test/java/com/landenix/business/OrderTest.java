/*
 * Drives the 订单 tab of the main screen under AppRun. setUp only makes a fresh AppRun; login
 * happens in orderTab, which switches the tab host to index 1 and waits for the first status
 * count. The tests then work the status lists, the search screen, the order detail and the scan
 * screen. Rows are built straight from each list's adapter, so buyers and openRow reach every item
 * without laying out the list. Order changes made through run.elsewhere reach the app only on a
 * refresh or when the tab is shown again, and the backend's statuses are read to prove what a tap
 * saved.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.order.adapter.DetailCommodityAdapter;
import com.landenix.business.order.controller.OrderDetailActivity;
import com.landenix.business.order.controller.OrderScanCodeActivity;
import com.landenix.business.order.controller.OrderSearchActivity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.tab.TabOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 6, order jobs: the status lists, search, detail, marking shipped and the scan screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * New per test. Logging in is left to orderTab so the scan test can deny the camera before the
     * app starts.
     */
    private AppRun run;
    /**
     * Set by orderTab, so it stays null in any test that does not call it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Logs in and opens the 订单 tab, waiting for the first counts. */
    private TabOrderFragment orderTab() {
        main = run.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The tagged fragment appears after the tab switch. Waiting for 待发货(3) then ensures the
        // counts have been loaded.
        run.until(() -> main.getSupportFragmentManager().findFragmentByTag("订单") != null);
        TabOrderFragment tab = (TabOrderFragment) main.getSupportFragmentManager().findFragmentByTag("订单");
        run.until(() -> titles(tab).get(0).equals("待发货(3)"));
        return tab;
    }

    private static List<String> titles(TabOrderFragment tab) {
        // One text per status title, in strip order. A title without a count shows just its name,
        // e.g. 已完成.
        return AppRun.texts(tab.getView().findViewById(R.id.stl_tab), new ArrayList<String>());
    }

    private static View page(TabOrderFragment tab, int position) {
        // Looks the page up by the tag FragmentPagerAdapter gives its fragments,
        // "android:switcher:<pager id>:<position>". The lookup finds nothing until the pager has
        // created that page.
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order_pager + ":" + position).getView();
    }

    private static ListView list(TabOrderFragment tab, int position) {
        return (ListView) page(tab, position).findViewById(R.id.lv_list);
    }

    /** The buyer line of each row in the list. */
    private static List<String> buyers(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row is made fresh from the adapter with no view to reuse, so every item is read,
        // including those off screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_username)).getText().toString());
        }
        return out;
    }

    /** Taps the order row at the given position and waits for its detail. */
    private OrderDetailActivity openRow(ListView list, int position) {
        run.click(list.getAdapter().getView(position, null, list));
        OrderDetailActivity detail = run.until(OrderDetailActivity.class);
        // Waiting for the order number ensures the detail's data has arrived before any field is
        // read.
        run.until(() -> text(detail, R.id.tv_order_code).length() > 0);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statusTabsListPageAndCountTheOrdersAndReloadWhenShown() throws Exception {
        TabOrderFragment tab = orderTab();
        assertEquals(Arrays.asList("待发货(3)", "售后中(1)", "已发货(1)", "已完成"), titles(tab));
        assertEquals(Arrays.asList("用户：陈先生", "用户：王小明", "用户：李娜"), buyers(list(tab, 0)));
        List<String> first = AppRun.texts(list(tab, 0).getAdapter().getView(0, null, list(tab, 0)), new ArrayList<String>());
        // The first pending row is a dine-in order. It shows its type, status, table, first goods
        // line with spec and quantity, item count and amount.
        assertTrue(first.containsAll(Arrays.asList("餐饮订单", "待发货", "桌号：A08", "手工老酸奶", "规格:原味", "x2", "共4件商品", "27")));

        // Pulled down after an order was shipped elsewhere: the page and the counts follow.
        run.elsewhere(RequestApi.getOrderToel("LD2024000002", run.app), null);
        // The order shipped elsewhere stays listed until this pull-down, which also refreshes the
        // counts: pending goes from 3 to 2 and shipped from 1 to 2.
        AppRun.drag(page(tab, 0), 100);
        run.until(() -> buyers(list(tab, 0)).size() == 2);
        assertEquals(Arrays.asList("待发货(2)", "售后中(1)", "已发货(2)", "已完成"), titles(tab));

        SlidingTabLayout strip = (SlidingTabLayout) tab.getView().findViewById(R.id.stl_tab);
        // Tapping the title at position 2 shows the 已发货 page, which loads two orders.
        run.click(strip.getTitleView(2));
        run.until(() -> buyers(list(tab, 2)).equals(Arrays.asList("用户：李娜", "用户：周杰")));
        // Lets the page's requests finish, so the scroll and pull-up below act on the loaded list.
        run.settle();
        list(tab, 2).scrollListBy(1000);    // to the end of the list, then pulled up
        AppRun.drag(page(tab, 2), -100);
        // The pull-up asks for a next page that is empty. A 没有更多！ toast appears and the two rows
        // stay.
        run.until(() -> "没有更多！".equals(AppRun.toast()));
        assertEquals(2, list(tab, 2).getAdapter().getCount());

        // Coming back to the 订单 tab reloads the page in front.
        run.elsewhere(RequestApi.getOrderTowl("LD2024000001", "YT100", "YTO", run.app), null);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Leaving the tab and coming back reloads the page in front: 已发货 grows to three orders and
        // the pending count drops to 1.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(1);
        run.until(() -> buyers(list(tab, 2)).size() == 3);
        assertEquals("待发货(1)", titles(tab).get(0));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsByGoodsAndOrderNumber() {
        TabOrderFragment tab = orderTab();
        // Tapping the tab's search box opens a separate search screen instead of searching in
        // place.
        run.click(tab.getView().findViewById(R.id.cet_search));
        OrderSearchActivity search = run.until(OrderSearchActivity.class);
        TextView keyword = (TextView) search.findViewById(R.id.cet_search);
        ListView list = (ListView) search.findViewById(R.id.lv_list);
        run.click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词", AppRun.toast());
        // After an empty keyword, the result heading stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_content).getVisibility());

        keyword.setText("可乐");
        run.click(search.findViewById(R.id.tv_search));
        // The list has no adapter until the first search answers, so the wait checks for one
        // first.
        run.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("搜索“可乐”相关的订单", text(search, R.id.tv_content));
        assertEquals(Arrays.asList("用户：陈先生", "用户：李娜"), buyers(list));
        keyword.setText("榴莲披萨");     // nothing matches: the old rows go
        run.click(search.findViewById(R.id.tv_search));
        run.until(() -> list.getAdapter().getCount() == 0);
        assertEquals("搜索“榴莲披萨”相关的订单", text(search, R.id.tv_content));

        // An order number matches exactly one order, whose detail opens from the search list.
        keyword.setText("LD2024000005");
        run.click(search.findViewById(R.id.tv_search));
        run.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("订单号：LD2024000005", text(openRow(list, 0), R.id.tv_order_code));
    }

    @Test
    public void detailShowsTheOrderAndTheActionsForItsType() {
        TabOrderFragment tab = orderTab();
        // Row 1 of the pending list is a delivery order. Its detail shows the consignee, address,
        // goods line, fees, payment and the 确认发货 button.
        OrderDetailActivity detail = openRow(list(tab, 0), 1);
        List<String> shown = AppRun.texts(detail.findViewById(android.R.id.content), new ArrayList<String>());
        assertTrue(shown.containsAll(Arrays.asList("订单号：LD2024000001", "待发货", "店铺：蓝岛便利旗舰店", "收货人：王小明",
                "13900001111", "收货地址：上海市徐汇区漕溪北路100号", "王小明", "每日坚果礼盒", "规格:750g", "x1", "共1件商品", "¥59", "- ¥0",
                "¥6", "65", "配送方式", "物流", "微信支付", "请尽快发货", "确认发货")));
        // The time is shown as yyyy.MM.dd HH:mm:ss.
        assertTrue(text(detail, R.id.tv_time).matches("20\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // For this order, the logistics number field is shown and ll_two is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cet_code).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_two).getVisibility());
        // A row drawn again for a line without a spec shows no spec.
        ListView lines = (ListView) detail.findViewById(R.id.mlv_list);
        // A goods line with only a quantity and no spec.
        OrderEntity.GoodinfoBean plain = new OrderEntity.GoodinfoBean();
        plain.setQuantity("1");
        DetailCommodityAdapter rows = new DetailCommodityAdapter(detail, Arrays.asList((OrderEntity.GoodinfoBean) lines.getAdapter().getItem(0), plain));
        // Row 1 is drawn into row 0's recycled view. An empty spec shows that the spec text is set
        // for every row, not only for lines that have one.
        assertEquals("", ((TextView) rows.getView(1, rows.getView(0, null, lines), lines).findViewById(R.id.tv_standard)).getText().toString());
        // Closing the detail brings the order tab back in front for the next openRow.
        detail.onBackPressed();

        // A dine-in order shows its table and tableware and offers 确认并打印 in place of 确认发货.
        detail = openRow(list(tab, 0), 0);
        shown = AppRun.texts(detail.findViewById(android.R.id.content), new ArrayList<String>());
        assertTrue(shown.containsAll(Arrays.asList("订单号：LD2024000003", "桌号", "A08", "x2", "¥4", "27", "少冰", "确认并打印")));
        assertFalse(shown.contains("收货人：陈先生"));
        // For the dine-in order tv_ok is hidden; the 确认并打印 action is offered instead.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test
    public void markShippedChecksTheLogisticsFieldsAndMovesOrdersToShipped() {
        TabOrderFragment tab = orderTab();
        OrderDetailActivity detail = openRow(list(tab, 0), 1);
        // The logistics number is checked before the company. Each missing field only toasts, and
        // O1 stays at status 2.
        run.click(detail.findViewById(R.id.tv_ok));
        assertEquals("请输入物流单号", AppRun.toast());
        ((TextView) detail.findViewById(R.id.cet_code)).setText("YT9900");
        run.click(detail.findViewById(R.id.tv_ok));
        assertEquals("请输入物流公司", AppRun.toast());
        assertEquals(2, run.backend.orderStatus("O1"));
        ((TextView) detail.findViewById(R.id.cet_company)).setText("圆通速递");
        run.click(detail.findViewById(R.id.tv_ok));
        // 已确认 on the button marks that the ship request has answered. The detail then shows the
        // new status and the logistics data entered.
        run.until(() -> "已确认".equals(text(detail, R.id.tv_ok)));
        assertEquals("发货成功", AppRun.toast());
        assertEquals("已发货", text(detail, R.id.tv_status));
        assertEquals("YT9900", text(detail, R.id.tv_code));
        assertEquals("圆通速递", text(detail, R.id.tv_company));
        detail.onBackPressed();
        // Back on the list, the shipped order has left the pending page.
        run.until(() -> buyers(list(tab, 0)).equals(Arrays.asList("用户：陈先生", "用户：李娜")));

        // A self-pickup order is confirmed without logistics data.
        OrderDetailActivity pickup = openRow(list(tab, 0), 1);
        // The self-pickup order has no logistics fields to check, so one tap confirms it.
        run.click(pickup.findViewById(R.id.tv_ok));
        run.until(() -> "已确认".equals(text(pickup, R.id.tv_ok)));
        // O2 reaches status 3, the status the shipped order is listed under.
        assertEquals(3, run.backend.orderStatus("O2"));
        pickup.onBackPressed();
        // After both confirmations, pending is at 1 and shipped at 3.
        run.until(() -> titles(tab).equals(Arrays.asList("待发货(1)", "售后中(1)", "已发货(3)", "已完成")));
        run.click(((SlidingTabLayout) tab.getView().findViewById(R.id.stl_tab)).getTitleView(2));
        run.until(() -> buyers(list(tab, 2)).equals(Arrays.asList("用户：王小明", "用户：李娜", "用户：周杰")));
    }

    @Test
    @Config(shadows = AppRun.PermittedCamera.class)
    public void scanResultGoesBackToTheOrderTabAndAnEmptyOneAsksToRescan() {
        // Registers camera 0 so open(0) can succeed later. The PermittedCamera shadow set by
        // @Config throws for as long as the permission is denied.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The camera is denied before login, so the scan screen starts without it.
        shadowOf(run.app).denyPermissions(Manifest.permission.CAMERA);
        TabOrderFragment tab = orderTab();
        run.click(tab.getView().findViewById(R.id.iv_sao));
        // The scan icon on the tab only toasts, so the scanner is started directly from the tab
        // with request code 136.
        assertEquals("暂未开放", AppRun.toast());

        tab.startActivityForResult(new Intent(main, OrderScanCodeActivity.class), 136);
        OrderScanCodeActivity scan = run.until(OrderScanCodeActivity.class);
        // Without the camera: the error and one request for it; a refusal ends the asking.
        assertEquals("无相机权限,打开相机出错", AppRun.toast());
        // The toast count is kept so the test can show that the refusal below adds none.
        int toasts = ShadowToast.shownToastCount();
        String[] camera = {Manifest.permission.CAMERA};
        // Calls the permission callback directly with a refusal, which must show nothing more.
        scan.onRequestPermissionsResult(999, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded before the callback is repeated, so the camera can now open.
        scan.onRequestPermissionsResult(999, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        scan.onScanQRCodeSuccess("");      // what ZXingView's delegate gets for a code without text
        assertEquals("无效码，请重新扫描", AppRun.toast());
        assertFalse(scan.isFinishing());
        // A non-empty code finishes the screen with RESULT_OK.
        scan.onScanQRCodeSuccess("LD2024000003");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The result is handed to main by hand. It passes it on to the fragment that asked for it,
        // and the tab then toasts the scanned text.
        shadowOf(main).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("扫码结果=LD2024000003", AppRun.toast());
    }
}
