/*
 * Stand-in for the merchant app's backend server (the "airport-bapp" REST API behind BaseApi.getHead()), which cannot be
 * had here. Written from the app's callers (request/RequestApi, request/ImageUploadUtils, the screens and model/**):
 * every call answers {"success","message","data"}, keeps its state in memory (loaded from stubs/backend/seed.json) and
 * computes lists, counts and home figures from that state. Point the app at it with -Dbusiness.server=<url()>.
 * Start: Backend.start(port) in-process, or `java -cp <classes>:<gson.jar> backend.Backend [port]`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {
    static final String BASE = "/airport-bapp/rest/app/";
    /** The keys of the app's RequestEntity, each served at BASE + key. */
    static final String[] KEYS = {"queryProductListPage", "bussinessLogin", "getBussinessInfoByUserId", "uporderInfoToel",
            "uporderInfoTowl", "orderInfoTocyByOrderIdAndBiid", "appVersionUp", "busInfoByBiid", "orderListBySeach",
            "queryMerchentStoreDetails", "updateBmsByuid", "GoodsUpPutaway", "queryGoodsCategories", "queryGoodsSubclass",
            "GetBackPwd", "InverCode", "Validate", "updateBmsPwdByuid", "saveGoodsEdit", "UpPhone", "queryGoodsEditShow",
            "queryCustomCategories", "queryGoodsSizeClasses", "orderListByStatus", "orderInfoByStatusAndBiid2", "orderDetail",
            "GetBmsByUid", "addGoodsSave", "copeGoodsShow", "goodsCopyFind", "batchManageSort", "batchManageSoldOut",
            "updateGoodsInventory", "batchManage", "addCustomCategoriesName", "updateCustomCategoriesName",
            "saveCustomCategoriesSort", "uploadBappImageMulit"};
    static final List<String> OPEN = Arrays.asList("common/api", "appVersionUp", "bussinessLogin", "Validate", "GetBackPwd",
            "uploadBappImageMulit");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Data d;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // phone -> last verification code sent
    private final Map<String, String> queries = new HashMap<>(); // key -> raw query of its last request
    private final Set<String> down = new HashSet<>();              // keys that answer as if the service were gone
    private String token;                                         // the session token of the last login
    private int next = 100;                                       // id counter for new goods, SKUs, categories, uploads

    // ---------------------------------------------------------------- seed data (field names as the app reads them)
    static class Data {
        Version version; String platformTel, helpurl, qrcode; int visitorsToday; User user;
        List<Shop> shops; List<Category> categories; List<SizeClass> sizeClasses; List<Goods> goods; List<Order> orders;
        List<Map<String, String>> textList, dataCount; Map<String, String> pages, images;
    }
    static class Version { int version_code; String download_url; }
    static class User {
        String user_id, user_code, password, user_name, user_telphone, user_mail, user_headimg, business_id, is_activate;
        int user_sex;
    }
    static class Shop { String biid, uid, parent, biname, bilogo, bnum, adress, boardname, virtualgoodsmark; }
    static class Category { String ccid, biid, ccname; int cust_cate_sort; }
    static class SizeClass { String goodsCategories; List<Map<String, String>> subclassList; }
    static class Goods {
        String giid, biid, goodsName, gmainPic, retailPrice, ccname, gcname, gsname, gsid, gintroduction, unit, gskuid;
        List<String> picture; List<Sku> productSkuVOList;
        String addedMark, TimeOnShelves; boolean audited; int monthSales;
    }
    static class Sku { String gskuid, gsoptions, retailPrice, marketPrice, availableInventory, barcode, skupic, sgsname; }
    static class Order {
        String orderid, ordernumber, biid, userid, nickname, contactname, mphone, adress, orderremark, order_table_no,
                lcname, deliveryno;
        int status, ordertype, pmid, order_diners_count, minutesAgo;
        double postage, integraloffsetamt, tableware_fee;
        long createtime, paymenttime;
        List<Item> goodsinfo;
    }
    static class Item {
        String giid, gskuid, goodsname, gmainpic, guiges, quantity; double retailprice; int returnstatus, replacementstatus;
    }

    // ---------------------------------------------------------------- life cycle
    private Backend(int port) throws IOException {
        d = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8), Data.class);
        long now = System.currentTimeMillis();
        for (Order o : d.orders) {
            o.createtime = now - o.minutesAgo * 60000L;
            o.paymenttime = o.status > 1 && o.status < 10 ? o.createtime + 60000 : 0;
        }
        for (Goods g : d.goods) if ("1".equals(g.addedMark)) g.TimeOnShelves = time(now - 86400000L * 7);
        for (Map.Entry<String, String> e : d.images.entrySet()) images.put(e.getKey(), png(Color.decode(e.getValue())));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) throws IOException { return new Backend(port); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + b.url() + "  (app: -Dbusiness.server=" + b.url() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- accessors for tests
    public synchronized String lastCode(String phone) { return codes.get(phone); }
    public synchronized int orderStatus(String orderid) { return order(orderid).status; }
    public synchronized int goodsStatus(String giid) { return status(goods(giid)); }
    public synchronized String goodsCategory(String giid) { return goods(giid).ccname; }
    public synchronized String goodsSubclass(String giid) { return goods(giid).gsid; }
    public synchronized void setVersionCode(int code) { d.version.version_code = code; }
    public synchronized String query(String key) { return queries.get(key); }
    public synchronized void down(String key) { down.add(key); }

    // ---------------------------------------------------------------- HTTP
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(BASE)) { serveFile(ex, path); return; }
            String key = path.substring(BASE.length());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("uploadBappImageMulit".equals(key)) { reply(ex, 200, upload(body, type)); return; }
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            JsonObject out;
            synchronized (this) {
                queries.put(key, ex.getRequestURI().getRawQuery());
                if (!OPEN.contains(key) && (token == null || !token.equals(ex.getRequestHeaders().getFirst("current_login_access_token"))
                        || !d.user.user_id.equals(ex.getRequestHeaders().getFirst("current_login_uid")))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("message", "登录已失效，请重新登录");
                    reply(ex, 401, m);
                    return;
                }
                out = call(key, p);
            }
            reply(ex, out == null ? 404 : 200, out == null ? fail("接口不存在", null) : out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, fail("服务器内部错误：" + e, null));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b; String type;
        synchronized (this) {
            b = images.get(path);
            type = path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "image/png";
            if (b == null && d.pages.containsKey(path)) {
                b = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>" + d.pages.get(path)
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            }
        }
        if (b == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void reply(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] b = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a query or form body. Values the app holds itself go unencoded, so a '%' that starts no escape is kept. */
    static Map<String, String> params(String s) {
        Map<String, String> p = new HashMap<>();
        if (s == null) return p;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return p;
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            int hi = i + 2 < b.length && b[i] == '%' ? Character.digit(b[i + 1], 16) : -1, lo = hi < 0 ? -1 : Character.digit(b[i + 2], 16);
            if (lo >= 0) { out.write(hi * 16 + lo); i += 2; } else out.write(b[i] == '+' ? ' ' : b[i]);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonObject ok(Object data) { return envelope(true, "操作成功", data); }

    private JsonObject fail(String message, Object data) { return envelope(false, message, data); }

    private JsonObject envelope(boolean success, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    // ---------------------------------------------------------------- routing
    private JsonObject call(String key, Map<String, String> p) {
        if (down.contains(key)) return null;
        switch (key) {
            case "common/api": {
                Map<String, String> urls = new LinkedHashMap<>();
                for (String k : KEYS) urls.put(k, url() + BASE + k);
                return ok(urls);
            }
            case "appVersionUp": return ok(map("version_code", d.version.version_code, "download_url", abs(d.version.download_url)));
            case "bussinessLogin": return login(p);
            case "getBussinessInfoByUserId": return ok(userInfo(false));
            case "queryMerchentStoreDetails": return home(p.get("BIID"));
            case "GetBmsByUid": return shops();
            case "busInfoByBiid": {
                Shop s = shop(d.user.business_id);
                return ok(map("biname", s.biname, "bilogo", s.bilogo, "bnum", s.bnum, "adress", s.adress, "boardname", s.boardname));
            }
            case "updateBmsByuid": return updateUser(p);
            case "updateBmsPwdByuid": return changePassword(p);
            case "Validate": case "InverCode": return sendCode(key, p);
            case "GetBackPwd": case "UpPhone": return checkCode(key, p);
            case "queryProductListPage": return goodsList(p, true);
            case "batchManage": return goodsList(p, false);
            case "GoodsUpPutaway": return shelf(p);
            case "batchManageSoldOut": return batchShelf(p);
            case "updateGoodsInventory": return inventory(p);
            case "batchManageSort": return moveToCategory(p);
            case "queryCustomCategories": return ok(categories(p.get("BIID")));
            case "addCustomCategoriesName": return addCategory(p);
            case "updateCustomCategoriesName": return renameCategory(p);
            case "saveCustomCategoriesSort": return sortCategories(p);
            case "queryGoodsSizeClasses": return ok(map("sizeTinyCategories", d.sizeClasses));
            case "queryGoodsEditShow": return goodsDetail(p.get("GIID"));
            case "copeGoodsShow": return goodsDetail(p.get("giid"));
            case "goodsCopyFind": return copyFind(p.get("likeName"));
            case "addGoodsSave": return addGoods(p.get("goods"));
            case "saveGoodsEdit": return editGoods(p.get("goods"));
            case "orderInfoByStatusAndBiid2": case "orderListByStatus": return orderList(p);
            case "orderDetail": {
                Order o = order(p.get("orderid"));
                return o == null ? fail("订单不存在", null) : ok(orderJson(o));
            }
            case "orderListBySeach": return searchOrders(p);
            case "uporderInfoToel": case "uporderInfoTowl": return ship(key, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account
    private JsonObject login(Map<String, String> p) {
        User u = d.user;
        if (!u.user_code.equals(p.get("userCode")) || !u.password.equals(p.get("password"))) return fail("用户名或密码错误", null);
        token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = userInfo(true);
        o.addProperty("access_token", token);
        o.addProperty("qrcode", d.qrcode);
        return ok(o);
    }

    private JsonObject userInfo(boolean forLogin) {
        User u = d.user;
        Shop s = shop(u.business_id);
        JsonObject o = gson.toJsonTree(map("user_id", u.user_id, "user_code", u.user_code, "user_name", u.user_name,
                "user_sex", u.user_sex, "user_telphone", u.user_telphone, "user_mail", u.user_mail, "user_headimg", u.user_headimg,
                "business_id", u.business_id, "is_activate", u.is_activate, "biname", s.biname, "bilogo", s.bilogo,
                "adress", s.adress, "bnum", s.bnum, "board_name", s.boardname)).getAsJsonObject();
        if (!forLogin) {
            o.addProperty("tel", d.platformTel);
            o.addProperty("helpurl", abs(d.helpurl));
        }
        return o;
    }

    private JsonObject updateUser(Map<String, String> p) {
        String name = p.get("userName"), img = p.get("headimg");
        if (empty(name)) return fail("昵称不能为空", null);
        d.user.user_name = name;
        d.user.user_sex = "1".equals(p.get("sex")) ? 1 : 0;
        if (!empty(img) && !"null".equals(img)) d.user.user_headimg = img;
        return ok(null);
    }

    private JsonObject changePassword(Map<String, String> p) {
        if (!d.user.password.equals(p.get("password"))) return fail("当前密码错误", null);
        if (empty(p.get("newpassword"))) return fail("新密码不能为空", null);
        d.user.password = p.get("newpassword");
        return ok(null);
    }

    /** Stands in for the SMS gateway: the code is kept per phone and logged. Validate only serves the account's own phone. */
    private JsonObject sendCode(String key, Map<String, String> p) {
        String phone = p.get("phone");
        if (!d.user.user_code.equals(p.get("usercode"))) return fail("用户不存在", null);
        if (empty(phone)) return fail("请输入手机号", null);
        if ("Validate".equals(key) && !phone.equals(d.user.user_telphone))
            return fail("手机号与账号绑定的手机号不一致", null);
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return ok(null);
    }

    private JsonObject checkCode(String key, Map<String, String> p) {
        String phone = p.get("phone");
        boolean reset = "GetBackPwd".equals(key);
        if (reset && !d.user.user_code.equals(p.get("usercode"))) return fail("用户不存在", null);
        if (!reset && !d.user.user_id.equals(p.get("userId"))) return fail("用户不存在", null);
        if (phone == null || empty(p.get("code")) || !p.get("code").equals(codes.get(phone))) return fail("验证码错误", null);
        if (reset && empty(p.get("newpassword"))) return fail("新密码不能为空", null);
        codes.remove(phone);
        if (reset) d.user.password = p.get("newpassword");
        else d.user.user_telphone = phone;
        return ok(null);
    }

    // ---------------------------------------------------------------- shops and home
    private JsonObject shops() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Shop s : d.shops) {
            if (!d.user.user_id.equals(s.uid) || !empty(s.parent)) continue;
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Shop c : d.shops)
                if (s.biid.equals(c.parent)) subs.add(map("biname", c.biname, "biid", c.biid, "virtualgoodsmark", c.virtualgoodsmark));
            result.add(map("biname", s.biname, "biid", s.biid, "virtualgoodsmark", s.virtualgoodsmark, "subNames", subs));
        }
        return ok(map("result", result));
    }

    private JsonObject home(String biid) {
        Shop s = shop(empty(biid) ? d.user.business_id : biid);
        if (s == null) return fail("店铺不存在", null);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        double day = 0, mon = 0; int count = 0;
        for (Order o : d.orders) {
            if (!s.biid.equals(o.biid) || o.paymenttime == 0) continue;
            if (o.paymenttime >= month) mon += paid(o);
            if (o.paymenttime >= today) { day += paid(o); count++; }
        }
        List<Map<String, String>> tiles = new ArrayList<>(), ticker = new ArrayList<>();
        for (Map<String, String> t : d.dataCount)
            tiles.add(map("icon", abs(t.get("icon")), "contentSrc", abs(t.get("contentSrc")), "dateName", t.get("dateName")));
        for (Map<String, String> t : d.textList)
            ticker.add(map("rollType", t.get("rollType"), "rollText", t.get("rollText"), "rollSrc", abs(t.get("rollSrc"))));
        return ok(map("biname", s.biname, "dayTurnover", money(day), "mouthTurnover", money(mon), "dayOrderSum", count,
                "dayScanSum", d.visitorsToday, "dataCount", tiles, "textList", ticker));
    }

    // ---------------------------------------------------------------- goods
    /** 4 not audited, 3 off shelf, 2 sold out (on shelf, no stock), 1 on sale. */
    static int status(Goods g) {
        if (!g.audited) return 4;
        if (!"1".equals(g.addedMark)) return 3;
        return inventory(g) == 0 ? 2 : 1;
    }

    static int inventory(Goods g) {
        int n = 0;
        for (Sku k : g.productSkuVOList) n += (int) num(k.availableInventory);
        return n;
    }

    private List<Goods> shopGoods(String biid) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : d.goods) {
            Shop s = shop(g.biid);
            if (empty(biid) ? s != null && d.user.user_id.equals(s.uid) : biid.equals(g.biid)) list.add(g);
        }
        return list;
    }

    private JsonObject goodsList(Map<String, String> p, boolean paged) {
        int st = (int) num(p.get("goodsStatus"));
        String like = p.get("likeName");
        int[] counts = new int[5];
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : shopGoods(p.get("businessId"))) {
            counts[status(g)]++;
            if ((st == 0 || st == status(g)) && (empty(like) || g.goodsName.contains(like)))
                rows.add(map("giid", g.giid, "goodsname", g.goodsName, "gmainpic", g.gmainPic, "retailprice", num(g.retailPrice),
                        "total_inventory", inventory(g), "goods_month_sales", g.monthSales, "addedMark", g.addedMark,
                        "biid", g.biid, "TimeOnShelves", g.TimeOnShelves));
        }
        if (paged) rows = page(rows, p);
        Map<String, Object> data = map("sellCount", counts[1], "sellOutCount", counts[2], "sellDownCount", counts[3], "goodsList", rows);
        return rows.isEmpty() ? fail("没有更多", data) : ok(data);
    }

    private JsonObject shelf(Map<String, String> p) {
        Goods g = goods(p.get("GIID"));
        if (g == null) return fail("商品不存在", null);
        if (!g.audited) return fail("商品审核中，暂不能上架", null);
        setShelf(g, !"1".equals(p.get("addedMark")));
        return ok(null);
    }

    private JsonObject batchShelf(Map<String, String> p) {
        List<Goods> list = goodsOf(p.get("giids"));
        if (list.isEmpty()) return fail("您还未选择商品", null);
        for (Goods g : list) if (g.audited) setShelf(g, !"1".equals(p.get("AddedMark")));
        return ok(null);
    }

    private void setShelf(Goods g, boolean on) {
        if (on && !"1".equals(g.addedMark)) g.TimeOnShelves = time(System.currentTimeMillis());
        g.addedMark = on ? "1" : "0";
    }

    private JsonObject inventory(Map<String, String> p) {
        List<Goods> list = goodsOf(p.get("giids"));
        int n = (int) num(p.get("inventoryCount"));
        if (list.isEmpty() || n < 0) return fail("参数错误", null);
        for (Goods g : list) for (Sku k : g.productSkuVOList) k.availableInventory = String.valueOf(n);
        return ok(null);
    }

    private JsonObject moveToCategory(Map<String, String> p) {
        Category c = category(p.get("CCID"));
        List<Goods> list = goodsOf(p.get("giids"));
        if (c == null || list.isEmpty()) return fail("参数错误", null);
        for (Goods g : list) g.ccname = c.ccname;
        return ok(null);
    }

    private JsonObject goodsDetail(String giid) {
        Goods g = goods(giid);
        return g == null ? fail("商品不存在", null) : ok(g);
    }

    private JsonObject copyFind(String like) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : d.goods)
            if (g.audited && !empty(like) && g.goodsName.contains(like))
                rows.add(map("giid", g.giid, "biid", g.biid, "goodsname", g.goodsName, "gmainpic", g.gmainPic,
                        "retailprice", g.retailPrice, "AddedMark", g.addedMark, "BIName", shop(g.biid).biname));
        return ok(map("goodsCopyFindList", rows));
    }

    /** New and copied goods get fresh ids and wait for the platform's audit (未审核), off shelf. */
    private JsonObject addGoods(String json) {
        Goods in = parseGoods(json);
        if (in == null) return fail("商品信息有误", null);
        if (shop(in.biid) == null) return fail("店铺不存在", null);
        Goods g = new Goods();
        g.giid = "G" + (++next);
        g.biid = in.biid;
        g.addedMark = "0";
        g.productSkuVOList = new ArrayList<>();
        copyEditable(in, g);
        d.goods.add(0, g);
        return ok(null);
    }

    private JsonObject editGoods(String json) {
        Goods in = parseGoods(json), g = in == null ? null : goods(in.giid);
        if (in == null) return fail("商品信息有误", null);
        if (g == null) return fail("商品不存在", null);
        copyEditable(in, g);
        return ok(null);
    }

    private Goods parseGoods(String json) {
        try {
            Goods in = gson.fromJson(json, Goods.class);
            return in == null || empty(in.goodsName) || in.productSkuVOList == null || in.productSkuVOList.isEmpty() ? null : in;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void copyEditable(Goods in, Goods g) {
        List<String> known = new ArrayList<>();
        for (Sku k : g.productSkuVOList) known.add(k.gskuid);
        for (Sku k : in.productSkuVOList) if (empty(k.gskuid) || !known.contains(k.gskuid)) k.gskuid = "K" + (++next);
        g.productSkuVOList = in.productSkuVOList;
        g.goodsName = in.goodsName; g.gmainPic = in.gmainPic; g.picture = in.picture; g.retailPrice = in.retailPrice;
        g.ccname = in.ccname; g.gcname = in.gcname; g.gsname = in.gsname; g.gsid = in.gsid;
        g.gintroduction = in.gintroduction; g.unit = in.unit;
    }

    private List<Goods> goodsOf(String giidsJson) {
        List<Goods> list = new ArrayList<>();
        try {
            List<String> ids = gson.fromJson(giidsJson, new TypeToken<List<String>>() { }.getType());
            if (ids != null) for (String id : ids) if (goods(id) != null) list.add(goods(id));
        } catch (RuntimeException ignored) {
        }
        return list;
    }

    // ---------------------------------------------------------------- custom categories
    private List<Map<String, Object>> categories(String biid) {
        List<Category> list = new ArrayList<>();
        for (Category c : d.categories) if (empty(biid) || biid.equals(c.biid)) list.add(c);
        list.sort((a, b) -> a.cust_cate_sort - b.cust_cate_sort);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Category c : list) rows.add(map("ccid", c.ccid, "ccname", c.ccname, "cust_cate_sort", c.cust_cate_sort));
        return rows;
    }

    private JsonObject addCategory(Map<String, String> p) {
        String biid = empty(p.get("BIID")) ? d.user.business_id : p.get("BIID");
        if (shop(biid) == null) return fail("店铺不存在", null);
        if (empty(p.get("CCName"))) return fail("请输入分类名称", null);
        Category c = new Category();
        c.ccid = "C" + (++next);
        c.biid = biid;
        c.ccname = p.get("CCName");
        for (Category o : d.categories) if (biid.equals(o.biid)) c.cust_cate_sort = Math.max(c.cust_cate_sort, o.cust_cate_sort + 1);
        d.categories.add(c);
        return ok(map("ccid", c.ccid, "ccname", c.ccname, "cust_cate_sort", c.cust_cate_sort));
    }

    private JsonObject renameCategory(Map<String, String> p) {
        Category c = category(p.get("CCID"));
        if (c == null) return fail("分类不存在", null);
        if (empty(p.get("CCName"))) return fail("请输入分类名称", null);
        for (Goods g : d.goods) if (c.biid.equals(g.biid) && c.ccname.equals(g.ccname)) g.ccname = p.get("CCName");
        c.ccname = p.get("CCName");
        return ok(null);
    }

    private JsonObject sortCategories(Map<String, String> p) {
        List<Category> in;
        try {
            in = gson.fromJson(p.get("CustomCategoriesList"), new TypeToken<List<Category>>() { }.getType());
        } catch (RuntimeException e) {
            in = null;
        }
        if (in == null) return fail("参数错误", null);
        for (Category c : in) if (category(c.ccid) != null) category(c.ccid).cust_cate_sort = c.cust_cate_sort;
        return ok(null);
    }

    // ---------------------------------------------------------------- orders
    private List<Order> shopOrders(String biid) {
        List<Order> list = new ArrayList<>();
        for (Order o : d.orders) {
            Shop s = shop(o.biid);
            if (empty(biid) ? s != null && d.user.user_id.equals(s.uid) : biid.equals(o.biid)) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        return list;
    }

    private JsonObject orderList(Map<String, String> p) {
        int st = (int) num(p.get("status"));
        int[] counts = new int[12];
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : shopOrders(p.get("biid"))) {
            counts[o.status]++;
            if (o.status == st) rows.add(orderJson(o));
        }
        rows = page(rows, p);
        Map<String, Object> data = map("dfcount", counts[2], "shcount", counts[6], "yfcount", counts[3], "ywcount", counts[5],
                "record", rows);
        return rows.isEmpty() ? fail("没有更多！", data) : ok(data);
    }

    private JsonObject searchOrders(Map<String, String> p) {
        String kw = p.get("search");
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : shopOrders(p.get("biid"))) {
            List<String> text = new ArrayList<>(Arrays.asList(o.ordernumber, o.nickname, o.order_table_no, o.contactname));
            for (Item i : o.goodsinfo) text.add(i.goodsname);
            for (String t : text) if (!empty(kw) && t != null && t.contains(kw)) { rows.add(orderJson(o)); break; }
        }
        return ok(rows);
    }

    /** Shipping: logistics orders (type 1) need a delivery number and company; the others are confirmed directly. */
    private JsonObject ship(String key, Map<String, String> p) {
        Order o = null;
        for (Order x : d.orders) if (x.ordernumber.equals(p.get("ordernumber"))) o = x;
        if (o == null) return fail("订单不存在", null);
        if (o.status != 2) return fail("订单不是待发货状态", null);
        if ("uporderInfoTowl".equals(key)) {
            if (empty(p.get("deliveryno")) || empty(p.get("lcname"))) return fail("请填写物流单号和物流公司", null);
            o.deliveryno = p.get("deliveryno");
            o.lcname = p.get("lcname");
        } else if (o.ordertype == 1) {
            return fail("物流订单请填写物流信息", null);
        }
        o.status = 3;
        return ok(null);
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        int count = 0; double price = 0;
        for (Item i : o.goodsinfo) { count += (int) num(i.quantity); price += num(i.quantity) * i.retailprice; }
        j.remove("minutesAgo");
        j.addProperty("biname", shop(o.biid).biname);
        j.addProperty("goodscount", count);
        j.addProperty("goodsprice", round(price));
        j.addProperty("actualpaidamount", paid(o));
        j.addProperty("totalprice", paid(o));
        return j;
    }

    static double paid(Order o) {
        double sum = o.postage + o.tableware_fee - o.integraloffsetamt;
        for (Item i : o.goodsinfo) sum += num(i.quantity) * i.retailprice;
        return round(sum);
    }

    // ---------------------------------------------------------------- image upload (raw reply, no envelope "data")
    private JsonObject upload(byte[] body, String type) {
        List<String> paths = new ArrayList<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2, end = indexOf(body, delim, start);
                if (end < 0) break;
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, Math.max(0, head - start), StandardCharsets.UTF_8);
                int f = headers.indexOf("filename=\"");
                if (head > 0 && head < end && f >= 0) {
                    String name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
                    synchronized (this) {
                        String path = "/upload/u" + (++next) + ext;
                        images.put(path, Arrays.copyOfRange(body, head + 4, end - 2));
                        paths.add(path);
                    }
                }
                pos = end;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", !paths.isEmpty());
        o.addProperty("message", paths.isEmpty() ? "未收到图片" : "上传成功");
        o.addProperty("avatar", String.join(",", paths));
        return o;
    }

    static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers
    private Shop shop(String biid) { for (Shop s : d.shops) if (s.biid.equals(biid)) return s; return null; }
    private Goods goods(String giid) { for (Goods g : d.goods) if (g.giid.equals(giid)) return g; return null; }
    private Category category(String ccid) { for (Category c : d.categories) if (c.ccid.equals(ccid)) return c; return null; }
    private Order order(String orderid) { for (Order o : d.orders) if (o.orderid.equals(orderid)) return o; return null; }

    private String abs(String path) { return empty(path) || !path.startsWith("/") ? path : url() + path; }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int no = Math.max(1, (int) num(p.get("pageNo"))), size = Math.max(1, (int) num(p.get("pageSize")));
        int from = (no - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
}
