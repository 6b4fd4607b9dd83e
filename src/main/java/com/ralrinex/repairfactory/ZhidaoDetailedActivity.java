/*
 * Shows one question, passed in through intent extras, with a pull-to-refresh list of answers. A
 * pull-down runs AnswerProblemAsy, whose results arrive in setAnswers. The answer button runs
 * SelectFactoryAuswerAsy, and traceJump then either posts a new answer with ProblemAnswerAsy or
 * opens CommunicationActivity. Coming back from that page reloads the list through gotoBack.
 * padlist is shared with ProblemAnswerAdapter and is always refilled in place.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.adapter.ProblemAnswerAdapter;
import com.ralrinex.asynctaskes.AnswerProblemAsy;
import com.ralrinex.asynctaskes.ProblemAnswerAsy;
import com.ralrinex.asynctaskes.SelectFactoryAuswerAsy;
import com.ralrinex.bean.ProblemAnswerDrawer;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;


/**
 * 知道详情：问题和各修理厂的回答，本厂回答或进入本厂回答的追问
 */
public class ZhidaoDetailedActivity extends Activity implements ProblemAnswerAsy.AnswerPage {
	private InitHandleClass ihc = new InitHandleClass();
	private LoginJudge lj;
	private String problemid;// 问题编码
	private String usercode;

	private PullToRefreshListView ptrv_zhidao_get_all;
	private List<ProblemAnswerDrawer> padlist = new ArrayList<ProblemAnswerDrawer>();
	private ProblemAnswerAdapter paa;
	private TextView tv_zhidao_get_numhd;
	private EditText et_zhidao_get_values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_zhidao_detailed);
		ihc.after(this);
		initCreate();
	}

	private void initCreate() {
		// All view setup sits in one try, so an exception is only logged and the rest of the setup
		// is skipped.
		try {
			lj = new LoginJudge(this);
			usercode = lj.userCode();
			Bundle bd = getIntent().getExtras();
			problemid = bd.getString("tiwen_code", "");

			((TextView) findViewById(R.id.tv_zhidao_del_text)).setText(bd.getString("tiwen_text", ""));
			((TextView) findViewById(R.id.tv_zhidao_del_date)).setText(bd.getString("tiwen_date", ""));
			((TextView) findViewById(R.id.tv_zhidao_get_telery)).setText(bd.getString("tiwen_tele", ""));
			((TextView) findViewById(R.id.tv_zhidao_brandname)).setText(bd.getString("tiwen_brand", "") + " "
					+ bd.getString("tiwen_typecar", "") + " " + bd.getString("tiwen_style", ""));
			tv_zhidao_get_numhd = (TextView) findViewById(R.id.tv_zhidao_get_numhd);
			// The count from the extras is shown until the first load replaces it with the real
			// list size.
			tv_zhidao_get_numhd.setText(bd.getString("tiwen_count", "0") + "个回答");
			et_zhidao_get_values = (EditText) findViewById(R.id.et_zhidao_get_values);

			findViewById(R.id.ll_zhidao_get_title_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// 回答：先查本厂是否已回答过，再由traceJump提交回答或进入追问
			((LinearLayout) findViewById(R.id.ll_zhidao_get_dianji)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new SelectFactoryAuswerAsy(ZhidaoDetailedActivity.this, problemid, usercode, lj,
							ZhidaoDetailedActivity.this).execute();
				}
			});

			ptrv_zhidao_get_all = (PullToRefreshListView) findViewById(R.id.ptrv_zhidao_get_all);
			ptrv_zhidao_get_all.setPullLoadEnabled(false);
			ptrv_zhidao_get_all.setScrollLoadEnabled(false);
			// The adapter, like the async tasks, receives this activity so it can call back into
			// the page.
			paa = new ProblemAnswerAdapter(this, usercode, problemid, padlist, this);
			ListView lv = ptrv_zhidao_get_all.getRefreshableView();
			lv.setAdapter(paa);
			ptrv_zhidao_get_all.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					new AnswerProblemAsy(ZhidaoDetailedActivity.this, problemid, ZhidaoDetailedActivity.this).execute();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				}
			});
			// Starts the first load as soon as the page is built.
			ptrv_zhidao_get_all.doPullRefreshing(true, 300);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "==ZhidaoDetailedActivity==initCreate==error:" + e.toString());
		}
	}

	/**
	 * AnswerProblemAsy 取回的回答
	 */
	public void setAnswers(List<ProblemAnswerDrawer> list) {
		// The list is replaced, not appended to, and the adapter keeps the same list object.
		padlist.clear();
		padlist.addAll(list);
		refreshAnswers();
	}

	/**
	 * 回答列表有变化后刷新界面
	 */
	public void refreshAnswers() {
		paa.notifyDataSetChanged();
		tv_zhidao_get_numhd.setText(padlist.size() + "个回答");
		// The refresh indicator is closed even when no refresh was running.
		ptrv_zhidao_get_all.onPullDownRefreshComplete();
	}

	/**
	 * 本厂还没回答（answerid为空）时提交回答，已回答时进入该回答的追问
	 */
	public void traceJump(String answerid, String problemid) {
		// Only the empty string counts as not answered; any other answerid, including null, goes
		// on to the follow-up page.
		if ("".equals(answerid)) {
			// Text made only of whitespace is not empty and is submitted.
			if ("".equals(et_zhidao_get_values.getText().toString())) {
				Toast.makeText(this, "请输入回答的内容！", Toast.LENGTH_SHORT).show();
			} else {
				new ProblemAnswerAsy(this, et_zhidao_get_values.getText().toString(), usercode, "", problemid,
						et_zhidao_get_values, this).execute();
			}
			// Returning here means posting an answer never opens the follow-up page.
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("problemid", problemid);
		bundle.putString("answerid", answerid);
		bundle.putString("factoryid", lj.getFactory());
		bundle.putString("factoryname", lj.getFactoryName());
		bundle.putString("factorytele", lj.getFactoryTele());
		intent.putExtras(bundle);
		intent.setClass(this, CommunicationActivity.class);
		// The follow-up page gets the question, the answer, and this login's factory id, name and
		// phone.
		startActivityForResult(intent, CommunicationActivity.RETURN_GOLLE_PAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code, cancel included, reloads the answers once the follow-up page closes.
		if (requestCode == CommunicationActivity.RETURN_GOLLE_PAGE) {
			gotoBack();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 回答成功后重新加载回答列表 */
	public void gotoBack() {
		// Reuses the pull-down refresh path, so the reload ends in setAnswers.
		ptrv_zhidao_get_all.doPullRefreshing(true, 300);
	}
}
