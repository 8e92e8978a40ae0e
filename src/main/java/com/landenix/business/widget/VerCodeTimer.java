/*
 * A countdown for a verification-code button. Each tick disables the TextView, greys it out and
 * shows the seconds left. onFinish restores its style, its text and its clickability. COUNT_TIME
 * and TOTAL_TIME hold 1s ticks and a 60s total for the constructor. Without setClickView the timer
 * still runs but changes nothing on screen.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.landenix.business.R;

public class VerCodeTimer extends CountDownTimer {
	private Context context;
	private TextView view;

	public VerCodeTimer(long millisInFuture, long countDownInterval,
			Context context) {
		super(millisInFuture, countDownInterval);
		this.context  = context;
		
	}

	public static final long COUNT_TIME = 1000;
	public static final long TOTAL_TIME = 60000;
	
	public void setClickView(TextView view) {
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		String strTick = context.getString(R.string.vercode_book);
		// The integer division truncates. Example: 59,400 ms left gives 59, which is formatted
		// into the vercode_book string.
		strTick = String.format(strTick, millisUntilFinished / 1000);
		
		if (view != null) {
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_f6_color_bg));
			view.setText(strTick);
			view.setTextColor(view.getResources().getColor(R.color.gray_9));
			view.setClickable(false);
		}

	}

	@Override
	public void onFinish() {
		if (view != null) {
			view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_main_color_1dp_line_bg));
			// Re-enables taps that onTick disabled, so a new code can be requested.
			view.setClickable(true);
			view.setTextColor(context.getResources().getColor(R.color.main));
			view.setText(context.getString(R.string.get_verification_code));
		}

	}

}
