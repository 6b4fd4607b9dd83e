/*
 * Record of one question: text, car details, asker, answer count, accepted answer, and the
 * answers, images and voices attached to it.
 */
package com.ralrinex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 知道：一个问题
 */
public class ZhidaoWenti {
	private String problemcode;
	private String problemtext;//问题
	private String problemdate;//时间
	private String brandurl;//品牌图片
	private String brandname;//品牌
	private String typename;//车系
	private String stylename;//车型
	private String username;//提问人电话
	/**
	 * Set independently of hd, so nothing keeps it equal to hd.size().
	 */
	private int count;//回答数
	/**
	 * Before hd.get(isok), check isok >= 0 and isok < hd.size(); the initializer makes a never-set
	 * question read as having no accepted answer.
	 */
	private int isok = -1;//采纳的回答在hd中的位置，-1没有（我的问题一行不设置它）
	/**
	 * These three lists have getters only; each returns the stored list itself, or null when none
	 * was assigned, so check for null before iterating.
	 */
	private ArrayList<String> hd;//回答
	private List<String> problem_images;//问题图片
	private List<String> problem_voices;//问题语音

	public String getProblemcode() {
		return problemcode;
	}

	public void setProblemcode(String problemcode) {
		this.problemcode = problemcode;
	}

	public String getProblemtext() {
		return problemtext;
	}

	public void setProblemtext(String problemtext) {
		this.problemtext = problemtext;
	}

	public String getProblemdate() {
		return problemdate;
	}

	public void setProblemdate(String problemdate) {
		this.problemdate = problemdate;
	}

	public String getBrandurl() {
		return brandurl;
	}

	public void setBrandurl(String brandurl) {
		this.brandurl = brandurl;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getStylename() {
		return stylename;
	}

	public void setStylename(String stylename) {
		this.stylename = stylename;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIsok() {
		return isok;
	}

	public void setIsok(int isok) {
		this.isok = isok;
	}

	public ArrayList<String> getHd() {
		return hd;
	}

	public List<String> getProblem_images() {
		return problem_images;
	}

	public List<String> getProblem_voices() {
		return problem_voices;
	}
}
