/*
 * Reports a finished payment to the server and shows a success toast when the server confirms it.
 * Callers must pass the user, order and payment codes through getVoll before execute; otherwise
 * null values are posted. The base YanAsy receives the context, runs its doInBackground before the
 * request and its onPostExecute in the finally block.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayCompleteAsy extends YanAsy {
	private String usercode;
	private String ordercode;
	private String wxcode;
	private String return_value;
	private Activity activity;
	private Context context;
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	public PayCompleteAsy(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		super.setContext(context);
	}

	/**
	 * Only stores the three codes; it starts nothing and returns nothing.
	 */
	public void getVoll(String usercode, String ordercode, String wxcode) {
		this.usercode = usercode;
		this.ordercode = ordercode;
		this.wxcode = wxcode;
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
			super.doInBackground(arg0);
			httppost = new HttpPostNet(context);

			
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.adeURL;
			
			/**
			 * 参数为用户编号，订单编号，微信支付编号，方法名
			 */
			paraments_names.add("usercode");
            paraments_values.add(usercode);
    		paraments_names.add("ordercode");
    		paraments_values.add(ordercode);
    		paraments_names.add("wxcode");
    		paraments_values.add(wxcode);
    		paraments_names.add("method");
    		paraments_values.add("payComplete");
    		Log.i("yjtc","==PayCompleteAsy====usercode:"+usercode+"==ordercode:"+ordercode+"==wxcode:"+wxcode);
			// The lists are fields, so they hold just these four pairs only because an AsyncTask
			// instance can execute once.
			return_value = httppost.http_post(neturl, paraments_names, paraments_values);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		Log.i("yjtc","==onPostExecute====return_value:" + return_value);
		try {
		 
		
		
		// A null or non-JSON reply makes this throw; the catch only prints the trace, and the user
		// sees no message.
		JSONObject jsonobject = new JSONObject(return_value);
		/**
		 * status状态1=支付成功，
		 */
		

		String status = jsonobject.getString("status");

		// Any status other than "1" gives no feedback.
		if ("1".equals(status)) {
			
			Toast.makeText(context, "交易成功！", Toast.LENGTH_SHORT).show();
			

		} 
	
		} catch (Exception e) {
		e.printStackTrace();
		} finally {

			super.onPostExecute(result);

		}
	}
}
