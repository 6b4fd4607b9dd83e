/*
 * Shows two pull-to-refresh lists of questions, only one visible at a time: type 0 is searched by
 * the keyword in the search box, and type 1 is fetched by the user code from lj. onCreateView
 * inflates the layout, and initCreate sizes the views from the screen size, builds both lists
 * through page1 and page2, then calls pageZH(type) to show the chosen list and start its refresh.
 * Each pull-down, scroll-to-bottom or search starts a WentiDataTask. The task posts the page and
 * either the keyword or the user code in the background, then on the UI thread appends the parsed
 * "problemlist" rows to the list for its type and ends that list's refresh. The page counter is
 * one field shared by both lists, while mIsStart1 and mIsStart2 hold each list's more-data flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrinex.adapter.ZhidaoAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.ZhidaoWenti;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PublicFunc;
import com.ralrinex.repairfactory.R;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Blank7Fragment extends Fragment {
	/**
	 * In this file Key is read only by the log line in onCreateView.
	 */
	public static String Key = "Blank7Fragment";
	private View view;
	private Activity activity;
	private int screenWidth,screenHeight;
	private LoginJudge lj;
	private EditText b_search_edit;
	private ImageView b_search_btn;
	private LinearLayout ll_search_ll,search_layout,ll_f7_wenti,ll_f7_yida;
	private PullToRefreshListView ptrv_fragment7_tiwen,ptrv_fragment7_yihuida;
	private ListView lv_tiwen,lv_yida;
	private ZhidaoAdapter zda_tiwen;
	private List<ZhidaoWenti> rzwlist_tiwen;
	private ZhidaoAdapter zda_yida;
	private List<ZhidaoWenti> rzwlist_yida;
	/**
	 * Formats the last-updated label, e.g. the fourth of March at 14:05 becomes "03-04 14:05".
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Shared by both lists: a pull-down, a search or a new tab resets it to 1, and a pull-up
	 * raises it before the task reads it.
	 */
	private int page = 1;
	/**
	 * More-data flag for the question list, given to setHasMoreData after each fetch; it is set
	 * false by an empty reply and true again by a pull-down, a search or pageZH(0).
	 */
	private boolean mIsStart1 = true;
	/**
	 * The same flag for the type 1 list, reset by its pull-down or by pageZH(1).
	 */
	private boolean mIsStart2 = true;
	/**
	 * 0 selects the searchable list and 1 the user-code list; set by pageZH and read by each task
	 * when the task is created.
	 */
	public int type = 0;
	/**
	 * Returns true in every case.
	 */
	public Boolean initFragment () {
		Boolean gos = true;
		return gos;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// lj is created after the inflate and before initCreate because page1 and page2 hand it to
		// both adapters.
		view = inflater.inflate(R.layout.fragment_blank7, container, false);
		activity = getActivity();
		Log.i("yjtc", "=="+Key+"====");
		lj = new LoginJudge(this.getActivity());
		initCreate();
		return view;
	}
	/** 初始化 **/
	private void initCreate() {
		// Any exception here, such as a null view from findViewById, ends setup at that step, and
		// the rest of the views stay unwired.
		try {
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
			// Search bar is a fourteenth of the screen height, e.g. 1920 / 14 = 137 px.
			search_layout.getLayoutParams().height = screenHeight/14;
			ll_f7_wenti = (LinearLayout) view.findViewById(R.id.ll_f7_wenti);
			ll_f7_yida = (LinearLayout) view.findViewById(R.id.ll_f7_yida);
			ll_search_ll = (LinearLayout) view.findViewById(R.id.ll_search_ll);
			b_search_edit = (EditText) view.findViewById(R.id.b_search_edit);
			b_search_edit.setOnFocusChangeListener(PublicFunc.onFocusAutoClearHintListener);
			

			ptrv_fragment7_tiwen = (PullToRefreshListView) view.findViewById(R.id.ptrv_fragment7_tiwen);
			// Integer division truncates before the multiply, e.g. with a height of 1920: 1920/13
			// = 147, times 3 is 441, 1920/20 = 96, leaving 1920 - 441 - 96 = 1383 px.
			ptrv_fragment7_tiwen.getLayoutParams().height = screenHeight-(screenHeight/13*3)-(screenHeight/20);
			
			ptrv_fragment7_yihuida = (PullToRefreshListView) view.findViewById(R.id.ptrv_fragment7_yihuida);
			// Takes one band fewer than the question list, e.g. 1920 - 294 - 96 = 1530 px, for the
			// tab that hides the search bar.
			ptrv_fragment7_yihuida.getLayoutParams().height = screenHeight-(screenHeight/13*2)-(screenHeight/20);
			
			b_search_btn = (ImageView) view.findViewById(R.id.b_search_btn);
			// Square icon a eighteenth of the width, e.g. 1080 / 18 = 60 px each side.
			b_search_btn.getLayoutParams().width = screenWidth/18;
			b_search_btn.getLayoutParams().height = screenWidth/18;
			
			// Both lists must exist before pageZH, which calls removeAll on the chosen one; pageZH
			// then builds that list again.
			page1();
			page2();
			pageZH(type);
			
			// The whole search row takes the click; blank text does nothing, and other text
			// restarts the question list from page 1 with the current keyword.
			ll_search_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String nr = b_search_edit.getText().toString();
					Log.i("yjtc", "Blank7Fragment======b_search_btn:"+nr);
					if(!"".equals(nr)) {
						mIsStart1 = true;
						page = 1;
						rzwlist_tiwen.clear();
						zda_tiwen.notifyDataSetChanged();
						// This view is the click parameter, not the field; only its context is
						// used.
						WentiDataTask task = new WentiDataTask(view.getContext());
						task.execute();
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates a fresh empty list and adapter for the question list and binds them, so each call
	 * drops the old rows and adapter.
	 */
	private void page1 () {
		rzwlist_tiwen = new ArrayList<ZhidaoWenti>();
		zda_tiwen = new ZhidaoAdapter(view.getContext(), rzwlist_tiwen,screenWidth,type,lj);
		
		ptrv_fragment7_tiwen.setPullLoadEnabled(false);
		// With pull-load off and scroll-load on, reaching the bottom of the list calls
		// onPullUpToRefresh.
		ptrv_fragment7_tiwen.setScrollLoadEnabled(true);
		lv_tiwen = ptrv_fragment7_tiwen.getRefreshableView();
		lv_tiwen.setAdapter(zda_tiwen);
		lv_tiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i,
					long l) {
			}
		});
		
		ptrv_fragment7_tiwen.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mIsStart1 = true;
				page=1;
				rzwlist_tiwen.clear();
				zda_tiwen.notifyDataSetChanged();
				WentiDataTask task = new WentiDataTask(view.getContext());
				task.execute();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Raised before the task starts, so after page 1 has loaded, scrolling to the
				// bottom asks for page 2.
				page++;
				WentiDataTask task = new WentiDataTask(view.getContext());
				task.execute();
			}
		});
		// Labels whichever list the current type selects, which need not be this one.
		setLastUpdateTime();
	}
	/**
	 * Mirrors page1 for the type 1 list and its flag mIsStart2.
	 */
	private void page2 () {
		rzwlist_yida = new ArrayList<ZhidaoWenti>();
		zda_yida = new ZhidaoAdapter(view.getContext(), rzwlist_yida,screenWidth,type,lj);
		
		ptrv_fragment7_yihuida.setPullLoadEnabled(false);
		ptrv_fragment7_yihuida.setScrollLoadEnabled(true);
		lv_yida = ptrv_fragment7_yihuida.getRefreshableView();
		lv_yida.setAdapter(zda_yida);
		lv_yida.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i,
					long l) {
			}
		});		
		ptrv_fragment7_yihuida.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mIsStart2 = true;
				page=1;
				rzwlist_yida.clear();
				zda_yida.notifyDataSetChanged();
				WentiDataTask task = new WentiDataTask(view.getContext());
				task.execute();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				WentiDataTask task = new WentiDataTask(view.getContext());
				task.execute();
			}
		});
		setLastUpdateTime();
	}
	/**
	 * Runs one fetch: the post in doInBackground fills return_value, and onPostExecute parses it
	 * on the UI thread, so the rows are added only there.
	 */
	private class WentiDataTask extends AsyncTask<String, Integer, Boolean> {
		// The tab this task loads for, kept so a tab switch in flight cannot redirect its rows.
		private final int type = Blank7Fragment.this.type;
		private HttpPostNet httppost;
		private String return_value;
		/**
		 * Parallel lists: the name at index i is posted with the value at index i.
		 */
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private Context context;

		public WentiDataTask(Context context) {
			this.context = context;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				httppost = new HttpPostNet(context);
				// For a type other than 0 or 1 nothing is posted, return_value stays null, and
				// onPostExecute then fails to parse.
				if(type==0) {
					String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemFactoryInfo;
					paraments_names.add("page");
					paraments_values.add(page+"");
					paraments_names.add("gjz");
					paraments_values.add(b_search_edit.getText().toString());
					paraments_names.add("method");
					paraments_values.add("ProblemtebleList");
					return_value = httppost.http_post(neturl, paraments_names, paraments_values);
					Log.i("yjtc", "WentiDataTask==page:"+page+"==gjz:"+b_search_edit.getText().toString());
				} else if(type==1) {
					String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemFactoryInfo;
					paraments_names.add("page");
					paraments_values.add(page+"");
					paraments_names.add("usercode");
					paraments_values.add(lj.userCode());
					paraments_names.add("method");
					paraments_values.add("ProblemtebleList1");
					return_value = httppost.http_post(neturl, paraments_names, paraments_values);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always null; onPostExecute reads return_value instead.
			return null;
		}
		/** 后台任务执行完后调用 **/
		@Override
		protected void onPostExecute(Boolean result) {
			// A null or non-JSON response throws here and lands in the catch below before any list
			// changes; the finally still ends the refresh.
			try {
				Log.i("yjtc", "WentiDataTask==type:"+type+"==return_value:"+return_value);
				JSONObject jsonobject = new JSONObject(return_value);
				// An empty problemlist adds no rows and clears the shown list's more-data flag; the
				// refresh indicators below still complete.
				boolean empty = jsonobject==null || "".equals(jsonobject) || jsonobject.getString("problemlist")==null || "".equals(jsonobject.getString("problemlist")) || "[]".equals(jsonobject.getString("problemlist"));
				if(empty) {
					if(type==0) mIsStart1 = false; else mIsStart2 = false;
				}
				// A problemlist that is present but not an array throws here, so no rows are
				// added.
				JSONArray jsonarr = empty ? new JSONArray() : jsonobject.getJSONArray("problemlist");
				// Each field is read with getString, so a key missing from item k throws and stops
				// the loop; items before k stay added.
				for(int k=0;k<jsonarr.length();k++){
					ZhidaoWenti zdwt = new ZhidaoWenti();
					JSONObject jsonwenti = jsonarr.getJSONObject(k);
					zdwt.setProblemcode(jsonwenti.getString("id"));
					zdwt.setProblemtext(jsonwenti.getString("problemtext"));
					zdwt.setProblemdate(jsonwenti.getString("date"));
					zdwt.setBrandurl(jsonwenti.getString("brandurl"));
					zdwt.setBrandname(jsonwenti.getString("brandname"));
					zdwt.setTypename(jsonwenti.getString("typename"));
					zdwt.setStylename(jsonwenti.getString("stylname"));
					zdwt.setUsername(jsonwenti.getString("usertele"));
					// Blank count becomes 0; text such as "5" becomes 5, and text that is not a
					// number throws, dropping this row and the ones after it.
					int count = 0;
					if(jsonwenti.getString("count")!=null && !"".equals(jsonwenti.getString("count"))) {
						count = Integer.parseInt(jsonwenti.getString("count"));
					}
					zdwt.setCount(count);
					// Only type 0 rows get isok set to -1; type 1 rows leave it unset.
					if(type==0){
						zdwt.setIsok(-1);
					}
					// Chosen by the task's own type, not the fragment's current one.
					if(type==0) {
						rzwlist_tiwen.add(zdwt);
					} else {
						rzwlist_yida.add(zdwt);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "WentiDataTask--error:"+e.toString());
			} finally {
				// A failed reply also redraws the list and ends its refresh.
				if (type==0) {
					zda_tiwen.notifyDataSetChanged();
					ptrv_fragment7_tiwen.onPullDownRefreshComplete();
					ptrv_fragment7_tiwen.onPullUpRefreshComplete();
					// False after an empty page, which stops further scroll loads until a
					// pull-down, a search or a tab switch resets the flag.
					ptrv_fragment7_tiwen.setHasMoreData(mIsStart1);
				} else if(type==1) {
					zda_yida.notifyDataSetChanged();
					ptrv_fragment7_yihuida.onPullDownRefreshComplete();
					ptrv_fragment7_yihuida.onPullUpRefreshComplete();
					ptrv_fragment7_yihuida.setHasMoreData(mIsStart2);
				}
				// Labels the list picked by the fragment's current type.
				setLastUpdateTime();
			}

		}
	}
	/**
	 * Splits a JSON array text into strings, e.g. ["a.jpg","b.jpg"] gives two entries; null, empty
	 * or malformed text gives an empty list.
	 */
	private List<String> fjImages(String values) {
		List<String> list_images = new ArrayList<String>();
		try {
			if(values!=null && !"".equals(values)) {
				JSONArray jsonarray = new JSONArray(values);
				for(int k=0; k<jsonarray.length(); k++) {
					list_images.add(jsonarray.getString(k));
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_images;
	}
	/**
	 * Works like fjImages, item for item.
	 */
	private List<String> fjVoice(String values) {
		List<String> list_voice = new ArrayList<String>();
		try {
			if(values!=null && !"".equals(values)) {
				JSONArray jsonarray = new JSONArray(values);
				for(int k=0; k<jsonarray.length(); k++) {
					list_voice.add(jsonarray.getString(k));
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_voice;
	}
	/**
	 * Stamps the current time on the list that type selects: the question list for 0 and the other
	 * list for anything else.
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		if (type==0) {
			ptrv_fragment7_tiwen.setLastUpdatedLabel(text);
		} else {
			ptrv_fragment7_yihuida.setLastUpdatedLabel(text);
		}
	}
	/**
	 * A time of 0 gives an empty label instead of a date.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * Switches tabs. It shows one list, hides the other, and hides the search bar for type 1. It
	 * then rebuilds the chosen list through page1 or page2 and starts a refresh, whose pull-down
	 * runs the fetch task.
	 */
	public void pageZH(int type) {
		// Set first, so setLastUpdateTime and the tasks started by the refresh see the new tab.
		this.type = type;
		Log.i("yjtc", "---fragment_load7---pageZH:"+type);
		if(this.type==0) {
			ll_f7_wenti.setVisibility(View.VISIBLE);
			ll_f7_yida.setVisibility(View.GONE);
			// Empties the old list object, which the old adapter still shows; page1 then puts a
			// new empty list and adapter in their place.
			rzwlist_tiwen.removeAll(rzwlist_tiwen);
			
			search_layout.setVisibility(View.VISIBLE);
			ll_f7_wenti.setVisibility(View.VISIBLE);
			ll_f7_yida.setVisibility(View.GONE);
			// Clears an earlier no-more-data state before the new fetch.
			mIsStart1 = true;
			page1();
			ptrv_fragment7_tiwen.doPullRefreshing(true, 200);
		} else {
			ll_f7_wenti.setVisibility(View.GONE);
			ll_f7_yida.setVisibility(View.VISIBLE);
			rzwlist_yida.removeAll(rzwlist_yida);
			
			search_layout.setVisibility(View.GONE);
			ll_f7_wenti.setVisibility(View.GONE);
			ll_f7_yida.setVisibility(View.VISIBLE);
			mIsStart2 = true;
			page2();
			ptrv_fragment7_yihuida.doPullRefreshing(true, 200);
		}
	}
	
}
