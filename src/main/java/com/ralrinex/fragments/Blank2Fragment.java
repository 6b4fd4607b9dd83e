/*
 * Shows a pull-to-refresh list of repair orders in one of two tabs, filled by a server request run
 * in an AsyncTask. lopde_type picks the tab: 0 sends method 8 with the current coordinates, 1
 * sends method 9 with the staff code. A Baidu location client updates the shared coordinates every
 * 60 seconds and passes them to the adapter. While no order has been accepted, each fix also
 * starts a refresh. Pull-down resets page and end_id and clears the list before fetching; pull-up
 * advances page and keeps end_id, which the reply parser uses as a descending-id cursor to skip
 * repeats.
 */
package com.ralrinex.fragments;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.ralrinex.adapter.RepairAdapter;
import com.ralrinex.bean.Images;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.MyHandelsApplication;
import com.ralrinex.repairfactory.R;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Blank2Fragment extends Fragment {
	public static String Key = "Blank2Fragment";
	private View view;
	private Activity activity;
	private Gson gson = new Gson();
	private PullToRefreshListView ptrv_f2_wdddop;
	private ListView mListView;
	private RepairAdapter ra;
	private LoginJudge loginjudge;
	/**
	 * Backing list handed to every RepairAdapter this class creates, so clearing it here empties
	 * whatever the adapter shows; only initCreate replaces the object.
	 */
	public List<Repair> repairlist_bf2;
	/**
	 * Keyed by ordercode, so two orders with the same code keep both list entries but only the
	 * later one here.
	 */
	public HashMap<String, Repair> repairhash_bf2;
	private SimpleDateFormat mDateFormat= new SimpleDateFormat("MM-dd HH:mm");
	private LinearLayout ll_f2_stitle,ll_fs_wddd,ll_f2_ls,ll_f2xv_wddd;
	private TextView tv_f2_wddd,tv_f2_ls;
	private int screenWidth,screenHeight;
	/**
	 * 0 selects the first tab and request type 8, 1 selects the second tab and request type 9.
	 */
	private int lopde_type = 0;
	private boolean mIsStart = true;
	private static final int mLoadDataCount = 10;
	private int mCurIndex = 0;
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor="gcj02";
	/**
	 * Stays -1 until the first location fix, so a request sent earlier carries "-1.0" for both
	 * coordinates.
	 */
	public double f1_latitude = -1;
	public double f1_longitude = -1;
	private int count_k = 0;
	/**
	 * One-based page counter: pull-up increments it, pull-down and defaultViewtype put it back to
	 * 1.
	 */
	private int page = 1;
	/**
	 * -1 means no order accepted since the last pull-down; otherwise it is the smallest id
	 * accepted so far, used as the paging cursor and to decide whether a location fix should start
	 * a refresh.
	 */
	private int end_id= -1;
	/**
	 * Has no other effect and always returns true.
	 */
	public Boolean initFragment() {
		Boolean gos = true;
		return gos;
	}

	//Fragment重写的方法
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_blank2, container, false);
		initCreate();
		// Publishes this instance on the application singleton; each new view overwrites the field
		// with the current fragment.
		MyHandelsApplication.getInstance().b2fragment = this;
		return view;
	}

	@Override
	public void onDestroyView() {
		// The client started with this view stops with it; the next view starts a new one.
		mLocationClient.stop();
		super.onDestroyView();
	}

	private void initCreate() {
		// Any exception stops the remaining setup at that point and is only logged, so later views
		// or listeners may stay unset.
		try {
			activity = getActivity();
			loginjudge = new LoginJudge(getActivity());
			repairlist_bf2 = new ArrayList<Repair>();
			repairhash_bf2 = new HashMap<String, Repair>();
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			//定位启用
			InitLocation();
			mLocationClient.start();
			ll_f2_stitle = (LinearLayout) view.findViewById(R.id.ll_f2_stitle);
			ll_fs_wddd = (LinearLayout) view.findViewById(R.id.ll_fs_wddd);
			ll_f2_ls = (LinearLayout) view.findViewById(R.id.ll_f2_ls);
			tv_f2_wddd = (TextView) view.findViewById(R.id.tv_f2_wddd);
			tv_f2_ls = (TextView) view.findViewById(R.id.tv_f2_ls);
			ll_f2xv_wddd = (LinearLayout) view.findViewById(R.id.ll_f2xv_wddd);
			ptrv_f2_wdddop = (PullToRefreshListView) view.findViewById(R.id.ptrv_f2_wdddop);
			//顶部布局监听
			ll_fs_wddd.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("ResourceAsColor") 
				@Override
				public void onClick(View view) {
					ll_fs_wddd.setBackgroundResource(R.drawable.regist_top_yuanjiao_hui);
					tv_f2_wddd.setTextColor(activity.getResources().getColor(R.color.cunhei));
					ll_f2_ls.setBackgroundResource(R.drawable.adapte_bottom_hui);
					tv_f2_ls.setTextColor(activity.getResources().getColor(R.color.hui1));
					// Switching tabs changes the request type for the refresh started below and
					// empties the shared list first.
					lopde_type = 0;
					count_k = 0;
					if(mListView != null){
						mListView.setAdapter(null);
					}
					clearList();
					// A new adapter is built because the tab mode is fixed at construction; it
					// still wraps the same repairlist_bf2.
					ra = new RepairAdapter(view.getContext(), activity, screenWidth, repairlist_bf2, 0, loginjudge);
					mListView.setAdapter(ra);
					ptrv_f2_wdddop.doPullRefreshing(true, 400);
				}
			});
			ll_f2_ls.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("ResourceAsColor") 
				@Override
				public void onClick(View view) {
					ll_fs_wddd.setBackgroundResource(R.drawable.adapte_bottom_hui);
					tv_f2_wddd.setTextColor(activity.getResources().getColor(R.color.hui1));
					ll_f2_ls.setBackgroundResource(R.drawable.regist_top_yuanjiao_hui);
					tv_f2_ls.setTextColor(activity.getResources().getColor(R.color.cunhei));
					lopde_type = 1;
					count_k = 0;
					if(mListView != null){
						mListView.setAdapter(null);
					}
					clearList();
					ra = new RepairAdapter(view.getContext(), activity, screenWidth, repairlist_bf2, 1, loginjudge);
					mListView.setAdapter(ra);
					ptrv_f2_wdddop.doPullRefreshing(true, 400);
				}
			});
			//上拉下拉布局初始化
			ptrv_f2_wdddop.setPullLoadEnabled(false);
			// More data loads by scrolling to the end instead of pulling up, which reaches
			// onPullUpToRefresh.
			ptrv_f2_wdddop.setScrollLoadEnabled(true);
			mListView = ptrv_f2_wdddop.getRefreshableView();
			ra = new RepairAdapter(view.getContext(), activity, screenWidth, repairlist_bf2, 0, loginjudge);
			mListView.setAdapter(ra);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long id) {
				}
			});
			
			//加载事件监听
			ptrv_f2_wdddop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					mIsStart = true;
					// Resetting the cursor together with clearing the list lets the parser accept
					// the newest ids again.
					end_id= -1;
					page = 1;
					repairlist_bf2.clear();
					ra.notifyDataSetChanged();
					if(lopde_type == 1){
						new ObtainDataTask(view.getContext(),9).execute();
					}else{
						new ObtainDataTask(view.getContext(),8).execute();
					}
				}
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					mIsStart = false;
					// end_id is left as is so the next reply continues below the last accepted id.
					page++;
					if(lopde_type == 1){
						new ObtainDataTask(view.getContext(),9).execute();
					}else{
						new ObtainDataTask(view.getContext(),8).execute();
					}
				}
			});
			setLastUpdateTime();
			// Marks that nothing is loaded yet, so the first location fix will start a refresh.
			end_id= -1;
		} catch (Exception e) {
			e.printStackTrace();
			 Log.i("yjtc", "---error---Blank2Fragment:"+e.toString());
		}
	}

	/**
	 * Only acts on the first tab; on the second tab it does nothing, not even ending a running
	 * refresh.
	 */
	public void listRefresh(){
		if(lopde_type == 0){
			ra.notifyDataSetChanged();
			ptrv_f2_wdddop.onPullDownRefreshComplete();
			ptrv_f2_wdddop.onPullUpRefreshComplete();
			ptrv_f2_wdddop.setHasMoreData(true);
			//数据加载完更新 显示加载的时间
			setLastUpdateTime();
		}
	}
	
	/**
	 * Any type other than 0 is handled as tab 1.
	 */
	public void defaultViewtype(int type){
		page = 1;
		
		if(type==0){
			lopde_type = 0;
			count_k = 0;
			if(mListView != null){
				mListView.setAdapter(null);
			}
			clearList();
			ra = new RepairAdapter(view.getContext(), activity, screenWidth, repairlist_bf2, 0, loginjudge);
			mListView.setAdapter(ra);
			ptrv_f2_wdddop.doPullRefreshing(true, 400);
		}else{
			lopde_type = 1;
			count_k = 0;
			if(mListView != null){
				mListView.setAdapter(null);
			}
			clearList();
			ra = new RepairAdapter(view.getContext(), activity, screenWidth, repairlist_bf2, 1, loginjudge);
			mListView.setAdapter(ra);
			ptrv_f2_wdddop.doPullRefreshing(true, 400);
		}
	}
	
	//清理列表数据
	private void clearList(){
		// The null checks cover calls made before initCreate has built the collections.
		if(repairlist_bf2 != null) repairlist_bf2.clear();
		if(repairhash_bf2 != null) repairhash_bf2.clear();
	}
	
	// 获取当前系统时间
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ptrv_f2_wdddop.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label; any other value is formatted as month-day hour:minute.
		if (0 == time) {return "";}
		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * android.text.format.Time counts months from 0, hence the +1 for the date part; on an
	 * exception both strings stay empty.
	 */
	private String[] jaDate(){
		String[] datetime = new String[]{"",""};
		try {
			Time t=new Time();
			t.setToNow(); // 取得系统时间。
			datetime[0] = t.year+"-"+(t.month+1)+"-"+t.monthDay;
			datetime[1] = (t.hour+1)+":"+t.minute+":"+t.second;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datetime; 
	}
	
	//定位初始化
	private void InitLocation(){
	    mLocationClient = new LocationClient(activity);
	    LocationClientOption option = new LocationClientOption();
	    option.setLocationMode(tempMode);//设置定位模式
	    option.setCoorType(tempcoor);//设置坐标类型gcj02
	    // 60000 ms, so the listener receives a new fix about once a minute while the client runs.
	    int span=60000;
	    option.setScanSpan(span);//设置发起定位请求的间隔时间为60000ms
	    option.setIsNeedAddress(false);//返回的定位结果不包含地址信息
	    mLocationClient.setLocOption(option);
	    mLocationClient.registerLocationListener( new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null){
					f1_latitude  = location.getLatitude(); //获取纬度信息
			        f1_longitude = location.getLongitude();//获取经度信息
			        Log.i("yjtc","latitude:"+f1_latitude+"--longitude:"+f1_longitude);
			        // Only while no order has been accepted does a fix trigger a refresh, so the
			        // first fix loads the list with real coordinates and later fixes just update
			        // distances.
			        if(end_id < 0){
			        	Log.i("yjtc","--------ptrv_f2_wddd:");
			        	ptrv_f2_wdddop.doPullRefreshing(true, 400);
			        }
			        // Each fix is pushed to the current adapter and the list is redrawn.
			        ra.setLaLo(f1_latitude, f1_longitude);
			        ra.notifyDataSetChanged();
				}
			}
			public void onReceivePoi(BDLocation location) {}
		});
	}
	
	//AsyncTask执行线程
	private class ObtainDataTask extends AsyncTask<Void, Void, String[]> {
		/**
		 * Not changed anywhere in this class, so setHasMoreData always receives true.
		 */
		boolean hasMoreData = true;
		private Context context;
		private int type ;
		private HttpPostNet httppost;
		private String return_value;
		private Images images;
		/**
		 * Both request types post to the same address; only the parameters differ.
		 */
		private String neturl = NetUrl.FrontURL+NetUrl.masineURL+NetUrl.repairInfoURL;
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		public ObtainDataTask(Context context,int type) {
			super();
			this.context = context;
			this.type = type;
		}
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				httppost = new HttpPostNet(context);
				if(context != null){
					if(type == 8){
						paraments_names.add("method");
						Log.i("yjtc","==listRefresh==doInBackground==loginjudge.getFactoryName():"+loginjudge.getFactoryTele());
						// For that fixed factory phone value the request uses method 19 and the
						// page counter; for any other it sends method 8 and the end_id cursor.
						if(loginjudge.getFactoryTele().equals("13000000000")){
							paraments_values.add("19");
						}else{
							paraments_values.add(type+"");
						}
						Log.i("yjtc","==listRefresh==latitude:"+f1_latitude+"==longitude:"+f1_longitude+"==page:"+page);
						paraments_names.add("latitude");
						paraments_values.add(f1_latitude+"");
						paraments_names.add("longitude");
						paraments_values.add(f1_longitude+"");
						paraments_names.add("page");
						if(loginjudge.getFactoryTele().equals("13000000000")){
							paraments_values.add(page+"");
						}else{
							paraments_values.add(end_id+"");
						}
					}else if(type==9){
						// The second tab pages by the plain counter and identifies the user by
						// staff code instead of location.
						paraments_names.add("method");
						paraments_values.add(type+"");
						paraments_names.add("staffid");
						paraments_values.add(loginjudge.userCode());
						paraments_names.add("page");
						paraments_values.add(page+"");
					}
				}
				Log.i("yjtc","==ObtainDataTask====doInBackground==staffid:"+loginjudge.userCode());
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			// Any parse failure, such as a non-numeric id or coordinate, abandons the rest of the
			// batch; the catch still ends the refresh.
			try {
				Log.i("yjtc","==ObtainDataTask====onPostExecute====return_value:"+return_value);
				//往列表添加数据
				if(return_value != null && !"".equals(return_value) ){
					JSONObject jsonobject = new JSONObject(return_value);
					// The reply must be a JSON object whose "infolist" field holds a JSON array
					// string; otherwise the catch below ends the refresh with nothing added.
					String infolist = jsonobject.getString("infolist");
					JSONArray arraylist = new JSONArray(infolist);
				    //往列表添加数据
				    for(int k=0; k<arraylist.length();k++ ){
				    	JSONObject object = arraylist.getJSONObject(k);
				    	// Entries are expected in descending id order: with end_id -1 and ids 50,
				    	// 49, 48 all are accepted and end_id becomes 48; a next page of 48, 47
				    	// skips 48 and accepts 47.
				    	int xian_id = Integer.parseInt(object.getString("id"));
				    	// Skips any id not below the current cursor, which drops repeats between
				    	// pages.
				    	if(end_id >= 0 && end_id <= xian_id){
				    	}else{
				    		end_id = xian_id;
				    		Repair repair=new Repair();
				    		repair.setId(xian_id+"");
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
				    		ArrayList<String> imageslist = new ArrayList<String>();
							String images = object.getString("images");
							// An empty "images" string leaves the list empty instead of failing
							// the JSON parse.
							if(images != null && !"".equals(images)){
								JSONArray jsonarrayimage=new JSONArray(images);
								for(int b =0; b <jsonarrayimage.length(); b++ ){
									JSONObject imageurl_dess = jsonarrayimage.getJSONObject(b);
									imageslist.add(imageurl_dess.getString("image"));
								}
							}
							repair.setImages(imageslist);
							
							ArrayList<String> yuyinlist = new ArrayList<String>();
							String sounds = object.getString("sounds");
							// Same empty-string guard as for images; each element's "sound" field
							// is collected.
							if(sounds != null && !"".equals(sounds)){
								JSONArray jsonarraysound = new JSONArray(sounds);
								for(int b = 0; b < jsonarraysound.length(); b++)
									yuyinlist.add(jsonarraysound.getJSONObject(b).getString("sound"));
							}
							repair.setSounds(yuyinlist);
							
							// The coordinates arrive as strings and must parse as doubles, or the
							// rest of the batch is lost.
							repair.setLatitude(Double.parseDouble(object.getString("carlatitude")));// 纬度
							repair.setLongitude(Double.parseDouble(object.getString("carlongitude")));// 经度
							repair.setUserttele(object.getString("usertele"));
							int ordertype = Integer.parseInt(object.getString("ordertype"));
							repair.setOrder_type(ordertype);
							int yh_orderclass = Integer.parseInt(object.getString("orderclass"));
							// orderclass is stored as the initial type and may be replaced with 28
							// below.
							repair.setElonging_type(yh_orderclass);
							repair.setDriving_mill(0);
							repair.setCarnum(object.getString("carnum"));
							
							// Only the first tab's replies carry "factoryids"; if any entry equals
							// this user's factory, the order is marked with type 28.
							if(type==8){
								JSONArray json_factoryids = object.getJSONArray("factoryids");
								if(json_factoryids != null && json_factoryids.length() > 0){
									for(int g =0; g <json_factoryids.length(); g++ ){
										JSONObject factoryjson =  json_factoryids.getJSONObject(g);
										String yixuan_factoryid = factoryjson.getString("factoryid");
										if(!"".equals(yixuan_factoryid) && yixuan_factoryid.equals(loginjudge.getFactory())){
											repair.setElonging_type(28);//添加已选类型
											Log.i("yjtc","==UserCarAsy========yixuan_factoryid:"+yixuan_factoryid);
										}
									}
								}
							}
							
							// Orders of class 16 are not listed, yet end_id has already moved past
							// their id, so they are not fetched again.
							if(yh_orderclass != 16){
								repairlist_bf2.add(repair);
								repairhash_bf2.put(repair.getOrdercode(), repair);
							}
				    	}
				    }
				    Log.i("yjtc","==UserCarAsy====repairlist:"+repairlist_bf2.size());
		    	}
				ra.setLaLo(f1_latitude, f1_longitude);// a list switch made a new adapter without the position
				ptrv_f2_wdddop.setHasMoreData(hasMoreData);
				//数据加载完更新 显示加载的时间
				setLastUpdateTime();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "GetDataTask--"+e.toString());
			} finally {
				// A failed reply also redraws the list and ends the refresh.
				ra.notifyDataSetChanged();
				ptrv_f2_wdddop.onPullDownRefreshComplete();
				ptrv_f2_wdddop.onPullUpRefreshComplete();
			}
			super.onPostExecute(result);
		}
	}
	
}
