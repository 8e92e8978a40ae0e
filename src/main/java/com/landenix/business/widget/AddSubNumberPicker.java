/*
 * Builds the picker in code as one row. Both buttons read the field through getCount and write
 * back through setCount, and both clamp at zero, so the text field holds the only state.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量选择器："-"按钮、数量输入框、"+"按钮，最小值为0。
 */
public class AddSubNumberPicker extends LinearLayout {
	private EditText mContentEdit;

	public AddSubNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		Button subButton = new Button(context);
		subButton.setText("-");
		subButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCount(getCount() - 1);
			}
		});

		mContentEdit = new EditText(context);
		mContentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		mContentEdit.setGravity(Gravity.CENTER);
		mContentEdit.setSingleLine(true);

		Button addButton = new Button(context);
		addButton.setText("+");
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCount(getCount() + 1);
			}
		});

		addView(subButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 lets the field take all the space left between the two
		// wrap-content buttons.
		addView(mContentEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setCount(0);
	}

	public EditText getContentEdit() {
		return mContentEdit;
	}

	/**
	 * 当前数量，为空或无法解析时为0
	 */
	public int getCount() {
		String text = mContentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		try {
			// Math.max turns a pasted negative number into 0, and text too long for an int throws
			// and also gives 0.
			return Math.max(0, Integer.parseInt(text));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setCount(int count) {
		mContentEdit.setText(String.valueOf(Math.max(0, count)));
		// Moves the cursor to the end so typing continues after the new digits.
		mContentEdit.setSelection(mContentEdit.length());
	}
}
