/*
 * Asks the server to change the payment status of a factory order from the transaction records
 * screen, then refreshes that screen. The request is posted on the background thread.
 * onPostExecute parses the JSON reply and shows a toast when status is "0". In its finally block
 * it runs the base YanAsy's onPostExecute and then tradingHistory.breakPage().
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.TransactionRecordsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaymentDeleteAsy extends YanAsy {
	private TransactionRecordsActivity tradingHistory;
	private Context context;
	private HttpPostNet httppost;
	private String usercode;
	private String infocode;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	private String return_value;
	public PaymentDeleteAsy(Context context, String usercode, String infocode,TransactionRecordsActivity tradingHistory) {
		this.context = context;
		this.usercode = usercode;
		this.infocode = infocode;
		this.tradingHistory = tradingHistory;
		super.setContext(context);
	}
	@Override
	protected String[] doInBackground(Void... arg0) {
		try {
			super.doInBackground(arg0);
			
			httppost = new HttpPostNet(context);

			String neturl = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.adeURL;

			paraments_names.add("usercode");
			paraments_values.add(usercode);
			paraments_names.add("ordercode");
			// The order is sent under the field name ordercode, although the constructor takes it
			// as infocode.
			paraments_values.add(infocode);
			paraments_names.add("method");
			paraments_values.add("FactoryOrderPaymentStatus");
			return_value = httppost.http_post(neturl, paraments_names,
					paraments_values);
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {
        
        Log.i("yjtc", "==OrderDeleteAsy====return_value:" + return_value);

		try {
			JSONObject jsonobject = new JSONObject(return_value);
			String status = jsonobject.getString("status");
			// Only "0" counts as success; any other status, or a reply that fails to parse, goes
			// on without a message.
			if ("0".equals(status)) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

			} 

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "DeleteOrderListAsy--error:" + e.toString());

		} finally {
			
			super.onPostExecute(result);
			// Runs after every attempt, including failed or unparseable replies, so the records
			// page refreshes either way.
			tradingHistory.breakPage();
			
		}
	
	}
 
}
