// Stand-in for the Baidu map SDK's BaiduMapNavigation: hands a navigation request to the Baidu
// Map app, as the SDK does, by starting its baidumap://map/navi intent.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
	public static void openBaiduMapNavi(NaviParaOption para, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?origin="
				+ para.start.latitude + "," + para.start.longitude + "&location=" + para.end.latitude + ","
				+ para.end.longitude));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
