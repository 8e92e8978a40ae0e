/*
 * Connects TabMineFragment's layout to the fragment. bind looks up each required view by id inside
 * source and stores five of them in the fragment's fields. It also sends clicks from eleven views
 * to the fragment's single onClick, which tells them apart by view id. unbind clears the same five
 * fields, and the fragment checks one of them for null before touching its views.
 */
package com.landenix.business.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.RoundImageView;

public class TabMineFragment$$ViewBinder<T extends TabMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, which is why target is
    // declared final.
    View view;
    // findRequiredView throws if the id is not found under source, so every view here must exist
    // in the layout. The description string only feeds that error message.
    view = finder.findRequiredView(source, R.id.sriv_head_img, "field 'sriv_head_img' and method 'onClick'");
    // castView converts the found view to the field's type, RoundImageView here, and fails with
    // the field description if the view is of another class.
    target.sriv_head_img = finder.castView(view, R.id.sriv_head_img, "field 'sriv_head_img'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap is
    // handled as a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onClick'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onClick'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_version and tv_is_cs are bound only as fields and get no listener. The version row is
    // clickable through ll_version instead.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_is_cs, "field 'tv_is_cs'");
    target.tv_is_cs = finder.castView(view, R.id.tv_is_cs, "field 'tv_is_cs'");
    // From here on the views are only click sources. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_shop_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_safe_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bluetooth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five field references are dropped, and the click listeners stay attached to the
    // views. The fragment's null check on sriv_head_img relies on this clearing to skip UI updates
    // after unbinding.
    target.sriv_head_img = null;
    target.tv_nickname = null;
    target.tv_username = null;
    target.tv_version = null;
    target.tv_is_cs = null;
  }
}
