/*
 * Holder for one answer's text and date, both plain strings set and read unchanged with no
 * formatting or checks.
 */
package com.ralrinex.bean;

/**
 * 问题的一个解答
 */
public class ProblemAnswerBean {
	private String answer_text;
	private String answer_date;

	public String getAnswer_text() {
		return answer_text;
	}

	public void setAnswer_text(String answer_text) {
		this.answer_text = answer_text;
	}

	public String getAnswer_date() {
		return answer_date;
	}

	public void setAnswer_date(String answer_date) {
		this.answer_date = answer_date;
	}
}
