/*
 * Shows a pull-to-refresh list of repair orders, fetched from the server one page at a time.
 * onCreateView sizes the list from the screen height, then logic builds the adapter over
 * repairlist and starts a pull-down refresh. A pull-down resets page to 1 and empties repairlist;
 * a pull-up increments page. Both run HistoryOrderTaskAsy, which posts the user's staff id,
 * relationship, factory and page. The task parses the reply's infolist into Repair objects,
 * appends them to repairlist and notifies the adapter. page and repairlist are shared between the
 * refresh listener and the task.
 */
package com.ralrinex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralrinex.adapter.RepairWanAdapter;
import com.ralrinex.bean.Images;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.R;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Blank1Fragment extends Fragment {

	public static String Key = "Blank1Fragment";
	private View view;// view页面
	private Activity activity;
	private RepairWanAdapter ra;// 使用的适配器
	private LoginJudge loginjudge;
	private ListView mListView;// 列表
	private List<Repair> repairlist;// 数据
	private LinearLayout ll_fragment1_list;// 列表布局
	private PullToRefreshListView mPullListView;// 拉动列表
	private int screenWidth, screenHeight;// 屏幕的宽度，高度
	/**
	 * Month-day hour:minute pattern used for the last-updated label.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private boolean mIsStart = true;// 是否为下拉刷新
	private int mCurIndex = 0;// 当前的索引
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";
	private LocationClient mLocationClient;
	private double f1_latitude = -1, f1_longitude = -1;// 纬度经度
	private static final int mLoadDataCount = 10;
	/**
	 * 1-based page number sent with each request; reset to 1 on pull-down and incremented on
	 * pull-up.
	 */
	private int page = 1;

	/**
	 * Always returns true; it does no setup.
	 */
	public Boolean initFragment() {
		Boolean gos = true;
		return gos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// view and activity must be set before initCreate and logic, which both read them.
		view = inflater.inflate(R.layout.fragment_blank1, container, false);
		activity = getActivity();

		Log.i("yjtc", "Blank1Fragment--k1");
		// initCreate must come first because logic uses mPullListView and screenWidth, which it
		// sets.
		initCreate();// 初始化各个控件的初始化
		logic();
		Log.i("yjtc", "Blank1Fragment--k2");
		return view;
	}

	/**
	 * 初始化各个控件的初始化
	 */
	private void initCreate() {
		try {
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			ll_fragment1_list = (LinearLayout) view
					.findViewById(R.id.ll_fragment1_list);
			mPullListView = (PullToRefreshListView) view
					.findViewById(R.id.ptrv_fragment1_all);
			// Leaves two thirteenths of the screen for other content, with integer division before
			// the multiply: on a 1300 px tall screen 1300 / 13 * 2 = 200, so the list gets 1100
			// px.
			mPullListView.getLayoutParams().height = screenHeight - screenHeight
					/ 13 * 2;
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "Blank1Fragment--initCreate--error:" + e.toString());
		}
	}

	/**
	 * 拉动列表刷新加载的处理,主要包括加载数据和数据的获取
	 */
	private void logic() {
		try {
			loginjudge = new LoginJudge(this.getActivity());
			repairlist = new ArrayList<Repair>();// 数据
			// repairlist is handed to the adapter here; the refresh handlers change this same list
			// in place and then notify the adapter.
			ra = new RepairWanAdapter(view.getContext(), activity, screenWidth,
					repairlist, 1, loginjudge);
			mPullListView.setPullLoadEnabled(false);// 不可用
			mPullListView.setScrollLoadEnabled(true);// 可用
			mListView = mPullListView.getRefreshableView();
			mListView.setAdapter(ra);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
			mPullListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// A pull-down restarts from page 1 and clears the list first, so the
							// new first page does not land after stale rows. Notifying right away
							// keeps the list view from reading items that are gone.
							mIsStart = true;
							page = 1;
							if (repairlist != null) {
								// Removing the list from itself empties it in place, keeping the
								// instance the adapter was given.
								repairlist.removeAll(repairlist);
								ra.notifyDataSetChanged();
							} else {
								repairlist = new ArrayList<>();
							}
							// 读取数据程序
							HistoryOrderTaskAsy hota = new HistoryOrderTaskAsy(
									getActivity());
							hota.execute();
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// A pull-up requests the next page; its rows are appended after those
							// already loaded.
							mIsStart = false;
							page += 1;
							Context contexts = getActivity();
							HistoryOrderTaskAsy hota = new HistoryOrderTaskAsy(
									contexts);
							hota.execute();
						}
					});
			setLastUpdateTime();// 设置上次更新时间
			// Triggers the first load through the same pull-down path the user gesture uses.
			mPullListView.doPullRefreshing(true, 400);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "Blank1Fragment--logic--error:" + e.toString());
		}
	}

	/**
	 * 数据刷新任务，包括从网络上读取数据
	 */
	private class HistoryOrderTaskAsy extends
			AsyncTask<Void, Void, String[]> {
		private Repair repair;// 数据类型
		/**
		 * Nothing in the task sets this to false, so the list is always told more data may follow.
		 */
		boolean hasMoreData = true;// 是否还有更多的数据
		private String return_value;
		/**
		 * The request address is the concatenation of three NetUrl parts.
		 */
		private String neturl = NetUrl.FrontURL + NetUrl.masineURL
				+ NetUrl.repairInfoURL;// 请求地址
		private List<String> paraments_names = new ArrayList<String>();// 参数名
		private List<String> paraments_values = new ArrayList<String>();// 参数值
		private HttpPostNet httppost;
		private Images images;
		private Context context;

		public HistoryOrderTaskAsy(Context context) {
			this.context = context;
		}

		/**
		 * Runs off the UI thread and returns null; the reply is kept in return_value for
		 * onPostExecute to read. Any failure here leaves return_value null, so no rows are added.
		 */
		protected String[] doInBackground(Void... params) {
			try {
				httppost = new HttpPostNet(context);
				// paraments_names and paraments_values are parallel: index i of each forms one
				// pair, so entries must be added to both in the same order.
				paraments_names.add("staffid");// 加入参数
				paraments_values.add(loginjudge.userCode());
				paraments_names.add("relationship");
				paraments_values.add(loginjudge.getRelationship());
				paraments_names.add("factoryid");
				paraments_values.add(loginjudge.getFactory());
				paraments_names.add("page");
				// page is read when the task runs, not when it was created.
				paraments_values.add(page + "");
				paraments_names.add("method");
				paraments_values.add("15");
				Log.i("yjtc",
						"Blank1Fragment--HistoryOrderTaskAsy--staffid:"
								+ loginjudge.userCode() + "--relationship:"
								+ loginjudge.getRelationship() + "--factoryid:"
								+ loginjudge.getFactory());
				return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);// 执行post方法
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "==Blank1Fragment====doInBackground====error:"
						+ e.toString());
			}
			return null;
		}

		protected void onPostExecute(String[] result) {
			try {
				Log.i("yjtc", "==Blank1Fragment====onPostExecute====return_value:"
						+ return_value);
				// 读取json，并转化为对象
				if (return_value != null) {
					JSONObject jsonobject = new JSONObject(return_value);// 第一层
					String infolist = jsonobject.getString("infolist");
					JSONArray arraylist = new JSONArray(infolist);

					// A missing key or a non-numeric id, ordertype, orderclass or coordinate
					// throws and jumps to the catch; rows parsed before it stay in the list, and
					// the finally notifies the adapter.
					for (int k = 0; k < arraylist.length(); k++) {
						repair = new Repair();
						JSONObject object = arraylist.getJSONObject(k);
						// The id goes through int and back to a string, so "007" is stored as "7".
						int xian_id = Integer.parseInt(object.getString("id"));
						repair.setId(xian_id + "");
						repair.setUsercode(object.getString("usercode"));
						repair.setOrdercode(object.getString("ordercode"));
						repair.setStaffid(object.getString("staffid"));
						repair.setCarbrand("");
						repair.setBrandurl(object.getString("brandurl"));
						repair.setCarbrandtype(object.getString("brandname"));
						repair.setCarbrandclass("");
						repair.setCarstyle(object.getString("stylename"));
						repair.setCaryear("");
						repair.setCarkilometers("");
						repair.setText(object.getString("ordervalue"));
						jaDate();
						repair.setUserdate(object.getString("orderdate"));
						// 加入照片
						ArrayList<String> imageslist = new ArrayList<String>();
						String images = object.getString("images");
						// An empty images string means no photos; otherwise it is a JSON array of
						// objects, each holding an image field.
						if(images != null && !"".equals(images)){
							JSONArray jsonarrayimage = new JSONArray(images);
							for (int b = 0; b < jsonarrayimage.length(); b++) {
								JSONObject imageurl_dess = jsonarrayimage
										.getJSONObject(b);
								imageslist.add(imageurl_dess.getString("image"));
							}
						}
						repair.setImages(imageslist);
						
						ArrayList<String> yuyinlist = new ArrayList<String>();
						String sounds = object.getString("sounds");
						// Sounds follow the same layout as images: an empty string means none,
						// else an array of objects with a sound field.
						if(sounds != null && !"".equals(sounds)){
							JSONArray jsonarraysound = new JSONArray(sounds);
							for(int b = 0; b < jsonarraysound.length(); b++)
								yuyinlist.add(jsonarraysound.getJSONObject(b).getString("sound"));
						}
						repair.setSounds(yuyinlist);
						repair.setLatitude(Double.parseDouble(object.getString("carlatitude")));
						repair.setLongitude(Double.parseDouble(object.getString("carlongitude")));
						repair.setUserttele("");
						int ordertype = Integer.parseInt(object
								.getString("ordertype"));
						repair.setOrder_type(ordertype);
						repair.setElonging_type(Integer.parseInt(object.getString("orderclass")));
						repair.setDriving_mill(0);
						repair.setUsername(object.getString("staffname"));
						repair.setUsertele(object.getString("stafftele"));
						repair.setCarnum(object.getString("carnum"));
						repairlist.add(repair);
					}
					mPullListView.setHasMoreData(hasMoreData);
					// The label is refreshed only when a reply arrived.
					setLastUpdateTime();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "GetDataTask--" + e.toString());
			} finally {
				// The list view reads repairlist directly, so it must be notified after rows
				// are added or the list was emptied, whatever the reply.
				ra.notifyDataSetChanged();
				// Both completion calls are made because the same task serves pull-down and
				// pull-up.
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 设置最后刷新的时间
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of 0 yields an empty label; the caller here always passes the current time.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * 获取当前日期
	 * 
	 */
	private String[] jaDate() {
		// Builds year-month-day and hour:minute:second strings from the device clock without zero
		// padding. Time.month is 0-based, so month index 2 becomes "3"; the hour is written as
		// t.hour + 1.
		String[] datetime = { "", "" };
		try {
			Time t = new Time();
			t.setToNow(); // 取得系统时间。
			String year = t.year + "";
			String month = t.month + 1 + "";
			String day = t.monthDay + "";
			String nian_month_ri = year + "-" + month + "-" + day;
			String shi = t.hour + 1 + "";
			String fen = t.minute + "";
			String miao = t.second + "";
			String ssf_string = shi + ":" + fen + ":" + miao;
			datetime[0] = nian_month_ri;
			datetime[1] = ssf_string;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datetime;
	}

}
