/*
 * Binds a PreviewActivity's views to its fields once its layout exists. Each required view is
 * found by id and cast to the field's type, with the quoted field or method name used in the
 * failure message. The back icon gets a debounced click handler that calls goBack. unbind clears
 * the four view fields again.
 */
package com.landenix.business.camera2.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.GalleryPhotoImage;

public class PreviewActivity$$ViewBinder<T extends com.landenix.business.camera2.view.PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpi_comment_gallery, "field 'galleryImage'");
    target.galleryImage = finder.castView(view, R.id.gpi_comment_gallery, "field 'galleryImage'");
    view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'tv_pic_count'");
    target.tv_pic_count = finder.castView(view, R.id.tv_pic_count, "field 'tv_pic_count'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.image_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.image_check, "field 'cbCheck'");
    // The back icon is looked up only to attach the click handler, so no field keeps it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_comment_gallery_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; the back icon's listener stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.galleryImage = null;
    target.tv_pic_count = null;
    target.btnConfirm = null;
    target.cbCheck = null;
  }
}
