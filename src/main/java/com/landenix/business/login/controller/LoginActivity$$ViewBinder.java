/*
 * Wires the login screen's views into the activity's fields and attaches click handling. bind
 * finds each required view in source, stores the login button, the two inputs and the two
 * checkboxes on target, and routes clicks from the login button, the forgot-password link and the
 * agreement text to target.onCLick through debouncing listeners. unbind nulls the five stored
 * fields.
 */
package com.landenix.business.login.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onCLick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_user_name, "field 'cet_user_name'");
    target.cet_user_name = finder.castView(view, R.id.cet_user_name, "field 'cet_user_name'");
    view = finder.findRequiredView(source, R.id.cet_password, "field 'cet_password'");
    target.cet_password = finder.castView(view, R.id.cet_password, "field 'cet_password'");
    view = finder.findRequiredView(source, R.id.cb_username, "field 'cb_username'");
    target.cb_username = finder.castView(view, R.id.cb_username, "field 'cb_username'");
    view = finder.findRequiredView(source, R.id.cb_xy, "field 'cb_xy'");
    target.cb_xy = finder.castView(view, R.id.cb_xy, "field 'cb_xy'");
    // This view and tv_xy are looked up only to attach a listener and are not kept in a field,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xy, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * After this, cb_username is null. The login callback checks for that before using it.
   */
  @Override public void unbind(T target) {
    target.tv_login = null;
    target.cet_user_name = null;
    target.cet_password = null;
    target.cb_username = null;
    target.cb_xy = null;
  }
}
