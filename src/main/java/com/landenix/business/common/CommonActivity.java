/*
 * Base activity that gives each subclass a shared HTTP request helper and a loading dialog, and
 * reports resume and pause to JPushManager. Both objects are created in onCreateProxyPrepare, so
 * the dialog helpers only have an effect after that hook has run; before it, the null checks turn
 * them into no-ops. The show and dismiss helpers post their work to the UI thread, so request
 * callbacks can call them from any thread.
 */
package com.landenix.business.common;

import android.os.Bundle;

import com.core.common.base.BaseActivity;
import com.landenix.business.push.JPushManager;
import com.landenix.business.request.HttpRequestProxy;
import com.landenix.business.widget.LoadDialog;

public abstract class CommonActivity extends BaseActivity {

    /**
     * Protected so subclasses send their requests through it; created from the inherited context.
     */
    protected HttpRequestProxy mRequest;
    private LoadDialog mLoadDialog;

    @Override
    public void onCreateProxyPrepare(Bundle savedInstanceState) {
        super.onCreateProxyPrepare(savedInstanceState);
        // Built after super's preparation step, so the inherited context is available to both
        // constructors.
        mRequest = new HttpRequestProxy(context);
        mLoadDialog = new LoadDialog(context);
    }

    public void showLoadDialog() {
        // Goes through runOnUiThread so callers off the main thread, such as network callbacks,
        // can show the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.show();
                }
            }
        });
    }

    /**
     * The message is set before show, and it is final so the Runnable can capture it.
     */
    public void showLoadDialog(final CharSequence message) {
        runOnUiThread(new Runnable() {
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreateProxyPrepare created the
        // dialog.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
