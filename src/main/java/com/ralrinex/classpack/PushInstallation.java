/*
 * Subscribes this device to push channels through the AVOSCloud push service, and unsubscribes it
 * from them. ChannelDing initializes the SDK and saves the current installation. Only after that
 * save succeeds does it subscribe two fixed channels, plus two per-factory channels, each tied to
 * the activity that opens for its notifications. ChannelReturn unsubscribes the selected channels
 * and saves the installation again only if at least one was removed.
 */
package com.ralrinex.classpack;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.ralrinex.repairfactory.AQVActivity;
import com.ralrinex.repairfactory.PushPurchaseActivity;
import com.ralrinex.repairfactory.PushQiangActivity;
import com.ralrinex.repairfactory.PushYuyueActivity;

/**
 * 推送设置类
 */
public class PushInstallation
{

	private Context context;

	private LoginJudge loginjudge;

	public PushInstallation(Context context)
	{
		this.context = context;
		// LoginJudge supplies the stored factory id and the push flags that ChannelDing reads.
		loginjudge = new LoginJudge(context);
	}

	public String Push_Yuan = "yjtc_factory_android";
	public String Push_Application_ID = "YOUR_AVOS_APP_ID";
	public String Push_Application_KEY = "YOUR_AVOS_APP_KEY";

	public String Push_factory_android = "yjtc_factory_android_qd";

	/**
	 * Per-factory channel names are this prefix followed directly by the factory id, with no
	 * separator: factory id 88 gives yjtc_yuyue88.
	 */
	public String Push_Prefix_yuyue = "yjtc_yuyue";// -门店id
	public String Push_Prefix_goumai = "yjtc_goumai";// -门店id

	/**
	 * 频道订阅
	 */
	public void ChannelDing()
	{
		try
		{
			// push must hold at least three entries, or the log line below throws and the outer
			// catch swallows the error before anything is subscribed.
			int[] push = loginjudge.getPush();
			String factoryid = loginjudge.getFactory();
			Log.i("yjtc",
					"--PrimaryActivity----factoryid:" + factoryid + "----ChannelDing--push:" + push[0] + "--" + push[1] + "--" + push[2]);
			// 推送配置
			AVOSCloud.initialize(context, Push_Application_ID, Push_Application_KEY);
			// 与AVOSCloud通信 并保存
			AVInstallation.getCurrentInstallation().saveInBackground( new SaveCallback()
			{
				public void done(AVException e)
				{
					try
					{
						// Subscriptions happen only after the installation has been saved; if the
						// save fails, nothing is subscribed and the error is only logged.
						if (e == null)
						{
							// 成功
							Log.i("yjtc", "--PrimaryActivity---pushInstall--订阅频道:yjtc_factory_android");
							// 订阅频道
							PushService.subscribe(context, Push_Yuan, AQVActivity.class);
							Log.i("yjtc", "--PrimaryActivity---pushInstall--订阅频道:" + Push_factory_android);
							PushService.subscribe(context, Push_factory_android, PushQiangActivity.class);

							/**
							 * 配置门店 /自己
							 */
							if (factoryid != null && !"".equals(factoryid))
							{
								// The factory channels are added only for a non-null, non-empty
								// factory id, while the two fixed channels are subscribed either
								// way.
								String pt2 = Push_Prefix_yuyue + factoryid;
								Log.i("yjtc", "--PrimaryActivity---pushInstall--订阅频道:" + pt2);
								PushService.subscribe(context, pt2, PushYuyueActivity.class);
								String pt3 = Push_Prefix_goumai + factoryid;
								Log.i("yjtc", "--PrimaryActivity---pushInstall--订阅频道:" + pt3);
								PushService.subscribe(context, pt3, PushPurchaseActivity.class);
							}
							/**
							 * 配置门店 /自己 --- end
							 */

						}
						else
						{
							Log.i("yjtc", "==PushInstallation==ChannelDing==AVException==error:" + e.toString());
						}
					}
					catch (Exception ex)
					{
						Log.i("yjtc", "==PushInstallation==ChannelDing==error:" + ex.toString());
					}
				}
			});
		}
		catch (Exception e)
		{
			// 异常处理
			e.printStackTrace();
		}
	}

	/**
	 * 频道退订
	 * 
	 * @param context
	 * @param factoryid
	 * @param sc 各频道的订阅状态，0 表示退订
	 */
	public void ChannelReturn(Context context, String factoryid, int[] sc)
	{
		int ii = 0;
		try
		{
			// sc needs three entries when factoryid is non-empty, and a 0 means unsubscribe that
			// channel. The Push_Yuan channel is never unsubscribed here.
			if (sc[0] == 0)
			{
				PushService.unsubscribe(context, Push_factory_android);
				ii++;
			}
			/**
			 * 退订
			 */
			if (!"".equals(factoryid))
			{
				if (sc[1] == 0)
				{
					PushService.unsubscribe(context, Push_Prefix_yuyue + factoryid);
					ii++;
				}
				if (sc[2] == 0)
				{
					PushService.unsubscribe(context, Push_Prefix_goumai + factoryid);
					ii++;
				}
			}
			/**
			 * 退订 end
			 */
			if (ii > 0)
			{
				// 通信 并保存
				AVInstallation.getCurrentInstallation().saveInBackground();
			}
		}
		catch (Exception e)
		{
			// 异常处理
			e.printStackTrace();
		}
	}
}
