/*
 * Runs the login screen: it sizes the title bar and logo from the screen dimensions, wires the
 * back, help, forgot-password and login taps, and posts the phone number and an MD5 of the
 * password through LoginTask. LoginTask reads the outer activity's login_tel and login_pass
 * fields, so onClick must fill them before execute. Its JSON reply has a list of accounts. With
 * exactly one account, the account is saved through LoginJudge, the app may jump to the page held
 * in the application object, and the screen closes. With several accounts, a hidden chooser list
 * is shown and filled through FNameAdapter instead.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinex.adapter.FNameAdapter;
import com.ralrinex.bean.FactoryInfo;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.HttpPostNet;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.MD5;
import com.ralrinex.classpack.PublicFunc;
import com.ralrinex.classpack.PushInstallation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends Activity{

	/**
	 * The views below are looked up in screen(), which must run after setContentView and before
	 * init() attaches listeners to them.
	 */
	private ImageView  iv_login_logo;	//logo
	private LinearLayout ll_login_title;	//标题容器
	private LinearLayout ll_login_title_left;	//标题容器--左图标容器
	private LinearLayout ll_login_title_right;	//标题容器--右图标容器
	private LinearLayout ll_login_title_center;	//标题容器--中标题容器
	private LinearLayout ll_login_xopo;	//页面容器

	
	private LinearLayout  ll_login_login;	//登陆容器

	
	private int screenHeight;  //屏幕高度
	private int screenWidth;   //屏幕宽度
	private InitHandleClass ihc = new InitHandleClass();

	private TextView tv_login_wjmm;	//忘记密码
	private LinearLayout  ll_an_xuan;	//按选择安容器
	private TextView tv_login_denglu;	//登陆
	
	private EditText et_login_tel;			//手机号
	private EditText et_login_pass;			//密码
	private TextView tv_staffadapter_jd;  //注册说明
	
	/**
	 * Filled from the edit texts on each login tap and read later by LoginTask on its worker
	 * thread.
	 */
	private String login_tel;			//手机号
	private String login_pass;			//密码
	
	/**
	 * Its classname and fragmentkey fields decide where a successful single-account login goes
	 * next.
	 */
	private MyHandelsApplication appllication;	//APP全局声明-用于接收页面类别与incoming做对比
	private LoginJudge loginjudge;  //登陆
	private ListView user_spinner;  //用户选定

		private FNameAdapter adapter;
		private PushInstallation pushinstallation;
		/**
		 * 入口
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The order matters: layout is inflated between the two ihc calls, and screen() must
			// find the views before init() uses them.
			super.onCreate(savedInstanceState);
			//系统权限初始化
			ihc.before(LoginActivity.this);
			setContentView(R.layout.activity_login);
			//系统权限初始化
			ihc.after(LoginActivity.this);
			//获取屏幕高度和宽度
			screen();	
			init();
			
		}
		/**
		 * 获取屏幕高度和宽度
		 */
		private void screen(){
			try {
				WindowManager wm = this.getWindowManager();
				
				screenWidth = wm.getDefaultDisplay().getWidth();
				screenHeight = wm.getDefaultDisplay().getHeight();
				
				ll_login_title =  (LinearLayout) findViewById(R.id.ll_login_title);	//标题容器
				ll_login_xopo = (LinearLayout) findViewById(R.id.ll_login_xopo);	//页面容器
				//标题容器--左图标容器
				ll_login_title_left =  (LinearLayout) findViewById(R.id.ll_login_title_left);	
				// The side icon areas take a seventh of the width each, and the centre takes the
				// rest. For example, at 1080 px the sides get 1080/7 = 154 and the centre gets
				// 1080 - 1080*2/7 = 1080 - 308 = 772.
				ll_login_title_left.getLayoutParams().width = screenWidth/7;
				
				ll_login_title_center =  (LinearLayout) findViewById(R.id.ll_login_title_center);	
				ll_login_title_center.getLayoutParams().width = screenWidth-screenWidth*2/7;
				
				//标题容器--右图标容器
				ll_login_title_right =  (LinearLayout) findViewById(R.id.ll_login_title_right);	
				ll_login_title_right.getLayoutParams().width = screenWidth/7;
				//标登陆容器				
				ll_login_login =  (LinearLayout) findViewById(R.id.ll_login_login);	

						
				et_login_tel = (EditText) findViewById(R.id.et_login_tel);	//手机号
				et_login_tel.setOnFocusChangeListener(PublicFunc.onFocusAutoClearHintListener);
				
				
				et_login_pass = (EditText) findViewById(R.id.et_login_pass);	//密码
				et_login_pass.setOnFocusChangeListener(PublicFunc.onFocusAutoClearHintListener);
				
				//按选择安容器
				ll_an_xuan = (LinearLayout) findViewById(R.id.ll_an_xuan);
				// The account chooser stays hidden until a login reply lists more than one
				// account.
				ll_an_xuan.setVisibility(View.GONE);
				
				//logo
				iv_login_logo = (ImageView) findViewById(R.id.iv_login_logo);
				// The logo is a square one third of the screen width, for example 360×360 on a
				// 1080 px wide screen.
				iv_login_logo.getLayoutParams().width=screenWidth/3;
				iv_login_logo.getLayoutParams().height=screenWidth/3;
				
				// The title bar and the login button are each 1/13 of the height, and the page
				// area gets the remainder. For example, at 1920 px: 1920/13 = 147 and 1920 - 147 =
				// 1773.
				ll_login_title.getLayoutParams().height=screenHeight/13;
				ll_login_xopo.getLayoutParams().height=screenHeight-screenHeight/13;
				ll_login_login.getLayoutParams().height=screenHeight/13;
				//找回密码
				tv_login_wjmm = (TextView) findViewById(R.id.tv_login_wjmm);
				//注册说明
				tv_staffadapter_jd = (TextView) findViewById(R.id.tv_staffadapter_jd);
				
			}catch (Exception e) {
					// If any view lookup fails here, the later fields stay null and init() will
					// fail inside its own catch.
					e.printStackTrace();
			}
		}
		/**
		 * 初始化
		 */
		private void init(){
			//初始化
			try {
				loginjudge = new LoginJudge(this);
				appllication = (MyHandelsApplication) LoginActivity.this.getApplication();
				//单击事件--头部左图标---返回上一页
				ll_login_title_left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LoginActivity.this.finish();
					}
				});	
				
				//注册说明
				tv_staffadapter_jd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//1.url
						
						String url = NetUrl.FrontURL+NetUrl.webzdURL+NetUrl.ShuoMingUrl+"?id=1";	
						// The help page is opened in BrowserActivity with the query id fixed at 1.
						Log.i("yjtc", "---login---url:"+url);
						 //2.打开连接
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("title", "注册说明");
						bundle.putString("weburl", url);
						intent.putExtras(bundle);
						intent.setClass(LoginActivity.this, BrowserActivity.class);
						startActivity(intent);
					}
				});
				//登陆
				ll_login_login.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						login_tel = et_login_tel.getText().toString();
						login_pass = et_login_pass.getText().toString();
						
						// Blank input is refused in order: the account first, then the password. A
						// single space passes this check but is trimmed to empty before sending.
						if(login_tel!=null&&!"".equals(login_tel))
						{
							if(login_pass!=null&&!"".equals(login_pass))
							{
								LoginTask lt = new LoginTask(LoginActivity.this);
								// A new task is made on each tap because an AsyncTask instance can
								// run only once.
								lt.execute();
						
								return;
							}
							Toast.makeText(LoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
							
							return;
						}
						Toast.makeText(LoginActivity.this, "请输入账号！", Toast.LENGTH_SHORT).show();
					}
				});
				ll_login_title_right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
					
				});
				
				//忘记密码
				tv_login_wjmm.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, ForgetPassActivity.class);
						startActivity(intent);
					}
				});
						
			} catch (Exception e) {
					e.printStackTrace();
			}
			
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			return true;
		}
		
		/**
		 * 返回记录值
		 */
		private void openRecordedPage()
		{
			// A recorded page with a fragment key goes through PrimaryActivity carrying that key.
			// Otherwise the recorded class is started directly. Either way this screen closes.
			if(appllication.classname!=null)
			{
				if(appllication.fragmentkey!=null)
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("fragmentpage", appllication.fragmentkey);
					intent.putExtras(bundle);
					intent.setClass(LoginActivity.this, PrimaryActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, appllication.classname);
					startActivity(intent);
				}
				finish();
			}else{
				finish();
			}
		}
		/**
		 * 返回
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back simply closes the screen without opening any recorded page.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * The request is built and sent in doInBackground. The reply is kept in return_value
		 * rather than being returned, and onPostExecute reads that field on the UI thread.
		 */
		public class LoginTask extends AsyncTask<Void, Void, String[]> {
			private HttpPostNet httppost;	//访问网络类
			//方式
			private List<String> paraments_names = new ArrayList<String>();
			private List<String> paraments_values = new ArrayList<String>();	
			//返回值
			private String return_value;
			//context
			private Context context;
			
			//内部构造函数传参
			public LoginTask(Context context) 
			{
				this.context = context;
			}

			@Override
			protected String[] doInBackground(Void... params) {
				try {
					httppost = new HttpPostNet(context);
					//1.地址
					String neturl = NetUrl.FrontURL+NetUrl.masineURL+NetUrl.setupURL;	
					//接口数据
					//方式
					paraments_names.add("method");
					paraments_names.add("tel");	
					paraments_names.add("pass");
					//值
					paraments_values.add("1");
					paraments_values.add(login_tel.trim());		
					// Both fields are trimmed first, so the hash is taken of the password without
					// leading or trailing spaces.
					paraments_values.add(MD5.md5(login_pass.trim()));
					//网络请求
					return_value = httppost.http_post(neturl,paraments_names,paraments_values);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String[] result) {
				try {
					Log.i("yjtc", "---login--return_value:"+return_value);
					// A null or empty reply, which also happens if the request threw, is reported
					// as a network error.
					if(return_value!=null&&!"".equals(return_value))
					{
						JSONObject jsonobject = new JSONObject(return_value);
						jsonobject.getString("status");
						String text = jsonobject.getString("text");
						JSONArray jsonarray = jsonobject.getJSONArray("list");
					
						// The number of accounts in list picks the path: one logs in at once,
						// several show the chooser, and zero shows the server's text as a failure.
						if(jsonarray.length()==1)
						{
							String code ="";
							String username ="";
							String userclass ="";
							String factoryid ="";
							String factoryname ="";
							String relationship ="";
								
							JSONObject jsonobj = jsonarray.getJSONObject(0);
							code = jsonobj.getString("code");					
								
							username = jsonobj.getString("staffname");
							userclass = jsonobj.getString("Member");
							factoryid=jsonobj.getString("factoryid");
							factoryname=jsonobj.getString("factoryname");
							relationship =jsonobj.getString("relationship");
								
							loginjudge.sevalogin(login_tel.trim(),code,username,factoryid,factoryname,userclass,relationship);	
							//跳转
							if (appllication.classname!=null) {
									if(appllication.fragmentkey==null) {
										Intent intent = new Intent();
										intent.setClass(LoginActivity.this, appllication.classname);
										appllication.classname = null;
										startActivity(intent);
									} 
									
							}
							Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
							LoginActivity.this.finish();
							//注册手机
							pushinstallation = new PushInstallation(context);
							pushinstallation.ChannelDing();
						
						}else if(jsonarray.length()>1)
						{
							// Each account becomes a FactoryInfo that also carries stafftele, and
							// the adapter gets the shared LoginJudge and application so that
							// picking a row can complete the login.
							ll_an_xuan.setVisibility(View.VISIBLE);
							List<FactoryInfo> listuser = new ArrayList<FactoryInfo>();
							for (int k = 0; k < jsonarray.length(); k++) {
								JSONObject jsonobj = jsonarray.getJSONObject(k);
								FactoryInfo fi = new FactoryInfo();
								
								fi.setFactoryid(jsonobj.getString("factoryid"));
								fi.setCode(jsonobj.getString("code"));
								fi.setFactory_name(jsonobj.getString("factoryname"));
								fi.setUsername(jsonobj.getString("staffname"));
								fi.setUserclass(jsonobj.getString("Member"));
								fi.setRelationship(jsonobj.getString("relationship"));
								fi.setTele(jsonobj.getString("stafftele"));
								
								listuser.add(fi);
							}
							
							user_spinner = (ListView) LoginActivity.this.findViewById(R.id.user_spinner);
							adapter = new FNameAdapter(LoginActivity.this, listuser,loginjudge,appllication,LoginActivity.this,pushinstallation);
							
							// 为listView绑定适配器
							user_spinner.setAdapter(adapter);
							
						}else {
							//失败
							Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
						}
					}else{
							//服务器错误
							Toast.makeText(context, "网络连接错误，请稍再试!", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Any JSON key missing from the reply lands here and is only logged, so the
					// user gets no message.
					e.printStackTrace();
					Log.i("yjtc", "LoginTask--"+e.toString());
				}
			
				super.onPostExecute(result);
			}
			
		}
		
		
}
