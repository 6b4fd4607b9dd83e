/*
 * Wraps the private repairfactory SharedPreferences file to store strings and the current latitude
 * and longitude. Coordinates are written as decimal strings and parsed back as doubles. When built
 * with a null activity, every save is skipped and both getters return 0.
 */
package com.ralrinex.classpack;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * 保存应用的数据
 */
public class SysSave
{
	private SharedPreferences settings;

	/**
	 * 
	 * @param activity
	 */
	public SysSave(Activity activity)
	{
		if (activity != null)
		{
			// 配置
			settings = activity.getSharedPreferences("repairfactory", Activity.MODE_PRIVATE);
		}
	}

	/**
	 * 保存
	 * 
	 * @param key
	 * @param value
	 */
	public void saveInfo(String key, String value)
	{
		if (settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			// commit writes synchronously before returning.
			editor.commit();
		}
	}

	/**
	 * 保存当前纬度
	 * 
	 * @param latitude
	 */
	public void saveLatitude(double latitude)
	{
		if (settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			// Concatenation stores the double's decimal text, so 31.23 is saved as the string
			// 31.23.
			editor.putString("repair_latitude", latitude + "");
			editor.commit();
		}
	}

	/**
	 * 保存当前经度
	 * 
	 * @param longitude
	 */
	public void saveLongitude(double longitude)
	{
		if (settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("repair_longitude", longitude + "");
			editor.commit();
		}
	}

	/**
	 * 提取纬度
	 * 
	 * @return double
	 */
	public double getLatitude()
	{
		double latitude = 0;
		if (settings != null)
		{
			// A missing key defaults to 0, but a stored value that is not a number makes
			// parseDouble throw NumberFormatException to the caller.
			String shop_id = settings.getString("repair_latitude", "0").trim();
			latitude = Double.parseDouble(shop_id);
		}

		return latitude;
	}

	/**
	 * 提取经度
	 * 
	 * @return double
	 */
	public double getLongitude()
	{
		double longitude = 0;
		if (settings != null)
		{
			String shop_id = settings.getString("repair_longitude", "0").trim();
			longitude = Double.parseDouble(shop_id);
		}

		return longitude;
	}
}
