/*
 * Supplies a SwipeListView built from the container's own attributes, so swipe settings written on
 * the container reach the list.
 */
package com.ralrinex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrinex.swipeview.SwipeListView;

/**
 * 可下拉刷新、上拉加载的 SwipeListView；布局里写在本视图上的 swipe* 属性交给列表
 */
public class PullToRefreshListViewSwipe extends PullToRefreshSwipeBase<SwipeListView> {

	public PullToRefreshListViewSwipe(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeListView list = new SwipeListView(context, attrs);
		// The list would otherwise take the container's android:id from those attributes; clearing
		// it leaves that id on the container alone.
		list.setId(View.NO_ID);
		return list;
	}
}
