/*
 * Shows a share screen built on ShareSDK's OnekeyShare. onCreate runs screen() first, then
 * logins(). screen() looks up the views, gives the lower area a height of three fifths of the
 * screen width and the upper area the rest, and sizes six platform icons. logins() starts ShareSDK
 * and attaches the click handlers, so screen() must come first or the handlers would be set on
 * null fields. Each platform button calls showShare with a fixed platform name, and showShare
 * builds a OnekeyShare request and shows it from the application context.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.ralrinex.classpack.InitHandleClass;

public class ShareActivity extends Activity{

	/**
	 * Helper whose before and after calls bracket setContentView in onCreate, the same order used
	 * by most activities in this package.
	 */
	private InitHandleClass ihc=new InitHandleClass();
	private LinearLayout ll_share_shangtu;
	private LinearLayout ll_share_ditus;
	private int screenWidth;
	private int screenHeight;
	private LinearLayout ll_share_pyq;
	private LinearLayout ll_share_wx;
	private LinearLayout ll_share_wb;
	private LinearLayout ll_share_kj;
	private LinearLayout ll_share_qq;
	private ImageView iv_share_pyq;
	private ImageView iv_share_wx;
	private ImageView iv_share_sc;
	private ImageView iv_share_wb;
	private ImageView iv_share_kj;
	private ImageView iv_share_qq;
	private LinearLayout ll_share_sc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_share);
		ihc.after(this);
		screen();
		logins();
	}
	/** 屏幕设*/
	private void screen() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		ll_share_shangtu=(LinearLayout) findViewById(R.id.ll_share_shangtu);
		// The top strip takes whatever height the bottom area leaves: on a 1080 by 1920 screen the
		// bottom area is 1080*3/5 = 648 px and this strip is 1920 - 648 = 1272 px.
		ll_share_shangtu.getLayoutParams().height=screenHeight-screenWidth*3/5;
		ll_share_ditus=(LinearLayout) findViewById(R.id.ll_share_ditus);
		ll_share_ditus.getLayoutParams().height=screenWidth*3/5;
		
		ll_share_pyq=(LinearLayout) findViewById(R.id.ll_share_pyq);
		ll_share_wx=(LinearLayout) findViewById(R.id.ll_share_wx);
		ll_share_sc=(LinearLayout) findViewById(R.id.ll_share_sc);
		ll_share_wb=(LinearLayout) findViewById(R.id.ll_share_wb);
		ll_share_kj=(LinearLayout) findViewById(R.id.ll_share_kj);
		ll_share_qq=(LinearLayout) findViewById(R.id.ll_share_qq);
		
		iv_share_pyq=(ImageView) findViewById(R.id.iv_share_pyq);
		// Each of the six icons is a square one sixth of the screen width, 180 px on a 1080 px
		// wide screen, set through the layout params before the first layout pass.
		iv_share_pyq.getLayoutParams().width=screenWidth/6;
		iv_share_pyq.getLayoutParams().height=screenWidth/6;
		iv_share_wx=(ImageView) findViewById(R.id.iv_share_wx);
		iv_share_wx.getLayoutParams().width=screenWidth/6;
		iv_share_wx.getLayoutParams().height=screenWidth/6;
		iv_share_sc=(ImageView) findViewById(R.id.iv_share_sc);
		iv_share_sc.getLayoutParams().width=screenWidth/6;
		iv_share_sc.getLayoutParams().height=screenWidth/6;
		iv_share_wb=(ImageView) findViewById(R.id.iv_share_wb);
		iv_share_wb.getLayoutParams().width=screenWidth/6;
		iv_share_wb.getLayoutParams().height=screenWidth/6;
		iv_share_kj=(ImageView) findViewById(R.id.iv_share_kj);
		iv_share_kj.getLayoutParams().width=screenWidth/6;
		iv_share_kj.getLayoutParams().height=screenWidth/6;
		iv_share_qq=(ImageView) findViewById(R.id.iv_share_qq);
		iv_share_qq.getLayoutParams().width=screenWidth/6;
		iv_share_qq.getLayoutParams().height=screenWidth/6;
	}
	
	private void logins() {
		// ShareSDK is initialised here, before any click can reach showShare; both network
		// timeouts are set to 20000 ms.
		ShareSDK.initSDK(this);		
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		ll_share_pyq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The string is handed to setPlatform in showShare as the target platform name.
				showShare("WechatMoments", false);
			}
		});
		ll_share_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare("Wechat", false);
			}
		});
		ll_share_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare("WechatFavorite", false);
			}
		});
		ll_share_wb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare("SinaWeibo", false);
			}
		});
		ll_share_kj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare("QZone", false);
			}
		});
		ll_share_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShare("QQ", false);
			}
		});
		ll_share_shangtu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the area above the platform buttons closes the share screen.
				finish();
				
			}
		});
	}
	private void showShare(String platform, boolean silent) {
		// A new OnekeyShare is built for every click, so settings from one share do not carry into
		// the next.
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle("一键同城");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(""); 
		// text是分享文本
		oks.setText("");
		// imagePath是图片的本地路径
		oks.setImagePath("imagePath");
		// imageUrl是图片的网络路径
		oks.setImageUrl("");
		oks.setUrl("");
		// site是分享此内容的网站名称
		oks.setSite("一键同城");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("");
		
		oks.setSilent(false);
		oks.setShareFromQQAuthSupport(false);
		// 分享宫格样式
		oks.setTheme(OnekeyShareTheme.SKYBLUE);
		// platform为指定的平台名称
		if (platform != null) {
			// Skipped when platform is null; every caller in this class passes a non-null name.
			oks.setPlatform(platform);
		}
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时禁用SSO方式
		oks.disableSSOWhenAuthorize();
		// The app logo and name are decoded on each call and registered as an extra custom entry;
		// tapping it only shows a toast with the ShareSDK version.
		Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		String label = getResources().getString(R.string.app_name);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				String text = "Customer Logo -- ShareSDK " + ShareSDK.getSDKVersionName();
				Toast.makeText(ShareActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		};
		oks.setCustomerLogo(enableLogo, enableLogo, label, listener);
	    // 启动分享GUI
		oks.show(this.getApplicationContext());
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
