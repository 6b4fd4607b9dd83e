/*
 * Hard-coded sample data for three repair factories, kept in parallel static arrays where index i
 * of each array is the same factory.
 */
package com.ralrinex.bean;

/**
 * 工厂选择页面数据
 * 
 */
public class FactorySelect {
	public static String[] factoryname = { "示例工厂一", "示例工厂二",
			"示例工厂三" };

	public static String[] factory_imageurl = {
			"http://i1.tietuku.com/8160c89da6585621.png",
			"http://i1.tietuku.com/6ae3e90c82544ec9.png",
			"http://i1.tietuku.com/304bf99e60b69fdd.png" };
	public static String[] factoryaddress = { "示例地址一号",
			"示例地址二号", "示例地址三号" };
	public static String[] factorycode = { "ky34059376433", "g086k98i80003",
			"kup0090384932" };
	public static String[] factorytele = { "000-00000001", "000-00000002",
			"00000000003" };
	/**
	 * Three entries, matching the other arrays. Keep every array the same length when adding a
	 * factory.
	 */
	public static float[] factorypj = { 4.4f, 3.8f, 4.9f };
	/**
	 * final fixes only the array reference; its elements can still be reassigned.
	 */
	public final static float[] latitudes = { 41.82661f, 41.837402f, 41.84333f };
	public final static float[] longitudes = { 123.34689f, 123.46074f,
			123.483925f };
	/**
	 * Starts with the second factory selected (value 1) and the others not selected (value 0).
	 */
	public static int[] isxz = { 0, 1, 0 };// 是否被选中（默认0否）

	public static String[] text = {
			"示例工厂一,30年老厂。专修 大众 宝马 奔驰 奥迪 等德系豪车。", "",
			// 工厂说明
			"" };
}
