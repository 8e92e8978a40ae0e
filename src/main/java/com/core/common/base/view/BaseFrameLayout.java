/*
 * Abstract FrameLayout base. Each constructor stores the context, then calls onCreateProxyPrepare
 * and then onCreateProxy, so a subclass builds its content during construction. It can do that by
 * calling setContentView, which inflates a layout into this view and binds it.
 */
package com.core.common.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.core.common.third.ButterKnifeUtils;

/**
 * 基类ViewGroup
 */
public abstract class BaseFrameLayout extends FrameLayout implements IViewGroup {

    /**
     * 父view
     */
    protected View mParentView;

    /**
     * 上下文对象
     */
    protected Context context;

    /**
     * Runs before any subclass field initializers, so overrides of both hooks see subclass fields
     * still at their default values.
     */
    public BaseFrameLayout(Context context) {
        super(context);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    @Override
    public void onCreateProxyPrepare() {
    }

    /**
     * 设置父view
     *
     * @param layoutResID 资源id
     */
    public void setContentView(int layoutResID) {
        // With attachToRoot true, inflate adds the layout's views as children of this and returns
        // this, so mParentView ends up referring to this layout itself.
        mParentView = LayoutInflater.from(context).inflate(layoutResID, this, true);
        ButterKnifeUtils.bind(this, mParentView);
    }

    /**
     * 获取自定义的父view
     */
    public View getParentView() {
        // Null until setContentView has run.
        return mParentView;
    }
}
