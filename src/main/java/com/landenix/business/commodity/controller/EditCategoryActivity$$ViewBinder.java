/*
 * Connects an EditCategoryActivity to its layout: bind finds the header view and the category
 * input by resource id, casts each one and stores it in the activity's field, and unbind clears
 * both fields.
 */
package com.landenix.business.commodity.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.HeadView;

public class EditCategoryActivity$$ViewBinder<T extends com.landenix.business.commodity.controller.EditCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field name in quotes is the label that ButterKnife's finder uses in its message when the
    // view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = (HeadView) finder.castView(view, R.id.hv_head, "field 'headView'");
    view = (View) finder.findRequiredView(source, R.id.cet_category, "field 'cet_category'");
    target.cet_category = (ClearEditText) finder.castView(view, R.id.cet_category, "field 'cet_category'");
  }

  @Override
  public void unbind(T target) {
    target.headView = null;
    target.cet_category = null;
  }
}
