/*
 * Collects a phone number, SMS code, password, name and optional referral code, and submits them
 * for registration. getTelVercode requests a code through FaVercode and starts VercodeThread,
 * which posts counts to handler so that the button stays disabled for about 60 seconds. doRegister
 * checks the phone and password, replaces the password with the result of MD5.md5, and hands all
 * values to RegistFactoryAsy. The referral field can also be filled by scanRecommandCode. The
 * public methods that take a View have the signature an android:onClick layout attribute calls.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrinex.asynctaskes.FaVercode;
import com.ralrinex.asynctaskes.RegistFactoryAsy;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.MD5;

/**
 * 汽修用户注册
 */
public class RegisterFactoryActivity extends Activity {
	
	private EditText etTel;//电话输入框
	private EditText etVercode;//验证码输入框
	private EditText etPassword;//新密码输入框
	private EditText et_name_msg;//姓名输入框
	private Button btnGetVercode;//获取验证码按钮
	/**
	 * Passed to RegistFactoryAsy as it stands; nothing here assigns it, so it is null unless it is
	 * set from outside.
	 */
	public String mid;
	private ImageView iv_register_return;
	private InitHandleClass ihc;
	private LoginJudge loginjudge;

	public RegisterFactoryActivity() {
		ihc = new InitHandleClass();
	}
	
	private EditText et_recommand_code; //推荐码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ihc.before(RegisterFactoryActivity.this);			
		setContentView(R.layout.activity_register_factory);
		ihc.after(RegisterFactoryActivity.this);
		
		loginjudge = new LoginJudge(this);
		etTel=(EditText)this.findViewById(R.id.et_tel);
		etVercode=(EditText)this.findViewById(R.id.et_vercode);
		etPassword=(EditText)this.findViewById(R.id.et_password);
		et_name_msg=(EditText)this.findViewById(R.id.et_name_msg);
		btnGetVercode=(Button)this.findViewById(R.id.btn_get_vercode);
		iv_register_return=(ImageView)this.findViewById(R.id.iv_register_return);
		et_recommand_code=(EditText)this.findViewById(R.id.et_recommand_code);//推荐码
		
		//验证码文本框焦点变化监听
		etVercode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
		});
		
		iv_register_return.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				RegisterFactoryActivity.this.finish();
			}
		});
		
		
		
	}

	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and may change btnGetVercode; VercodeThread only posts counts to
	 * it. A count above 0 shows the seconds left, and 0 restores the label and enables the button
	 * again.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int count = msg.getData().getInt("count");
			if(count>0)
			{
				btnGetVercode.setText("重新申请("+count+"s)");
				
			}
			else
			{
				btnGetVercode.setText("获取验证码");
				btnGetVercode.setEnabled(true);
			}
		}
	};
	//获取验证码
	public void getTelVercode(View view)
	{
		String tel=etTel.getText().toString();
		if(tel.length()<=0)
		{
			Toast.makeText(RegisterFactoryActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			//设置获取验证码按钮为不可用状态
			btnGetVercode.setText("重新申请(60s)");
			// The button is disabled before the request and the thread start, so further taps
			// cannot start a second countdown while this one runs.
			btnGetVercode.setEnabled(false);

			if(tel.length()>0){
				FaVercode favercode=new FaVercode(this,etTel.getText().toString(),this);
				favercode.execute();
			}

			//创建一个新线程，负责60S的时间倒数
			VercodeThread vt = new VercodeThread();
			new Thread(vt).start();
		}
	}
	//提交注册数据
	public void doRegister(View view)
	{
		String name = et_name_msg.getText().toString();//姓名
		String tele = etTel.getText().toString();//手机号码
		String vercode = etVercode.getText().toString();//验证码
		String password = etPassword.getText().toString();//登陆密码
		String yhm = et_recommand_code.getText().toString();//推荐码
		String factoryid= loginjudge.getFactory(); //用户所在工厂ID
		// Only the phone and password are checked; the name, code and referral fields may be
		// empty.
		if(checkInput(tele,password)) {
			// The password is replaced by the result of MD5.md5 before it is passed on, so
			// RegistFactoryAsy receives that result rather than the typed text.
			password=MD5.md5(password); //MD5加密
			RegistFactoryAsy registasy = new RegistFactoryAsy(this, this);
			registasy.setValues(name, tele, password, vercode, mid, factoryid, yhm);
			registasy.execute();
		}
	}

	/**
	 * 数据校验
	 * @param telep 手机号码
	 * @param password 登陆密码
	 * @return 是否通过校验
	 */
	private boolean checkInput(String telep,String password) {
		// The phone is checked first, so when both fields are empty only the phone prompt shows. A
		// value made of spaces counts as filled.
		Boolean go=false;
		if (!"".equals(telep)) {
			if(!"".equals(password)) {
				go=true;
			}else{
				Toast.makeText(this,"请输入密码", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this,"请输入注册电话", Toast.LENGTH_SHORT).show();
		}
		return go;
	}

	//返回登录页面
	public void gotoLogin(View v)
	{
		Intent intent=new Intent(RegisterFactoryActivity.this,LoginActivity.class);
		startActivity(intent);
	}
	//启动二维码扫描
	public void scanRecommandCode(View v)
	{
		Intent intent=new Intent(this,ScanQRcodeActivity.class);
		startActivityForResult(intent, 2);
	}

	//扫描到的推荐码填入输入框
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 pairs this with scanRecommandCode; the scanned text arrives in the result
		// extra.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			et_recommand_code.setText(data.getStringExtra("result"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	 //内部类
	private class VercodeThread implements Runnable
	{
		/**
		 * Counts from 60 down to 0 inclusive. Each pass sleeps one second and then posts the
		 * current count, so 61 messages go out over about 61 seconds, and the message that carries
		 * 0 unlocks the button.
		 */
		int count = 60;
		@Override
		public void run() {
			while(count>=0)
			{
				try {
					//线程停一秒
					Thread.sleep(1000);
					Log.d("Jordan", count+"");
					//通知Handler去更新视图组件
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putInt("count", count);
					msg.setData(b);
					RegisterFactoryActivity.this.handler.sendMessage(msg);
					if(count == 0){Log.i("yjtc", "==FaVercode====r验证码清除");}
					count--;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	};
}
