/*
 * Adds an activity item to the shopping cart on the server and toasts the server's reply text.
 * doInBackground runs the base class YanAsy's doInBackground, then posts the activity id, user
 * code, price, quantity and points with method insertShopCart. onPostExecute reads the "text"
 * field of the reply and calls the base onPostExecute in a finally block. It shows the toast only
 * when some text was obtained.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 加入购物车
 *
 */
public class InsertShopCartAsy extends YanAsy {

	private HttpPostNet httppost; // http请求公共类
	private String return_value; // http请求返回数据


	private Context context; //上下文
	private String usercode; //用户编码
	private String activiid; //活动编码
	private float price; //活动价
	private int num; //数量
	private int integer; //积分

	private List<String> paraments_names = new ArrayList<String>(); // 参数key
	private List<String> paraments_values = new ArrayList<String>(); // 参数key对应的值

	public InsertShopCartAsy(Context context, String usercode,
			String activiid, float price,int num, int integer
	) {

		this.context = context;
		this.usercode = usercode;
		this.activiid = activiid;
		this.price = price;
		this.num = num;
		this.integer = integer;
		super.setContext(context);
	}

	@Override
	protected String[] doInBackground(Void... params) {

		try {
			super.doInBackground(params);
			httppost = new HttpPostNet(context);
			String neturl = NetUrl.FrontURL + NetUrl.masineURL
					+ NetUrl.adeURL;

			// All names are added before any value, so the values must follow this name order; as
			// a result, usercode is sent under the key factorycode.
			paraments_names.add("activiid");  // 活动ID
			paraments_names.add("factorycode");  // 修理厂code
			paraments_names.add("price");  // 价格
			paraments_names.add("num");   // 数量
			paraments_names.add("integer");   // 积分

			paraments_values.add(activiid);
			paraments_values.add(usercode);
			// Numbers are sent as their string forms: price 12.5 becomes "12.5" and num 3 becomes
			// "3".
			paraments_values.add(price+"");
			paraments_values.add(num+"");
			paraments_values.add(integer+"");

			paraments_names.add("method");
			paraments_values.add("insertShopCart");


			return_value = httppost.http_post(neturl, paraments_names, paraments_values);

		} catch (Exception e) {
		 e.printStackTrace();
		}
		return null;
	}
	    @Override
	protected void onPostExecute(String[] result) {

		    // This stays empty when the reply is null, empty, not JSON or lacks a "text" key, and
		    // an empty message suppresses the toast below.
		    String message = "";

		    Log.i("yjtc","==InsertShopCartAsy====return_value:"+return_value);

		    try {
		    	//判断返回值是否有误
		    	if(return_value != null && !"".equals(return_value)){
		    		// 解析返回的数据
		    		JSONObject jsonobj = new JSONObject(return_value);
		    		message =  jsonobj.getString("text"); //获取text中的数据
		    	}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "InsertShopCartAsy--error:"+e.toString());
			}finally{

				super.onPostExecute(result);

				if (!("".equals(message))){
					Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
				}

			}

}
}
