/*
 * One income row of the wallet list: text, amount and date strings plus an int text color.
 */
package com.ralrinex.bean;

/**
 * 钱包：收益一行
 */
public class ProfitBean {
	private String id;
	private String text;
	/**
	 * Amount kept as a string; parse it before adding rows up.
	 */
	private String price;
	private String date;
	private String usercode;
	/**
	 * Passed through unchanged; 0 when never set, which as an ARGB color is fully transparent.
	 */
	private int testcolor;//文字颜色

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public int getTestcolor() {
		return testcolor;
	}

	public void setTestcolor(int testcolor) {
		this.testcolor = testcolor;
	}
}
