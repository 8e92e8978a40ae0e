/*
 * Abstract LinearLayout base. Every constructor saves the context and then runs the two IViewGroup
 * hooks in order, prepare first and create second, so subclasses set up state and then build their
 * UI. setContentView inflates a layout resource into this view and binds it.
 */
package com.core.common.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.core.common.third.ButterKnifeUtils;

/**
 * 基类ViewGroup
 */
public abstract class BaseLinearLayout extends LinearLayout implements IViewGroup {
    /**
     * 自定义的父view
     */
    protected View mParentView;

    /**
     * 上下文对象
     */
    protected Context context;

    public BaseLinearLayout(Context context) {
        super(context);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }

    /**
     * The three-argument LinearLayout super constructor is API 11, and this annotation declares
     * that level to lint.
     */
    @TargetApi(11)
    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreateProxyPrepare();
        onCreateProxy();
    }
    /**
     * Default no-op, so a subclass needs to supply only onCreateProxy.
     */
    @Override
    public void onCreateProxyPrepare() {
    }

    /**
     * 设置父view
     *
     * @param layoutResID 资源id
     */
    public void setContentView(int layoutResID) {
        // 获取LayoutInflater实例
        mParentView = LayoutInflater.from(context).inflate(layoutResID, this, true);
        // Receives this as the target and the inflate result, which is this layout because
        // attachToRoot is true.
        ButterKnifeUtils.bind(this, mParentView);
    }


    /**
     * 获取自定义的父view
     */
    public View getParentView() {
        // Stays null if setContentView is never called.
        return mParentView;
    }
}
