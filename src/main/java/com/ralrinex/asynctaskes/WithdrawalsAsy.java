/*
 * Submits a withdrawal request for a user and tells them how it went. The constructor stores the
 * user code, amount, account type, account and withdrawal screen, and registers the context with
 * YanAsy. doInBackground runs the superclass step, then posts these values with usertype fixed at
 * 1 and method PresentApplication. onPostExecute maps the status in the stored reply to one of
 * three dialogs and always runs the superclass post step.
 */
package com.ralrinex.asynctaskes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.WithdrawalsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @类描述：提现
 */
public class WithdrawalsAsy extends YanAsy
{
	private Context context;

	private HttpPostNet httppost;
	private String return_value;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private String usercode;
	private float money=0f;
	private int type;
	private String account;
	
	private WithdrawalsActivity wa;
	
	/**
	 * 构造函数
	 * @param context Context
	 * @param usercode 用户id
	 * @param money 金额
	 * @param type 类型
	 * @param account 提现账号
	 * @param wa 本窗体
	 */
	public WithdrawalsAsy(Context context, String usercode, float money, int type, String account, WithdrawalsActivity wa)
	{
		this.context = context;
		this.usercode = usercode;
		this.money = money;
		this.type = type;
		this.account = account;
		this.wa = wa;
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
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL+"Discount_user.ashx";
			paraments_names.add("usercode");
			paraments_values.add(usercode);
			paraments_names.add("type");
			// The int type goes out as its decimal text, so 2 is sent as "2".
			paraments_values.add(type+"");
			paraments_names.add("account");
			paraments_values.add(account);
			paraments_names.add("number");
			// The float is sent with Java's default formatting, so 100f goes out as "100.0" and
			// 12.5f as "12.5".
			paraments_values.add(money+"");
			paraments_names.add("usertype");
			paraments_values.add("1");
			Log.i("yjtc", "==WithdrawalsAsy====usercode:"+usercode+"==type:"+type);
			Log.i("yjtc", "==WithdrawalsAsy====account:"+account+"==number:"+money+"==usertype:1");
			paraments_names.add("method");
			paraments_values.add("PresentApplication");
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
	protected void onPostExecute(String[] result)
	{
		Log.i("yjtc", "==WithdrawalsAsy====return_value:" + return_value);
		try
		{
			// A null reply, after a failed post, throws here; the finally still runs the
			// superclass step.
			JSONObject jsonobj = new JSONObject(return_value);
			String status = jsonobj.getString("status");
			if("0".equals(status))
			{	
				// A success reply without commonprice throws here into the catch, so no dialog
				// appears.
				String commonprice = jsonobj.getString("commonprice") ;
				// The screen closes when the notice is confirmed, so the notice is seen first.
				new AlertDialog.Builder(context).setTitle("您好！").setMessage("您的提现申请已提交！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						wa.finish();
					}
				}).show();
			}
			else if("1".equals(status))
			{
				// Status 1 reports an insufficient balance. This dialog and the fallback below
				// have no click handler, so the screen stays open.
				new AlertDialog.Builder(context).setTitle("您好！").setMessage("您的资金余额不足！").setPositiveButton("确定", null).show();
			}else
			{
				// Any other status, including unexpected values, gets the generic error dialog.
				new AlertDialog.Builder(context).setTitle("您好！").setMessage("系统异常，请稍后再试！").setPositiveButton("确定", null).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "WithdrawalsAsy--error:" + e.toString());
		}
		finally
		{
			super.onPostExecute(result);
		}
	}
}
