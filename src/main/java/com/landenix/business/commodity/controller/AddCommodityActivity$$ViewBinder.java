/*
 * Connects the view fields and the single onClick handler of AddCommodityActivity to the inflated
 * layout through ButterKnife's finder. bind looks up each id in source, casts it to the field's
 * type and stores it on target. Five views also get a debouncing click listener that forwards to
 * target.onClick, which tells them apart by view id. unbind clears the twelve view fields again
 * and leaves the click listeners on their views.
 */
package com.landenix.business.commodity.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.HeadView;
import com.landenix.business.widget.LinearLayoutForListView;
import com.landenix.business.widget.MyGridView;

public class AddCommodityActivity$$ViewBinder<T extends AddCommodityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.mgd_grid, "field 'mgd_grid'");
        target.mgd_grid = (MyGridView) finder.castView(view, R.id.mgd_grid, "field 'mgd_grid'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (EditText) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
        target.tv_unit = (EditText) finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
        view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
        target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
        view = (View) finder.findRequiredView(source, R.id.llflv_specifications, "field 'llflv_specifications'");
        target.llflv_specifications = (LinearLayoutForListView) finder.castView(view, R.id.llflv_specifications, "field 'llflv_specifications'");
        view = (View) finder.findRequiredView(source, R.id.tv_main_type, "field 'tv_main_type'");
        target.tv_main_type = (TextView) finder.castView(view, R.id.tv_main_type, "field 'tv_main_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_sub_type, "field 'tv_sub_type'");
        target.tv_sub_type = (TextView) finder.castView(view, R.id.tv_sub_type, "field 'tv_sub_type'");
        // ll_sub_type is both a field and a click target, so one lookup serves both and its
        // description names both uses.
        view = (View) finder.findRequiredView(source, R.id.ll_sub_type, "field 'll_sub_type' and method 'onClick'");
        target.ll_sub_type = (LinearLayout) finder.castView(view, R.id.ll_sub_type, "field 'll_sub_type'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
                                                                                                              );

        // ll_main_type is wired the same way as ll_sub_type: one lookup stores the field and also
        // attaches the click forwarder.
        view = (View) finder.findRequiredView(source, R.id.ll_main_type, "field 'll_main_type' and method 'onClick'");
        target.ll_main_type = (LinearLayout) finder.castView(view, R.id.ll_main_type, "field 'll_main_type'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
                                                                                                              );

        view = (View) finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
        target.hv_head = (HeadView) finder.castView(view, R.id.hv_head, "field 'hv_head'");
        view = (View) finder.findRequiredView(source, R.id.tv_c_price, "field 'tv_c_price'");
        target.tv_c_price = (TextView) finder.castView(view, R.id.tv_c_price, "field 'tv_c_price'");
        ((View) finder.findRequiredView(source, R.id.tv_add, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
                                                                                                              );

        ((View) finder.findRequiredView(source, R.id.ll_type, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
                                                                                                              );

        ((View) finder.findRequiredView(source, R.id.ll_gintroduction, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
                                                                                                              );

    }

    @Override
    public void unbind(T target) {
        target.mgd_grid = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_unit = null;
        target.tv_remark = null;
        target.llflv_specifications = null;
        target.tv_main_type = null;
        target.tv_sub_type = null;
        target.ll_sub_type = null;
        target.ll_main_type = null;
        target.hv_head = null;
        target.tv_c_price = null;
    }
}
