/*
 * Fetches the pack items of one repair-factory order from the server and makes a layout open the
 * payment screen with them. doInBackground posts the current user code, the order code and the
 * method name through HttpPostNet and keeps the raw reply in return_value. onPostExecute then
 * parses that reply on the main thread into Discount objects in list_dis, and only after that
 * attaches the click listener to ll_tradapter_so. The two methods share return_value and list_dis,
 * so the listener reads a list that was filled earlier.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.OrderPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单套装 --修理厂
 *
 */
public class FactoryOrderPackAsy extends AsyncTask<String, Integer, Boolean> {
	
	private HttpPostNet httppost;
	private String return_value;
	
	private Context context;
	private String ordercode; //订单唯一编码
	
	private LoginJudge loginjudge;
	private List<Discount> list_dis = new ArrayList<Discount>(); // 套装
	/**
	 * Names and values are paired by index, so each key added here must be followed by its value
	 * in the same order.
	 */
	private List<String> paraments_names = new ArrayList<String>(); //参数key
	private List<String> paraments_values = new ArrayList<String>(); //参数key对应的值
	
	private LinearLayout ll_tradapter_so; //点击修理厂跳转按钮父布局

	
	public FactoryOrderPackAsy(Context context, String ordercode, LinearLayout ll_tradapter_so) {
		this.context = context;
		this.ordercode = ordercode;
		this.ll_tradapter_so = ll_tradapter_so;
	}
	
	
	@Override
	protected Boolean doInBackground(String... prams) {

		try {
			loginjudge = new LoginJudge(context);
			httppost = new HttpPostNet(context);
				
			// The server chooses the action from the "method" parameter, here FactoryOrderPack,
			// rather than from the address.
			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.adeURL;
			paraments_names.add("usercode");
			paraments_values.add(loginjudge.userCode());
			paraments_names.add("ordercode");
			paraments_values.add(ordercode);
			paraments_names.add("method");
			paraments_values.add("FactoryOrderPack");
			
			Log.i("yjtc", "UserOrderPackAsy==method:UserOrderPack");
			 
			return_value = httppost.http_post(neturl,
					paraments_names, paraments_values);
			Log.i("yjtc", "UserOrderPackAsy==doInBackground====return_value:"
					+ return_value);
			
		} catch (Exception e) {
			Log.i("yjtc", "UserOrderPackAsy==doInBackground==error:"
					+ e.toString());
		}
		// The Boolean result is always null, so onPostExecute works only from return_value. A
		// failed post leaves return_value null, the JSON parse then fails, control lands in the
		// catch, and no listener is set.
		return null;
	}
	
	 @Override
	    protected void onPostExecute(Boolean result) {
		 
		   try {
		// 处理订单返回的数据
			   JSONObject json_obj = new JSONObject(return_value);
			   JSONArray jsonarray = json_obj.getJSONArray("pack");
				for (int k = 0; k < jsonarray.length(); k++) {
					// Each array element is read as a string and parsed again as an object, and
					// blank elements are skipped. A missing key, or a non-numeric integral,
					// totPrice, limitednumber or productNum, throws and abandons the whole parse.
					String jsonitem = jsonarray.getString(k);
					if(jsonitem !=null && !"".equals(jsonitem)){
						JSONObject jsonobj = new JSONObject(jsonitem);
						Discount discount = new Discount();
						discount.setId(jsonobj.get("ids").toString());
						discount.setDiscount_name(jsonobj.get("productName").toString());
						discount.setDiscount_code(jsonobj.get("productId").toString());
						discount.setExplain(jsonobj.get("description").toString());
						discount.setDiscount_Integral(Integer.parseInt(jsonobj.get("integral").toString()));
						discount.setDiscount_price(Float.parseFloat(jsonobj.get("totPrice").toString()));
						discount.setMax_count(Integer.parseInt(jsonobj.get("limitednumber").toString()));
						discount.setThumbnail_image(jsonobj.get("thumbnailsUrll").toString());
						discount.setDiscount_count(Integer.parseInt(jsonobj.get("productNum").toString()));
						list_dis.add(discount); 
					}
				
				}
		
		
			
		   	// This is reached only after the loop has finished without an exception, so the
		   	// listener always sees the complete list.
		   	ll_tradapter_so.setOnClickListener(new View.OnClickListener() {
		
		   		@Override
		   		public void onClick(View v) {
		   		
	   			if(list_dis.size()>0){
	   					ArrayList<String>  valuesarraylist  = new ArrayList<String>();
	   					for(int k=0;k<list_dis.size();k++){
	   						Discount discount = list_dis.get(k);
	   						// Each item becomes one string of nine "~"-terminated fields: id,
	   						// name, description, thumbnail, count, price, integral, then the id
	   						// twice more. For example, id 7, name A, description B, thumbnail u,
	   						// count 2, price 9.5 and integral 10 give "7~A~B~u~2~9.5~10~7~7~".
	   						String values ="";
	   						values = values +discount.getId()+"~";
			   				values = values +discount.getDiscount_name()+"~";
			   				values = values +discount.getExplain() +"~";
			   				values = values +discount.getThumbnail_image() +"~";
			   				values = values +discount.getDiscount_count()+"~";
			   				values = values +discount.getDiscount_price() +"~";
			   				values = values +discount.getDiscount_Integral() +"~";
			   				values = values +discount.getId()+"~";
			   				values = values +discount.getId()+"~";
			   				valuesarraylist.add(values); //添加到服务数组列表中
	   					}
	   					
	   					Intent intent = new Intent();
	   					Bundle bundle = new Bundle();
		   				// OrderPayActivity receives zero under "yunfei", the item strings under
		   				// "valuesdiscoiuntlist" and the order code under "ordercode_alt". These
		   				// keys must match the ones that screen reads.
		   				bundle.putInt("yunfei", 0);
		   				Log.i("yjtc","--UserOrderPackAsy---------valuesdiscoiuntlist:"+valuesarraylist);
		   				bundle.putStringArrayList("valuesdiscoiuntlist", valuesarraylist);
		   				bundle.putString("ordercode_alt", ordercode);
		   				intent.putExtras(bundle);
		   				intent.setClass(context, OrderPayActivity.class);
		   				context.startActivity(intent);
	   				
	   				
	   				}else{
	   					// An empty "pack" array, or one whose elements are all blank, leads here
	   					// instead of to the payment screen.
	   					Toast.makeText(context, "没有商品！",Toast.LENGTH_SHORT).show();
	   				}
	   			  }
	   		  });
		 

			   }catch (Exception e) {
				   Log.i("yjtc", "UserOrderPackAsy==onPostExecute==error:"+e.toString());
					e.printStackTrace();
			   }
	    }
	 
		 


   }
