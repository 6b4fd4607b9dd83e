/*
 * Posts the tele value with method facode and copies the returned mid into whichever screen
 * started the task. Each constructor fills exactly one of register and fpa and leaves the other
 * null, so onPostExecute writes at most one mid. The reply travels from doInBackground to
 * onPostExecute in return_value. YanAsy is called at the start of doInBackground and in the
 * finally block of onPostExecute.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.ForgetPassActivity;
import com.ralrinex.repairfactory.RegisterFactoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaVercode extends YanAsy {
    private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context;
	private String tele; 
	private String return_value;//返回的结果
	private RegisterFactoryActivity register;
	private ForgetPassActivity fpa;
	
	public FaVercode(Context context, String tele, ForgetPassActivity fpa) {
		super();
		this.context = context;
		this.tele = tele;
		this.fpa = fpa;
		super.setContext(context);
	}
	
	public FaVercode(Context context, String tele, RegisterFactoryActivity register) {
		super();
		this.context = context;
		this.tele = tele;
		this.register = register;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
	    	super.doInBackground(params);

	    	httppost = new HttpPostNet(context);
	    
	    	
			String neturl = NetUrl.FrontURL + NetUrl.masineURL +NetUrl.VerificationCode;
			paraments_names.add("tele");
			paraments_values.add(tele);
			paraments_names.add("method");
			paraments_values.add("facode");
			
	    	// An exception leaves return_value null; parsing in onPostExecute then fails, and the
	    	// catch there logs it.
	    	return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "==FaVercode==doInBackground==error:"+e.toString());
		}
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String[] result) {
		Log.i("yjtc", "==FaVercode====return_value:"+return_value);
		
    	try {
			JSONObject jsonobj = new JSONObject(return_value);//状态码
			String states = jsonobj.getString("status");//服务端的返回码
			// mid is written only when status is 1. For any other status, or a reply that does not
			// parse, the screen's mid is left as it was.
			if ("1".equals(states)) {
				if (register != null) {
					register.mid = jsonobj.getString("mid");
				}
				if (fpa != null) {
					fpa.mid = jsonobj.getString("mid");
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "FaVercode-onPostExecute-error:"+e.toString());
		}finally{
			super.onPostExecute(result);
		}
	}
}
