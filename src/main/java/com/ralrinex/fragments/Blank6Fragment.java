/*
 * Shows the shopping cart in a pull-to-refresh swipe list, with select-all, a delivery choice and
 * a checkout button. PayDataTask talks to the server: it loads cart pages using a minid cursor,
 * and it changes a quantity or deletes an item when the public methods updateCous and
 * deleteListDot start it. Loaded items go into list_dis, which backs the adapter, and into
 * isJiesuan, the selection that xianshiJineJF totals into price and points; isJiesuan_bei holds
 * items put aside by select-all. Checkout packs the selected items into strings for
 * OrderPayActivity, and its return reloads the cart from the first page.
 */
package com.ralrinex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.adapter.PayAdapter;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.OrderPayActivity;
import com.ralrinex.repairfactory.R;
import com.ralrinex.swipeview.SwipeListView;
import com.ralrinex.ui.PullToRefreshListViewSwipe;
import com.ralrinex.ui.PullToRefreshSwipeBase;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//购物车
public class Blank6Fragment extends Fragment{
	public static String Key = "Blank6Fragment";
	
	private Activity activity;//用来读取屏幕宽度高度
	private View view;//用来找页面布局里面的东西
	private PullToRefreshListViewSwipe ptrv_fragment6_list;//用来显示购物车的商品信息list
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");//时间日期格式定义
	private boolean mIsStart = true;//用来判断静默加载还是最初加载（if true最初加载else true静默加载）
	private LoginJudge lj;
	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	/**
	 * Empty means start from the first page; every fresh load resets it to "", and a query
	 * response replaces it only when the server returns a non-empty value.
	 */
	private String minid = "";//用来记录下一页取数据最小ID
	private PayAdapter payadapter;//用来展示数据的adapter
	/**
	 * Read from the hosting activity's "wid" extra in initCreate; stays "0" when the intent has no
	 * extras, because the resulting exception is swallowed there.
	 */
	private String wid = "0"; //店铺ID
	private List<Discount> list_dis;//存放购物车商品的集合
	
	private LinearLayout ll_f6_zhifu;
	/**
	 * Assigned R.drawable.logo_lan in onCreateView; used for both the select-all icon and the
	 * delivery icon.
	 */
	private int selectedResId;//选中时的背景图片
	/**
	 * Never assigned here, so it stays 0; setBackgroundResource(0) removes the background, and the
	 * code treats a null background as the unselected state.
	 */
	private int noneResId;//未选中时的背景图片
	private LinearLayout ll_payadapter_choice;//点击全选控件

	private LinearLayout ll_payadapter_qx;//全选控件
	private ImageView iv_payadapter_qx;//全选控件
	private int isChoice = 1;//是否全选  1是全选   0是全不选
	
	private LinearLayout ll_payadapter_iskole;
    private LinearLayout ll_payadapter_sh;
    private ImageView iv_payadapter_sh;   //配送背景图片
    private TextView tv_pay_adapter_youfeifo;     //邮费
    private LinearLayout ll_pay_f6_dz; //点击的“地址”
    /**
     * Shipping fee shown in the fee label and added to the total in xianshiJineJF when the
     * delivery icon has a background; being static, it is shared by every instance of this
     * fragment.
     */
    public static int yuynfeis = 0;
    /**
     * 1 when delivery is chosen, 0 otherwise; toggled by the delivery row and passed to the
     * payment screen as the "yunfei" extra.
     */
    private int isYunfei = 0;

	private LinearLayout ll_f6_js;
	private TextView tv_pay_adapter_price;//金额控件
	private TextView tv_pay_adapter_integer;//积分控件
	private TextView tv_pay_adapter_dp;//信息控件
	
	/**
	 * Items currently selected for checkout; Sjine, Sjifen and the checkout list read only this
	 * list, and freshly loaded items are added to it.
	 */
	public ArrayList<Discount> isJiesuan = new ArrayList<Discount>();
	/**
	 * Items set aside when select-all is turned off, kept so turning it back on can restore them;
	 * both lists hold the same Discount objects as list_dis.
	 */
	public ArrayList<Discount> isJiesuan_bei = new ArrayList<Discount>();


