/*
 * Read-only entry of one follow-up: getters only, so unset fields read as 0 or null.
 */
package com.ralrinex.bean;

/**
 * 追问一条
 */
public class AnswerNo {
	private int isMy;
	private int type;//0车主
	private String text;

	public int getIsMy() {
		return isMy;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
