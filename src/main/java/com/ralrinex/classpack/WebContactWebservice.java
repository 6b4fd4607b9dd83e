/*
 * Calls a SOAP 1.1 operation on the endpoint named by the webcontactpath resource and returns its
 * response as text. The SOAP action is the namespace resource with the method name appended
 * directly.
 */
package com.ralrinex.classpack;

import android.app.Activity;

import com.ralrinex.repairfactory.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 通过 Webservice 与服务器联系
 */
public class WebContactWebservice
{

	/**
	 * 调用 Webservice 方法
	 * 
	 * @return 服务器返回内容
	 */
	public String contacWebservice(Activity activity, String MethodName, String[] ParametersNames, String[] ParametersValues) throws Exception
	{
		String value = "";

		String NameSpace = activity.getString(R.string.webservicenamespace);
		String url = activity.getString(R.string.webcontactpath);
		String soapAction = NameSpace + MethodName;

		SoapObject request = new SoapObject(NameSpace, MethodName);
		int gk = 0;
		// gk 1 means no parameters and calls the service whatever url holds. gk 2 needs equal
		// lengths and a non-empty url. gk 0 only prints a message and returns an empty string.
		if (ParametersNames == null || ParametersValues == null)
		{
			gk = 1;
		}
		else
		{
			if (ParametersNames.length == ParametersValues.length && url != null && !"".equals(url))
			{
				gk = 2;
			}
		}
		if (gk > 0)
		{
			// gk == 1 表示没有参数
			if (gk == 2)
			{
				for (int p = 0; p < ParametersNames.length; p++)
				{
					request.addProperty(ParametersNames[p], ParametersValues[p]);
				}
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// ksoap2's dotNet flag formats the request for .NET-style services.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE ht = new HttpTransportSE(url);
			ht.call(soapAction, envelope);

			value = envelope.getResponse().toString();
		}
		else
		{
			System.out.println("网络连接有问题！");
		}

		return value;
	}
}
