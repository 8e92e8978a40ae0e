/*
 * Abstract RelativeLayout base with the same construction order as the other base layouts. It
 * stores the context, calls onCreateProxyPrepare, then calls onCreateProxy, and offers
 * setContentView to inflate and bind a layout.
 */
package com.core.common.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.core.common.third.ButterKnifeUtils;

/**
 * 基类ViewGroup
 */
public abstract class BaseRelativeLayout extends RelativeLayout implements IViewGroup {

    /**
     * 自定义的父view
     */
    protected View mParentView;

    /**
     * 上下文对象
     */
    protected Context context;

    /**
     * The hooks run inside super-class construction order, before subclass field initializers, so
     * subclass fields are still at their defaults there.
     */
    public BaseRelativeLayout(Context context) {
        super(context);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The return value is this, because the root is this and attachToRoot is true.
        mParentView = LayoutInflater.from(context).inflate(layoutResID, this, true);
        ButterKnifeUtils.bind(this, mParentView);
    }

    /**
     * 获取自定义的父view
     */
    public View getParentView() {
        // Null before setContentView.
        return mParentView;
    }
}
