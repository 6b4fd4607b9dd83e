/*
 * Sends a request through either SOAP or form POST, chosen on each call by the webcontacttype
 * string resource.
 */
package com.ralrinex.classpack;

import android.app.Activity;
import android.util.Log;

import com.ralrinex.repairfactory.R;

/**
 * 与服务器联系（WebService 或 POST）
 */
public class WebContact
{

	private int type = 2;

	private WebContactWebservice wcw = new WebContactWebservice();

	private WebContactPost wcp = new WebContactPost();

	/**
	 * 按配置的联系方式发送请求
	 * 
	 * @return 服务器返回内容，失败时为空串
	 */
	public String contact(Activity activity, String MethodName, String[] ParametersNames, String[] ParametersValues)
	{
		String value = "";
		try
		{
			// The resource is read again on every call. 1 selects the SOAP helper, any other
			// number selects POST, and non-numeric text throws and is caught. Any failure yields
			// an empty string.
			type = Integer.parseInt(activity.getString(R.string.webcontacttype));
			if (type == 1)
			{
				value = wcw.contacWebservice(activity, MethodName, ParametersNames, ParametersValues);
			}
			else if (type == 2)
			{
				value = wcp.contectPost(activity, MethodName, ParametersNames, ParametersValues);
			}
			else
			{
				value = wcp.contectPost(activity, MethodName, ParametersNames, ParametersValues);
			}
		}
		catch (Exception e)
		{
			Log.i("Parameters", "Exception---" + e.toString());
			e.printStackTrace();
		}

		return value;
	}
}
