/*
 * Hooks that BaseFragment calls in order from its first onCreateView, with the same inflater,
 * container and saved state it received.
 */
package com.core.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface IFragment {
    void onCreateProxyPrepare(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
