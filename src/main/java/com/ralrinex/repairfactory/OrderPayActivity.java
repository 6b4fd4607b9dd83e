/*
 * Shows a checkout summary for item records passed in the launching Intent, then forwards the
 * order to PayActivity. screen() looks up the views and sizes them from the display height;
 * logic() then parses the records, fills the list and totals, and wires the cancel and pay
 * buttons. The order number comes either from the ordercode_alt extra or from an OrderNumberAsy
 * started here, and the pay click reads it from whichever source was used. The total written to
 * tv_order_pay_zongjia is later parsed back as the price sent to PayActivity.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.adapter.OrderAdapter;
import com.ralrinex.asynctaskes.OrderNumberAsy;
import com.ralrinex.bean.Discount;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.fragments.Blank6Fragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends Activity {

	//屏幕宽度
	private int screenWidth;
	//屏幕高度
	private int screenHeight;
	//适配器
	private OrderAdapter orderadapter;
	//list
	private ListView lv_order_pay_jok_list; //集客订单
	private LinearLayout ll_order_pay_jok_as;
	private LinearLayout ll_order_pay_jlordernum; //集客订单需要获取的订单号
	private TextView order_pay_act_qx;
	private TextView order_pay_act_zf;
	private TextView tv_order_pay_num;
	private LinearLayout ll_order_pay_quxiao; //取消按钮
	private LinearLayout ll_order_pay_zhifu; //支付按钮
	private TextView tv_order_pay_goodeprice; //商品合计
	private TextView tv_order_pay_yunfei; //运费
	private TextView tv_order_pay_zongjia; //总价
	private TextView tv_order_pay_jifen; //积分

	//数据
	public List<Discount> discountlist; //业务实体
	/**
	 * Raw item records from the valuesdiscoiuntlist extra, eight fields joined by '~'; they are
	 * sent unchanged to PayActivity on the pay click.
	 */
	public ArrayList<String> isJiesuanValues; //订单集合数据
	private InitHandleClass ihc;
	/**
	 * Freight added to the goods total; it stays 0 unless the yunfei extra equals 1.
	 */
	private float yunfei=0;
	private int isYunfei; //判断是否添加运费
	/**
	 * When non-empty, this number is shown and sent to PayActivity, and no new number is requested
	 * through onasy.
	 */
	private String ordercode_alt; //支付中已有的订单号
	private OrderNumberAsy onasy;
	public OrderPayActivity(){
		ihc =new InitHandleClass();
	}
	
	private MyHandelsApplication myapplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ihc.before(OrderPayActivity.this);			
		setContentView(R.layout.activity_order_pay);
		ihc.after(OrderPayActivity.this);
		// screen() must run before logic(), because logic() uses the views that screen() looks up.
		screen();
		logic();
	}
	/** 获取屏幕尺寸并初始化控件高度 */
	@SuppressWarnings("deprecation")
	private void screen(){
		try {
		WindowManager wm =this.getWindowManager();		
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();
			
		lv_order_pay_jok_list=(ListView) this.findViewById(R.id.lv_order_pay_jok_list);
		ll_order_pay_jok_as=(LinearLayout) this.findViewById(R.id.ll_order_pay_jok_as);
		ll_order_pay_jlordernum=(LinearLayout) this.findViewById(R.id.ll_order_pay_jlordernum);
		order_pay_act_qx=(TextView) this.findViewById(R.id.order_pay_act_qx);
		order_pay_act_zf=(TextView) this.findViewById(R.id.order_pay_act_zf);
		tv_order_pay_num=(TextView) this.findViewById(R.id.tv_order_pay_num);
		ll_order_pay_quxiao=(LinearLayout) this.findViewById(R.id.ll_order_pay_quxiao);
		ll_order_pay_zhifu=(LinearLayout) this.findViewById(R.id.ll_order_pay_zhifu);
		tv_order_pay_goodeprice=(TextView) this.findViewById(R.id.tv_order_pay_goodeprice);
		tv_order_pay_yunfei=(TextView) this.findViewById(R.id.tv_order_pay_yunfei);
		tv_order_pay_zongjia=(TextView) this.findViewById(R.id.tv_order_pay_zongjia);
		tv_order_pay_jifen=(TextView) this.findViewById(R.id.tv_order_pay_jifen);
		
		// The usable height (screen height minus 24 px) is split into twelfths with integer
		// division: 9 for the list, 1 for the order-number row, and the bar gets whatever is left
		// after 10. For a 1944 px screen: 1920 usable, list 1440, row 160, bar 1920-1600=320.
		lv_order_pay_jok_list.getLayoutParams().height = (screenHeight-24)*9/12;
		ll_order_pay_jlordernum.getLayoutParams().height = (screenHeight-24)/12;
		ll_order_pay_jok_as.getLayoutParams().height =screenHeight-24-(screenHeight-24)*10/12;
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 逻辑方法 */
	private void logic(){
		myapplication =(MyHandelsApplication)getApplication();
		
		//finish 取消订单
		ll_order_pay_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Everything below, including the pay button listener, is in one try block, so a missing
		// extras Bundle or a malformed record ends the setup and is only logged.
		try {
		Bundle bundle =getIntent().getExtras();
		isYunfei=bundle.getInt("yunfei"); //判断是否添加了运费
		if(isYunfei==1){
			yunfei=Blank6Fragment.yuynfeis; //获取运费
		}else{
			yunfei=0;
		}
		ordercode_alt=bundle.getString("ordercode_alt"); //订单号
		Log.i("yjtc", "--OrderPayActivity------ordercode_alt:"+ordercode_alt);
		isJiesuanValues=bundle.getStringArrayList("valuesdiscoiuntlist");
		if(isJiesuanValues!=null&&!"".equals(isJiesuanValues)){
			// 调用订单号
			if(ordercode_alt!=null&&!"".equals(ordercode_alt)){
				tv_order_pay_num.setText("订单号："+ordercode_alt);
			}else{
				onasy=new OrderNumberAsy(this,tv_order_pay_num);
				onasy.execute();
			}
			double goodsprice=0;
			int jifen=0;
			discountlist=new ArrayList<Discount>();
			for (int k = 0; k < isJiesuanValues.size(); k++) {
				// Fields by position: 0 id, 1 name, 2 explanation, 3 thumbnail, 4 count, 5 unit
				// price, 6 points per unit, 7 code. A record with fewer than eight fields throws
				// here.
				String[] values=isJiesuanValues.get(k).split("~");
				Discount discountAse=new Discount();
				discountAse.setId(values[0]);
				discountAse.setDiscount_name(values[1]);
				discountAse.setExplain(values[2]);
				discountAse.setThumbnail_image(values[3]);
				discountAse.setDiscount_count(Integer.parseInt(values[4]));
				discountAse.setDiscount_price(Float.parseFloat(values[5]));
				discountAse.setDiscount_Integral(Integer.parseInt(values[6]));
				discountAse.setDiscount_code(values[7]);
				// Example: price 3.125 and count 4 add 12.52 to the goods total, and 5 points per
				// unit add 20 points.
				goodsprice=goodsprice+Sjine(Double.parseDouble(values[5]), Integer.parseInt(values[4]));
				jifen=jifen+Integer.parseInt(values[6])*Integer.parseInt(values[4]); //积分
				discountlist.add(discountAse);
			}
			
			orderadapter = new OrderAdapter(this, discountlist, screenWidth);
			
			lv_order_pay_jok_list.setAdapter(orderadapter); 
			tv_order_pay_goodeprice.setText("商品合计：￥"+goodsprice); //商品合计
			tv_order_pay_yunfei.setText("运费：￥"+yunfei); //运费
			// Written as a bare number with no label, because the pay click parses this text as a
			// float.
			tv_order_pay_zongjia.setText(""+(yunfei+goodsprice)); //总价
			tv_order_pay_jifen.setText("积分："+jifen);
		}
		
		//支付按钮
		ll_order_pay_zhifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myapplication.setOpa(OrderPayActivity.this);
				Log.i("yjtc", "--OrderPayActivity-------zongjia:"+tv_order_pay_zongjia.getText());
				Intent intent =new Intent();
				Bundle bundle =new Bundle();
				if(ordercode_alt!=null&&!"".equals(ordercode_alt)){
					bundle.putString("ordernum", ordercode_alt);
				}else{
					bundle.putString("ordernum", onasy.getOrdernum());
				}
				// The price is read from the displayed total text rather than from a stored field.
				bundle.putFloat("price",Float.parseFloat(tv_order_pay_zongjia.getText().toString()));
				bundle.putString("exo", "来自一键同城（汽修版）交易！");
				bundle.putStringArrayList("valuesdiscoiuntlist", isJiesuanValues);
				bundle.putString("niname","demouser");
				bundle.putString("sheng","");
				bundle.putString("address","");
				intent.putExtras(bundle);
				intent.setClass(OrderPayActivity.this, PayActivity.class);
			    startActivity(intent);					
			}
		});
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yjtc", "--OrderPayActivity-------error:"+e.toString());
		}
	}
	
	/*---------按数量计算金额，单价保留两位小数------------*/
	public double Sjine(double price_top,int count){
		double f1;
		BigDecimal bb =new BigDecimal(price_top);
		f1=bb.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		double je=count*f1;
		// Locale.US fixes the decimal separator as '.', so Double.parseDouble can read the string
		// in any device locale.
		DecimalFormat df=new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(je));
	}
	
}