	/**
	 * Always reports true; nothing is prepared here.
	 */
	public Boolean initFragment()
	{
		Boolean gos = true;	
		return gos;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view and the activity must be set before initCreate, which looks up views
		// in the former and reads the window size from the latter.
		view = inflater.inflate(R.layout.fragment_blank6, container, false);
		activity = getActivity();
		ptrv_fragment6_list = (PullToRefreshListViewSwipe) view.findViewById(R.id.ptrv_fragment6_list);
		// Resets paging and, through guiLs, the selection lists, so a recreated view starts from
		// the first page instead of appending to an earlier load.
		minid = "";
		guiLs();
		selectedResId = R.drawable.logo_lan;
		// Created before initCreate starts the first PayDataTask, whose background work calls
		// lj.userCode().
		lj=new LoginJudge(activity);
        initCreate();//将需要展示的参数初始化
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
        // 15 is the request code the checkout button uses for OrderPayActivity; whatever the
        // result code, the cart is cleared and reloaded from the first page.
        if (requestCode == 15) { 
        	qingkongList();//清空数据
        	minid = "";
			PayDataTask pdtk = new PayDataTask(view.getContext());//需要的数据
			pdtk.execute();
        }
	}
	
	private void initCreate() //初始化参数
	{ 
		try {
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			//取得页面布局信息
			ll_f6_zhifu = (LinearLayout) view.findViewById(R.id.ll_f6_zhifu);
			ll_pay_f6_dz = (LinearLayout) view.findViewById(R.id.ll_pay_f6_dz);
			tv_pay_adapter_dp = (TextView) view.findViewById(R.id.tv_pay_adapter_dp);
			ll_payadapter_qx = (LinearLayout) view.findViewById(R.id.ll_payadapter_qx);
			tv_pay_adapter_price = (TextView) view.findViewById(R.id.tv_pay_adapter_price);
			tv_pay_adapter_integer = (TextView) view.findViewById(R.id.tv_pay_adapter_integer);
			ll_payadapter_choice = (LinearLayout) view.findViewById(R.id.ll_payadapter_choice);
			iv_payadapter_qx = (ImageView) view.findViewById(R.id.iv_payadapter_qx);
			ll_payadapter_iskole= (LinearLayout) view.findViewById(R.id.ll_payadapter_iskole);
			ll_payadapter_sh = (LinearLayout) view.findViewById(R.id.ll_payadapter_sh);
			iv_payadapter_sh = (ImageView) view.findViewById(R.id.iv_payadapter_sh);
			tv_pay_adapter_youfeifo = (TextView) view.findViewById(R.id.tv_pay_adapter_youfeifo);
			tv_pay_adapter_youfeifo.setText(yuynfeis+"");
			ll_f6_js = (LinearLayout) view.findViewById(R.id.ll_f6_js);
			
			//当点击“配送”时的背景图片的改变
	        ll_payadapter_iskole.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Turning delivery on shows the fee, hides the address row and marks the icon;
					// turning it off shows 0, shows the address row and clears the icon.
					if (isYunfei == 1) {//配送变不配送
						tv_pay_adapter_youfeifo.setText("0");
						ll_pay_f6_dz.setVisibility(View.VISIBLE);
						iv_payadapter_sh.setBackgroundResource(0);
						isYunfei = 0;
					} else {//不配送变配送
						tv_pay_adapter_youfeifo.setText(yuynfeis+"");
						ll_pay_f6_dz.setVisibility(View.INVISIBLE);
						
						iv_payadapter_sh.setBackgroundResource(selectedResId);
						isYunfei = 1;
					}
					// Totals are recomputed after the icon changes because xianshiJineJF checks
					// the icon's background, not isYunfei.
					xianshiJineJF();
				}
			});
	        ll_pay_f6_dz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
	        
			Bundle extras = getActivity().getIntent().getExtras(); 
			try
			{
				// getExtras() can return null; the catch then leaves wid at "0".
				wid = extras.getString("wid", "0");
			}
			catch(Exception ep)
			{
			}
			
			list_dis = new ArrayList<Discount>();
			// The adapter shares list_dis, so changing that list and calling notifyDataSetChanged
			// updates the rows; it also receives this fragment.
			payadapter = new PayAdapter(this, view.getContext(), list_dis, screenWidth);
			// More rows load only by pulling up, not by scrolling to the end.
			ptrv_fragment6_list.setPullLoadEnabled(true);
			ptrv_fragment6_list.setScrollLoadEnabled(false);
			// The left offset set below is three quarters of the screen width, e.g. 810 px on a
			// 1080 px screen.
			SwipeListView lv_val = ptrv_fragment6_list.getRefreshableView();
			//swipe_mode 0 没有 1 向左滑动 2 向右滑动 3 两边都可以滑动
			lv_val.setSwipeMode(3);
			lv_val.setSwipeActionLeft(0);
			lv_val.setSwipeActionRight(0);
			//设置listView适配器
			lv_val.setAdapter(payadapter);
			//设置打开菜单时列表项左侧留白的大小
			lv_val.setOffsetLeft(screenWidth - screenWidth/4);
			
			//当滑动时关闭所有打开的列表项
			lv_val.setSwipeCloseAllItemsWhenMoveList(true);
			
			lv_val.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position,
						long id) {
				}
			});
			//设置监听事件进行刷新刷新
			ptrv_fragment6_list.setOnRefreshListener(new PullToRefreshSwipeBase.OnRefreshListenerSwipe<SwipeListView>() {
				
				@Override
				public void onPullDownToRefresh(PullToRefreshSwipeBase<SwipeListView> refreshView) {
					// A pull-down discards current rows and selections and restarts paging from an
					// empty minid.
					mIsStart = true;//是否开头加载
					qingkongList();//清空数据
					minid = "";
					new PayDataTask(view.getContext()).execute();
				}
				@Override
				public void onPullUpToRefresh(PullToRefreshSwipeBase<SwipeListView> refreshView) {
					// A pull-up keeps minid so the next page is appended; mIsStart false then
					// makes the finished task report no more data.
					mIsStart = false;
					new PayDataTask(view.getContext()).execute();
				}
			});
			setLastUpdateTime();
			// Checkbox areas are squares a fifteenth of the screen width, e.g. 72 px on a 1080 px
			// screen.
			ll_payadapter_qx.getLayoutParams().width = screenWidth/15;
			ll_payadapter_qx.getLayoutParams().height = screenWidth/15;
			ll_payadapter_sh.getLayoutParams().width = screenWidth/15;
			ll_payadapter_sh.getLayoutParams().height = screenWidth/15;
			//全选点击
			ll_payadapter_choice.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					allisChoice();
				}
			});
			// First load of the cart, started only after the list, adapter and listeners exist so
			// onPostExecute can fill them.
			PayDataTask pdtk = new PayDataTask(view.getContext());//需要的数据
			pdtk.execute();
			        
			ll_f6_zhifu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only selected items go to checkout; with none selected a toast asks the user
					// to pick one.
					if(isJiesuan.size()>0)
					{
						ArrayList<String> valuesarraylist =new ArrayList<String>();
						for(int k=0;k<isJiesuan.size();k++)
						{
							Discount discount = isJiesuan.get(k);
							// Each item becomes one string of nine fields joined by "~" in this
							// fixed order; a "~" inside a field value would add a separator.
							String values = "";
							values = values + discount.getId() + "~";
							values = values + discount.getDiscount_name() + "~";
							values = values + discount.getExplain() + "~" ;
							values = values + discount.getThumbnail_image() +"~";
							values = values + discount.getDiscount_count() +"~";
							values = values + discount.getDiscount_price() +"~";
							values = values + discount.getDiscount_Integral() +"~";
							values = values + discount.getDiscount_code() + "~";
							values = values + discount.getPackid();
							Log.i("yjtc","--f6---------values:"+values);
		    				valuesarraylist.add(values);
						}
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("yunfei", isYunfei);
						bundle.putStringArrayList("valuesdiscoiuntlist", valuesarraylist);
						intent.putExtras(bundle);
						bundle.putString("ordercode_alt", "");
		    			intent.setClass(activity, OrderPayActivity.class);
		    			// Request code 15 makes onActivityResult reload the cart when the payment
		    			// screen returns.
		    			startActivityForResult(intent,15);
					}
					else
					{
						Toast.makeText(activity, "请至少选择一项商品！", Toast.LENGTH_SHORT).show();
					}
                }
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setLastUpdateTime() {
		//将最后一次更新的时间显示在刷新窗口上
		String text = formatDateTime(System.currentTimeMillis());
		ptrv_fragment6_list.setLastUpdatedLabel(text);
	}

	/**
	 * 0 yields an empty label; other times are formatted as month-day hour:minute.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * Asks the server to delete the item; the local lists change only when the server answers
	 * status "0". A null item does nothing.
	 */
	public void deleteListDot(Discount discount)
	{
		if(discount!=null)
		{
			PayDataTask pdt = new PayDataTask(view.getContext(), 2);
			pdt.setDelete(discount);
			pdt.execute();
		}
	}
	
	/**
	 * Sends the new quantity to the server; a null item or a count of 0 is ignored, and the shown
	 * count and totals change only after the server confirms.
	 */
	public void updateCous(Discount discount,int count,PayAdapter pa) 
	{
		if(discount!=null&&count!=0)
		{
			try
			{
				PayDataTask pdt = new PayDataTask(view.getContext(), 1);
				pdt.setUpdate(discount, count,pa);
				pdt.execute();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	//清空list集合
	public void qingkongList()
	{
		// removeAll on the list itself empties it. list_dis backs the adapter, which is told at
		// once.
		list_dis.removeAll(list_dis);
		// Selections are cleared too, so totals cannot include items no longer listed.
		isJiesuan_bei.removeAll(isJiesuan_bei);
		isJiesuan.removeAll(isJiesuan);
		payadapter.notifyDataSetChanged();
	}
	//点击全选 事件 全选钮
	private void allisChoice()
	{
		// A background on the select-all icon means all is selected, so this click deselects all;
		// no background means it selects all.
		if(iv_payadapter_qx.getBackground()!=null)
		{
			//全不选
			isChoice = 0;
			iv_payadapter_qx.setBackgroundResource(noneResId);
			// Deselected items move to the backup list instead of being dropped, so the next click
			// can restore them.
			isJiesuan_bei.addAll(isJiesuan);
			isJiesuan.removeAll(isJiesuan);
		}
		else
		{
			//全选
			isChoice = 1;
			iv_payadapter_qx.setBackgroundResource(selectedResId);
			isJiesuan.addAll(isJiesuan_bei);
			isJiesuan_bei.removeAll(isJiesuan_bei);
		}
		xianshiJineJF();
		
		payadapter.notifyDataSetChanged();
		// Stops any running refresh animation and marks more data available, as after a full load.
		ptrv_fragment6_list.onPullDownRefreshComplete();
		ptrv_fragment6_list.onPullUpRefreshComplete();
		ptrv_fragment6_list.setHasMoreData(true);
		setLastUpdateTime();
	}
	
		//显示金额和积分
	    public void xianshiJineJF()
	    {
	    	double je = Sjine();
	    	int jf = Sjifen();
	    	// Delivery is read from the delivery icon's background; when on, the fee is added
	    	// after the item total was rounded, and the sum is not rounded again.
	    	if(iv_payadapter_sh.getBackground()!=null)
	    	{
	    	   je = je+yuynfeis;
	    	}
	    	tv_pay_adapter_integer.setText(jf+"");
		    tv_pay_adapter_price.setText(je+"");
	    }
	    /**
	     * Sums price times count over selected items, each price first rounded half-up to 2
	     * decimals; e.g. price 0.125 with count 4 gives 0.13 × 4 = 0.52. The sum is then rounded
	     * to 2 decimals through DecimalFormat.
	     */
	    public double Sjine()
	    {
	    	double je = 0;
	    	for(int k=0;k<isJiesuan.size();k++)
		    {
		    	
		    	double price_top=isJiesuan.get(k).getDiscount_price();
		    	int count_top = isJiesuan.get(k).getDiscount_count();
		    	BigDecimal b1 = new BigDecimal(price_top);
		    	double f1 = b1.setScale(2,  BigDecimal.ROUND_HALF_UP).doubleValue();
				je = je+count_top*f1;
		    }
		    // Locale.US fixes '.' as the decimal separator so parseDouble can read the text in any
		    // device locale.
		    DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
		    return   Double.parseDouble(df.format(je));
	    }
	    /**
	     * Sums each item's points times its count, e.g. 5 points × 3 = 15; an empty selection
	     * gives 0.
	     */
	    public int Sjifen()
	    {
	    	int jf = 0;
	    	for(int k=0;k<isJiesuan.size();k++)
		    {
		    	int discount_Integral=isJiesuan.get(k).getDiscount_Integral();
		    	jf = jf+discount_Integral*isJiesuan.get(k).getDiscount_count();
		    }
	    	return jf;
	    }
	    
	    /**
	     * Clears only the two selection lists; list_dis is left as it is.
	     */
	    private void guiLs()
		{
			//清空结算集合
			isJiesuan_bei.removeAll(isJiesuan_bei);
			isJiesuan.removeAll(isJiesuan);
		}

		/**
		 * Makes one server call per instance; type 0 loads a cart page, 1 changes a quantity, 2
		 * deletes an item. All post to the same URL and differ in the "method" parameter.
		 */
		private class PayDataTask extends YanAsy {
			private HttpPostNet httppost;
			private List<String> paraments_names = new ArrayList<String>();
			private List<String> paraments_values = new ArrayList<String>();
			/**
			 * Raw response saved by doInBackground, which itself returns null; onPostExecute reads
			 * this field instead of its argument.
			 */
			private String return_value;
			private Context context;
			private int type = 0;//0查询购物车 1修改数量 2删除商品
			private Discount discount;
			private int count = 0;
			private String activiid;//商品编号
			private String usercode;
			private PayAdapter pa;
			public PayDataTask(Context context) {
				this.context = context;
				setContext(context);
			}
			public PayDataTask(Context context,int type) {
				this.context = context;
				this.type = type;
				setContext(context);
			}
			@Override
			protected String[] doInBackground(Void... params) {
				try {
					super.doInBackground(params);
					httppost = new HttpPostNet(context);
					String neturl = NetUrl.FrontURL + NetUrl.masineURL
							+ NetUrl.adeURL;
					// The query sends the current minid and wid so the server returns the page
					// after the last one loaded.
					if(type==0)
					{
						paraments_names.add("factorycode");
						paraments_values.add(lj.userCode());
						paraments_names.add("minid");
						paraments_values.add(minid);
						paraments_names.add("wid");
						paraments_values.add(wid);
						paraments_names.add("method");
						paraments_values.add("selectShopCart");
						Log.i("yjtc","==InsertShopCartAsy====factorycode:"+lj.userCode()+"==minid:"+minid+"==wid:"+wid);
					}
					else if(type == 1)
					{
						// Without usable values from setUpdate nothing is added, and the post goes
						// out with no parameters.
						if(count!=0&&discount!=null)
						{
							paraments_names.add("factorycode");
							paraments_values.add(lj.userCode());
							paraments_names.add("activityid");
							paraments_values.add(discount.getId());
							paraments_names.add("count");
							paraments_values.add(count+"");
							paraments_names.add("method");
							paraments_values.add("updateCartCount");
						}
					}
					else if(type == 2 )
					{
						if(discount!=null)
						{
							paraments_names.add("factorycode");
							paraments_values.add(lj.userCode());
							paraments_names.add("activityid");
							paraments_values.add(discount.getId());
							paraments_names.add("method");
							paraments_values.add("deleteShopCart");
						}
					}
					// Any exception leaves return_value null, and onPostExecute then only runs its
					// finally block.
					return_value = httppost.http_post(neturl, paraments_names,
							paraments_values);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String[] result) {
				Log.i("yjtc","==InsertShopCartAsy====return_value:"+return_value);
				try {
					if(return_value!=null&&!"".equals(return_value))
					{
						JSONObject jsonobject = new JSONObject(return_value);
						if(type==0)
						{
							// An empty minid keeps the previous value, so a further pull-up sends
							// the same cursor again.
							if(!"".equals(jsonobject.getString("minid")))
							{
								minid = jsonobject.getString("minid");
							}
							JSONArray jsonarray = jsonobject.getJSONArray("list");
							for (int k = 0; k < jsonarray.length(); k++) 
							{
								// Each array entry is read as a string and parsed again as an
								// object; empty entries are skipped.
								String jsonitem = jsonarray.getString(k);
								if(jsonitem!=null&&!"".equals(jsonitem))
								{
									JSONObject jsonobj = new JSONObject(jsonitem);
									Discount discount = new Discount();
									discount.setId(jsonobj.get("ids").toString());
									discount.setDiscount_name(jsonobj.get("productName").toString());
									discount.setDiscount_code(jsonobj.get("productId").toString());
									discount.setExplain(jsonobj.get("description").toString());
									// A missing or non-numeric field throws and ends the loop;
									// items already added stay in the lists.
									int Integral=Integer.parseInt(jsonobj.get("integral").toString());
									discount.setDiscount_Integral(Integral);
									
									float pricewal;
									// Factory class "1" is charged salePrice, every other class
									// totPrice.
									if("1".equals(lj.getFactoryClass()))
									{
										pricewal = Float.parseFloat(jsonobj.get("salePrice").toString());
									}
									else
									{
										pricewal = Float.parseFloat(jsonobj.get("totPrice").toString());
									}
									discount.setDiscount_price(pricewal);
									discount.setMax_count(Integer.parseInt(jsonobj.get("limitednumber").toString()));
									discount.setThumbnail_image(jsonobj.get("thumbnailsUrll").toString());
									discount.setDiscount_count(Integer.parseInt(jsonobj.get("productNum").toString()));
									discount.setPackid(jsonobj.get("openid").toString());
									//加载后默认都选中
									isJiesuan.add(discount);
									// Added to the selection and the displayed list together, so a
									// new item counts in the totals at once.
									list_dis.add(discount);
								}
							}
							xianshiJineJF();
							
						}else if (type == 1) {
							// Status "0" means success; any other status leaves the item as it
							// was.
							String status = jsonobject.getString("status");
							if ("0".equals(status)) {
								
								String count = jsonobject.getString("count");
								// The server's count is stored, not the requested one; the same
								// Discount sits in isJiesuan, so the totals pick it up.
								discount.setDiscount_count(Integer.parseInt(count));
								if (payadapter != null) {
									payadapter.getTextCount(count);
								}
								//调用设置金额和积分
								xianshiJineJF();
							}
						}
						else if(type==2)
						{
							String status = jsonobject.getString("status");
							if ("0".equals(status)) {
								// Removed from all three lists, so the item leaves both the
								// display and the totals.
								isJiesuan.remove(discount);
								isJiesuan_bei.remove(discount);
								list_dis.remove(discount);
								payadapter.notifyDataSetChanged();
								setLastUpdateTime();
								xianshiJineJF();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("yjtc","InsertShopCartAsy--error:"+e.toString());
				} finally {
					// Runs whatever happened: rows are redrawn, both refresh indicators stopped,
					// and hasMoreData set from mIsStart, true after a pull-down or first load and
					// false after a pull-up.
					payadapter.notifyDataSetChanged();
					ptrv_fragment6_list.onPullDownRefreshComplete();
					ptrv_fragment6_list.onPullUpRefreshComplete();
					ptrv_fragment6_list.setHasMoreData(mIsStart);
					setLastUpdateTime();
					super.onPostExecute(result);
				}
			}
			
			/**
			 * Must be called before execute for a type 1 task, since doInBackground reads discount
			 * and count.
			 */
			public void setUpdate(Discount discount,int count,PayAdapter pa)
			{
				this.discount = discount;
				this.count = count;
				this.pa = pa;
			}
			
			/**
			 * Must be called before execute for a type 2 task; onPostExecute removes this same
			 * object from the local lists.
			 */
			public void setDelete(Discount discount)
			{
				this.discount = discount;
			}

		}
	}
