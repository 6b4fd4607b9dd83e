/*
 * Builds the "my" page for a repair factory user: it inflates a layout, sizes rows, badges and
 * icons as fractions of the screen width, starts four background tasks, and wires each row to open
 * another activity. onCreateView must set activity and lj before calling init, because init and
 * every click listener read both. The inner UserDetailed task posts the stored user code to a
 * server URL, keeps the reply in a field, and then parses it as JSON to fill the points text and
 * avatar and to save the factory id through lj. tv_f5_jifen is shared: UserDetailed writes it, and
 * it is also handed to FactoryIntegerAsy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.asynctaskes.FactoryBossAsy;
import com.ralrinex.asynctaskes.FactoryIntegerAsy;
import com.ralrinex.asynctaskes.IsFactoryStaffDeleteAsy;
import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.WebContact;
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.repairfactory.AppointmentListActivity;
import com.ralrinex.repairfactory.HistoryOrderActivity;
import com.ralrinex.repairfactory.IntegerSelectActivity;
import com.ralrinex.repairfactory.MaineErwActivity;
import com.ralrinex.repairfactory.MyTeamActivity;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.ReiparCarActivity;
import com.ralrinex.repairfactory.RepairFactoryInfoActivity;
import com.ralrinex.repairfactory.SetupViewActivity;
import com.ralrinex.repairfactory.TransactionRecordsActivity;
import com.ralrinex.repairfactory.UserServerListActivity;
import com.ralrinex.repairfactory.WalletActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 维修工厂   我的 
 */
public class Blank5Fragment extends Fragment {
	/**
	 * Host activity captured in onCreateView; all listeners launch their activities through it
	 * rather than through the fragment.
	 */
	private Activity activity;
	private View view;
	/**
	 * Tag fragment used as a prefix in the onActivityResult log line.
	 */
	public static String Key = "Blank5Fragment";
	/**
	 * Request code passed when WalletActivity is opened from the transaction-records row; it is
	 * public static and not final, so other code can reassign it.
	 */
	public static int SETUPREQUESTCODE = 53;

	/**
	 * Created in onCreateView from the host activity; it supplies the relationship flag, factory
	 * id, phone and user code, and UserDetailed writes the factory id back into it.
	 */
	private LoginJudge lj;
	private WebContact webcontact = new WebContact();
	/**
	 * Loads the avatar image from the URL in the server reply.
	 */
	private ImageLoaderSketch ils = new ImageLoaderSketch();
	/**最外层*/
	private LinearLayout ll_f5_voltitle;
	/*竖起头*/
	private LinearLayout ll_f5_jifen,ll_f5_shezhi,ll_f5_goumaijilu,ll_f5_danwei,ll_f5_jiuyuanche,ll_f5_youhuijuan,ll_f5_jiaoyijilu;
	private LinearLayout ll_f5_weifudingdan,ll_f5_jdjilu,ll_f5_yuyue,ll_f5_fenxiangewm,ll_f5_czdingdan;
	/**我的团队*/
	private LinearLayout ll_f5_wodetd;
	/*横左*/
	private LinearLayout ll_f5_left_jifen,ll_f5_left_czdingdan,ll_f5_left_shezhi,ll_f5_left_goumaijilu,ll_f5_left_danwei,ll_f5_left_jiuyuanche,ll_f5_left_youhuijuan;
	private LinearLayout ll_f5_left_jiaoyijilu,ll_f5_left_weifudingdan,ll_f5_left_jdjilu,ll_f5_left_yuyue,ll_f5_left_fenxiangewm;
	/*横右*/
	private LinearLayout ll_f5_right_jifen,ll_f5_right_czdingdan,ll_f5_right_shezhi,ll_f5_right_goumaijilu,ll_f5_right_danwei,ll_f5_right_yuyue,ll_f5_right_jiuyuanche,ll_f5_right_youhuijuan;
	private LinearLayout ll_f5_right_jiaoyijilu,ll_f5_right_weifudingdan,ll_f5_right_jdjilu,ll_f5_right_fenxiangewm;
	/*内 */
	private LinearLayout ll_f5_nei_jifen,ll_f5_nei_czdingdan,ll_f5_nei_shezhi,ll_f5_nei_goumaijilu,ll_f5_nei_danwei,ll_f5_nei_jiuyuanche,ll_f5_nei_youhuijuan;
	private LinearLayout ll_f5_nei_jiaoyijilu,ll_f5_nei_weifudingdan,ll_f5_nei_jdjilu,ll_f5_nei_yuyue,ll_f5_nei_fenxiangewm;
	/*未付款执行单、报价执行单*/
	private ImageView iv_f5_biao_weifudingdan,iv_f5_biao_jdjilu;
	private TextView tv_f5_jifen,tv_f5_shezhi,tv_f5_goumaijilu,tv_f5_danwei,tv_f5_jiuyuanche,tv_f5_youhuijuan,tv_f5_jiaoyijilu;
	/**图标*/
	private ImageView iv_f5_hou_jifen,iv_f5_hou_shezhi,iv_f5_hou_goumaijilu,iv_f5_hou_danwei,iv_f5_hou_jiuyuanche,iv_f5_hou_youhuijuan,iv_f5_hou_fenxiangewm;
	private ImageView iv_f5_hou_weifudingdan,iv_f5_hou_jdjilu,iv_f5_hou_yuyue,iv_f5_hou_czdingdan;
	/**浅蓝部分*/
	private RoundAngleImageView iv_f5_touxiang;
	private TextView tv_f5_names,tv_f5_tele;
	
