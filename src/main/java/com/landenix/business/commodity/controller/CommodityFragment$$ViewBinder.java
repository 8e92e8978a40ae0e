/*
 * Connects a CommodityFragment to its layout: bind finds the refresh layout and the list view by
 * resource id, casts each one and stores it in the fragment's field, and unbind sets both fields
 * back to null.
 */
package com.landenix.business.commodity.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommodityFragment$$ViewBinder<T extends com.landenix.business.commodity.controller.CommodityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.trl_refresh, "field 'trl_refresh'");
    target.trl_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.trl_refresh, "field 'trl_refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (ListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    // These nulls are what CommodityFragment's checks on trl_refresh and lv_list test when a
    // callback arrives late.
    target.trl_refresh = null;
    target.lv_list = null;
  }
}
