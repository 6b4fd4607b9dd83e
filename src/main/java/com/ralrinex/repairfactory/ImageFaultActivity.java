/*
 * Sets up the image screen by wrapping setContentView between ihc.before and ihc.after, then reads
 * the display size and the "imageurl_list" string-list extra into fields. loginc() has an empty
 * body, so nothing here uses those values yet.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import com.ralrinex.classpack.InitHandleClass;

import java.util.ArrayList;

public class ImageFaultActivity extends Activity {

	private InitHandleClass ihc = new InitHandleClass();
	//屏幕分辨率
	private int screenWidth;
	private int screenHeight;
	
	private ArrayList<String> imageurl_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ihc.before(ImageFaultActivity.this);
		setContentView(R.layout.activity_image_fault);
		ihc.after(ImageFaultActivity.this);
		
		screen();
		
		loginc();
	}

	/**
	 * 初始化屏幕适配
	 */
	private void screen(){
		try{
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			// getStringArrayListExtra returns null when the extra is absent, so imageurl_list may
			// be null.
			imageurl_list = getIntent().getStringArrayListExtra("imageurl_list");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void loginc(){
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
