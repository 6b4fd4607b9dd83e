/*
 * Holder for one follow-up message with its sender type, date and image list.
 */
package com.ralrinex.bean;

import java.util.ArrayList;

/**
 * 追问交流一条
 */
public class CommunicationBean {
	private String id;
	private String value;//内容
	private String date;
	/**
	 * A string, so compare it with "0".equals(type), not ==.
	 */
	private String type;//0车主 其他修理厂
	/**
	 * The setter keeps the caller's list object, so later changes to that list show through
	 * getImageurls.
	 */
	private ArrayList<String> imageurls;//图片

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<String> getImageurls() {
		return imageurls;
	}

	public void setImageurls(ArrayList<String> imageurls) {
		this.imageurls = imageurls;
	}
}
