/*
 * Draws each commodity in the list as a row for batch handling. A row shows a selection icon from
 * the item's select flag, its main picture loaded from the image head plus the picture path, the
 * name, the formatted retail price, and a stock and monthly sales line. Rows come from
 * ViewHolder.get and may be recycled, so every view is set on every call.
 */
package com.landenix.business.commodity.adapter;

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

import java.util.List;

public class BatchCommodityAdapter extends CommonBaseAdapter<CommodityEntity> {

    public BatchCommodityAdapter(Context context, List<CommodityEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.batch_commodity_item);

        // 赋值
        CommodityEntity c = list.get(position);

        ImageView iv_select = holder.getView(R.id.iv_select);
        // Both branches set the icon because a recycled row may still show the previous item's
        // state.
        if(c.isSelect()) {
            iv_select.setImageResource(R.mipmap.ic_select_y);
        } else {
            iv_select.setImageResource(R.mipmap.ic_select_n);
        }

        ImageView iv_img = holder.getView(R.id.iv_img);
        // The URL is the API image head followed by the item's main picture path; the logo is the
        // placeholder.
        ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + c.getGmainpic(), R.mipmap.logo, iv_img);

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(StringUtils.getValue(c.getGoodsname()));

        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText(FormatData.format(c.getRetailprice()));

        TextView tv_sale = holder.getView(R.id.tv_sale);
        // Reads 库存 (stock) with total inventory, a dot, then 销量 (sales) with monthly sales, e.g.
        // "库存12 · 销量3".
        tv_sale.setText("库存" + c.getTotal_inventory() + " · 销量" + c.getGoods_month_sales());

        return holder.getConvertView();
    }
}
