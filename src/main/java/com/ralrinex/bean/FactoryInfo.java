/*
 * Mutable record of a repair shop and the logged-in account tied to it, filled through setters and
 * read back unchanged; nothing is validated or defaulted, so unset strings are null and numbers 0.
 */
package com.ralrinex.bean;

/**
 * 修理厂（及登陆账号）信息
 */
public class FactoryInfo {
	private String factoryid;
	private String code;//用户号
	private String factory_name;//厂名
	private String username;//姓名
	private String userclass;//会员类别
	/**
	 * Kept as a string, so role checks should compare with "1".equals(relationship), which also
	 * copes with null.
	 */
	private String relationship;//1员工 2老板
	private String tele;//登陆电话
	private String factory_tele;//厂电话
	private String factory_address;//地址
	private String factoryimgurl;//图片
	/**
	 * Stored as float, which holds about seven significant digits, so a coordinate such as
	 * 116.397128 keeps roughly 116.39713.
	 */
	private float factory_Latitude;//纬度
	private float factory_longitude;//经度
	/**
	 * No range is enforced on the score; any float set here is returned.
	 */
	private float factory_pj;//评分
	/**
	 * An int flag rather than a boolean; it starts at 0 and reads back whatever setIsxz stored.
	 */
	private int isxz;//是否选中

	public String getFactoryid() {
		return factoryid;
	}

	public void setFactoryid(String factoryid) {
		this.factoryid = factoryid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFactory_name() {
		return factory_name;
	}

	public void setFactory_name(String factory_name) {
		this.factory_name = factory_name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserclass() {
		return userclass;
	}

	public void setUserclass(String userclass) {
		this.userclass = userclass;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getFactory_tele() {
		return factory_tele;
	}

	public void setFactory_tele(String factory_tele) {
		this.factory_tele = factory_tele;
	}

	public String getFactory_address() {
		return factory_address;
	}

	public void setFactory_address(String factory_address) {
		this.factory_address = factory_address;
	}

	public String getFactoryimgurl() {
		return factoryimgurl;
	}

	public void setFactoryimgurl(String factoryimgurl) {
		this.factoryimgurl = factoryimgurl;
	}

	public void setFactory_Latitude(float factory_Latitude) {
		this.factory_Latitude = factory_Latitude;
	}

	public void setFactory_longitude(float factory_longitude) {
		this.factory_longitude = factory_longitude;
	}

	public float getFactory_pj() {
		return factory_pj;
	}

	public void setFactory_pj(float factory_pj) {
		this.factory_pj = factory_pj;
	}

	public int getIsxz() {
		return isxz;
	}

	public void setIsxz(int isxz) {
		this.isxz = isxz;
	}
}
