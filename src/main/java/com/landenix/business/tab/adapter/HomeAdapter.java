/*
 * Fills home_list_item cells from DataCountBean entries: an entry with a name shows its text, icon
 * and a clickable selector background, while an entry with an empty or null name becomes a blank
 * white cell.
 */
package com.landenix.business.tab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.model.home.HomeEntity;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 首页模块列表
 */
public class HomeAdapter extends CommonBaseAdapter<HomeEntity.DataCountBean> {

    public HomeAdapter(Context context, List<HomeEntity.DataCountBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.home_list_item);

        ImageView tv_icon = holder.getView(R.id.tv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        LinearLayout ll_content = holder.getView(R.id.ll_content);

        HomeEntity.DataCountBean info = list.get(position);

        // Both branches set the text, icon visibility and background, because a recycled view
        // still carries the previous cell's state and the else branch has to clear it.
        if (!TextUtils.isEmpty(info.getDateName())) {
            tv_name.setText(info.getDateName());
            ImageLoaderUtils.loadImage(context, info.getIcon(), R.mipmap.logo, tv_icon);
            tv_icon.setVisibility(View.VISIBLE);
            ll_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_click_selector));
        } else {
            tv_name.setText(null);
            // INVISIBLE rather than GONE keeps the icon's space, so blank cells keep the same size
            // and layout as filled ones.
            tv_icon.setVisibility(View.INVISIBLE);
            ll_content.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        }

        return holder.getConvertView();
    }
}
