/*
 * Fetches one entry for a usercode and appends a view for it to a LinearLayout supplied by the
 * caller. doInBackground posts type 1, the usercode and method Dividend to Handler.ashx, and keeps
 * the reply in return_value. onPostExecute reads did, text, dnum and wcsl from that reply and
 * hands them to DividendView.getView to build the row.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.customview.DividendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DividendAsy extends AsyncTask<String, Integer, Boolean>{
	
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	private Context context;
	private DividendView dividendvide;
	private String usercode;
	private LinearLayout linearlayout;
	
	
	public DividendAsy(Context context, String usercode, LinearLayout linearlayout) {
		super();
		this.context = context;
		this.usercode = usercode;
		this.linearlayout = linearlayout;
	}

	@Override
	protected Boolean doInBackground(String... arg0) {
		try {
	    	httppost = new HttpPostNet(context);
			
			// The handler name is a literal here, not a NetUrl constant, so moving this endpoint
			// needs an edit in this file.
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + "Handler.ashx";
			paraments_names.add("type");
			paraments_values.add("1");
			paraments_names.add("usercode");
			paraments_values.add(usercode);
			Log.i("yjtc", "==DividendAsy====doInBackground==usercode:"+usercode);
			paraments_names.add("method");
			paraments_values.add("Dividend");
			
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "==DividendAsy====doInBackground==error:"+e.toString());
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Log.i("yjtc", "==DividendAsy====onPostExecute==return_value:"+return_value);
    	try {
			// The empty-string test comes first; equals on null just yields false, so a null reply
			// still reaches the null test and returns.
			if ("".equals(return_value) || return_value == null) {
				return;
			}
			JSONObject jsonobject = new JSONObject(return_value);
			String did = jsonobject.getString("did");
			String text = jsonobject.getString("text");
			String dnum = jsonobject.getString("dnum");
			String num = jsonobject.getString("wcsl");
			
			dividendvide = new DividendView(context);
			View itemView = dividendvide.getView(did, text, dnum, num);
			// The row is built even when no layout was given, and is then dropped. With a layout,
			// each finished task appends one more child, so running this twice on the same layout
			// shows two rows.
			if (linearlayout != null) {
				linearlayout.addView(itemView);
			}
			
		} catch (Exception e) {
		// Any parse error leaves the layout untouched and is logged.
		e.printStackTrace();}
	}

}
