/*
 * Fetches an order number from the server and shows it in a supplied TextView. The constructor
 * hands the context to the base YanAsy, whose doInBackground runs before the request and whose
 * onPostExecute runs last, even after an error. The reply passes from the background thread to the
 * UI thread through return_value.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderNumberAsy extends YanAsy {
	private Context context;
	private String return_value;
	private HttpPostNet httppost;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private TextView ordertext;
	/**
	 * Null until onPostExecute has run; after that it holds the raw server reply.
	 */
	private String ordernum;
	
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMddHHmmss");
	public OrderNumberAsy(Context context,TextView ordertext){
		this.context = context;
		this.ordertext=ordertext;
		super.setContext(context);
	}
	@Override
	protected String[] doInBackground(Void... params) {
		
	     try {
			super.doInBackground(params);
			 httppost = new HttpPostNet(context);
				
			 String neturl=NetUrl.FrontURL+NetUrl.masineURL+NetUrl.orderNumURL;
			 // Both parameter lists are empty, so the POST carries no form fields.
			 return_value=httppost.http_post(neturl, paraments_names, paraments_values);
			 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
	
		Log.i("yjtc", "==OrderNumberAsy====return_value:"+return_value);

		try {
             setLastUpdateTime(return_value);
		

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:"+e.toString());
		}
		finally{

			super.onPostExecute(result);
			
		}

	}


    public String getOrdernum(){
    	
    	return ordernum;
    }
	/**
	 * The reply is shown unparsed after the label prefix; a null reply displays as the text null.
	 */
	private void setLastUpdateTime(String webordernum) {
		
		ordernum=webordernum;
		
		String text = ordernum;
		ordertext.setText("订单号："+text);

	}
	 private String formatDateTime(long time) {
	        if (0 == time) {
	            return "";
	        }

	        return mDateFormat.format(new Date(time));
	    }
}
