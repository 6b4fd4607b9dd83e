/*
 * Shared screen setup steps. before() must run ahead of setContentView, because a window feature
 * cannot be requested once content is set. after() registers the activity with the
 * application-wide list. setupWebView() enables JavaScript and fit-to-screen loading on a WebView.
 */
package com.ralrinex.classpack;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

public class InitHandleClass {
	
	
	public void before(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
	}
	
	public void after(Activity activity){
		MyApplication.getInstance().addActivity(activity);// 将此activity添加到队列里面
	}
	
	public void setupWebView(WebView webView1){
		// 创建客户端
		webView1.setWebChromeClient(new MyWebChromeClient());
		// 使JavaScript有效
		webView1.getSettings().setJavaScriptEnabled(true);
		// 设置加载进来的页面自适应手机屏幕
		webView1.getSettings().setLoadWithOverviewMode(true);
		// 滚动条覆盖在内容上，不占用布局空间
		webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}
	
	
	
	
	
	

}
