/*
 * Fetches a summed value for the LoginJudge usercode (type 1, method selectSumintegral), saves it
 * through LoginJudge, and can also show it in a TextView. The one-argument constructor leaves the
 * view null and type 0, so that form only saves. The three-argument form also fills the view,
 * formatted according to type.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FactoryIntegerAsy extends AsyncTask<String, Integer, Boolean> {

	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private Context context; 
	private LoginJudge lj;
	private String return_value;
	private TextView tv_f5_jiaoyijilu;
	private int type = 0;
	
	public FactoryIntegerAsy(Context context) {
		super();
		this.context = context;
	}
	
	
	public FactoryIntegerAsy(Context context, TextView tv_f5_jiaoyijilu, int type) {
		super();
		this.context = context;
		this.tv_f5_jiaoyijilu = tv_f5_jiaoyijilu;
		this.type = type;
	}

	
	@Override
	protected Boolean doInBackground(String... arg0) {
		try {
			  httppost = new HttpPostNet(context);
			  // LoginJudge is created here, on the background thread. If the HttpPostNet
			  // constructor throws first, lj stays null, but return_value is also null, so parsing
			  // fails before lj is used.
			  lj = new LoginJudge(context);
			  String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.IntegralInterface;
				paraments_names.add("usercode");
				paraments_values.add(lj.userCode());
				paraments_names.add("type");
				paraments_values.add("1");
				paraments_names.add("method");
				paraments_values.add("selectSumintegral");
				
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);
			
		} catch (Exception e) {
			Log.i("yjtc", "PersonalInfoAsy==doInBackground==erroe:"+e.toString());
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		try {
			Log.i("yjtc", "PersonalInfoAsy==return_value:"+return_value);
			
			JSONObject jsonobject = new JSONObject(return_value);
			String status = jsonobject.getString("status");
			
			// Saving depends on status 0, but the view below is filled whenever an integer key is
			// present, whatever the status.
			if ("0".equals(status)) {
				lj.saveInteger(jsonobject.getString("integer"));
			}
			if(tv_f5_jiaoyijilu != null){
				// Type 0 shows the raw value. Any other type appends a space and 分, so an integer
				// of 120 shows as 120 分, and an empty integer shows 0 分 instead of a blank.
				if (type == 0) {
					tv_f5_jiaoyijilu.setText(jsonobject.getString("integer")+"");
				} else {					
					if (!"".equals(jsonobject.getString("integer"))) {
						tv_f5_jiaoyijilu.setText(jsonobject.getString("integer")+" 分");
					} else {
						tv_f5_jiaoyijilu.setText("0 分");
					}
				}
			}
		} catch (Exception e) {
			Log.i("yjtc", "PersonalInfoAsy==onPostExecute==error:"+e.toString());
			e.printStackTrace();
			// On any failure the view is blanked instead of keeping an older value.
			if (tv_f5_jiaoyijilu != null) {
				tv_f5_jiaoyijilu.setText("");
			}
		}
	}
}
