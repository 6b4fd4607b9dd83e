/*
 * Lists appointments for the logged-in factory in a pull-to-refresh list and loads them from the
 * server one page at a time. Pulling down, or toggling the title filter, resets page to 1 and
 * clears the list; pulling up advances page and appends. Each load runs AppointmentSelectAsy,
 * which posts the factory id, page, status, type and method, turns the appoilist array into beans
 * and ends the refresh in its finally block. The activity registers itself on the application
 * object, so other code can push one new appointment through insertListVall, and it unregisters in
 * onDestroy.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrinex.adapter.AppointmentViewAdapter;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.AppointmentValueBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PlaySound;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentListActivity extends Activity {

	private LoginJudge loginjudge;
	private int screenHeight;
	private int screenWidth;
	private PullToRefreshListView ll_appoilist_listall;
	private ListView mListView;
	private AppointmentViewAdapter ava;
	private List<AppointmentValueBean> avblist;
	private LinearLayout ll_zhidao_get_title_left, ll_appointment_title_right;
	private ImageView iv_appointment_title_right;
	/**
	 * Page number sent with each request, starting at 1; it is changed on the UI thread before a
	 * task starts.
	 */
	private int page = 1;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private PlaySound playsound;
	private Boolean mIsStart;
	private InitHandleClass ihc = new InitHandleClass();
	/**
	 * Filter sent as the type parameter; the title-right button switches it between "0" and "1".
	 */
	private String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_appointment_list);
		// Registration lets other code reach this list through the application object.
		ihc.after(this);
		MyHandelsApplication.getInstance().appointmentlistactivity = this;
		// screen must run before init, which uses the views that screen looks up.
		screen();
		init();
	}

	// 获取屏幕的宽度和高度
	private void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			// 初始化控件
			ll_appoilist_listall = (PullToRefreshListView) findViewById(R.id.ll_appointment_listall);
			ll_zhidao_get_title_left = (LinearLayout) findViewById(R.id.ll_zhidao_get_title_left);
			ll_appointment_title_right = (LinearLayout) findViewById(R.id.ll_appointment_title_right);
			iv_appointment_title_right = (ImageView) findViewById(R.id.iv_appointment_title_right);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		try {
			loginjudge = new LoginJudge(this);
			avblist = new ArrayList<AppointmentValueBean>();
			// The adapter wraps avblist directly, so every add to or clear of the list needs a
			// notifyDataSetChanged afterwards.
			ava = new AppointmentViewAdapter(this, this, avblist);

			ll_appoilist_listall.setPullLoadEnabled(false);
			ll_appoilist_listall.setScrollLoadEnabled(true);

			mListView = ll_appoilist_listall.getRefreshableView();
			mListView.setAdapter(ava);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});

			ll_appoilist_listall
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							mIsStart = true;
							// A refresh starts again at page 1 and empties the list first, so the
							// reply replaces the old rows.
							page = 1;
							avblist.clear();
							ava.notifyDataSetChanged();
							new AppointmentSelectAsy(
									AppointmentListActivity.this).execute();
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							mIsStart = false;
							// Asks for the next page: after pages 1 and 2 this requests 3. If that
							// request fails, page stays advanced, so the next pull asks for page
							// 4.
							page += 1;
							new AppointmentSelectAsy(
									AppointmentListActivity.this).execute();
						}
					});
			// 设置上次下拉刷新的时间
			setLastUpdateTime();
			ll_appoilist_listall.doPullRefreshing(true, 300);

			ll_zhidao_get_title_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					gotoBack();
				}
			});
			ll_appointment_title_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// "0" becomes "1" and "1" becomes "0"; any other value is left as it is.
					if ("0".equals(type)) {
						type = "1";
					} else if("1".equals(type)){
						type = "0";
					}
					// The new filter is reloaded from page 1 in the same way as a pull-down
					// refresh.
					mIsStart = true;
					page = 1;
					avblist.clear();
					ava.notifyDataSetChanged();
					new AppointmentSelectAsy(AppointmentListActivity.this)
							.execute();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param avb
	 */
	public void insertListVall(AppointmentValueBean avb) {
		// The new appointment goes to the top, then both refresh indicators are closed and more
		// data is allowed.
		if (avb != null) {
			avblist.add(0, avb);
			ava.notifyDataSetChanged();
			
			ll_appoilist_listall.onPullDownRefreshComplete();
			ll_appoilist_listall.onPullUpRefreshComplete();
			ll_appoilist_listall.setHasMoreData(true);
			setLastUpdateTime();
		}
	}

	/**
	 * Reads page, type and loginjudge from the activity when doInBackground runs, so it uses the
	 * values current at that moment.
	 */
	private class AppointmentSelectAsy extends YanAsy {
		private HttpPostNet httppost;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private String return_value;
		private Context context;
		/**
		 * No code path sets this to false, so setHasMoreData(true) is called after every load,
		 * even one that returns no rows.
		 */
		boolean hasMoreData = true;

		public AppointmentSelectAsy(Context context) {
			this.context = context;
			super.setContext(this.context);
		}

		@Override
		protected String[] doInBackground(
		
		Void... params) {
			try {
				super.doInBackground(params);
				httppost = new HttpPostNet(this.context);
				// 获得请求的地址
				String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.URL_STAFF_APPOINTMENT;
				paraments_names.add("usercode");
				// The usercode parameter carries the factory id from getFactory.
				paraments_values.add(loginjudge.getFactory());

				paraments_names.add("page");
				// Appending "" turns the int into its decimal string, so 2 becomes "2".
				paraments_values.add(page + "");

				paraments_names.add("status");
				paraments_values.add("1");

				paraments_names.add("type");
				paraments_values.add(type);
				
				Log.i("yjtc", "AppointmentSelectAsy--doInBackground--usercode:" + loginjudge.getFactory());
				
				paraments_names.add("method");
				paraments_values.add("appointmentlist");
				// The raw reply is kept in a field for onPostExecute; the method itself returns
				// null, so result is always null.
				return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);
			} catch (Exception e) {
				// After a failure return_value stays null, so parsing in onPostExecute throws and
				// control goes to the finally block.
				e.printStackTrace();
				Log.i("yjtc", "AppointmentSelectAsy--doInBackground--error:" + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				Log.i("yjtc", "AppointmentSelectAsy---onPostExecute--return_value:" + return_value);
				// Each element of appoilist must have every key read below; a missing key makes
				// getString throw and stops parsing at that row, while rows already added stay in
				// the list.
				JSONObject jsonobject = new JSONObject(return_value);
				JSONArray jsonarray = jsonobject.getJSONArray("appoilist");
				for (int k = 0; k < jsonarray.length(); k++) {
					AppointmentValueBean avb = new AppointmentValueBean();
					JSONObject jsonobject2 = jsonarray.getJSONObject(k);

					avb.setUsercode(jsonobject2.getString("usercode"));
					// The bean id is taken from appoiid.
					avb.setId(jsonobject2.getString("appoiid"));
					avb.setAppoicode(jsonobject2.getString("appoicode"));
					avb.setCarnum(jsonobject2.getString("carnum"));
					avb.setCarbrandname(jsonobject2.getString("carbrandname"));
					avb.setCarbrandurl(jsonobject2.getString("carbrandurl"));
					avb.setDatestr(jsonobject2.getString("date"));
					avb.setExplain(jsonobject2.getString("explain"));
					avb.setFacrotid(jsonobject2.getString("facrotid"));
					avb.setFacrotname(jsonobject2.getString("facrotname"));
					avb.setFactoryurl(jsonobject2.getString("factoryimageurl"));
					avb.setLatitude(jsonobject2.getString("latitude"));
					avb.setLongitude(jsonobject2.getString("longitude"));
					avb.setType(jsonobject2.getString("type"));
					avb.setFactorytele(jsonobject2.getString("factorytele"));
					avb.setTelenum(jsonobject2.getString("telenum"));
					avb.setStatus(jsonobject2.getString("status"));
					avb.setPayment_status(jsonobject2.getString("payment_status"));
					avb.setTrade_no(jsonobject2.getString("trade_no"));

					// Rows are appended in server order, so page 2 follows page 1.
					avblist.add(avb);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "AppointmentSelectAsy--onPostExecute--error:" + e.toString());
			} finally {
				// A failed or malformed reply also redraws the list and ends the refresh.
				ava.notifyDataSetChanged();

				// Both indicators are closed because the task does not record which gesture
				// started it.
				ll_appoilist_listall.onPullDownRefreshComplete();
				ll_appoilist_listall.onPullUpRefreshComplete();
				ll_appoilist_listall.setHasMoreData(hasMoreData);
				setLastUpdateTime();
				super.onPostExecute(result);
			}
		}

	}

	private void setLastUpdateTime() {
		// The label uses the "MM-dd HH:mm" pattern of mDateFormat.
		String text = formatDateTime(System.currentTimeMillis());
		ll_appoilist_listall.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label; setLastUpdateTime never passes zero, since it reads
		// the current clock.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * 返回
	 */
	public void gotoBack() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if it still points here, so a newer instance that registered
		// later keeps its place.
		if (MyHandelsApplication.getInstance().appointmentlistactivity == this) {
			MyHandelsApplication.getInstance().appointmentlistactivity = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
