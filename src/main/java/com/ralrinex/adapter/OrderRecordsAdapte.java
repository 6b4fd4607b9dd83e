/*
 * Binds each OrderBean to an orderrecord_adapte row showing its code, a total item count, price,
 * appointment date and a status label. Each row nests a ListView of the order's DiscountNew
 * entries, backed by a new TransactionRecordsUserAdapter on every bind. Tapping the detail area
 * opens OrderDetailedActivity with the order's identifiers. getCount and getItem accept a null
 * list, but getView reads the list directly.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.classpack.DiscountNew;
import com.ralrinex.classpack.OrderBean;
import com.ralrinex.repairfactory.OrderDetailedActivity;
import com.ralrinex.repairfactory.R;

import java.util.List;

/**
 * 
 * 订单记录适配器
 */
public class OrderRecordsAdapte extends BaseAdapter {
	/**
	 * getCount and getItem treat a null list as empty, while getView indexes it directly, so it is
	 * only called when rows exist.
	 */
	private List<OrderBean> orderbeanlist;
	private  Context context;
	/**
	 * Screen width in pixels, used to size the nested discount list.
	 */
	private int screenWidth;
	private TransactionRecordsUserAdapter tra;
	private View myConvertView;
	/**
	 * Colour resource ids, reassigned on every bind: hong for type 1 orders and hui for all
	 * others.
	 */
	private int hui,hong;
	public OrderRecordsAdapte(Context context,List<OrderBean> orderbeanlist,int screenWidth){
		this.orderbeanlist = orderbeanlist;
		this.context = context;
		this.screenWidth = screenWidth;
	}
	@Override
	public int getCount() {
		int t = 0;
		if(orderbeanlist!=null){
			t = orderbeanlist.size();
		}
		return t;
	}

	@Override
	public OrderBean getItem(int position) {
		OrderBean value = null;
		// Returns null when the list is null or the position is at or past its end.
		if(orderbeanlist!=null&&orderbeanlist.size()>position){
			value = orderbeanlist.get(position);
		}
		return value;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every view below must be reset on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.orderrecord_adapte, null);
		}
		final OrderBean orderbean = orderbeanlist.get(position);
		List<DiscountNew>  discountlist = orderbean.getDilist();
		LinearLayout ll_orderrecord_all = (LinearLayout) convertView.findViewById(R.id.ll_orderrecord_all);

		LinearLayout ll_orderrecord_adapter_code = (LinearLayout) convertView.findViewById(R.id.ll_orderrecord_adapter_code);
		TextView tv_orderrecord_adapter_code = (TextView) convertView.findViewById(R.id.tv_orderrecord_adapter_code);
		TextView tv_orderrecord_spsl = (TextView) convertView.findViewById(R.id.tv_orderrecord_spsl);
		TextView tv_orderrecord_zprice = (TextView) convertView.findViewById(R.id.tv_orderrecord_zprice);
		TextView tv_orderrecord_zpric = (TextView) convertView.findViewById(R.id.tv_orderrecord_zprice);
		
		LinearLayout ll_orderrecord_ditu = (LinearLayout) convertView.findViewById(R.id.ll_orderrecord_ditu);
		LinearLayout ll_orderrecord_xiangxi = (LinearLayout) convertView.findViewById(R.id.ll_orderrecord_xiangxi);
		LinearLayout ll_orderrecord_vg = (LinearLayout) convertView.findViewById(R.id.ll_orderrecord_vg);
		ListView lv_orderrecord_vg = (ListView) convertView.findViewById(R.id.lv_orderrecord_vg);
		// The nested list gets a third of the screen width per discount, for example 3 discounts
		// at width 1080 give 3 * 360 = 1080 px; an empty list gives height 0.
		lv_orderrecord_vg.getLayoutParams().height = discountlist.size()*(screenWidth/3);
		TextView tv_orderrecord_type = (TextView) convertView.findViewById(R.id.tv_orderrecord_type);
		TextView tv_orderrecord_data = (TextView) convertView.findViewById(R.id.tv_orderrecord_data);
		hui = R.color.dahui;
		hong = R.color.jiaohong;
		
		
		
		tv_orderrecord_adapter_code.setText(""+orderbean.getOrdercode());
		int count_jsjyt = 0;
		// Quantities are strings parsed one by one, so a non-numeric quantity throws
		// NumberFormatException and the row fails to bind.
		for(int k =0;k<discountlist.size(); k++){
			count_jsjyt += Integer.parseInt(discountlist.get(k).getQuantity());
		}
		tv_orderrecord_spsl.setText("共计"+count_jsjyt+"件");
		tv_orderrecord_zprice.setText("￥ "+orderbean.getOrderprice());
		tv_orderrecord_data.setText("预约时间："+orderbean.getData());
		// A fresh adapter per bind, so a recycled row never shows the previous order's discounts.
		tra = new TransactionRecordsUserAdapter(context, discountlist, screenWidth);
		lv_orderrecord_vg.setAdapter(tra);
		
		
		// Only type 1 gets the hong label; any other value, including 0, is shown as completed in
		// hui.
		if(orderbean.getType() == 1){
			tv_orderrecord_type.setTextColor(context.getResources().getColor(hong));
			tv_orderrecord_type.setText("已付款");
		}else{
			tv_orderrecord_type.setTextColor(context.getResources().getColor(hui));
			tv_orderrecord_type.setText("已完成");
		}
		//维修详细
		ll_orderrecord_xiangxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				 Bundle bundle = new Bundle();
				 // These bundle keys must match the names the detail activity reads; a rename here
				 // needs the same change there.
				 bundle.putString("ordercode", orderbean.getOrdercode());
				 bundle.putString("orderid", orderbean.getOrderid());
				 bundle.putString("fwdate", orderbean.getFwdata());
				 intent.putExtras(bundle);
				intent.setClass(context, OrderDetailedActivity.class);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
}
