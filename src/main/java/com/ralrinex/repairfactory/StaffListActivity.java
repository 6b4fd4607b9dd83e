/*
 * Lists a factory's staff in a SwipeListView fed by StaffAdapter. init() creates the list, hands
 * it to the adapter and starts a RepairStaffTask. The task posts the factory id to the staff
 * endpoint in the background, then on the main thread refills that same list from the JSON reply
 * and notifies the adapter. The right header button opens RegisterFactoryActivity for a result,
 * and a return with that request code reloads the list through listSX(). screen() must run before
 * init() because init uses the views it looks up.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrinex.adapter.StaffAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.StaffBean;
import com.ralrinex.swipeview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *       1.接口数据  解析   
 *       2.SwipeListView 列表
 *       3.点击添加 ，回来刷新
 */
public class StaffListActivity extends Activity {

	private InitHandleClass ihc=new InitHandleClass();
	private LinearLayout lv_stafflist_title;
	private LinearLayout ll_stafflist_left;
	private LinearLayout ll_stafflist_center;
	private LinearLayout ll_stafflist_right;

	
	
	private int screenWidth,screenHeight;
	private LinearLayout ll_stafflist_list;
	private SwipeListView lv_stafflist_list;
	private List<StaffBean> liststaff;
	private StaffAdapter staffadapter;
	private String factoryid;
	private LoginJudge lj;
	/**
	 * Request code for the registration screen; onActivityResult compares against it to decide on
	 * a reload.
	 */
	private int RUTURNPAGESTAFF=141;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_staff_list);
		ihc.after(this);
		screen();
		init();
	}
	private void screen() {
		try{
			screenWidth=getWindowManager().getDefaultDisplay().getWidth();
			screenHeight=getWindowManager().getDefaultDisplay().getHeight();
			lv_stafflist_title=(LinearLayout) findViewById(R.id.lv_stafflist_title);
			// The header takes screenHeight/13 and the list the rest: on a 1920 px screen the
			// header is 147 px and the list 1920 - 147 = 1773 px.
			lv_stafflist_title.getLayoutParams().height=screenHeight/(16-3);
			ll_stafflist_left=(LinearLayout) findViewById(R.id.ll_stafflist_left);
			ll_stafflist_right=(LinearLayout) findViewById(R.id.ll_stafflist_right);
			ll_stafflist_list=(LinearLayout) findViewById(R.id.ll_stafflist_list);
			ll_stafflist_list.getLayoutParams().height=screenHeight-screenHeight/(16-3);
			lv_stafflist_list=(SwipeListView) findViewById(R.id.lv_stafflist_list);
			
		}catch(Exception e){
			
		}
	}
	private void init() {
		try{
			lj=new LoginJudge(this);
			liststaff=new ArrayList<StaffBean>();
			factoryid=lj.getFactory();
			// liststaff is passed to the adapter and later changed in place by RepairStaffTask,
			// followed by notifyDataSetChanged, rather than replaced with a new list.
			staffadapter=new StaffAdapter(this, liststaff,factoryid,screenWidth,lj,this);
			lv_stafflist_list.setAdapter(staffadapter);
			/**返回*/
			ll_stafflist_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			/**跳去注册页面*/
			ll_stafflist_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent();
					intent.setClass(StaffListActivity.this, RegisterFactoryActivity.class);
					startActivityForResult(intent,RUTURNPAGESTAFF);
				}
			});
			
			// An AsyncTask instance can run only once, so this call and listSX() each create a new
			// task.
			RepairStaffTask sft=new RepairStaffTask(this);
			sft.execute();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**列表刷新*/
	public void listSX() {
		// Each call starts a new request that clears and refills the list when it finishes.
		RepairStaffTask sft=new RepairStaffTask(this);
		sft.execute();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("yjtc","StaffListActivity--------onActivityResult--requestCode:"+requestCode+"---resultCode:"+resultCode);
		// The list is reloaded whatever resultCode is, including when the registration screen was
		// cancelled.
		if(requestCode==RUTURNPAGESTAFF){
			listSX();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Fetches all staff for factoryid: doInBackground stores the raw reply in return_value, and
	 * onPostExecute reads that field rather than the Boolean result, which is always null.
	 */
	private class RepairStaffTask extends AsyncTask<String, Integer, Boolean> {

		private HttpPostNet httppost;
		private List<String> paraments_names;
		private List<String> paraments_values;
		private String return_value;
		private Context context;

		public RepairStaffTask(Context context) {
			this.context = context;
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try{
				httppost = new HttpPostNet(context);
				String urls1 = NetUrl.FrontURL + NetUrl.masineURL+ NetUrl.URL_STAFF_USER;
				paraments_names = new ArrayList<String>(); // 参数名
				paraments_values = new ArrayList<String>(); // 参数值
				// Two form parameters are sent with their names exactly as written: factiryid
				// carrying the id read in init(), and method set to allstaff.
				paraments_names.add("factiryid");
				paraments_values.add(factoryid);
				paraments_names.add("method");
				paraments_values.add("allstaff");
				return_value= httppost.http_post(urls1,paraments_names, paraments_values);
			}catch(Exception e){
				// A failed request leaves return_value null, so onPostExecute ends with an empty
				// list.
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			try {
				Log.i("yjtc","==RepairFactoryDataTask====factoryid:"+factoryid+"==return_value:"+return_value);
				// Old entries are dropped on the main thread when the reply comes, so repeated
				// refreshes do not duplicate staff.
				if(liststaff.size()>0){
					liststaff.clear();
				}
				// A null or empty reply leaves the list empty. A reply without a "list" key
				// throws into the catch below.
				if(return_value!=null&&!"".equals(return_value)){
					JSONObject jsonjg=new JSONObject(return_value);
					JSONArray list=jsonjg.getJSONArray("list");
					if(list!=null&&list.length()>0){
						for(int k=0;k<list.length();k++){
							// Every entry must have all five keys. A missing key throws, which
							// skips the remaining entries.
							JSONObject jsonobj=list.getJSONObject(k);
							StaffBean staffbean=new StaffBean();
							staffbean.setId(jsonobj.getString("id"));
							staffbean.setName(jsonobj.getString("name"));
							staffbean.setTele(jsonobj.getString("tele"));
							staffbean.setImageurl(jsonobj.getString("imageurl"));
							staffbean.setUsercode(jsonobj.getString("usercode"));
							liststaff.add(staffbean);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc","RepairFactoryDataTask--------"+e.toString());
			} finally {
				// Runs after success or failure, so the adapter always reflects the cleared or
				// refilled list.
				staffadapter.notifyDataSetChanged();
			}
			
		}
	}
}
