/*
 * A ViewPager that decides, gesture by gesture, whether its parent may intercept touches. It
 * blocks the parent on press, keeps it blocked during a move only while horizontal travel is at
 * least vertical travel, and releases it on lift or cancel. Each decision goes to the parent and
 * to the optional listener. With no adapter or zero pages the parent is released, and exceptions
 * in dispatch or interception are printed and swallowed.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class InkeViewPager  extends ViewPager {

	/**
	 * Set true by the first press; until then move events leave the parent's interception state
	 * alone.
	 */
	private boolean down = false;

	private OnRequestDisallowInterceptTouchEventListener mListener;
	/**
	 * Press position that each later move is measured against.
	 */
	private float mLastMotionX, mLastMotionY;//记录点击的位置

	public InkeViewPager(Context context) {
		super(context);
	}

	public InkeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRequestDisallowInterceptTouchEventListener(
            OnRequestDisallowInterceptTouchEventListener l) {
		mListener = l;
	}

	/**
	 * Forwards one decision to the direct parent and then to the listener, skipping whichever is
	 * absent.
	 */
	private void doRequestDisallowInterceptTouchEvent(boolean disallow) {
		ViewParent parent = getParent();//拿到父节点，可以是LinearLayout,
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);//请求父节点不拦截自己中断本身的touch事件
		}
		if (null != mListener) {
			mListener.onRequestDisallowInterceptTouchEvent(this, disallow);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			// Without a parent there is nothing to negotiate with, so the event goes straight to
			// ViewPager.
			if (getParent() == null) {
				return super.dispatchTouchEvent(ev);
			}
			if (this.getAdapter() == null || this.getAdapter().getCount() <= 0) {
				// 如果viewpager 没有数据
				doRequestDisallowInterceptTouchEvent(false);
				return super.dispatchTouchEvent(ev);
			} else {
				final float x = ev.getX();
				final float y = ev.getY();
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						doRequestDisallowInterceptTouchEvent(true);
						down = true;
						mLastMotionX = x;
						mLastMotionY = ev.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Horizontal wins ties: press at (100,200), move to (130,230) gives 30 >=
						// 30, so the parent stays blocked; move to (110,240) gives 10 < 40, so the
						// parent may take the vertical scroll. The vertical distance is truncated
						// to int before comparing.
						if (!down) {
							break;
						}
						//根据滑动方向判断是请求父容器拦截还是自己拦截
						doRequestDisallowInterceptTouchEvent(Math.abs(x - mLastMotionX) >= (int) Math.abs(y - mLastMotionY));
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						// Hands interception back to the parent once the gesture ends.
						doRequestDisallowInterceptTouchEvent(false);
						break;
				}
				return super.dispatchTouchEvent(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, reporting the event as not consumed.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		boolean inter = false;
		try {
			inter = super.onInterceptTouchEvent(arg0);
		} catch (Exception e) {
			e.printStackTrace();
			// If ViewPager's own interception throws, the pager claims the gesture.
			inter = true;
		}
		return inter;
	}
	/**
	 * Receives every allow/disallow decision together with the pager that made it.
	 */
	public interface OnRequestDisallowInterceptTouchEventListener {
		void onRequestDisallowInterceptTouchEvent(InkeViewPager viewPager,
                                                  boolean disallow);
	}
}
