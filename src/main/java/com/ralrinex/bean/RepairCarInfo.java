/*
 * Holds the details of one car brought for repair: plate and frame number, body size, lift height,
 * description text, image addresses and one int flag.
 */
package com.ralrinex.bean;

/**
 * Fields are public and also have getters and setters, so code can skip the setters; both routes
 * change the same value.
 */
public class RepairCarInfo {
	public String carnum;//修车的车牌号
	public String car_frame_number;//修车的车架码
	/**
	 * Size and weight are strings, so units and number format are left to the caller, who must
	 * parse them before comparing.
	 */
	public String car_length;//修车车的车身的长度
	public String car_weight;//修车的车身重量
	public String text;//修车的文字信息
	public String license_plate;//车牌的图片地址
	public String imagfe_url;//故障的图片信息
	/**
	 * This is the only int field and is set to 0; every other field starts null until it is
	 * assigned.
	 */
	public int iscl=0;//是否点击修车的图片
	public String car_wide;//车身宽度
	public String after_lift;//举升高度
	public String getCarnum() {
		return carnum;
	}
	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}
	public String getCar_frame_number() {
		return car_frame_number;
	}
	public void setCar_frame_number(String car_frame_number) {
		this.car_frame_number = car_frame_number;
	}
	public String getCar_length() {
		return car_length;
	}
	public void setCar_length(String car_length) {
		this.car_length = car_length;
	}
	public String getCar_weight() {
		return car_weight;
	}
	public void setCar_weight(String car_weight) {
		this.car_weight = car_weight;
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	public String getLicense_plate() {
		return license_plate;
	}
	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	public String getImagfe_url() {
		return imagfe_url;
	}
	public void setImagfe_url(String imagfe_url) {
		this.imagfe_url = imagfe_url;
	}
	public String getCar_wide() {
		return car_wide;
	}
	public void setCar_wide(String car_wide) {
		this.car_wide = car_wide;
	}
	public String getAfter_lift() {
		return after_lift;
	}
	public void setAfter_lift(String after_lift) {
		this.after_lift = after_lift;
	}
	public int getIscl() {
		return iscl;
	}
	public void setIscl(int iscl) {
		this.iscl = iscl;
	}

}
