/*
 * Stand-in for RefreshListenerAdapter of TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout), which no
 * registry here serves. Written from this app's callers: the listener a TwinklingRefreshLayout calls when a
 * refresh or a load-more starts; both callbacks do nothing unless overridden.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
