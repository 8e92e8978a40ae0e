/*
 * Binds the commodity tab fragment's search box, search button, add icon, sliding tab strip and
 * pager from its layout by id, casting each to its field type. The search button and the add icon
 * both send debounced clicks to the fragment's single onClick, which tells them apart by view id.
 * unbind clears only the five fields, so the click listeners stay attached to the views.
 */
package com.landenix.business.tab;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

public class TabCommodityFragment$$ViewBinder<T extends TabCommodityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required: if the layout lacks this id, ButterKnife throws with the quoted
    // description, so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cet_search'");
    target.cet_search = (ClearEditText) finder.castView(view, R.id.cet_search, "field 'cet_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // The clicked view is passed through so that onClick can tell search from add by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = (ImageView) finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ctl_tab, "field 'ctl_tab'");
    target.ctl_tab = (SlidingTabLayout) finder.castView(view, R.id.ctl_tab, "field 'ctl_tab'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.cet_search = null;
    target.tv_search = null;
    target.iv_add = null;
    target.ctl_tab = null;
    target.vp_pager = null;
  }
}
