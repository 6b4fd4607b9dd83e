/*
 * Resets a forgotten password on the server and reports the outcome. doInBackground first calls
 * the base class YanAsy's doInBackground, then posts the phone number, verification code, new
 * password and device id with method backpassword. onPostExecute parses the reply: on status "0"
 * it shows a dialog whose button finishes ForgetPassActivity, and otherwise it toasts the server's
 * text. The base onPostExecute sits in a finally block, so it runs whether parsing succeeds or
 * throws.
 */
package com.ralrinex.asynctaskes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.ForgetPassActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgetPassAsy extends YanAsy{
	
	private HttpPostNet httppost; // http请求公共类
	private String return_value; // http请求返回数据


	private Context context; //上下文
	private String tele,pass,yzm;  //手机号、新密码、验证码
	private String mid;//手机唯一标志
	private ForgetPassActivity fpa;  //找回密码界面
	
	private List<String> paraments_names = new ArrayList<String>(); // 参数key
	private List<String> paraments_values = new ArrayList<String>(); // 参数key对应的值

	public ForgetPassAsy(Context context,String tele,String yzm,String pass,String mid,ForgetPassActivity fpa){
		this.context = context;
		this.tele = tele;
		this.yzm = yzm;
		this.pass = pass;
		this.mid = mid;
		this.fpa = fpa;
		// The base class is given the same context before the overrides below call its
		// doInBackground and onPostExecute.
		super.setContext(context);
	}
	@Override
	protected String[] doInBackground(Void... params) {

		try {
			super.doInBackground(params);
			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL
					+ NetUrl.adeURL;
			paraments_names.add("telenum");
			paraments_values.add(tele);
			paraments_names.add("code");
			paraments_values.add(yzm);
			paraments_names.add("newpassword");
			paraments_values.add(pass);
			paraments_names.add("mid");
			paraments_values.add(mid);
			paraments_names.add("method");
			paraments_values.add("backpassword");
			Log.i("yjtc","==ForgetPassAsy====telenum:"+tele+"==mid:"+mid);

			return_value = httppost.http_post(neturl, paraments_names, paraments_values);

		} catch (Exception e) {
		 e.printStackTrace();
		}
		// The String[] result is always null; the outcome travels only through return_value.
		return null;
	}
	    @Override
	protected void onPostExecute(String[] result) {
		    Log.i("yjtc","==ForgetPassAsy====return_value:"+return_value);
		    try {
		    	JSONObject jsonobj = new JSONObject(return_value);//返回值       		  	   	
	    		String status = jsonobj.getString("status").trim();//状态
	    		// Both keys are required. A reply without status or text throws, which skips both
	    		// the dialog and the toast.
	    		String text = jsonobj.getString("text").trim();//信息
	    		if("0".equals(status)){
	    			new AlertDialog.Builder(context).setTitle("您好,密码找回成功！").setMessage("请使用新密码登陆!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						// Closing the screen is tied to the dialog button, so the user sees the
						// success message before leaving.
						fpa.finish();
						
						}
					}).show();
	    		}else{
	    			//提示其他错误
	    			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();	
	    		}
	    		
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "OrderNumberAsy--error:"+e.toString());
			}finally{
				super.onPostExecute(result);
			}
	}
    
    
}
