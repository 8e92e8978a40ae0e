/*
 * Drives the 商品 tab of the main screen through AppRun as a user would. Each test logs in, switches
 * the tab host to index 2 and keeps the fragment's root view, then taps views, drags lists and
 * fills dialogs. It checks both what the lists show and what the backend recorded. The helpers lay
 * lists out at a fixed size so their row views can be read, wait through run.until for the app's
 * reloads, and hand results from finished child screens back to their callers by hand. A new
 * AppRun is made in setUp and stopped in tearDown, so no screen or server outlives a test.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landenix.business.commodity.controller.AddCategoryActivity;
import com.landenix.business.commodity.controller.BatchManageActivity;
import com.landenix.business.commodity.controller.CategoryManageActivity;
import com.landenix.business.commodity.controller.EditCategoryActivity;
import com.landenix.business.commodity.controller.SelectCategoryActivity;
import com.landenix.business.request.RequestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 商品 tab: the goods list by status, shelf and stock from a row, batch manage and category manage. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * One per test. It owns the backend, the started activities and the looper waits that every
     * helper below relies on.
     */
    private AppRun run;
    private MainActivity main;
    /**
     * Root view of the fragment tagged 商品. Every tab-level lookup (pager, tab strip, search box,
     * add button) goes through it, so setUp must set it before any helper runs.
     */
    private View goods;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // login() returns once MainActivity is in front. Index 2 is the tab whose fragment, tagged
        // 商品, the wait below looks for.
        main = run.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The fragment and its view appear only after the tab switch is processed, so both are
        // checked. Reading getView() any earlier would give null.
        run.until(() -> main.getSupportFragmentManager().findFragmentByTag("商品") != null
                && main.getSupportFragmentManager().findFragmentByTag("商品").getView() != null);
        goods = main.getSupportFragmentManager().findFragmentByTag("商品").getView();
    }

    @After
    public void tearDown() {
        // Settles any pending requests, then destroys the screens in reverse start order, so
        // nothing from this test calls into the next one.
        run.stop();
    }

    /**
     * The title text of a status tab carries the status and its count, e.g. "出售中(3)", which
     * several tests wait on.
     */
    private TextView title(int tab) {
        return ((SlidingTabLayout) goods.findViewById(R.id.ctl_tab)).getTitleView(tab);
    }

    /** Shows the status tab as a user does, by tapping its title, and returns its list. */
    private ListView page(int tab) {
        // The tap is skipped when the pager already shows the tab, since it would change nothing.
        // Both paths end at the same fragment lookup.
        if (((ViewPager) goods.findViewById(R.id.vp_pager)).getCurrentItem() != tab) run.click(title(tab));
        ViewPager pager = (ViewPager) goods.findViewById(R.id.vp_pager);
        // Takes the page's fragment from the pager's TabAdapter. Waiting on its view covers a page
        // the pager has not created yet.
        final Fragment f = ((TabAdapter) pager.getAdapter()).getItem(tab);
        run.until(() -> f.getView() != null);
        return (ListView) f.getView().findViewById(R.id.lv_list);
    }

    /** The goods names a list shows. */
    private List<String> names(ListView list) {
        // The list is measured and laid out at 1080x4000 px so its row views exist and match the
        // current adapter data. Only rows that fit in that height become children, so names reads
        // just those.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    /** The names of the rows a batch list shows ticked. */
    private List<String> ticked(ListView list) {
        // names(list) lays the list out first, so child i below belongs to names.get(i).
        List<String> names = names(list), out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            ImageView tick = (ImageView) list.getChildAt(i).findViewById(R.id.iv_select);
            // A row counts as ticked only when its selection icon was created from
            // R.mipmap.ic_select_y. Any other drawable counts as unticked.
            if (shadowOf(tick.getDrawable()).getCreatedFromResId() == R.mipmap.ic_select_y) out.add(names.get(i));
        }
        return out;
    }

    private void waitFor(ListView list, String... expected) {
        // Passes only when the shown names equal expected exactly and in order. With no names
        // given, it waits for an empty list, as waitFor(soldOut) does.
        run.until(() -> names(list).equals(Arrays.asList(expected)));
    }

    private void toast(String text) {
        // showedToast looks at every toast shown so far, not just the latest, so a toast quickly
        // followed by another still ends the wait.
        run.until(() -> ShadowToast.showedToast(text));
    }

    /** Types the count into the stock dialog and confirms it, waiting for the stock to be saved. */
    private void setStock(Dialog stock, String count) {
        ((EditText) ((ViewGroup) stock.findViewById(R.id.asnp_picker)).getChildAt(1)).setText(count);
        // Confirming sends the count. The success toast is the sign that the backend saved it, so
        // list reloads can be awaited after this returns.
        run.click(stock.findViewById(R.id.textview_ok));
        toast("商品修改库存成功");
    }

    private View popup(int id) {
        // Reads from the latest popup window the app showed, i.e. the row menu or add-button menu
        // just tapped, after checking that it is still showing.
        PopupWindow p = shadowOf(run.app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView().findViewById(id);
    }

    private void confirm(String message) {
        // The message is checked before confirming, so a wrong confirmation step fails here rather
        // than at a later wait.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.textview_message)).getText().toString());
        run.click(d.findViewById(R.id.textview_ok));
    }

    /** Hands the finished screen's result to the one that started it for a result, as Android does. */
    private void result(Activity caller, Activity child) {
        // Waits for the child to finish, then passes its result code and intent to the caller.
        // Idling the main looper lets the caller's handling of that result run before the test
        // goes on.
        run.until(child::isFinishing);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsEachStatusWithCountsAndPagesSearchesAndRefreshes() {
        ListView sale = page(0);
        waitFor(sale, "冰镇可乐 330ml", "每日坚果礼盒", "数据线 Type-C 1m");
        // Only the first title is waited for; once it shows its count, the other two counts are
        // read right away.
        run.until(() -> "出售中(3)".equals(title(0).getText().toString()));
        assertEquals("售罄(1)", title(1).getText().toString());
        assertEquals("已下架(1)", title(2).getText().toString());
        // texts walks the first row's visible views in order: name, price, then the stock and
        // sales line.
        assertEquals(Arrays.asList("冰镇可乐 330ml", "3.5", "库存120 · 销量86"),
                AppRun.texts(sale.getChildAt(0), new ArrayList<String>()));

        // Tab 3 lists six goods across the statuses.
        ListView all = page(3);
        waitFor(all, "冰镇可乐 330ml", "每日坚果礼盒", "手工老酸奶", "纯棉短袖T恤", "挂耳咖啡 10包装", "数据线 Type-C 1m");
        // Drags go to the list's parent, the refresh container, and not to the ListView itself.
        View refresh = (View) all.getParent();
        AppRun.drag(refresh, -100);    // pull up at the end: page 2 is empty
        toast("没有更多");
        // After the empty second page, the list keeps its six rows instead of being cleared.
        assertEquals(6, names(all).size());

        ((EditText) goods.findViewById(R.id.cet_search)).setText("咖啡");
        // The search is sent on tapping tv_search, with the text cet_search holds at that moment.
        run.click(goods.findViewById(R.id.tv_search));
        waitFor(all, "挂耳咖啡 10包装");
        ((EditText) goods.findViewById(R.id.cet_search)).setText("");
        AppRun.drag(refresh, 100);     // pull down: page 1 again, with the keyword now cleared
        waitFor(all, "冰镇可乐 330ml", "每日坚果礼盒", "手工老酸奶", "纯棉短袖T恤", "挂耳咖啡 10包装", "数据线 Type-C 1m");
    }

    @Test
    public void rowMenuTakesGoodsOffShelfAndSetsStockOfSoldOutGoods() throws Exception {
        ListView sale = page(0);
        waitFor(sale, "冰镇可乐 330ml", "每日坚果礼盒", "数据线 Type-C 1m");
        // On an on-sale row, the menu's set-stock entry tv_gkc is hidden, so only the shelf
        // actions are offered.
        run.click(sale.getChildAt(0).findViewById(R.id.iv_more));
        assertEquals(View.GONE, popup(R.id.tv_gkc).getVisibility());
        run.click(popup(R.id.tv_xj));
        confirm("确定要下架该商品吗");
        toast("下架成功");
        waitFor(sale, "每日坚果礼盒", "数据线 Type-C 1m");
        run.until(() -> "已下架(2)".equals(title(2).getText().toString()));
        // Status codes seen in these tests: 1 on sale, 2 sold out, 3 taken off. G1 moves to 3,
        // matching the 已下架 count rising to 2.
        assertEquals(3, run.backend.goodsStatus("G1"));

        ListView soldOut = page(1);
        waitFor(soldOut, "手工老酸奶");
        // G6's inventory is set to 0 on the backend directly, as another device would. The app
        // learns of it only through the pull-down refresh that follows.
        run.elsewhere(RequestApi.getUpdateGoodsInventory(run.app), "giids=[\"G6\"]&inventoryCount=0");
        AppRun.drag((View) soldOut.getParent(), 100);
        waitFor(soldOut, "手工老酸奶", "数据线 Type-C 1m");
        // Sold-out rows show the ic_more icon, and their menu offers tv_gkc, unlike the on-sale
        // row above.
        assertEquals(R.drawable.ic_more, shadowOf(((ImageView) soldOut.getChildAt(0).findViewById(R.id.iv_more)).getDrawable()).getCreatedFromResId());
        run.click(soldOut.getChildAt(0).findViewById(R.id.iv_more));
        run.click(popup(R.id.tv_gkc));
        Dialog stock = ShadowDialog.getLatestDialog();
        run.click(stock.findViewById(R.id.textview_ok));    // a count of 0 is not sent
        // Waiting 300 ms gives a request time to go out, so G3 still being at 2 shows that none
        // was sent.
        run.run(300);
        assertEquals(2, run.backend.goodsStatus("G3"));

        run.click(soldOut.getChildAt(1).findViewById(R.id.iv_more));
        run.click(popup(R.id.tv_gkc));
        // The stock dialog taken for the first row is filled again for this row.
        setStock(stock, "9");
        waitFor(soldOut, "手工老酸奶");     // only the good changed: the one left at 0 stays sold out
        // G6 goes back on sale (status 1), while G3 is left at 2.
        assertEquals(1, run.backend.goodsStatus("G6"));
        assertEquals(2, run.backend.goodsStatus("G3"));

        run.click(soldOut.getChildAt(0).findViewById(R.id.iv_more));
        run.click(popup(R.id.tv_gkc));
        setStock(stock, "20");
        // Setting 20 on the last sold-out good empties the list, and the title count drops to 0.
        waitFor(soldOut);
        run.until(() -> "售罄(0)".equals(title(1).getText().toString()));
        assertEquals("商品修改库存成功", AppRun.toast());   // the emptied tab's 没有更多 stays silent
        assertEquals(1, run.backend.goodsStatus("G3"));
    }

    @Test
    public void batchManageMovesSelectedGoodsToACategoryTakesThemOffAndSetsStock() {
        // Tab 4 holds unreviewed goods. Batch manage from it only toasts a refusal and opens no
        // screen.
        page(4);
        run.click(goods.findViewById(R.id.iv_add));
        // tv_pl in the add-button popup opens batch manage for the status tab currently shown.
        run.click(popup(R.id.tv_pl));
        assertEquals("未审核商品不支持批量操作", AppRun.toast());
        ListView sale = page(0);
        waitFor(sale, "冰镇可乐 330ml", "每日坚果礼盒", "数据线 Type-C 1m");
        run.click(goods.findViewById(R.id.iv_add));
        run.click(popup(R.id.tv_pl));
        // The batch screen lists the same status as the tab it came from, here 出售中, as its header
        // text confirms.
        BatchManageActivity batch = run.until(BatchManageActivity.class);
        ListView list = (ListView) batch.findViewById(R.id.lv_list);
        waitFor(list, "冰镇可乐 330ml", "每日坚果礼盒", "数据线 Type-C 1m");
        assertTrue(AppRun.texts(batch.findViewById(R.id.hv_head), new ArrayList<String>()).contains("商品批量操作-出售中"));
        run.click(batch.findViewById(R.id.tv_xj));
        // With nothing ticked, taking goods off only toasts.
        assertEquals("您还未选择商品", AppRun.toast());

        // performItemClick toggles rows 0 and 2, and ticked reads their icons to confirm that both
        // flipped.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        assertEquals(Arrays.asList("冰镇可乐 330ml", "数据线 Type-C 1m"), ticked(list));
        run.click(batch.findViewById(R.id.tv_category));
        SelectCategoryActivity select = run.until(SelectCategoryActivity.class);
        ListView categories = (ListView) select.findViewById(R.id.lv_list);
        // The three categories must be loaded before confirm is tried with none chosen, so the
        // refusal toast is about the missing choice.
        run.until(() -> categories.getAdapter().getCount() == 3);
        run.click(select.findViewById(R.id.tv_title_right));
        assertEquals("请选择一个分类", AppRun.toast());
        shadowOf(categories).performItemClick(2);   // 零食
        run.click(select.findViewById(R.id.tv_title_right));
        toast("修改分类成功");
        // Only after the result is handed back does the batch screen clear its ticks.
        result(batch, select);
        run.until(() -> ticked(list).isEmpty());
        // Both ticked goods, G1 and G6, now carry the chosen category on the backend.
        assertEquals("零食", run.backend.goodsCategory("G1"));
        assertEquals("零食", run.backend.goodsCategory("G6"));

        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        // Rows 0 and 2 are ticked again, because the category move cleared the earlier selection.
        run.click(batch.findViewById(R.id.tv_xj));
        confirm("确定要下架该商品吗");
        toast("商品下架成功");
        waitFor(list, "每日坚果礼盒");
        assertEquals(3, run.backend.goodsStatus("G6"));
        waitFor(sale, "每日坚果礼盒");     // the goods tab reloads too
        // Leaves batch manage by its header back button before a second batch screen is opened
        // from the sold-out tab.
        run.click(batch.findViewById(R.id.iv_head_left));

        page(1);
        run.click(goods.findViewById(R.id.iv_add));
        run.click(popup(R.id.tv_pl));
        BatchManageActivity soldOut = run.until(BatchManageActivity.class);
        ListView soldOutList = (ListView) soldOut.findViewById(R.id.lv_list);
        waitFor(soldOutList, "手工老酸奶");
        // The sold-out batch screen shows tv_gkc, just as a sold-out row's menu does.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_gkc).getVisibility());
        ((CheckBox) soldOut.findViewById(R.id.cb_all)).setChecked(true);
        // cb_all ticks every row, so the stock set below applies to the whole sold-out list.
        run.click(soldOut.findViewById(R.id.tv_gkc));
        Dialog stock = ShadowDialog.getLatestDialog();
        setStock(stock, "5");
        // Once the stock is saved, the only sold-out good leaves the list and G3 returns to status
        // 1.
        waitFor(soldOutList);
        assertEquals(1, run.backend.goodsStatus("G3"));
    }

    @Test
    public void categoryManageAddsRenamesAndSavesTheOrder() {
        run.click(goods.findViewById(R.id.iv_add));
        // tv_fl in the add-button popup opens category manage.
        run.click(popup(R.id.tv_fl));
        CategoryManageActivity manage = run.until(CategoryManageActivity.class);
        ListView list = (ListView) manage.findViewById(R.id.lv_list);
        waitFor(list, "热销推荐", "饮品", "零食");

        run.click(manage.findViewById(R.id.tv_add_category));
        AddCategoryActivity add = run.until(AddCategoryActivity.class);
        // An empty name is refused with a toast and the add screen stays open.
        run.click(add.findViewById(R.id.tv_title_right));
        assertEquals("请输入分类名称", AppRun.toast());
        ((EditText) add.findViewById(R.id.cet_category)).setText("文具");
        run.click(add.findViewById(R.id.tv_title_right));
        toast("添加分类成功");
        // The add screen's result lets category manage reload, with the new category added last.
        result(manage, add);
        waitFor(list, "热销推荐", "饮品", "零食", "文具");

        // iv_edit on row 1 opens the edit screen with that row's current name filled in.
        run.click(list.getChildAt(1).findViewById(R.id.iv_edit));
        EditCategoryActivity edit = run.until(EditCategoryActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.cet_category);
        assertEquals("饮品", name.getText().toString());
        name.setText("饮料酒水");
        run.click(edit.findViewById(R.id.tv_title_right));
        toast("分类名称修改成功");
        result(manage, edit);
        waitFor(list, "热销推荐", "饮料酒水", "零食", "文具");

        // iv_up on row 3 moves 文具 above 零食. The order is saved when leaving by the header back
        // button, which the 分类排序成功 toast confirms.
        run.click(list.getChildAt(3).findViewById(R.id.iv_up));
        waitFor(list, "热销推荐", "饮料酒水", "文具", "零食");
        run.click(manage.findViewById(R.id.iv_head_left));
        toast("分类排序成功");

        run.click(goods.findViewById(R.id.iv_add));
        run.click(popup(R.id.tv_fl));
        // A fresh category manage screen loads again, so seeing the new order there shows that the
        // sort was stored.
        CategoryManageActivity again = run.until(CategoryManageActivity.class);
        waitFor((ListView) again.findViewById(R.id.lv_list), "热销推荐", "饮料酒水", "文具", "零食");
    }
}
