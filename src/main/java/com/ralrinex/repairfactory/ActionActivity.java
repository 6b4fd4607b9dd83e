/*
 * Shows a web page whose URL comes from the launching Intent and, for a logged-in user, lets them
 * add the page's item to the shop cart. The item id, price and integers are read from the extras
 * in onCreate and passed to InsertShopCartAsy when the join button is tapped. Scripts on the page
 * reach this activity through the object named "yjtc", whose showPics opens a share dialog.
 */
package com.ralrinex.repairfactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralrinex.asynctaskes.InsertShopCartAsy;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

public class ActionActivity extends Activity {

	WebView wv;
	InitHandleClass ihc = new InitHandleClass();
	private LoginJudge loginjudge;
	private String usercode, loadUrl, activityid, disid;
	private RelativeLayout rl_activityaction_gwc, rl_activityaction_jr; 
	private float price;
	private int integers, num;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_action);
		loginjudge = new LoginJudge(this);
		
		wv = (WebView) findViewById(R.id.webview);
		wv.getSettings().setJavaScriptEnabled(true);
		usercode = loginjudge.userCode();
		// Needs an Intent with extras: if getExtras returns null, the next line throws. A missing
		// key falls back to an empty string or zero.
		Bundle extras = getIntent().getExtras();

		disid = extras.getString("disid","");
		loadUrl = extras.getString("loadUrl","");
		activityid = extras.getString("activityid","");
		price = extras.getFloat("price",0);
		integers = extras.getInt("integers",0);
		
		
		Log.i("yjtc", "==ActionActivity====usercode:" + usercode + "====loadUrl:" + loadUrl);
		// With no URL the WebView stays blank, but the script bridge and the buttons are still set
		// up.
		if(loadUrl!=null && !"".equals(loadUrl)){
			wv.loadUrl(loadUrl);
		}
		
		wv.addJavascriptInterface(new jsInterface(), "yjtc");
		loginc();
	}
	
	private void loginc(){
		if(wv!=null){
			rl_activityaction_gwc = (RelativeLayout) findViewById(R.id.rl_activityaction_gwc);
			rl_activityaction_jr = (RelativeLayout) findViewById(R.id.rl_activityaction_jr);
			// Without a user code, the join button is hidden and neither button gets a listener.
			if(usercode==null || "".equals(usercode)){
				rl_activityaction_jr.setVisibility(View.GONE);
			}else{
				rl_activityaction_jr.setVisibility(View.VISIBLE);
				
				rl_activityaction_jr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							// Each tap creates and runs a new task with the user code, activityid,
							// price and integers, so repeated taps send repeated insert requests.
							InsertShopCartAsy isca = new InsertShopCartAsy(ActionActivity.this, usercode, activityid, price, 1, integers );
							isca.execute();
					}
				});
				
				rl_activityaction_gwc.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					}
				});
			}
		}
	}
	
	public void gotoBack(View v) {
		finish();
	}

	// 分享
	private void showShare() {
		// ShareSDK is initialised each time the dialog is opened, and the one-key share dialog is
		// then filled with fixed title, text, image path and links.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("我是分享文本");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/test.jpg");
		// url
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(this);
	}

	/** 实现与js的交互通信 */
	public class jsInterface {
		/**
		 * Lets page scripts open the share dialog, which is built with the enclosing activity as
		 * its context.
		 */
		public void showPics() {
			showShare();
		}
	}
}
