/*
 * Shows the reply thread for one problem and answer, named by problemid and answerid in the intent
 * extras, with factoryname as the title. loginc() wires the title, the send button and a
 * pull-to-refresh list whose adapter cca reads from avblist. Every refresh runs a new
 * CommunicationListTask, which posts problemid, answerid and method=answer_content and rebuilds
 * avblist from the answerlist array in the reply. Sending a reply hands the text, the input field
 * and this activity to ProblemAnswerAsy. gotoBack clears the input and reloads the thread, and
 * gotoReturn ends the screen with result code 77. screen() must run before loginc(), because
 * loginc() uses the views it finds.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.adapter.CommunicationAdapte;
import com.ralrinex.asynctaskes.ProblemAnswerAsy;
import com.ralrinex.bean.CommunicationBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationActivity extends Activity implements ProblemAnswerAsy.AnswerPage {

	/**
	 * gotoReturn passes this code to setResult.
	 */
	public static int RETURN_GOLLE_PAGE = 77;// 返回结果码

	private PullToRefreshListView ll_communication_laihui_list;
	private ListView mListView;
	private InitHandleClass ihc = new InitHandleClass();
	private int page = 1;
	private ImageView iv_communication_tupian;

	private List<CommunicationBean> avblist;// 回复bean集合
	private CommunicationAdapte cca;// adapter
	private EditText et_communication_answer;// 回复内容
	private LinearLayout ll_communication_fenxiang_fx;
	private LinearLayout ll_communication_fasong;// 发送回复
	private TextView tv_communication_text_msg;// 标题
	private ImageButton ib_communication_personal_title;

	private ImageLoaderSketch ils;

	private int screenWidth;
	private int screenHeight;
	private String che_url;
	private Boolean mIsStart;
	private String problemid, answerid, isstop, usercode;
	private LoginJudge lj;

	/**
	 * Formats the last-updated label as month-day hour:minute in the default locale and time zone.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_communication);
		ihc.after(this);
		screen();
		loginc();
	}

	public void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();

			ils = new ImageLoaderSketch();

			ib_communication_personal_title = (ImageButton) findViewById(R.id.ib_communication_personal_title);
			tv_communication_text_msg = (TextView) findViewById(R.id.tv_communication_text_msg);

			ll_communication_fenxiang_fx = (LinearLayout) findViewById(R.id.ll_communication_fenxiang_fx);
			ll_communication_fasong = (LinearLayout) findViewById(R.id.ll_communication_fasong);
			et_communication_answer = (EditText) findViewById(R.id.et_communication_answer);

			iv_communication_tupian = (ImageView) findViewById(R.id.iv_communication_tupian);

			ll_communication_laihui_list = (PullToRefreshListView) findViewById(R.id.ll_communication_laihui_list);

		} catch (Exception e) {
			Log.i("yjtc", "==CommunicationActivity====screen===error:" + e.toString());
		}

	}

	public void loginc() {
		try {
			Bundle bd = getIntent().getExtras();
			// A missing key gives an empty string. A missing bundle throws instead, and the catch
			// then leaves the screen without listeners or list data.
			problemid = bd.getString("problemid", "");
			answerid = bd.getString("answerid", "");
			String factoryname = bd.getString("factoryname", "");
			lj = new LoginJudge(CommunicationActivity.this);
			usercode = lj.userCode();

			ib_communication_personal_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommunicationActivity.this.finish();
				}
			});

			// 标题
			tv_communication_text_msg.setText(factoryname);

			// Both branches hide the share area, so it stays invisible whatever isstop holds.
			if ("0".equals(isstop)) {
				ll_communication_fenxiang_fx.setVisibility(View.INVISIBLE);
			} else {
				ll_communication_fenxiang_fx.setVisibility(View.INVISIBLE);
			}
			// 发送回复
			ll_communication_fasong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击回复问题内容。
					String msg = et_communication_answer.getText().toString();
					// Only a fully empty field is rejected; text made only of spaces is still
					// sent. The user code is read again from lj at click time rather than from the
					// cached usercode.
					if (!"".equals(msg)) {

						ProblemAnswerAsy paa = new ProblemAnswerAsy(CommunicationActivity.this, msg, lj.userCode(), answerid, problemid,
								et_communication_answer, CommunicationActivity.this);
						paa.execute();

					} else {
						Toast.makeText(CommunicationActivity.this, "请输入追问的内容！", Toast.LENGTH_SHORT).show();
					}

				}
			});

			avblist = new ArrayList<CommunicationBean>();
			cca = new CommunicationAdapte(this, che_url, ils, avblist);

			ll_communication_laihui_list.setPullLoadEnabled(false);
			ll_communication_laihui_list.setScrollLoadEnabled(true);

			mListView = ll_communication_laihui_list.getRefreshableView();
			mListView.setAdapter(cca);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
			ll_communication_laihui_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Resetting page and clearing the list before the request keeps stale rows off
					// screen while the task runs.
					mIsStart = true;
					page = 1;
					// 清空数据源
					avblist.clear();
					cca.notifyDataSetChanged();
					// 调用接口获取数据
					new CommunicationListTask(CommunicationActivity.this).execute();

				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					mIsStart = true;
					// The task does not send page, and a non-empty answerlist replaces avblist, so
					// a pull-up loads the same thread again rather than appending to it.
					page = page + 1;
					// 调用接口获取数据
					new CommunicationListTask(CommunicationActivity.this).execute();
				}
			});

			setLastUpdateTime();
			// Starts a pull-down refresh from code; this is the only path that issues the first
			// request.
			ll_communication_laihui_list.doPullRefreshing(true, 300);

		} catch (Exception e) {
			Log.i("yjtc", "==AppointmentListActivity====loginc===error:" + e.toString());
		}

	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ll_communication_laihui_list.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label; otherwise mDateFormat formats it.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	// ----------------------------------------------------------------------------------------------------------------
	// 获取回复列表
	private class CommunicationListTask extends AsyncTask<Void, Void, String[]> {
		private HttpPostNet httppost;
		private Context context;
		private String return_value, neturl;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();

		public CommunicationListTask(Context context) {
			this.context = context;
		}

		@Override
		protected String[] doInBackground(Void... parms) {
			// 异步开启任务

			try {
				httppost = new HttpPostNet(context);
				// The endpoint is the three NetUrl parts joined in order.
				neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemFactoryInfo;

				Log.i("yjtc", "CommunicationListTask---doInBackground--problemid:" + problemid + "--answerid:" + answerid + "--method:answer_content");
				paraments_names.add("problemid");
				paraments_values.add(problemid);
				paraments_names.add("answerid");
				paraments_values.add(answerid);
				paraments_names.add("method");
				paraments_values.add("answer_content");

				// The reply is kept in return_value for onPostExecute; doInBackground always
				// returns null, so result carries nothing.
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				Log.i("yjtc", "CommunicationListTask-------return_value:" + return_value);
				// If the request failed, return_value is null and this constructor throws. The
				// catch logs the error and the finally still ends the refresh.
				JSONObject jsonobj = new JSONObject(return_value);
				// The key is found by searching the whole serialized text. If parsing throws, the
				// finally still redraws the list and ends the refresh.
				if (jsonobj.toString().indexOf("answerlist") != -1) {
					JSONArray jsonarray = jsonobj.getJSONArray("answerlist");
					// An empty answerlist leaves the current rows untouched; only a non-empty one
					// clears and rebuilds the list.
					if (jsonarray.length() > 0) {
						avblist.clear();
						for (int k = 0; k < jsonarray.length(); k++) {
							CommunicationBean ccb = new CommunicationBean();
							JSONObject jsonobject = jsonarray.getJSONObject(k);

							// getString throws if id, value, date or type is missing, which stops
							// the loop. Rows already added stay, so a failure on the third item
							// leaves two rows shown.
							ccb.setId(jsonobject.getString("id"));
							ccb.setValue(jsonobject.getString("value"));
							ccb.setDate(jsonobject.getString("date"));
							ccb.setType(jsonobject.getString("type"));
							// images is optional; setImageurls is not called for entries without
							// it.
							if (jsonobject.has("images")) {
								JSONArray jsonarray_image = jsonobject.getJSONArray("images");
								ArrayList<String> imageurls = new ArrayList<String>();
								if (jsonarray_image.length() > 0) {
									for (int m = 0; m < jsonarray_image.length(); m++) {
										imageurls.add(jsonarray_image.getString(m));
									}
								}
								ccb.setImageurls(imageurls);
							}

							avblist.add(ccb);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "TransactionRecordsActivity--" + e.toString());
			} finally {
				cca.notifyDataSetChanged();

				ll_communication_laihui_list.onPullDownRefreshComplete();
				ll_communication_laihui_list.onPullUpRefreshComplete();
				// mIsStart is set to true before each refresh in this class, so this always
				// reports more data once a refresh has run.
				ll_communication_laihui_list.setHasMoreData(mIsStart);
				setLastUpdateTime();
			}

			super.onPostExecute(result);
		}
	}

	/*************************************************
	 * 刷新界面
	 *************************************************/
	public void gotoBack() {
		// The input is emptied before the reload, and the reload fetches the whole thread again.
		et_communication_answer.setText("");
		new CommunicationListTask(CommunicationActivity.this).execute();
	}

	/************************************************************************************************
	 * 
	 * (回传结果并关闭界面)
	 ***********************************************************************************************/
	public void gotoReturn() {
		// Returns the intent that started this screen as the result data, with code 77.
		setResult(RETURN_GOLLE_PAGE, getIntent()); 
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
