/*
 * List adapter for follow-up entries in a question-and-answer thread. Each row sizes its avatar
 * and text columns from the screen width. It picks the avatar by entry type: the owner avatar for
 * type 0, the shop avatar for anything else. It shows the text in one of two panels: the
 * selected-answer panel when an entry has isMy 1 and type 1, and the normal panel otherwise. The
 * avatar drawables are set once by initImagetu, called from the constructor.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.AnswerNo;
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.repairfactory.R;

import java.util.List;

/**
 * 功能：执行每补充提示内容适配器
 */

public class AnswerNoUser extends BaseAdapter {
	private Context context = null;
	private List<AnswerNo> list_ans = null;// 追问集合
	private int screenWidth = 0;// 手机屏幕宽(px)
	private int yuan = 0;// 车主头像
	private int my_user = 0;// 发布者头像
	private int tr_user = 0;// 装修公司/修理厂头像
	private int isxz = 0;// 是否权限选择车主的答案（0代表否，1代表是）
	private int type = 0;// 补充类型（0：车主，1/2：解答者）

	public AnswerNoUser(List<AnswerNo> list_ans, Context context,
			int screenWidth, int isxz) {
		super();
		this.list_ans = list_ans;
		this.context = context;
		this.screenWidth = screenWidth;
		this.isxz = isxz;
		// This must run before any row is bound, because getView reads yuan and tr_user.
		initImagetu();
	}

	@Override
	public int getCount() {
		int t = 0;
		if (list_ans != null) {
			t = list_ans.size();
		}
		return t;
	}

	@Override
	public AnswerNo getItem(int position) {
		AnswerNo value = null;
		// Returns null rather than throwing when the list is missing or the position is out of
		// range.
		if (list_ans != null && list_ans.size() > position) {
			value = list_ans.get(position);
		}
		return value;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (context != null) {
			// For a position beyond the list, the view is returned unchanged; with no recycled
			// view that is null.
			if (list_ans.size() > position) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.problem_answer_insert_adapter, null);
				}
				final AnswerNo ano = list_ans.get(position);
				LinearLayout ll_problem_answer_adapter_left = (LinearLayout) convertView
						.findViewById(R.id.ll_problem_answer_adapter_left);
				// The left column takes a sixth of the width and both text panels take two thirds;
				// for example, 720 px gives 120 px and 480 px.
				ll_problem_answer_adapter_left.getLayoutParams().width = screenWidth / 6;
				LinearLayout iv_problem_answer_adapter_touxiang = (LinearLayout) convertView
						.findViewById(R.id.iv_problem_answer_adapter_touxiang);

				LinearLayout ll_problem_answer_adapter_da = (LinearLayout) convertView
						.findViewById(R.id.ll_problem_answer_adapter_da);
				ll_problem_answer_adapter_da.getLayoutParams().width = screenWidth
						- screenWidth / 3;
				LinearLayout ll_problem_answer_adapter_my = (LinearLayout) convertView
						.findViewById(R.id.ll_problem_answer_adapter_my);// 选中车主答案显示
				ll_problem_answer_adapter_my.getLayoutParams().width = screenWidth
						- screenWidth / 3;

				LinearLayout layout = (LinearLayout) convertView
						.findViewById(R.id.ll_problem_answer_adapter_right);
				// Exactly one of the two panels is visible. Both branches set both panels because
				// a recycled row may carry the other state.
				if (ano.getIsMy() == 1 && ano.getType() == 1) {// 选中车主答案显示
					ll_problem_answer_adapter_da.setVisibility(View.GONE);
					ll_problem_answer_adapter_my.setVisibility(View.VISIBLE);
				} else {
					ll_problem_answer_adapter_da.setVisibility(View.VISIBLE);
					ll_problem_answer_adapter_my.setVisibility(View.GONE);
				}
				RoundAngleImageView iv_problem_answer_adapter_waitu = (RoundAngleImageView) convertView
						.findViewById(R.id.iv_problem_answer_adapter_waitu);
				// Type 0 gets the owner avatar; types 1 and 2, and any other value, get the shop
				// avatar.
				if (ano.getType() == 0) {
					iv_problem_answer_adapter_waitu.setBackgroundResource(yuan);
				} else {
					iv_problem_answer_adapter_waitu
							.setBackgroundResource(tr_user);
				}
				// The avatar is a square a seventh of the width, with its round size set to half
				// of that; for example, 700 px gives a 100 px side and 50 px.
				iv_problem_answer_adapter_waitu.getLayoutParams().width = screenWidth / 7;
				iv_problem_answer_adapter_waitu.getLayoutParams().height = screenWidth / 7;
				iv_problem_answer_adapter_waitu.roundWidth = screenWidth / 14;
				iv_problem_answer_adapter_waitu.roundHeight = screenWidth / 14;

				TextView tv_problem_answer_adapter_text = (TextView) convertView
						.findViewById(R.id.tv_problem_answer_adapter_text);
				tv_problem_answer_adapter_text.setText(ano.getText());
				TextView tv_problem_answer_adapter_my = (TextView) convertView
						.findViewById(R.id.tv_problem_answer_adapter_my);// 选中车主答案显示
				// Both text views hold the same text. The visibility switch below decides which
				// one shows, and it hides the avatar column in the selected-answer case.
				tv_problem_answer_adapter_my.setText(ano.getText());
				if (ano.getIsMy() == 1 && ano.getType() == 1) {// 选中车主答案显示
					tv_problem_answer_adapter_text.setVisibility(View.GONE);
					tv_problem_answer_adapter_my.setVisibility(View.VISIBLE);
					iv_problem_answer_adapter_touxiang
							.setVisibility(View.GONE);

				} else {
					tv_problem_answer_adapter_text.setVisibility(View.VISIBLE);
					tv_problem_answer_adapter_my.setVisibility(View.GONE);
					iv_problem_answer_adapter_touxiang
							.setVisibility(View.VISIBLE);
				}

			}
		}
		return convertView;
	}

	/**
	 * 功能：头像图片初始化
	 */
	private void initImagetu() {
		yuan = R.drawable.mr_touxiang;
		tr_user = R.drawable.shop_wenda;
		my_user = 0;
	}
}
