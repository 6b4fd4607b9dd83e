/*
 * Shows one pull-to-refresh list of activity categories that loads page by page. onCreateView
 * builds the list and adapter and registers the refresh listener, then starts a first pull-down
 * refresh. Each pull-down or pull-up runs an ActypeDataTask, which posts the page, a fixed type of
 * "1" and a method name in the background. On the UI thread the task appends the rows parsed from
 * the "activitytype" array, and its finally block ends the refresh. page and mIsStart are shared
 * by every task.
 */
package com.ralrinex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrinex.adapter.ActivityTypeAdapter;
import com.ralrinex.bean.CActivityType;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.R;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Blank9Fragment extends Fragment {
	public static String Key = "Blank9Fragment";
	private View view;
	private Activity activity;
	private int screenWidth,screenHeight;
	private ListView mListView;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Passed to setHasMoreData; it becomes false only when the reply is null or empty.
	 */
	private boolean mIsStart = true;
	private int page = 1;
	private ActivityTypeAdapter da;
	private List<CActivityType> discountlist;
	private PullToRefreshListView ptrv_f9_hdxx;
	public Boolean initFragment () {
		Boolean gos = true;
		return gos;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("yjtc", "=="+Key+"====onCreate");
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_blank9, container, false);
		Log.i("yjtc", "=="+Key+"====onCreateView");
		try {
			activity = getActivity();
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			ptrv_f9_hdxx = (PullToRefreshListView) view.findViewById(R.id.ptrv_f9_hdxx);
			// Two thirteenths of the height are taken off, e.g. 1920 - (147 * 2) = 1626 px.
			ptrv_f9_hdxx.getLayoutParams().height = screenHeight-(screenHeight/13*2);
			// Both pull-up and scroll-to-bottom can load the next page here.
			ptrv_f9_hdxx.setPullLoadEnabled(true);
			ptrv_f9_hdxx.setScrollLoadEnabled(true);
			discountlist = new ArrayList<CActivityType>();
			mListView = ptrv_f9_hdxx.getRefreshableView();
			da = new ActivityTypeAdapter(getActivity(), discountlist,screenWidth);
			mListView.setAdapter(da);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int i, long l) {
				}
			});
			ptrv_f9_hdxx.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// onPostExecute runs on the UI thread after this handler returns, so clearing
					// the list below cannot drop the rows this task adds.
					ActypeDataTask actt = new ActypeDataTask(view.getContext());
					actt.execute();
					page = 1;
					discountlist.removeAll(discountlist);
					da.notifyDataSetChanged();
					mIsStart = true;
				}
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					page++;
					// A pull-up keeps loading; only an empty reply reports no more data.
					mIsStart = true;
					ActypeDataTask actt = new ActypeDataTask(view.getContext());
					actt.execute();
				}
			});
			setLastUpdateTime();
			// Starts the first load through the pull-down listener.
			ptrv_f9_hdxx.doPullRefreshing(true, 400);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "=="+Key+"====error:"+e.toString());
		}
		return view;
	}
	
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ptrv_f9_hdxx.setLastUpdatedLabel(text);
	}
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * One fetch per execution; the String[] result is always null, and onPostExecute reads
	 * return_value.
	 */
	private class ActypeDataTask extends AsyncTask<Void, Void, String[]> {
		private HttpPostNet httppost;
		private String neturl;
		private String return_value;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private CActivityType discount;
		private Context context;
		public ActypeDataTask(Context context) {
			this.context = context;
		}
		/** 执行任务 **/
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				httppost = new HttpPostNet(context);
				neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.CollActivityType;
				paraments_names.add("page");
				paraments_values.add(page+"");
				paraments_names.add("type");
				// The type sent is always "1", whatever the page.
				paraments_values.add("1");
				paraments_names.add("method");
				paraments_values.add("wx_shop_category_list");
				return_value = httppost.http_post(neturl, paraments_names, paraments_values); // 返回json值
				Log.i("yjtc", "=="+Key+"====return_value:"+return_value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			try {
				// A null or empty reply ends paging, while a reply whose array is empty adds
				// nothing and leaves mIsStart true.
				if(return_value!=null && !"".equals(return_value)) {
					JSONObject jsono = new JSONObject(return_value);
					JSONArray jsonarray = jsono.getJSONArray("activitytype");
					for(int k=0;k<jsonarray.length();k++){
						// Each element is read as text and parsed again as an object, and empty
						// elements are skipped; e.g. {"actid":"7","acttitle":"A","acturl":"u"}
						// becomes a row with id 7.
						String ho_value = jsonarray.getString(k);
						if(ho_value!=null && !"".equals(ho_value)){
							JSONObject jsono2 = new JSONObject(ho_value);
							discount = new CActivityType();
							discount.setId(jsono2.getString("actid"));
							discount.setTitle(jsono2.getString("acttitle"));
							discount.setUrl(jsono2.getString("acturl"));
							discountlist.add(discount); 
						} 
					}
				} else {
					mIsStart = false;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "==Blank3Fragment====error:"+e.toString());
			} finally {
				// Runs after success or failure, so the refresh indicators always end and the list
				// redraws.
				da.notifyDataSetChanged();
				ptrv_f9_hdxx.onPullDownRefreshComplete();
				ptrv_f9_hdxx.onPullUpRefreshComplete();
				ptrv_f9_hdxx.setHasMoreData(mIsStart);
				setLastUpdateTime();
			}
		}
	}
	

}
