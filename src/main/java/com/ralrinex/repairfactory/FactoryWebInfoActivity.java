/*
 * Shows a web page in a full-screen WebView under a custom title bar whose size is computed from
 * the screen. onCreate sizes the bar and configures the WebView in screen(), then logic() loads
 * the URL passed in the extras. Tapping the bar's left part closes the activity.
 */
package com.ralrinex.repairfactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrinex.classpack.InitHandleClass;

public class FactoryWebInfoActivity extends Activity
{
	private InitHandleClass ihc = new InitHandleClass();
	// 得到屏幕的高度和宽度
	private int screenWidth;
	private int screenHeight;

	// 控件
	private ImageView iv_factory_web_leftimg;
	private ImageView iv_factory_web_rightimg;

	private LinearLayout ll_factory_web_title;

	private LinearLayout ll_factory_web_left;
	private LinearLayout ll_factory_web_center;
	private LinearLayout ll_factory_web_right;

	private WebView wv_factory_web_ok;
	
	//传递过来的值
	private String text;
	private String url;
	private double latitude;
	private double longitude;
	private String tele;
	private String code;
	
	private String baidu = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);   
	    ihc.before(this);
		setContentView(R.layout.activity_factory_web_info);
		ihc.after(this);
		screen();
		logic();
	}

	/***
	 * 屏幕适应
	 */
	private void screen()
	{
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		iv_factory_web_leftimg = (ImageView) findViewById(R.id.iv_factory_web_leftimg);
		iv_factory_web_rightimg = (ImageView) findViewById(R.id.iv_factory_web_rightimg);

		ll_factory_web_title = (LinearLayout) findViewById(R.id.ll_factory_web_title);
		// The title bar is 1/13 of the screen height. The left and right parts get 1/7 of the
		// width each and the center gets the rest. For example, at 1080 px wide: 154, 154 and 1080
		// - 308 = 772.
		ll_factory_web_title.getLayoutParams().height = screenHeight / 13;

		ll_factory_web_left = (LinearLayout) findViewById(R.id.ll_factory_web_left);
		ll_factory_web_center = (LinearLayout) findViewById(R.id.ll_factory_web_center);
		ll_factory_web_right = (LinearLayout) findViewById(R.id.ll_factory_web_right);
		ll_factory_web_left.getLayoutParams().width = screenWidth / 7;// 设置空间宽度
		ll_factory_web_center.getLayoutParams().width = screenWidth - (screenWidth * 2 / 7);
		ll_factory_web_right.getLayoutParams().width = screenWidth / 7;

		wv_factory_web_ok = (WebView) findViewById(R.id.wv_factory_web_ok);
		ihc.setupWebView(wv_factory_web_ok);
		// Every link is loaded into this same WebView, so navigation stays inside the activity.
		wv_factory_web_ok.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
			     view.loadUrl(url);
			     return super.shouldOverrideUrlLoading(view, url);
			    }
		
		});
	}
	
	@SuppressLint("NewApi")
	private void logic(){
		// The page URL comes from factory_image_url, defaulting to an empty string. The
		// coordinates are stored as floats and widened to double here.
		Bundle bun = this.getIntent().getExtras();
        text = bun.getString("factory_text","");
        url = bun.getString("factory_image_url","");
        latitude = bun.getFloat("factory_latitude",0);
        longitude = bun.getFloat("factory_longitude",0);
        Log.i("yjtc", "==FactoryWebInfoActivity====image_url:"+url);
        wv_factory_web_ok.loadUrl(url);
		ll_factory_web_left.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				wv_factory_web_ok.loadUrl(baidu);
				FactoryWebInfoActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){
			wv_factory_web_ok.loadUrl(baidu);
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
}
