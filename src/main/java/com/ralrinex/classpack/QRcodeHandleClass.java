/*
 * Dispatches a scanned QR payload, given as a JSON string, to a background task chosen by its
 * qrcode type. Type 4 starts RepairInfoMeetAsy when the payload's factorycode equals
 * yuanfactorycode. Type 14 starts YYPayWancAsy when its factoryid equals factoryid. Other types
 * and mismatches do nothing, and a missing key or malformed JSON is caught and only printed.
 */
package com.ralrinex.classpack;

import android.util.Log;

import com.ralrinex.asynctaskes.RepairInfoMeetAsy;
import com.ralrinex.asynctaskes.YYPayWancAsy;
import com.ralrinex.repairfactory.MyHandelsApplication;

import org.json.JSONObject;

/**
 * 扫描二维码处理类
 */
public class QRcodeHandleClass
{
	public void handle(String value, String yuanfactorycode,String factoryid)
	{
		try
		{
			// A payload such as qrcode 14, factoryid 7, ordercode A, orderid 1, checked against
			// factoryid 7, reaches the type 14 branch and passes A and 1 to the task.
			JSONObject jsonobj = new JSONObject(value);
			String qrcode = jsonobj.getString("qrcode");
			Log.i("yjtc", "QRcodeHandleClass--:" + value);
			if ("4".equals(qrcode))
			{
				String factorycode = jsonobj.getString("factorycode");
				if (yuanfactorycode.equals(factorycode))
				{
					String infocode = jsonobj.getString("value");
					String pboid = jsonobj.getString("pboid");
					String carusercode = jsonobj.getString("carusercode");
					RepairInfoMeetAsy rima = new RepairInfoMeetAsy(MyHandelsApplication.getInstance().getContextObject(), pboid, infocode,
							carusercode, factorycode);
					rima.execute();
				}

			}
			else if ("14".equals(qrcode))
			{
				String qr_factoryid = jsonobj.getString("factoryid");
				if (factoryid.equals(qr_factoryid))
				{
					String infocode = jsonobj.getString("ordercode");
					String orderid = jsonobj.getString("orderid");
					YYPayWancAsy yypa = new YYPayWancAsy(MyHandelsApplication.getInstance().getContextObject(), infocode, orderid);
					yypa.execute();
				}
			}
		}
		catch (Exception e)
		{
			// 异常处理
			e.printStackTrace();
		}
	}
	
	

}
