/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout), which no registry here serves.
 * Written from this app's callers: a FrameLayout around one content view (usually a ListView). Pulling down while
 * the content is at its top calls onRefresh(this), pulling up while it is at its end calls onLoadMore(this).
 * The header/footer named by setDefaultHeader/Footer
 * (a View class with a (Context) constructor) shows until finishRefreshing()/finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    private void startRefresh() {
        refreshing = true;
        header = showIndicator(header, defaultHeader, Gravity.TOP);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadMore() {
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
        return pull(ev) != 0 || super.onInterceptTouchEvent(ev);
    }

    /** Once the gesture is taken, starts a refresh or a load-more when the drag passes pullDistance. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pull = pull(ev);
        if (Math.abs(ev.getY() - downY) > pullDistance) {
            if (pull > 0) startRefresh();
            else if (pull < 0) startLoadMore();
        }
        return true;
    }

    /**
     * 1 for a drag down past the touch slop while the content is at its top, -1 for a drag up while it is at its
     * end, else 0. The slop is the content's own, so the gesture is taken before the content starts scrolling.
     */
    private int pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loadingMore) return 0;
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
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
