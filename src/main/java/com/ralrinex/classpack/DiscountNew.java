/*
 * Holder for one product line in an order: id, name, picture, spec, quantity, two labor prices and
 * a price title, all strings stored as given.
 */
package com.ralrinex.classpack;

/**
 * 订单里的一件商品
 */
public class DiscountNew {
	private String pid;//商品编号
	private String productName;//商品名称
	private String productpic;//商品图片
	private String sku;//规格
	/**
	 * Quantity and the prices are text; multiply only after parsing, so "2" and "30" give a labor
	 * fee of 60, and a non-numeric string makes the parse throw.
	 */
	private String quantity;//数量
	private String gsf_price;//工时费
	private String gsfjl_price;//合伙人工时费
	private String title;//定价和折扣

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductpic() {
		return productpic;
	}

	public void setProductpic(String productpic) {
		this.productpic = productpic;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getGsf_price() {
		return gsf_price;
	}

	public void setGsf_price(String gsf_price) {
		this.gsf_price = gsf_price;
	}

	public String getGsfjl_price() {
		return gsfjl_price;
	}

	public void setGsfjl_price(String gsfjl_price) {
		this.gsfjl_price = gsfjl_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
