/*
 * Shows a pull-to-refresh list of discount entries that it loads from a server one page at a time.
 * onCreateView sizes the list and binds an adapter to the shared discountlist. It registers
 * refresh callbacks, and both pull-down and pull-up start a DiscountDataTask. An automatic pull
 * refresh also starts 400 ms after the view is built. The task posts page, typeid and method to a
 * URL built from NetUrl pieces, then onPostExecute parses the JSON array reply into Discount
 * entries, appends them and advances page. The fields page, mIsStart and discountlist are shared
 * between the callbacks and the task, and a pull-down resets page to 1 and clears the list before
 * fetching.
 */
package com.ralrinex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralrinex.adapter.DiscountAdapter;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.DateStr;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.repairfactory.R;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**优惠活动
 * 
 */
@SuppressWarnings("deprecation")
public class Blank3Fragment extends Fragment {
	public static String Key="Blank3Fragment";
	private Activity activity;
	private View view;
	private int screenWidth;
	private int screenHeight;
	private PullToRefreshListView ptrv_f3_hdxx;
	/**
	 * The adapter is built on this same list instance: the task appends to it and a pull-down
	 * empties it in place, so replacing the reference would detach it from the adapter.
	 */
	private List<Discount> discountlist;
	/**
	 * 数据模型
	 */
	private DiscountAdapter da;
	private ListView mListView;
	private Gson gson=new Gson();
	/**
	 * 时间显示格式
	 */
	private SimpleDateFormat mDateFormat=new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * 大活动类别
	 */
	public String tactype;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation is outside the try, so only failures after it are swallowed, and the view is
		// returned even if setup stopped partway.
		view = inflater.inflate(R.layout.fragment_blank3, container, false);
		try {
			Log.i("onFling", "==Blank3Fragment====");
			activity = getActivity();
			WindowManager wm = getActivity().getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			// List height is screenHeight minus two thirteenths, with integer division first; for
			// 1920 that is 1920/13=147, 147*2=294, height 1626.
			ptrv_f3_hdxx=(PullToRefreshListView)view.findViewById(R.id.ptrv_f3_hdxx);
			//计算上拉列表高度
			ptrv_f3_hdxx.getLayoutParams().height=screenHeight-screenHeight/13*2;
			// 设置可以下拉加载
			ptrv_f3_hdxx.setPullLoadEnabled(true);
			// 设置可以滚动至尾部时自动加载更多
			ptrv_f3_hdxx.setScrollLoadEnabled(true);
			// 初始化保修活动数据集合
			discountlist = new ArrayList<Discount>();
			// The adapter and the click listener go on the inner ListView that the pull-to-refresh
			// wrapper returns, not on the wrapper.
			mListView=ptrv_f3_hdxx.getRefreshableView();
			//实例化数据模型
			da=new DiscountAdapter(getActivity(),activity,discountlist,screenWidth);
			mListView.setAdapter(da);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
				  @Override 
				  public void onItemClick(AdapterView<?> arg0, View view,
				    int position, long id) {
				  }
			});
			ptrv_f3_hdxx.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// The list is cleared and the adapter notified before the task starts, so the
					// old rows are gone while the first page loads.
					page = 1;
					discountlist.removeAll(discountlist);
					da.notifyDataSetChanged();
					// 上拉刷新设置为true
					mIsStart = true;
					// 下拉被回调，自动在此准备异步方法
					DiscountDataTask asyncTask = new DiscountDataTask(view.getContext());
					// 开始异步任务
					asyncTask.execute();

				}

				// Page is not reset here, so the request continues from the page left by the last
				// successful load.
				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// 上拉刷新设置为true，空的回复再设为false
					mIsStart = true;
					// 上拉被回调，自动在此准备异步方法
					 DiscountDataTask asyncTask = new DiscountDataTask(view.getContext());
					// 开始异步任务
					asyncTask.execute();
				}
			});
			// 设置最后一次刷新的时间
			setLastUpdateTime();
			//执行下拉刷新 400毫秒是延迟执行时间
			ptrv_f3_hdxx.doPullRefreshing(true, 400);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	/**
	 * 设置最后更新时间
	 */
		private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ptrv_f3_hdxx.setLastUpdatedLabel(text);
	}

	/**
	 * 获取刷新时间
	 */
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label instead of a formatted epoch date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	private DateStr datestr=new DateStr();
	/**
	 * This is the value the finally block passes to setHasMoreData; a pull-down or pull-up sets
	 * it, while an empty reply clears it.
	 */
	private boolean mIsStart=true;
	/**
	 * This is a 1-based local counter, but the request sends page-1, so the first request asks for
	 * page 0; it grows only after a non-empty reply has been parsed without error.
	 */
	private int page=1;
	/**
	 * 异步加载数据
	 */
	private class DiscountDataTask extends AsyncTask<Void, Void, String[]>
	{
		private Context context;
		private Discount discount;
		private String return_value;
		private HttpPostNet httppost;
		/**
		 * The parameter lists belong to each task instance, and every refresh creates a new task,
		 * so the parameters never pile up across requests.
		 */
		private List<String> paraments_names=new ArrayList<String>();
		private List<String> paraments_values=new ArrayList<String>();
		private String neturl;
		public DiscountDataTask(Context context)
		{
			this.context=context;
		}
		@Override
		protected String[] doInBackground(Void... params) {

			
			try {
				httppost=new HttpPostNet(context);
				neturl = NetUrl.FrontURL +NetUrl.masineURL+ NetUrl.adeURL;
				paraments_names.add("page");
				// With page at 1 the value sent is "0"; with page at 3 it is "2".
				paraments_values.add((page-1)+"");
				paraments_names.add("typeid");
				// tactype is read from the fragment's public field at request time.
				paraments_values.add(tactype);
				paraments_names.add("method");
				paraments_values.add("DiscountList");
				// The reply goes into the field rather than the return value, and onPostExecute
				// reads it from there. If an exception occurs first, the field stays null, which
				// onPostExecute treats as the end of the data.
				return_value=httppost.http_post(neturl,paraments_names,paraments_values);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			return null;
		}
	
		
		/**
		 * 当背景任务完成的时候执行
		 */
		@Override
		protected void onPostExecute(String[] result) 
		{
			try {
				Log.i("yjtc", "==Blank3Fragment====return_value:"+return_value);
				// A null reply, an empty reply or "[]" all count as no more data, and page is left
				// unchanged.
				if(return_value==null|| "".equals(return_value)||"[]".equals(return_value))
				{
					//返回空说明数据已经取完，不要再向服务端请求数据了
					mIsStart=false;
				}
				else
				{
					// A reply that is not a JSON array throws into the catch, so no entries are
					// added, page is not advanced and mIsStart stays true.
					JSONArray jsonarray=new JSONArray(return_value);
					for (int k = 0; k < jsonarray.length(); k++) {
						String ho_value=jsonarray.getString(k);
						Log.i("yjtc", "==Blank3Fragment====ho_value:"+ho_value);
						if(ho_value==null|| "".equals(ho_value))
						{
							// 空条目跳过
						}
						else
						{
							// Every key is read with getString and parsed strictly, so a missing
							// key or a non-numeric number throws and skips the rest of the array.
							// Entries added before that stay in the list, and page is not
							// incremented.
							JSONObject jsonobj=new JSONObject(ho_value);
							discount=new Discount();
							//已经获取到了对象
							discount.setId(jsonobj.getString("id").trim());
							discount.setDiscount_name(jsonobj.getString("name").trim());
							int maxcount=Integer.parseInt(jsonobj.getString("limitednumber").trim());
							discount.setDiscount_count(maxcount);
							
							// The end and start times are parsed as ints, so a value that does not
							// fit in an int, such as a millisecond timestamp, throws
							// NumberFormatException.
							discount.setDiscount_date(Integer.parseInt(jsonobj.getString("endtime").trim()));
							discount.setJldate(Integer.parseInt(jsonobj.getString("strartime").trim()));
							discount.setDiscount_image(jsonobj.getString("imageurl").trim());
							discount.setThumbnail_image(jsonobj.getString("nailsurl").trim());
							int integral=Integer.parseInt(jsonobj.getString("integral").trim());
							discount.setDiscount_Integral(integral);
							float discount_price=Float.parseFloat(jsonobj.getString("salePrice").trim());
							discount.setDiscount_price(discount_price);
							float original_price=Float.parseFloat(jsonobj.getString("marketPrice").trim());
							discount.setOriginal_price(original_price);
							discount.setExplain(jsonobj.getString("description").trim());
							//不是Null的话就加入到大活动集合中
							discount.setDiscount_detailed(jsonobj.getString("deurl").trim());
							discountlist.add(discount);
						}
					}
					//成功了就将页码加一

					page++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "==Blank3Fragment====error:"+e.toString());
			}			
			finally{
				
				// The finally block runs on the success, empty and error paths alike, so the
				// adapter is refreshed and both pull states end even after a failure.
				da.notifyDataSetChanged();
				// 每次刷新后，将刷新与加载更多的操作逐一停止掉，否则放置两个必须完成动作的重要方法将会导致事件异步回调函数的冲突
				ptrv_f3_hdxx.onPullDownRefreshComplete();
				ptrv_f3_hdxx.onPullUpRefreshComplete();
				// 刷新有数据状态
				ptrv_f3_hdxx.setHasMoreData(mIsStart);
				// 每次刷新都设置一次时间
				setLastUpdateTime();
			}
		}
	}
	/**
	 * Always returns true.
	 */
	public Boolean initFragment()
	{
		Boolean gos=true;
		return gos;
		
	}
}
