/*
 * Wires BindPhoneActivity's views once its layout is inflated: bind looks up the phone input, code
 * input and get-code button by id, stores them in the activity's fields, and routes clicks on the
 * get-code and bind views to the activity's onClick. unbind clears the three field references; it
 * leaves the click listeners set on the views.
 */
package com.landenix.business.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description string to name the field or method in its error when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cet_phone'");
    target.cet_phone = finder.castView(view, R.id.cet_phone, "field 'cet_phone'");
    view = finder.findRequiredView(source, R.id.cet_code, "field 'cet_code'");
    target.cet_code = finder.castView(view, R.id.cet_code, "field 'cet_code'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_bind gets only a listener and no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cet_phone = null;
    target.cet_code = null;
    target.tv_get_code = null;
  }
}
