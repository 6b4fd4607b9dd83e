/*
 * Holder for one withdrawal record, every field a string.
 */
package com.ralrinex.bean;

/**
 * 提现记录一行
 */
public class WithdrawalsBean {
	private String procode;//单号
	/**
	 * Codes are strings, so test with "0".equals(type); values other than the listed ones are
	 * stored as given.
	 */
	private String type;//0微信 1支付宝
	private String account;//账号
	private String ordercode;//外部单号
	/**
	 * Compared as strings too, for example "1".equals(ordertype).
	 */
	private String ordertype;//0等待审批 1已转账 3过期
	private String date;
	/**
	 * Amount as text; parse before summing.
	 */
	private String price;

	public String getProcode() {
		return procode;
	}

	public void setProcode(String procode) {
		this.procode = procode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
