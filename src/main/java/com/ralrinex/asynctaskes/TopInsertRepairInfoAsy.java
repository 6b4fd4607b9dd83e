/*
 * Fetches the repair requests tied to one info code and merges new ones into the shared list held
 * by the b2fragment of the application singleton. doInBackground posts infocode with method 7 and
 * keeps the raw reply in return_value. onPostExecute ignores its null result and reads that field.
 * It turns each infolist entry into a Repair and inserts it only when its ordercode is not yet in
 * the fragment's hash.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Log;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.MyHandelsApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接收报价
 */
public class TopInsertRepairInfoAsy extends AsyncTask<String, String, String>
{
	private Context context;

	private HttpPostNet httppost;
	private String return_value;
	private List<String> paraments_names = new ArrayList<String>();
	private List<String> paraments_values = new ArrayList<String>();
	
	private String infocode;
	private String car_usercode;
	
	/**
	 * 构造函数
	 * @param context Context
	 */
	public TopInsertRepairInfoAsy(Context context, String infocode, String car_usercode)
	{
		this.context = context;
		this.infocode = infocode;
		this.car_usercode = car_usercode;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			httppost = new HttpPostNet(context);
			String methodPass = NetUrl.FrontURL + NetUrl.masineURL + NetUrl.repairInfoURL;
			paraments_names.add("infocode");
			paraments_values.add(infocode);
			paraments_names.add("method");
			paraments_values.add("7");
			return_value = httppost.http_post(methodPass, paraments_names, paraments_values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void onPostExecute(String result)
	{
		Log.i("yjtc", "==TopInsertRepairInfoAsy====return_value:" + return_value);
		try
		{
			// A null reply, from a failed post, skips the whole merge.
			if(return_value != null)
			{
				JSONObject jsonObj = new JSONObject(return_value);
				String infolist = jsonObj.getString("infolist");//信息列表
				// infolist is read as text and parsed again, which accepts either a JSON array
				// value or a string holding one.
				JSONArray arraylist = new JSONArray(infolist);
				for(int k=0;k<arraylist.length();k++)
				{
					Repair repair = new Repair();
					JSONObject object = arraylist.getJSONObject(k);
					// The id goes through int and back to text, so "007" is stored as "7". A
					// non-numeric id throws and ends the loop, and entries merged before it stay
					// in the list.
					int xian_id = Integer.parseInt(object.getString("id"));
					repair.setId(xian_id+"");
					repair.setUsercode(object.getString("usercode"));
					repair.setOrdercode(object.getString("ordercode"));
					repair.setStaffid(object.getString("staffid"));
					repair.setCarbrand("");
					repair.setBrandurl(object.getString("brandurl"));
					repair.setCarbrandtype(object.getString("brandname"));
					repair.setCarbrandclass("");
					repair.setCarstyle(object.getString("stylename"));
					repair.setCaryear("");
					repair.setCarkilometers("");
					repair.setText(object.getString("ordervalue"));
					repair.setUserdate(object.getString("orderdate"));
					ArrayList<String> imageslist = new ArrayList<String>();
					object.getString("images");
					repair.setImages(imageslist);
					ArrayList<String> yuyinlist = new ArrayList<String>();
					String sounds = object.getString("sounds");
					// sounds is a JSON array of objects whose sound field holds each entry. An
					// empty string leaves the list empty.
					if(sounds != null && !"".equals(sounds)){
						JSONArray jsonarraysound = new JSONArray(sounds);
						for(int b = 0; b < jsonarraysound.length(); b++)
							yuyinlist.add(jsonarraysound.getJSONObject(b).getString("sound"));
					}
					repair.setSounds(yuyinlist);
					// Both coordinates and both order numbers must parse as numbers. Any failure
					// aborts this entry and all later ones.
					repair.setLatitude(Double.parseDouble(object.getString("carlatitude")));
					repair.setLongitude(Double.parseDouble(object.getString("carlongitude")));
					int ordertype = Integer.parseInt(object.getString("ordertype"));
					repair.setOrder_type(ordertype);
					repair.setElonging_type(Integer.parseInt(object.getString("orderclass")));
					repair.setDriving_mill(0);
					
					// This overrides the usercode read from the entry above, so every merged
					// Repair carries the caller's car_usercode.
					repair.setUsercode(car_usercode);//用户号
					
					// ordercode is the dedup key: a repeat is dropped. A new entry is put first in
					// the list and recorded in the hash so later replies skip it, and the view
					// refreshes once per added entry.
					if(!MyHandelsApplication.getInstance().b2fragment.repairhash_bf2.containsKey(repair.getOrdercode()))
					{
						MyHandelsApplication.getInstance().b2fragment.repairlist_bf2.add(0, repair);
						MyHandelsApplication.getInstance().b2fragment.repairhash_bf2.put(repair.getOrdercode(), repair);
						MyHandelsApplication.getInstance().b2fragment.listRefresh();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("yjtc", "OrderNumberAsy--error:" + e.toString());
		}
	}

	/**
	 * 获取时间截
	 * @return 日期
	 */
	private String[] jaDate()
	{
		String[] datetime =
		{ "", "" };
		try
		{
			Time t = new Time();
			t.setToNow(); // 取得系统时间。
			datetime[0] = t.year + "-" + (t.month + 1) + "-" + t.monthDay;
			datetime[1] = (t.hour + 1) + ":" + t.minute + ":" + t.second;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return datetime;
	}
}
