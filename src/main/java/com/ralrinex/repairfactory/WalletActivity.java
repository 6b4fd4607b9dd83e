/*
 * Shows a wallet screen that lists income records of three kinds (type 0, 1 and 2) in a
 * pull-to-refresh list, along with a balance, a sum for the chosen kind and a withdrawal button.
 * Tab clicks, pull-down, pull-up and the return from the withdrawal screen each reset or advance a
 * page counter for that type and start a ProfitDataTask. The task posts usercode, factoryid, page
 * and a method name to one handler URL, then on the UI thread appends the parsed rows to the
 * shared pblist that the adapter shows. The listeners and the task share type, clickFlag, pblist,
 * all_price and isTXSD: clickFlag is set to 1 before a request and reset to 0 in the task's
 * finally block, so tab switches are ignored while a load runs.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.adapter.ProfitAdapter;
import com.ralrinex.asynctaskes.DividendAsy;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.ProfitBean;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.ui.PullToRefreshBase;
import com.ralrinex.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**钱包主界面
 */
public class WalletActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();// 全屏显示、试图还原
	
	private PullToRefreshListView ptrv_list_wallet;

	// 提现界面的请求码
	public static final int RETURN_JOKK_INT = 107;
	// 时间变量====start
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Passed to setHasMoreData after every load; an empty response sets it false and a non-empty
	 * one sets it true again.
	 */
	private boolean mIsStart = true;
	private ListView mListView;
	/**
	 * Shared list of rows for the current type. Every path that loads page 1 clears it first, and
	 * the task only adds to it, so pull-up pages pile up below earlier ones.
	 */
	private List<ProfitBean> pblist;
	private ProfitAdapter pfa;
	// 时间变量====end
	// 加载数据时的变量
	private int page0 = 1;
	/**
	 * Each type keeps its own next-page counter, all starting at 1. Pull-down resets all three, a
	 * tab click resets only its own, and pull-up raises only the active one before requesting it.
	 */
	private int page1 = 1;
	private int page2 = 1;
	/**
	 * Also picks the request method and the parse branch; loginc sets its starting value from the
	 * relationship check before the first refresh.
	 */
	private int type = 0;// 0:分销收入 1：分红收入 2：服务费收入
	
	// 导航栏头面试图变量
	private int screenWidth;
	private int screenHeight;
	/**
	 * Header backgrounds set on ll_wallet_anan when a tab is chosen: lv for type 0, hong for type
	 * 1, lan for type 2.
	 */
	private int jiao_lv;
	private int jiao_hong;
	private int jiao_lan;
	/**
	 * Row text colours given to each ProfitBean, using the same type mapping as the drawables.
	 */
	private int text_lv;
	private int text_hong;
	private int text_lan;
	
	// 用户信息
	private String usercode;
	/**
	 * Read once from LoginJudge in loginc and sent with every list request.
	 */
	private String factoryid;
	private LoginJudge loginjudge;
	
	private LinearLayout ll_wallet_anan;
	private TextView tv_fra_rescue_brand;
	private RelativeLayout rl_wallet_sxgollps;
	private RelativeLayout rl_wallet_fanxiao;
	private RelativeLayout rl_wallet_fenhong;
	private RelativeLayout rl_wallet_fuwu;
	private TextView tv_walle_anantext;
	
	private Button bt_wallet_tixian;
	private LinearLayout ll_wallet_zhangdan;
	private LinearLayout ll_dividend_wallet;
	
	/**
	 * Balance taken from the last response's TotalMoney. It is shown in tv_fra_rescue_brand and
	 * passed as "money" to the withdrawal screen, and it keeps its previous value when TotalMoney
	 * is empty.
	 */
	private float all_price = 0;
	/**
	 * Stays -1 until the first non-empty list response sets it to 0; the withdrawal button opens
	 * its screen only when this is at least 0 and otherwise shows a wait message.
	 */
	private int isTXSD = -1;
	
	private LinearLayout ll_wallet_di;
	/**
	 * Every refresh path sets it to 1 and the task's finally block sets it back; the tab handlers
	 * act only when it is 0.
	 */
	public int clickFlag = 0;// 点击标志，0：空闲

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(WalletActivity.this);// 全屏显示、试图还原
		setContentView(R.layout.activity_wallet);
		ihc.after(WalletActivity.this);// 全屏显示、试图还原
		// Runs after setContentView because it looks up views by id.
		initCreate();
	}

	// 监听
	private void initCreate() {
		try {
			// 手机屏幕分辩率
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			jiao_lv = R.drawable.yuanjiao_lv_jiao;
			jiao_hong = R.drawable.yuanjiao_hong_jiao;
			jiao_lan = R.drawable.yuanjiao_lan_jiao;
			text_lv = getResources().getColor(R.color.jiaolv);
			text_hong = getResources().getColor(R.color.jiaohong);
			text_lan = getResources().getColor(R.color.blue_text);
			// Runs before the list is built so that type, the header views and the click listeners
			// are ready before doPullRefreshing below.
			loginc();// 操作逻辑

			ptrv_list_wallet = (PullToRefreshListView) findViewById(R.id.ptrv_list_wallet);
			ptrv_list_wallet.setPullLoadEnabled(false);// 禁用上拉加载视图
			ptrv_list_wallet.setScrollLoadEnabled(true);// 打开自动加载
			// Must exist before the adapter is created, because the adapter gets this same list
			// and the task appends to it.
			pblist = new ArrayList<ProfitBean>();
			mListView = ptrv_list_wallet.getRefreshableView();
			// 初始化适配器
			pfa = new ProfitAdapter(this, pblist);
			// 绑定适配器
			mListView.setAdapter(pfa);
			// 项目点击时间
			mListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

						}
					});
			// 下拉、上拉监听
			ptrv_list_wallet
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// 下拉刷新的操作；加载完之前不能切换标签
							clickFlag = 1;
							// Pull-down restarts the current type at page 1, clearing the shown
							// rows first so the new page replaces them rather than adding to them.
							pblist.clear();
							pfa.notifyDataSetChanged();
							page0 = 1;
							page1 = 1;
							page2 = 1;
							// Page is passed as the literal 1, matching the counters just reset.
							new ProfitDataTask(WalletActivity.this, type, 1)
									.execute();
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// 上拉加载的操作；加载完之前不能切换标签
							clickFlag = 1;
							// Example: with type 1 and page1 at 1, a pull-up sets page1 to 2 and
							// requests page 2; the rows are appended without clearing pblist.
							if (type == 0) {
								page0 += 1;
								new ProfitDataTask(WalletActivity.this, type,
										page0).execute();
							} else if (type == 1) {
								page1 += 1;
								new ProfitDataTask(WalletActivity.this, type,
										page1).execute();
							} else if (type == 2) {
								page2 += 1;
								new ProfitDataTask(WalletActivity.this, type,
										page2).execute();
							}
						}
					});
			setLastUpdateTime();// 设置上次刷新时间
			// Called after setOnRefreshListener so the listener is in place when the list starts
			// refreshing.
			ptrv_list_wallet.doPullRefreshing(true, 400);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 操作逻辑
	 */
	private void loginc() {
		try {
			// 初始化
			loginjudge = new LoginJudge(WalletActivity.this);
			usercode = loginjudge.userCode();
			factoryid = loginjudge.getFactory();
			
			ll_wallet_anan = (LinearLayout)findViewById(R.id.ll_wallet_anan);
			tv_fra_rescue_brand = (TextView)findViewById(R.id.tv_fra_rescue_brand);
			rl_wallet_sxgollps = (RelativeLayout)findViewById(R.id.rl_wallet_sxgollps);
			rl_wallet_fanxiao = (RelativeLayout)findViewById(R.id.rl_wallet_fanxiao);
			rl_wallet_fenhong = (RelativeLayout)findViewById(R.id.rl_wallet_fenhong);
			rl_wallet_fuwu = (RelativeLayout)findViewById(R.id.rl_wallet_fuwu);
			tv_walle_anantext = (TextView)findViewById(R.id.tv_walle_anantext);
			bt_wallet_tixian = (Button)findViewById(R.id.bt_wallet_tixian);
			ll_wallet_zhangdan = (LinearLayout)findViewById(R.id.ll_wallet_zhangdan);
			ll_dividend_wallet = (LinearLayout)findViewById(R.id.ll_dividend_wallet);
			ll_wallet_di = (LinearLayout)findViewById(R.id.ll_wallet_di);
			
			// Relationship "2" shows the three income tabs, the bill link and the bottom bar and
			// starts on type 0. Any other value, null included, hides them and starts on type 2,
			// leaving only the service-fee tab, which is not hidden here.
			if("2".equals(loginjudge.getRelationship())){
				rl_wallet_fanxiao.setVisibility(View.VISIBLE);
				rl_wallet_fenhong.setVisibility(View.VISIBLE);
				rl_wallet_sxgollps.setVisibility(View.VISIBLE);
				
				ll_wallet_zhangdan.setVisibility(View.VISIBLE);
				ll_wallet_di.setVisibility(View.VISIBLE);
				type = 0;
			}else{
				rl_wallet_fanxiao.setVisibility(View.GONE);
				rl_wallet_fenhong.setVisibility(View.GONE);
				rl_wallet_sxgollps.setVisibility(View.GONE);
				
				ll_wallet_zhangdan.setVisibility(View.GONE);
				ll_wallet_di.setVisibility(View.GONE);
				type = 2;
			}
			// 服务费收入
			rl_wallet_fuwu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Ignores a click on the tab already chosen and any click while a load is
					// running.
					if(type != 2){
						if(clickFlag == 0){
							clickFlag = 1;
							// Clears views that DividendAsy put in ll_dividend_wallet; only the
							// dividend tab fills that container.
							ll_dividend_wallet.removeAllViews();// 清空
							type = 2;
							ll_wallet_anan.setBackgroundResource(jiao_lan);
							
							// Rows are cleared before the request so that page 1 of the new type
							// is not appended under the old type's rows.
							pblist.clear();
							pfa.notifyDataSetChanged();
							page2 = 1;
							new ProfitDataTask(WalletActivity.this, type, page2)
									.execute();
						}
					}
				}
			});
			
			// 返销
			rl_wallet_fanxiao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(type != 0){
						if(clickFlag == 0){
							clickFlag = 1;
							ll_dividend_wallet.removeAllViews();// 清空
							type = 0;
							ll_wallet_anan.setBackgroundResource(jiao_lv);
							
							pblist.clear();
							pfa.notifyDataSetChanged();
							page0 = 1;
							new ProfitDataTask(WalletActivity.this, type, page0)
									.execute();
						}
					}
				}
			});
			
			// 分红
			rl_wallet_fenhong.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(type != 1){
						if(clickFlag == 0){
							clickFlag = 1;
							// The dividend tab also starts DividendAsy with ll_dividend_wallet,
							// next to the usual list request.
							DividendAsy dividendasy = new DividendAsy(WalletActivity.this,usercode,ll_dividend_wallet);
							dividendasy.execute();
							type = 1;
							ll_wallet_anan.setBackgroundResource(jiao_hong);
							
							pblist.clear();
							pfa.notifyDataSetChanged();
							page1 = 1;
							new ProfitDataTask(WalletActivity.this, type, page1)
									.execute();
						}
					}
				}
			});
			
			// 提现
			bt_wallet_tixian.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(isTXSD >= 0){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("usercode", usercode);
						bundle.putString("username", "");
						// Sends the balance from the latest response as a float; username is sent
						// empty.
						bundle.putFloat("money", all_price);
						intent.putExtras(bundle);
						intent.setClass(WalletActivity.this,WithdrawalsActivity.class);
						// Started for a result so that onActivityResult can reload the list and
						// balance on return.
						startActivityForResult(intent, RETURN_JOKK_INT);
					}else{
						Toast.makeText(WalletActivity.this, "正在与支付系统连接，请稍等。。。(如果时间过长，请退出页面重新进入！)",Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			// 提现详单
			ll_wallet_zhangdan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("usercode", usercode);
					intent.putExtras(bundle);
					intent.setClass(WalletActivity.this,WithdrawalsListActivity.class);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从提现界面返回后刷新列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on any return from the withdrawal screen, whatever resultCode it set.
		if (requestCode == RETURN_JOKK_INT) {
			ptrv_list_wallet.doPullRefreshing(true, 400);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 下拉刷新后设置上次刷新时间
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		ptrv_list_wallet.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label instead of a formatted date.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * 返回按钮
	 * @param view
	 */
	public void gotoBack(View view) {
		WalletActivity.this.finish();
	}

	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity through gotoBack and returns false without passing
		// the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 当监听到返回按钮被点击时触发
			gotoBack(null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	// ===================================业务逻辑===================================
	// ===============流水数据===============
	/**
	 * 获取钱包流水数据(收入、分红、服务费)
	 */
	private class ProfitDataTask extends AsyncTask<Void, Void, String[]> {

		private Context context;
		private HttpPostNet httppost;
		/**
		 * Copy of the outer type taken at construction, so the response is parsed with this value
		 * even if the outer field changes first.
		 */
		private int type = 0;
		private String neturl;// 访问网络地址
		/**
		 * Each task instance gets fresh lists, and an AsyncTask runs only once, so each parameter
		 * is added a single time.
		 */
		private List<String> paraments_names = new ArrayList<String>();// 参数名
		private List<String> paraments_values = new ArrayList<String>();// 参数值
		private String return_value;
		private ProfitBean pfb;
		private int page;
		
		/**
		 * 接受主activicity的值
		 * @param context
		 */
		public ProfitDataTask(Context context, int type, int page) {
			this.context = context;// 获取主界面的con
			this.type = type;
			this.page = page;
		}

		/**
		 * 后台请求流水数据
		 */
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				this.httppost = new HttpPostNet(context);
				// All three types post to the same handler; the method parameter selects what the
				// server does.
				this.neturl = NetUrl.FrontURL + NetUrl.masineURL
						+ "Handler.ashx";// 访问网络地址

				// usercode and factoryid are read from the outer activity on the background thread
				// when the task runs.
				paraments_names.add("usercode");
				paraments_values.add(usercode);
				
				paraments_names.add("factoryid");
				paraments_values.add(factoryid);
				
				paraments_names.add("page");
				paraments_values.add(page+"");
				
				// 参数json
				if (type == 0) {// 分销列表
					Log.i("yjtc", "==ProfitDataTask==doInBackground:分销");
					this.paraments_names.add("method");
					this.paraments_values
							.add("YJ_ProfiTable_select");
				} else if (type == 1) {// 分红列表
					Log.i("yjtc", "==ProfitDataTask==doInBackground:分红");
					// Only the dividend request carries the extra type=1 parameter.
					this.paraments_names.add("type");
					this.paraments_values.add("1");		
					this.paraments_names.add("method");
					this.paraments_values.add("YJ_ABonusMoney_select");
				} else if (type == 2) {// 服务费
					Log.i("yjtc", "==ProfitDataTask==doInBackground:服务费");
					this.paraments_names.add("method");
					this.paraments_values.add("servicecharge");
				}

				// The response is kept in return_value for onPostExecute. If anything here throws,
				// return_value stays null and is handled as an empty response.
				this.return_value = httppost.http_post(neturl, paraments_names,
						paraments_values);// 连接并获取返回值
			} catch (Exception e) {
				 e.printStackTrace();
			}
			// The real result travels through return_value, so the result argument of
			// onPostExecute goes unused.
			return null;
		}

		/**
		 * 解析返回数据并刷新列表
		 */
		@Override
		protected void onPostExecute(String[] result) {
			try {
				Log.i("yjtc", "==ProfitDataTask==usercode:"+usercode);
				Log.i("yjtc", "==ProfitDataTask==type:"+type+"==return_value:"+return_value);
				// The early return still runs the finally block, which ends the refresh indicators
				// and resets clickFlag.
				if (return_value == null || "".equals(return_value)) {
					// An empty response reports no more data; the next non-empty one clears that.
					mIsStart = false;
					return;
				}
				isTXSD = 0;
				mIsStart = true;
				JSONObject jsonobject = new JSONObject(return_value);
				// getString throws if TotalMoney is missing, and parseFloat throws on text that is
				// not a number; either skips the rest of parsing, but finally still runs.
				String all_price_str = jsonobject.getString("TotalMoney");
				if(all_price_str != null && !"".equals(all_price_str)){
					all_price = Float.parseFloat(all_price_str);
				}
				
				tv_fra_rescue_brand.setText(all_price+"元");
				if (type == 0) {// 分销列表
					tv_walle_anantext.setText("分销共盈利：￥"+jsonobject.getString("sumMoney"));
					
					JSONArray jsonarray = jsonobject.getJSONArray("ProfiTableList");
					for (int k = 0; k < jsonarray.length(); k++) {
						JSONObject jsonobj = jsonarray.getJSONObject(k);
						pfb = new ProfitBean();
						pfb.setId(jsonobj.getString("id"));
						// Distribution titles are cut at the first full-width colon, so "A：B"
						// shows "A"; a title without that colon is kept whole.
						String[] values = jsonobj.getString("title").split("：");
						pfb.setText(values[0]);
						pfb.setPrice(jsonobj.getString("protiprice"));
						pfb.setDate(jsonobj.getString("protidate"));
						pfb.setUsercode(usercode);
						pfb.setTestcolor(text_lv);
						pblist.add(pfb);
					}
				} else if (type == 1) {// 分红列表
					tv_walle_anantext.setText("奖励共计：￥"+jsonobject.getString("sumMoney"));
					JSONArray jsonarray = jsonobject.getJSONArray("YJ_ABonusMoneyList");
					for (int k = 0; k < jsonarray.length(); k++) {
						JSONObject jsonobj = jsonarray.getJSONObject(k);
						pfb = new ProfitBean();
						pfb.setId(jsonobj.getString("id"));
						pfb.setText(jsonobj.getString("title"));
						pfb.setPrice(jsonobj.getString("protiprice"));
						pfb.setDate(jsonobj.getString("protidate"));
						pfb.setUsercode(usercode);
						pfb.setTestcolor(text_hong);
						pblist.add(pfb);
					}
				} else if (type == 2) {// 服务费
					tv_walle_anantext.setText("服务费共计：￥"+jsonobject.getString("sumMoney"));
					
					JSONArray jsonarray = jsonobject.getJSONArray("list");
					for (int k = 0; k < jsonarray.length(); k++) {
						JSONObject jsonobj = jsonarray.getJSONObject(k);
						pfb = new ProfitBean();
						pfb.setId(jsonobj.getString("id"));
						// Service-fee rows build their text from the order number rather than from
						// a title field.
						String text_value = "订单【"+jsonobj.getString("ordernum")+"】服务费。";
						pfb.setText(text_value);
						pfb.setPrice(jsonobj.getString("price"));
						pfb.setDate(jsonobj.getString("fdate"));
						pfb.setUsercode(usercode);
						pfb.setTestcolor(text_lan);
						pblist.add(pfb);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "==ProfitDataTask====error:"+e.toString());
			} finally {
				// Runs on every outcome, the empty-response return and parse failures included, so
				// rows parsed before an error are still shown and the tabs unlock for the next
				// click.
				pfa.notifyDataSetChanged();
				ptrv_list_wallet.onPullDownRefreshComplete();
				ptrv_list_wallet.onPullUpRefreshComplete();
				// An empty response passes false here, and the next non-empty one passes true.
				ptrv_list_wallet.setHasMoreData(mIsStart);
				setLastUpdateTime();
				clickFlag = 0;
			}
		}
	}
}
