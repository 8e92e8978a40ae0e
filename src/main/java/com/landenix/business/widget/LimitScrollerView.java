/*
 * Vertically scrolling ticker that shows two adapter items at a time and slides them upward in a
 * loop. Three stacked containers rotate through the roles now, zhong and down. A Handler drives
 * the cycle: MSG_SETDATA fills the containers from the adapter, and MSG_SCROL runs an animation.
 * When that animation ends, the top container moves to the bottom, is refilled with the next item,
 * and the next MSG_SCROL is scheduled after periodTime. setDataAdapter and startScroll start the
 * cycle, cancel stops it once the running animation finishes, and destroy drops the Handler.
 */
package com.landenix.business.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landenix.business.R;

public class LimitScrollerView extends LinearLayout implements View.OnClickListener {

	/**
	 * Length of one scroll animation, in milliseconds.
	 */
	private int durationTime = 1000;
	/**
	 * Pause between the end of one scroll and the start of the next, in milliseconds.
	 */
	private int periodTime = 1000;
	
	private LinearLayout ll_content1;
	private LinearLayout ll_content2;
	private LinearLayout ll_content3;
	/**
	 * Current role of each container: ll_now is the visible top row, ll_zhong the visible second
	 * row and ll_down the hidden row waiting below.
	 */
	private LinearLayout ll_now, ll_zhong, ll_down;
	/**
	 * Checked only when a scroll starts, so cancel lets an animation already in progress finish.
	 */
	private boolean isCancel;
	private OnItemClickListener clickListener;
	AnimatorSet animSet;

	private final int MSG_SETDATA = 1;
	private final int MSG_SCROL = 2;
	private LimitScrollAdapter adapter;
	private int scrollHeight;
	/**
	 * Whether the two visible rows have been filled; startScroll uses it to decide whether to
	 * queue MSG_SETDATA first.
	 */
	private boolean boundData;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SETDATA) {
				boundData(true);
			} else if (msg.what == MSG_SCROL) {
				startAnimation();
			}
		}
	};

	/**
	 * Next adapter position to show; it wraps to 0 when it reaches the count.
	 */
	private int index = 0;


	public LimitScrollerView(Context context) {
		this(context, null);
	}

	public LimitScrollerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LimitScrollerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// 初始化界面
		LayoutInflater.from(context).inflate(R.layout.limit_scroller, this,
				true);
		ll_content1 = findViewById(R.id.ll_content1);
		ll_content2 = findViewById(R.id.ll_content2);
		ll_content3 = findViewById(R.id.ll_content3);
		ll_now = ll_content1;
		ll_zhong = ll_content2;
		ll_down = ll_content3;
		if(attrs!=null){
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitScroller);
			// Both times default to 1000 ms, with or without attrs.
			durationTime = ta.getInt(R.styleable.LimitScroller_durationTime, 1000);
			periodTime = ta.getInt(R.styleable.LimitScroller_periodTime, 1000);
			ta.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The layout holds three rows but shows only two. If the children measure 300 px tall, the
		// view reports 200 px and scrollHeight becomes 100 px, which is one row.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() * 2 / 3);
		scrollHeight = getMeasuredHeight() / 2;
	}

	private void startAnimation() {
		if (!isCancel) {
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(ll_now, "Y",
					ll_now.getY(), ll_now.getY() - scrollHeight);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(ll_zhong, "Y",
					ll_zhong.getY(), ll_zhong.getY() - scrollHeight);
			ObjectAnimator anim3 = ObjectAnimator.ofFloat(ll_down, "Y",
					ll_down.getY(), ll_down.getY() - scrollHeight);
			animSet = new AnimatorSet();
			animSet.setDuration(durationTime);
			animSet.playTogether(anim1, anim2, anim3);
			animSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// 重置第一个view的坐标到最后一个
					ll_now.setY(scrollHeight * 2);
					// The roles rotate with the positions: the old second row becomes the top, the
					// old hidden row becomes the second, and the moved row becomes the hidden one,
					// which boundData(false) then refills.
					LinearLayout temp = ll_down;
					LinearLayout temp2 = ll_now;
					ll_now = ll_zhong;
					ll_zhong = temp;
					ll_down = temp2;
					boundData(false);
					// handler is null once destroy() has run
					if (handler != null) {
						handler.sendEmptyMessageDelayed(MSG_SCROL, periodTime);
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					// 清理view
					ll_now.removeAllViews();
					ll_zhong.removeAllViews();
					ll_down.removeAllViews();
				}
			});
			animSet.start();
		}
	}

	public void initLimitView() {
		// Stopping the animation and clearing queued messages ends the loop. index restarts at 0
		// and boundData is marked true, so a later startScroll does not queue MSG_SETDATA itself.
		if (animSet != null) {
			animSet.cancel();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		index = 0;
		boundData = true;
	}

	public void destroy() {
		if (animSet != null) {
			animSet = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}


	/**
	 * With isInit, the two visible rows are filled from index first; in both cases the hidden row
	 * then gets the next item. With three items from index 0, now, zhong and down get items 0, 1
	 * and 2. With two items, now and down both show item 0, so getView must return a new View on
	 * each call.
	 */
	private void boundData(boolean isInit) {
		if (adapter == null) {
			return;
		}
		if (adapter.getCount() <= 0) {
			return;
		}
		if (isInit) {
			boundData = true;
			ll_now.removeAllViews();
			ll_zhong.removeAllViews();
			if (index >= adapter.getCount()) {
				index = 0;
			}
			View view = adapter.getView(index);
			view.setClickable(true);
			view.setOnClickListener(this);
			ll_now.addView(view);
			index++;
			// With a single item there is nothing to scroll to, so the loop is cancelled and the
			// other rows stay empty.
			if(index>=adapter.getCount()){
				cancel();
				return;
			}
			View nextView = adapter.getView(index);
			nextView.setClickable(true);
			nextView.setOnClickListener(this);
			ll_zhong.addView(nextView);
			index++;
			
		}
		ll_down.removeAllViews();
		if (index >= adapter.getCount()) {
			index = 0;
		}
		View view = adapter.getView(index);
		view.setClickable(true);
		view.setOnClickListener(this);
		ll_down.addView(view);
		index++;

	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			// Adapter views must carry a tag that identifies their item, since only the tag
			// reaches the listener.
			clickListener.onItemClick(v.getTag());
		}
	}

	public void setDataAdapter(LimitScrollAdapter adapter) {
		this.adapter = adapter;
		handler.sendEmptyMessage(MSG_SETDATA);
	}

	public void startScroll() {
		if (adapter == null) {
			return;
		}
		if (adapter.getCount() <= 0) {
			return;
		}
		if (!boundData) {
			// 未初始化先初始化
			handler.sendEmptyMessage(MSG_SETDATA);
		}
		isCancel = false;
		// The first scroll starts periodTime after this call, after any queued MSG_SETDATA. A
		// scroll still pending from an earlier call is dropped, so only one chain runs.
		handler.removeMessages(MSG_SCROL);
		handler.sendEmptyMessageDelayed(MSG_SCROL, periodTime);
	}

	public void cancel() {
		isCancel = true;

	}

	public void setOnItemClickListener(OnItemClickListener l) {
		clickListener = l;
	}

	public interface OnItemClickListener {
		void onItemClick(Object obj);
	}

	public static interface LimitScrollAdapter {
		View getView(int index);

		int getCount();
	}

}
