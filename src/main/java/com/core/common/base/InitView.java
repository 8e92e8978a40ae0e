/*
 * Callbacks that the base classes run after their hooks, views first and data second.
 */
package com.core.common.base;

public interface InitView {
    void initViews();
    void initDatas();
}
