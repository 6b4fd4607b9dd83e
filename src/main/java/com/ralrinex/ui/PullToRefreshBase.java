/*
 * Stacks a header, a subclass-built scrollable view and a footer vertically, and turns vertical
 * drags at the list's ends into refresh and load requests. Each end has its own state, NONE, PULL,
 * RELEASE or REFRESHING; the touch handlers move it forward and updateHeader or updateFooter
 * redraw that end from it. A request goes to onPullDown or onPullUp, and the owner must then call
 * onPullDownRefreshComplete or onPullUpRefreshComplete, because no new pull starts while either
 * end is REFRESHING. Loading can also start when scrolling stops at the bottom.
 */
package com.ralrinex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.repairfactory.R;

/**
 * 下拉刷新、上拉加载的容器：头部 + 可刷新的视图 + 底部。
 * 列表在顶部时下拉超过阈值松开即刷新；在底部时上拉（setPullLoadEnabled）或滚动到底（setScrollLoadEnabled）即加载下一页。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int NONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private T mRefreshableView;
	private View mHeader, mFooter;
	private OnRefreshListener<T> mListener;
	private boolean mPullRefreshEnabled = true, mPullLoadEnabled = false, mScrollLoadEnabled = false, mHasMoreData = true;
	private int mHeaderState = NONE, mFooterState = NONE;
	private int mPullDirection;// 1 下拉，-1 上拉，0 没有
	private float mDownY;
	private final int mTouchSlop, mThreshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels, 120 at a density of 2; because onTouchEvent halves the finger's travel,
		// that takes a 240 px drag to reach RELEASE.
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with this as parent only to get fitting layout params; they are attached below
		// in the order header, content, footer.
		mHeader = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mFooter = inflater.inflate(R.layout.pull_to_load_footer, this, false);
		// Called from this constructor, so when a subclass builds the view its own field
		// initializers have not run yet.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeader);
		// Height 0 with weight 1 lets the content take whatever space the header and footer leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter);
		if (mRefreshableView instanceof AbsListView) {
			((AbsListView) mRefreshableView).setOnScrollListener(this);
		}
		updateHeader();
		updateFooter();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	protected void onPullDown() {
		if (mListener != null)
			mListener.onPullDownToRefresh(this);
	}

	protected void onPullUp() {
		if (mListener != null)
			mListener.onPullUpToRefresh(this);
	}

	public void setPullLoadEnabled(boolean enabled) {
		mPullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		mScrollLoadEnabled = enabled;
	}

	/** 延时 delayMillis 后显示头部“正在加载”并回调 onPullDownToRefresh */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		mHeaderState = NONE;
		updateHeader();
	}

	public void onPullUpRefreshComplete() {
		mFooterState = NONE;
		updateFooter();
	}

	/** false：底部显示“没有更多数据了”，不再加载下一页 */
	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
		updateFooter();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		((TextView) mHeader.findViewById(R.id.pull_to_refresh_header_time)).setText(label);
	}

	private void startRefreshing() {
		// Repeated calls, such as doPullRefreshing during a running refresh, do nothing until
		// onPullDownRefreshComplete resets the state.
		if (mHeaderState == REFRESHING)
			return;
		mHeaderState = REFRESHING;
		updateHeader();
		onPullDown();
	}

	private void startLoading() {
		if (mFooterState == REFRESHING || !mHasMoreData)
			return;
		mFooterState = REFRESHING;
		updateFooter();
		onPullUp();
	}

	private void updateHeader() {
		mHeader.setVisibility(mHeaderState == NONE ? GONE : VISIBLE);
		mHeader.findViewById(R.id.pull_to_refresh_header_arrow).setVisibility(mHeaderState == REFRESHING ? GONE : VISIBLE);
		mHeader.findViewById(R.id.pull_to_refresh_header_progressbar).setVisibility(mHeaderState == REFRESHING ? VISIBLE : GONE);
		((TextView) mHeader.findViewById(R.id.pull_to_refresh_header_hint_textview)).setText(mHeaderState == REFRESHING ? R.string.pull_to_refresh_header_hint_loading
				: mHeaderState == RELEASE ? R.string.pull_to_refresh_header_hint_ready : R.string.pull_to_refresh_header_hint_normal);
		// During PULL and RELEASE the height follows the drag as set in onTouchEvent; any other
		// state returns the header to its natural height.
		if (mHeaderState != PULL && mHeaderState != RELEASE)
			mHeader.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		mHeader.requestLayout();
	}

	private void updateFooter() {
		// With no more data and nothing loading, the footer stays visible with the no-more text
		// instead of hiding.
		boolean noMore = !mHasMoreData && mFooterState == NONE;
		mFooter.setVisibility(mFooterState == NONE && !noMore ? GONE : VISIBLE);
		mFooter.findViewById(R.id.pull_to_load_footer_progressbar).setVisibility(mFooterState == REFRESHING ? VISIBLE : GONE);
		((TextView) mFooter.findViewById(R.id.pull_to_load_footer_hint_textview)).setText(noMore ? R.string.pull_to_refresh_no_more_data
				: mFooterState == REFRESHING ? R.string.pull_to_refresh_header_hint_loading
						: mFooterState == RELEASE ? R.string.pull_to_refresh_footer_hint_ready : R.string.pull_to_refresh_header_hint_normal2);
	}

	/** 列表是否已在顶部 */
	protected boolean isReadyForPullDown() {
		// Casts the content, so these checks need it to be an AbsListView; an empty list counts as
		// being at both ends.
		AbsListView list = (AbsListView) mRefreshableView;
		// At the top means the first item is shown and its top edge has not scrolled above the top
		// padding.
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** 列表最后一项是否已完全显示 */
	protected boolean isReadyForPullUp() {
		AbsListView list = (AbsListView) mRefreshableView;
		int count = list.getChildCount();
		return count == 0 || list.getLastVisiblePosition() >= list.getCount() - 1
				&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs when scrolling goes idle or flings, not while the finger drags, and only if the
		// last item is fully in view.
		if (mScrollLoadEnabled && scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp())
			startLoading();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** 根据手指移动的距离判断是否开始下拉或上拉 */
	private boolean checkPull(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		// The direction is fixed once per gesture, after the finger passes the touch slop, and
		// never while either end is refreshing.
		if (mPullDirection == 0 && Math.abs(dy) > mTouchSlop && mHeaderState != REFRESHING && mFooterState != REFRESHING) {
			if (dy > 0 && mPullRefreshEnabled && isReadyForPullDown())
				mPullDirection = 1;
			else if (dy < 0 && mPullLoadEnabled && mHasMoreData && isReadyForPullUp())
				mPullDirection = -1;
		}
		return mPullDirection != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPullDirection = 0;
		}
		// Only a MOVE that settles a pull direction is intercepted, so taps and ordinary scrolling
		// still reach the list.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkPull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float distance = (ev.getY() - mDownY) / 2;// 阻尼：移动一半
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!checkPull(ev))
				return true;
			if (mPullDirection > 0) {
				// Example at a threshold of 120: a 300 px drag gives a distance of 150, so
				// RELEASE; a 200 px drag gives 100, so PULL.
				mHeaderState = distance >= mThreshold ? RELEASE : PULL;
				mHeader.getLayoutParams().height = (int) Math.max(0, distance);
				updateHeader();
			} else {
				// Pulling up leaves the footer's size alone and only changes its state and text.
				mFooterState = -distance >= mThreshold ? RELEASE : PULL;
				updateFooter();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection > 0) {
				// Only a real UP fires the request; a CANCEL, or a release short of the threshold,
				// puts the end back to NONE.
				if (mHeaderState == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP)
					startRefreshing();
				else
					onPullDownRefreshComplete();
			} else if (mPullDirection < 0) {
				if (mFooterState == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP)
					startLoading();
				else
					onPullUpRefreshComplete();
			}
			mPullDirection = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
