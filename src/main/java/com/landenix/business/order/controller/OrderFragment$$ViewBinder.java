/*
 * Connects OrderFragment's trl_refresh and lv_list fields to the views with those ids, and sets
 * both fields back to null on unbind.
 */
package com.landenix.business.order.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView fits the view to the field's type.
    view = finder.findRequiredView(source, R.id.trl_refresh, "field 'trl_refresh'");
    target.trl_refresh = finder.castView(view, R.id.trl_refresh, "field 'trl_refresh'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    target.trl_refresh = null;
    target.lv_list = null;
  }
}
