/*
 * Two hooks that the base activities call from onCreate, the prepare hook first and then the main
 * one.
 */
package com.core.common.base;

import android.os.Bundle;

public interface IActivity {
    void onCreateProxyPrepare(Bundle savedInstanceState);
    void onCreateProxy(Bundle savedInstanceState);
}
