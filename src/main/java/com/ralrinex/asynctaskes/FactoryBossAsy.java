/*
 * Looks up a code for a factoryid and hands it to the given LoginJudge through setBossCode.
 * doInBackground posts the factoryid with method 5 to the setup endpoint and stores the reply in
 * return_value. onPostExecute parses that reply on the main thread.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FactoryBossAsy extends AsyncTask<String, String, String> {
	
	public FactoryBossAsy(Context context, String factoryid, LoginJudge loginjudge) {
		super();
		this.context = context;
		this.factoryid = factoryid;
		this.loginjudge = loginjudge;
	}

	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context; 
	private LoginJudge loginjudge;
	private String factoryid; 
	private String return_value;

	@Override
	protected String doInBackground(String... arg0) {
		try {
		    httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.setupURL;
			paraments_names.add("factoryid");
			paraments_values.add(factoryid);
			paraments_names.add("method");
			paraments_values.add("5");
			
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		Log.i("yjtc", "==FactoryBossAsy====return_value:"+return_value);

		try {
			// Only null is checked here; an empty reply makes the JSON constructor throw, and the
			// catch logs it.
			if (return_value == null) {
				return;
			}
			
			JSONObject jsonobject = new JSONObject(return_value);
		  	String struts = jsonobject.getString("struts");//返回值
		  	// The code key is read only when struts is 0 and a LoginJudge was supplied, so other
		  	// replies need not carry it. A struts of 0 without a code key throws, and nothing is
		  	// stored.
		  	if ("0".equals(struts) && loginjudge != null) {
				String code = jsonobject.getString("code");
				loginjudge.setBossCode(code);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:"+e.toString());
		}
	}
	

}
