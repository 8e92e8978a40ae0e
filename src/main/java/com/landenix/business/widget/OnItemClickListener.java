package com.landenix.business.widget;

import android.view.View;

public interface OnItemClickListener {

    /**
     * parent is the pager container, v the clicked image, and position the page index.
     */
    public void onItemClicked(View parent, View v, int position);
}
