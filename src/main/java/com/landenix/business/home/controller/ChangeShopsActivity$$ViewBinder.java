/*
 * Binds ChangeShopsActivity's elv_list field to the view R.id.elv_list, which must be present in
 * the layout, and unbind clears the field again.
 */
package com.landenix.business.home.controller;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class ChangeShopsActivity$$ViewBinder<T extends ChangeShopsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_list, "field 'elv_list'");
    target.elv_list = finder.castView(view, R.id.elv_list, "field 'elv_list'");
  }

  @Override public void unbind(T target) {
    target.elv_list = null;
  }
}
