/*
 * Marks a factory's answer to a question as the chosen one on the server, then hands control back
 * to the question screen. The constructor captures the question id, the factory user code and the
 * screen. doInBackground posts problemid, usercode and method selectFactoryAuswer and stores the
 * raw reply in return_value. onPostExecute reads that field rather than its always-null result and
 * passes the reply's answerid, with the question id, to traceJump on the screen.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.ZhidaoDetailedActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 设置最佳答案
 * @Package com.ralrinex.asynctaskes
 */
public class SelectFactoryAuswerAsy extends AsyncTask<Void, Void, String[]>
{
	private ZhidaoDetailedActivity activity;
	
	private Context context;
	private LoginJudge loginJudge;

	private HttpPostNet httppost;
	private String return_value;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private String problemid;
	private String usercode;//维修工厂
	


	/**
	 * 构造函数
	 * @param context Context
	 * @param problemid 问题ID
	 * @param usercode 用户  --维修工厂
	 */
	public SelectFactoryAuswerAsy(Context context, String problemid, String usercode, LoginJudge loginJudge, ZhidaoDetailedActivity activity)
	{
		this.context = context;
		this.problemid = problemid;
		this.usercode = usercode;
		this.loginJudge = loginJudge;
		this.activity = activity;
	}

	/* 
	 * 重写方法
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected String[] doInBackground(Void... param)
	{
		try
		{
			httppost = new HttpPostNet(context);
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.ProblemFactoryInfo;
			
			paraments_names.add("problemid");//问题ID
			paraments_values.add(problemid);
			
			paraments_names.add("usercode");
			paraments_values.add(usercode);
			
			paraments_names.add("method");
			paraments_values.add("selectFactoryAuswer");
			Log.i("yjtc", "SelectFactoryAuswerAsy==problemid:"+problemid+"==usercode:"+usercode+"==method:selectFactoryAuswer==url:"+methodPass);
			return_value = httppost.http_post(methodPass, paraments_names, paraments_values);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String[] result)
	{
		Log.i("yjtc", "SelectFactoryAuswerAsy==onPostExecute==return_value:" + return_value);
		try
		{
			// A null or empty reply, such as after a failed post, skips the jump without any
			// message.
			if(return_value!=null && !"".equals(return_value))
			{
				JSONObject jsonobj = new JSONObject(return_value);
				// There is no status check: any reply without answerid throws and is only logged,
				// so traceJump is not reached.
				String answerid = jsonobj.getString("answerid");
				activity.traceJump(answerid, problemid);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "SelectFactoryAuswerAsy--error:" + e.toString());
		}
	}
	
}
