/*
 * Builds a standalone view for one latest-answer entry rather than acting as a list adapter. Each
 * getView call inflates a fresh layout and fills it with the text and date of the entry at the
 * given index.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.ProblemAnswerBean;
import com.ralrinex.repairfactory.R;

import java.util.List;

/**
 * 功能：最新解答栏目内容
 */

public class AnswerNewDor {
	private Context context = null;
	private List<ProblemAnswerBean> list = null;// 解答内容数据集合

	public AnswerNewDor(Context context, List<ProblemAnswerBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public View getView(int cou) {
		View answernewView = null;
		answernewView = LayoutInflater.from(context).inflate(
				R.layout.answer_new_adapter, null);
		ProblemAnswerBean pab = list.get(cou);
		LinearLayout layout = (LinearLayout) answernewView
				.findViewById(R.id.ll_answernew_forall);
		TextView tv_answernew_text = (TextView) answernewView
				.findViewById(R.id.tv_answernew_fortext);
		TextView tv_answernew_date = (TextView) answernewView
				.findViewById(R.id.tv_answernew_fordate);
		String value = pab.getAnswer_text();
		// Text longer than 30 characters is cut to its first 27 plus a trailing unfinished marker.
		// For example, a 40-character answer shows 27 characters followed by the marker.
		if (value != null && pab.getAnswer_text().length() > 30) {
			value = value.substring(0, 27) + "。。。(未完)";
		}
		tv_answernew_text.setText(value);
		tv_answernew_date.setText(pab.getAnswer_date());
		return answernewView;
	}
}
