/*
 * Connects ShopsInfoActivity's logo image and four text views to its fields by looking each id up
 * in the inflated layout and casting it to the field's type. There are no click bindings, and
 * unbind sets all five fields back to null so the activity stops holding the views.
 */
package com.landenix.business.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.landenix.business.widget.RoundImageView;

public class ShopsInfoActivity$$ViewBinder<T extends ShopsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field type, RoundImageView here, and names the field
    // in its error if the view has another type.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_shops_name, "field 'tv_shops_name'");
    target.tv_shops_name = finder.castView(view, R.id.tv_shops_name, "field 'tv_shops_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
  }

  @Override public void unbind(T target) {
    target.iv_logo = null;
    target.tv_id = null;
    target.tv_shops_name = null;
    target.tv_address = null;
    target.tv_code = null;
  }
}
