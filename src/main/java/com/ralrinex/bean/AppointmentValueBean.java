/*
 * Plain holder for one appointment record, with every field kept as a String, including the
 * coordinates and the status codes. It has no logic. Each getter returns what its setter stored,
 * and every field stays null until it is set.
 */
package com.ralrinex.bean;

/**
 * The setters do no validation or trimming, so callers must check for null and empty values before
 * use.
 */
public class AppointmentValueBean {
	private String id;//记录id
	private String appoicode;//预约单订单号
	private String carnum;//车牌号
	private String carbrandname;//车品牌名称
	private String carbrandurl;//车品牌图标url
	private String datestr;//时间串
	private String explain;//备注说明
	private String facrotid;//预约地点ID
	private String facrotname;//预约地点名称
	/**
	 * Kept as raw text; this class defines no allowed status values.
	 */
	private String status;//预约单状态
	/**
	 * Stored as a String together with longitude, so callers must parse both before using them as
	 * numbers, and must handle a null or malformed value.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	private String type;//类型
	private String factoryurl;//工厂图片URL
	private String factorytele;//工厂电话
	private String telenum;//预留电话号码
	private String usercode;//车主代码
	/**
	 * Separate from status, so a record can change its payment state without its appointment state
	 * changing.
	 */
	private String payment_status;//支付状态
	/**
	 * Shares its name with the trade_no parameter posted by YYPayWancAsy, but nothing here copies
	 * values between the two.
	 */
	private String trade_no;//交易号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppoicode() {
		return appoicode;
	}

	public void setAppoicode(String appoicode) {
		this.appoicode = appoicode;
	}

	public String getCarnum() {
		return carnum;
	}

	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}

	public String getCarbrandname() {
		return carbrandname;
	}

	public void setCarbrandname(String carbrandname) {
		this.carbrandname = carbrandname;
	}

	public String getCarbrandurl() {
		return carbrandurl;
	}

	public void setCarbrandurl(String carbrandurl) {
		this.carbrandurl = carbrandurl;
	}

	public String getDatestr() {
		return datestr;
	}

	public void setDatestr(String datestr) {
		this.datestr = datestr;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getFacrotid() {
		return facrotid;
	}

	public void setFacrotid(String facrotid) {
		this.facrotid = facrotid;
	}

	public String getFacrotname() {
		return facrotname;
	}

	public void setFacrotname(String facrotname) {
		this.facrotname = facrotname;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFactoryurl() {
		return factoryurl;
	}

	public void setFactoryurl(String factoryurl) {
		this.factoryurl = factoryurl;
	}

	public String getFactorytele() {
		return factorytele;
	}

	public void setFactorytele(String factorytele) {
		this.factorytele = factorytele;
	}

	public String getTelenum() {
		return telenum;
	}

	public void setTelenum(String telenum) {
		this.telenum = telenum;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
}
