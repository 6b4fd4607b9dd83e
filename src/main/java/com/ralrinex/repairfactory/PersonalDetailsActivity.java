/*
 * Sets up the personal details screen. The InitHandleClass hooks run around setContentView, and
 * screen() then stores the display width and height in fields. init() runs last.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralrinex.classpack.InitHandleClass;

public class PersonalDetailsActivity extends Activity {

	//屏幕宽度
	private int screenWidth;
	//屏幕高度
	private int screenHeight;	
	private InitHandleClass ihc;
	public PersonalDetailsActivity(){
		ihc =new InitHandleClass();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ihc.before(PersonalDetailsActivity.this);			
		setContentView(R.layout.activity_personal_details);
		ihc.after(PersonalDetailsActivity.this);
		screen();
		init();
		
	}
	/** 获取屏幕尺寸 */
	@SuppressWarnings("deprecation")
	private void screen(){
		// A failure while reading the display is only printed, and both sizes stay 0.
		try {
		WindowManager wm =this.getWindowManager();		
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 逻辑方法 */
	private void init(){
		
		
	}
	
	
	
}
