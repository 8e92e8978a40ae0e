/*
 * Shows a centered dialog holding an AddSubNumberPicker and reports the chosen count to an
 * OnOkListener. The constructor inflates the layout, sizes the window and wires the OK and cancel
 * texts. Both texts close the keyboard for the picker's input view, dismiss the dialog and reset
 * the picker to 0. Only OK passes the count on, and it reads the count before the reset. Register
 * the listener with setOnOkListener before the user taps OK, or the count is dropped.
 */
package com.landenix.business.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landenix.business.R;
import com.landenix.business.utils.KeyBoardUtils;

public class GoodKCDialog extends Dialog {
	private LinearLayout mContentView;
	private TextView mOkTextView;
	private TextView mCancelTextView;
	private AddSubNumberPicker mPicker;
	private OnOkListener onOkListener;

	@SuppressLint("InflateParams")
	public GoodKCDialog(final Context context) {
		super(context, R.style.CustomDialog);
		mContentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.good_kc_dialog, null);
		setContentView(mContentView);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Leaves 160 px of total margin, 80 px per side once centered: on a 1080 px wide screen
		// the dialog is 920 px wide.
		layoutParams.width = screenWidth - 160
				;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		getWindow().setAttributes(layoutParams);
		// A transparent window background means only the layout's own drawable shows around the
		// content.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mOkTextView = findViewById(R.id.textview_ok);
		mCancelTextView = findViewById(R.id.textview_cancel);
		mPicker = findViewById(R.id.asnp_picker);

		mOkTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyBoardUtils.closeKeybord(mPicker.getContentEdit(), context);
				dismiss();
				if (onOkListener != null)
					onOkListener.onOkListener(mPicker.getCount(), v);
				// The reset comes after the callback so the listener sees the value the user chose
				// and the next showing starts from 0.
				mPicker.setCount(0);
			}
		});
		mCancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyBoardUtils.closeKeybord(mPicker.getContentEdit(), context);
				dismiss();
				mPicker.setCount(0);
			}
		});
		// A stray tap outside cannot dismiss the dialog, which would otherwise skip the picker
		// reset done by the two buttons.
		setCanceledOnTouchOutside(false);

	}

	public void setOnOkListener(OnOkListener onOkListener) {
		this.onOkListener = onOkListener;
	}

	public interface OnOkListener {
		void onOkListener(int count, View v);
	}
}
