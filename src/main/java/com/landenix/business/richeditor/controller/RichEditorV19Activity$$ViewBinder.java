package com.landenix.business.richeditor.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;

/**
 * Wires RichEditorV19Activity to its layout. bind fetches the required editor and hv_head views
 * into the target's fields and routes clicks on action_insert_image to target.onClick. unbind
 * nulls both fields, while the click listener stays attached.
 */
public class RichEditorV19Activity$$ViewBinder<T extends RichEditorV19Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
    view = finder.findRequiredView(source, R.id.action_insert_image, "method 'onClick'");
    // Rapid repeat taps are dropped by the debouncing listener until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editor = null;
    target.hv_head = null;
  }
}
