/*
 * Checks the installed version against the one published on the server and either starts an
 * upgrade or reports that the app is current. setActivity must be called with a MainActivity
 * before execute. setTili chooses passive (0, the default) or user-requested (1) checking.
 * doInBackground reads the installed versionCode and posts bs=1 to the download endpoint, keeping
 * the reply in values. onPostExecute compares the server code with versionCode, records the
 * outcome in isUpgrade, and hands the download URL to UpdateManager when needed.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.UpdateManager;
import com.ralrinex.classpack.WebContact;
import com.ralrinex.repairfactory.MainActivity;
import com.ralrinex.repairfactory.R;

import org.json.JSONObject;

/**
 * 获取最新版本号
 */
public class VersionNumber extends AsyncTask<String, String, String>
{
	
	private Activity activity;
	private MainActivity mactivity; 
	private int tili=0;//默认是被动检查
	private String values = "";
	private String apk_url = "";

	private WebContact webcontact = new WebContact();

	private int bbh_nei;
	private String bbh_wai;
	
	public Activity getActivity()
	{
		return activity;
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * 设置主动或被动检查
	 * @param tili 默认是被动检查
	 */
	public void setTili(int tili)
	{
		this.tili = tili;
	}
	
	/**
	 * 重写方法
	 */
	@Override
	protected String doInBackground(String... params)
	{
		// Without an activity nothing is fetched and values stays empty, so onPostExecute does
		// nothing.
		if (activity != null)
		{
			try
			{
				// The cast fails unless the activity is a MainActivity. The exception is caught,
				// values stays empty and no check happens.
				mactivity = (MainActivity)getActivity();
				String packname = activity.getString(R.string.pack_name);
				PackageInfo pi = activity.getPackageManager().getPackageInfo(packname, 0);
				bbh_nei = pi.versionCode; //当前版本号
				bbh_wai = pi.versionName; //当前版本名称
				
				String methodPass = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.download_URL;
				String[] ParametersNames = new String[]
				{ "bs" };
				String[] ParametersValues = new String[]
				{ "1" };
				values = webcontact.contact(activity, methodPass, ParametersNames, ParametersValues);
				Log.i("yjtc", "==VersionNumber:--values:" + values);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.i("yjtc", "==VersionNumber:--error:" + e.toString());
			}
		}
		return values;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String result)
	{
		// The server code is parsed as a float and compared with the integer versionCode: "13"
		// against 12 gives 13.0 > 12, which means an upgrade. An empty code stays 0 and takes the
		// up-to-date branch for any non-negative versionCode.
		float varsioncode = 0;
		try
		{
			Log.i("yjtc", "==VersionNumber:" + values);
			if (!"".equals(values))
			{
				JSONObject jsonObject = new JSONObject(values);
				String codeStatus = jsonObject.getString("status");
				String codes = jsonObject.getString("code");
				apk_url = jsonObject.getString("downloadurl");
				if (codes != null && !"".equals(codes))
				{
					varsioncode = Float.parseFloat(codes);
				}
				Log.i("yjtc", "VersionNumber:------系统内版本号:" + varsioncode + "--网站版本号：" + bbh_nei + "---:" + values);
				if (varsioncode > bbh_nei)
				{
					mactivity.isUpgrade = 2;//需要升级
					// In passive mode UpdateManager starts even when downloadurl is empty. In
					// user-requested mode it starts only when downloadurl is non-empty.
					if (tili == 0)
					{// 被动升级
						UpdateManager um = new UpdateManager(mactivity, apk_url,mactivity);
						um.checkUpdate();
					}
					else
					{
						if (apk_url != null && !"".equals(apk_url))
						{
							UpdateManager um = new UpdateManager(mactivity, apk_url,mactivity);
							um.checkUpdate();
						}
					}
				}
				else
				{// 主动检测更新
					// Only a user-requested check shows the already-latest dialog. A passive check
					// stays silent but still sets isUpgrade to 1.
					if (tili == 1)
					{
						Dialog dialog = new AlertDialog.Builder(activity).setTitle("软件更新说明！").setMessage("系统已经是最新版本！").setPositiveButton("确定", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						}).create();// 创建
						dialog.show();
					}
					mactivity.isUpgrade = 1;//版本已经是最新
				}
			}
		}
		catch (Exception e)
		{
			Log.i("yjtc", "VersionNumber:------error:" + e.toString());
			e.printStackTrace();
		}
	}
	
}
