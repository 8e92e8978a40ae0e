package com.landenix.business.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewStyleUtil {

	public static void setOrderSearchStyle(Context context, TextView textView, String text, String startStr, String endStr, int colorId) {
		if (!TextUtils.isEmpty(text)) {
			// The span starts one character after startStr begins. For "ab(123)" with "(" and ")",
			// start is 3 and end is 6, which covers "123". If startStr is absent, the span starts
			// at 0; if endStr is absent, it runs to the end of the text.
			int start = text.indexOf(startStr) + 1;
			int end = text.indexOf(endStr);
			if (end < 0) {
				end = text.length();
			}
			setSpan(context, textView, text, start, end, colorId, -1);
		}
	}

	/**
	 * Passing -1 for colorId or textSize skips that span. textSize is in dip.
	 */
	public static void setSpan(Context context, TextView textView, String text, int start, int end, int colorId, int textSize) {
		SpannableString ss = new SpannableString(text);
		if (colorId != -1) {
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (textSize != -1) {
			ss.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(ss);
	}
}
