/*
 * Looks up four views for PrintsSetActivity and stores them in its fields. Clicks on
 * tv_open_bluetooth and tv_search_device are routed to target.onClick. unbind nulls the fields but
 * leaves the click listeners set on the views.
 */
package com.landenix.business.mine.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;

public class PrintsSetActivity$$ViewBinder<T extends PrintsSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bluetooth_state, "field 'tv_bluetooth_state'");
    target.tv_bluetooth_state = finder.castView(view, R.id.tv_bluetooth_state, "field 'tv_bluetooth_state'");
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.tv_open_bluetooth, "field 'tv_open_bluetooth' and method 'onClick'");
    target.tv_open_bluetooth = finder.castView(view, R.id.tv_open_bluetooth, "field 'tv_open_bluetooth'");
    // ButterKnife's debouncing listener drops a repeat click that comes before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_device, "field 'tv_search_device' and method 'onClick'");
    target.tv_search_device = finder.castView(view, R.id.tv_search_device, "field 'tv_search_device'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_list gets no click binding here; the activity sets its item click listener itself.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.tv_bluetooth_state = null;
    target.tv_open_bluetooth = null;
    target.tv_search_device = null;
    target.lv_list = null;
  }
}
