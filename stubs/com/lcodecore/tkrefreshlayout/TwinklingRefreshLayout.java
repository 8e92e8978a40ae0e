/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout), which no registry here serves.
 * Written from this app's callers: a FrameLayout around one content view (usually a ListView). Pulling down while
 * the content is at its top calls onRefresh(this), pulling up while it is at its end calls onLoadMore(this);
 * startRefresh()/startLoadMore() do the same from code. The header/footer named by setDefaultHeader/Footer
 * (a View class with a (Context) constructor) shows until finishRefreshing()/finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private static String defaultHeader;
    private static String defaultFooter;

    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private View header;
    private View footer;
    private float downY;
    private final int pullDistance;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void startRefresh() {
        refreshing = true;
        header = showIndicator(header, defaultHeader, Gravity.TOP);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        loadingMore = true;
        footer = showIndicator(footer, defaultFooter, Gravity.BOTTOM);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    /** Starts a refresh or a load-more once a drag passes pullDistance at the matching end of the content. */
    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loadingMore) return false;
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > pullDistance && (content == null || !content.canScrollVertically(-1))) {
            startRefresh();
            return true;
        }
        if (dy < -pullDistance && (content == null || !content.canScrollVertically(1))) {
            startLoadMore();
            return true;
        }
        return false;
    }

    /** Makes the indicator from its class name the first time, then shows it. */
    private View showIndicator(View indicator, String className, int gravity) {
        if (indicator == null && className != null) {
            try {
                indicator = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(className, e);
            }
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, pullDistance, gravity));
        }
        if (indicator != null) indicator.setVisibility(VISIBLE);
        return indicator;
    }
}
