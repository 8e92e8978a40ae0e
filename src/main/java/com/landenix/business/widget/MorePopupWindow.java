/*
 * A popup menu with the items tv_bj, tv_xj and an optional tv_gkc. Both constructor flags are read
 * only once, in initView, so changing either one needs a new instance. A tap dismisses the popup
 * first and then calls that item's listener, if one is set. showOrDismiss places the window in
 * absolute screen coordinates from calculatePopWindowPos. That method opens the window below the
 * anchor, or above it when there is too little room, and aligns it with the right edge of the
 * screen. showOrDismiss then moves it h_16 to the left.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.common.utils.PhoneUtils;
import com.landenix.business.R;

public class MorePopupWindow extends PopupWindow{
	private Context mContext;
	private MyView myView;

	private OnClickListener bjOnClickListener;
	private OnClickListener xjOnClickListener;
	private OnClickListener jkcOnClickListener;

	/**
	 * Fixed at construction; selects which of the two labels tv_xj shows.
	 */
	private boolean isXj;
	/**
	 * Fixed at construction; when false, tv_gkc and its divider are GONE, so they take no space
	 * and get no touches.
	 */
	private boolean isShow;

	private class MyView {
		public TextView tv_bj;
		public TextView tv_xj;
		public View v_line;
		public TextView tv_gkc;
	}
	public MorePopupWindow(Context context, boolean isXj, boolean isShow) {
		super(context);
		mContext = context;
		myView = new MyView();
		this.isXj = isXj;
		this.isShow = isShow;
		initView();
	}

	private void initView(){
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_window_more, null);
		myView.tv_bj = mView.findViewById(R.id.tv_bj);
		myView.tv_xj = mView.findViewById(R.id.tv_xj);
		myView.v_line = mView.findViewById(R.id.v_line);
		myView.tv_gkc = mView.findViewById(R.id.tv_gkc);

		if(isXj){
			myView.tv_xj.setText("下架");
		}else{
			myView.tv_xj.setText("上架");
		}

		if(isShow){
			myView.v_line.setVisibility(View.VISIBLE);
			myView.tv_gkc.setVisibility(View.VISIBLE);
		}else{
			myView.v_line.setVisibility(View.GONE);
			myView.tv_gkc.setVisibility(View.GONE);
		}
		setContentView(mView);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		setViewOnClickListener();
	}

	private void setViewOnClickListener(){
		myView.tv_bj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(bjOnClickListener!=null){
					bjOnClickListener.onClick(v);
				}
			}
		});

		myView.tv_xj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(xjOnClickListener!=null){
					xjOnClickListener.onClick(v);
				}
			}
		});

		// The listener is attached even when tv_gkc is GONE; a gone view receives no clicks, so it
		// does nothing then.
		myView.tv_gkc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(jkcOnClickListener!=null){
					jkcOnClickListener.onClick(v);
				}
			}
		});
	}

	public void showOrDismiss(View v){
		if(isShowing()){
			dismiss();
		}else{
			int[] windowPos = calculatePopWindowPos(v, getContentView());
			int xOff = (int) mContext.getResources().getDimension(R.dimen.h_16);// 可以自己调整偏移
			// Example: a 1080px screen, a 400px window and h_16 = 32px give x = 680 - 32 = 648,
			// which leaves a 32px gap at the right edge.
			windowPos[0] -= xOff;
			// With showAtLocation and TOP|START, the values are absolute screen coordinates, not
			// offsets from the anchor as in showAsDropDown.
			showAtLocation(v, Gravity.TOP | Gravity.START, windowPos[0], windowPos[1]);
		}
	}

	public void setBjOnClickListener(OnClickListener bjOnClickListener) {
		this.bjOnClickListener = bjOnClickListener;
	}

	public void setXjOnClickListener(OnClickListener xjOnClickListener) {
		this.xjOnClickListener = xjOnClickListener;
	}

	public void setJkcOnClickListener(OnClickListener jkcOnClickListener) {
		this.jkcOnClickListener = jkcOnClickListener;
	}

	/**
	 * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
	 * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
	 * @param anchorView  　呼出window的view
	 * @param contentView   window的内容布局
	 * @return window显示的左上角的xOff,yOff坐标
	 */
	public int[] calculatePopWindowPos(final View anchorView, final View contentView) {
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = PhoneUtils.getScreenHeight(mContext) - (int)mContext.getResources().getDimension(R.dimen.h_16);
		// The usable height is reduced by h_16 (line above), so a window that would end inside
		// that bottom margin counts as not fitting below.
		final int screenWidth = PhoneUtils.getScreenWidth(mContext);
		contentView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		// 计算contentView的高宽
		final int windowHeight = contentView.getMeasuredHeight();
		final int windowWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
		if (isNeedShowUp) {
			// The x position is the same in both branches; only y depends on the direction.
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] - windowHeight;
		} else {
			windowPos[0] = screenWidth - windowWidth;
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}
}
