/*
 * Posts method deletestaff with a usercode and a factoryid, then asks the StaffListActivity to run
 * listSX. The task extends YanAsy: the constructor passes the context through setContext,
 * doInBackground calls the superclass first, and onPostExecute calls it in finally, so that call
 * also happens when the method returns early.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.AvQueryPass;
import com.ralrinex.repairfactory.StaffListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteStaffAsy extends YanAsy{
	
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	private Context context; 
	private String usercode;
	private StaffListActivity stafflistactivity;
	private String factoryid;
	private AvQueryPass aqp = new AvQueryPass();
	
	
	public DeleteStaffAsy(Context context, String usercode, String factoryid, StaffListActivity stafflistactivity) {
		super();
		this.context = context;
		this.usercode = usercode;
		this.factoryid = factoryid;
		this.stafflistactivity = stafflistactivity;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			super.doInBackground(params);
		    httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.URL_STAFF_USER;
			paraments_names.add("method");
			paraments_values.add("deletestaff");
			paraments_names.add("usercode");
			paraments_values.add(usercode);	
			paraments_names.add("factoryid");
			paraments_values.add(factoryid);	
			
			Log.i("yjtc", "DeleteStaffAsy--doInBackground--usercode:"+usercode+"--factoryid:"+factoryid);
	    	
	    	// A failure is only logged and leaves return_value null, which onPostExecute treats
	    	// the same as an empty reply.
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "DeleteStaffAsy--doInBackground--error:"+e.toString());
		}
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String[] result) {
		String toaststr = "";
		Log.i("yjtc", "==DeleteStaffAsy====return_value:"+return_value);
		try {
			if (return_value == null || "".equals(return_value)) {
				return;
			}
		  			
  			JSONObject jsonobject = new JSONObject(return_value);
		  			
  			String status = jsonobject.getString("status");
  			
  			// listSX runs whatever status value came back. It is skipped only when the reply is
  			// empty, is not JSON, has no status key, or no activity was given.
  			if (stafflistactivity != null) {
				stafflistactivity.listSX();
				
				String temp = "{\"usercode\":\""+usercode+"\",\"aqp_type\":\"14\"}";
			}
		   
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "DeleteStaffAsy--onPostExecute--error:"+e.toString());
		}finally{
			super.onPostExecute(result);
			if (!"".equals(toaststr)) {
				Toast.makeText(context, toaststr, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
