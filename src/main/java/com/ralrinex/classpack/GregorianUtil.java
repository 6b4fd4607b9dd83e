/*
 * Finds the fixed Gregorian festival for a date by matching its month and day against a table; no
 * match gives an empty string.
 */
package com.ralrinex.classpack;

import java.util.Calendar;

/**
 * 公历节日
 */
public class GregorianUtil {
	private static final String[] FESTIVALS = { "0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节",
			"0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1225圣诞节" };
	private String mmdd;

	public GregorianUtil(Calendar cal) {
		// MONTH is 0-based: February 14 gives "0214", which matches the entry whose name follows
		// those four digits.
		mmdd = String.format("%02d%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	/** 当天的公历节日，没有则为空串 */
	public String getGremessage() {
		for (String f : FESTIVALS) {
			if (f.startsWith(mmdd)) {
				return f.substring(4);
			}
		}
		return "";
	}
}
