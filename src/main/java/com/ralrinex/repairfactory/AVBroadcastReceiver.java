/*
 * Handles push broadcasts that carry a JSON payload under "com.avos.avoscloud.Data", reads its
 * nested "values" string and acts on its aqp_type. Type 1 is a repair request: if logMsg puts the
 * requester between 0 and 10000 from the stored local position, a sound may play and
 * TopInsertRepairInfoAsy starts. Type 3 is an appointment for this factory and starts
 * AppointmrntFindIdAsy; type 26 asks the open user server list to reload. Each type's sound is
 * switched by its own slot in LoginJudge.getSoundHandle.
 */
package com.ralrinex.repairfactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralrinex.asynctaskes.AppointmrntFindIdAsy;
import com.ralrinex.asynctaskes.TopInsertRepairInfoAsy;
import com.ralrinex.classpack.LoginJudge;

import org.json.JSONException;
import org.json.JSONObject;

public class AVBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = "AVBroadcastReceiver";
	static final String TOTAL_ACTION = "android.intent.action.BOOT_COMPLETED";
	private Context context;

	private LoginJudge lj;
	private double rf_latitude, rf_longitude, ben_latitude, ben_longitude;
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Missing extras, a missing key or bad JSON all end in the catch below, and the
			// broadcast is dropped after a log line.
			JSONObject json = new JSONObject(intent.getExtras().getString(
					"com.avos.avoscloud.Data"));
			Log.i("yjtc", "RepairFactory---AVBroadcastReceiver==onReceive:"
					+ json.toString());
			// context and lj must be set before AVQallHandle runs, since it reads lj for the sound
			// flags and the factory id.
			this.context = context;
			lj = new LoginJudge(this.context);
			AVQallHandle(json.getString("values"));
		} catch (Exception e) {
			Log.i("yjtc", "AVBroadcastReceiver==JSONException: " + e.getMessage());
		}
	}

	private void AVQallHandle(String json) {
		try {
			Log.i("yjtc", "RepairFactory---AVQallHandle:" + json);
			JSONObject jsonobject = new JSONObject(json);
			String aqp_type = jsonobject.getString("aqp_type");
			if ("1".equals(aqp_type)) {// 抢修的业务
				String infocode = jsonobject.getString("infocode");
				// Shadows the field, so type 1 passes the application context to its task while
				// type 3 passes the context given to onReceive.
				Context context = MyHandelsApplication.getContextObject();
				String usercode = jsonobject.getString("usercode");// 用户编码
				String jdtype = jsonobject.getString("jdtype");

				// An empty latitude or longitude skips the request entirely: no sound and no task.
				if ("".equals(jsonobject.getString("latitude"))
						|| "".equals(jsonobject.getString("longitude"))) {
					
				} else {
					rf_latitude = Double.parseDouble(jsonobject
							.getString("latitude"));
					rf_longitude = Double.parseDouble(jsonobject
							.getString("longitude"));
					// 本地经纬度
					ben_latitude = MyHandelsApplication.getInstance().b2fragment.f1_latitude;
					ben_longitude = MyHandelsApplication.getInstance().b2fragment.f1_longitude;
					
					// logMsg returns -1 when it cannot measure, so this range check also rejects
					// that case; for example 8500 passes and 12000 is ignored.
					if (logMsg() >= 0 && logMsg() <= 10000) {
						// Slot 0 switches type-1 sounds: jdtype "1" plays sound 6 and any other
						// value plays sound 2.
						if (lj.getSoundHandle()[0] == 1) {
							if ("1".equals(jdtype)) {
								MyHandelsApplication.getInstance().playsound
										.play(6);
							} else {
								MyHandelsApplication.getInstance().playsound
										.play(2);
							}
						}
						TopInsertRepairInfoAsy tiri = new TopInsertRepairInfoAsy(
								context, infocode, usercode);
						tiri.execute();
					}
				}

			} else if ("3".equals(aqp_type)) {// 预约的消息
				String appoiid = jsonobject.getString("appoiid");
				String factoryid = jsonobject.getString("factoryid");
				// Only appointments whose factoryid matches the logged-in factory are handled; any
				// other appointment is ignored and no sound plays.
				if(factoryid.equals(lj.getFactory())){
					if (lj.getSoundHandle()[1] == 1) {
						MyHandelsApplication.getInstance().playsound.play(1);
					}
					AppointmrntFindIdAsy afa = new AppointmrntFindIdAsy(context,
								appoiid);
					afa.execute();
				}
			} else if("26".equals(aqp_type)){
				Log.i("yjtc", "RepairFactory---AVBroadcastReceiver==26==valuejson:" + json);
				if (lj.getSoundHandle()[2] == 1) {
					MyHandelsApplication.getInstance().playsound.play(4);
				}
				// The list screen registers itself on the application object; when it is not open,
				// only the sound plays.
				if(MyHandelsApplication.getInstance().userserverlistactivity!=null){
					MyHandelsApplication.getInstance().userserverlistactivity.getRegoll();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Measures the distance from the local point (ben_*) to the requester (rf_*), both set in
	 * AVQallHandle, and truncates it to an int; it returns -1 if any coordinate is negative or the
	 * distance call throws.
	 */
	public int logMsg() {
		int yueju = -1;
		try {
			// A negative coordinate counts as missing, so any point with a negative latitude or
			// longitude always gives -1.
			if (ben_latitude >= 0 && ben_longitude >= 0 && rf_latitude >= 0
					&& rf_longitude >= 0) {
				// 本地位置
				LatLng start = new LatLng(ben_latitude, ben_longitude);
				// 申请方
				LatLng end = new LatLng(rf_latitude, rf_longitude);
				if (rf_latitude >= 0 && rf_longitude >= 0) {
					double distance = DistanceUtil.getDistance(start, end);
					// The cast drops the fraction, so 9999.7 becomes 9999.
					yueju = (int) (distance);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return yueju;
	}
}
