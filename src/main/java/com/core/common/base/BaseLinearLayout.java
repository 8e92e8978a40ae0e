/*
 * LinearLayout base whose every constructor stores the context and then calls the abstract
 * onCreate. There a subclass can call setContentView to inflate its layout into itself and bind
 * it.
 */
package com.core.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.core.common.third.ButterKnifeUtils;

/**
 * 自定义layout
 */
public abstract class BaseLinearLayout extends LinearLayout {

    protected Context context;
    protected View mParentView;

    public BaseLinearLayout(Context context) {
        super(context);
        this.context = context;
        // onCreate runs inside the superclass constructor, before the subclass's own field
        // initializers, so those initializers may overwrite fields that onCreate assigns.
        onCreate();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    public abstract void onCreate();

    public void setContentView(int layoutResID) {
        // With attachToRoot set to true, inflate returns this layout itself, so mParentView is the
        // layout rather than the inflated root.
        mParentView = LayoutInflater.from(context).inflate(layoutResID, this, true);
        ButterKnifeUtils.bind(this, mParentView);
    }

    public View getParentView(){
        return mParentView;
    }
}
