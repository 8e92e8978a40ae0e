/*
 * Drives the goods screens of the app under Robolectric, starting from the goods tab of the main
 * activity, and checks adding, copying, editing, barcode scanning, picture picking and the rich
 * description. Each test gets its own AppRun in setUp and stops it in tearDown, and every click,
 * wait and lookup goes through that object. Robolectric does not pass a finished child activity's
 * result back to its caller, so deliver and cameraShoots hand results over by hand. The camera app
 * is a ResolveInfo from installCamera, and a shot is a PNG written to the requested output. The
 * media store is a ContentProvider that gallery registers, with one row per file given.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.camera2.view.MyCameraActivity;
import com.landenix.business.camera2.view.PreviewActivity;
import com.landenix.business.commodity.controller.AddCommodityActivity;
import com.landenix.business.commodity.controller.EditCommodityActivity;
import com.landenix.business.commodity.controller.ScanCodeActivity;
import com.landenix.business.commodity.controller.SearchCommodityActivity;
import com.landenix.business.commodity.controller.SelectCategoryActivity;
import com.landenix.business.model.commodity.CommodityEntity;
import com.landenix.business.richeditor.controller.RichEditorActivity;
import com.landenix.business.widget.LinearLayoutForListView;
import com.landenix.business.widget.TypePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import jp.wasabeef.richeditor.RichEditor;

/** Goods add, copy, edit, barcode scan, pictures and rich description, from the 商品 tab against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditTest {

    /**
     * Holds the app for the current test only; setUp replaces it and tearDown stops it, so no
     * helper may keep views across tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // A new AppRun per test means nothing logged in, opened or cached in an earlier test can
        // leak in.
        run = new AppRun();
        // Each test is a fresh app process, but FileProvider keeps the files folder of the first test unless it is dropped.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so access must be opened before get(null) can read it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Runs after every test, also after a failed one, so whatever AppRun started is always
        // stopped.
        run.stop();
    }

    /** Logs in, opens the 商品 tab and the given status page (0 出售中 … 3 全部商品). */
    private MainActivity goodsTab(int page) {
        MainActivity main = run.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The pager exists only once the tab's content has been built, so setCurrentItem must wait
        // for it.
        run.until(() -> main.findViewById(R.id.vp_pager) != null);
        ((ViewPager) main.findViewById(R.id.vp_pager)).setCurrentItem(page);
        return main;
    }

    /** The + menu's entry `id` (tv_add 添加商品, tv_copy 复制商品). */
    private void menu(MainActivity main, int id) {
        // The + icon opens a popup, and popup() then taps the entry in that newest popup window.
        run.click(main.findViewById(R.id.iv_add));
        popup(id);
    }

    /** Waits until the status page's list shows the good called `name`; returns its row, tagged with its entity. */
    private View row(MainActivity main, int page, String name) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_pager);
        // Reaches the list through the pager adapter's fragment for that page, so the page need
        // not be the one on screen.
        ListView list = (ListView) ((TabAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.lv_list);
        // A one-element array lets the lambda store the match, since lambdas cannot assign a local
        // variable.
        View[] found = new View[1];
        run.until(() -> {
            // Stops at the first row whose name matches; until() repeats the scan while the list
            // is still loading.
            for (int i = 0; i < list.getAdapter().getCount() && found[0] == null; i++) {
                if (name.equals(((CommodityEntity) list.getAdapter().getItem(i)).getGoodsname())) {
                    // Builds a new row view for that position rather than using the one on screen,
                    // and the tag then carries the entity so callers can read its fields.
                    found[0] = list.getAdapter().getView(i, null, list);
                    found[0].setTag(list.getAdapter().getItem(i));
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens 编辑 from the row's more menu and waits for the good's detail. */
    private EditCommodityActivity openEdit(MainActivity main, int page, String name) {
        run.click(row(main, page, name).findViewById(R.id.iv_more));
        // tv_bj is the 编辑 entry of the more menu that the iv_more tap opened.
        popup(R.id.tv_bj);
        EditCommodityActivity edit = run.until(EditCommodityActivity.class);
        // Waiting for the name field to show the good's name proves the detail request has filled
        // the form.
        run.until(() -> name.equals(text(edit, R.id.tv_name)));
        return edit;
    }

    /** Taps a view inside the popup window shown last. */
    private void popup(int id) {
        // Depends on the popup just opened being the latest one that Robolectric recorded.
        run.click(shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** Taps the form's 主分类/次分类 row (`id`) until its list drops down (after the categories load), then row `name`. */
    private void type(Activity form, int id, String name) {
        // Clicks again on each poll, because a click made before the categories load shows no
        // list.
        run.until(() -> {
            run.click(form.findViewById(id));
            // Checks both the type and isShowing, so an older or closed popup from an earlier tap
            // cannot end the wait.
            return shadowOf(run.app).getLatestPopupWindow() instanceof TypePopupWindow && shadowOf(run.app).getLatestPopupWindow().isShowing();
        });
        ListView list = (ListView) shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.mlv_list);
        // Each candidate row is built anew from the adapter and compared by its tv_name text; the
        // first match is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(text(row, R.id.tv_name))) {
                run.click(row);
                return;
            }
        }
        // Reached only when no row has that name, which fails the test instead of leaving the form
        // unchanged.
        throw new AssertionError("no row " + name);
    }

    /** In SelectCategoryActivity: taps the category `name` and 确定, and hands the result back. */
    private void category(Activity form, String name) {
        // ll_type starts SelectCategoryActivity for a result, which deliver() later hands back to
        // the form.
        run.click(form.findViewById(R.id.ll_type));
        SelectCategoryActivity select = run.until(SelectCategoryActivity.class);
        ListView rows = (ListView) select.findViewById(R.id.lv_list);
        // Waits for the category list to load before it is searched.
        run.until(() -> rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // There is no break, so every row with that name gets an item click, not just the
            // first.
            if (name.equals(text(rows.getAdapter().getView(i, null, rows), R.id.tv_name))) shadowOf(rows).performItemClick(i);
        }
        headRight(select);
        deliver(form, select);
    }

    /** Hands the finished child's result to the activity that started it, as Android does. */
    private void deliver(Activity caller, Activity child) {
        // A result is only handed back once the child has finished, as it would be on a device.
        assertTrue(child.isFinishing());
        ShadowActivity c = shadowOf(child);
        // receiveResult looks up the request by the intent the caller started, which is the
        // child's own starting intent; the result code and intent come from what the child set
        // before finishing.
        shadowOf(caller).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    /** Taps the 保存/确定/完成 text of the screen's HeadView. */
    private void headRight(Activity a) {
        run.click(a.findViewById(R.id.tv_title_right));
    }

    private void save(Activity form, String toast) {
        // Each failed check shows one toast, so the expected text identifies which rule stopped
        // the save.
        headRight(form);
        assertEquals(toast, AppRun.toast());
    }

    private static View sku(Activity a, int i) {
        // Row i of the specification (SKU) list, which grows by one each time the form's tv_add is
        // tapped.
        return ((LinearLayoutForListView) a.findViewById(R.id.llflv_specifications)).getViewItem(i);
    }

    /** Cell i of the form's picture grid. */
    private static View picture(Activity a, int i) {
        GridView grid = (GridView) a.findViewById(R.id.mgd_grid);
        // Builds a new cell for position i from the grid's adapter instead of taking the view on
        // screen.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static int pictures(Activity a) {
        // The count includes the trailing + tile: an empty form has 1 cell and one photo makes 2.
        return ((GridView) a.findViewById(R.id.mgd_grid)).getAdapter().getCount();
    }

    private static TextView find(Object in, int id) {
        // Accepts an Activity or a View, so the text helpers work on whole screens as well as on
        // list rows and popups.
        return (TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id));
    }

    private static void text(Object in, int id, String s) {
        find(in, id).setText(s);
    }

    private static String text(Object in, int id) {
        return find(in, id).getText().toString();
    }

    private static File png(File file, int rgb) throws Exception {
        // A 32 by 32 image of one colour, so each file gets distinct pixels from its rgb argument.
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        // Creates missing folders such as the DCIM subfolders, since ImageIO does not create them.
        file.getParentFile().mkdirs();
        // A real PNG is written, so code that decodes the file gets a valid image.
        ImageIO.write(img, "png", file);
        return file;
    }

    /** A camera app is installed: it answers ACTION_IMAGE_CAPTURE. */
    private void installCamera() {
        // Only the intent match matters here: the package and class names need not exist, they
        // just give the resolver an answer.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "camera.app";
        info.activityInfo.name = "camera.app.Capture";
        // Registered for a bare ACTION_IMAGE_CAPTURE intent, so a capture intent that also carries
        // extras is still expected to resolve.
        shadowOf(run.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    /** The camera app takes the picture the caller asked for: it writes it to EXTRA_OUTPUT and returns RESULT_OK, with a thumbnail and no uri. */
    private void cameraShoots(Activity caller) throws Exception {
        // Takes the request the caller started for a result; if the app started nothing, this call
        // fails.
        Intent capture = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);      // content://…fileprovider/pictures/…
        // The first path segment names the FileProvider root: "pictures" maps to the external
        // files folder and any other root maps to the internal files folder.
        String root = out.getPathSegments().get(0);
        File dir = "pictures".equals(root) ? run.app.getExternalFilesDir(null) : run.app.getFilesDir();
        // Drops "/root/" from the path, which is the root length plus two slashes: for
        // "/pictures/x/a.jpg", 8 + 2 = 10 and substring(10) gives "x/a.jpg" under that folder.
        png(new File(dir, out.getPath().substring(root.length() + 2)), 0xFFA000);
        // Matches what a camera app returns when given EXTRA_OUTPUT: RESULT_OK and an 8 by 8
        // thumbnail under "data" with no data uri, so the app must read the written file.
        shadowOf(caller).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565)));
    }

    /** The device's pictures, newest first, as the media provider lists and serves them. */
    private List<Uri> gallery(File... files) throws Exception {
        List<Uri> uris = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // The _ID is i + 1 and DATE_ADDED is 1700000000 - i, so the first file passed gets the
            // largest value and counts as the newest.
            rows.add(new Object[]{i + 1, files[i].getAbsolutePath(), files[i].getName(), files[i].length(), "image/png", 1700000000L - i});
            // Builds the content uri that matches the row's _ID, for example external images uri
            // plus "/1" for the first file.
            uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)));
            // Gives the resolver the file's bytes for that uri, so openInputStream on it reads the
            // PNG without a provider file lookup.
            shadowOf(run.app.getContentResolver()).registerInputStream(uris.get(i), new ByteArrayInputStream(Files.readAllBytes(files[i].toPath())));
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // Ignores projection, selection, arguments and sort order and returns all rows in
            // their given order on every query.
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                for (Object[] row : rows) c.addRow(row);
                return c;
            }
            public String getType(Uri uri) { return "image/png"; }
            // Writes are not used by these tests and change nothing.
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return uris;
    }

    private static File dcim(String folder, String name) {
        // The folder name becomes the picture's parent directory, which the album lists as a
        // folder, here Camera or Screenshots.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder + "/" + name);
    }

    // ---------------------------------------------------------------------------------------- job 5: add, copy

    @Test
    public void addGoodsChecksTheFormInOrderUploadsThePhotoAndListsTheNewGood() throws Exception {
        // Without a handler for the capture intent, the take-photo choice would have nothing to
        // start.
        installCamera();
        // Page 3 lists all goods, so the new good appears there whatever status it gets.
        MainActivity main = goodsTab(3);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);

        // With everything empty, the picture check fails first, showing the order in which the
        // form is checked.
        save(add, "商品图片不能为空！");
        // On an empty grid cell 0 is the + tile.
        run.click(picture(add, 0).findViewById(R.id.ll_add_img));
        popup(R.id.btn_popu_take_phone);
        cameraShoots(add);
        // One photo plus the + tile.
        assertEquals(2, pictures(add));

        save(add, "商品名称不能为空！");
        text(add, R.id.tv_name, "桂花乌龙茶");
        save(add, "请选择商品品类！");
        type(add, R.id.ll_main_type, "食品饮料");
        // Choosing a main category already fills in a sub-category, here 饮料, which the next step
        // replaces.
        assertEquals("饮料", text(add, R.id.tv_sub_type));
        type(add, R.id.ll_sub_type, "休闲零食");

        save(add, "请选择一个分类!");
        category(add, "饮品");
        assertEquals("饮品", text(add, R.id.tv_type));

        save(add, "商品价格必须大于零！");
        text(add, R.id.tv_c_price, "12.5");
        text(add, R.id.tv_unit, "瓶");
        save(add, "规格名称不能为空!");
        text(sku(add, 0), R.id.et_name, "规格:500ml");
        // The form's tv_add appends a second, empty specification row.
        run.click(add.findViewById(R.id.tv_add));
        text(sku(add, 1), R.id.et_name, "规格:500ml");
        // Two rows with the same name are refused even when all their other fields are filled.
        save(add, "规格名称不能重复!");
        text(sku(add, 1), R.id.et_name, "规格:1L");
        save(add, "市场价必须大于零!");
        text(sku(add, 0), R.id.et_market_price, "15");
        text(sku(add, 1), R.id.et_market_price, "25");
        save(add, "零售价必须大于零!");
        text(sku(add, 0), R.id.et_sale_price, "12.5");
        text(sku(add, 1), R.id.et_sale_price, "22");
        // Only the first row gets a stock number; the total checked below is 20.
        text(sku(add, 0), R.id.et_number, "20");

        headRight(add);
        // A form that passes every check saves and then finishes itself.
        run.until(add::isFinishing);
        CommodityEntity added = (CommodityEntity) row(main, 3, "桂花乌龙茶").getTag();
        // The picture the camera wrote was uploaded, and the good keeps the path returned for it.
        assertTrue(added.getGmainpic().startsWith("/upload/u"));
        assertEquals(12.5, added.getRetailprice(), 0.001);
        assertEquals(20, added.getTotal_inventory());
        assertEquals(4, run.backend.goodsStatus(added.getGiid()));     // new goods wait for the audit
    }

    @Test
    public void copySearchesGoodsAndFillsTheFormFromTheChosenOne() {
        MainActivity main = goodsTab(3);
        menu(main, R.id.tv_copy);
        SearchCommodityActivity search = run.until(SearchCommodityActivity.class);
        run.click(search.findViewById(R.id.tv_search));
        // An empty keyword is refused before any search is sent.
        assertEquals("请输入搜索关键词", AppRun.toast());

        text(search, R.id.cet_search, "巧克力");
        run.click(search.findViewById(R.id.tv_search));
        ListView found = (ListView) search.findViewById(R.id.lv_list);
        // The adapter is set only once the first result arrives.
        run.until(() -> found.getAdapter() != null);
        assertEquals("邻家零食铺", text(found.getAdapter().getView(0, null, found), R.id.tv_shops_name));
        // A search without matches shows an empty list; the next one's rows open.
        text(search, R.id.cet_search, "榴莲");
        run.click(search.findViewById(R.id.tv_search));
        // Waits for both the header text with the new keyword and the emptied list, so an old
        // result cannot pass.
        run.until(() -> text(search, R.id.tv_content).contains("榴莲") && found.getAdapter().getCount() == 0);
        text(search, R.id.cet_search, "巧克力");
        run.click(search.findViewById(R.id.tv_search));
        run.until(() -> found.getAdapter().getCount() > 0);
        // Tapping a result opens the add form in copy mode, filled from that good.
        shadowOf(found).performItemClick(0);

        AddCommodityActivity copy = run.until(AddCommodityActivity.class);
        // The form fills in after the good's detail loads, so its name is the signal that loading
        // is done.
        run.until(() -> "进口黑巧克力".equals(text(copy, R.id.tv_name)));
        assertEquals("复制商品", text(copy, R.id.tv_head_title));
        assertEquals("25.00", text(copy, R.id.tv_c_price));
        assertEquals("休闲零食", text(copy, R.id.tv_sub_type));
        assertEquals("规格:100g", text(sku(copy, 0), R.id.et_name));
        assertEquals(2, pictures(copy));            // the copied main picture (its detail has no picture list) and the + tile
        type(copy, R.id.ll_main_type, "数码配件");    // a main category without sub-categories
        // The copied category is replaced, since the form's check for a category must pass again
        // before saving.
        category(copy, "零食");
        headRight(copy);
        run.until(copy::isFinishing);
        CommodityEntity copied = (CommodityEntity) row(main, 3, "进口黑巧克力").getTag();
        // The copy keeps the source good's picture path and uploads nothing new.
        assertEquals("/upload/g8.png", copied.getGmainpic());
        assertEquals(4, run.backend.goodsStatus(copied.getGiid()));
        // With no sub-categories under 数码配件, the saved sub-category is empty.
        assertEquals("", run.backend.goodsSubclass(copied.getGiid()));
    }

    // ---------------------------------------------------------------------------------------- job 6: edit

    @Test
    public void editSavesFieldsSkusCategoryAndPicturesAndReopensWithThem() throws Exception {
        installCamera();
        MainActivity main = goodsTab(0);
        EditCommodityActivity edit = openEdit(main, 0, "冰镇可乐 330ml");
        assertEquals(3, pictures(edit));                 // g1.png, g1b.png and the + tile
        assertEquals("饮品", text(edit, R.id.tv_type));
        assertEquals("规格:330ml", text(sku(edit, 0), R.id.et_name));

        text(edit, R.id.tv_name, "冰镇可乐 500ml");
        text(edit, R.id.tv_c_price, "4.5");
        // Deleting cell 1 (g1b.png) makes the + tile cell 1, so the next line taps the add tile at
        // the same index.
        run.click(picture(edit, 1).findViewById(R.id.iv_delete));
        run.click(picture(edit, 1).findViewById(R.id.ll_add_img));
        popup(R.id.btn_popu_take_phone);
        // The new shot takes the deleted picture's place, so the grid has 3 cells again.
        cameraShoots(edit);
        text(sku(edit, 0), R.id.et_name, "规格:500ml");
        run.click(edit.findViewById(R.id.tv_add));
        text(sku(edit, 1), R.id.et_name, "规格:1L");
        text(sku(edit, 1), R.id.et_market_price, "9");
        text(sku(edit, 1), R.id.et_sale_price, "8");
        text(sku(edit, 1), R.id.et_number, "10");
        // Only the sub-category changes; the main category stays as loaded.
        type(edit, R.id.ll_sub_type, "休闲零食");
        category(edit, "热销推荐");
        headRight(edit);
        run.until(edit::isFinishing);

        // Reopening by the new name proves that the rename was saved.
        EditCommodityActivity again = openEdit(main, 0, "冰镇可乐 500ml");
        assertEquals("4.5", text(again, R.id.tv_c_price));
        assertEquals("热销推荐", text(again, R.id.tv_type));
        assertEquals("休闲零食", text(again, R.id.tv_sub_type));
        assertEquals(3, pictures(again));
        GridView grid = (GridView) again.findViewById(R.id.mgd_grid);
        // The kept picture stays first and the new upload follows it.
        assertEquals("/upload/g1.png", ((ImageItem) grid.getAdapter().getItem(0)).url);
        assertTrue(((ImageItem) grid.getAdapter().getItem(1)).url.startsWith("/upload/u"));
        assertEquals("规格:500ml", text(sku(again, 0), R.id.et_name));
        assertEquals("规格:1L", text(sku(again, 1), R.id.et_name));
        assertEquals("10", text(sku(again, 1), R.id.et_number));
    }

    @Test
    public void editToAMainCategoryWithoutSubCategoriesSavesNoSubCategory() {
        MainActivity main = goodsTab(0);
        EditCommodityActivity edit = openEdit(main, 0, "每日坚果礼盒");
        type(edit, R.id.ll_main_type, "数码配件");
        headRight(edit);
        run.until(edit::isFinishing);
        // The edited good is G2, and its saved sub-category is read back as empty.
        assertEquals("", run.backend.goodsSubclass("G2"));
    }

    @Test
    public void editWithoutTheGoodsDetailOpensNoCategoryChoice() {
        MainActivity main = goodsTab(0);
        // The row and its more menu load while the connection still works.
        run.click(row(main, 0, "冰镇可乐 330ml").findViewById(R.id.iv_more));
        run.backend.stop();                             // the connection is lost: the detail fails
        popup(R.id.tv_bj);
        EditCommodityActivity edit = run.until(EditCommodityActivity.class);
        // Lets the failed detail request finish before the category row is tapped.
        run.settle();
        run.click(edit.findViewById(R.id.ll_type));
        // Gives a started activity time to appear; the edit form must still be current.
        run.run(200);
        assertTrue(run.current() == edit);
    }

    // ---------------------------------------------------------------------------------------- job 7: barcode

    @Test
    public void scannedBarcodeFillsTheSkuThatAskedAndAnEmptyScanAsksAgain() {
        MainActivity main = goodsTab(0);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);
        run.click(add.findViewById(R.id.tv_add));
        // The scan starts from the second row, so the code must go back to that row and not to the
        // first.
        run.click(sku(add, 1).findViewById(R.id.iv_code));
        ScanCodeActivity scan = run.until(ScanCodeActivity.class);
        QRCodeView.Delegate view = scan;     // what the ZXingView reports its decodes to

        // An empty decode gives a toast and keeps the scanner open for another try.
        view.onScanQRCodeSuccess("");
        assertEquals("无效条形码，请重新扫描", AppRun.toast());
        assertFalse(scan.isFinishing());
        view.onScanQRCodeSuccess("6921234500017");
        // A good code finishes the scanner with a result, which is handed back to the form.
        deliver(add, scan);
        assertEquals("6921234500017", text(sku(add, 1), R.id.tv_code));
        assertEquals("", text(sku(add, 0), R.id.tv_code));
    }

    @Test
    @Config(shadows = AppRun.PermittedCamera.class)
    public void scanWithTheCameraRefusedStopsAskingAndStartsOnceGranted() {
        // One camera must be listed, or the scanner would have no camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Refuses the permission, so the scanner's first camera start fails and it asks for the
        // permission.
        shadowOf(run.app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = goodsTab(0);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);
        run.click(sku(add, 0).findViewById(R.id.iv_code));
        ScanCodeActivity scan = run.until(ScanCodeActivity.class);
        assertEquals("无相机权限,打开相机出错", AppRun.toast());
        // The request was for CAMERA alone, as its first and only entry.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        int toasts = ShadowToast.shownToastCount();
        String[] camera = {Manifest.permission.CAMERA};
        // Reports a refusal straight to the scanner, the way the system would answer the request.
        scan.onRequestPermissionsResult(999, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(toasts, ShadowToast.shownToastCount());      // refused: neither the error nor the request again

        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        // Granting both in the app and in the callback lets the scanner open the camera.
        scan.onRequestPermissionsResult(999, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // The PermittedCamera shadow counts camera opens; one open means the scanner started
        // exactly once after the grant.
        assertEquals(1, AppRun.PermittedCamera.opened);
    }

    // ---------------------------------------------------------------------------------------- job 8: pictures

    /** From the form's + tile, 相册 opens the album; waits for its pictures. */
    private MyCameraActivity album(Activity form) {
        // The last cell is always the + tile, whatever number of pictures the form already holds.
        run.click(picture(form, pictures(form) - 1).findViewById(R.id.ll_add_img));
        popup(R.id.btn_popu_phone_album_select);
        MyCameraActivity album = run.until(MyCameraActivity.class);
        // The album's adapter is set only once its media query has run.
        run.until(() -> ((GridView) album.findViewById(R.id.gridview)).getAdapter() != null);
        return album;
    }

    private void tick(MyCameraActivity album, int i) {
        GridView grid = (GridView) album.findViewById(R.id.gridview);
        // Taps the check box of a cell built anew for position i, using the album grid's adapter.
        run.click(grid.getAdapter().getView(i, null, grid).findViewById(R.id.image_check));
    }

    @Test
    public void albumPicksUpToTheLimitPreviewsAndHandsThePicturesToTheForm() throws Exception {
        File[] files = new File[9];
        // Seven pictures in Camera and two in Screenshots, each with its own colour so no two
        // files are the same.
        for (int i = 0; i < 7; i++) files[i] = png(dcim("Camera", "c" + i + ".png"), 0x1E88E5 + i);
        files[7] = png(dcim("Screenshots", "s0.png"), 0x43A047);
        files[8] = png(dcim("Screenshots", "s1.png"), 0x8E24AA);
        // Files are listed in the order given, so c0 comes first and s1 last.
        gallery(files);
        MainActivity main = goodsTab(0);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);
        MyCameraActivity album = album(add);
        GridView grid = (GridView) album.findViewById(R.id.gridview);
        assertEquals(9, grid.getAdapter().getCount());
        // The first eight ticks succeed (c0 to c6 and s0); the ninth, s1, is refused.
        for (int i = 0; i < 9; i++) tick(album, i);
        assertEquals("最多选择8张图片", AppRun.toast());
        assertEquals("8", text(album, R.id.tv_pic_count));

        run.click(album.findViewById(R.id.tv_camera_director));
        ListView folders = (ListView) shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_menu_list);
        // The folder list has an entry for all pictures, then one per folder.
        assertEquals(3, folders.getAdapter().getCount());   // 全部图片, Camera, Screenshots
        shadowOf(folders).performItemClick(2);
        assertEquals("Screenshots", text(album, R.id.tv_camera_director));
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the picture itself, not its check box, opens the preview of s0.
        run.click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.image));

        PreviewActivity preview = run.until(PreviewActivity.class);
        CheckBox tick = (CheckBox) preview.findViewById(R.id.image_check);
        assertTrue(tick.isChecked());
        // Unticking s0 in the preview leaves c0 to c6, that is 7.
        run.click(tick);
        assertEquals("7", text(preview, R.id.tv_pic_count));
        run.click(preview.findViewById(R.id.btn_confirm));
        run.until(() -> run.current() == add);

        assertEquals(8, pictures(add));                 // c0 … c6 and the + tile
        // Removes c0, so c1 moves to index 0 and c6 to index 5.
        run.click(picture(add, 0).findViewById(R.id.iv_delete));
        assertEquals(7, pictures(add));
        GridView form = (GridView) add.findViewById(R.id.mgd_grid);
        assertEquals(files[1].getAbsolutePath(), ((ImageItem) form.getAdapter().getItem(0)).path);
        assertEquals(files[6].getAbsolutePath(), ((ImageItem) form.getAdapter().getItem(5)).path);
    }

    @Test
    public void albumCancelPutsBackTheTicksItChanged() throws Exception {
        gallery(png(dcim("Camera", "a.png"), 0x111111), png(dcim("Camera", "b.png"), 0x222222));
        MainActivity main = goodsTab(0);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);
        MyCameraActivity album = album(add);
        // a goes on, off and on again and b goes on, so two are ticked when cancel is pressed.
        tick(album, 0);
        tick(album, 0);
        tick(album, 1);
        tick(album, 0);
        assertEquals("2", text(album, R.id.tv_pic_count));
        run.click(album.findViewById(R.id.tv_cancel));
        assertTrue(album.isFinishing());

        // On reopening, every tick is cleared and confirm is off, so cancel undid the changes.
        MyCameraActivity again = album(add);
        assertEquals("0", text(again, R.id.tv_pic_count));
        assertFalse(again.findViewById(R.id.btn_confirm).isEnabled());
        // Cancel passed nothing to the form, which still has only its + tile.
        assertEquals(1, pictures(add));
    }

    @Test
    public void skuPictureFromTheAlbumIsUploadedAndCanBeTakenOff() throws Exception {
        File photo = png(dcim("Camera", "sku.png"), 0xE53935);
        // The content uri of the single picture, which the pick result returns below.
        Uri picked = gallery(photo).get(0);
        MainActivity main = goodsTab(0);
        menu(main, R.id.tv_add);
        AddCommodityActivity add = run.until(AddCommodityActivity.class);
        run.click(sku(add, 0).findViewById(R.id.ll_add_img));
        popup(R.id.btn_popu_phone_album_select);
        // For a SKU picture, the album choice starts the system picker with ACTION_PICK instead of
        // the in-app album.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked picture's uri as the picker would; the app reads its bytes through
        // the resolver.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The image shows once the picked picture is handled, and the add tile then hides.
        run.until(() -> sku(add, 0).findViewById(R.id.fl_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sku(add, 0).findViewById(R.id.ll_add_img).getVisibility());
        // Deleting the SKU picture brings back the add tile.
        run.click(sku(add, 0).findViewById(R.id.iv_img_delete));
        assertEquals(View.VISIBLE, sku(add, 0).findViewById(R.id.ll_add_img).getVisibility());
    }

    // ---------------------------------------------------------------------------------------- job 9: rich description

    @Test
    public void richDescriptionTakesTextAndAnUploadedPhotoBackIntoTheSavedGood() throws Exception {
        installCamera();
        MainActivity main = goodsTab(1);
        EditCommodityActivity edit = openEdit(main, 1, "手工老酸奶");
        // A good without a description shows 未添加.
        assertEquals("未添加", text(edit, R.id.tv_remark));
        run.click(edit.findViewById(R.id.ll_gintroduction));
        RichEditorActivity rich = run.until(RichEditorActivity.class);
        RichEditor editor = (RichEditor) rich.findViewById(R.id.editor);
        assertEquals("file:///android_asset/editor.html", shadowOf(editor).getLastLoadedUrl());
        // open() throws if the asset is missing, so the editor page must ship with the app.
        rich.getAssets().open("editor.html").close();
        // Before the page reports any content, saving is refused.
        save(rich, "请输入内容");

        // The page finishes loading, then reports what the user typed, as its script does.
        WebViewClient page = shadowOf(editor).getWebViewClient();
        page.onPageFinished(editor, "file:///android_asset/editor.html");
        page.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode("<p>每日现做</p>"));
        run.click(rich.findViewById(R.id.action_insert_image));
        popup(R.id.btn_popu_take_phone);
        cameraShoots(rich);
        String prefix = "javascript:RE.insertImage('" + run.backend.url() + "/upload/u";
        // Waits until the uploaded photo's url, under the backend's upload path, is handed to the
        // page's insertImage script.
        run.until(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith(prefix));
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        // Takes the url between the first quote and the first quote after the prefix: for
        // insertImage('H/upload/u1.jpg', ...) this gives H/upload/u1.jpg, which goes into an img
        // tag after the typed text.
        String html = "<p>每日现做</p><img src=\"" + js.substring(js.indexOf('\'') + 1, js.indexOf('\'', prefix.length())) + "\">";
        // Reports the text and image back as the page would after the insert.
        page.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
        headRight(rich);
        deliver(edit, rich);
        // Returning content switches the label to 已添加.
        assertEquals("已添加", text(edit, R.id.tv_remark));

        headRight(edit);
        run.until(edit::isFinishing);
        EditCommodityActivity again = openEdit(main, 1, "手工老酸奶");
        run.click(again.findViewById(R.id.ll_gintroduction));
        RichEditorActivity reopened = run.until(RichEditorActivity.class);
        // The reopened editor shows the saved HTML exactly, image url included.
        assertEquals(html, ((RichEditor) reopened.findViewById(R.id.editor)).getHtml());
    }
}
