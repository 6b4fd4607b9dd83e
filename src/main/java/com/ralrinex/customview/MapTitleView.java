/*
 * Builds the info-window view shown on a Baidu map. It inflates map_title, shows the phone number,
 * and wires four buttons that close the window, dial the number, or pass target and origin
 * coordinates to MapSysActivity for a route list or navigation. initValue should run before
 * getView. Because the click handlers read the fields at click time, a later initValue call also
 * changes what an already built view does.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.ralrinex.repairfactory.MapSysActivity;
import com.ralrinex.repairfactory.R;

public class MapTitleView {
	private Context context;
	private BaiduMap mBaiduMap;
	private MapSysActivity msactivity;
	private String text;
	private String tele;
	private int screenWidth;
	private float tele_latitude;
	private float tele_longitude;
	private float yuan_latitude;
	private float yuan_longitude;

	public MapTitleView(Context context, BaiduMap mBaiduMap, MapSysActivity msactivity, int screenWidth) {
		this.context = context;
		this.mBaiduMap = mBaiduMap;
		this.msactivity = msactivity;
		this.screenWidth = screenWidth;
	}

	public void initValue(String text, String tele, float tele_latitude, float tele_longitude, float yuan_latitude,
			float yuan_longitude) {
		this.text = text;
		this.tele = tele;
		this.tele_latitude = tele_latitude;
		this.tele_longitude = tele_longitude;
		this.yuan_latitude = yuan_latitude;
		this.yuan_longitude = yuan_longitude;
	}

	public View getView() {
		Log.i("yjtc", "==MapTitleView==getView==");
		// Inflating with a null parent means the root's layout parameters from the XML are not
		// applied.
		View view1 = LayoutInflater.from(context).inflate(R.layout.map_title, null);

		LinearLayout layout = (LinearLayout) view1.findViewById(R.id.ll_maptitle_alls);

		LinearLayout ll_maposys_gb = (LinearLayout) view1.findViewById(R.id.ll_maposys_gb);
		LinearLayout ll_mapsys_list = (LinearLayout) view1.findViewById(R.id.ll_mapsys_list);
		LinearLayout ll_mapsys_daohang = (LinearLayout) view1.findViewById(R.id.ll_mapsys_daohang);
		LinearLayout ll_mapsys_tele = (LinearLayout) view1.findViewById(R.id.ll_mapsys_tele);
		LinearLayout ll_mapsys_text = (LinearLayout) view1.findViewById(R.id.ll_mapsys_text);
		TextView tv_maptitle_text = (TextView) view1.findViewById(R.id.tv_primary_title_leftwen);// 文字
		// The label shows tele, not text.
		tv_maptitle_text.setText(tele);

		ll_maposys_gb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBaiduMap.hideInfoWindow();
			}
		});

		ll_mapsys_tele.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty number skips the call; ACTION_CALL dials at once and needs the
				// CALL_PHONE permission.
				if (!"".equals(tele)) {
					Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tele));
					context.startActivity(intent);
				}
			}
		});

		ll_mapsys_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The argument order is target latitude, target longitude, then origin latitude
				// and longitude; mapNavigation below takes the same order.
				msactivity.SearchButtonProcess(tele_latitude,tele_longitude, yuan_latitude, yuan_longitude);
			}
		});

		ll_mapsys_daohang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msactivity.mapNavigation(tele_latitude, tele_longitude, yuan_latitude, yuan_longitude);
			}
		});
		return view1;
	}

}
