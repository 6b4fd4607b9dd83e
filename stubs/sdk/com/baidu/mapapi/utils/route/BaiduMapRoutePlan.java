// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: hands a driving-route request to the Baidu
// Map app, as the SDK does, by starting its baidumap://map/direction intent.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
	public static void openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
				+ para.start.latitude + "," + para.start.longitude + "&destination=" + para.end.latitude + ","
				+ para.end.longitude + "&mode=driving"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
