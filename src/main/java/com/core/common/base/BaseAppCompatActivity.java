/*
 * AppCompat-based activity that runs the prepare hook, the main hook and then any InitView
 * callbacks from onCreate. ButterKnife binding is tied to setContentView and unbinding to
 * onDestroy.
 */
package com.core.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.core.common.third.ButterKnifeUtils;
import com.core.common.tool.Preferences;

/**
 * Fragment的父容器（Fragment的宿主）
 *
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements IActivity {

    protected Activity context;
    private InitView initView;
    protected Preferences mPreferences;//数据存储

    public void setInitView(InitView mInitView) {
        this.initView = mInitView;
    }

    @Override
    public void onCreateProxyPrepare(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mPreferences = new Preferences(context);
        onCreateProxyPrepare(savedInstanceState);
        onCreateProxy(savedInstanceState);
        // initView only takes effect if it is set before this check; one set after onCreate
        // returns is never invoked by this class.
        if (null != initView) {
            initView.initViews();
            initView.initDatas();
        }
    }

    /**
     * bind butterknife
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnifeUtils.bind(context);
    }

    public <T extends View> T getView(int id) {
        // The result is cast to whatever T the caller expects, so a mismatched view type fails
        // with ClassCastException at the caller.
        return findViewById(id);
    }

    public <T extends View> T getView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnifeUtils.unbind(context);
    }
}
