/*
 * Generated ButterKnife binder for EditCommodityActivity. bind looks up each view by id in the
 * source, casts it to the type of the matching activity field and stores it. It also sends clicks
 * on five views (ll_sub_type, ll_main_type, tv_add, ll_type, ll_gintroduction) to the activity's
 * onClick. unbind clears the twelve stored view fields.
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

public class EditCommodityActivity$$ViewBinder<T extends com.landenix.business.commodity.controller.EditCommodityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception if the id is missing from the source, and
   * the quoted description is used in that message. castView checks that the found view can serve
   * as the field's declared type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mgd_grid, "field 'mgd_grid'");
    target.mgd_grid = finder.castView(view, R.id.mgd_grid, "field 'mgd_grid'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.llflv_specifications, "field 'llflv_specifications'");
    target.llflv_specifications = finder.castView(view, R.id.llflv_specifications, "field 'llflv_specifications'");
    view = finder.findRequiredView(source, R.id.tv_main_type, "field 'tv_main_type'");
    target.tv_main_type = finder.castView(view, R.id.tv_main_type, "field 'tv_main_type'");
    view = finder.findRequiredView(source, R.id.tv_sub_type, "field 'tv_sub_type'");
    target.tv_sub_type = finder.castView(view, R.id.tv_sub_type, "field 'tv_sub_type'");
    // The description names both the field and the onClick method, because this view supplies both
    // and an error should point at either use.
    view = finder.findRequiredView(source, R.id.ll_sub_type, "field 'll_sub_type' and method 'onClick'");
    target.ll_sub_type = finder.castView(view, R.id.ll_sub_type, "field 'll_sub_type'");
    // A DebouncingOnClickListener drops rapid repeated taps, so a double tap does not open a popup
    // or start an activity twice. Every wired view sends its taps to the same target.onClick,
    // which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_main_type, "field 'll_main_type' and method 'onClick'");
    target.ll_main_type = finder.castView(view, R.id.ll_main_type, "field 'll_main_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
    view = finder.findRequiredView(source, R.id.tv_c_price, "field 'tv_c_price'");
    target.tv_c_price = finder.castView(view, R.id.tv_c_price, "field 'tv_c_price'");
    // tv_add, ll_type and ll_gintroduction are bound only for their click. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gintroduction, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind nulls only the twelve view fields. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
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
