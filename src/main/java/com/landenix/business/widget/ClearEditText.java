/*
 * Whether the icon shows is whether the right compound drawable is present: setClearIconVisible
 * adds or removes it, and it is called once in init, from the text watcher and on focus changes.
 * onTouchEvent only looks for a tap while that drawable is present, so a hidden icon cannot clear
 * anything. The icon comes from a layout drawableRight when one is given, otherwise from a
 * framework icon, and is kept in mClearDrawable so it can be put back.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框。获得焦点且有内容时右侧显示清除图标，点击图标清空内容；每次内容变化后回调
 * EditTextWatcher2。
 */
public class ClearEditText extends EditText {
	private Drawable mClearDrawable;
	private EditTextWatcher2 editTextWatcher2;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		// EditText's own two-argument constructor keeps the default editTextStyle.
		super(context, attrs);
		init();
	}

	private void init() {
		// A drawableRight from the layout is used as the clear icon; otherwise the framework one.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
			// setCompoundDrawables draws a drawable with its own bounds, so the icon needs bounds
			// set here; the framework fallback gets a 20 dp square.
			int size = (int) (getResources().getDisplayMetrics().density * 20);
			mClearDrawable.setBounds(0, 0, size, size);
		} else {
			mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		}
		// Removes the icon at once, so a field that starts empty or unfocused shows none.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (editTextWatcher2 != null) {
					editTextWatcher2.afterTextChanged(s);
				}
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap released on the icon area clears the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The icon column runs from the total right padding, which includes the drawable and
			// its padding, to the plain right padding.
			boolean touchIcon = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchIcon) {
				// setText fires the watcher, which hides the icon and passes the empty text on to
				// EditTextWatcher2.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		if (mClearDrawable == null) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}

	public void setEditTextWatcher2(EditTextWatcher2 editTextWatcher2) {
		this.editTextWatcher2 = editTextWatcher2;
	}

	public interface EditTextWatcher2 {
		void afterTextChanged(Editable s);
	}
}
