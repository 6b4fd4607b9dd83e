/*
 * Sends a scene-detail request for one record in the background and reacts to the server's status
 * on the UI thread. The constructor stores the ids. doInBackground posts pid with the fixed method
 * value 12 and keeps the raw reply in return_value. onPostExecute parses that field rather than
 * its result argument, which is always null, and only a non-zero status reaches the user, as a
 * busy toast.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.AvQueryPass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看场景详情
 */
public class RepairInfoMeetAsy extends AsyncTask<String, String, String>
{
	private AvQueryPass aqp;
	
	private Context context;

	private HttpPostNet httppost;
	private String return_value;
	/**
	 * Parallel name/value lists: the entry at each index of one pairs with the same index of the
	 * other, so adds must stay in matching order.
	 */
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private String infocode;
	private String pboid;
	private String carusercode;
	private String factorycode;
	
	/**
	 * 构造函数
	 * @param context Context
	 * @param pboid String
	 * @param infocode String
	 * @param carusercode String
	 * @param factorycode String
	 */
	public RepairInfoMeetAsy(Context context, String pboid, String infocode, String carusercode, String factorycode)
	{
		this.context = context;
		this.pboid = pboid;
		this.infocode = infocode;
		this.carusercode = carusercode;
		this.factorycode = factorycode;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			aqp = new AvQueryPass();
			httppost = new HttpPostNet(context);
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.repairInfoURL;
			paraments_names.add("pid");
			paraments_values.add(pboid);
			paraments_names.add("method");
			paraments_values.add("12");
			// Any exception from building or posting the request is printed and swallowed, leaving
			// return_value null.
			return_value = httppost.http_post(methodPass, paraments_names, paraments_values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String result)
	{
		Log.i("yjtc", "==RepairInfoMeetAsy====return_value:" + return_value);
		try
		{
			// A null or malformed reply throws here and lands in the catch, so nothing is shown to
			// the user.
			JSONObject jsonobj = new JSONObject(return_value);
			String status = jsonobj.getString("status");
			if ("0".equals(status))
			{
				String val = "{\"carusercode\":\"" + carusercode + "\",\"infocode\":\"" + infocode + "\",\"factorycode\":\"" + factorycode + "\",\"aqp_type\":\"8\"}";
			}
			else
			{
				Toast.makeText(context, "系统繁忙，请稍后再试。。。", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:" + e.toString());
		}
	}

}
