package com.landenix.business.widget;

import android.view.View;

public interface OnItemClickListener {

    /**
     * view is the pager container, v the clicked image, and position the page index.
     */
    public void onItemClicked(View view, View v, int position);
}
