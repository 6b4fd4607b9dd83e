/*
 * Lazily created holder for a stack of activities; the stack is static, so every instance shares
 * it, and pushActivity puts the newest on top.
 */
package com.ralrinex.classpack;

import java.util.Stack;

import android.app.Activity;

/**
 * 页面栈
 */
public class ScreenManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static ScreenManager instance;

	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	// 页面入栈
	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}
}
