/*
 * Registers a new account for a repair shop. setValues stores the form input, doInBackground posts
 * it with the remaining profile fields blank, and onPostExecute reads the JSON reply. On status
 * "0", a dialog congratulates the user and its button closes the activity. Any other status shows
 * the server's text message as a toast. The base YanAsy receives the context; its doInBackground
 * runs before the request and its onPostExecute runs in finally, even after errors.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegistFactoryAsy extends YanAsy {
	private Context context;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Activity activity;
	private HttpPostNet httppost;
	private String return_value;
	private String name;
	private String tele;
	private String pass;
	private String vercode;
	private String mid;
	private String factoryid;
	private String yhm;
	public RegistFactoryAsy(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		super.setContext(context);
	}
    /**
     * Must be called before execute, or the unset fields are posted as null values. The arguments
     * go to the form fields name, tel, pass, vercode, mid, factoryid and yhm, respectively.
     */
    public void setValues(String name,String tele,String pass,String vercode,String mid,String factoryid,String yhm){
    	this.name = name;
    	this.tele = tele;
    	this.pass = pass;
    	this.vercode = vercode;
    	this.mid = mid;
    	this.factoryid = factoryid;
    	this.yhm = yhm;
    	
    }
	@Override
	protected String[] doInBackground(Void... params) {
		try {
			super.doInBackground(params);
			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.FactoryRegisterInterface;
			paraments_names.add("name");// 用户名
			paraments_values.add(name);
			// The profile fields nx through roid are always sent empty; only name, tel, yhm, pass,
			// vercode, mid and factoryid carry input.
			paraments_names.add("nx");// 年限
			paraments_values.add("");
			paraments_names.add("zw");// 自我介绍
			paraments_values.add("");
			paraments_names.add("csdata");// 出生日期
			paraments_values.add("");
			paraments_names.add("sex");// 性别
			paraments_values.add("");
			paraments_names.add("tel");// 电话
			paraments_values.add(tele);
			paraments_names.add("wx");// 微信
			paraments_values.add("");
			paraments_names.add("zfb");// 支付宝
			paraments_values.add("");
			paraments_names.add("qq");// qq
			paraments_values.add("");
			paraments_names.add("email");// 邮箱
			paraments_values.add("");
			paraments_names.add("roid");// 门店Roid
			paraments_values.add("");
			paraments_names.add("yhm");// 邀请码
			paraments_values.add(yhm);
			paraments_names.add("pass");// 密码
			paraments_values.add(pass);
			paraments_names.add("vercode");// 验证码
			paraments_values.add(vercode);
			paraments_names.add("mid");// 推荐人
			paraments_values.add(mid);
			paraments_names.add("factoryid");// 门店ID
			paraments_values.add(factoryid);
			Log.i("yjtc", "==LoginAsy====factoryid:" + factoryid + "==name:" + name + "==mid:" + mid + "==tele:" + tele + "===");
			// Sixteen name-value pairs are sent. Each name is added right before its value, so
			// both lists keep the same order.
			return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		Log.i("yjtc", "==LoginAsy====return_value:" + return_value);
		try {
			// With name A the dialog reads 【A】已经注册成功！; with a null name the bracketed part is left
			// out.
			String namelabel = "";
			if (name != null) {
				namelabel = "【" + name + "】";
			}
			JSONObject jsonobject = new JSONObject(return_value);

			String status = jsonobject.getString("status");
			// getString throws when status is missing, so such a reply goes to the catch and shows
			// nothing.
			if (status.equals("0")) {
				new AlertDialog.Builder(context).setTitle("恭喜您！").setMessage(namelabel + "已经注册成功！").
						// 设置对话框确定按键以及按键监听
						setPositiveButton("确 定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// 点击确认后关闭界面
								activity.finish();
							}
						}).show();
			} else {
				// A failure reply without a text key throws here, so the catch logs it and no
				// toast appears.
				String status_info = jsonobject.getString("text");
				Toast.makeText(context, status_info, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "LoginAsy--error:" + e.toString());
		} finally {

			super.onPostExecute(result);
		}
	}
}
