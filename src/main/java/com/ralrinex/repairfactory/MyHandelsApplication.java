/*
 * An Application subclass kept as a process-wide singleton. It holds shared page references and a
 * PlaySound, and at startup it can redirect the server base URLs from a system property.
 */
package com.ralrinex.repairfactory;

import android.app.Application;
import android.content.Context;

import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.PlaySound;
import com.ralrinex.fragments.Blank2Fragment;

/**
 * 全局应用：保存页面之间共用的对象
 */
public class MyHandelsApplication extends Application {
	/**
	 * Set in onCreate, so getInstance and getContextObject return null before the application has
	 * been created.
	 */
	private static MyHandelsApplication instance;
	public Blank2Fragment b2fragment;//抢单页面
	public AppointmentListActivity appointmentlistactivity;//预约列表页面
	public UserServerListActivity userserverlistactivity;//用户下单页面
	public PlaySound playsound;//提示音
	public Class<?> classname;//登陆后要打开的页面
	public String fragmentkey;//登陆后要显示的fragment
	private OrderPayActivity opa;//正在支付的订单页面

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 服务器地址取自系统属性 repairfactory.server（如 http://127.0.0.1:1234）
		String server = System.getProperty("repairfactory.server");
		if (server != null && !"".equals(server)) {
			// A single trailing slash is removed; FrontURL then gets one added back, while
			// ImageURL is left without it.
			if (server.endsWith("/")) {
				server = server.substring(0, server.length() - 1);
			}
			NetUrl.FrontURL = server + "/";
			NetUrl.ImageURL = server;
		}
		playsound = new PlaySound(this);
	}

	public static MyHandelsApplication getInstance() {
		return instance;
	}

	public static Context getContextObject() {
		return instance;
	}

	public void setOpa(OrderPayActivity opa) {
		this.opa = opa;
	}
}
