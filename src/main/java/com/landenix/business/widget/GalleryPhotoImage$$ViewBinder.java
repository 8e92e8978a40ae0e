/*
 * Binds GalleryPhotoImage's pager, dot container and count text to their views by id, and clears
 * those fields again on unbind. bind must run before the gallery uses any of the three fields.
 */
package com.landenix.business.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class GalleryPhotoImage$$ViewBinder<T extends GalleryPhotoImage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not found,
        // and castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_gallery, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.ll_gallery_point, "field 'mLayoutPoint'");
        target.mLayoutPoint = finder.castView(view, R.id.ll_gallery_point, "field 'mLayoutPoint'");
        view = finder.findRequiredView(source, R.id.tv_image_count, "field 'mTextCount'");
        target.mTextCount = finder.castView(view, R.id.tv_image_count, "field 'mTextCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the target holds no view references after unbind.
        target.mViewPager = null;
        target.mLayoutPoint = null;
        target.mTextCount = null;
    }
}
