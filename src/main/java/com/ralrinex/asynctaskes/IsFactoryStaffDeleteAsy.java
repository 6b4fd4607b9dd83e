/*
 * Asks the server whether the logged-in user's account still exists and clears the stored login if
 * it does not. doInBackground posts the user code with method "6" to the setup address and keeps
 * the raw reply. onPostExecute parses it and, on status "0", calls cloerlogin on the LoginJudge
 * created in doInBackground. Any other status, or a reply that fails to parse, leaves the login
 * untouched.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 验证用户是否被删除
 *
 */
public class IsFactoryStaffDeleteAsy extends AsyncTask<String, Integer, Boolean>{

	private HttpPostNet httppost; // http请求公共类
	private LoginJudge lj; // 判断登陆
	private String return_value; // http请求返回数据

	private List<String> paraments_names = new ArrayList<String>(); // 参数key
	private List<String> paraments_values = new ArrayList<String>(); // 参数key对应的值
	private Context context;

	
	public IsFactoryStaffDeleteAsy(Context context){
		
		this.context = context;
		
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// 获取公共方法类
			httppost = new HttpPostNet(context);
			// This is kept as a field because onPostExecute uses the same instance to clear the
			// login.
			lj = new LoginJudge(context);
			// 接口地址
			String neturl = NetUrl.FrontURL + NetUrl.masineURL+NetUrl.setupURL;
			
			//判断用户账号是否存在
			paraments_names.add("usercode");
			paraments_values.add(lj.userCode());
			paraments_names.add("method");
			paraments_values.add("6");
			
			Log.i("yjtc","IsFactoryStaffDeleteAsy==doInBackground==usercode:"+lj.userCode());
			
			// 返回值
			return_value = httppost.http_post(neturl,
					paraments_names, paraments_values);

		} catch (Exception e) {
			Log.i("yjtc","IsFactoryStaffDeleteAsy==doInBackground==erroe:"+e.toString());
			e.printStackTrace();
		}

		return null;
	}
	@Override
	protected void onPostExecute(Boolean result) {
						
		try {
			Log.i("yjtc","IsFactoryStaffDeleteAsy==return_value:"+return_value);
			JSONObject jsonobj = new JSONObject(return_value);
			String status = jsonobj.getString("status");
			// Only the exact string "0" counts, since the status is not trimmed here.
			if("0".equals(status)){ //用户不存在,操作清除sharedpreferences
				
				lj.cloerlogin(); //数据清空
				
			}
		}catch (Exception e) {
			Log.i("yjtc","IsFactoryStaffDeleteAsy==onPostExecute==error:"+e.toString());
			e.printStackTrace();
		}
	}

}
