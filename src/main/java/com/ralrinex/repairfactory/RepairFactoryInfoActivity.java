/*
 * Shows the details of the repair factory linked to the logged-in user. onCreate wraps
 * setContentView in ihc.before/after, sizes the layout in screen(), and then init() reads the
 * factory id from LoginJudge and starts RepairFactoryDataTask. In the background the task posts
 * factoryid and method=4 to the URL built from NetUrl and keeps the raw reply. On completion it
 * parses that reply as one JSON object into a FactoryInfo. It adds that entry to filist and sets a
 * new FactoryinfoAdapter that also receives lj.getRelationship(). lj is created in init() and read
 * again when the task completes.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrinex.adapter.FactoryinfoAdapter;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.FactoryInfo;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修理厂界面
 */
public class RepairFactoryInfoActivity extends Activity {
	private InitHandleClass ihc=new InitHandleClass();

	private LinearLayout ll_repairfactoryinfo_ygt;
	private LinearLayout lv_repairfactoryinfo_title;
	private LinearLayout ll_repairfactoryinfo_center;
	private LinearLayout ll_repairfactoryinfo_right;
	private LinearLayout ll_repairfactoryinfo_left;

	private ListView lv_repairfactoryinfo_list;
	/**
	 * Assigned in init() before the task starts, because onPostExecute reads it again for the
	 * relationship value.
	 */
	private LoginJudge lj;
	/**
	 * Each successful reply appends one factory entry to this list.
	 */
	private List<FactoryInfo> filist=new ArrayList<FactoryInfo>();
	private int screenWidth;
	private int screenHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_repair_factory_info);
		ihc.after(this);
		screen();
		init();
	}
	
	private void screen()
	{

		WindowManager wm=this.getWindowManager();
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();

		ll_repairfactoryinfo_ygt=(LinearLayout) this.findViewById(R.id.ll_repairfactoryinfo_ygt);
		// Content area and title split the height 12/13 to 1/13, as in the other screens (1920 px
		// gives 1773 and 147).
		ll_repairfactoryinfo_ygt.getLayoutParams().height=screenHeight-(screenHeight/13);
		lv_repairfactoryinfo_title=(LinearLayout) this.findViewById(R.id.lv_repairfactoryinfo_title);
		lv_repairfactoryinfo_title.getLayoutParams().height=screenHeight/13;
		
		ll_repairfactoryinfo_left=(LinearLayout) this.findViewById(R.id.ll_repairfactoryinfo_left);
		ll_repairfactoryinfo_left.getLayoutParams().width=screenWidth/7;
		ll_repairfactoryinfo_center=(LinearLayout) this.findViewById(R.id.ll_repairfactoryinfo_center);
		// Centre width is the remainder after two one-seventh side cells, e.g. 772 px of 1080.
		ll_repairfactoryinfo_center.getLayoutParams().width=(screenWidth-((screenWidth*2)/7));
		ll_repairfactoryinfo_right=(LinearLayout) this.findViewById(R.id.ll_repairfactoryinfo_right);
		ll_repairfactoryinfo_right.getLayoutParams().width=screenWidth/7;

		lv_repairfactoryinfo_list=(ListView) this.findViewById(R.id.lv_repairfactoryinfo_list);

		ll_repairfactoryinfo_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				RepairFactoryInfoActivity.this.finish();
			}
		});
	}

	private void init()
	{
		try {
			// If this throws, the task never starts and the list stays empty.
			lj=new LoginJudge(this);
			String factoryid=lj.getFactory();
			//获取修理厂信息数据
			RepairFactoryDataTask rfdt=new RepairFactoryDataTask(this,factoryid);
			rfdt.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
	private class RepairFactoryDataTask extends YanAsy
	{
		private HttpPostNet httppost;
		private Context context;
		private String factoryid;
		private List<String> paraments_names;
		private List<String> paraments_values;
		/**
		 * Written in doInBackground and read in onPostExecute; it stays null when the request
		 * throws.
		 */
		private String return_value;
		public RepairFactoryDataTask(Context context,String factoryid )
		{
			this.context=context;
			this.factoryid=factoryid;
			super.setContext(context);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
			super.doInBackground(params);
			//请求修理厂信息
			httppost=new HttpPostNet(context);
			String urls1=NetUrl.FrontURL+NetUrl.masineURL+NetUrl.setupURL;
			paraments_names=new ArrayList<String>();
			paraments_values=new ArrayList<String>();
			// Names and values are parallel lists: the name at index i pairs with the value at
			// index i, so they must be added in matching order.
			paraments_names.add("factoryid");
			paraments_values.add(factoryid);
			paraments_names.add("method");
			paraments_values.add("4");
			return_value=httppost.http_post(
					urls1,
					paraments_names,paraments_values);

			} catch (Exception e) {
				e.printStackTrace();
			}
				return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				Log.i("yjtc", "==RepairFactoryDataTask====factoryid:"+factoryid+
						"==return_value:"+return_value);
				// A null or empty reply skips parsing, so no adapter is set and the list stays
				// blank.
				if(return_value!=null&&!"".equals(return_value))
				{
					// getString throws when a key is missing, and that throw is caught below, so a
					// half-filled FactoryInfo is never added.
					JSONObject jsonobject=new JSONObject(return_value);
					
					FactoryInfo finfo=new FactoryInfo();
					finfo.setFactory_name(jsonobject.getString("factoryname"));
					finfo.setFactory_tele(jsonobject.getString("mobil"));
					finfo.setFactory_address(jsonobject.getString("address"));
					// The server sends the numbers as strings, e.g. "31.23" becomes 31.23f; a
					// non-numeric value throws NumberFormatException and is caught below.
					finfo.setFactory_Latitude(Float.parseFloat(jsonobject.getString("latitude")));
					finfo.setFactory_longitude(Float.parseFloat(jsonobject.getString("longitude")));
					finfo.setFactory_pj(Float.parseFloat(jsonobject.getString("pj")));
					finfo.setFactoryimgurl(jsonobject.getString("factoryimgurl"));
					filist.add(finfo);
			        
					//适配数据到修理厂信息中
					FactoryinfoAdapter fciadapter=new FactoryinfoAdapter(RepairFactoryInfoActivity.this, filist, screenWidth, lj.getRelationship());
					lv_repairfactoryinfo_list.setAdapter(fciadapter);
				}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("yjtc", "RepairFactoryDataTask--------"+e.toString());
				}finally {
				// In finally, so the parent's post-execute step runs whether parsing succeeds or
				// fails.
				super.onPostExecute(result);
			}
		}
		
	}

}
