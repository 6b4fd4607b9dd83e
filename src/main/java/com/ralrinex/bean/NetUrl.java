/*
 * Collects a base host, domain fragments and endpoint file names used for network calls as static
 * strings that callers join into request addresses. Some are final constants, while others are
 * plain static fields that any code can reassign at runtime.
 */
package com.ralrinex.bean;

/**
 * Every member is static, so a change to a non-final field is seen everywhere at once.
 */
public class NetUrl {

	/**
	 * This base host has no trailing slash, so any path appended to it must begin with one.
	 */
	public static final String SALE="http://wgw.carservice.example";
	
	public static final String  URL_STAFF_USER= "business_interface.ashx";
	/*
	 *业务员相关的接口
	 *
	 */
	public static final String URL_STAFF_TEAM= "CarUser.ashx";
	/*
	 * 车主数据	   
	 *
	 */
	//接口代码用于登陆
	public static final String  URL_STAAS_HANDLE="login_thirdparty.ashx";
	/**
	 * Like the other .ashx names, this is a bare file name and needs a host and directory prefix
	 * before use.
	 */
	public static final String  URL_STAFF_APPOINTMENT="factory_appointment.ashx";
	//分享2维码图片后台地址
	public static final String shareCenter="interfaceflie/CaruserRegister.aspx?fatherid=";
	//分享中心
	public static final String shareEURL="http://app1.carservice.example/";
	//跟换头像域名
	public static String   FrontURL="http://wms.autorepair.example/";
	//图片的域名
	public static String  ImageURL="http://203.0.113.20:8056";
	//相关接口域名
	public static String masineURL="/interfaceflie/";
	//WEB系统域名地址
	public static final String ShuoMingUrl="shuoming.aspx";
	/**
	 * Starts and ends with a slash, like the interface directory above, so it fits between a host
	 * without a trailing slash and a bare file name.
	 */
	public static String webzdURL="/system/";
	public static String outURL="factory_jurisdictionmethod.ashx";
	//app 下载域名
	public static String download_URL="app_softwareupgrade.ashx";
	//优惠活动后台域名
	public static String  adeURL="Discount_factory.ashx";
	//商家订单接口域名
	public static String orderURL="Order_Handle.ashx";
	public static String orderNumURL="ordernum_interface.ashx";//订单生成
	public static String orderGenerationURL="";//订单生成接口地址
	public static String repairInfoURL="repairinformation_interface.ashx";//维修信息接口
	public static String VerificationCode = "VerificationCode.ashx";//验证码接口
	public static String FactoryRegisterInterface = "factory_user_register_interface.ashx";//汽修厂登陆注册接口
	/**
	 * Copies the reference held by FactoryRegisterInterface when the class is initialised.
	 * Reassigning FactoryRegisterInterface later leaves setupURL on the old value, so update both
	 * together.
	 */
	public static String setupURL = FactoryRegisterInterface;//登陆、资料、单位信息（method区分）
	public static String CollActivityType = "wx_shop_category_interface.ashx";//搜藏类型选择接口
	public static String IntegralInterface = "integral_interface.ashx";//积分接口
	public static String ProblemFactoryInfo = "factory_applicantinfo_interface.ashx";//汽修厂询价填写信息接口
	public static String ProblemAnswerHandle= "problem_answer_interface.ashx";//询价数据显示接口
	public static String AnswerHandle = "answer_user_all_interface.ashx";//我的问答处理接口（常规接口）
	/**
	 * Begins and ends with a slash, so joining ImageURL (which has no trailing slash), this path
	 * and a file name gives a well-formed address.
	 */
	public static String image_server_url = "/system/fileimage/";//缺陷图片服务器
	public static String Return_url = "wxpay.aspx";

}
