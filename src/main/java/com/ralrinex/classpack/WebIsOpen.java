/*
 * Checks whether a network is connected and, when told it is off, opens the system wireless
 * settings; the result of isConn can be passed straight to setNetworkMethod.
 */
package com.ralrinex.classpack;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络是否可用，及打开网络设置
 */
public class WebIsOpen {

	// 判断网络是否连接
	public static boolean isConn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network getActiveNetworkInfo returns null, which counts as not connected.
		return info != null && info.isConnected();
	}

	// 网络没打开（isOpen为false）时打开系统的网络设置页面
	public static void setNetworkMethod(Context context, boolean isOpen) {
		if (!isOpen) {
			context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
