/*
 * Wires TestActivity's tv_text for ButterKnife: bind finds the required view by R.id.tv_text,
 * casts it and stores it in the field, and unbind sets the field back to null.
 */
package com.landenix.business.test;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_text = null;
  }
}
