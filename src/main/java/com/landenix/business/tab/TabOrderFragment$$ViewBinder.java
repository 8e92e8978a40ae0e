/*
 * Connects TabOrderFragment's layout to the fragment. The tab strip and order pager are stored in
 * fields, and the search box, search button and scan icon send their clicks to the fragment's
 * onClick. unbind clears only the two fields.
 */
package com.landenix.business.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.landenix.business.R;

public class TabOrderFragment$$ViewBinder<T extends TabOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing under source. The description string appears
    // only in that error.
    view = finder.findRequiredView(source, R.id.stl_tab, "field 'stl_tab'");
    target.stl_tab = finder.castView(view, R.id.stl_tab, "field 'stl_tab'");
    view = finder.findRequiredView(source, R.id.vp_order_pager, "field 'vp_order_pager'");
    target.vp_order_pager = finder.castView(view, R.id.vp_order_pager, "field 'vp_order_pager'");
    // cet_search is bound only as a click source, so a tap on the search box reaches onClick just
    // as the button does.
    view = finder.findRequiredView(source, R.id.cet_search, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.iv_sao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the two field references are dropped.
    target.stl_tab = null;
    target.vp_order_pager = null;
  }
}
