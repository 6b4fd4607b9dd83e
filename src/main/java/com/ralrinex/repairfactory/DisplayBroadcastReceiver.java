/*
 * Turns push broadcasts into status-bar notifications, sounds, or a forced logout. onReceive
 * stores the context, builds a LoginJudge, and unwraps the payload, whose "values" field is itself
 * a JSON string. valueHandle then parses that string and branches on aqp_type. For type 1 it first
 * stores the order's coordinates and the device's coordinates in fields, then calls logMsg, which
 * reads those fields to get the distance. The context field must be set before showNotification
 * runs, because it is the only way that method reaches system services.
 */
package com.ralrinex.repairfactory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.MyApplication;

import org.json.JSONObject;

public class DisplayBroadcastReceiver extends BroadcastReceiver
{
	private static final String TAG = "DisplayBroadcastReceiver";
	/**
	 * Rebuilt on every broadcast; it supplies the push and sound switch arrays and the stored user
	 * code.
	 */
	private LoginJudge lj;
	private double rf_latitude;
	private double rf_longitude;
	private double ben_latitude;
	private double ben_longitude;
	
	
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			this.context = context;
			String action = intent.getAction();
			Log.i("yjtc", "DisplayBroadcastReceiver==action:" + action);
			lj = new LoginJudge(this.context);
			// The extras string is parsed as JSON. Any missing key or bad JSON ends in the catch
			// below, so a malformed push is dropped with only a log line.
			JSONObject json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));
			String value = json.getString("values");
			Log.i("yjtc","RepairFactory---DisplayBroadcastReceiver==onReceive:" + value);
			valueHandle(value);
		} catch (Exception e)
		{
			Log.i("yjtc", "DisplayBroadcastReceiver==JSONException: " + e.getMessage());
		}
	}

	/***
	 * 接受到数据之后的处理
	 * 
	 * @param valuejson
	 */
	
	private void valueHandle(String valuejson)
	{
		try
		{
			JSONObject jsonobject = new JSONObject(valuejson);
			String aqp_type = jsonobject.getString("aqp_type");
			// Push switches by position: index 0 gates type 1, index 1 gates type 3, and index 2
			// gates only the sound for type 26. A value of 1 means on.
			int[]  tss= lj.getPush();
			
			
			if("1".equals(aqp_type))
			{
				// An empty coordinate string means there is no location, so nothing is shown.
				// Checking first also keeps parseDouble from throwing.
				if("".equals(jsonobject.getString("latitude"))||"".equals(jsonobject.getString("longitude"))){
					return;
				}
				rf_latitude = Double.parseDouble(jsonobject.getString("latitude"));
				rf_longitude = Double.parseDouble(jsonobject.getString("longitude"));
				ben_latitude = MyHandelsApplication.getInstance().b2fragment.f1_latitude;
				ben_longitude = MyHandelsApplication.getInstance().b2fragment.f1_longitude;
				int julimsg = logMsg();
				// Only orders within 0 to 10000 of the device pass. logMsg returns -1 when it
				// cannot compute a distance, so those orders are filtered out here.
				if(julimsg>=0&&julimsg<=10000){
					if(tss[0] == 1){
						String jdtype = jsonobject.getString("jdtype");
						// jdtype 1 selects the wash-order text and sound 6; any other value uses
						// the repair text and sound 2.
						if("1".equals(jdtype)){
							showNotification("叫单洗车，可以抢单！", PushQiangActivity.class);	
							if(lj.getSoundHandle()[0] == 1) MyHandelsApplication.getInstance().playsound.play(6);
						}else{
							showNotification("有人报修，可以抢单！", PushQiangActivity.class);
							if(lj.getSoundHandle()[0] == 1) MyHandelsApplication.getInstance().playsound.play(2);
						}
					}
				}				
			}else if("3".equals(aqp_type)){
				if(tss[1] == 1){
					showNotification("车主预约，请注意查收！", PushYuyueActivity.class);
					if(lj.getSoundHandle()[1] == 1&&lj.getPush()[1] ==1){
						MyHandelsApplication.getInstance().playsound.play(1);
					}
				}				
			}
			else if("26".equals(aqp_type)){
				Log.i("yjtc","RepairFactory---DisplayBroadcastReceiver==26==valuejson:" + valuejson);
				// Unlike the other types, this notification always shows; only its sound depends
				// on the switches.
				showNotification("车主购买商品并选择到店服务，请准备！", PushPurchaseActivity.class);
				if(tss[2] == 1&&lj.getSoundHandle()[2] == 1){
					MyHandelsApplication.getInstance().playsound.play(3);
				}
				
			}
			else if("17".equals(aqp_type))
			{
				
				String appoint_type = jsonobject.getString("appoint_type");
				// Only appoint_type 3 produces a cancellation notice; other values of type 17 are
				// ignored.
				if("3".equals(appoint_type)){
					showNotification("取消预约！", PushYuyueActivity.class);
				}				
			}else if("14".equals(aqp_type)){
				//被挤下去
				String usercode = lj.userCode();
				String chuan_usercode = jsonobject.getString("usercode");
				// The incoming code must end with the stored code, and both must be non-empty. On
				// a match, the saved login is cleared and the whole app exits.
				if(!"".equals(chuan_usercode)&&!"".equals(usercode)&&chuan_usercode.endsWith(usercode)){
					lj.cloerlogin();
					MyApplication.getInstance().exit();
				}
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示通知栏
	 */
	private void showNotification(String values,Class<?> clas){
		// Always posts with id 0, so each new notification replaces the previous one instead of
		// stacking.
		NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
		 Notification notification=new Notification();  
        notification.icon=R.drawable.ic_launcher;//显示在顶部状态栏的logo  
        notification.when=System.currentTimeMillis();  
        // FLAG_AUTO_CANCEL removes the notification when it is tapped; the lights flag enables the
        // blue LED set below.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		//震动提醒
      	notification.defaults = Notification.DEFAULT_VIBRATE;
      	notification.ledARGB = Color.BLUE;
      	notification.ledOnMS = 5000;
        CharSequence contentTitle="一键同城(企业版)";   //通知栏内容
        CharSequence contentText=values;
        Intent notificationIntent=new Intent(context,clas);   //点击该通知后要跳转的Activity
        // Request code 0 and no flags. Tapping the notification opens the activity class passed
        // in.
        PendingIntent contentItent=PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.contentIntent = contentItent;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
        notificationManager.notify(0, notification);  
	   
	}
	
	/**
	 * 比较
	 * 
	 * @return
	 */
	public int logMsg()
	{
		// 本地经纬度
		int yueju = -1;
		try
		{
			if (ben_latitude >= 0 && ben_longitude >= 0 && rf_latitude >= 0 && rf_longitude >= 0)
			{
				LatLng pt1 = new LatLng(ben_latitude, ben_longitude);
				LatLng pt2 = new LatLng(rf_latitude, rf_longitude);
				if (rf_latitude >= 0.0 && rf_longitude >= 0.0)
				{
					//如果车主的经纬度存在
					double juli = DistanceUtil.getDistance(pt1, pt2);
					yueju = (int) juli;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return yueju;
	}

}
