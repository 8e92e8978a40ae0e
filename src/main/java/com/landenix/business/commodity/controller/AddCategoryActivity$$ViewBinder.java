/*
 * Looks up the header and category input views by their layout ids and stores them in the
 * activity's fields. Unbinding clears both fields back to null.
 */
package com.landenix.business.commodity.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.HeadView;

public class AddCategoryActivity$$ViewBinder<T extends AddCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks this id, so both
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = (HeadView) finder.castView(view, R.id.hv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.cet_category, "field 'cet_category'");
    target.cet_category = (ClearEditText) finder.castView(view, R.id.cet_category, "field 'cet_category'");
  }

  @Override
  public void unbind(T target) {
    target.headView = null;
    target.cet_category = null;
  }
}
