/*
 * Butter Knife binder that stores the category screen's add button, list and header into the
 * activity's fields. It routes taps on the add button to the activity's no-argument onClick, and
 * unbind nulls the three fields.
 */
package com.landenix.business.commodity.controller;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.HeadView;

public class CategoryManageActivity$$ViewBinder<T extends CategoryManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_add_category, "field 'tv_add_category' and method 'onClick'");
        target.tv_add_category = finder.castView(view, R.id.tv_add_category, "field 'tv_add_category'");
        // The debouncing listener drops a rapid repeated tap, so one tap opens the add screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
        target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
    }

    @Override public void unbind(T target) {
        target.tv_add_category = null;
        target.lv_list = null;
        target.hv_head = null;
    }
}
