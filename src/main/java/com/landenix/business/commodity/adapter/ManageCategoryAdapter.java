/*
 * Lists categories for management. Each row has its name and up, down and edit buttons whose taps
 * go to the OnMoveListener and OnEditListener set by the caller. The adapter only reports the
 * tapped category and its position; any reorder or edit happens in the listeners. If a listener
 * changes the list, the adapter must be notified so the first and last rows redraw their buttons.
 * The first row hides up and the last hides down and its divider, so a move is asked for only in a
 * direction that stays inside the list.
 */
package com.landenix.business.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.model.commodity.CategoryMEntity;

import java.util.List;

public class ManageCategoryAdapter extends CommonBaseAdapter<CategoryMEntity> {

    /**
     * Must be set before any edit tap, since the click handler calls it without a check.
     */
    private OnEditListener onEditListener;

    /**
     * Must be set before any up or down tap, for the same reason.
     */
    private OnMoveListener onMoveListener;

    public ManageCategoryAdapter(Context context, List<CategoryMEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.manage_category_item);

        // 赋值
        TextView tv_name = holder.getView(R.id.tv_name);
        CategoryMEntity c = list.get(position);
        tv_name.setText(c.getCcname());

        ImageView iv_up = holder.getView(R.id.iv_up);
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at tap time, so the listener gets the category at this position
                // when the tap happens.
                onMoveListener.onUpListener(list.get(position), position);
            }
        });

        ImageView iv_down = holder.getView(R.id.iv_down);
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveListener.onDownListener(list.get(position), position);
            }
        });

        ImageView iv_edit = holder.getView(R.id.iv_edit);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditListener.onEditListener(list.get(position), position);
            }
        });

        View v_line = holder.getView(R.id.v_line);

        // Up is GONE on the first row, which removes its space.
        if(position == 0) {
            iv_up.setVisibility(View.GONE);
        } else {
            iv_up.setVisibility(View.VISIBLE);
        }

        // Down on the last row is INVISIBLE, so it keeps its space. With a single row, both up and
        // down are hidden.
        if(position == list.size() - 1) {
            v_line.setVisibility(View.GONE);
            iv_down.setVisibility(View.INVISIBLE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.VISIBLE);
        }

        return holder.getConvertView();
    }

    /**
     * Both callbacks get the category and its position, e.g. an up tap on position 2 reports the
     * item at 2 and the value 2.
     */
    public interface OnMoveListener {
        void onUpListener(CategoryMEntity categoryMEntity, int pos);

        void onDownListener(CategoryMEntity categoryMEntity, int pos);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * Reports an edit tap with the category and its position.
     */
    public interface OnEditListener {
        void onEditListener(CategoryMEntity categoryMEntity, int pos);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }
}
