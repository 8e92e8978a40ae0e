/*
 * Looks up the zv_scan_code view for OrderScanCodeActivity on bind and sets the field back to null
 * on unbind.
 */
package com.landenix.business.order.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.landenix.business.R;

public class OrderScanCodeActivity$$ViewBinder<T extends OrderScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without R.id.zv_scan_code fails here with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.zv_scan_code, "field 'zv_scan_code'");
    target.zv_scan_code = finder.castView(view, R.id.zv_scan_code, "field 'zv_scan_code'");
  }

  @Override
  public void unbind(T target) {
    target.zv_scan_code = null;
  }
}
