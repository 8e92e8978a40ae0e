/*
 * Binds ChangePasswordActivity's three password inputs to its fields by id and routes debounced
 * clicks on the confirm view to the activity's parameterless onClick. unbind nulls the three input
 * references only.
 */
package com.landenix.business.mine.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the given description if the id is absent from the inflated layout,
    // so all three inputs must exist in it.
    view = finder.findRequiredView(source, R.id.cet_old_pwd, "field 'cet_old_pwd'");
    target.cet_old_pwd = finder.castView(view, R.id.cet_old_pwd, "field 'cet_old_pwd'");
    view = finder.findRequiredView(source, R.id.cet_pwd, "field 'cet_pwd'");
    target.cet_pwd = finder.castView(view, R.id.cet_pwd, "field 'cet_pwd'");
    view = finder.findRequiredView(source, R.id.cet_new_pwd, "field 'cet_new_pwd'");
    target.cet_new_pwd = finder.castView(view, R.id.cet_new_pwd, "field 'cet_new_pwd'");
    // The confirm view is bound only for clicks, not to a field.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The activity's onClick takes no View, so the listener's p0 argument is dropped.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cet_old_pwd = null;
    target.cet_pwd = null;
    target.cet_new_pwd = null;
  }
}
