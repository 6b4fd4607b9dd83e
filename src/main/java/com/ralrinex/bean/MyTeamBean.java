/*
 * Holder for one team summary row.
 */
package com.ralrinex.bean;

/**
 * 我的团队：一行
 */
public class MyTeamBean {
	/**
	 * Holds a resource id though named color; it is 0 when unset.
	 */
	private int color;//背景图片资源
	private String text;
	/**
	 * Head count and earnings are strings, shown as given and needing parsing before any
	 * arithmetic.
	 */
	private String count;//人数
	private String money;//收益

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
