/*
 * Fragment counterpart of the common activity: it builds a loading dialog and a request helper
 * when its view is prepared, and offers show and dismiss helpers that run on the UI thread. The
 * dialog is tied to the view's lifetime and is dismissed in onDestroyView.
 */
package com.landenix.business.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.common.base.BaseFragment;
import com.landenix.business.request.HttpRequestProxy;
import com.landenix.business.widget.LoadDialog;

public abstract class CommonFragment extends BaseFragment {
    protected HttpRequestProxy mRequest;
    private LoadDialog mLoadDialog;

    @Override
    public void onCreateProxyPrepare(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateProxyPrepare(inflater, container, savedInstanceState);
        // The dialog is created before the request helper, and both use the fragment's context.
        mLoadDialog = new LoadDialog(context);
        mRequest = new HttpRequestProxy(context);
    }

    public void showLoadDialog() {
        // runOnUiThread is an Activity method, so context here is the host activity; posting lets
        // worker threads call this helper.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.show();
                }
            }
        });
    }

    public void showLoadDialog(final CharSequence message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.setMessage(message);
                    mLoadDialog.show();
                }
            }
        });
    }

    public void dismissLoadDialog() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed when the view is torn down, not when the fragment itself is destroyed.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }
}
