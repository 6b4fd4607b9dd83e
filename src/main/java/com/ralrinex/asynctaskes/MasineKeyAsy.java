/*
 * Posts this device's machine code to the server on a background thread and logs the server's
 * reply once the task finishes. doInBackground builds a one-field request from the key MasineKey
 * derives for the activity and stores the reply in return_value. onPostExecute reads that field
 * rather than its result argument, which is the unchanged values string.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.MasineKey;
import com.ralrinex.repairfactory.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MasineKeyAsy extends AsyncTask<String, String, String> {
	private Context context;
	private List<String> paraments_names;
	private List<String> paraments_values;
	private HttpPostNet httppost;
	/**
	 * values stays "" and is what doInBackground returns. return_value also starts as "", so the
	 * log shows an empty reply when the request is skipped or throws.
	 */
	private String values="", return_value = "";
	private MasineKey masinekey = new MasineKey();
	private Gson gson;
	private MainActivity main;
	private TextView main_tv_xs;

	private Activity activity;

	public MasineKeyAsy(Context context, Activity activity, MainActivity main, TextView main_tv_xs) {
		this.context = context;
		this.activity = activity;
		this.main = main;
		this.main_tv_xs = main_tv_xs;
	}

	@Override
	protected String doInBackground(String... arg0) {
		// With a null activity or context, no request is made and no error is logged.
		if (activity != null && context != null) {
			try {
				if (Looper.myLooper() == null) Looper.prepare();// 给线程添加消息队列（池中的线程再次运行本任务时已有）
				httppost = new HttpPostNet(context);
				String keys = masinekey.key(activity);// 获得本机的唯一标识key
				String URL = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.outURL;
				paraments_names = new ArrayList<String>();
				paraments_values = new ArrayList<String>();
				paraments_names.add("machinecode");// 本机器的code
				paraments_values.add(keys);
				return_value = httppost.http_post(URL, paraments_names, paraments_values);
				
			} catch (Exception e) {
				Log.i("yjtc", "==MasineKeyAsy=error:" + e.toString());
				e.printStackTrace();
			}
		}

		return values;
	}

	@Override
	protected void onPostExecute(String result){
		try {
			
			Log.i("yjtc", "==MasineKeyAsy==return==" + return_value);
			
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
