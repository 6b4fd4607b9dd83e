/*
 * Routes refresh and load requests to an OnRefreshListenerSwipe instead of the base listener. The
 * overridden hooks never call super, so on these views a listener set through the base setter is
 * not notified.
 */
package com.ralrinex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 侧滑列表用的下拉刷新容器，回调为 OnRefreshListenerSwipe
 */
public abstract class PullToRefreshSwipeBase<T extends View> extends PullToRefreshBase<T> {

	public interface OnRefreshListenerSwipe<V extends View> {
		void onPullDownToRefresh(PullToRefreshSwipeBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshSwipeBase<V> refreshView);
	}

	private OnRefreshListenerSwipe<T> mSwipeListener;

	public PullToRefreshSwipeBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListenerSwipe<T> listener) {
		mSwipeListener = listener;
	}

	@Override
	protected void onPullDown() {
		if (mSwipeListener != null)
			mSwipeListener.onPullDownToRefresh(this);
	}

	@Override
	protected void onPullUp() {
		if (mSwipeListener != null)
			mSwipeListener.onPullUpToRefresh(this);
	}
}
