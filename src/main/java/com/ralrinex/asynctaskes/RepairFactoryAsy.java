/*
 * Tries to take a repair order for the logged-in factory and updates the order's list row to match
 * the server's answer. doInBackground posts the factory code, the order code, the given
 * coordinates and method "10". onPostExecute parses the status and changes the Repair bean's order
 * and elonging types, then asks RepairAdapter to redraw convertView. Each handled status sets
 * order type 1, and the base YanAsy's onPostExecute runs in finally after any outcome.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralrinex.adapter.RepairAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.AvQueryPass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RepairFactoryAsy extends YanAsy {
	private Context context;
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	private RepairAdapter repairadapter;
	private Repair repair;
	private LoginJudge loginjudge;
	private Activity activity;
	/**
	 * Both are public and set by the constructor, so the -1 starting values are always replaced.
	 */
	public double tele_latitude = -1;
	public double tele_longitude = -1;
	private AvQueryPass aqp = new AvQueryPass();
	private View convertView;


	public RepairFactoryAsy(Context context, RepairAdapter repairadapter, Repair repair, LoginJudge loginjudge,View convertView,double tele_latitude,double tele_longitude) {
		this.context = context;
		this.repairadapter = repairadapter;
		this.repair = repair;
		this.loginjudge = loginjudge;
		this.tele_latitude = tele_latitude;
		this.tele_longitude = tele_longitude;
		this.convertView = convertView;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			super.doInBackground(params);
			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.repairInfoURL;

			paraments_names.add("factorycode");
			paraments_values.add(loginjudge.userCode());
			
			paraments_names.add("infocode");
			paraments_values.add(repair.getOrdercode());
			
			paraments_names.add("latitude");
			// Concatenation with "" uses Double.toString, so a value of -1 is sent as "-1.0".
			paraments_values.add(""+tele_latitude);
			
			paraments_names.add("longitude");
			paraments_values.add(""+tele_longitude);
			
			paraments_names.add("method");
			paraments_values.add("10");
			
			Log.i("yjtc", "==RepairFactoryAsy====usercode:" + loginjudge.userCode()+"==infocode:"+repair.getOrdercode());
		
			return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "==RepairFactoryAsy====error:" + e.toString());
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		Log.i("yjtc", "RepairFactoryAsy==onPostExecute====return_value:" + return_value);
		try {// 0=接单成功，1=抢单失败，
			JSONObject jsonobject = new JSONObject(return_value);
			String status = jsonobject.getString("status");
			
			
			// Status "0" records this user as staff and sets elonging type 2. "1" and any unlisted
			// status set type 2 without a staff id, "9" sets 4, and "10" sets 17.
			if ("0".equals(status)) {
				String usercode = loginjudge.userCode();
				// The bean is changed before showOrderState is called; that call receives the bean
				// together with the same user code.
				repair.setStaffid(usercode);
				repair.setOrder_type(1);
				repair.setElonging_type(2);
				repairadapter.showOrderState(convertView, repair, usercode);
				Toast.makeText(context, "你已经接到一个新任务！", Toast.LENGTH_SHORT).show();
				Log.i("yjtc", "RepairFactoryAsy==onPostExecute========================");
				// Read from the adapter's public fields, not from this task's own tele_latitude
				// and tele_longitude.
				double jd = repairadapter.tele_latitude;// 用户的经度
				double wd = repairadapter.tele_longitude;// 用户的维度

				String factoryid = loginjudge.getFactory();
				String msg = "{" + "\"carusercode\":" + "\"" + repair.getUsercode() + "\"" + "," + "\"infocode\":" + "\"" + repair.getOrdercode() + "\"" + "," + "\"factoryid\":" + "\"" + factoryid + "\"" + "," + "\"jd\":" + "\"" + jd + "\"" + "," + "\"wd\":" + "\"" + wd + "\"" + "," + "\"tele\":" + "\"" + loginjudge.getFactoryTele() + "\"" + "," + "\"aqp_type\":\"6\"}";

			} else if ("1".equals(status)) {
				// 抢单失败
				repair.setOrder_type(1);
				repair.setElonging_type(2);
				repairadapter.showOrderState(convertView, repair, loginjudge.userCode());
			}
			else if ("9".equals(status)) {
				repair.setOrder_type(1);
				repair.setElonging_type(4);
				repairadapter.showOrderState(convertView, repair, loginjudge.userCode());
			}else if ("10".equals(status)) {
				repair.setOrder_type(1);
				repair.setElonging_type(17);
				repairadapter.showOrderState(convertView, repair, loginjudge.userCode());
			}
			else {
				repair.setOrder_type(1);
				repair.setElonging_type(2);
				repairadapter.showOrderState(convertView, repair, loginjudge.userCode());
				
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "RepairFactoryAsy==onPostExecute====error:" + e.toString());
		} finally {

			super.onPostExecute(result);

		}
	}
}
