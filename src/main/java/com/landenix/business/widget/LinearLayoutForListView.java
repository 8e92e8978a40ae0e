package com.landenix.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every item of a BaseAdapter as a child of a vertical LinearLayout, with no scrolling or
 * view recycling, and forwards clicks and long clicks to item listeners. setAdapter and
 * notifyDataSetChanged both remove the children and rebuild them through bindView. bindView also
 * refills the views list that getViewItem reads. Each item's position and data are captured at
 * bind time, so notifyDataSetChanged must be called after the adapter's data changes.
 */
public class LinearLayoutForListView extends LinearLayout {
	private BaseAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	List<View> views = new ArrayList<>();

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Vertical orientation is forced so the items stack like list rows.
		this.setOrientation(LinearLayout.VERTICAL);
		int count = getChildCount();
		if (count > 0) {
			removeAllViews();
		}
		bindView();
	}

	public void notifyDataSetChanged() {
		removeAllViews();
		bindView();
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.onItemClickListener = l;
	}
	public void setOnItemLongClickListener(OnItemLongClickListener l) {
		this.onItemLongClickListener = l;
	}
	public View getViewItem(int pos){
		return views.get(pos);
	}

	private void bindView() {
		if (adapter == null) {
			return;
		}
		views.clear();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView or parent is passed, so the adapter creates a fresh view for every
			// position on each rebuild.
			View v = adapter.getView(i, null, null);
			views.add(v);
			final int position=i;
			final Object item=adapter.getItem(i);
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClicked(v, item, position);
					}
				}
			});
			v.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(v, item, position);
						// The long click is consumed only when a listener is set; returning false
						// otherwise lets the view's normal click handling continue.
						return true;
					}
					return false;
				}
			});
			addView(v);
		}

	}

	public interface OnItemClickListener {
		public void onItemClicked(View view, Object item, int position);
	}
	public interface OnItemLongClickListener {
		public void onItemLongClick(View view, Object item, int position);
	}
}
