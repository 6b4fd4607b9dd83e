/*
 * Mutable holder for one discount offer. It covers the offer's name, code, points cost, prices,
 * images, description and the spare parts it bundles. There is no logic; each getter returns what
 * its setter stored. Most fields start null or zero. max_count and jldate start at 0, and gmdate
 * starts as an empty string, so reading those before they are set gives a usable default.
 */
package com.ralrinex.bean;

import java.util.List;

public class Discount {
	private String id;
	private String discount_name;//优惠名称  
	private String discount_code;//兑换码
	private int discount_date;//领取天数
	private int discount_count;//领取总数
	/**
	 * Explicitly zero, so a record with no limit set reads as 0 rather than needing a null check.
	 */
	private int max_count = 0;
	private String packid;//兑换包ID 
	private String order_code;//订单编号
	/**
	 * Starts empty rather than null, so string operations on it are safe before it is set.
	 */
	private String gmdate = "";//优惠时间串
	private int jldate = 0;
	private int discount_Integral;//优惠兑换积分
	/**
	 * Stored as a float along with original_price. Binary float cannot hold some decimal prices
	 * exactly, so round when formatting for display.
	 */
	private float discount_price;//优惠价格
	private String discount_image;//优惠图片
	/**
	 * Null until setSp_list is called, so callers must check for null before iterating.
	 */
	private List<SpareParts> sp_list;
	private String discount_detailed;//优惠详细
	private String explain;//优惠说明
	private String thumbnail_image;//缩略图
	private float original_price;//原价
	public String getDiscount_name() {
		return discount_name;
	}
	public void setDiscount_name(String discount_name) {
		this.discount_name = discount_name;
	}
	public String getDiscount_code() {
		return discount_code;
	}
	public void setDiscount_code(String discount_code) {
		this.discount_code = discount_code;
	}
	public int getDiscount_date() {
		return discount_date;
	}
	public void setDiscount_date(int discount_date) {
		this.discount_date = discount_date;
	}
	public int getDiscount_count() {
		return discount_count;
	}
	public void setDiscount_count(int discount_count) {
		this.discount_count = discount_count;
	}
	public int getDiscount_Integral() {
		return discount_Integral;
	}
	public void setDiscount_Integral(int discount_Integral) {
		this.discount_Integral = discount_Integral;
	}
	public float getDiscount_price() {
		return discount_price;
	}
	public void setDiscount_price(float discount_price) {
		this.discount_price = discount_price;
	}
	public String getDiscount_image() {
		return discount_image;
	}
	public void setDiscount_image(String discount_image) {
		this.discount_image = discount_image;
	}
	public List<SpareParts> getSp_list() {
		return sp_list;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through getSp_list.
	 */
	public void setSp_list(List<SpareParts> sp_list) {
		this.sp_list = sp_list;
	}
	public String getDiscount_detailed() {
		return discount_detailed;
	}
	public void setDiscount_detailed(String discount_detailed) {
		this.discount_detailed = discount_detailed;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public String getThumbnail_image() {
		return thumbnail_image;
	}
	public void setThumbnail_image(String thumbnail_image) {
		this.thumbnail_image = thumbnail_image;
	}
	public float getOriginal_price() {
		return original_price;
	}
	public void setOriginal_price(float original_price) {
		this.original_price = original_price;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getMax_count() {
		return max_count;
	}
	public void setMax_count(int max_count) {
		this.max_count = max_count;
	}
	public String getPackid() {
		return packid;
	}
	public void setPackid(String packid) {
		this.packid = packid;
	}
	public String getOrder_code() {
		return order_code;
	}
	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
	public String getGmdate() {
		return gmdate;
	}
	public void setGmdate(String gmdate) {
		this.gmdate = gmdate;
	}
	public int getJldate() {
		return jldate;
	}
	public void setJldate(int jldate) {
		this.jldate = jldate;
	}
}
