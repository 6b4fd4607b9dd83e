/*
 * Changes a factory account's password on the server and reports the outcome. doInBackground runs
 * the YanAsy background step, then posts factorycode, with jiu as oldpassword and pass as
 * newpassword, and method updatepassword. onPostExecute parses the stored reply and always runs
 * the superclass post step in its finally block.
 */
package com.ralrinex.asynctaskes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.UpdatePassActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdatePassAsy extends YanAsy
{
	private Context context;

	private HttpPostNet httppost;
	private String return_value;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private String factorycode;
	private String jiu;
	private String pass;
	private UpdatePassActivity upa;
	
	/**
	 * 构造函数
	 * @param context Context
	 */
	public UpdatePassAsy(Context context, String factorycode, String jiu, String pass, UpdatePassActivity upa)
	{
		this.context = context;
		this.factorycode = factorycode;
		this.jiu = jiu;
		this.pass = pass;
		this.upa = upa;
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
			super.doInBackground(param);
			httppost = new HttpPostNet(context);
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.adeURL;
			paraments_names.add("factorycode");
			paraments_values.add(factorycode);
			paraments_names.add("oldpassword");
			paraments_values.add(jiu);
			paraments_names.add("newpassword");
			paraments_values.add(pass);
			paraments_names.add("method");
			paraments_values.add("updatepassword");
			return_value = httppost.http_post(methodPass, paraments_names, paraments_values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--doInBackground--error:" + e.toString());
		}
		return null;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String[] result)
	{
		Log.i("yjtc", "==OrderNumberAsy====return_value:" + return_value);
		try
		{
			// A null reply, after a failed post, throws here and shows nothing.
			JSONObject jsonobj = new JSONObject(return_value);
			String status = jsonobj.getString("status").trim();
			// text is required even on success: a reply without it throws into the catch and no
			// dialog appears.
			String text = jsonobj.getString("text").trim();
			// Status 0 shows a confirmation whose button closes the password screen, so the screen
			// stays up until the user acknowledges it. Any other status shows the server's text as
			// a toast.
			if ("0".equals(status))
			{
				new AlertDialog.Builder(context).setTitle("您好,密码修改成功！").setMessage("请使用新密码登陆!").setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						upa.finish();
					}
				}).show();
			}
			else
			{
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--onPostExecute--error:" + e.toString());
		}
		finally
		{
			super.onPostExecute(result);
		}
	}
}
