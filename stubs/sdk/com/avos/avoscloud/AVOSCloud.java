// Stand-in for the AVOS Cloud SDK's AVOSCloud: setting up the app's keys (nothing to set up here).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
	public static void initialize(Context context, String applicationId, String clientKey) {
	}
}
