/*
 * Posts the value of LoginJudge.userCode() as factorycode, with method deleteOrderFactory, to the
 * order endpoint, and only logs the reply. No caller is notified and the reply is not parsed, so
 * this task gives success and failure the same outcome.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeleteOrderListAsy extends AsyncTask<Void, Void, String[]> {
			
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	private Context context;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMddHHmmss");
	private LoginJudge lj;
	
	
	public DeleteOrderListAsy(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
	    	httppost = new HttpPostNet(context);
	    	// LoginJudge is created and userCode() is read on the background thread, so both must
	    	// work off the main thread.
	    	lj = new LoginJudge(context);
		    
			String neturl = NetUrl.FrontURL + NetUrl.masineURL +NetUrl.orderURL;
			paraments_names.add("factorycode");
			paraments_values.add(lj.userCode());
			paraments_names.add("method");
			paraments_values.add("deleteOrderFactory");
			
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String[] result) {
		// If doInBackground threw, return_value is still null, and null is what gets logged here.
		Log.i("yjtc", "==DeleteOrderListAsy====return_value:"+return_value);
	}
}
