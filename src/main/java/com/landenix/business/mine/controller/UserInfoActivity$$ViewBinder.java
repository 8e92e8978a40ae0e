/*
 * Binds UserInfoActivity's views and click handlers. bind finds five views in the source and
 * stores each, cast to its field type, into the target. It then puts one debounced listener on
 * each of three rows, and every listener forwards to target.onClick with the clicked view. unbind
 * clears only the five view fields. Each lookup is a required one, so bind fails when an id is
 * missing from the inflated layout. The message string names the field or method in that failure.
 */
package com.landenix.business.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.HeadView;
import com.landenix.business.widget.RoundImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. castView converts it to the declared field type,
   * which is RoundImageView, TextView or HeadView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
    view = finder.findRequiredView(source, R.id.ll_image, "method 'onClick'");
    // The debouncing listener drops further clicks until it re-enables itself, so a fast double
    // tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners stay attached to the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.iv_image = null;
    target.tv_nickname = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.hv_head = null;
  }
}
