/*
 * Stand-in for the ProgressLayout header of TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout), which no
 * registry here serves. The app names it as the default header; TwinklingRefreshLayout creates it by class name
 * and shows it at its top while a refresh runs: a spinning progress indicator, centred.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {

    public ProgressLayout(Context context) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(size, size, Gravity.CENTER));
    }
}
