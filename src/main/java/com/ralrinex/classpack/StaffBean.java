/*
 * Holder for one staff member: id, name, phone, avatar URL and user number, all strings set and
 * returned unchanged, null until set.
 */
package com.ralrinex.classpack;

/**
 * 员工
 */
public class StaffBean {
	private String id;
	private String name;//姓名
	private String tele;//电话
	private String imageurl;//头像
	/**
	 * Kept as a string, so compare with equals.
	 */
	private String usercode;//用户号

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
}
