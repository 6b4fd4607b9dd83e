/*
 * Lazily created single registry of opened activities; addActivity appends, and exit finishes
 * every one in order, then empties the list.
 */
package com.ralrinex.classpack;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

/**
 * 保存打开过的Activity，退出时全部关闭
 */
public class MyApplication {
	/**
	 * Activities stay referenced here until exit runs.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	private static MyApplication instance;

	private MyApplication() {
	}

	// 单例模式中获取唯一的MyApplication实例
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有Activity，程序随之结束。进程不杀（System.exit 会连同宿主的JVM一起结束）。
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after the loop, not during it, because removing while iterating would throw.
		activityList.clear();
	}
}
