/*
 * Fills a goods search result row for each entry in the list. A row shows the main picture, loaded
 * from the image head plus its path with the logo as placeholder, and the goods name, retail price
 * and shop name, each passed through StringUtils.getValue. The price is shown as the entry holds
 * it rather than through FormatData as in the batch commodity list.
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
import com.landenix.business.model.commodity.FindGoods;
import com.landenix.business.request.BaseApi;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 查找商品
 */
public class FindGoodsAdapter extends CommonBaseAdapter<FindGoods.GoodsCopyFindListBean> {

    public FindGoodsAdapter(Context context, List<FindGoods.GoodsCopyFindListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is handed to ViewHolder.get together with the find_goods_item
        // layout, so every field below is rewritten on each call.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.find_goods_item);

        // 赋值
        FindGoods.GoodsCopyFindListBean goods = list.get(position);

        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + goods.getGmainpic(), R.mipmap.logo, iv_img);

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(StringUtils.getValue(goods.getGoodsname()));

        TextView tv_price = holder.getView(R.id.tv_price);
        // Shows the raw retail price value; no currency or decimal formatting is applied here.
        tv_price.setText(StringUtils.getValue(goods.getRetailprice()));

        TextView tv_shops_name = holder.getView(R.id.tv_shops_name);
        tv_shops_name.setText(StringUtils.getValue(goods.getBIName()));

        return holder.getConvertView();
    }
}
