/*
 * Stores tv_phone in SafetySettingActivity and routes clicks on tv_change_pwd and ll_bind_phone to
 * target.onClick. The two clickable views are not stored in fields, so unbind clears only
 * tv_phone.
 */
package com.landenix.business.mine.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;

public class SafetySettingActivity$$ViewBinder<T extends SafetySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The description names only the method, because no field is bound to this view.
    view = finder.findRequiredView(source, R.id.tv_change_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_phone = null;
  }
}