	private ImageView iv_f5_jtqk,iv_f5_ditu;
	private LinearLayout ll_f5_jtqk;
	/**
	 * Raw display size in pixels, filled at the start of init; every size set in init is derived
	 * from screenWidth.
	 */
	private int screenWidth,screenHeight;
	private int hongdian;
	public Blank5Fragment() {
	}

	/**
	 * Always returns true; it reads no state.
	 */
	public Boolean initFragment() {
		Boolean gos = true;
		return gos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_blank5, container, false);
		activity = getActivity();
		// Must come before init, which calls lj.getRelationship(), getFactory() and
		// getFactoryTele() and builds UserDetailed, whose background work reads lj.
		lj = new LoginJudge(this.activity);
		hongdian = R.drawable.point;
		init(view);
		return view;
	}

	/**
	 * Everything sits in one try block, so if any step throws (for example a view id missing from
	 * the layout gives null and then a NullPointerException), every later step is skipped. Sizes,
	 * tasks and listeners after that point are then never set up, and the exception is only
	 * printed.
	 */
	private void init(View view) {
		try {
			// getWidth()/getHeight() on the default display give pixel sizes; the integer
			// divisions below round down, so a 1080 px wide screen is the base for the examples in
			// this method.
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			//最外面的linearlayout 
			ll_f5_voltitle = (LinearLayout) view.findViewById(R.id.ll_f5_voltitle);
			// The outer title row is a quarter of the screen width tall, e.g. 1080 / 4 = 270 px.
			ll_f5_voltitle.getLayoutParams().height = screenWidth/4;

			//竖向
			ll_f5_jifen = (LinearLayout) view.findViewById(R.id.ll_f5_jifen);
			ll_f5_shezhi = (LinearLayout) view.findViewById(R.id.ll_f5_shezhi);
			ll_f5_goumaijilu = (LinearLayout) view.findViewById(R.id.ll_f5_goumaijilu);
			ll_f5_danwei = (LinearLayout) view.findViewById(R.id.ll_f5_danwei);
			ll_f5_jiuyuanche = (LinearLayout) view.findViewById(R.id.ll_f5_jiuyuanche);
			ll_f5_youhuijuan = (LinearLayout) view.findViewById(R.id.ll_f5_youhuijuan);
			ll_f5_jiaoyijilu = (LinearLayout) view.findViewById(R.id.ll_f5_jiaoyijilu);
			ll_f5_weifudingdan = (LinearLayout) view.findViewById(R.id.ll_f5_weifudingdan);
			ll_f5_jdjilu = (LinearLayout) view.findViewById(R.id.ll_f5_jdjilu);
			ll_f5_yuyue = (LinearLayout) view.findViewById(R.id.ll_f5_yuyue);
			ll_f5_fenxiangewm = (LinearLayout) view.findViewById(R.id.ll_f5_fenxiangewm);
			ll_f5_czdingdan = (LinearLayout) view.findViewById(R.id.ll_f5_czdingdan);
			ll_f5_wodetd = (LinearLayout) view.findViewById(R.id.ll_f5_wodetd);//我的团队
			// Comparing from the literal avoids a NullPointerException if no relationship is
			// stored; only the value "2" shows the team row, and any other value, including null,
			// hides it.
			if("2".equals(lj.getRelationship())){
				ll_f5_wodetd.setVisibility(View.VISIBLE);
			}else{
				ll_f5_wodetd.setVisibility(View.GONE);
			}
			//横向左边
			ll_f5_left_jifen = (LinearLayout) view.findViewById(R.id.ll_f5_left_jifen);
			// Each left cell takes half the screen width, e.g. 540 px on a 1080 px screen, so a
			// left and a right cell together use three quarters.
			ll_f5_left_jifen.getLayoutParams().width = screenWidth/2;
			ll_f5_left_goumaijilu = (LinearLayout) view.findViewById(R.id.ll_f5_left_goumaijilu);
			ll_f5_left_goumaijilu.getLayoutParams().width = screenWidth/2;
			ll_f5_left_weifudingdan = (LinearLayout) view.findViewById(R.id.ll_f5_left_weifudingdan);
			ll_f5_left_weifudingdan.getLayoutParams().width = screenWidth/2;
			ll_f5_left_jdjilu = (LinearLayout) view.findViewById(R.id.ll_f5_left_jdjilu);
			ll_f5_left_jdjilu.getLayoutParams().width = screenWidth/2;
			ll_f5_left_jiaoyijilu = (LinearLayout) view.findViewById(R.id.ll_f5_left_jiaoyijilu);
			ll_f5_left_jiaoyijilu.getLayoutParams().width = screenWidth/2;
			ll_f5_left_danwei = (LinearLayout) view.findViewById(R.id.ll_f5_left_danwei);
			ll_f5_left_danwei.getLayoutParams().width = screenWidth/2;
			ll_f5_left_jiuyuanche = (LinearLayout) view.findViewById(R.id.ll_f5_left_jiuyuanche);
			ll_f5_left_jiuyuanche.getLayoutParams().width = screenWidth/2;
			ll_f5_left_youhuijuan = (LinearLayout) view.findViewById(R.id.ll_f5_left_youhuijuan);
			ll_f5_left_youhuijuan.getLayoutParams().width = screenWidth/2;
			ll_f5_left_shezhi = (LinearLayout) view.findViewById(R.id.ll_f5_left_shezhi);
			ll_f5_left_shezhi.getLayoutParams().width = screenWidth/2;
			ll_f5_left_yuyue = (LinearLayout) view.findViewById(R.id.ll_f5_left_yuyue);
			ll_f5_left_yuyue.getLayoutParams().width = screenWidth/2;
			ll_f5_left_fenxiangewm = (LinearLayout) view.findViewById(R.id.ll_f5_left_fenxiangewm);
			ll_f5_left_fenxiangewm.getLayoutParams().width = screenWidth/2;
			ll_f5_left_czdingdan = (LinearLayout) view.findViewById(R.id.ll_f5_left_czdingdan);
			ll_f5_left_czdingdan.getLayoutParams().width = screenWidth/2;
			//横向右边
			ll_f5_right_jifen = (LinearLayout) view.findViewById(R.id.ll_f5_right_jifen);
			// Each right cell takes a quarter of the width, e.g. 270 px on a 1080 px screen.
			ll_f5_right_jifen.getLayoutParams().width = screenWidth/4;
			ll_f5_right_goumaijilu = (LinearLayout) view.findViewById(R.id.ll_f5_right_goumaijilu);
			ll_f5_right_goumaijilu.getLayoutParams().width = screenWidth/4;
			ll_f5_right_jiaoyijilu = (LinearLayout) view.findViewById(R.id.ll_f5_right_jiaoyijilu);
			ll_f5_right_jiaoyijilu.getLayoutParams().width = screenWidth/4;
			ll_f5_right_danwei = (LinearLayout) view.findViewById(R.id.ll_f5_right_danwei);
			ll_f5_right_danwei.getLayoutParams().width = screenWidth/4;
			ll_f5_right_jiuyuanche = (LinearLayout) view.findViewById(R.id.ll_f5_right_jiuyuanche);
			ll_f5_right_jiuyuanche.getLayoutParams().width = screenWidth/4;
			ll_f5_right_weifudingdan = (LinearLayout) view.findViewById(R.id.ll_f5_right_weifudingdan);
			ll_f5_right_weifudingdan.getLayoutParams().width = screenWidth/4;
			ll_f5_right_jdjilu = (LinearLayout) view.findViewById(R.id.ll_f5_right_jdjilu);
			ll_f5_right_jdjilu.getLayoutParams().width = screenWidth/4;
			ll_f5_right_youhuijuan = (LinearLayout) view.findViewById(R.id.ll_f5_right_youhuijuan);
			ll_f5_right_youhuijuan.getLayoutParams().width = screenWidth/4;
			ll_f5_right_shezhi = (LinearLayout) view.findViewById(R.id.ll_f5_right_shezhi);
			ll_f5_right_shezhi.getLayoutParams().width = screenWidth/4;
			ll_f5_right_yuyue = (LinearLayout) view.findViewById(R.id.ll_f5_right_yuyue);
			ll_f5_right_yuyue.getLayoutParams().width = screenWidth/4;
			ll_f5_right_fenxiangewm = (LinearLayout) view.findViewById(R.id.ll_f5_right_fenxiangewm);
			ll_f5_right_fenxiangewm.getLayoutParams().width = screenWidth/4;
			ll_f5_right_czdingdan = (LinearLayout) view.findViewById(R.id.ll_f5_right_czdingdan);
			ll_f5_right_czdingdan.getLayoutParams().width = screenWidth/4;
			//横向内部
			ll_f5_nei_jifen = (LinearLayout) view.findViewById(R.id.ll_f5_nei_jifen);
			ll_f5_nei_goumaijilu = (LinearLayout) view.findViewById(R.id.ll_f5_nei_goumaijilu);
			ll_f5_nei_jiaoyijilu = (LinearLayout) view.findViewById(R.id.ll_f5_nei_jiaoyijilu);
			ll_f5_nei_danwei = (LinearLayout) view.findViewById(R.id.ll_f5_nei_danwei);
			ll_f5_nei_jiuyuanche = (LinearLayout) view.findViewById(R.id.ll_f5_nei_jiuyuanche);
			ll_f5_nei_youhuijuan = (LinearLayout) view.findViewById(R.id.ll_f5_nei_youhuijuan);
			ll_f5_nei_shezhi = (LinearLayout) view.findViewById(R.id.ll_f5_nei_shezhi);
			ll_f5_nei_weifudingdan = (LinearLayout) view.findViewById(R.id.ll_f5_nei_weifudingdan);
			ll_f5_nei_jdjilu = (LinearLayout) view.findViewById(R.id.ll_f5_nei_jdjilu);
			ll_f5_nei_yuyue = (LinearLayout) view.findViewById(R.id.ll_f5_nei_yuyue);
			ll_f5_nei_czdingdan = (LinearLayout) view.findViewById(R.id.ll_f5_nei_czdingdan);
			//未付款执行单、报价执行单
			iv_f5_biao_weifudingdan = (ImageView) view.findViewById(R.id.iv_f5_biao_weifudingdan);
			// Badges are square at one eighteenth of the width, e.g. 1080 / 18 = 60 px on each
			// side.
			iv_f5_biao_weifudingdan.getLayoutParams().width = screenWidth/18;
			iv_f5_biao_weifudingdan.getLayoutParams().height = screenWidth/18;
			iv_f5_biao_jdjilu = (ImageView) view.findViewById(R.id.iv_f5_biao_jdjilu);
			iv_f5_biao_jdjilu.getLayoutParams().width = screenWidth/18;
			iv_f5_biao_jdjilu.getLayoutParams().height = screenWidth/18;

			//竖线文字
			tv_f5_jifen = (TextView) view.findViewById(R.id.tv_f5_jifen);
			tv_f5_shezhi = (TextView) view.findViewById(R.id.tv_f5_shezhi);
			tv_f5_goumaijilu = (TextView) view.findViewById(R.id.tv_f5_goumaijilu);
			tv_f5_danwei = (TextView) view.findViewById(R.id.tv_f5_danwei);
			tv_f5_jiuyuanche = (TextView) view.findViewById(R.id.tv_f5_jiuyuanche);
			tv_f5_youhuijuan = (TextView) view.findViewById(R.id.tv_f5_youhuijuan);
			tv_f5_jiaoyijilu = (TextView) view.findViewById(R.id.tv_f5_jiaoyijilu);
			//文字图标
			iv_f5_hou_jifen = (ImageView) view.findViewById(R.id.iv_f5_hou_jifen);
			// Trailing icons are narrower than they are tall: width / 30 by width / 20, e.g. 36 x
			// 54 px on a 1080 px screen.
			iv_f5_hou_jifen.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_jifen.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_shezhi = (ImageView) view.findViewById(R.id.iv_f5_hou_shezhi);
			iv_f5_hou_shezhi.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_shezhi.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_goumaijilu = (ImageView) view.findViewById(R.id.iv_f5_hou_goumaijilu);
			iv_f5_hou_goumaijilu.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_goumaijilu.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_weifudingdan = (ImageView) view.findViewById(R.id.iv_f5_hou_weifudingdan);
			iv_f5_hou_weifudingdan.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_weifudingdan.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_jdjilu = (ImageView) view.findViewById(R.id.iv_f5_hou_jdjilu);
			iv_f5_hou_jdjilu.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_jdjilu.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_danwei = (ImageView) view.findViewById(R.id.iv_f5_hou_danwei);
			iv_f5_hou_danwei.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_danwei.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_jiuyuanche = (ImageView) view.findViewById(R.id.iv_f5_hou_jiuyuanche);
			iv_f5_hou_jiuyuanche.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_jiuyuanche.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_youhuijuan = (ImageView) view.findViewById(R.id.iv_f5_hou_youhuijuan);
			iv_f5_hou_youhuijuan.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_youhuijuan.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_yuyue = (ImageView) view.findViewById(R.id.iv_f5_hou_yuyue);
			iv_f5_hou_yuyue.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_yuyue.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_fenxiangewm = (ImageView) view.findViewById(R.id.iv_f5_hou_fenxiangewm);
			iv_f5_hou_fenxiangewm.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_fenxiangewm.getLayoutParams().height = screenWidth/20;
			iv_f5_hou_czdingdan = (ImageView) view.findViewById(R.id.iv_f5_hou_czdingdan);
			iv_f5_hou_czdingdan.getLayoutParams().width = screenWidth/30;
			iv_f5_hou_czdingdan.getLayoutParams().height = screenWidth/20;

			//头像部分
			iv_f5_touxiang = (RoundAngleImageView) view.findViewById(R.id.iv_f5_touxiang);
			// The avatar is a square one sixth of the width (180 px on 1080), and
			// roundWidth/roundHeight are set to half that side (90 px).
			iv_f5_touxiang.getLayoutParams().width = screenWidth/6;
			iv_f5_touxiang.getLayoutParams().height = screenWidth/6;
			iv_f5_touxiang.roundWidth = screenWidth/12;
			iv_f5_touxiang.roundHeight = screenWidth/12;
			
			iv_f5_jtqk = (ImageView) view.findViewById(R.id.iv_f5_jtqk);
			iv_f5_jtqk.getLayoutParams().width = screenWidth/30;
			iv_f5_jtqk.getLayoutParams().height = screenWidth/20;
			ll_f5_jtqk = (LinearLayout) view.findViewById(R.id.ll_f5_jtqk);
			iv_f5_ditu = (ImageView) view.findViewById(R.id.iv_f5_ditu);
			// Integer division truncates here: on 1080 px this is 270 x 67 px, because 1080 / 16 =
			// 67.5.
			iv_f5_ditu.getLayoutParams().width = screenWidth/4;
			iv_f5_ditu.getLayoutParams().height = screenWidth/16;
			tv_f5_names = (TextView) view.findViewById(R.id.tv_f5_names);
			tv_f5_tele = (TextView) view.findViewById(R.id.tv_f5_tele);
			
			// These four tasks start before the listeners are set and run independently of each
			// other.
			UserDetailed ud = new UserDetailed(this.activity);
			ud.execute();
			//查询
			FactoryIntegerAsy fia = new FactoryIntegerAsy(getActivity(),  tv_f5_jifen, 1);
			fia.execute();
			//查询统计
			FactoryBossAsy fba = new FactoryBossAsy(getActivity(),  lj.getFactory(),lj);
			fba.execute();
			//验证用户是否被删除
			new IsFactoryStaffDeleteAsy(getActivity()).execute();
			//上次登陆的用户
			String usertele = lj.getFactoryTele();
			tv_f5_names.setText(usertele);
			ll_f5_jtqk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});

			// 竖着的 点击事件
			//跳到积分界面=======================**
			ll_f5_jifen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// int_type 0 is sent to the points screen; the unit-info, rescue and settings
					// rows below send the same key and value to their own screens.
					bundle.putInt("int_type", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, IntegerSelectActivity.class);
					activity.startActivity(intent);

				}
			});
			//我的购买记录
			ll_f5_goumaijilu.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					 Bundle bundle = new Bundle();
					 // The records screen receives the string "TradingHistory" under the key
					 // methodlidt.
					 bundle.putString("methodlidt", "TradingHistory");
					 intent.putExtras(bundle);
					 intent.setClass(activity, TransactionRecordsActivity.class);
					 activity.startActivity(intent);
				}
			});
			//未付款执行单
			ll_f5_weifudingdan.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The unpaid and order-record rows open the same HistoryOrderActivity and
					// differ by pagetype: 1 here, plus wid "1", against 0 in the order-record row.
					bundle.putInt("pagetype", 1);
					bundle.putString("wid", "1");
					intent.putExtras(bundle);
					intent.setClass(activity, HistoryOrderActivity.class);
					activity.startActivity(intent);
				}
			});
			//接单记录
			ll_f5_jdjilu.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("pagetype", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, HistoryOrderActivity.class);
					activity.startActivity(intent);
				}
			});
			//预约
			ll_f5_yuyue.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(activity, AppointmentListActivity.class);
					activity.startActivity(intent);
				}
			});
			//交易记录
			ll_f5_jiaoyijilu.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(activity, WalletActivity.class);
					// Started on the host activity, so the result goes to the activity's
					// onActivityResult; this fragment's override sees it only if the activity
					// passes it on.
					activity.startActivityForResult(intent, SETUPREQUESTCODE);
				}
			});
			//单位情况
			ll_f5_danwei.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("int_type", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, RepairFactoryInfoActivity.class);
					activity.startActivity(intent);

				}
			});
			//我要救援
			ll_f5_jiuyuanche.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("int_type", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, ReiparCarActivity.class);
					activity.startActivity(intent);

				}
			});
			//设置
			ll_f5_shezhi.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("int_type", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, SetupViewActivity.class);
					activity.startActivity(intent);
					// The host activity is finished right after the settings screen starts, so
					// going back from settings does not return to this page.
					activity.finish();
				}
			});
			//分享二维码
			ll_f5_fenxiangewm.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 0);//分享的二维码类型
					intent.putExtras(bundle);
					intent.setClass(activity, MaineErwActivity.class);
					activity.startActivity(intent);
				}
			});
			//用户下单情况
			ll_f5_czdingdan.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Sends type 0 under the key "type", the same key the share and team rows use.
					bundle.putInt("type", 0);
					intent.putExtras(bundle);
					intent.setClass(activity, UserServerListActivity.class);
					activity.startActivity(intent);
				}
			});
			//我的团队
			ll_f5_wodetd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The relationship is checked again at click time and read fresh from lj, so
					// the screen opens only if the value is still "2" when the row is tapped.
					if("2".equals(lj.getRelationship())){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("type", 0);
						intent.putExtras(bundle);
						intent.setClass(activity, MyTeamActivity.class);
						activity.startActivity(intent);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Logs the request and result codes, prefixed with Key, before the superclass handles
		// them.
		Log.i("yjtc", "==" + Key + "====requestCode:" + requestCode + "==resultCode:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**获取用户信息-赋值*/
	public class UserDetailed extends YanAsy {
		private	HttpPostNet httppost;
		private String return_value;
		/**
		 * Parallel lists for the POST body, matched by index: "method" pairs with "2" and "code"
		 * pairs with the user code.
		 */
		private List<String> paraments_names = new ArrayList<String>();
	    private List<String> paraments_values = new ArrayList<String>();
	    private Context context;
		public UserDetailed(Context context) {
			this.context = context;
		}
		@Override
		protected String[] doInBackground(Void... params) {

			try{
				// An empty user code skips the request, so return_value stays null.
				String code = lj.userCode();
				if(!"".equals(code)){
				httppost = new HttpPostNet(this.context);
				String neturl = NetUrl.FrontURL+
								NetUrl.masineURL+NetUrl.setupURL;

				paraments_names.add("method");
				paraments_names.add("code");

				paraments_values.add("2");
				paraments_values.add(lj.userCode());

				// The reply is kept in a field rather than returned; doInBackground always returns
				// null, so onPostExecute reads this field instead of its result argument.
				return_value = httppost.http_post(neturl, paraments_names, paraments_values);
				Log.i("yjtc", "==UserDetailed==return_value:" + return_value);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
		try{
			// Only an empty string is skipped here; a null reply (request skipped or failed) or
			// non-JSON text instead ends in the catch below.
			if(!"".equals(return_value)){
				JSONObject jsonobject = new JSONObject(return_value);// 获得jsonObject对象
				// getString throws if a key is missing, so a reply that lacks any of these keys
				// stops the whole update, and the points, avatar and factory id are all left
				// unchanged.
				String name = jsonobject.getString("name");// 名
				String tele = jsonobject.getString("tele");// 电话号码
				String integral = jsonobject.getString("integral");// 积分
				String profit = jsonobject.getString("profit");
				String iconurl = jsonobject.getString("iconurl");// 头像图片链接
				String factoryid = jsonobject.getString("factoryid");// 工厂编号
				// parseInt throws NumberFormatException for a non-numeric value such as "", which
				// also ends in the catch and skips every update below.
				Integer sfnum = Integer.parseInt(jsonobject.getString("sfnum"));// 执行单数
				Integer ptnum = Integer.parseInt(jsonobject.getString("ptnum"));// 评论数
				// A value such as "120" shows as "120 分"; an empty value shows "0 分".
				if(!"".equals(integral)){
					tv_f5_jifen.setText(integral + " 分");
				}else{
					tv_f5_jifen.setText("0 分");
				}
				
				// An empty URL falls back to the default avatar drawable, set as the view's
				// background.
				if(!"".equals(iconurl)){
					ils.imageLoad(context, iv_f5_touxiang, iconurl);
				}else{
					iv_f5_touxiang.setBackgroundResource(R.drawable.mr_touxiang);
				}

				// Stores the factory id in lj only when it is non-empty, so an empty value leaves
				// the id already saved in place.
				if(!"".equals(factoryid)){
					lj.saveFactory(factoryid);
				}
			}
		}catch(Exception e){
			// Prints the trace and also logs the exception text under the same tag as the reply
			// log, so a failed parse shows up next to the reply it failed on.
			e.printStackTrace();
			Log.i("yjtc",  "==UserDetailed==onPostExecute==return_value:" + e.toString());
		}

		}
	}

}
