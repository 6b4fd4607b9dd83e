/*
 * Lists the dates of one year's solar terms, taking their names from a string array resource.
 */
package com.ralrinex.classpack;

import android.content.Context;

import com.ralrinex.repairfactory.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 一年的二十四节气表（节气名取自 R.array.solar_terms）
 */
public class SolarTerm {
	private String[] names;

	public SolarTerm(Context context) {
		// The array must hold 24 names in the term order SolarTermsUtil uses, since term numbers
		// index it directly.
		names = context.getResources().getStringArray(R.array.solar_terms);
	}

	/** 按月排出这一年各节气的日期，如 "小寒1月5日 大寒1月20日 …" */
	public String paiYueString(int year) {
		StringBuilder sb = new StringBuilder();
		// Steps through every day of the year and checks whether a term falls on it, about 365
		// checks per call.
		for (Calendar c = new GregorianCalendar(year, 0, 1); c.get(Calendar.YEAR) == year; c.add(Calendar.DAY_OF_MONTH, 1)) {
			int term = SolarTermsUtil.termOfDay(year, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			if (term >= 0) {
				sb.append(sb.length() > 0 ? " " : "").append(names[term]).append(c.get(Calendar.MONTH) + 1).append("月")
						.append(c.get(Calendar.DAY_OF_MONTH)).append("日");
			}
		}
		return sb.toString();
	}
}
