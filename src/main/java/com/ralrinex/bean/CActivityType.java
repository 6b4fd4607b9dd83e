/*
 * Plain holder for an activity category's id, title and image URL; all three are strings and stay
 * null until set.
 */
package com.ralrinex.bean;

/**
 * 活动类别
 */
public class CActivityType {
	private String id;
	private String title;
	private String url;//图片

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
