/*
 * Title bar built from the head_view layout, with a left image that finishes the hosting Activity
 * by default, a title, and a right image, a second right image and a right text. All of these are
 * set from HeadViewStyle XML attributes and can be changed later through setters. onCreate
 * inflates the layout and installs the default back action; the constructor then reads the
 * attributes into the bound views, so the views must already be bound when super returns. Each
 * set...Listener replaces the listener on one view, so setLeftListener overrides the finish
 * behaviour.
 */
package com.landenix.business.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.base.BaseLinearLayout;
import com.landenix.business.R;

public class HeadView extends BaseLinearLayout {
	@Bind(R.id.iv_head_left)
	ImageView mIvLeft;

	@Bind(R.id.tv_head_title)
	TextView mTvTitle;

	@Bind(R.id.head_right)
	FrameLayout mHeadRight;

	@Bind(R.id.iv_head_right)
	ImageView mIvRight;

	@Bind(R.id.iv_head_right2)
	ImageView mIvRight2;

	@Bind(R.id.tv_title_right)
	TextView mTvTitleRight;

	/**
	 * Defaults to true, so the left image stays visible unless the attribute turns it off.
	 */
	private boolean isShowDrawableLeft = true;
	private Drawable drawableLeft;
	private Drawable drawableRight;
	private Drawable drawableRight2;
	private String title;
	private String titleRight;
	private int titleRightColor;
	private int titleRightTextSize;

	@Override
	public void onCreate() {

		setContentView(R.layout.head_view);
		mIvLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an Activity context can be finished; in any other context the tap does
				// nothing.
				if (context instanceof Activity) {
					Activity activity = (Activity) context;
					activity.finish();
				}

			}
		});
	}

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HeadViewStyle);

		drawableLeft = typedArray.getDrawable(R.styleable.HeadViewStyle_hv_e_left_image);// 左控件
		drawableRight = typedArray
				.getDrawable(R.styleable.HeadViewStyle_hv_c_right_image);// 右控件图片

		drawableRight2 = typedArray
				.getDrawable(R.styleable.HeadViewStyle_hv_d_right_image2);// 右控件2图片

		title = typedArray.getString(R.styleable.HeadViewStyle_hv_a_title);// 标题内容
		titleRight = typedArray.getString(R.styleable.HeadViewStyle_hv_b_right_text);

		isShowDrawableLeft = typedArray.getBoolean(
				R.styleable.HeadViewStyle_hv_f_show_left,
				isShowDrawableLeft);

		// A missing drawable keeps whatever image the layout itself declares, and an empty title
		// string keeps the layout's text.
		if (drawableLeft != null) {
			mIvLeft.setImageDrawable(drawableLeft);
		}

		if (drawableRight != null) {
			mIvRight.setImageDrawable(drawableRight);
		}

		if (drawableRight2 != null) {
			mIvRight2.setImageDrawable(drawableRight2);
		}

		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
		}

		if (!TextUtils.isEmpty(titleRight)) {
			mTvTitleRight.setText(titleRight);
		}

		titleRightColor = typedArray.getColor(
				R.styleable.HeadViewStyle_hv_g_right_text_color, context
						.getResources().getColor(R.color.gray_9));
		mTvTitleRight.setTextColor(titleRightColor);

		// The 14 sp default is converted to pixels first because getDimensionPixelSize returns
		// pixels. With a scaled density of 3 it becomes 42 px, and the text size is then applied
		// as a raw pixel value.
		titleRightTextSize = typedArray.getDimensionPixelSize(R.styleable.HeadViewStyle_hv_h_right_text_size,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		mTvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleRightTextSize);//像素单位

		if (isShowDrawableLeft) {
			mIvLeft.setVisibility(VISIBLE);
		} else {
			mIvLeft.setVisibility(GONE);
		}
		
		// Recycled last, after every attribute has been read, since a TypedArray cannot be read
		// once recycled.
		typedArray.recycle();
	}

	public void setTitle(CharSequence title) {
		mTvTitle.setText(title);
	}

	public void setTitle(int titleRes) {
		mTvTitle.setText(titleRes);
	}

	public ImageView getRightImage() {
		return mIvRight;
	}

	/**
	 * Attaches to the whole right FrameLayout rather than its image; setRightImagListener targets
	 * the image alone.
	 */
	public void setRightListener(OnClickListener listener){
		mHeadRight.setOnClickListener(listener);
	}
	
	public void setRight2Listener(OnClickListener listener){
		mIvRight2.setOnClickListener(listener);
	}
	
	public void setRightImagListener(OnClickListener listener){
		mIvRight.setOnClickListener(listener);
	}
	
	public void setLeftListener(OnClickListener listener){
		mIvLeft.setOnClickListener(listener);
	}
	public void setRightTextListener(OnClickListener listener){
		mTvTitleRight.setOnClickListener(listener);
	}
	public void setRightText(String text) {
		// Null or empty text is ignored, leaving the previous right text in place.
		if (!TextUtils.isEmpty(text)) {
			mTvTitleRight.setText(text);
		}
	}
	public void setRightText(int text){
		mTvTitleRight.setText(text);
	}
	/**
	 * 显示或隐藏左边图片
	 */
	public void isShowDrawableLeft(boolean isShowDrawableLeft) {

		if (isShowDrawableLeft) {
			mIvLeft.setVisibility(VISIBLE);
		} else {
			mIvLeft.setVisibility(GONE);
		}
	}

	/**
	 * 设置标题图片
	 */
	public void setTitleImage(Drawable left, Drawable top, Drawable right,
			Drawable bottom) {
		// 设置图片和文字之间的内间距
		mTvTitle.setCompoundDrawablePadding(4);// 设置图片和text之间的间距
		mTvTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right,
				bottom);
	}

	/**
	 * 标题添加事件监听
	 */
	public void setTitleListener(OnClickListener listener) {
		// A null listener is ignored, so this method cannot clear a title listener once one is
		// set.
		if (listener != null) {
			mTvTitle.setOnClickListener(listener);
		}
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public void setImageRightVisibility(int state) {
		mIvRight.setVisibility(state);
	}
	
	public void setDrawableRight2BackGround(int resId){
		// Replaces the image's drawable, not its background, and loads the resource through the
		// inherited context.
		mIvRight2.setImageDrawable(context.getResources().getDrawable(resId));
	}

	public void setDrawableRightBackGround(int resId){
		mIvRight.setImageDrawable(context.getResources().getDrawable(resId));
	}
	
	public void setTextRightVisibility(int visibility){
		mTvTitleRight.setVisibility(visibility);
	}
}
