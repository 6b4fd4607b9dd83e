/*
 * Lets one row at a time be dragged sideways by moving that row's front view, found by the
 * configured id, with setTranslationX. Both onInterceptTouchEvent and onTouchEvent feed every
 * event into handleSwipe. On DOWN it picks the row under the finger, on MOVE it decides once per
 * gesture between a swipe and a vertical scroll, and on UP or CANCEL it snaps the row open or
 * shut. The open row is kept in openedView and shut on a touch on another row, on vertical
 * scrolling if configured, and on data changes.
 */
package com.ralrinex.swipeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.ralrinex.repairfactory.R;

/**
 * 列表项可左右滑动的 ListView：横向拖动一行时移动它的前景视图（swipeFrontView），露出下面的背景视图；
 * 松开时超过一半就停在打开位置，否则合上。
 */
public class SwipeListView extends ListView {

	/** swipe_mode 0 没有 1 向左滑动 2 向右滑动 3 两边都可以滑动 */
	private static final int SWIPE_MODE_LEFT = 1, SWIPE_MODE_RIGHT = 2, SWIPE_MODE_BOTH = 3;
	/** 滑动动作：0 露出背景视图 */
	private static final int SWIPE_ACTION_REVEAL = 0;

	/**
	 * Read from layout attributes in the constructor; a frontViewId of 0 means no front view, so
	 * no row can ever be swiped.
	 */
	private int swipeMode, swipeActionLeft, swipeActionRight, frontViewId;
	private float offsetLeft;
	private boolean closeAllItemsWhenMoveList;
	private final int touchSlop;
	/**
	 * Per-gesture state, reset on every DOWN; once either swiping or scrolling is set, the other
	 * can no longer become true in that gesture.
	 */
	private float downX, downY;
	private boolean swiping, scrolling;
	private View frontView, openedView;
	private float startTranslation;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		swipeMode = a.getInt(R.styleable.SwipeListView_swipeMode, SWIPE_MODE_BOTH);
		swipeActionLeft = a.getInt(R.styleable.SwipeListView_swipeActionLeft, SWIPE_ACTION_REVEAL);
		swipeActionRight = a.getInt(R.styleable.SwipeListView_swipeActionRight, SWIPE_ACTION_REVEAL);
		offsetLeft = a.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
		closeAllItemsWhenMoveList = a.getBoolean(R.styleable.SwipeListView_swipeCloseAllItemsWhenMoveList, true);
		frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
		a.recycle();
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	public void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	/** 向左打开时前景视图留在左侧的宽度 */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setSwipeCloseAllItemsWhenMoveList(boolean closeAllItemsWhenMoveList) {
		this.closeAllItemsWhenMoveList = closeAllItemsWhenMoveList;
	}

	/** 合上已打开的列表项 */
	private void closeOpenedItem() {
		if (openedView != null)
			openedView.setTranslationX(0);
		openedView = null;
	}

	@Override
	protected void handleDataChanged() {
		closeOpenedItem();// 数据变化后行视图会被复用，先合上
		super.handleDataChanged();
	}

	/** 前景视图可以移动到的位置：向左为负，向右为正 */
	private float limit(boolean left) {
		boolean allowed = left ? (swipeMode == SWIPE_MODE_LEFT || swipeMode == SWIPE_MODE_BOTH) && swipeActionLeft == SWIPE_ACTION_REVEAL
				: (swipeMode == SWIPE_MODE_RIGHT || swipeMode == SWIPE_MODE_BOTH) && swipeActionRight == SWIPE_ACTION_REVEAL;
		if (!allowed || frontView == null)
			return 0;
		// With a 300 px front view and offsetLeft 80, a left swipe may reach -220 and a right
		// swipe +300; a disallowed direction gives 0, which pins the view at rest on that side.
		return left ? -(frontView.getWidth() - offsetLeft) : frontView.getWidth();
	}

	/** 处理一行的横向拖动；返回 true 表示事件已用于滑动 */
	private boolean handleSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = scrolling = false;
			int position = pointToPosition((int) downX, (int) downY);
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			frontView = row == null || frontViewId == 0 ? null : row.findViewById(frontViewId);
			if (openedView != null && openedView != frontView)
				closeOpenedItem();
			// Starting from the current offset lets an already open row be dragged on from where
			// it sits instead of jumping back to 0.
			startTranslation = frontView == null ? 0 : frontView.getTranslationX();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX, dy = ev.getY() - downY;
			if (!swiping && !scrolling && frontView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				// Keeps ancestors, such as a pull-to-refresh container, from taking over the
				// gesture once it is a swipe.
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if (!swiping && !scrolling && Math.abs(dy) > touchSlop) {
				scrolling = true;
				if (closeAllItemsWhenMoveList)
					closeOpenedItem();
			}
			if (swiping)
				frontView.setTranslationX(Math.max(limit(true), Math.min(limit(false), startTranslation + dx)));
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping)
				return false;
			swiping = false;
			float x = frontView.getTranslationX(), open = limit(x < 0);
			// Example: opening to the left with a limit of -220, releasing at -150 passes the half
			// mark of 110 and snaps open, while -100 snaps shut; an offset of 0 is never kept as
			// open.
			if (x != 0 && Math.abs(x) > Math.abs(open) / 2) {
				frontView.setTranslationX(open);
				openedView = frontView;
			} else {
				frontView.setTranslationX(0);
				openedView = null;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a swipe starts this returns true, so the ListView takes the rest of the gesture
		// away from the row's children.
		return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = swiping;
		if (handleSwipe(ev)) {
			if (!wasSwiping) {// 开始滑动：取消列表自己的点击与滚动
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
