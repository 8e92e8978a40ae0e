/*
 * Wires the password-recovery screen's views into the activity's fields and clears them again.
 * bind looks up each required view by id in source, casts it into the matching field on target,
 * and gives the get-code and submit views a debouncing click listener that forwards to
 * target.onCLick. unbind nulls the same seven fields so the activity stops holding view
 * references.
 */
package com.landenix.business.login.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

/**
 * The type bound lets this binder serve ForgetPwdActivity or any subclass that keeps the same
 * fields and click method.
 */
public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_user_name, "field 'cet_user_name'");
    target.cet_user_name = finder.castView(view, R.id.cet_user_name, "field 'cet_user_name'");
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cet_phone'");
    target.cet_phone = finder.castView(view, R.id.cet_phone, "field 'cet_phone'");
    view = finder.findRequiredView(source, R.id.cet_code, "field 'cet_code'");
    target.cet_code = finder.castView(view, R.id.cet_code, "field 'cet_code'");
    // The description names both the field and the click method, so an error for a missing view
    // reports every use of that id.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onCLick'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_pwd, "field 'cet_pwd'");
    target.cet_pwd = finder.castView(view, R.id.cet_pwd, "field 'cet_pwd'");
    view = finder.findRequiredView(source, R.id.cet_new_pwd, "field 'cet_new_pwd'");
    target.cet_new_pwd = finder.castView(view, R.id.cet_new_pwd, "field 'cet_new_pwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onCLick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay on the views and are released along with
   * them.
   */
  @Override public void unbind(T target) {
    target.cet_user_name = null;
    target.cet_phone = null;
    target.cet_code = null;
    target.tv_get_code = null;
    target.cet_pwd = null;
    target.cet_new_pwd = null;
    target.tv_login = null;
  }
}
