/*
 * Posts an appointment record id and a trade number to the staff-appointment endpoint on a
 * background thread, then shows the server's "text" field as a toast. doInBackground fills the two
 * parallel parameter lists and stores the response in return_value rather than returning it.
 * onPostExecute reads that field, so the null task result is ignored. A missing or malformed
 * response ends in the catch block and shows no toast.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YYPayWancAsy extends AsyncTask<String, String, String> {
	private String return_value;
	private HttpPostNet httppost;
	/**
	 * Parallel with paraments_values: the name at index i pairs with the value at index i, so
	 * names and values must be added in matching order.
	 */
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context;
	private String code;
	private String id;

	public YYPayWancAsy(Context context, String code, String id) {
		this.context = context;
		this.code = code;
		this.id = id;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Any exception from here on leaves return_value null, which onPostExecute then fails
			// to parse.
			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL
					+ NetUrl.URL_STAFF_APPOINTMENT;
			paraments_names.add("appoid");
			paraments_values.add(id);
			paraments_names.add("trade_no");
			paraments_values.add(code);
			paraments_names.add("type");
			// The type value is fixed at "2" for every request this task sends.
			paraments_values.add("2");
			paraments_names.add("method");
			paraments_values.add("appointmentuserls_sm");
			return_value = httppost.http_post(neturl, paraments_names,
					paraments_values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i("yjtc", "==RepairInfoMeetAsy====return_value:" + return_value);
		try {
			// Parses the field filled by doInBackground, not the result parameter, which is always
			// null.
			JSONObject jsonobject = new JSONObject(return_value);
			String text = jsonobject.getString("text");
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:" + e.toString());
		}
	}

}
