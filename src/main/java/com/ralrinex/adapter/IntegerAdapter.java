/*
 * Binds IntegerBean records to integer_adapter rows that show a code, a description, a date and a
 * signed amount. When a positive screen width is given, each row is split into a text block and an
 * amount column. Binding failures are printed and swallowed.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.IntegerBean;
import com.ralrinex.repairfactory.R;

import java.util.List;

/****
 * 我要积分适配器
 */
public class IntegerAdapter extends BaseAdapter{

	private Context context;
	private List<IntegerBean> islist;
	private int screenWidth=0;
	private int type=0;
	
	public IntegerAdapter(Context context,List<IntegerBean> alist,int screenWidth,int type){
		this.context=context;
		this.islist=alist;
		this.screenWidth=screenWidth;
		this.type=type;
	}
	@Override
	public int getCount() {
		int t=0;
		if(islist!=null){
			t=islist.size();
		}
		return t;
	}

	@Override
	public IntegerBean getItem(int position) {
		IntegerBean integerbean=null;
		if(islist!=null&&position>=0&&islist.size()>position){
			integerbean=islist.get(position);
		}
		return integerbean;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a context the given convertView, possibly null, is returned as is.
		if(context==null){}else{
			try{
				if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.integer_adapter,null);
				}
				// A width of 0 keeps the layout's own sizes. Otherwise four fifths go to the text
				// block and the rest to the amount; for example, 1001 gives 800 and 201, and the
				// subtraction keeps the sum equal to the width despite integer division.
				if(screenWidth>0){
					LinearLayout ll_inrtegeradapter_all=(LinearLayout)convertView.findViewById(R.id.ll_inrtegeradapter_all);
					ll_inrtegeradapter_all.getLayoutParams().width=screenWidth*4/5;
					LinearLayout ll_integeradapter_int=(LinearLayout)convertView.findViewById(R.id.ll_integeradapter_int);
					ll_integeradapter_int.getLayoutParams().width=screenWidth-(screenWidth*4/5);
				}
			TextView tv_integeradapter_code=(TextView)convertView.findViewById(R.id.tv_integeradapter_code);//码
			 TextView tv_integeradapter_text=(TextView)convertView.findViewById(R.id.tv_integeradapter_text);//说明
			 TextView tv_integeradapter_date=(TextView)convertView.findViewById(R.id.tv_integeradapter_date);//日期
			 TextView tv_integeradapter_int=(TextView)convertView.findViewById(R.id.tv_integeradapter_int);//积分
				IntegerBean integerbean=islist.get(position);
				tv_integeradapter_code.setText(integerbean.getCode());
				tv_integeradapter_text.setText(integerbean.getText());
				tv_integeradapter_date.setText(integerbean.getDate());
				// Zero and positive amounts get a "+" and one color, so 5 shows "+5" and 0 shows
				// "+0". Negatives keep their own minus sign and use the other color.
				if(integerbean.getInteger()>=0){
					tv_integeradapter_int.setTextColor(Color.parseColor("#1582d4"));
					tv_integeradapter_int.setText("+"+integerbean.getInteger());
				}else{
					tv_integeradapter_int.setTextColor(Color.parseColor("#aaaaaa"));
					tv_integeradapter_int.setText(""+integerbean.getInteger());
				}
			}catch(Exception e){ e.printStackTrace();}
		}
		// After a caught exception the row is returned partly filled.
		return convertView;
	}

}
