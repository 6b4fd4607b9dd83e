/*
 * Loads the logged-in factory's orders from the server a page at a time and shows them in a
 * pull-to-refresh list. onCreate registers the activity in the application singleton, then
 * screen() binds the views and init() builds the adapter over the shared avblist and starts the
 * first refresh. A pull-down resets page to 1 and clears the rows. A scroll to the end increments
 * page. Each load runs a new UserServerSelectAsy, which posts the request in the background and,
 * back on the UI thread, appends the parsed OrderBean rows to avblist before ending the list's
 * refresh state. getRegoll lets other code holding the registered reference reload from the first
 * page.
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
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralrinex.adapter.OrderRecordsAdapte;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.DiscountNew;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.OrderBean;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserServerListActivity extends Activity {
	/**
	 * before and after are called around setContentView in onCreate, in that order.
	 */
	private InitHandleClass ihc = new InitHandleClass();
	private OrderRecordsAdapte truadapter;
	private List<OrderBean> avblist; 
	private ImageButton ib_userslist_return;
	private PullToRefreshListView ll_userslist_listall;
	/**
	 * Set to true for first-page loads and to false for next-page loads.
	 */
	private Boolean mIsStart;
	private ListView mListView;
	/**
	 * One-based page number sent as the "page" parameter. It is reset to 1 by a pull-down or
	 * getRegoll and raised by one on each pull-up load.
	 */
	private int page=1;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private DecimalFormat decimalFormat = new DecimalFormat("#.00"); 
	private int screenWidth,screenHeight;
	private LoginJudge loginjudge;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_user_server_list);
		ihc.after(this);
		// Other code can reach this instance through the application to call getRegoll; onDestroy
		// clears the reference.
		MyHandelsApplication.getInstance().userserverlistactivity = this;
		screen();
		init();
	}

	/**
	 * Must run before init, which passes screenWidth to the adapter and uses ll_userslist_listall;
	 * if anything here throws, the exception is only printed.
	 */
	private void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			ll_userslist_listall = (PullToRefreshListView) findViewById(R.id.ll_userslist_listall);
			ib_userslist_return = (ImageButton) findViewById(R.id.ib_userslist_return);
			ib_userslist_return.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserServerListActivity.this.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		try {
			loginjudge = new LoginJudge(this);
			avblist = new ArrayList<OrderBean>();
			truadapter = new OrderRecordsAdapte(this, avblist, screenWidth);
			// The pull-up gesture is off; scrolling to the end of the list is what calls
			// onPullUpToRefresh.
			ll_userslist_listall.setPullLoadEnabled(false);
			ll_userslist_listall.setScrollLoadEnabled(true);
			mListView = ll_userslist_listall.getRefreshableView();
			mListView.setAdapter(truadapter);
			
			// Tapping a row does nothing.
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
			
			ll_userslist_listall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					mIsStart = true;
					page=1;
					// Rows are cleared before the request is sent, so if the first-page load fails
					// the list stays empty.
					avblist.clear();
					truadapter.notifyDataSetChanged();
					new UserServerSelectAsy(UserServerListActivity.this).execute();
				}

				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					mIsStart = false;
					// The page is raised before the request, so after the first page the next load
					// asks for page 2, then 3.
					page=page+1;
					new UserServerSelectAsy(UserServerListActivity.this).execute();
				}

			});
			// The header label shows the current time before the first load starts.
			setLastUpdateTime();
			// Puts the list into its pull-down refresh state, passing true and 300; this is how
			// the first page gets requested without a user gesture.
			ll_userslist_listall.doPullRefreshing(true, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ll_userslist_listall.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label; the only caller passes the current time, so a label is
		// always produced.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * Does the same reset and reload as a pull-down, but it does not show the list's refresh
	 * header.
	 */
	public void getRegoll() {
		mIsStart = true;
		page=1;
		avblist.clear();
		truadapter.notifyDataSetChanged();
		new UserServerSelectAsy(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if it still points here, so a newer instance that registered
		// itself is kept.
		if (MyHandelsApplication.getInstance().userserverlistactivity == this)
			MyHandelsApplication.getInstance().userserverlistactivity = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Each instance is executed once and builds its own parameter lists, so the lists never carry
	 * values from an earlier load.
	 */
	private class UserServerSelectAsy extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Never changed, so every finished load passes true to setHasMoreData.
		 */
		boolean hasMoreData = true;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private HttpPostNet httppost;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs the second after the
		 * first has returned.
		 */
		private String return_value;
		private Context context;

		public UserServerSelectAsy(Context context) {
			this.context=context;
		}
		
		@Override
		protected Boolean doInBackground(String...arg0) {
			try {
				httppost = new HttpPostNet(context);
				String neturl = NetUrl.FrontURL + NetUrl.masineURL+ NetUrl.adeURL;
				// Names and values are parallel lists: the entry at each index in one matches the
				// same index in the other.
				paraments_names.add("factoryid");
				paraments_values.add(loginjudge.getFactory());
				paraments_names.add("page");
				paraments_values.add(page+"");
				paraments_names.add("wid");
				paraments_values.add(loginjudge.getWid());
				Log.i("yjtc", "UserServerSelectAsy--doInBackground--factoryid:"+loginjudge.getFactory()+"--page:"+page+"--wid:"+loginjudge.getWid());
				paraments_names.add("method");
				paraments_values.add("factorydisplay");
				// The Boolean result is null on both paths; onPostExecute relies only on
				// return_value.
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "UserServerSelectAsy--doInBackground--error:"+e.toString());
				return null;
			}
			return null;
		}
		
		protected void onPostExecute(Boolean result) {
			try {
				Log.i("yjtc", "UserServerSelectAsy---onPostExecute--return_value:"+return_value);
				// If the request threw, return_value is null and parsing throws here. The catch
				// below logs it and the finally still ends the refresh state.
				JSONObject jsonobj = new JSONObject(return_value);
				// The reply must be an object with a "list" array. A missing key throws into the
				// catch, and the orders already added from this reply stay in the list.
				JSONArray jsonarray = jsonobj.getJSONArray("list");
				for (int k = 0; k < jsonarray.length(); k++) {
					OrderBean orderbean = new OrderBean();
					float total_server = 0;
					JSONObject jsoncount = jsonarray.getJSONObject(k);
					orderbean.setOrderid(jsoncount.getString("order_id"));
					orderbean.setOrdercode(jsoncount.getString("order_no"));
					orderbean.setData(jsoncount.getString("data"));
					orderbean.setFwdata(jsoncount.getString("confirm_time"));
					String status = jsoncount.getString("status");
					// A status of "2" maps to type 1, and any other value, such as "3", maps to
					// type 2.
					if("2".equals(status)){
						orderbean.setType(1);
					}else{
						orderbean.setType(2);
					}
					
					//多个维修申请单
					List<DiscountNew> dn_list = new ArrayList<DiscountNew>();
					JSONArray jsondn = jsoncount.getJSONArray("ds");
					for (int m = 0; m < jsondn.length(); m++) {
						JSONObject objectdn =jsondn.getJSONObject(m); 
						DiscountNew dinew = new DiscountNew();
						dinew.setPid(objectdn.getString("pid"));
						dinew.setProductName(objectdn.getString("productName"));
						// The relative image path from the server is prefixed with a fixed host.
						dinew.setProductpic("http://img.example"+objectdn.getString("productpic"));
						dinew.setSku(objectdn.getString("sku"));
						dinew.setQuantity(objectdn.getString("quantity"));
						// A price that is not a number throws. The remaining orders in the reply
						// are then skipped.
						float d_server = Float.parseFloat(objectdn.getString("server_price"));
						float h_server = Float.parseFloat(objectdn.getString("server_price_jl"));
						// For example, two items priced 30 + 20 and 10 + 0 give an order total of
						// 60.0.
						total_server+=d_server+h_server;//结算工时费(店铺和合伙人工时费相加)
						dinew.setGsf_price(d_server+"");
						dinew.setGsfjl_price(h_server+"");
						dinew.setTitle(objectdn.getString("title"));//定价和折扣
						dn_list.add(dinew);
					}
					// Stored as Float.toString output, so 60 becomes "60.0".
					orderbean.setOrderprice(total_server+"");
					orderbean.setDilist(dn_list);
					// Rows are appended, so pages accumulate until a pull-down or getRegoll clears
					// them.
					avblist.add(orderbean);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "AppointmentSelectAsy--onPostExecute--error:"+e.toString());
			} finally {
				// The finally block runs on success and on failure, so the list is redrawn and
				// both refresh states end either way.
				truadapter.notifyDataSetChanged();
				ll_userslist_listall.onPullDownRefreshComplete();
				ll_userslist_listall.onPullUpRefreshComplete();
				ll_userslist_listall.setHasMoreData(hasMoreData);
				setLastUpdateTime();
			}
		}
	}

}
