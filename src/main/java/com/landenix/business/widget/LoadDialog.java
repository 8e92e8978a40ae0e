package com.landenix.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landenix.business.R;

/**
 * Progress dialog built from dialog_progress with an optional message. The static show methods
 * create, label and display one, then return it so the caller can dismiss it later. Both
 * constructors apply the CustomDialog style.
 */
public class LoadDialog extends Dialog {
	private TextView mTvMessage;

	public LoadDialog(Context context) {
		super(context, R.style.CustomDialog);
		initViews();
	}

	public LoadDialog(Context context, int theme) {
		super(context, R.style.CustomDialog);
		initViews();

	}

	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_progress, null);
		mTvMessage = view.findViewById(R.id.textview_message);
		setContentView(view);
		// Touches outside the dialog do not dismiss it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

	public static LoadDialog show(Context context, String message) {
		LoadDialog dialog = new LoadDialog(context);
		// A null message leaves the text declared in the layout.
		if (message != null) {
			dialog.setMessage(message);
		}
		dialog.show();
		return dialog;
	}

	public static LoadDialog show(Context context) {
		return show(context, null);
	}

	public void setMessage(CharSequence message) {
		mTvMessage.setText(message);
	}

}
