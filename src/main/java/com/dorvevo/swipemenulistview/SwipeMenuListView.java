/*
 * Makes each list row slide left to reveal a button menu. setAdapter wraps the given adapter so
 * every item view sits inside a MenuRow, a frame with the menu pinned right beneath the content.
 * Touches go through handleSwipe from both onInterceptTouchEvent and onTouchEvent: once a
 * horizontal drag wins, the content is translated between 0 and minus the menu width and snaps
 * open or shut on release. At most one row is tracked as open, and touching another row closes it.
 */
package com.dorvevo.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 每一行向左滑动露出侧滑菜单的 ListView；菜单由 SwipeMenuCreator 创建，点击菜单项回调 OnMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	private boolean mSwiping, mScrolling;
	/**
	 * mTouchRow is the row under the finger since ACTION_DOWN, or null if none; mOpenedRow is the
	 * single row left open.
	 */
	private MenuRow mTouchRow, mOpenedRow;
	/**
	 * Content offset at ACTION_DOWN, so dragging an already open row continues from its open
	 * position.
	 */
	private float mStartTranslation;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	/** 一行：下层是菜单（靠右），上层是适配器给出的内容视图 */
	private class MenuRow extends FrameLayout {
		int position;
		SwipeMenu menu = new SwipeMenu();
		LinearLayout menuView;
		View content;
		int menuWidth;

		/**
		 * The menu is built once per row view, not per position, and recycled rows keep it;
		 * without a creator the menu stays empty, menuWidth stays 0 and no swipe ever starts.
		 */
		MenuRow(Context context, View content) {
			super(context);
			if (mMenuCreator != null)
				mMenuCreator.create(menu);
			menuView = new LinearLayout(context);
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final SwipeMenuItem item = items.get(i);
				final int index = i;
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setText(item.getTitle());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				tv.setTextColor(item.getTitleColor());
				tv.setBackgroundDrawable(item.getBackground());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener != null)
							mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
						close();
					}
				});
				menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
				menuWidth += item.getWidth();
			}
			menuView.setVisibility(INVISIBLE);
			// Added before the content so the content draws over it; Gravity.RIGHT keeps the menu
			// at the edge the content uncovers when it slides left.
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			setContent(content);
		}

		void setContent(View view) {
			if (view == content)
				return;
			if (content != null)
				removeView(content);
			content = view;
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		void moveTo(float x) {
			content.setTranslationX(x);
			menuView.setVisibility(x == 0 ? INVISIBLE : VISIBLE);
		}

		void close() {
			moveTo(0);
			// Clears the shared open-row slot only if this row holds it, so closing a recycled row
			// never forgets a different open row.
			if (mOpenedRow == this)
				mOpenedRow = null;
		}
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// A null adapter passes through; otherwise the wrapper forwards counts, ids and view
		// types, and its observer relays the source adapter's change notices so the list
		// refreshes.
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			{
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}

					@Override
					public void onInvalidated() {
						notifyDataSetInvalidated();
					}
				});
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				MenuRow row = (MenuRow) convertView;
				// The inner content of a recycled row is handed back as convertView, so the
				// wrapped adapter reuses its own view; the cast relies on every row coming from
				// this method.
				View content = adapter.getView(position, row == null ? null : row.content, parent);
				if (row == null)
					row = new MenuRow(parent.getContext(), content);
				else
					row.setContent(content);
				// A recycled row may still be slid open from another position, so it is reset
				// before reuse.
				row.close();
				// The click listener reads this field when tapped, so it reports the row's current
				// position.
				row.position = position;
				return row;
			}
		});
	}

	/** 处理一行的横向拖动；返回 true 表示事件已用于滑动 */
	private boolean handleSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = mScrolling = false;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			// pointToPosition gives an adapter position; subtracting the first visible position
			// turns it into a child index.
			mTouchRow = position == INVALID_POSITION ? null : (MenuRow) getChildAt(position - getFirstVisiblePosition());
			if (mOpenedRow != null && mOpenedRow != mTouchRow)
				mOpenedRow.close();
			mStartTranslation = mTouchRow == null ? 0 : mTouchRow.content.getTranslationX();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
			// A swipe starts at most once per gesture, when horizontal travel passes the slop and
			// exceeds vertical travel; vertical travel past the slop first marks a scroll, which
			// rules out swiping for the rest of the gesture.
			if (!mSwiping && !mScrolling && mTouchRow != null && mTouchRow.menuWidth > 0 && Math.abs(dx) > mTouchSlop
					&& Math.abs(dx) > Math.abs(dy)) {
				mSwiping = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			} else if (!mSwiping && Math.abs(dy) > mTouchSlop) {
				mScrolling = true;
			}
			if (mSwiping)
				mTouchRow.moveTo(Math.max(-mTouchRow.menuWidth, Math.min(0, mStartTranslation + dx)));
			return mSwiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mSwiping)
				return false;
			mSwiping = false;
			// Integer half: with menuWidth 300 the row opens only when dragged past 150, so -160
			// opens and -150 closes.
			if (-mTouchRow.content.getTranslationX() > mTouchRow.menuWidth / 2) {// 超过一半：打开
				mTouchRow.moveTo(-mTouchRow.menuWidth);
				mOpenedRow = mTouchRow;
			} else {
				mTouchRow.close();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true once a swipe starts takes the events away from the touched child; on
		// ACTION_DOWN handleSwipe returns false, so the ListView still sets up its own handling.
		return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = mSwiping;
		if (handleSwipe(ev)) {
			// A copy of the event turned into ACTION_CANCEL makes the ListView drop the press,
			// click and scroll state it built earlier in the gesture; the copy is recycled after
			// use.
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
