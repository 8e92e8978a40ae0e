/*
 * Stand-in for SlidingTabLayout of FlycoTabLayout (com.flyco.tablayout), which no registry here serves.
 * Written from this app's callers: a horizontal strip with one TextView per title of a ViewPager. It follows the
 * pager's page, marks the current tab (orange, bold) and turns a tap into setCurrentItem + onTabSelect, or
 * onTabReselect for the tab already current.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Draws no indicator and reads none of the layout's tab attributes; colours, text size and padding
 * are fixed below, unlike FlycoTabLayout.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFFF6A00;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Titles are not checked, whereas FlycoTabLayout throws IllegalStateException for null or
     * empty titles or a count that differs from the pager's pages.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        listener = tabSelectListener;
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public int getCurrentTab() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void updateTabs(int current) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
        View selected = tabsContainer.getChildAt(current);
        if (selected != null) smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
    }
}
