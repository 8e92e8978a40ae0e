/*
 * A dropdown menu popup with four text items. The constructor inflates the layout and wires every
 * item once; a tap on an item closes the popup and then forwards the click to that item's
 * listener, if one is set. The listeners are read at tap time, so the setters work before or after
 * the popup is shown. Both showOrDismiss overloads toggle the popup: they close it if it is
 * showing, and otherwise drop it down from an anchor view.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landenix.business.R;

public class ManagePopupWindow extends PopupWindow{
	private Context mContext;
	/**
	 * Holds the four item views; initView fills it before any listener is attached.
	 */
	private MyView myView;

	/**
	 * Each handler may stay null, and then a tap on its item only dismisses the popup.
	 */
	private OnClickListener flOnClickListener;
	private OnClickListener plOnClickListener;
	private OnClickListener addOnClickListener;
	private OnClickListener copyOnClickListener;

	private class MyView {
		public TextView tv_fl;
		public TextView tv_pl;
		public TextView tv_add;
		public TextView tv_copy;
	}
	public ManagePopupWindow(Context context) {
		super(context);
		mContext = context;
		myView = new MyView();
		initView();
	}

	private void initView(){
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_window_manage, null);
		myView.tv_fl = mView.findViewById(R.id.tv_fl);
		myView.tv_pl = mView.findViewById(R.id.tv_pl);
		myView.tv_add = mView.findViewById(R.id.tv_add);
		myView.tv_copy = mView.findViewById(R.id.tv_copy);
		setContentView(mView);
		// A background drawable (here colour 0, fully transparent), together with focusable and
		// outside-touchable, lets a tap outside the popup or the back key close it.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		setViewOnClickListener();
	}

	private void setViewOnClickListener(){
		myView.tv_fl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss comes first, so the menu is already closed when the handler runs, for
				// example if the handler opens another window.
				dismiss();
				if(flOnClickListener!=null){
					flOnClickListener.onClick(v);
				}
			}
		});

		myView.tv_pl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(plOnClickListener!=null){
					plOnClickListener.onClick(v);
				}
			}
		});

		myView.tv_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(addOnClickListener!=null){
					addOnClickListener.onClick(v);
				}
			}
		});

		myView.tv_copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(copyOnClickListener!=null){
					copyOnClickListener.onClick(v);
				}
			}
		});
	}

	public void showOrDismiss(View v){
		if(isShowing()){
			dismiss();
		}else{
			//重置PopupWindow大小
			getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			// The view has not been laid out yet, so the line above measures it unconstrained to
			// get its natural width. xOff = -(width - h_32) puts the popup's right edge h_32 to
			// the right of the anchor's left edge. Example: width 300px and h_32 = 64px give xOff
			// = -236.
			showAsDropDown(v, (int) -(getContentView().getMeasuredWidth()-mContext.getResources().getDimension(R.dimen.h_32)), 0);
		}
	}

	/**
	 * Takes caller-supplied offsets and skips the measuring step; it toggles in the same way.
	 */
	public void showOrDismiss(View v, int xOff, int yOff){
		if(isShowing()){
			dismiss();
		}else{
			showAsDropDown(v, xOff, yOff);
		}
	}

	public void setFlOnClickListener(OnClickListener flOnClickListener) {
		this.flOnClickListener = flOnClickListener;
	}

	public void setPlOnClickListener(OnClickListener plOnClickListener) {
		this.plOnClickListener = plOnClickListener;
	}

	public void setAddOnClickListener(OnClickListener addOnClickListener) {
		this.addOnClickListener = addOnClickListener;
	}

	public void setCopyOnClickListener(OnClickListener copyOnClickListener) {
		this.copyOnClickListener = copyOnClickListener;
	}
}
