/*
 * Shows two markers on a Baidu map, the caller's position and the user's own, labels the
 * straight-line distance between them, and hands route and navigation requests to Baidu Maps. Both
 * positions come from intent extras. Each marker is placed by its own LaLonTitudeAsy, which
 * receives this activity so it can call SearchButtonProcess or mapNavigation. The MapView has to
 * follow the activity lifecycle, which is why there are three forwarding overrides.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.ralrinex.asynctaskes.LaLonTitudeAsy;
import com.ralrinex.classpack.InitHandleClass;

import java.text.DecimalFormat;

/**
 * 地图：车主位置（呼叫者）和本人位置（公司）两个标注，显示距离；标注弹窗可路线、导航、拨号
 */
public class MapSysActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private MapView bmv_bdmdiy_map;
	private BaiduMap mBaiduMap;
	private LinearLayout ll_maposys_gb;	//返回
	private TextView tv_mapsys_text;	//距离
	private double tele_latitude, tele_longitude;	//本人位置
	private double latitude, longitude;	//车主位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_map_sys);
		ihc.after(this);
		Bundle bundle = getIntent().getExtras();
		// Missing coordinates default to -1, which LatLng and DistanceUtil take as an ordinary
		// point.
		tele_latitude = bundle.getDouble("tele_latitude", -1);
		tele_longitude = bundle.getDouble("tele_longitude", -1);
		latitude = bundle.getDouble("latitude", -1);
		longitude = bundle.getDouble("longitude", -1);
		String text = bundle.getString("text");
		bmv_bdmdiy_map = (MapView) findViewById(R.id.bmv_bdmdiy_map);
		mBaiduMap = bmv_bdmdiy_map.getMap();
		tv_mapsys_text = (TextView) findViewById(R.id.tv_mapsys_text);
		ll_maposys_gb = (LinearLayout) findViewById(R.id.ll_maposys_gb);
		ll_maposys_gb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		double juli = DistanceUtil.getDistance(new LatLng(tele_latitude, tele_longitude), new LatLng(latitude, longitude));
		// DistanceUtil returns metres. For example, 2360 m becomes 2.36 km and is shown with one
		// decimal as 2.4.
		tv_mapsys_text.setText("约距" + new DecimalFormat("0.0").format(juli / 1000) + "公里");
		//本人（公司）在先，车主（呼叫者）在后：后者的点击弹窗生效
		new LaLonTitudeAsy(this, mBaiduMap, this, screenWidth, latitude, longitude, tele_latitude, tele_longitude, text, 1).execute();
		// A missing 'type' extra reads as 0.
		new LaLonTitudeAsy(this, mBaiduMap, this, screenWidth, tele_latitude, tele_longitude, latitude, longitude, text, bundle.getInt("type")).execute();
	}

	/** 路线：从 (s) 到 (e)，交给百度地图 */
	public void SearchButtonProcess(float s_latitude, float s_longitude, float e_latitude, float e_longitude) {
		// The float coordinates are widened to doubles for LatLng, and the driving route is handed
		// to Baidu Maps with this activity as the context.
		BaiduMapRoutePlan.openBaiduMapDrivingRoute(new RouteParaOption().startPoint(new LatLng(s_latitude, s_longitude))
				.endPoint(new LatLng(e_latitude, e_longitude)), this);
	}

	/** 导航：从 (s) 到 (e)，交给百度地图 */
	public void mapNavigation(float s_latitude, float s_longitude, float e_latitude, float e_longitude) {
		BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption().startPoint(new LatLng(s_latitude, s_longitude))
				.endPoint(new LatLng(e_latitude, e_longitude)), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Baidu MapView must receive onResume, onPause and onDestroy from its activity to
		// manage its rendering and resources.
		bmv_bdmdiy_map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		bmv_bdmdiy_map.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bmv_bdmdiy_map.onDestroy();
	}
}
