/*
 * Fills each row of a goods list from an OrderEntity.GoodinfoBean. Each row shows the image, name,
 * an optional spec line, price and quantity, plus a label for return or replacement status. Rows
 * are built with the detail_commodity_item layout through ViewHolder.get.
 */
package com.landenix.business.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.request.BaseApi;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

/**详情商品的适配器*/

public class DetailCommodityAdapter extends CommonBaseAdapter<OrderEntity.GoodinfoBean> {

    /**
     * The list is passed to CommonBaseAdapter, and getView later reads it by position as list.
     */
    public DetailCommodityAdapter(Context context, List<OrderEntity.GoodinfoBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on so the holder can reuse an old row, which is why the else
        // branches below reset the spec text and the label visibility.
        ViewHolder holder = ViewHolder.get(context,convertView,parent, R.layout.detail_commodity_item);
        OrderEntity.GoodinfoBean goodsInfo=list.get(position);
        //设置商品的图片
        ImageView iv_img= holder.getView(R.id.iv_img);
        // The path from getGmainpic is appended to BaseApi.getImageHead(), and R.mipmap.logo is
        // passed along as the default image.
        ImageLoaderUtils.loadImage(context,BaseApi.getImageHead()+goodsInfo.getGmainpic(),R.mipmap.logo,iv_img);
        //设置商品的名称
        TextView tv_name= holder.getView(R.id.tv_name);
        tv_name.setText(StringUtils.getValue(goodsInfo.getGoodsname()));
        //设置商品的规格
        TextView tv_standard= holder.getView(R.id.tv_standard);
        // An empty or null spec clears the text instead of leaving the bare "规格:" label.
        if(!TextUtils.isEmpty(goodsInfo.getGuiges())){
            tv_standard.setText("规格:" + StringUtils.getValue(goodsInfo.getGuiges()));
        }
        else {
            tv_standard.setText("");
        }
        //设置商品的价格
        TextView tv_price=holder.getView(R.id.tv_price);
        tv_price.setText(FormatData.format(goodsInfo.getRetailprice()));
        //设置商品的数量
        TextView tv_number=holder.getView(R.id.tv_number);
        // The quantity goes through the same FormatData.format as the price, with an "x" put in
        // front.
        tv_number.setText("x"+FormatData.format(goodsInfo.getQuantity()));

        TextView tv_action_type=holder.getView(R.id.tv_action_type);

        // The label is hidden only when both statuses are zero, and shown when either one is
        // nonzero.
        if(goodsInfo.getReturnstatus()==0&&goodsInfo.getReplacementstatus()==0){
            tv_action_type.setVisibility(View.GONE);
        }
        else {
            tv_action_type.setVisibility(View.VISIBLE);
            // Return status 1, 2 or 3 picks a refund text. Other positive values set no text here.
            if(goodsInfo.getReturnstatus()>0){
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
            // Replacement status is checked after return status, so when both are positive its
            // text (for values 1 to 4) overwrites the refund text. For example, returnstatus 2
            // with replacementstatus 3 ends as "换货成功".
            if(goodsInfo.getReplacementstatus()>0){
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
