/*
 * Sends the sheng and shi values with method qy_queding and, when the reply carries a wid other
 * than 0, stores it through LoginJudge. The request runs in doInBackground and leaves its raw
 * reply in return_value. onPostExecute parses that reply on the main thread.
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

public class CityLogeAsy extends AsyncTask<Void, Void, String[]> {
			
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	private Context context;
	private String sheng;
	private String shi;
	private LoginJudge loginj;
	private String neturl;

	public CityLogeAsy(Context context, String sheng, String shi) {
		super();
		this.context = context;
		this.sheng = sheng;
		this.shi = shi;
		loginj = new LoginJudge(context);
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
	    	httppost = new HttpPostNet(context);
	    	String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.URL_STAAS_HANDLE;
			paraments_names.add("sheng");
			paraments_values.add(sheng);
			paraments_names.add("shi");
			paraments_values.add(shi);
			paraments_names.add("method");
			paraments_values.add("qy_queding");
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String[] result) {
		try {
			// This task has no empty-reply check before parsing, so a null or unparsable reply
			// throws here, is only logged, and nothing is saved.
			JSONObject jsonobject = new JSONObject(return_value);
			
			Log.i("yjtc", "TransactionRecordsTask---onPostExecute--return_value:"+return_value);
			String wid = jsonobject.getString("wid");
			// A wid of 0 means saveWid is not called, so this task does not overwrite what was
			// stored before; any other value, such as 12, is passed to saveWid.
			if (!"0".equals(wid)) {
				loginj.saveWid(wid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "TransactionRecordsActivity--"+e.toString());
		}
		super.onPostExecute(result);
	}
}
