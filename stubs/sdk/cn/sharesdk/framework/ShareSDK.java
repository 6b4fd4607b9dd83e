// Stand-in for ShareSDK's ShareSDK: set-up of the share service (nothing to set up here).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void setConnTimeout(int timeout) {
	}

	public static void setReadTimeout(int timeout) {
	}

	public static String getSDKVersionName() {
		// A fixed string here; the SDK reports its own version.
		return "stand-in";
	}
}
