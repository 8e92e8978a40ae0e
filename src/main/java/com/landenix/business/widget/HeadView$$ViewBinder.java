/*
 * Binds HeadView's six annotated view fields for ButterKnife. bind looks up each required id in
 * the source, casts the view to the field's type and stores it on the target; unbind clears the
 * same fields. Binding must run after the head_view layout is in place, because each lookup is
 * required and fails when the id is absent.
 */
package com.landenix.business.widget;

import butterknife.ButterKnife;

import com.landenix.business.R;

public class HeadView$$ViewBinder<T extends HeadView> implements
	ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // The quoted field name appears only in the error raised when the id is missing or the
        // view has the wrong type.
        view = finder.findRequiredView(source,
                R.id.iv_head_left, "field 'mIvLeft'");
        target.mIvLeft = finder.castView(view,
                R.id.iv_head_left, "field 'mIvLeft'");
        view = finder.findRequiredView(source,
                R.id.tv_head_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view,
                R.id.tv_head_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source,
                R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight = finder.castView(view,
                R.id.head_right, "field 'mHeadRight'");
        view = finder.findRequiredView(source,
                R.id.iv_head_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view,
                R.id.iv_head_right, "field 'mIvRight'");
        view = finder.findRequiredView(source,
                R.id.iv_head_right2, "field 'mIvRight2'");
        target.mIvRight2 = finder.castView(view,
                R.id.iv_head_right2, "field 'mIvRight2'");
        view = finder.findRequiredView(source,
                R.id.tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = finder.castView(view,
                R.id.tv_title_right, "field 'mTvTitleRight'");
    }

    @Override
    public void unbind(T target) {
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mHeadRight = null;
        target.mIvRight = null;
        target.mIvRight2 = null;
        target.mTvTitleRight = null;
    }
}
