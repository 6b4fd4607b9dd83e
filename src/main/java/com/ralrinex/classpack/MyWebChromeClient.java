package com.ralrinex.classpack;

import android.webkit.WebChromeClient;

/**
 * WebView的浏览器客户端（用系统默认的处理）
 */
public class MyWebChromeClient extends WebChromeClient {
}
