/*
 * Persists the logged-in factory session and related settings in one private SharedPreferences
 * file and reads them back. Each writer gets the file through sp(), edits it and commits. Readers
 * use the settings field that the constructor fills, so each read follows construction. Login
 * state comes only from the stored factory code: loginConfirm() treats a non-empty code as logged
 * in, and cloerlogin() blanks the session keys so that check turns false.
 */
package com.ralrinex.classpack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LoginJudge {
	private Context context;
	private SharedPreferences settings;
	/**
	 * Written only by getFactory(), so it holds the last value read, not necessarily the one last
	 * saved.
	 */
	private String factoryid;
	
	public LoginJudge(Context context) {
		this.context = context;
		settings = sp(this.context);
	}
	
	/**
	 * Opens the file only on the first call and then returns the cached handle, so the Context
	 * argument is ignored once settings is set.
	 */
	public SharedPreferences sp(Context context) {
		if (settings == null) {
			settings = context.getSharedPreferences("shared_factory",		// 保存数据的文件名
			        Context.MODE_PRIVATE);		//权限：私有
		}
		return settings;
	}
	/**
	 * Writes the six session keys and commits them together. commit() blocks until the write is
	 * stored, so a read right afterwards sees the new values.
	 */
	public void sevalogin(String tel,String code,String name,String factoryid,String factoryname,String factoryclass,String relationship){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("factory_tel", tel);
		editor.putString("factory_code", code);
		editor.putString("factoryclass", factoryclass);                  
		editor.putString("factoryid", factoryid);
		editor.putString("factoryname", factoryname);
		editor.putString("relationship", relationship);
		editor.commit();
	}
	
	/**
	 * Sets each session key to "" instead of removing it, so the getters' defaults no longer
	 * apply. For example, getFactory() then returns "" rather than null, and getFactoryClass()
	 * returns "" rather than "0". The wid, ordercode, factoryinteger, sound and push keys are left
	 * as they were.
	 */
	public void cloerlogin(){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putString("factory_tel", "");
		editor.putString("factory_code", "");
		editor.putString("factoryclass", "");          
		editor.putString("factoryid", "");
		editor.putString("factoryname", "");
		editor.putString("relationship", "");
		editor.putString("factoryweixin", "");
		editor.putString("factoryzfbao", "");
		editor.putString("factoryboss", "");
		 
		editor.commit();
	}
	
	public void sevaFactoryClass(String factoryclass){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("factoryclass", factoryclass);
		editor.commit();
	}
	
	
	
	@SuppressLint("NewApi")
	public void saveFactory(String factoryid){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString("factoryid", factoryid);
        editor.commit();
	}
	
	@SuppressLint("NewApi")
	public void saveWeiXin(String factoryweixin){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString("factoryweixin", factoryweixin);
        editor.commit();
	}
	@SuppressLint("NewApi")
	public void saveZFBao(String factoryzfbao){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString("factoryzfbao", factoryzfbao);
        editor.commit();
	}
 
	@SuppressLint("NewApi")
	public String getFactory() {
		factoryid = settings.getString("factoryid", null);
		return factoryid;
	}
	@SuppressLint("NewApi")
	public String getFactoryName() {
		String factoryname = settings.getString("factoryname", null);
		return factoryname;
	}
	@SuppressLint("NewApi")
	public String getFactoryTele() {
		String tele = settings.getString("factory_tel", "");
		return tele;
	}

	@SuppressLint("NewApi")
	public String getFactoryClass() {
		String factoryclass = settings.getString("factoryclass", "0");
		return factoryclass;
	}
	
	@SuppressLint("NewApi")
	public String getRelationship() {
		String relationship = settings.getString("relationship", "1");
		return relationship;
	}
	
	@SuppressLint("NewApi")
	public String getWeiXin() {
		String factoryweixin = settings.getString("factoryweixin", "");
		return factoryweixin;
	}
	
	@SuppressLint("NewApi")
	public String getZFBao() {
		String factoryzfbao = settings.getString("factoryzfbao", "");
		return factoryzfbao;
	}
	
	
	
	@SuppressLint("NewApi")
	public void saveWid(String wid){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();           
        editor.putString("wid", wid);
        editor.commit();
	}
	@SuppressLint("NewApi")
	public String getWid() {
		String wid = settings.getString("wid", "");
		return wid;
	}
	
	//true 已登录
	public boolean loginConfirm(){
		boolean gok = false;
		try{
			if(settings !=null){
				String factory_code = settings.getString("factory_code","");
		        // A code of "", as left by cloerlogin(), counts as logged out.
		        if (factory_code == null || "".equals(factory_code)) {
		        	gok = false;
		        }else{
		        	gok = true;
		        }
			}
		}catch(Exception e){
			e.printStackTrace();
		}
        return gok;
	}
	
	public void saveOrderCode(String ordercode){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();           
        editor.putString("ordercode", ordercode);
        editor.commit();
	}
	
	public String getOrderCode() {
		String ordercode = settings.getString("ordercode", "");
		return ordercode;
	}
	
	/**
	 * Blanks the order code to "" rather than removing it, so getOrderCode() returns "" in both
	 * cases.
	 */
	public void cloerOrderCode(){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString("ordercode", "");
        editor.commit();
	}
	
	public void saveInteger(String integer){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();           
        editor.putString("factoryinteger", integer);
        editor.commit();
	}
	
	public String getInteger() {
		String integer = settings.getString("factoryinteger", "");
		return integer;
	}
	
	
	public String userCode(){
		return settings.getString("factory_code","");
	}
	
	
	public void setBossCode(String code){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("factoryboss", code);
		editor.commit();
	}
	
	public String BossCode(){
		return settings.getString("factoryboss","");
	}
	
	
	/**
	 * Stores three int flags. getSoundHandle() returns them in this same order (repair,
	 * appointment, purchase) at indexes 0, 1 and 2.
	 */
	public void saveSoundHandle(int repair_sound,int appointment_sound,int purchase_sound){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();           
        editor.putInt("repair_sound", repair_sound);
        editor.putInt("appointment_sound", appointment_sound);
        editor.putInt("purchase_sound", purchase_sound);
        
        editor.commit();
	}
	
	public int[] getSoundHandle(){
		// Each slot defaults to 1 when its key was never saved. For example, a fresh install
		// returns {1,1,1}.
		int[] sdh = {1,1,1};
		sdh[0] = settings.getInt("repair_sound", 1);
		sdh[1] = settings.getInt("appointment_sound", 1);
		sdh[2] = settings.getInt("purchase_sound", 1);
		return sdh;
	}
	
	

	/**
	 * f1, f2 and f3 come back from getPush() at indexes 0, 1 and 2, each defaulting to 1 if never
	 * saved.
	 */
	public void savePush(int f1,int f2,int f3){
		settings = sp(context);
		SharedPreferences.Editor editor = settings.edit();           
        editor.putInt("push_factory_android", f1);
        editor.putInt("push_prefix_yuyue", f2);
        editor.putInt("push_prefix_goumai", f3);
        
        editor.commit();
	}
	
	public int[] getPush(){
		int[] pushs = {1,1,1};
		pushs[0] = settings.getInt("push_factory_android", 1);
		pushs[1] = settings.getInt("push_prefix_yuyue", 1);
		pushs[2] = settings.getInt("push_prefix_goumai", 1);
		return pushs;
	}

}
