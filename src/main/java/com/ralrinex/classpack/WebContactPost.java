/*
 * Sends a form-encoded HTTP POST to the given URL and returns the body of a 200 response. The
 * urlName argument is used as the full URL. Each call builds a new DefaultHttpClient and blocks
 * the calling thread until the response arrives. Network and encoding errors pass on to the
 * caller.
 */
package com.ralrinex.classpack;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 通过 POST 与服务器联系
 */
public class WebContactPost
{

	/**
	 * 发送 POST 请求
	 * 
	 * @return 服务器返回内容，非 200 时为空串
	 */
	public String contectPost(Activity activity, String urlName, String[] ParametersNames, String[] ParametersValues) throws Exception
	{
		String value = "";
		HttpPost httpPost;
		// 1.使用HttpPost对象设置发送的目标
		String url = urlName;
		
		httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");

		// 2.如果传递参数多的话，可以对传递的参数进行封装
		int gk = 0;
		// gk is 1 when either array is null, 2 when both have equal lengths, and 0 when the
		// lengths differ. Only 2 attaches a body, so 0 and 1 both send the POST empty.
		if (ParametersNames == null || ParametersValues == null)
		{
			gk = 1;
		}
		else
		{
			if (ParametersNames.length == ParametersValues.length)
			{
				gk = 2;
			}
		}

		if (gk == 2)
		{
			// 3.创建请求参数
			List<NameValuePair> nvplist = new ArrayList<NameValuePair>();
			for (int p = 0; p < ParametersNames.length; p++)
			{
				Log.i("Parameters", ParametersNames[p]);
				// Names and values pair by index: names a,b with values 1,2 encode as a=1&b=2 in
				// UTF-8.
				nvplist.add(new BasicNameValuePair(ParametersNames[p], ParametersValues[p]));
			}
			// 4.设置请求参数
			httpPost.setEntity(new UrlEncodedFormEntity(nvplist, HTTP.UTF_8));
			// 5.创建HttpClient对象
			HttpClient client = new DefaultHttpClient();
			// 6.发送POST请求
			HttpResponse httpResponse = client.execute(httpPost);
			/** 7.如果服务器成功地返回响应 **/
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				// 8.读取服务器返回的内容
				value = EntityUtils.toString(httpResponse.getEntity());
			}
		}
		else
		{
			// 5.创建HttpClient对象
			HttpClient client = new DefaultHttpClient();
			// 6.发送POST请求
			HttpResponse httpResponse = client.execute(httpPost);
			/** 7.如果服务器成功地返回响应 **/
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				// 8.读取服务器返回的内容
				value = EntityUtils.toString(httpResponse.getEntity());
			}
		}

		// Any status other than 200 returns the empty string without reading the body.
		return value;
	}
}
