/*
 * Shows one of two order screens inside a fragment container, chosen by the integer "pagetype"
 * extra of the launching intent. onCreate wraps setContentView between ihc.before and ihc.after.
 * It then calls screen(), which reads the extra, finds the title views and sizes them from the
 * display. Finally loginc() sets the title text, adds the matching fragment and makes the left
 * title area close the activity. screen() must run first, because loginc() relies on the views and
 * pagetype that it assigns.
 */
package com.ralrinex.repairfactory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.fragments.Blank1Fragment;
import com.ralrinex.fragments.Blank6Fragment;

public class HistoryOrderActivity extends FragmentActivity {

	private InitHandleClass ihc = new InitHandleClass();
	//屏幕分辨率
	private int screenWidth;
	private int screenHeight;

	//获取传输过来的参数 
	private int pagetype = 0;//0--接单界面 ，1--未完成页面
	
	//页面信息显示
	private LinearLayout ll_histoey_title;
	private LinearLayout ll_history_title_left;
	private LinearLayout ll_hostory_title_center;
	private LinearLayout ll_hostory_title_right;
	private LinearLayout ll_history_alls;
	private TextView tv_f5_names;
	
	//自定义Fragment
	private Fragment fragment_load;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ihc.before(HistoryOrderActivity.this);
		setContentView(R.layout.activity_history_order);
		ihc.after(HistoryOrderActivity.this);
		
		screen();
		
		loginc();
	}

	/**
	 * 初始屏幕适配
	 */
	private void screen(){
		try{
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			
			// If the intent has no extras, the exception is caught below and the remaining lookups
			// are skipped, so tv_f5_names stays null and loginc() throws into its own catch.
			pagetype = getIntent().getExtras().getInt("pagetype",0);
			
			ll_histoey_title = (LinearLayout) findViewById(R.id.ll_histoey_title);
			ll_history_title_left = (LinearLayout) findViewById(R.id.ll_history_title_left);
			ll_hostory_title_center = (LinearLayout) findViewById(R.id.ll_hostory_title_center);
			ll_hostory_title_right = (LinearLayout) findViewById(R.id.ll_hostory_title_right);
			ll_history_alls = (LinearLayout) findViewById(R.id.ll_history_alls);
			// The title bar is a thirteenth of the screen height; for a width of 1080, left and
			// right get 1080/7 = 154 each and the center gets 1080 - 2160/7 = 772, which fills the
			// row exactly.
			ll_histoey_title.getLayoutParams().height  = screenHeight/13;
			ll_history_title_left.getLayoutParams().width = screenWidth/7;
			ll_hostory_title_right.getLayoutParams().width = screenWidth/7; 
			ll_hostory_title_center.getLayoutParams().width = screenWidth-screenWidth*2/7;
			
			tv_f5_names = (TextView) findViewById(R.id.tv_f5_names);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 按键操作处理以及信息展示
	 */
	private void loginc(){
		try{
			if(pagetype==0){
				//接单记录
				tv_f5_names.setText("接单记录");
				pageFirstLoad();
				
				/**
				 * 返回按键监听
				 */
				ll_history_title_left.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						HistoryOrderActivity.this.finish();
					}
				});
			}
			
			if(pagetype==1){
				//未完成页面
				tv_f5_names.setText("未完成订单");
				pageFirstLoad();
				
				/**
				 * 返回按键监听
				 */
				ll_history_title_left.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						HistoryOrderActivity.this.finish();
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 装载相应的fragment页面
	 */
	private void pageFirstLoad(){
		// fragment_load is only assigned for pagetype 0 or 1, and the null check skips the
		// transaction otherwise; add() is used because this runs once per onCreate.
		if(pagetype==0){
			fragment_load = new Blank1Fragment();
		}else if(pagetype==1){
			fragment_load = new Blank6Fragment();
		}
		
		if(fragment_load!=null){
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.ll_history_alls, fragment_load);
			ft.commit();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu has no items.
		return true;
	}

}
