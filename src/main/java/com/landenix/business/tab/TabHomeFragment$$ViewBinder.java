/*
 * Binds the home tab fragment's shop name, day and month money, order and people number texts, the
 * grid and the scroller view from its layout by id, casting each to its field type. The shop
 * switch button has no field; its debounced click only calls the fragment's no-argument onClick.
 * unbind clears the seven fields and leaves the switch button's listener in place.
 */
package com.landenix.business.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.LimitScrollerView;
import com.landenix.business.widget.MyGridView;

public class TabHomeFragment$$ViewBinder<T extends TabHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_day_money, "field 'tv_day_money'");
    target.tv_day_money = (TextView) finder.castView(view, R.id.tv_day_money, "field 'tv_day_money'");
    view = finder.findRequiredView(source, R.id.tv_month_money, "field 'tv_month_money'");
    target.tv_month_money = (TextView) finder.castView(view, R.id.tv_month_money, "field 'tv_month_money'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tv_people_number'");
    target.tv_people_number = (TextView) finder.castView(view, R.id.tv_people_number, "field 'tv_people_number'");
    view = finder.findRequiredView(source, R.id.mgv_grid, "field 'mgv_grid'");
    target.mgv_grid = (MyGridView) finder.castView(view, R.id.mgv_grid, "field 'mgv_grid'");
    view = finder.findRequiredView(source, R.id.lsv_scroller, "field 'lsv_scroller'");
    target.lsv_scroller = (LimitScrollerView) finder.castView(view, R.id.lsv_scroller, "field 'lsv_scroller'");
    // Only the click is bound here, described as "method 'onClick'", so a missing tv_qh_shops id
    // still makes binding fail.
    view = finder.findRequiredView(source, R.id.tv_qh_shops, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_day_money = null;
    target.tv_month_money = null;
    target.tv_order_number = null;
    target.tv_people_number = null;
    target.mgv_grid = null;
    target.lsv_scroller = null;
  }
}
