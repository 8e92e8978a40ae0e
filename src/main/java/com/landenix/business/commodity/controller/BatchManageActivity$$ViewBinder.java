/*
 * Butter Knife binder that finds the batch screen's views by id, stores six of them into the
 * activity's fields and routes taps on four of them to the activity's single onClick(View), which
 * tells them apart by view id. bind must run against a layout that contains every one of these
 * ids, because findRequiredView throws when one is missing. unbind nulls the six stored fields so
 * the activity stops holding the views.
 */
package com.landenix.business.commodity.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.HeadView;

public class BatchManageActivity$$ViewBinder<T extends BatchManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
        target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = finder.findRequiredView(source, R.id.cb_all, "field 'cb_all'");
        target.cb_all = finder.castView(view, R.id.cb_all, "field 'cb_all'");
        view = finder.findRequiredView(source, R.id.tv_sj, "field 'tv_sj' and method 'onClick'");
        target.tv_sj = finder.castView(view, R.id.tv_sj, "field 'tv_sj'");
        // The debouncing listener drops a rapid repeated tap before it reaches onClick, so one tap
        // does not start the same request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xj, "field 'tv_xj' and method 'onClick'");
        target.tv_xj = finder.castView(view, R.id.tv_xj, "field 'tv_xj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gkc, "field 'tv_gkc' and method 'onClick'");
        target.tv_gkc = finder.castView(view, R.id.tv_gkc, "field 'tv_gkc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_category is bound for its click only and has no field on the activity, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_category, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are cleared here; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.hv_head = null;
        target.lv_list = null;
        target.cb_all = null;
        target.tv_sj = null;
        target.tv_xj = null;
        target.tv_gkc = null;
    }
}
