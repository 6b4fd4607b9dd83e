/*
 * Shows each profit record as one list row with its text, its date and its price. The price gets
 * the "元" suffix and is colored with the record's own color value. Rows read only the list passed
 * to the constructor.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinex.bean.ProfitBean;
import com.ralrinex.repairfactory.R;

import java.util.List;

/**
 * 收益适配器
 */
public class ProfitAdapter extends BaseAdapter{
	
	private List<ProfitBean> pblist;
	private Context context;
	
	public ProfitAdapter(Context context,List<ProfitBean> pblist) {
		this.context=context;
		this.pblist=pblist;
	}

	@Override
	public int getCount() {
		return pblist.size();
	}

	@Override
	public Object getItem(int position) {
		return pblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.profit_adapter, null);
		}
		
		// Views are looked up again on every bind, since no view holder is kept on the recycled
		// row.
		TextView tv_profit_text=(TextView) convertView.findViewById(R.id.tv_profit_text);
		TextView tv_profig_date=(TextView) convertView.findViewById(R.id.tv_profig_date);
		TextView tv_profig_price=(TextView) convertView.findViewById(R.id.tv_profig_price);
		
		ProfitBean pfb=pblist.get(position);
		
		tv_profit_text.setText(pfb.getText());
		tv_profig_date.setText(pfb.getDate());
		// String concatenation, so a price of 12.5 shows as "12.5元".
		tv_profig_price.setText(pfb.getPrice()+"元");
		// The value is passed straight to setTextColor, which expects a packed ARGB color int
		// rather than a resource id.
		tv_profig_price.setTextColor(pfb.getTestcolor());
		
		return convertView;
	}
	
}
