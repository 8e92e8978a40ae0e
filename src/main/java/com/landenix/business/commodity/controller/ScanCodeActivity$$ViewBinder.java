/*
 * Connects a ScanCodeActivity to its layout by finding the scanner view by id and storing it in
 * zv_scan_code; unbind clears that field.
 */
package com.landenix.business.commodity.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.landenix.business.R;

public class ScanCodeActivity$$ViewBinder<T extends com.landenix.business.commodity.controller.ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.zv_scan_code, "field 'zv_scan_code'");
    target.zv_scan_code = (ZXingView) finder.castView(view, R.id.zv_scan_code, "field 'zv_scan_code'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field releases the reference to the scanner view.
    target.zv_scan_code = null;
  }
}
