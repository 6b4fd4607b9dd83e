package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;

import com.ralrinex.bean.AppointmentValueBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.ZhidaoDetailedActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts a problem id to the answer handler and parses the reply into an AppointmentValueBean on
 * the main thread.
 */
public class AnswerProblemAsy extends YanAsy {

	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context; 
	private String problemid; 
	private String return_value;
	private ZhidaoDetailedActivity zdactivity;
	

	public AnswerProblemAsy(Context context, String problemid, ZhidaoDetailedActivity zdactivity) {
		super();
		this.context = context;
		this.problemid = problemid;
		this.zdactivity = zdactivity;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
	    	super.doInBackground(arg0);
		    httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemAnswerHandle;
			// Names and values are parallel lists. Each name needs its value added at the same
			// index.
			paraments_names.add("problemid");
			paraments_values.add(problemid);
			
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String[] result) {
		Log.i("yjtc", "AnswerProblemAsy==onPostExecute==return_value:"+return_value);

        AppointmentValueBean avb;
		try {
			// Returning here still runs finally, so super.onPostExecute is called on every path.
			if (return_value == null || "".equals(return_value)) {
				return;
			}
			
			JSONObject jsonobject = new JSONObject(return_value);
		  			
			// getString throws on any missing key, so one absent field abandons the whole bean.
			avb = new AppointmentValueBean();
			avb.setAppoicode(jsonobject.getString("appoicode"));
			avb.setCarnum(jsonobject.getString("carnum"));
			avb.setCarbrandname(jsonobject.getString("carbrandname"));
			avb.setCarbrandurl(jsonobject.getString("carbrandurl"));
			avb.setDatestr(jsonobject.getString("date"));
			avb.setExplain(jsonobject.getString("explain"));
			avb.setFacrotid(jsonobject.getString("facrotid"));
			avb.setFacrotname(jsonobject.getString("facrotname"));
			avb.setFactoryurl(jsonobject.getString("factoryimageurl"));
			avb.setLatitude(jsonobject.getString("latitude"));
			avb.setLongitude(jsonobject.getString("longitude"));
			avb.setType(jsonobject.getString("type"));
			avb.setFactorytele(jsonobject.getString("factorytele"));
	        
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "AnswerProblemAsy--error:"+e.toString());
			return;
		}finally{
			super.onPostExecute(result);
		}
	}

}
