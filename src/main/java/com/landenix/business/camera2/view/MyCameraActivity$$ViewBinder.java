/*
 * Connects the six view fields of MyCameraActivity to views in its layout. bind looks up each id
 * in the source, casts the view to the field's type and stores it, and unbind clears the same six
 * fields. bind has to run after the layout is set and before any field is used.
 */
package com.landenix.business.camera2.view;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class MyCameraActivity$$ViewBinder<T extends MyCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the quoted field name goes into that error so
   * a missing view can be traced to its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_camera_director, "field 'tvCameraDirect'");
    target.tvCameraDirect = finder.castView(view, R.id.tv_camera_director, "field 'tvCameraDirect'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'tvPicCount'");
    target.tvPicCount = finder.castView(view, R.id.tv_pic_count, "field 'tvPicCount'");
    view = finder.findRequiredView(source, R.id.activity_my_camera, "field 'activityMyCamera'");
    target.activityMyCamera = finder.castView(view, R.id.activity_my_camera, "field 'activityMyCamera'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.tvCameraDirect = null;
    target.tvCancel = null;
    target.btnConfirm = null;
    target.tvPicCount = null;
    target.activityMyCamera = null;
    target.gridview = null;
  }
}
