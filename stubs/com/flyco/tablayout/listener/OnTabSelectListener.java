/*
 * Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout), which no registry here serves.
 * Written from this app's callers: SlidingTabLayout calls onTabSelect for a tap on another tab and onTabReselect
 * for a tap on the current one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
