/*
 * Changes the state of one appointment on the server and confirms success with a toast of
 * caller-supplied text. The constructor registers the context with the YanAsy superclass.
 * doInBackground runs the superclass step first, then posts appoid, type and method
 * appointmentuserls. onPostExecute reads the stored reply and always ends with the superclass
 * step.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.adapter.AppointmentViewAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.AvQueryPass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @类描述：异步--请求接口 预约
 */
public class UpdateAppointmentTypeAsy extends YanAsy
{
	private AvQueryPass aqp = new AvQueryPass();
	
	private Context context;

	private HttpPostNet httppost;
	private String return_value;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private AppointmentViewAdapter ava;

	private String type, appoid, text, usercode;
	
	/**
	 * 构造函数
	 * @param context Context
	 */
	public UpdateAppointmentTypeAsy(Context context, String type, String appoid, String text, String usercode, AppointmentViewAdapter ava)
	{
		this.context = context;
		this.type = type;
		this.appoid = appoid;
		this.text = text;
		this.usercode = usercode;
		this.ava = ava;
		super.setContext(context);
	}
	
	/**
	 * 重写方法
	 */
	@Override
	protected String[] doInBackground(Void... param)
	{
		try
		{
			// The superclass background step runs before the post, and its return value is not
			// used.
			super.doInBackground(param);
			httppost = new HttpPostNet(context);
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL+NetUrl.URL_STAFF_APPOINTMENT;
			paraments_names.add("appoid");
			paraments_values.add(appoid);
			
			paraments_names.add("type");
			paraments_values.add(type);
			Log.i("yjtc","==UpdateAppointmentTypeAsy====appoid:"+appoid+"===type:"+type);
			paraments_names.add("method");
			paraments_values.add("appointmentuserls");
			// Exceptions are logged and swallowed, leaving return_value null.
			return_value = httppost.http_post(methodPass, paraments_names, paraments_values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "==UpdateAppointmentTypeAsy====doInBackground===error:" + e.toString());
		}
		return null;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String[] result)
	{
		Log.i("yjtc", "==UpdateAppointmentTypeAsy====return_value:" + return_value);
		try
		{
			// A null or malformed reply throws into the catch, and the finally still runs the
			// superclass step.
			JSONObject jsonobj = new JSONObject(return_value);
			String status = jsonobj.getString("status");
			// Only status 0 gives feedback; any other status is silent.
			if ("0".equals(status))
			{
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				String val = "{\"carusercode\":\""+usercode+"\",\"appoint_type\":\""+type+"\",\"aqp_type\":\"17\"}";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "UpdateAppointmentTypeAsy--onPostExecute--error:" + e.toString());
		}
		finally
		{
			super.onPostExecute(result);
		}
	}
}
