/*
 * Checks the solar-term calendar screen: a date set on the picker and confirmed with the button
 * shows that date and a line giving the weekday, any festival, the lunar date and, on a term's
 * day, the term's name. SolarTerm is also asked directly for a whole year's list of terms.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.TextView;

import com.ralrinex.classpack.SolarTerm;

import org.junit.Test;

public class CalendarTest extends AppTestBase {

	/**
	 * DatePicker counts months from 0, hence month - 1; the echoed heading proves the picker took
	 * the date before the line is read.
	 */
	private String pick(int year, int month, int day) {
		((DatePicker) need(R.id.dp_solart_date)).updateDate(year, month - 1, day);
		click(R.id.bt_solart_sj);
		assertEquals(year + "年" + month + "月" + day + "日", ((TextView) need(R.id.tv_solart_dates)).getText().toString());
		return ((TextView) need(R.id.tv_solart_shang)).getText().toString();
	}

	@Test
	public void pickedDateShowsWeekdayFestivalAndLunarDate() {
		start(SolartermActivity.class, null);
		// The line holds the weekday, the date, the festival (a blank one leaves two spaces), then
		// the lunar date and a trailing space before any term.
		assertEquals("星期二 2026年2月17日  丙午年正月初一 ", pick(2026, 2, 17));
		assertEquals("星期四 2026年10月1日 国庆节 丙午年八月廿一 ", pick(2026, 10, 1));
		assertEquals("星期五 2025年7月25日  乙巳年闰六月初一 ", pick(2025, 7, 25));
	}

	@Test
	public void dateOnASolarTermsDayNamesTheTerm() {
		start(SolartermActivity.class, null);
		assertTrue(pick(2026, 2, 4).endsWith(" 立春"));
		assertTrue(pick(2025, 2, 3).endsWith(" 立春"));// 立春 falls on the 3rd in 2025
		// A day with no term ends on the bare trailing space.
		assertTrue(pick(2025, 2, 4).endsWith(" "));
		assertTrue(pick(2026, 12, 22).endsWith(" 冬至"));
		String year = new SolarTerm(top()).paiYueString(2026);
		assertTrue(year, year.startsWith("小寒1月5日 大寒1月20日 立春2月4日 雨水2月18日 惊蛰3月5日 春分3月20日 清明4月5日"));
		// The terms are separated by single spaces, one entry per term, so the split gives 24.
		assertEquals(24, year.split(" ").length);
	}
}
