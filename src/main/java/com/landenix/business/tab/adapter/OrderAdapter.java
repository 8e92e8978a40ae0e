/*
 * Renders each OrderEntity as an order_item row: buyer name, status label, order type with its
 * colour, shop name, optional table number, goods count and total price. The order's goods are
 * shown by a nested OrderCommodityAdapter set on a LinearLayoutForListView, one line per goods
 * entry with image, spec, price, quantity and any refund or exchange state. Tapping the row or any
 * goods line starts OrderDetailActivity with the order id in a Bundle under KeyList.IKEY_ORDER_ID.
 */
package com.landenix.business.tab.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.order.controller.OrderDetailActivity;
import com.landenix.business.request.BaseApi;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.ImageLoaderUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.widget.LinearLayoutForListView;

import java.util.List;

/**
 * 订单管理列表
 */
public class OrderAdapter extends CommonBaseAdapter<OrderEntity> {

    public OrderAdapter(Context context, List<OrderEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.order_item);
        final OrderEntity order = list.get(position);

        TextView tv_username = holder.getView(R.id.tv_username);
        tv_username.setText("用户：" + StringUtils.getValue(order.getNickname()));

        TextView tv_state = holder.getView(R.id.tv_state);
        // Statuses 10 and 11 share the closed label; a status with no case, such as 0 or 7, leaves
        // tv_state's text as it already was on this view.
        switch (order.getStatus()){
            case 1:
                tv_state.setText("待付款");
                break;
            case 2:
                tv_state.setText("待发货");
                break;
            case 3:
                tv_state.setText("已发货");
                break;
            case 4:
                tv_state.setText("已收货");
                break;
            case 5:
                tv_state.setText("已完成");
                break;
            case 6:
                tv_state.setText("售后中");
                break;
            case 10:
            case 11:
                tv_state.setText("已关闭");
                break;
        }

        LinearLayoutForListView llflv_list = holder.getView(R.id.llflv_list);
        // A new nested adapter is built on every bind because the goods list belongs to this order
        // alone; it shares the outer adapter's context.
        OrderCommodityAdapter adapter = new OrderCommodityAdapter(context,order.getGoodsinfo());
        llflv_list.setAdapter(adapter);

        TextView tv_type = holder.getView(R.id.tv_type);
        // Types 1 and 4 use the main colour and types 2 and 3 use green; a type with no case
        // leaves both the text and the colour unchanged.
        switch (order.getOrdertype()){
            case 1:
                tv_type.setTextColor(context.getResources().getColor(R.color.main));
                tv_type.setText("物流订单");
                break;
            case 2:
                tv_type.setTextColor(context.getResources().getColor(R.color.green));
                tv_type.setText("自提点");
                break;
            case 3:
                tv_type.setTextColor(context.getResources().getColor(R.color.green));
                tv_type.setText("自提订单");
                break;
            case 4:
                tv_type.setTextColor(context.getResources().getColor(R.color.main));
                tv_type.setText("餐饮订单");
                break;
        }

        TextView tv_shops_name = holder.getView(R.id.tv_shops_name);
        tv_shops_name.setText("店铺：" + StringUtils.getValue(order.getBiname()));

        TextView tv_zh = holder.getView(R.id.tv_zh);
        // GONE removes the table number line and its space for orders without one; setting VISIBLE
        // in the other branch is needed because the view may be reused from a row that hid it.
        if(TextUtils.isEmpty(order.getOrder_table_no())){
            tv_zh.setVisibility(View.GONE);
        }else {
            tv_zh.setVisibility(View.VISIBLE);
            tv_zh.setText("桌号：" + order.getOrder_table_no());
        }

        TextView tv_t_number = holder.getView(R.id.tv_t_number);
        tv_t_number.setText("共" + order.getGoodscount() + "件商品");

        TextView tv_all_price = holder.getView(R.id.tv_all_price);
        tv_all_price.setText(FormatData.format(order.getTotalprice()));

        // The listener is set again on each bind, so the captured order is the one at this
        // position even when the view is reused.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(KeyList.IKEY_ORDER_ID,order.getOrderid());
                ActivityUtils.startNewActivity(context, OrderDetailActivity.class, bundle);
            }
        });

        // The goods list gets its own item click handler that opens the same detail page, so
        // tapping a goods line leads to the order just as tapping elsewhere on the row does; the
        // inner position argument is not used.
        llflv_list.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(KeyList.IKEY_ORDER_ID,order.getOrderid());
                ActivityUtils.startNewActivity(context, OrderDetailActivity.class, bundle);
            }
        });

        return holder.getConvertView();
    }

    /**
     * 列表适配
     */
    class OrderCommodityAdapter extends CommonBaseAdapter<OrderEntity.GoodinfoBean>{

        public OrderCommodityAdapter(Context context, List<OrderEntity.GoodinfoBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.order_commodity_item);
            OrderEntity.GoodinfoBean goodsInfo = list.get(position);

            ImageView iv_img = holder.getView(R.id.iv_img);
            ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + goodsInfo.getGmainpic(), R.mipmap.logo, iv_img);

            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(StringUtils.getValue(goodsInfo.getGoodsname()));

            TextView tv_standard = holder.getView(R.id.tv_standard);
            // The spec text is cleared when empty so a reused view does not keep another goods
            // line's spec.
            if(!TextUtils.isEmpty(goodsInfo.getGuiges())){
                tv_standard.setText("规格:" + StringUtils.getValue(goodsInfo.getGuiges()));
            }
            else {
                tv_standard.setText("");
            }

            TextView tv_price = holder.getView(R.id.tv_price);
            tv_price.setText("" + FormatData.format(goodsInfo.getRetailprice()));

            TextView tv_number = holder.getView(R.id.tv_number);
            // Quantity goes through the same FormatData.format call as the prices and then gets an
            // x prefix.
            tv_number.setText("x" + FormatData.format(goodsInfo.getQuantity()));

            TextView tv_action_type = holder.getView(R.id.tv_action_type);
            // The action label is hidden only when both the return status and the replacement
            // status are 0.
            if(goodsInfo.getReturnstatus() == 0 && goodsInfo.getReplacementstatus() == 0){
                tv_action_type.setVisibility(View.GONE);
            }else {
                tv_action_type.setVisibility(View.VISIBLE);
                // Return status is written first and replacement status second, so when both are
                // positive the replacement label wins; for example return 2 with replacement 3
                // shows 换货成功. A value with no case, such as a negative one, leaves the label's
                // text as it was.
                if(goodsInfo.getReturnstatus() > 0){
                    //退款状态
                    switch (goodsInfo.getReturnstatus()){
                        case 1:
                            tv_action_type.setText("发起退款");
                            break;
                        case 2:
                            tv_action_type.setText("退款成功");
                            break;
                        case 3:
                            tv_action_type.setText("退款失败");
                            break;
                    }
                }
                if(goodsInfo.getReplacementstatus() > 0){
                    //换货状态
                    switch (goodsInfo.getReplacementstatus()){
                        case 1:
                            tv_action_type.setText("发起换货");
                            break;
                        case 2:
                            tv_action_type.setText("商家已换货");
                            break;
                        case 3:
                            tv_action_type.setText("换货成功");
                            break;
                        case 4:
                            tv_action_type.setText("换货失败");
                            break;
                    }
                }
            }

            return holder.getConvertView();
        }
    }
}
