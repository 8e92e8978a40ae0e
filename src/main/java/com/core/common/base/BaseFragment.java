/*
 * Support fragment whose view is built once. The first onCreateView runs the two hooks and the
 * InitView callbacks, and every call returns the view that setContentView inflated with the
 * inflater stored there.
 */
package com.core.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.common.third.ButterKnifeUtils;
import com.core.common.tool.Preferences;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements IFragment {
    /**
     * Set on the first onCreateView and never reset, so later calls, such as when the fragment
     * comes back from the back stack, skip the hooks and reuse mView.
     */
    protected boolean isLoad = false;
    protected Activity context;

    private LayoutInflater inflater;
    private View mView;
    protected Preferences mPreferences;

    private InitView initView;
    public void setInitView(InitView mInitView) {
        this.initView = mInitView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        mPreferences = new Preferences(context);
    }

    @Override
    public void onCreateProxyPrepare(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isLoad) {
            isLoad = true;
            this.inflater = inflater;
            onCreateProxyPrepare(inflater, container, savedInstanceState);
            onCreateViewProxy(inflater, container, savedInstanceState);
            if (null != initView) {
                initView.initViews();
                initView.initDatas();
            }
        }
        // If the hooks never call setContentView, mView stays null and the fragment has no view.
        return mView;
    }

    /**
     * bind butterknife
     */
    public View setContentView(int layoutResID) {
        // Uses the inflater stored by onCreateView, so calling this earlier throws
        // NullPointerException. With no root passed, the layout's own root layout params are not
        // applied.
        mView = this.inflater.inflate(layoutResID, null, false);
        ButterKnifeUtils.bind(this, mView);
        return mView;
    }

    public <T extends View> T getView(int id) {
        return mView.findViewById(id);
    }

    public <T extends View> T getView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnifeUtils.unbind(this);
    }
}
