/*
 * Hard-coded sample offers kept in seven public static arrays. Index i of each array describes the
 * same offer.
 */
package com.ralrinex.bean;

/**
 * 优惠测试数据
 * 
 */
public class DisInfoTest {
	/**
	 * Every array here holds five entries. Adding or removing an offer means editing all seven
	 * arrays at the same index, or lookups by index will go out of range.
	 */
	public static int[] discount = { 10, 8, 5, -1, 10 };// 折扣
	public static String[] disimagesurl = {
			// 优惠图片URL
			"http://i3.tietuku.com/b875578c6311341c.png",
			"http://i1.tietuku.com/5c000fbb8c09f1dd.png",
			"http://i3.tietuku.com/6faaf03611f47619.png",
			"http://i3.tietuku.com/1f472a20951ee071.png",
			"http://i3.tietuku.com/5e031f64b9e0f6bb.png" };
	public static String[] shuoming = {
	// 优惠说明
			"高光疝气灯,一份两个，每组共10份。",
			"美国高光和金轮毂4个。",
			"WU轿车护理套装12个一组。", "山力多雨刷每组36片。",
			"嘉实多磁护润滑液3份一组。" };

	/**
	 * This array has no label; its values are used as given.
	 */
	public static int[] dateint = { 3, 4, 3, 10, 8 };
	// 优惠价格
	public static float[] disprice = { 999, 19999, 2999, 199, 299 };
	// 兑换所需积分
	public static int[] getint = { 1000, 20000, 1500, 1000, 1500 };
	// 兑换码
	public static String[] codes = { "A57489357", "F38214315", "Y30804301",
			"Y70860856", "P78064504" };

}
