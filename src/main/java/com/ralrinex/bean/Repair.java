/*
 * Mutable record of one repair order as grabbed or accepted: owner and taker, car details,
 * description, media lists, location and status codes. Setters store values as given with no
 * checks, so unset strings and lists are null and numbers 0.
 */
package com.ralrinex.bean;

import java.util.ArrayList;

/**
 * 维修信息（抢单、接单记录）
 */
public class Repair {
	private String id;
	private String usercode;//车主用户号
	/**
	 * Order number as a string; compare with equals.
	 */
	private String ordercode;//单号
	private String staffid;//接单人
	private String carbrand;
	private String brandurl;//品牌图片
	private String carbrandtype;//品牌
	private String carbrandclass;
	private String carstyle;//车型
	private String caryear;
	/**
	 * Mileage as a string, so it must be parsed before any numeric comparison.
	 */
	private String carkilometers;//公里数
	private String text;//描述
	/**
	 * Order time kept as an unparsed string.
	 */
	private String userdate;//下单时间
	/**
	 * userttele here and usertele below are separate fields with near-identical names.
	 */
	private String userttele;//车主电话
	private String username;//接单人姓名
	private String usertele;//接单人电话
	private String carnum;//车牌号
	/**
	 * setImages and setSounds keep the caller's list object and the getters return that same
	 * object, so changes on either side are shared; both are null until set.
	 */
	private ArrayList<String> images;//图片
	private ArrayList<String> sounds;//语音
	/**
	 * Double coordinates, unlike the float ones in FactoryInfo, so they keep full precision.
	 */
	private double latitude;//纬度
	private double longitude;//经度
	/**
	 * Only 0 and 1 are named; any other int is stored as given.
	 */
	private int order_type;//0未抢 1已抢
	/**
	 * Status code whose values are not defined here; it starts at 0.
	 */
	private int elonging_type;//状态
	/**
	 * An int, so any fractional value must be rounded before it is set.
	 */
	private int driving_mill;

	public void setId(String id) {
		this.id = id;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getStaffid() {
		return staffid;
	}

	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	public void setCarbrand(String carbrand) {
		this.carbrand = carbrand;
	}

	public String getBrandurl() {
		return brandurl;
	}

	public void setBrandurl(String brandurl) {
		this.brandurl = brandurl;
	}

	public String getCarbrandtype() {
		return carbrandtype;
	}

	public void setCarbrandtype(String carbrandtype) {
		this.carbrandtype = carbrandtype;
	}

	public String getCarbrandclass() {
		return carbrandclass;
	}

	public void setCarbrandclass(String carbrandclass) {
		this.carbrandclass = carbrandclass;
	}

	public String getCarstyle() {
		return carstyle;
	}

	public void setCarstyle(String carstyle) {
		this.carstyle = carstyle;
	}

	public void setCaryear(String caryear) {
		this.caryear = caryear;
	}

	public String getCarkilometers() {
		return carkilometers;
	}

	public void setCarkilometers(String carkilometers) {
		this.carkilometers = carkilometers;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUserdate() {
		return userdate;
	}

	public void setUserdate(String userdate) {
		this.userdate = userdate;
	}

	public String getUserttele() {
		return userttele;
	}

	public void setUserttele(String userttele) {
		this.userttele = userttele;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsertele() {
		return usertele;
	}

	public void setUsertele(String usertele) {
		this.usertele = usertele;
	}

	public String getCarnum() {
		return carnum;
	}

	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public ArrayList<String> getSounds() {
		return sounds;
	}

	public void setSounds(ArrayList<String> sounds) {
		this.sounds = sounds;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public int getElonging_type() {
		return elonging_type;
	}

	public void setElonging_type(int elonging_type) {
		this.elonging_type = elonging_type;
	}

	public void setDriving_mill(int driving_mill) {
		this.driving_mill = driving_mill;
	}
}
