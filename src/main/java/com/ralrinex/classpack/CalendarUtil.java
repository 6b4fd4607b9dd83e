/*
 * Converts one Calendar instant to lunar cycle year, month, leap flag and day in the constructor,
 * and toString formats them; the two static helpers format the Gregorian weekday and date
 * directly.
 */
package com.ralrinex.classpack;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历：干支年、月、日（由平台的 ChineseCalendar 推算）
 */
public class CalendarUtil {
	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] YUE = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private int year;// 六十年一轮中的第几年（1 = 甲子）
	private int month;
	private boolean leap;
	private int day;

	public CalendarUtil(Calendar cal) {
		// The ICU calendar gets the same time zone by ID, so the lunar day follows local time.
		ChineseCalendar cc = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone(cal.getTimeZone().getID()));
		cc.setTimeInMillis(cal.getTimeInMillis());
		year = cc.get(ChineseCalendar.YEAR);
		month = cc.get(ChineseCalendar.MONTH);
		leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		day = cc.get(ChineseCalendar.DAY_OF_MONTH);
	}

	/** 星期几 */
	public static String getWeek(Calendar cal) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEK.
		return WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 公历日期，如 2026年2月17日 */
	public static String getCurrentDay(Calendar cal) {
		return cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
	}

	/** 农历日期，如 丙午年正月初一 */
	@Override
	public String toString() {
		// Days 10, 20 and 30 need their own case because day/10 and day%10 would not give their
		// names; day 15 gives 十五 and day 21 gives 廿一.
		String ri = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: "初十廿".charAt(day / 10) + "" + "十一二三四五六七八九".charAt(day % 10);
		// Cycle year 43 gives 42%10 = 2, 丙, and 42%12 = 6, 午; month is 0-based, so 0 is 正.
		return GAN.charAt((year - 1) % 10) + "" + ZHI.charAt((year - 1) % 12) + "年" + (leap ? "闰" : "") + YUE[month] + "月" + ri;
	}
}
