/*
 * Logs in through AppRun and checks the home dashboard of a seeded shop against figures recomputed
 * here from the order tables. It then follows the tile grid, the three-row ticker, the shop
 * switcher and the shop info screen. The time captured in setUp is the reference instant that
 * assertFigures turns each order's minutesAgo into a paid time from, so the expected day and month
 * totals track the real clock. tickerRow and tickerRows walk the same three containers in the
 * scroller: one finds a row by title, the other orders the first row of each container by its Y
 * position. loadedUrl waits for the web screen and finishes it, so the next click starts from the
 * main screen again.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.core.common.tool.Preferences;
import com.landenix.business.common.WebActivity;
import com.landenix.business.home.controller.ChangeShopsActivity;
import com.landenix.business.mine.controller.ShopsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/** The shop jobs: the home dashboard with its ticker and tiles, switching shop, and the shop's info. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** The paid orders of each shop in seed.json: the amount paid (goods, postage and tableware, less points) and minutesAgo. */
    private static final double[][] B1001 = {{65, 30}, {38.9, 90}, {27, 10}, {69, 2900}, {116, 1500}, {39.8, 4400}, {40, 7300}};
    /**
     * The sub shop has a single order, paid 19 minutes before seeded.
     */
    private static final double[][] B1002 = {{17, 20}};

    private AppRun run;
    private Preferences prefs;
    /**
     * Set before AppRun is built, and used only by assertFigures.
     */
    private long seeded;

    @Before
    public void setUp() throws Exception {
        seeded = System.currentTimeMillis();
        run = new AppRun();
        prefs = new Preferences(run.app);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Today's and this month's takings and today's order count: the orders paid (a minute after being placed) since midnight and since the 1st. */
    private void assertFigures(Activity main, double[][] orders, String name) {
        // Waiting for the shop name first ensures the figures read below belong to this shop and
        // are not left over from the previous one.
        run.until(() -> name.equals(text(main, R.id.tv_name)));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        // c now holds midnight on the 1st of this month, while today keeps midnight of the current
        // day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        double day = 0, month = 0;
        int count = 0;
        for (double[] o : orders) {
            // An order is paid a minute after it is placed, so {65, 30} gives seeded minus 29
            // minutes.
            long paid = seeded - (long) o[1] * 60000 + 60000;
            // Figures are derived here rather than fixed because they depend on the clock: {69,
            // 2900} is paid 2899 minutes (about two days) earlier and counts toward the month only
            // if that is still this month.
            if (paid >= c.getTimeInMillis()) month += o[0];
            if (paid >= today) { day += o[0]; count++; }
        }
        // A tolerance of 0.001 absorbs rounding in the summed doubles, such as 65 + 38.9 + 27 =
        // 130.9.
        assertEquals(day, Double.parseDouble(text(main, R.id.tv_day_money)), 0.001);
        assertEquals(month, Double.parseDouble(text(main, R.id.tv_month_money)), 0.001);
        assertEquals(String.valueOf(count), text(main, R.id.tv_order_number));
        // Both shops are expected to show the same people count.
        assertEquals("37", text(main, R.id.tv_people_number));
    }

    /** The ticker row showing the given text. */
    private View tickerRow(Activity main, String title) {
        ViewGroup scroller = (ViewGroup) main.findViewById(R.id.lsv_scroller);
        for (int id : new int[]{R.id.ll_content1, R.id.ll_content2, R.id.ll_content3}) {
            ViewGroup rows = (ViewGroup) scroller.findViewById(id);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // Returns the first row with this exact title; null means not yet shown, which the
                // callers poll on.
                if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
            }
        }
        return null;
    }

    /** The titles of the ticker's rows from top to bottom, by where they stand. */
    private List<String> tickerRows(Activity main) {
        ViewGroup scroller = (ViewGroup) main.findViewById(R.id.lsv_scroller);
        // The TreeMap keyed by Y sorts the containers top to bottom; an empty container counts as
        // the empty string.
        TreeMap<Float, String> rows = new TreeMap<>();
        for (int id : new int[]{R.id.ll_content1, R.id.ll_content2, R.id.ll_content3}) {
            ViewGroup row = (ViewGroup) scroller.findViewById(id);
            rows.put(row.getY(), row.getChildCount() == 0 ? "" : ((TextView) row.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        }
        return new ArrayList<>(rows.values());
    }

    private String loadedUrl() {
        // Blocks until the web screen opens; finishing it afterwards returns the test to the main
        // screen for the next click.
        WebActivity web = run.until(WebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
        web.finish();
        return url;
    }

    @Test
    public void homeShowsTheShopFiguresAndOpensTilesAndTickerRowsWithLinks() {
        MainActivity main = run.login();
        assertFigures(main, B1001, "蓝岛便利旗舰店");
        // The query every link is expected to carry: the token saved at login and the current shop
        // id.
        String session = "?current_login_access_token=" + prefs.getPrefString("PKEY_LOGIN_TOKEN") + "&BIID=B1001";

        GridView grid = (GridView) main.findViewById(R.id.mgv_grid);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 0 opens the guide page with the session; positions 2 and 5 only show a toast.
        grid.performItemClick(null, 0, 0);
        assertEquals(run.backend.url() + "/h5/guide" + session, loadedUrl());
        grid.performItemClick(null, 2, 0);
        assertEquals("暂未开放", AppRun.toast());
        grid.performItemClick(null, 5, 0);
        assertEquals("暂未开放", AppRun.toast());

        // Ticker rows load asynchronously, so each title is waited for before it is clicked.
        run.until(() -> tickerRow(main, "节假日期间物流订单发货时间调整说明") != null);
        run.click(tickerRow(main, "节假日期间物流订单发货时间调整说明"));
        assertEquals(run.backend.url() + "/h5/notice" + session, loadedUrl());
        run.until(() -> tickerRow(main, "请及时处理待发货订单，超时将影响店铺评分") != null);
        run.click(tickerRow(main, "请及时处理待发货订单，超时将影响店铺评分"));
        // A row without a link starts no activity at all.
        assertNull(shadowOf(run.app).peekNextStartedActivity());
    }

    @Test
    public void tickerStepsOnceAPeriodAfterTheAppComesBack() {
        MainActivity main = run.login();
        // Waits until the top container shows a title, so the ticker has started before the app
        // leaves.
        run.until(() -> tickerRows(main).get(0).length() > 0);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stopping and restarting the activity at once must not add an extra step: after the idle
        // time below, the rows must have moved on by exactly one period.
        instrumentation.callActivityOnStop(main);      // the user leaves and comes back at once
        instrumentation.callActivityOnStart(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 600 + 100));
        assertEquals(Arrays.asList("请及时处理待发货订单，超时将影响店铺评分", "新商品上架需平台审核，审核通过后方可上架销售", "节假日期间物流订单发货时间调整说明"),
                tickerRows(main));
    }

    @Test
    public void switchingToTheSubShopReloadsTheDashboardForIt() {
        MainActivity main = run.login();
        run.click(main.findViewById(R.id.tv_qh_shops));
        // The switcher is started for a result, which main consumes further down.
        ChangeShopsActivity shops = run.until(ChangeShopsActivity.class);
        ExpandableListView list = (ExpandableListView) shops.findViewById(R.id.elv_list);
        run.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Builds the child row straight from the adapter, so it can be clicked without laying out
        // the expanded list.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("蓝岛便利机场店", ((TextView) child.findViewById(R.id.tv_child_name)).getText().toString());
        run.click(child);
        // Choosing a shop finishes the switcher with a result.
        assertTrue(shops.isFinishing());

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric does not hand results back on its own, so the switcher's code and intent are
        // delivered to main by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        // Choosing the child saves its id as the current shop id before the dashboard reloads.
        assertEquals("B1002", prefs.getPrefString("PKEY_BBID"));
        assertFigures(main, B1002, "蓝岛便利机场店");
    }

    @Test
    public void shopInfoShowsTheShop() {
        MainActivity main = run.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The mine tab builds its views on first display, so the shop entry is waited for.
        run.until(() -> main.findViewById(R.id.tv_shop_message) != null);
        run.click(main.findViewById(R.id.tv_shop_message));
        ShopsInfoActivity info = run.until(ShopsInfoActivity.class);
        // The info screen fills its fields after a request, so the name is awaited before the
        // other fields are compared.
        run.until(() -> "蓝岛便利旗舰店".equals(text(info, R.id.tv_shops_name)));
        assertEquals("上海市浦东新区航城路88号", text(info, R.id.tv_address));
        assertEquals("SH1001", text(info, R.id.tv_id));
        assertEquals("蓝岛商贸有限公司", text(info, R.id.tv_code));
    }
}
