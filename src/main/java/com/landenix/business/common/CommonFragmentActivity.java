/*
 * Base for fragment-hosting activities with the same request helper, loading dialog and
 * JPushManager resume and pause calls as the common activity. Its onDestroy also cancels every
 * request still pending through mRequest. The helper and the dialog exist only after
 * onCreateProxyPrepare, and the dialog helpers check for null and post to the UI thread.
 */
package com.landenix.business.common;

import android.os.Bundle;

import com.core.common.base.BaseFragmentActivity;
import com.landenix.business.push.JPushManager;
import com.landenix.business.request.HttpRequestProxy;
import com.landenix.business.widget.LoadDialog;

public abstract class CommonFragmentActivity extends BaseFragmentActivity {

    protected HttpRequestProxy mRequest;
    private LoadDialog mLoadDialog;

    @Override
    public void onCreateProxyPrepare(Bundle savedInstanceState) {
        super.onCreateProxyPrepare(savedInstanceState);
        // Both are created after super's preparation, so the inherited context is ready.
        mLoadDialog = new LoadDialog(context);
        mRequest = new HttpRequestProxy(context);
    }

    public void showLoadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.show();
                }
            }
        });
    }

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
        // Posted to the UI thread so request callbacks can close the dialog from any thread.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window does not remain after the activity is destroyed.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
        // Cancels all requests issued through this helper once the activity is destroyed. The null
        // check covers destruction before onCreateProxyPrepare ran.
        if (mRequest != null) {
            mRequest.cancelAllRequest();
        }
    }
}
