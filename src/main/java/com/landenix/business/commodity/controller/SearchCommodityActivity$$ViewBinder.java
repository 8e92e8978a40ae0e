/*
 * Binds the search screen's views and clicks to target. bind looks up each required view in source
 * by id, casts it onto the matching field of target, and attaches debouncing click listeners that
 * forward back-arrow and search-button taps to target.onClick with the tapped view. unbind clears
 * the three view fields.
 */
package com.landenix.business.commodity.controller;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

public class SearchCommodityActivity$$ViewBinder<T extends SearchCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs the view, so a missing or
    // wrongly typed view can be reported against it.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cet_search'");
    target.cet_search = finder.castView(view, R.id.cet_search, "field 'cet_search'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    // The back and search views only receive listeners and are stored in no field, so unbind has
    // nothing to clear for them; both share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cet_search = null;
    target.tv_content = null;
    target.lv_list = null;
  }
}
