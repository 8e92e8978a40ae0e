/*
 * Binds EditNickActivity's header view and nickname input to its fields by id, with no click
 * bindings; unbind nulls both references again. The header's right-text click is set by the
 * activity itself.
 */
package com.landenix.business.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.HeadView;

public class EditNickActivity$$ViewBinder<T extends EditNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.hv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.cet_nick, "field 'cet_nick'");
    target.cet_nick = finder.castView(view, R.id.cet_nick, "field 'cet_nick'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.cet_nick = null;
  }
}
