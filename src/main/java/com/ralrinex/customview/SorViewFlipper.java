/*
 * Extends ViewFlipper so that each showNext or showPrevious also moves a 1-based page counter,
 * wrapping at both ends. The counter is written as "current/max" into a TextView, with an optional
 * matching text. setTextNum has to run before the first flip, because updateNumber writes to
 * numview without checking it.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * 自定义ViewFlipper，可以监听当前页数
 */
public class SorViewFlipper extends ViewFlipper {

	private TextView numview;// 当前页显示
	private TextView textview;// 内容显示
	private String[] texts;// 要显示的内容
	private int num = 0;// 最大页数
	private int dq_num = 1;// 当前页数

	public SorViewFlipper(Context context) {
		super(context);
	}

	public SorViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化方法 ，可以不实现。主要包括页面控制和数据等初始化
	 * 
	 * @param numview
	 *            要显示页数的textview
	 * @param num
	 *            最大页数
	 * @param textview
	 *            要显示文字的textview（非必须）
	 * @param texts
	 *            要显示的文字（非必须）
	 * @param pro
	 *            当前页的下标（从0开始）
	 */
	public void setTextNum(TextView numview, int num, TextView textview,
			String[] texts, int pro) {
		this.numview = numview;
		this.textview = textview;
		this.num = num;
		this.texts = texts;
		// pro is 0-based while dq_num is 1-based, so pro 0 shows as "1/num".
		this.dq_num = pro + 1;
		numview.setText(dq_num + "/" + num);
	}

	@Override
	public void showPrevious() {
		super.showPrevious();
		updateNumber(0);
	}

	@Override
	public void showNext() {
		super.showNext();
		updateNumber(1);
	}

	/**
	 * 更新ui和数据
	 * 
	 * @param t
	 *            上一个和下一个，0为上一个，1为下一个
	 */
	private void updateNumber(int t) {
		if (t == 0) {
			dq_num = dq_num - 1;
		} else if (t == 1) {
			dq_num = dq_num + 1;
		}
		// Wraps around, for example with num 5: next from 5 gives 6, which resets to 1; previous
		// from 1 gives 0, which becomes 5.
		if (dq_num > num) {
			dq_num = 1;
		} else if (dq_num <= 0) {
			dq_num = num;
		}
		numview.setText(dq_num + "/" + num);
		// The text is set only when texts has exactly one entry per page, so dq_num - 1 is a valid
		// index.
		if (textview != null && texts != null && texts.length == num
				&& texts[dq_num - 1] != null) {
			textview.setText(texts[dq_num - 1]);
		}
	}
}
