/*
 * Binds Discount records to order_adapter rows: code, thumbnail, name, explanation, quantity with
 * unit price, a line total and total points. The thumbnail URL is NetUrl's base parts joined with
 * the record's image path and handed to a new ImageLoaderSketch for each row. Sjine rounds the
 * unit price to two places before multiplying, then rounds the product again.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.repairfactory.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List<Discount> discountlist;
	private Context context;
	private int screenWidth;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	/**
	 * These view fields hold the row bound last; each getView overwrites them.
	 */
	private TextView tv_order_adapter_codesa;
	private ImageView iv_order_adapter_img;
	private TextView tv_order_adapter_name;
	private TextView tv_order_adapter_sm;
	private TextView tv_order_adapter_num;
	private TextView tv_order_adapter_price;
	private ImageLoaderSketch imageLoaderSketch;
	
	public OrderAdapter(Context context,List<Discount> discountlist,int screenWidth){
		this.discountlist=discountlist;
		this.context=context;
		this.screenWidth=screenWidth;
		
	}
	@Override
	public int getCount() {
		int t=0;
		if(discountlist!=null){
			t=discountlist.size();
		}
		return t;
	}

	@Override
	public Discount getItem(int position) {
		Discount value=null;
		// A null list or a position past the end yields null.
		if(discountlist!=null&&discountlist.size()>position){
			value=discountlist.get(position);
		}
		return value;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Unlike the other adapters there is no context check here, so context must be non-null
		// before rows are drawn.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.order_adapter, null);
		}
		tv_order_adapter_codesa=(TextView)convertView.findViewById(R.id.tv_order_adapter_codesa);
		iv_order_adapter_img=(ImageView)convertView.findViewById(R.id.iv_order_adapter_img);
		// The thumbnail is a fifth of the width on each side, e.g. 144 square for a width of 720.
		iv_order_adapter_img.getLayoutParams().width=screenWidth/5;
		iv_order_adapter_img.getLayoutParams().height=screenWidth/5;
		tv_order_adapter_name=(TextView)convertView.findViewById(R.id.tv_order_adapter_name);
		tv_order_adapter_sm=(TextView)convertView.findViewById(R.id.tv_order_adapter_sm);
		tv_order_adapter_num=(TextView)convertView.findViewById(R.id.tv_order_adapter_num);
		tv_order_adapter_price=(TextView)convertView.findViewById(R.id.tv_order_adapter_price);
		Discount discount=discountlist.get(position);
		tv_order_adapter_codesa.setText("编号："+discount.getDiscount_code());
		imageLoaderSketch=new ImageLoaderSketch();
		String imageurl=NetUrl.FrontURL+NetUrl.image_server_url+discount.getThumbnail_image();
		imageLoaderSketch.imageLoad(context, iv_order_adapter_img, imageurl);
		tv_order_adapter_name.setText(discount.getDiscount_name());
		tv_order_adapter_sm.setText(discount.getExplain());
		tv_order_adapter_num.setText("数量："+discount.getDiscount_count()+"  单价：￥"+discount.getDiscount_price());
		double zong_price=Sjine(discount.getDiscount_price(), discount.getDiscount_count());//合计
		// Plain int multiplication, e.g. 3 items at 20 points each give 60.
		int zong_integer=discount.getDiscount_count()*discount.getDiscount_Integral();//积分
		tv_order_adapter_price.setText("合计：￥"+zong_price+"  总积分："+zong_integer);
		return convertView;
	}
	
	/****
	 * 计算小计多少钱
	 */
	public double Sjine(double price_top,int count){
		
		//1 对最顶层的价格进行四舍五入处理
		double f1 = new BigDecimal(price_top).setScale(2,4).doubleValue();
		//2 根据数量乘以单价得到小计
		double je=count*f1;
		//3 对小计的进行四舍五入处理，并且保留2位小数
		DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
		// Mode 4 in setScale is BigDecimal.ROUND_HALF_UP. Example: price 2.5 and count 3 give 7.5,
		// which is formatted as "7.50" and parsed back to 7.5, shown in the row as "7.5". The US
		// symbols make the separator a dot, so parseDouble can read the text under any default
		// locale.
		return Double.parseDouble( df.format(je));
		
	}
}
