/*
 * Shows a points value and a paged, pull-to-refresh list of points records fetched from the
 * server. onCreate calls screen() to size the views from the display and read the "int_type"
 * extra. It then calls init(), which starts FactoryIntegerAsy on the value text, binds
 * IntegerAdapter to islist and registers the refresh listener. A pull-down resets page to 1 and a
 * pull-up increments it; each gesture runs IntegerSelectTask, which posts the request in the
 * background and parses "integralList" into rows on the UI thread. The listener and the task share
 * islist, page and mIsStart.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrinex.adapter.IntegerAdapter;
import com.ralrinex.asynctaskes.FactoryIntegerAsy;
import com.ralrinex.bean.IntegerBean;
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

public class IntegerSelectActivity extends Activity {

	private InitHandleClass ihc = new InitHandleClass();
	private Gson gson = new Gson();
	//LoginJudge
	private LoginJudge lj;
	//SimpleDataFormater
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	//IntegerAdapter
	private IntegerAdapter ia;
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	/**
	 * True for a pull-down, which replaces the list, and false for a pull-up, which appends to it;
	 * onPostExecute reads it to decide whether to clear islist and whether to roll page back on
	 * failure.
	 */
	private boolean mIsStart = true;
	
	//控件
	private LinearLayout ll_integerselect_title_wernosoa;
	private LinearLayout ll_integerselect_title_left;
	private LinearLayout ll_integerselect_title_center;
	private LinearLayout ll_integerselect_title_right;
	private LinearLayout ll_integer_select_left;
	private LinearLayout ll_integer_select_center;
	private LinearLayout ll_insert_select_right;
	private ImageView iv_integr_selct_jfgz;
	private ImageView iv_integer_select_jfsc;
	private ImageView iv_integer_select_dhjl;
	private TextView tv_integer_select_values;
	private TextView tv_integeradapter_code;
	//屏幕分辨率
	private int screenWidth;
	private int screenHeight;
	//传输过来的参数
	private int type = 0;//0--积分展示 1--交易页面
	
	//访问网络以及其他所需变量信息
	private List<IntegerBean> islist;
	/**
	 * A 1-based page number sent with each request; after two pull-ups it is 3, and if that third
	 * request fails it drops back to 2.
	 */
	private int page = 1;//页面数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ihc.before(IntegerSelectActivity.this);
		setContentView(R.layout.activity_integer_select);
		ihc.after(IntegerSelectActivity.this);
		
		screen();
		
		init();
	}

	/**
	 * 初始化屏幕适配以及控件
	 */
	private void screen(){
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		lj = new LoginJudge(IntegerSelectActivity.this);
		// screen() has no try block, so an exception here, such as from an intent without extras,
		// propagates out of onCreate.
		type = getIntent().getExtras().getInt("int_type",0);
		
		ll_integerselect_title_wernosoa = (LinearLayout) findViewById(R.id.ll_integerselect_title_wernosoa);
		ll_integerselect_title_wernosoa.getLayoutParams().height = screenHeight/13;
		ll_integerselect_title_left = (LinearLayout) findViewById(R.id.ll_integerselect_title_left);
		ll_integerselect_title_left.getLayoutParams().width = screenWidth/7;
		ll_integerselect_title_center = (LinearLayout) findViewById(R.id.ll_integerselect_title_center);
		// At width 1080, left and right get 154 each and the center gets 1080 - 308 = 772.
		ll_integerselect_title_center.getLayoutParams().width = screenWidth-screenWidth*2/7;
		ll_integerselect_title_right = (LinearLayout) findViewById(R.id.ll_integerselect_title_right);
		ll_integerselect_title_right.getLayoutParams().width = screenWidth/7;
		
		ll_integer_select_left = (LinearLayout) findViewById(R.id.ll_integer_select_left);
		ll_integer_select_left.getLayoutParams().width = screenWidth/4;
		ll_integer_select_center = (LinearLayout) findViewById(R.id.ll_integer_select_center);
		// The center panel is a square of half the screen width, with a quarter on each side; at
		// 1080 that gives 270 + 540 + 270.
		ll_integer_select_center.getLayoutParams().width = screenWidth-screenWidth/2;
		ll_integer_select_center.getLayoutParams().height = screenWidth-screenWidth/2;
		ll_insert_select_right = (LinearLayout) findViewById(R.id.ll_insert_select_right);
		ll_insert_select_right.getLayoutParams().width = screenWidth/4;
		
		iv_integr_selct_jfgz = (ImageView) findViewById(R.id.iv_integr_selct_jfgz);
		// The three icons are square and a twentieth of the width on each side, 54 px at 1080.
		iv_integr_selct_jfgz.getLayoutParams().width = screenWidth/20;
		iv_integr_selct_jfgz.getLayoutParams().height = screenWidth/20;
		iv_integer_select_jfsc = (ImageView) findViewById(R.id.iv_integer_select_jfsc);
		iv_integer_select_jfsc.getLayoutParams().width = screenWidth/20;
		iv_integer_select_jfsc.getLayoutParams().height = screenWidth/20;
		iv_integer_select_dhjl = (ImageView) findViewById(R.id.iv_integer_select_dhjl);
		iv_integer_select_dhjl.getLayoutParams().width = screenWidth/20;
		iv_integer_select_dhjl.getLayoutParams().height = screenWidth/20;
		
		tv_integeradapter_code = (TextView) findViewById(R.id.tv_integeradapter_code);
		tv_integer_select_values = (TextView) findViewById(R.id.tv_integer_select_values);
		
		if(type==0){
			
			tv_integer_select_values.setText("0");
			
		}else if(type==1){
			tv_integer_select_values.setText("交易记录");
		}
		
		mPullListView = (PullToRefreshListView) findViewById(R.id.ll_integerselect_title_all);
		
		/**
		 * 返回按键监听
		 */
		ll_integerselect_title_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				IntegerSelectActivity.this.finish();
			}
		});
	}
	
	/**
	 * 初始化控件以及Async
	 */
	private void init(){
		try{
			
			// Runs independently of the list requests and receives the value TextView plus a fixed
			// 0.
			new FactoryIntegerAsy(IntegerSelectActivity.this,tv_integer_select_values,0).execute();
			
			islist = new ArrayList<IntegerBean>();
			ia = new IntegerAdapter(IntegerSelectActivity.this,islist,screenWidth,type);
			
			mPullListView.setPullLoadEnabled(false);
			mPullListView.setScrollLoadEnabled(true);

			mListView = mPullListView.getRefreshableView();
			mListView.setAdapter(ia);
			
			// Rows have an empty click handler, so tapping an item does nothing.
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
				}
			});
			
			
			// 设置下拉刷新和上拉加载事件监听器  
	     
			mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
	 
			@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					mIsStart = true;
					// page must be set before the task starts, because doInBackground reads the
					// field when it builds the request.
					page = 1;
					new IntegerSelectTask(IntegerSelectActivity.this).execute();
				}
	
			@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					mIsStart = false;
					// This is incremented before the request; onPostExecute undoes it if parsing
					// fails, so the same page is asked for again next time.
					page ++;
					new IntegerSelectTask(IntegerSelectActivity.this).execute();
				}
			});
			
			// 最后更新提示  
			setLastUpdateTime();
			
			// mIsStart starts true and page starts at 1, so the first load behaves like a
			// pull-down.
			mPullListView.doPullRefreshing(true, 400);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 访问网络操作数据
	 */
	private class IntegerSelectTask extends AsyncTask<Void,Void,String[]>{
		private Context context;
		/**
		 * Never reassigned, so setHasMoreData always receives true.
		 */
		boolean hasMoreData = true;
		
		//http访问以及其他信息
		private HttpPostNet httppost;
		private String return_value;
		/**
		 * The two lists are parallel, so index i of each forms one name and value pair; each
		 * gesture creates a new task, so the pairs never pile up across requests.
		 */
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private IntegerBean integerbean;
		
		public IntegerSelectTask(Context context){
			this.context = context;
		}

		@Override
		protected String[] doInBackground(Void... arg0) {
			try{
				httppost = new HttpPostNet(context);
				String urls1 = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.IntegralInterface;
				
				paraments_names.add("usercode");
				paraments_values.add(lj.userCode());
				paraments_names.add("page");
				paraments_values.add(""+page);
				paraments_names.add("type");
				// The "type" parameter is always "1", whatever the activity's own type field
				// holds.
				paraments_values.add("1");
				paraments_names.add("method");
				paraments_values.add("selectintegral");
				
				// If the request throws, return_value stays null; the method always returns null,
				// so onPostExecute parses the return_value field rather than its argument.
				return_value = httppost.http_post(urls1, paraments_names, paraments_values);
				Log.i("yjtc","IntegerSelectTask----return_value:" + return_value);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			//解析数据
			try{
				// A null response or malformed JSON jumps to the catch. The list then keeps its
				// old rows, a failed pull-up gives its page back, and the finally still ends the
				// refresh.
				JSONObject jsonobject_return = new JSONObject(return_value);
				// The array is read as a string and then parsed again into a JSONArray.
				String dlist = jsonobject_return.getString("integralList");
				
				JSONArray jsonarray = new JSONArray(dlist);
				// 下拉刷新时从第一页重新填充列表
				if(mIsStart){
					islist.clear();
				}
				for(int k=0;k<jsonarray.length();k++){
					
					integerbean = new IntegerBean();
					
					integerbean.setCode(jsonarray.getJSONObject(k).getString("id"));
					// The server's gettype code is turned into display text by typeText; the price
					// is always 0.
					integerbean.setText(typeText(jsonarray.getJSONObject(k).getString("gettype")));
					integerbean.setDate(jsonarray.getJSONObject(k).getString("getdate"));
					// A non-integer "integer" value throws here. Rows already added stay in
					// islist.
					integerbean.setInteger(Integer.parseInt(jsonarray.getJSONObject(k).getString("integer")));
					integerbean.setPrice(0);
					
					islist.add(integerbean);
					
				}
				
			}catch(Exception e){
				e.printStackTrace();
				Log.i("yjtc","IntegerSelectActivity--error:" + e.toString());
				if(!mIsStart){
					page--;
				}
			}finally{
				// Running this in finally means the adapter refresh, both refresh-complete calls
				// and the timestamp update happen on success or failure, whichever gesture started
				// the task.
				ia.notifyDataSetChanged();
				
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				mPullListView.setHasMoreData(hasMoreData);
				
				setLastUpdateTime();
			}
			
			
			super.onPostExecute(result);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private void setLastUpdateTime() {  
		// Shows the current time as month-day and 24-hour hours:minutes, using the shared
		// mDateFormat.
		String text = formatDateTime(System.currentTimeMillis());  
		mPullListView.setLastUpdatedLabel(text);  
	} 
	
	/**
	 * 获取时间
	 * @param time
	 * @return
	 */
	private String formatDateTime(long time) {  
	    // Zero gives an empty label; current time is never zero, so only a direct caller passing 0
	    // gets it.
	    if (0 == time) {  
	        return "";  
	    }  
	  
	    return mDateFormat.format(new Date(time));  
	} 
	
	/**
	 * 根据逻辑中返回的type值设定显示文本
	 * @param type
	 * @return
	 */
	private String typeText(String type){
		String text;
		
		// Codes "1", "2" and "3" have their own labels; any other value, including null (since
		// "1".equals(null) is false), gets the default label.
		if("1".equals(type)){
			text = "登陆";
		}else if("2".equals(type)){
			text = "购买商品";
		}else if("3".equals(type)){
			text = "优惠信息";
		}else{
			text = "得到积分";
		}
		
		return text;
	}
}
