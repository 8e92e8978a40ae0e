/*
 * Shows one order's details to the merchant, lets them confirm shipment, and prints receipts over
 * Bluetooth. onCreateProxy sets the layout, reads the order id from the intent and fetches the
 * order. A successful response is parsed into orderEntity, and updateUi fills the views and
 * chooses which buttons and inputs are visible from the order's status and type. Clicks on tv_ok
 * and tv_two send a shipment request, with tracking number and carrier for logistics orders. On
 * success the order is reloaded and an event is broadcast, and the order may be printed.
 * orderEntity is null until a load succeeds, and every click path checks it before use.
 */
package com.landenix.business.order.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.order.OrderDetailEntity;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.order.adapter.DetailCommodityAdapter;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.DateFormat;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.utils.PrintUtils;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.LoadDialog;
import com.landenix.business.widget.MyListView;
import com.landenix.business.wpx.IBluetoothPrint;
import com.landenix.business.wpx.WPXMain;
import com.landenix.business.wpx.util.GeneralAttributes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends CommonActivity {

    /**
     * These fields are filled by the generated binder. They must not be private, and each one is
     * null before binding and after unbind.
     */
    @Bind(R.id.tv_shops_name)
    TextView tv_shops_name;
    @Bind(R.id.ll_cz_price)
    LinearLayout ll_cz_price;
    @Bind(R.id.tv_cz_number)
    TextView tv_cz_number;
    @Bind(R.id.tv_cz_price)
    TextView tv_cz_price;
    @Bind(R.id.ll_company)
    LinearLayout ll_company;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.ll_yh)
    LinearLayout ll_yh;
    @Bind(R.id.tv_ps)
    TextView tv_ps;
    @Bind(R.id.ll_two)
    LinearLayout ll_two;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.cet_code)
    ClearEditText cet_code;
    @Bind(R.id.cet_company)
    ClearEditText cet_company;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_transport_way)
    TextView tv_transport_way;
    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_actual_price)
    TextView tv_actual_price;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.tv_preferential)
    TextView tv_preferential;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.mlv_list)
    MyListView mlv_list;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_consignee)
    TextView tv_consignee;
    @Bind(R.id.ll_consignee)
    LinearLayout ll_consignee;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_order_code)
    TextView tv_order_code;

    /**
     * Holds the most recently parsed order. It is null until a load succeeds and is replaced on
     * every reload, including the reload that follows a shipment.
     */
    OrderDetailEntity orderEntity;
    DetailCommodityAdapter adapter;
    /**
     * Order id taken from the launch intent. It stays null if the intent has no extras, and the
     * null id is still passed to the URL builder in request.
     */
    String orderId;
    /**
     * Progress dialog for the shipment requests, separate from the page-load dialog opened by
     * showLoadDialog.
     */
    private LoadDialog fhDialog;
    /**
     * Both flags start true and are set false on the first tap of their input. After that, the
     * focus-and-keyboard sequence in onClick does not run again for that input while the activity
     * lives.
     */
    private boolean companyFocusAvailable = true;
    private boolean codeFocusAvailable = true;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {

        // The layout must be set before initView runs, because initView touches bound views such
        // as mlv_list.
        setContentView(R.layout.activity_order_detail);

        initView();

        // This is the first load. Later calls to request come only from successful shipment
        // requests.
        request();

    }

    private void initView() {

        fhDialog = new LoadDialog(context);

        mlv_list.setFocusable(false);

        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(KeyList.IKEY_ORDER_ID);
        }

        // Both branches of request's callback dismiss this dialog.
        showLoadDialog();
    }

    private void request() {

        // The order URL is built from the order id together with the logged-in user's id.
        String uid = LoginState.getUserId(context);

        mRequest.performRequest(Method.GET, RequestApi.getOrderDetailUrl(orderId, uid, context), new RequestListener3() {
            @Override
            public void onSuccess(int what, String response, String results, ResultInfo resultInfo) {

                // The dialog is dismissed first so it closes even when the body is empty or fails
                // to parse.
                dismissLoadDialog();
                // An empty body leaves everything unchanged. A body that parses to null sets
                // orderEntity to null, which disables the click actions, but the views keep what
                // was last drawn.
                if (!TextUtils.isEmpty(results)) {
                    orderEntity = GsonUtils.fromJson(results, OrderDetailEntity.class);
                    if (orderEntity != null) {
                        updateUi();
                    }
                }

            }

            @Override
            public void onFailure(int what, String failureMessage, ResultInfo resultInfo) {
                // A failure only closes the dialog. No message is shown here, and the views keep
                // their layout defaults or previous values.
                dismissLoadDialog();
            }
        });
    }

    /**
     * Fills the views from orderEntity and sets visibility from its status and order type. It runs
     * again after every reload, so any view a branch does not set keeps whatever an earlier call
     * or the layout gave it.
     */
    private void updateUi() {
        tv_order_code.setText("订单号：" + orderEntity.getOrdernumber());
        // Each status code maps to a label, and codes 10 and 11 share the closed label. A code not
        // listed, such as 7, leaves tv_status unchanged.
        switch (orderEntity.getStatus()) {
            case 1:
                tv_status.setText("待付款");
                break;
            case 2:
                tv_status.setText("待发货");
                break;
            case 3:
                tv_status.setText("已发货");
                break;
            case 4:
                tv_status.setText("已收货");
                break;
            case 5:
                tv_status.setText("已完成");
                break;
            case 6:
                tv_status.setText("售后中");
                break;
            case 10:
            case 11:
                tv_status.setText("已关闭");
                break;
        }
        tv_shops_name.setText("店铺：" + StringUtils.getValue(orderEntity.getBiname()));
        // Status 2 is the only state in which shipment can still be confirmed. There the buttons
        // read as confirm actions and tv_ok gets the red background; every other status shows
        // print-only text and a grey confirmed button.
        if (orderEntity.getStatus() == 2) {
            tv_two.setText("确认并打印");
            tv_ok.setText("确认发货");
            tv_ok.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_red_oval_bg));
        } else {
            tv_two.setText("打印订单");
            tv_ok.setText("已确认");
            tv_ok.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_gray_c_oval_bg));
        }
        tv_username.setText(StringUtils.getValue(orderEntity.getNickname()));
        tv_time.setText(DateFormat.toYearOfSecond2(orderEntity.getCreatetime()));
        tv_remark.setText(StringUtils.getValue(orderEntity.getOrderremark()));
        // All amounts go through FormatData.format. The discount is prefixed with a minus sign,
        // and the paid total is shown without a currency sign.
        tv_price.setText("¥" + FormatData.format(orderEntity.getGoodsprice()));
        tv_preferential.setText("- ¥" + FormatData.format(orderEntity.getIntegraloffsetamt()));
        tv_freight.setText("¥" + FormatData.format(orderEntity.getPostage()));
        tv_actual_price.setText(FormatData.format(orderEntity.getActualpaidamount()));

        // The order type decides the delivery section. Type 1 is logistics, with consignee and
        // tracking details; types 2 and 3 only set the delivery label; type 4 reuses the same row
        // for the table number and adds a tableware line.
        switch (orderEntity.getOrdertype()) {
            case 1:  //物流
                tv_ps.setText("配送方式");
                tv_transport_way.setText("物流");
                ll_consignee.setVisibility(View.VISIBLE);
                tv_consignee.setText("收货人：" + orderEntity.getContactname());
                tv_phone.setText(StringUtils.getValue(orderEntity.getMphone()));
                tv_address.setText("收货地址：" + orderEntity.getAdress());
                ll_yh.setVisibility(View.VISIBLE);

                // For a logistics order awaiting shipment, the editable tracking-number and
                // carrier inputs replace the read-only rows. Once the order has shipped, the rows
                // show the stored values and fall back to the '无' placeholder when either value is
                // empty.
                if (orderEntity.getStatus() == 2) {
                    cet_code.setVisibility(View.VISIBLE);
                    cet_company.setVisibility(View.VISIBLE);
                    ll_code.setVisibility(View.GONE);
                    ll_company.setVisibility(View.GONE);
                } else {
                    cet_company.setVisibility(View.GONE);
                    cet_code.setVisibility(View.GONE);
                    ll_code.setVisibility(View.VISIBLE);
                    ll_company.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(orderEntity.getDeliveryno())) {
                        tv_code.setText("无");
                    } else {
                        tv_code.setText(orderEntity.getDeliveryno());
                    }

                    if (TextUtils.isEmpty(orderEntity.getLcname())) {
                        tv_company.setText("无");
                    } else {
                        tv_company.setText(orderEntity.getLcname());
                    }
                }

                break;
            // Types 2 and 3 do not touch ll_consignee, ll_yh or the tracking views, so those keep
            // the visibility the layout or an earlier call gave them.
            case 2:  //自提点
                tv_ps.setText("配送方式");
                tv_transport_way.setText("自提点");
                break;
            case 3:  //自提
                tv_ps.setText("配送方式");
                tv_transport_way.setText("自提");
                break;
            case 4:
                // For example, an order with 3 diners shows 'x3', followed by the tableware fee
                // formatted after the yuan sign.
                ll_cz_price.setVisibility(View.VISIBLE);
                tv_ps.setText("桌号");
                tv_transport_way.setText(StringUtils.getValue(orderEntity.getOrder_table_no()));
                tv_cz_number.setText("x" + orderEntity.getOrder_diners_count());
                tv_cz_price.setText("¥" + FormatData.format(orderEntity.getTableware_fee()));
                break;
        }


        // Type 4 orders show the two-button row ll_two and hide tv_ok. All other types hide ll_two
        // and show tv_ok.
        if (orderEntity.getOrdertype() != 4) {
            ll_two.setVisibility(View.GONE);
            tv_ok.setVisibility(View.VISIBLE);
        } else {
            ll_two.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
        }


        // The payment method id picks the label. An id that is not listed leaves tv_pay_way
        // unchanged.
        switch (orderEntity.getPmid()) {
            case 1:  //支付宝支付
                tv_pay_way.setText("支付宝支付");
                break;
            case 2:  //微信支付
                tv_pay_way.setText("微信支付");
                break;
            case 3:  //银行卡第三方支付
                tv_pay_way.setText("银行卡第三方支付");
                break;
            case 4:  //线下支付
                tv_pay_way.setText("线下支付");
                break;
        }
        // The item count comes from the order's own goodscount field, not from the size of the
        // goods list.
        tv_number.setText("共" + orderEntity.getGoodscount() + "件商品");
        List<OrderEntity.GoodinfoBean> lists = orderEntity.getGoodsinfo();
        // The adapter is replaced only when the list is non-empty. A reload that returns no goods
        // keeps the previous adapter on screen.
        if (lists != null && lists.size() > 0) {
            adapter = new DetailCommodityAdapter(context, lists);
            mlv_list.setAdapter(adapter);
        }
    }

    /**
     * Confirms shipment without tracking data, then reloads the order. isPrint is true only on the
     * tv_two path, which wants receipts once the confirmation succeeds. If the order number is
     * empty, nothing happens: no dialog, no request, no message.
     */
    private void requestToel(final boolean isPrint) {
        String number = orderEntity.getOrdernumber();
        if (!TextUtils.isEmpty(number)) {
            fhDialog.show();
            mRequest.performRequest(Method.GET, RequestApi.getOrderToel(number, context), new RequestListener3() {
                @Override
                public void onSuccess(int what, String response, String results, ResultInfo resultInfo) {
                    fhDialog.dismiss();
                    request();
                    if (isPrint) {
                        print();
                    }
                    // Screens subscribed to String events on the default EventBus receive this
                    // message and can refresh.
                    EventBus.getDefault().post("确认发货");
                    ToastUtils.show(context, "发货成功");
                }

                @Override
                public void onFailure(int what, String failureMessage, ResultInfo resultInfo) {
                    // A failure only closes the dialog. orderEntity stays in the awaiting-shipment
                    // state, so the user can tap again to retry.
                    fhDialog.dismiss();
                }
            });
        }
    }

    /**
     * Follows the same flow as requestToel but also sends the tracking number and carrier typed
     * into cet_code and cet_company, and it never prints.
     */
    private void requestTowl(String procode, String procodecompany) {
        String number = orderEntity.getOrdernumber();
        if (!TextUtils.isEmpty(number)) {
            fhDialog.show();
            mRequest.performRequest(Method.GET, RequestApi.getOrderTowl(number, procode, procodecompany, context), new RequestListener3() {
                @Override
                public void onSuccess(int what, String response, String results, ResultInfo resultInfo) {
                    fhDialog.dismiss();
                    request();
                    EventBus.getDefault().post("确认发货");
                    ToastUtils.show(context, "发货成功");
                }

                @Override
                public void onFailure(int what, String failureMessage, ResultInfo resultInfo) {
                    fhDialog.dismiss();
                }
            });
        }
    }


    /**
     * Dispatches on view id for the four views the binder wires. The tv_ok and tv_two actions do
     * nothing until an order has loaded.
     */
    @OnClick({R.id.tv_two, R.id.tv_ok, R.id.cet_code, R.id.cet_company})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (orderEntity != null) {
                    // tv_ok acts only on status 2. Logistics orders (type 1) need both inputs
                    // non-empty, checked number first, before requestTowl is called. Other types
                    // ship directly without printing. For any other status the grey tv_ok does
                    // nothing.
                    if (orderEntity.getStatus() == 2) {
                        if (orderEntity.getOrdertype() == 1) {
                            String code = cet_code.getText().toString();
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.show(context, "请输入物流单号");
                                return;
                            }
                            String company = cet_company.getText().toString();
                            if (TextUtils.isEmpty(company)) {
                                ToastUtils.show(context, "请输入物流公司");
                                return;
                            }
                            requestTowl(code, company);
                        } else {
                            requestToel(false);
                        }
                    }
                }
                break;
            case R.id.tv_two:

                if (orderEntity != null) {
                    // On status 2 this confirms shipment and prints after success. On any other
                    // status it prints at once without sending a request.
                    if (orderEntity.getStatus() == 2) {
                        requestToel(true);
                    } else {
                        print();
                    }
                }

                break;

            case R.id.cet_code:

                // On the first tap the input is made focusable, given focus and the keyboard is
                // opened. The flag then stays false, so later taps skip this block.
                if (codeFocusAvailable) {
                    cet_code.setFocusable(true);
                    cet_code.setFocusableInTouchMode(true);
                    cet_code.requestFocus();
                    cet_code.requestFocusFromTouch();
                    KeyBoardUtils.openKeybord(cet_code, context);
                    codeFocusAvailable = false;
                }
                break;
            case R.id.cet_company:
                if (companyFocusAvailable) {
                    cet_company.setFocusable(true);
                    cet_company.setFocusableInTouchMode(true);
                    cet_company.requestFocus();
                    cet_company.requestFocusFromTouch();
                    KeyBoardUtils.openKeybord(cet_company, context);
                    companyFocusAvailable = false;
                }
                break;
        }
    }

    /**
     * 通过蓝牙打印订单小票
     */
    private void print() {
        // Printing needs Bluetooth on, a stored device address and an open printer connection. If
        // any of these is missing, a toast is shown and nothing is printed.
        if (!WPXMain.isBluetoothEnabled()) {
            ToastUtils.show(context, "请连接蓝牙后重试");
        } else {
            String deviceAddress = mPreferences.getPrefString(KeyList.IKEY_BLUETOOTH_DEVICE_STR);
            if (!TextUtils.isEmpty(deviceAddress) && WPXMain.isConnected()) {
                // Three receipts are queued. Only the third, with isClick true, carries the QR
                // code and re-enables tv_two.
                printThree(false);
                printThree(false);
                printThree(true);
            } else {
                ToastUtils.show(context, "设备未连接，请在“我的“中设置后重试");
            }

        }
    }

    /**
     * Posts one full receipt to the UI thread. tv_two is made unclickable at the start and is
     * re-enabled only by the isClick copy or by an exception. This keeps taps from starting
     * another batch while the three copies are queued.
     */
    private void printThree(final boolean isClick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    tv_two.setClickable(false);
                    IBluetoothPrint bp = WPXMain.getBluetoothPrint();
                    // Each receipt starts with a printer reset, so formatting left by the previous
                    // copy does not carry over.
                    WPXMain.printCommand(GeneralAttributes.RESET); //恢复默认
                    WPXMain.printCommand(GeneralAttributes.GRAVITY_CENTER); //居中对齐
                    WPXMain.printCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH); //倍高倍宽
                    bp.printText(orderEntity.getBiname());
                    bp.printText("桌号：" + StringUtils.getValue(orderEntity.getOrder_table_no()));
                    WPXMain.printCommand(GeneralAttributes.GRAVITY_LEFT);
                    WPXMain.printCommand(false, PrintUtils.NORMAL); //正常字号
                    bp.printText("付款时间：" + DateFormat.toYearOfDay9(orderEntity.getPaymenttime()));
                    bp.printText("订单号：" + orderEntity.getOrdernumber());
                    bp.printText("————————————————");
                    bp.printText(PrintUtils.printThreeData("品名", "数量", "金额"));
                    bp.printText("————————————————");
                    // Goods print in three columns: name, 'x' plus quantity, and price. A spec
                    // line follows an item when getGuiges is non-empty. A null list prints only
                    // the column headings.
                    List<OrderEntity.GoodinfoBean> goods = orderEntity.getGoodsinfo();
                    if (goods != null) {
                        for (int i = 0; i < goods.size(); i++) {
                            bp.printText(PrintUtils.printThreeData(StringUtils.getValue(goods.get(i).getGoodsname()), "x" + goods.get(i).getQuantity(), "￥" + FormatData.format(goods.get(i).getRetailprice())));
                            if (!TextUtils.isEmpty(goods.get(i).getGuiges())) {
                                bp.printText("   " + goods.get(i).getGuiges());
                            }
                        }
                    }

                    // The tableware row appears only when there are diners. For example, 2 diners
                    // prints 'x2' with the tableware fee.
                    if (orderEntity.getOrder_diners_count() > 0) {

                        bp.printText(PrintUtils.printThreeData("餐具", "x" + orderEntity.getOrder_diners_count(), "￥" + FormatData.format(orderEntity.getTableware_fee())));
                    }
                    bp.printText("————————————————");
                    WPXMain.printCommand(false, GeneralAttributes.GRAVITY_RIGHT); //右对齐
                    bp.printText("小计 ￥" + FormatData.format(orderEntity.getGoodsprice()));
                    bp.printText(PrintUtils.printTwoData("优惠", "￥" + FormatData.format(orderEntity.getIntegraloffsetamt())));
                    bp.printText("————————————————");
                    WPXMain.printCommand(false, GeneralAttributes.GRAVITY_RIGHT); //右对齐
                    WPXMain.printCommand(false, PrintUtils.DOUBLE_HEIGHT_WIDTH); //倍高倍宽
                    bp.printText("合计￥" + FormatData.format(orderEntity.getActualpaidamount()));
                    WPXMain.printCommand(false, PrintUtils.NORMAL); //正常字号
                    switch (orderEntity.getPmid()) {
                        case 1:  //支付宝支付
                            bp.printText(PrintUtils.printTwoData("支付方式", "支付宝支付"));
                            break;
                        case 2:  //微信支付
                            bp.printText(PrintUtils.printTwoData("支付方式", "微信支付"));
                            break;
                        case 3:  //银行卡第三方支付
                            bp.printText(PrintUtils.printTwoData("支付方式", "银行卡第三方支付"));
                            break;
                        case 4:  //线下支付
                            bp.printText(PrintUtils.printTwoData("支付方式", "线下支付"));
                            break;
                    }
                    bp.printText("————————————————");
                    WPXMain.printCommand(false, GeneralAttributes.GRAVITY_LEFT);
                    bp.printText("备注：" + StringUtils.getValue(orderEntity.getOrderremark()));
                    // isClick marks the last copy, which prints the shop QR code obtained from
                    // LoginState. The earlier copies print a text line instead.
                    if (isClick) {
                        WPXMain.printCommand(false, GeneralAttributes.GRAVITY_CENTER); //居中对齐
                        bp.printTwo(LoginState.getQrCode(context));
                        WPXMain.printCommand(false, GeneralAttributes.GRAVITY_CENTER); //居中对齐
                        bp.printText("扫描二维码关注示例商城享受更多福利");
                    } else {
                        WPXMain.printCommand(GeneralAttributes.GRAVITY_CENTER); //居中对齐
                        bp.printText("微信关注公众号示例商城获取更多信息");
                    }
                    // Blank lines end each receipt and separate the copies on paper.
                    bp.printText("\n\n\n");

                    if (isClick) {
                        tv_two.setClickable(true);
                    }
                } catch (Exception e) {
                    tv_two.setClickable(true);
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the soft keyboard and the shipment dialog. A dialog still showing after its
        // activity is destroyed leaks its window.
        super.onDestroy();
        KeyBoardUtils.closeKeybord(context);
        if (fhDialog != null)
            fhDialog.dismiss();
    }

}
