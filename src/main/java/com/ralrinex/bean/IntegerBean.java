/*
 * One row of a points history: code, text and date as strings, points and price as ints.
 */
package com.ralrinex.bean;

/**
 * 积分记录一行
 */
public class IntegerBean {
	private String code;
	private String text;
	private String date;
	/**
	 * No sign or range check; whatever int is set is returned unchanged.
	 */
	private int integer;//积分
	private int price;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getInteger() {
		return integer;
	}

	public void setInteger(int integer) {
		this.integer = integer;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
