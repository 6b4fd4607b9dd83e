/*
 * A ScrollView with only the two-argument constructor, so it is created by inflating layout XML.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Blank4Fragment 的滚动视图，扑克牌把触摸事件转给它
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
