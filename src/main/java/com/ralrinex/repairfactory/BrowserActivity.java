/*
 * Shows a web page in a WebView under a title, both taken from the launching intent's extras, with
 * a button that closes the page.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;

/**
 * 网页浏览：显示传入的 weburl，标题为 title
 */
public class BrowserActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private ImageButton imageButton1;	//返回
	private TextView tv_browser_name;	//标题
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_browser);
		ihc.after(this);
		// The intent must carry extras holding 'title' and 'weburl'.
		Bundle bundle = getIntent().getExtras();
		tv_browser_name = (TextView) findViewById(R.id.tv_browser_name);
		tv_browser_name.setText(bundle.getString("title"));
		webview = (WebView) findViewById(R.id.webview);
		ihc.setupWebView(webview);
		// A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
		// another app.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(bundle.getString("weburl"));
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button closes the activity rather than stepping back through the
				// WebView history.
				finish();
			}
		});
	}
}
