/*
 * Draws each category as a row with its name, a gray background when its select flag is set and
 * white otherwise, and a divider under every row but the last. Each choice sets both outcomes
 * explicitly, so a recycled row never keeps an earlier item's look.
 */
package com.landenix.business.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.model.commodity.CategoryEntity;

import java.util.List;

public class CategoryAdapter extends CommonBaseAdapter<CategoryEntity> {

    public CategoryAdapter(Context context, List<CategoryEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.category_item);

        // 赋值
        TextView tv_name = holder.getView(R.id.tv_name);
        CategoryEntity c = list.get(position);
        tv_name.setText(c.getCcname());

        View v_line = holder.getView(R.id.v_line);

        // The background goes on the whole row view, so the selected category stands out as a full
        // gray row.
        if(c.isSelect()) {
            holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.gray_ea));
        } else{
            holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // With five items only position 4 hides its divider; with one item the only row has none.
        if(position == list.size() - 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }

        return holder.getConvertView();
    }
}
