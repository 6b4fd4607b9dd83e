/*
 * Shows a paged list of the factory's orders fetched from the server, either the full trading
 * history or only unpaid orders, chosen by the "methodlidt" intent extra. onCreate sizes the
 * header and list to the screen first, and then init wires up the adapter and the pull-to-refresh
 * listener and triggers the first load. Every refresh or load-more starts a
 * TransactionRecordsUserTask. The task posts the user code, the current page and the method name,
 * then parses the "dlist" array of the reply into Discount rows. It appends those rows to islist,
 * the same list the adapter displays, so page and islist are state shared between the listeners
 * and the task.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.adapter.TransactionRecordsAdapter;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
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

public class TransactionRecordsActivity extends Activity {
	/**
	 * Bound to islist; the task changes islist directly, so notifyDataSetChanged must follow every
	 * change for the view to match.
	 */
	private TransactionRecordsAdapter tra;
	private List<Discount> islist;
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private static final int mTransactionDataCount = 10;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private boolean mIsStart = true;
	private int mCurIndex = 0;
	/**
	 * One-based page sent to the server; a pull-down resets it to 1 and each load-more increments
	 * it before its request is built.
	 */
	private int page = 1;
	private int screenWidth, screenHeight;
	private LinearLayout ll_transaction_wernosoa, ll_transaction_left,ll_transaction_center,ll_transaction_right;
	private TextView tv_transaction_code ;
	private LoginJudge loginjudge;
	private String usercode;
	private int type = 0;
	/**
	 * Server method name taken from the intent; it picks the title and is also sent as the
	 * "method" parameter of every request.
	 */
	private String methodlidt;
	private InitHandleClass ihc = new InitHandleClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_transaction_records);
		ihc.after(this);
		// screen must run before init, because init uses the views and screenWidth that screen
		// looks up.
		screen();
		init();
	}

	/**
	 * Looks up the views and sizes them as fractions of the display. For a 720x1280 screen the
	 * header is 1280/13 = 98 px tall, each side panel is 720/7 = 102 px wide, the center is 720 -
	 * 1440/7 = 515 px wide and the list is 1280 - 1280/12 = 1174 px tall. A failed lookup is only
	 * printed.
	 */
	private void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			// 初始化组件
			ll_transaction_wernosoa = (LinearLayout) this
					.findViewById(R.id.ll_transaction_wernosoa);
			ll_transaction_wernosoa.getLayoutParams().height = screenHeight / 13;
			ll_transaction_left = (LinearLayout) this
					.findViewById(R.id.ll_transaction_left);
			ll_transaction_left.getLayoutParams().width = screenWidth / 7;
			ll_transaction_center = (LinearLayout) this
					.findViewById(R.id.ll_transaction_center);
			ll_transaction_center.getLayoutParams().width = screenWidth- (screenWidth * 2 / 7);
			ll_transaction_right = (LinearLayout) this
					.findViewById(R.id.ll_transaction_right);
			ll_transaction_right.getLayoutParams().width = screenWidth / 7;
			tv_transaction_code = (TextView) this
					.findViewById(R.id.tv_transaction_code);
			mPullListView = (PullToRefreshListView) findViewById(R.id.ll_transaction_listall);
			mPullListView.getLayoutParams().height = screenHeight - (screenHeight / 12);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		try {
			loginjudge = new LoginJudge(this);
			Bundle extras = this.getIntent().getExtras();
			// Falls back to "TradingHistory" when the key is absent.
			methodlidt = extras.getString("methodlidt", "TradingHistory");
			// Only the exact string "NotPaid" selects the unpaid-orders title; any other value,
			// including the default, shows the transaction history title.
			if("NotPaid".equals(methodlidt)){
				type = 1;
				tv_transaction_code.setText("未支付订单");
			}else{
				type = 0;
				tv_transaction_code.setText("交易记录");
			}
			// 监听
			ll_transaction_left.setOnClickListener(new ClickEvent());
			islist = new ArrayList<Discount>();
			tra = new TransactionRecordsAdapter(this, islist, screenWidth);

			// More rows load when the user scrolls to the end of the list, not by pulling up.
			mPullListView.setPullLoadEnabled(false);
			mPullListView.setScrollLoadEnabled(true);
			mListView = mPullListView.getRefreshableView();
			mListView.setAdapter(tra);
			mListView.setOnItemClickListener(new OnItemClickListenerImpl());
			mPullListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// A pull-down restarts from page 1 and empties the list before
							// fetching, so its results replace the old rows instead of being added
							// to them.
							mIsStart = true;
							page = 1;
							islist.clear();
							tra.notifyDataSetChanged();
							new TransactionRecordsUserTask(
									TransactionRecordsActivity.this).execute();
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// Load-more keeps the current rows and requests the next page, whose
							// rows the task appends to the end of islist.
							mIsStart = false;
							page++;
							new TransactionRecordsUserTask(
									TransactionRecordsActivity.this).execute();
						}

					});
			setLastUpdateTime();
			// Starts the first load through the pull-down path, so page 1 is fetched into an empty
			// list.
			mPullListView.doPullRefreshing(true, 400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Empties the list and refetches without resetting page, so after two load-mores (page 3) only
	 * page 3's rows come back.
	 */
	public void breakPage(){
		islist.clear();
		tra.notifyDataSetChanged();
		new TransactionRecordsUserTask(
				TransactionRecordsActivity.this).execute();
	}

	/**
	 * A new instance is created for every request, since an AsyncTask can be executed only once.
	 * The reply travels through the return_value field, because doInBackground always returns
	 * null.
	 */
	private class TransactionRecordsUserTask extends
			AsyncTask<Void, Void, String[]> {
		boolean hasMoreData = true;
		private List<String> paraments_names = new ArrayList<String>();// 定义一个用来存放URL的参数名称
		private List<String> paraments_values = new ArrayList<String>();

		private HttpPostNet httppost;
		private String neturl;
		private Context context;
		private String return_value;

		public TransactionRecordsUserTask(Context context) {
			this.context = context;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				httppost = new HttpPostNet(context);
				neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.adeURL;
				paraments_names.add("factorycode");
				paraments_values.add(loginjudge.userCode());
				paraments_names.add("page");
				// page is read from the activity on the worker thread at the moment the request is
				// built.
				paraments_values.add(page + "");
				paraments_names.add("method");
				paraments_values.add(methodlidt);
				Log.i("yjtc","TransactionRecordsTask---factorycode:"+loginjudge.userCode()+"--page:"+page);
				return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				// Runs on the UI thread, where islist and the adapter may be changed. If a field
				// is missing or a number fails to parse, the loop stops at that element, and rows
				// already added stay in the list.
				JSONObject json = new JSONObject(return_value);
				Log.i("yjtc","TransactionRecordsTask---onPostExecute--return_value:"+return_value);
				String datalist1 = json.getString("dlist");
				JSONArray dqJsonArray = new JSONArray(datalist1);
				for (int k = 0; k < dqJsonArray.length(); k++) {
					JSONObject dqJson = dqJsonArray.getJSONObject(k);
					Discount di = new Discount();
					di.setId(dqJson.get("ids").toString());
					di.setDiscount_name(dqJson.get("productName").toString());
					di.setDiscount_code(dqJson.get("productId").toString());
					di.setExplain(dqJson.get("description").toString());
					// Numeric fields arrive as strings and are parsed here, so a non-numeric value
					// throws and ends the loop at this row.
					di.setDiscount_Integral(Integer.parseInt(dqJson.get(
							"integral").toString()));
					String Price = dqJson.get("salePrice").toString();
					// The price stored on the row is the totPrice value.
					Price = dqJson.get("totPrice").toString();
					di.setDiscount_price(Float.parseFloat(Price));
					di.setMax_count(Integer.parseInt(dqJson.get("limitednumber").toString()));
					di.setThumbnail_image(dqJson.get("thumbnailsUrll").toString());
					di.setDiscount_count(Integer.parseInt(dqJson.get("productNum").toString()));
					di.setGmdate(dqJson.get("createDate").toString());
					islist.add(di);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "TransactionRecordsActivity--" + e.toString());
			} finally {
				tra.notifyDataSetChanged();
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				mPullListView.setHasMoreData(hasMoreData);
				setLastUpdateTime();
			}
			super.onPostExecute(result);
		}

	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	/**
	 * Returns an empty string for a time of 0; otherwise formats the time as month-day
	 * hour:minute.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Only the back panel is registered with this listener, and clicking it closes the activity.
	 */
	class ClickEvent implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_transaction_left:
				finish();
				break;
			}
		}

	}

	// 列表单击监听
	private class OnItemClickListenerImpl implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}

}
