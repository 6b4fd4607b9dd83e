/*
 * Plain mutable holder for one spare-part record. Each of its ten private fields is read and
 * written only through a matching getter and setter, with no validation or conversion. Name, type,
 * class, size, brand, image address, code, weight and batch are all kept as strings. The maker is
 * held as a reference to a Manufacturer object.
 */
package com.ralrinex.bean;

public class SpareParts {
	
	private String spare_name;//备件名称
	private String spare_type;//备件类别：如:备件/耗材
	private String spare_class;//备件类别
	
	private String spare_size;//备件尺寸
	private String spare_brand;//备件品牌
	private String spare_imageurl;//备件图片地址
	private String spare_code;//品牌编号
	/**
	 * Weight is kept as text like the size, so any unit handling or numeric parsing is left to the
	 * code that reads it.
	 */
	private String spare_weight;
	
	private String spare_batch;//商品批次
	private Manufacturer manufacturer;//制造商

	
	public String getSpare_name() {
		return spare_name;
	}
	public void setSpare_name(String spare_name) {
		this.spare_name = spare_name;
	}
	public String getSpare_type() {
		return spare_type;
	}
	public void setSpare_type(String spare_type) {
		this.spare_type = spare_type;
	}
	public String getSpare_class() {
		return spare_class;
	}
	public void setSpare_class(String spare_class) {
		this.spare_class = spare_class;
	}
	public String getSpare_size() {
		return spare_size;
	}
	public void setSpare_size(String spare_size) {
		this.spare_size = spare_size;
	}
	public String getSpare_brand() {
		return spare_brand;
	}
	public void setSpare_brand(String spare_brand) {
		this.spare_brand = spare_brand;
	}
	public String getSpare_imageurl() {
		return spare_imageurl;
	}
	public void setSpare_imageurl(String spare_imageurl) {
		this.spare_imageurl = spare_imageurl;
	}
	public String getSpare_code() {
		return spare_code;
	}
	public void setSpare_code(String spare_code) {
		this.spare_code = spare_code;
	}
	public String getSpare_weight() {
		return spare_weight;
	}
	public void setSpare_weight(String spare_weight) {
		this.spare_weight = spare_weight;
	}
	public String getSpare_batch() {
		return spare_batch;
	}
	public void setSpare_batch(String spare_batch) {
		this.spare_batch = spare_batch;
	}
	public Manufacturer getManufacturer() {
		return manufacturer;
	}
	/**
	 * Stores the reference as given, so later changes to that Manufacturer object are seen through
	 * this part.
	 */
	public void setManufacturer(Manufacturer manufacturer) {
		this.manufacturer = manufacturer;
	}
}
