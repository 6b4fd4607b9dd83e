/*
 * Loads the user's withdrawal records from the server into a pull-to-refresh list. A pull-down
 * starts a WithdrawalsListTask, which posts the user code and method name in the background and
 * keeps the raw response in a field. Back on the UI thread, the task rebuilds wblist from that
 * JSON; wblist is the same list the adapter shows.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.ralrinex.adapter.WithdrawalsAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.WithdrawalsBean;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现详单
 */
public class WithdrawalsListActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private String usercode;
	private PullToRefreshListView ll_ownerorder_listall;
	private List<WithdrawalsBean> wblist = new ArrayList<WithdrawalsBean>();
	private WithdrawalsAdapter wda;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_withdrawals_list);
		ihc.after(this);
		usercode = getIntent().getExtras().getString("usercode", "");
		findViewById(R.id.imageButton11).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_ownerorder_listall = (PullToRefreshListView) findViewById(R.id.ll_ownerorder_listall);
		// Only pull-down refresh is enabled; there is no paging.
		ll_ownerorder_listall.setPullLoadEnabled(false);
		ll_ownerorder_listall.setScrollLoadEnabled(false);
		wda = new WithdrawalsAdapter(this, wblist);
		ll_ownerorder_listall.getRefreshableView().setAdapter(wda);
		ll_ownerorder_listall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new WithdrawalsListTask(WithdrawalsListActivity.this).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Starts a pull-down refresh from code so the records load as soon as the page opens.
		ll_ownerorder_listall.doPullRefreshing(true, 300);
	}

	// 获取提现记录
	private class WithdrawalsListTask extends AsyncTask<Void, Void, String[]> {
		private Context context;
		private String return_value;
		/**
		 * Each refresh creates a new task, so these parameter lists start empty every time.
		 */
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();

		public WithdrawalsListTask(Context context) {
			this.context = context;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				HttpPostNet httppost = new HttpPostNet(context);
				// The endpoint is built from NetUrl.FrontURL, so it follows any server override
				// applied when the application starts.
				String neturl = NetUrl.FrontURL + NetUrl.masineURL + "Discount_user.ashx";
				paraments_names.add("usercode");
				paraments_values.add(usercode);
				paraments_names.add("method");
				paraments_values.add("PresentList");
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The response travels in return_value rather than in the AsyncTask result; after a
			// network error it stays null.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			Log.i("yjtc", "WithdrawalsListTask==return_value:" + return_value);
			try {
				// Clearing first means a failed or unparseable response leaves an empty list.
				wblist.clear();
				// Expects an object with a 'list' array whose entries each hold seven string
				// fields. A missing key throws and stops the loop, keeping only the entries
				// already added.
				JSONArray jsonarray = new JSONObject(return_value).getJSONArray("list");
				for (int k = 0; k < jsonarray.length(); k++) {
					JSONObject jsonobj = jsonarray.getJSONObject(k);
					WithdrawalsBean wb = new WithdrawalsBean();
					wb.setProcode(jsonobj.getString("procode"));
					wb.setType(jsonobj.getString("type"));
					wb.setAccount(jsonobj.getString("account"));
					wb.setOrdercode(jsonobj.getString("ordercode"));
					wb.setOrdertype(jsonobj.getString("ordertype"));
					wb.setDate(jsonobj.getString("date"));
					wb.setPrice(jsonobj.getString("price"));
					wblist.add(wb);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike, so the list always redraws and the refresh
				// indicator always ends.
				wda.notifyDataSetChanged();
				ll_ownerorder_listall.onPullDownRefreshComplete();
			}
		}
	}
}
