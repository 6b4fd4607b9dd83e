/*
 * Looks up a single appointment by id and passes it to insertListVall on the
 * appointmentlistactivity held by the instance from MyHandelsApplication.getInstance().
 * doInBackground posts appoiid together with method appointmentid and stores the raw reply in
 * return_value. onPostExecute runs on the main thread, maps the flat JSON reply onto a new
 * AppointmentValueBean and inserts it.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.AppointmentValueBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.MyHandelsApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppointmrntFindIdAsy extends AsyncTask<String, String, String> {
	
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context; 
	private String appoiid; 
	private String return_value;


	public AppointmrntFindIdAsy(Context context, String appoiid) {
		super();
		this.context = context;
		this.appoiid = appoiid;
	}
	
	@Override
	protected String doInBackground(String... params) {
		try {
		    httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.URL_STAFF_APPOINTMENT;
			// The names list gets appoiid and then method, and the values list gets the matching
			// values in the same order, because the two lists are paired by index.
			paraments_names.add("appoiid");
			paraments_values.add(appoiid);	
			paraments_names.add("method");
			paraments_values.add("appointmentid");
			
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		Log.i("yjtc", "==AppointmrntFindIdAsy====return_value:"+return_value);

        AppointmentValueBean avb;
		try {
			if (return_value == null || "".equals(return_value)) {
				return;
			}
			
			JSONObject jsonobject = new JSONObject(return_value);
		  			
			avb = new AppointmentValueBean();
			// The id comes from the constructor argument, not from the reply, so the bean carries
			// the id that was asked for.
			avb.setId(appoiid);
			avb.setAppoicode(jsonobject.getString("appoicode"));
			avb.setCarnum(jsonobject.getString("carnum"));
			avb.setCarbrandname(jsonobject.getString("carbrandname"));
			avb.setCarbrandurl(jsonobject.getString("carbrandurl"));
			// Reply keys do not all match the setter names: date feeds setDatestr and
			// factoryimageurl feeds setFactoryurl. Any absent key throws, and the bean is then
			// never inserted.
			avb.setDatestr(jsonobject.getString("date"));
			avb.setExplain(jsonobject.getString("explain"));
			avb.setFacrotid(jsonobject.getString("facrotid"));
			avb.setFacrotname(jsonobject.getString("facrotname"));
			avb.setFactoryurl(jsonobject.getString("factoryimageurl"));
			avb.setLatitude(jsonobject.getString("latitude"));
			avb.setLongitude(jsonobject.getString("longitude"));
			avb.setType(jsonobject.getString("type"));
			avb.setFactorytele(jsonobject.getString("factorytele"));
	        
	        MyHandelsApplication.getInstance().appointmentlistactivity.insertListVall(avb);
	        
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "AppointmrntFindIdAsy--error:"+e.toString());
		}
	}

}
