/*
 * Each draw rebuilds a circle path centred in the view, with the shorter side as its diameter, and
 * clips ImageView's own drawing to it.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像、店铺logo）。在onDraw中按圆形裁剪，所以任何Drawable（包括Glide的过渡动画）都显示为圆形。
 */
public class RoundImageView extends ImageView {
	/**
	 * Reset and rebuilt on every onDraw, so a change of size needs no extra handling.
	 */
	private final Path mPath = new Path();

	public RoundImageView(Context context) {
		super(context);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// clipPath is supported by hardware rendering only from API 18.
		if (Build.VERSION.SDK_INT < 18) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		mPath.reset();
		mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// Restoring the saved state keeps the clip from limiting later drawing on the canvas; the
		// background is drawn before onDraw and stays unclipped.
		int saveCount = canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
