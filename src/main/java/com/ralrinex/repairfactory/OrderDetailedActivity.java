/*
 * Shows one repair-shop order. The order id and booking time arrive in the launching intent's
 * extras. screen() binds the views and init() reads the extras, then starts UserOrderDetailedAsy.
 * That task posts the factory id, order id and wid to the order-detail endpoint. On the UI thread
 * it fills the order number, the purchase time and a coloured status label. It also builds the
 * product list with a summed service-fee total and the chosen car's plate, model and logo. When
 * the owner's phone number is non-empty, it arms a confirm-then-dial handler.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.adapter.TransactionRecordsUserAdapter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.DiscountNew;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//修理厂端订单详情界面
public class OrderDetailedActivity extends Activity {
	/**
	 * screenWidth is handed to TransactionRecordsUserAdapter when the product list is built;
	 * screenHeight is only stored.
	 */
	private int screenWidth, screenHeight; // 屏幕宽，高
	private TextView tv_orderdetailed_code, tv_orderdetailed_zprice,
			tv_orderdetailed_type, tv_oederdetailed_cph,
			tv_orderdetailed_data, tv_orderdetailed_fwdata;// 订单号，总价，类型，车牌号
	private TransactionRecordsUserAdapter tra; // adapter
	private ListView lv_orderdetailed_vg; // 总商品
	private ImageView iv_orderdetailed_carbiao, iv_orderrecord_usertele;
	private String orderid, fwdate; // orderid
	private ImageLoaderSketch imagelosder; // 车标加载
	private LoginJudge loginjudge;
	/**
	 * Colour resource ids; onPostExecute turns them into colour values through
	 * getResources().getColor when it styles the status label.
	 */
	private int hui, hong; // 灰色和红色
	private InitHandleClass ihc = new InitHandleClass();
	private TextView tv_orderdetailed_pl;
	private LinearLayout ll_orderdetailed_usertele;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_order_detailed);
		ihc.after(this);
		screen();
		init();
	}

	private void screen() {
		try {
			WindowManager wm = getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			tv_orderdetailed_code = (TextView) findViewById(R.id.tv_orderdetailed_code);// 订单号
			tv_orderdetailed_zprice = (TextView) findViewById(R.id.tv_orderdetailed_zprice);// 总价
			tv_orderdetailed_type = (TextView) findViewById(R.id.tv_orderdetailed_type);// 类型
			lv_orderdetailed_vg = (ListView) findViewById(R.id.lv_orderdetailed_vg);// 总商品
			iv_orderdetailed_carbiao = (ImageView) findViewById(R.id.iv_orderdetailed_carbiao);// 车标
			tv_oederdetailed_cph = (TextView) findViewById(R.id.tv_oederdetailed_cph);// 车牌号
			tv_orderdetailed_pl = (TextView) findViewById(R.id.tv_orderdetailed_pl);// 车型
			tv_orderdetailed_data = (TextView) findViewById(R.id.tv_orderdetailed_data);// 购买时间
			tv_orderdetailed_fwdata = (TextView) findViewById(R.id.tv_orderdetailed_fwdata);// 服务时间
			ll_orderdetailed_usertele = (LinearLayout) findViewById(R.id.ll_orderdetailed_usertele);
			iv_orderrecord_usertele = (ImageView) findViewById(R.id.iv_orderrecord_usertele);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		try {
			// 登陆判断
			loginjudge = new LoginJudge(this);
			// 车标加载
			imagelosder = new ImageLoaderSketch();
			hui = R.color.dahui;
			hong = R.color.jiaohong;
			// 取出orderid
			Bundle extras = this.getIntent().getExtras();
			// Missing keys fall back to "", so the booking line can show just its prefix and the
			// request can carry an empty order id.
			orderid = extras.getString("orderid", "");
			fwdate = extras.getString("fwdate", "");
			tv_orderdetailed_fwdata.setText("预约时间：" + fwdate);// 服务时间
			// 开启线程取数据
			UserOrderDetailedAsy uoda = new UserOrderDetailedAsy(this);
			uoda.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Takes a View so it fits the click-handler signature; it only closes this screen.
	 */
	public void gotoBack(View v) {
		this.finish();
	}

	private class UserOrderDetailedAsy extends
			AsyncTask<String, Integer, Boolean> {
		private HttpPostNet httppost;
		private String return_value;
		boolean hasMoreData = true;
		/**
		 * Running sum of both service prices across all products; it starts at 0 and each task
		 * instance is executed once.
		 */
		private float total_server = 0; // 服务费总价
		private List<String> paraments_names = new ArrayList<String>();
		private List<String> paraments_values = new ArrayList<String>();
		private Context context;

		public UserOrderDetailedAsy(Context context) {
			this.context = context;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				httppost = new HttpPostNet(context);
				String neturl = NetUrl.FrontURL + NetUrl.masineURL
						+ NetUrl.adeURL;
				// Names and values are paired by index, so each name add must be followed by its
				// value add.
				paraments_names.add("factoryid");
				paraments_values.add(loginjudge.getFactory());
				paraments_names.add("orderid");
				paraments_values.add(orderid);
				paraments_names.add("wid");
				paraments_values.add(loginjudge.getWid());
				Log.i("yjtc", "UserOrderDetailedAsy--doInBackground--factoryid:"
						+ loginjudge.getFactory() + "--orderid:" + orderid + "--wid:" + loginjudge.getWid());
				paraments_names.add("method");
				paraments_values.add("factoryorderselect");
				return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc",
						"UserOrderDetailedAsy--doInBackground--error:"
								+ e.toString());
			}
			// The result is always null; the reply travels to onPostExecute through return_value.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				Log.i("yjtc", "UserOrderDetailedAsy---=======--return_value:"
						+ return_value);
				// A null or non-JSON reply throws here, so the screen keeps only the booking time
				// set in init().
				JSONObject jsonobj = new JSONObject(return_value);
				String status = jsonobj.getString("status");
				if ("0".equals(status)) {
					JSONObject odlist = jsonobj.getJSONObject("list");
					// 订单号
					String order_no = odlist.getString("order_no");
					tv_orderdetailed_code.setText(order_no);
					// 购买时间
					tv_orderdetailed_data.setText("购买时间：" + odlist.getString("data"));
					// 订单类型
					String oprder_type = odlist.getString("status");
					// Order status "2" gets the red "paid" label; every other value, including
					// unknown ones, gets the grey "completed" label.
					if ("2".equals(oprder_type)) {
						tv_orderdetailed_type.setTextColor(context
								.getResources().getColor(hong));
						tv_orderdetailed_type.setText("已付款");
					} else {
						tv_orderdetailed_type.setTextColor(context
								.getResources().getColor(hui));
						tv_orderdetailed_type.setText("已完成");
					}
					final String usertele=odlist.getString("usertele");//车主电话
					// With an empty number the icon's visibility is left as the layout sets it and
					// the row gets no click handler.
					if (!"".equals(usertele)) {
						iv_orderrecord_usertele.setVisibility(View.VISIBLE);
						ll_orderdetailed_usertele.setOnClickListener(new View.OnClickListener() {//拨打车主电话
							@Override
							public void onClick(View v) {
								new AlertDialog.Builder(context)
								.setTitle("请确认")
								.setMessage("是否拨打车主电话？")
								.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
								    @Override
								    public void onClick(DialogInterface dialog, int which) {
								        // ACTION_CALL places the call directly instead of opening
								        // the dialer, and it runs only after the user taps the
								        // confirm button.
								        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ usertele));  
								        context.startActivity(intent);
								    }
								})
								.setNeutralButton("取消", new DialogInterface.OnClickListener() {
								    @Override
								    public void onClick(DialogInterface dialog, int which) {
								    }
								})
								.show();
							}
						});
					}
					// Each element of "ds" becomes one DiscountNew row, in the array's order.
					List<DiscountNew> dn_list = new ArrayList<DiscountNew>();
					JSONArray jsondn = odlist.getJSONArray("ds");
					for (int m = 0; m < jsondn.length(); m++) {
						JSONObject objectdn = jsondn.getJSONObject(m);
						DiscountNew dinew = new DiscountNew();
						dinew.setPid(objectdn.getString("pid"));
						dinew.setProductName(objectdn.getString("productName"));
						// The picture path from the reply is appended to a fixed image host prefix
						// to form the full image address.
						dinew.setProductpic("http://images.example"
								+ objectdn.getString("productpic"));
						dinew.setSku(objectdn.getString("sku"));
						dinew.setQuantity(objectdn.getString("quantity"));
						// 费用
						float d_server = Float.parseFloat(objectdn
								.getString("server_price"));
						float h_server = Float.parseFloat(objectdn
								.getString("server_price_jl"));
						// For example, prices 30 and 20 on one item and 15 and 0 on another give
						// 65.0.
						total_server = total_server + d_server + h_server;
						dinew.setGsf_price(d_server + "");
						dinew.setGsfjl_price(h_server + "");
						dinew.setTitle(objectdn.getString("title"));
						dn_list.add(dinew);
					}
					tra = new TransactionRecordsUserAdapter(context, dn_list,
							screenWidth);
					lv_orderdetailed_vg.setAdapter(tra);
					//总价钱
					tv_orderdetailed_zprice.setText("￥ " + total_server);
					//车牌号，车型，车标
					JSONArray jsoncar = odlist.getJSONArray("usercar");
					// An empty usercar array leaves the plate, model and logo untouched.
					if(jsoncar.length()>0){
						int djg = 0;
						for(int n=0;n<jsoncar.length();n++){
							JSONObject objectcarxh = jsoncar.getJSONObject(n);
							String type=objectcarxh.getString("type");
							// The last entry with type "1" wins; if none matches, djg stays 0 and
							// the first car is used.
							if("1".equals(type)){
								djg=n;
							}
						}
						// For example, types "0","1","1" select index 2.
						JSONObject objectcar = jsoncar.getJSONObject(djg);
						// 车型
						String hos = objectcar.getString("carbrand") + " "
								+ objectcar.getString("cartype") + " "
								+ objectcar.getString("carstyle");
						tv_oederdetailed_cph.setText(objectcar
								.getString("carnum"));
						// A non-empty displacement is appended in full-width brackets, so "B T S"
						// with "1.6" becomes "B T S（1.6）".
						if (!("".equals(objectcar.getString("displacement")))) {
							hos = hos + "（"
									+ objectcar.getString("displacement") + "）";
						}
						tv_orderdetailed_pl.setText(hos);
						// 车标
						imagelosder
								.imageLoad(OrderDetailedActivity.this,
										iv_orderdetailed_carbiao,
										objectcar.getString("url"));
					}
				}
			} catch (Exception e) {
				// Any missing key or parse error lands here and is only logged, so fields filled
				// before the failure stay on screen.
				e.printStackTrace();
				Log.i("yjtc",
						"UserOrderDetailedAsy--onPostExecute--error:"
								+ e.toString());
			}
		}

	}
}
