/*
 * Returns the device's ANDROID_ID; when that is null or empty, it returns a random UUID created
 * once and kept in private preferences, so later calls get the same value.
 */
package com.ralrinex.classpack;

import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * 本机唯一标识：ANDROID_ID，没有时用保存在本地的UUID
 */
public class MasineKey {

	public String key(Activity activity) {
		String key = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (key == null || "".equals(key)) {
			SharedPreferences sp = activity.getSharedPreferences("masine_key", Context.MODE_PRIVATE);
			key = sp.getString("key", null);
			if (key == null) {
				key = UUID.randomUUID().toString();
				// commit writes synchronously, so the key is stored before it is returned.
				sp.edit().putString("key", key).commit();
			}
		}
		return key;
	}
}
