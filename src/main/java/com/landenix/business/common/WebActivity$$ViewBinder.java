/*
 * Looks up wv_web in the bound view and assigns it to WebActivity.wv_web, and clears that
 * reference on unbind.
 */
package com.landenix.business.common;

import android.view.View;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.wv_web, "field 'wv_web'");
    target.wv_web = finder.castView(view, R.id.wv_web, "field 'wv_web'");
  }

  @Override public void unbind(T target) {
    target.wv_web = null;
  }
}
