/*
 * A centred prompt dialog with a title, a message and ok/cancel buttons. It is set up through
 * chained methods that return this, or through create. Both buttons use onClick, which dismisses
 * the dialog and then calls the matching listener, if one is set. The title and its line become
 * visible only for a non-empty title. setCancelGone switches to a single-button form.
 */
package com.landenix.business.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landenix.business.R;

public class PromptDialog extends Dialog implements
android.view.View.OnClickListener {

	private LinearLayout mContentView;
	private TextView mOkTextView;
	private TextView mTitleTextView;
	private TextView mMessageTextView;
	public TextView mCancelTextView;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;
	private ImageView mDividerImageView;
	private View mTitleLine;
	private Context mContext;

	@SuppressLint("InflateParams")
	public PromptDialog(Context context) {
		// R.style.CustomDialog is passed to the Dialog constructor as the window theme.
		super(context, R.style.CustomDialog);
		mContext = context;
		mContentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.prompt_dialog, null);
		setContentView(mContentView);

		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// 160 is in raw pixels, not dp. Example: a 1080px-wide screen gives a 920px-wide dialog.
		params.width = width - 160;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;

		this.getWindow().setAttributes(params);
		// A transparent window background leaves only the inflated layout visible.
		this.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		mOkTextView = findViewById(R.id.textview_ok);
		mDividerImageView = findViewById(R.id.imageview_divider);
		mCancelTextView = findViewById(R.id.textview_cancel);
		mTitleTextView = findViewById(R.id.textview_title);
		mTitleLine = findViewById(R.id.textview_title_line);
		mMessageTextView = findViewById(R.id.textview_message);
		mOkTextView.setOnClickListener(this);
		mCancelTextView.setOnClickListener(this);
	}

	public PromptDialog setCancelGone() {
		// Hides cancel and the divider and gives ok the darker_gray_pressed background, so one
		// button remains.
		mOkTextView.setBackgroundDrawable(getContext().getResources().getDrawable(
				R.drawable.darker_gray_pressed));
		mDividerImageView.setVisibility(View.GONE);
		mCancelTextView.setVisibility(View.GONE);
		return this;
	}

	public static PromptDialog create(Context context, String title,
									  String message, boolean isNoSecondButton) {
		PromptDialog dialog = new PromptDialog(context);
		dialog.title(title);
		dialog.message(message);
		if (isNoSecondButton) {
			dialog.setCancelGone();
		}
		return dialog;
	}

	public static PromptDialog create(Context context, String title,
									  String message) {
		// Defaults to the two-button form.
		return create(context, title, message, false);
	}

	public PromptDialog message(String message) {
		mMessageTextView.setText(message);
		return this;
	}

	public PromptDialog messageGone() {
		mMessageTextView.setVisibility(View.GONE);
		return this;
	}

	public PromptDialog title(String title) {
		// A null or empty title leaves the title and its line at the visibility set in the layout.
		if (!TextUtils.isEmpty(title)) {
			mTitleTextView.setVisibility(View.VISIBLE);
			mTitleTextView.setText(title);
			mTitleLine.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public PromptDialog okListener(
			android.view.View.OnClickListener okListener) {
		this.okListener = okListener;
		return this;
	}

	public PromptDialog cancelListener(
			android.view.View.OnClickListener cancelListener) {
		// Makes the divider visible but not the cancel button; setCancelText makes both visible.
		mDividerImageView.setVisibility(View.VISIBLE);
		this.cancelListener = cancelListener;
		return this;
	}

	public PromptDialog setCancelText(CharSequence text) {
		mDividerImageView.setVisibility(View.VISIBLE);
		mCancelTextView.setVisibility(View.VISIBLE);
		mCancelTextView.setText(text);
		return this;
	}

	public PromptDialog setOkText(CharSequence text) {
		mOkTextView.setVisibility(View.VISIBLE);
		mOkTextView.setText(text);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismissal happens before either listener runs; only ok and cancel are registered to this
		// handler.
		dismiss();
		if (v == mOkTextView) {
			if (okListener != null) {
				okListener.onClick(v);
			}
		} else if (v == mCancelTextView) {
			if (cancelListener != null) {
				cancelListener.onClick(v);
			}
		}
	}



}
