/*
 * Binds each CommodityEntity to a commodity_list_item row showing its image, name, formatted
 * retail price, inventory and monthly sales, plus a more button. Tapping that button builds a
 * MorePopupWindow whose three menu items call back into the XjListener, BjListener and JkcListener
 * registered through the setters, passing the row's position. The isShow flag given at
 * construction is passed unchanged to every popup, and the commodity's added mark decides the
 * popup's other flag.
 */
package com.landenix.business.tab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.model.commodity.CommodityEntity;
import com.landenix.business.request.BaseApi;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.ImageLoaderUtils;
import com.landenix.business.widget.MorePopupWindow;

import java.util.List;

/**
 * 商品管理适配器
 */
public class CommodityAdapter extends CommonBaseAdapter<CommodityEntity> {

    /**
     * Callbacks reached from the popup menu; each must be set before its menu item is tapped,
     * because the click handlers call them without a null check.
     */
    private XjListener xjlistener;
    private BjListener bjListener;
    private JkcListener jkcListener;

    private boolean isShow;

    public CommodityAdapter(Context context, List<CommodityEntity> list,boolean isShow) {
        super(context, list);
        this.isShow = isShow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.commodity_list_item);
        final CommodityEntity commodity = list.get(position);

        ImageView iv_img = holder.getView(R.id.iv_img);
        // The image URL is the server prefix from BaseApi joined with the stored picture path, and
        // R.mipmap.logo is the placeholder handed to the loader.
        ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + commodity.getGmainpic(), R.mipmap.logo, iv_img);

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(StringUtils.getValue(commodity.getGoodsname()));

        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText(FormatData.format(commodity.getRetailprice()));

        TextView tv_sale = holder.getView(R.id.tv_sale);
        tv_sale.setText("库存" + commodity.getTotal_inventory() + " · 销量" + commodity.getGoods_month_sales());

        final ImageView iv_more = holder.getView(R.id.iv_more);
        // The added mark is read when the button is tapped, not when the row was bound, and a new
        // popup is built on every tap.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isXj;
                // Only the exact string "0" gives false; any other value, including null, gives
                // true, because equals is called on the literal.
                if ("0".equals(commodity.getAddedMark())) {
                    isXj = false;
                } else {
                    isXj = true;
                }

                MorePopupWindow popupWindow = new MorePopupWindow(context, isXj,isShow);
                popupWindow.showOrDismiss(iv_more);
                popupWindow.setXjOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when this row was bound, so the owner
                        // looks up the item in its own list by that index.
                        xjlistener.xjListener(position);
                    }
                });

                popupWindow.setBjOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bjListener.bjListener(position);
                    }
                });

                popupWindow.setJkcOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jkcListener.jkcListener(position);
                    }
                });
            }
        });


        return holder.getConvertView();
    }

    /**
     * 编辑接口
     */
    public interface BjListener {
        void bjListener(int position);
    }

    public void setBjListener(BjListener bjListener) {
        this.bjListener = bjListener;
    }

    /**
     * 上下架接口
     */
    public interface XjListener {
        void xjListener(int position);
    }

    public void setXjlistener(XjListener xjlistener) {
        this.xjlistener = xjlistener;
    }

    /**
     * 加库存接口
     */
    public interface JkcListener {
        void jkcListener(int position);
    }

    public void setJkcListener(JkcListener jkcListener) {
        this.jkcListener = jkcListener;
    }
}
