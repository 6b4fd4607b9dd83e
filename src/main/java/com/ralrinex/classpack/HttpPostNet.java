/*
 * Sends a form-encoded HTTP POST and returns the response body as a string. The caller passes
 * parameter names and values as two parallel lists, which become UTF-8 form fields. A fresh client
 * runs each request synchronously on the calling thread. A non-200 status or any exception yields
 * an empty string, and it is logged only when a Context was set through the constructor or
 * setContext.
 */
package com.ralrinex.classpack;

import android.content.Context;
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

public class HttpPostNet {
	private  Context context;
	
	public HttpPostNet() {
	}
	
	public HttpPostNet(Context context) {
		this.context = context;
	}

	/**
	 * Returns "" on both failure and an empty body, so callers cannot tell the two apart from the
	 * result alone.
	 */
	public String http_post(String url, List<String> paraments_names,List<String> paraments_values) {
		String go_return ="";
	    try  
	    {  
	        HttpPost httpRequest =new HttpPost(url);
	        /**
	         * 添加请求参数
	         */
	        List <NameValuePair> params=new ArrayList <NameValuePair>(); 
	        // Fields are added only when both lists are non-null, non-empty and equal in size. For
	        // example, 2 names with 3 values send a request whose body has no fields at all, but
	        // the request is still sent.
	        if(paraments_names!=null && paraments_values!=null && paraments_names.size()>0 && paraments_values.size()>0 && paraments_names.size()==paraments_values.size()){
		        for(int k=0;k<paraments_names.size();k++)
		    	{
		        	BasicNameValuePair bnvp=new BasicNameValuePair(paraments_names.get(k), paraments_values.get(k));
		        	params.add(bnvp);
		    	}
	        }
	        
	        /**
	         * 设置请求参数的字符有编码
	         */
	        httpRequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
	        /**
	         * 创建HttpClient对象
	         */
	        HttpClient httpClient = new DefaultHttpClient(); 
	        /**
	         * 发送请求
	         */
	        HttpResponse httpResponse =  httpClient.execute(httpRequest);
	        /**
	         * 如果成功返回
	         */
	        if(httpResponse.getStatusLine().getStatusCode() == 200)
	        {	        	
	            /**
	             * 获得返回信息
	             */
	            String entityStr=EntityUtils.toString(httpResponse.getEntity());  	                	            
	            go_return = entityStr;
	        }
	        else{		        	
        		// The Context is not used by the log call itself; it only acts as a switch that
        		// turns these log lines on.
        		if(context !=null){
        			Log.i("yjtc", "==HttpPostNet===="+"数据连接错误，请稍后再试。。。:" + httpResponse.getStatusLine().getStatusCode());
        		}
	        }
	    }  	    
	    catch (Exception e) { 
	    	e.printStackTrace(); 
	    	if(context !=null){
	    		Log.i("yjtc", "==HttpPostNet===="+"数据连接异常，请稍后再试:" + e.toString());
    		}  
	    }  
		return go_return;
	}
	public void setContext(Context context) {
	    this.context = context;
    }
	
	
}
