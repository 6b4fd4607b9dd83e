/*
 * The constructor computes the term for one date once and getSolartermsMsg names it; termOfDay
 * also serves SolarTerm's yearly listing.
 */
package com.ralrinex.classpack;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 二十四节气：太阳视黄经每到 15° 的整数倍交一个节气（北京时间，Meeus 低精度公式，误差约一刻钟）
 */
public class SolarTermsUtil {
	/** 节气名，自小寒（黄经 285°）起，与 R.array.solar_terms 同序 */
	static final String[] TERMS = { "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
			"大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至" };
	private int term;

	public SolarTermsUtil(Calendar cal) {
		term = termOfDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	}

	/** 当天交的节气，没有则为空串 */
	public String getSolartermsMsg() {
		return term < 0 ? "" : TERMS[term];
	}

	/** 北京时间这一天（月从 0 起）交的节气序号（0 = 小寒），没有则为 -1 */
	static int termOfDay(int year, int month, int day) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.clear();
		c.set(year, month, day);
		// Milliseconds over 86400000 give days since the Unix epoch, and 2440587.5 is the epoch's
		// Julian Day, so this is the Julian Day of local midnight.
		double jd = c.getTimeInMillis() / 86400000.0 + 2440587.5;
		int from = (int) (sunLongitude(jd) / 15), to = (int) (sunLongitude(jd + 1) / 15);
		// Sector k covers 15k to 15k+15 degrees, and a change between two midnights means a term
		// falls today; adding 5 maps 285 degrees, sector 19, to 0 and 0 degrees to 5.
		return from == to ? -1 : (to + 5) % 24;
	}

	/** 太阳视黄经（度，0..360） */
	private static double sunLongitude(double jd) {
		// Julian centuries since J2000.0.
		double t = (jd - 2451545.0) / 36525;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m) + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
				+ 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		double l = 280.46646 + 36000.76983 * t + 0.0003032 * t * t + c - 0.00569 - 0.00478 * Math.sin(omega);
		// Java's % keeps the sign, so -10 stays -10, then +360 and % 360 give 350.
		return (l % 360 + 360) % 360;
	}
}
