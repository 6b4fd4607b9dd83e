/*
 * Resets a password through a phone verification code. getTelVercode asks for a code and starts a
 * 60-second countdown thread; the thread sends the remaining seconds to handler, which updates the
 * button on the UI thread. The Next button turns on only when the code field holds exactly 6
 * characters. gotoNext then validates the form, hashes the new password and submits it together
 * with mid.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrinex.asynctaskes.FaVercode;
import com.ralrinex.asynctaskes.ForgetPassAsy;

import net.sourceforge.simcpux.MD5;

public class ForgetPassActivity extends Activity {
	
	private EditText etTel, etVercode,et_vercode_newpass,et_vercode_newpass2;
	private Button btnGetVercode, btnNextStep;
	/**
	 * Passed to the reset request together with this activity.
	 */
	public String mid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass);
		
		etTel = (EditText) findViewById(R.id.et_tel);
		etVercode = (EditText) findViewById(R.id.et_vercode);
		et_vercode_newpass = (EditText) findViewById(R.id.et_vercode_newpass);
		et_vercode_newpass2 = (EditText) findViewById(R.id.et_vercode_newpass2);
		
		btnGetVercode = (Button) findViewById(R.id.btn_get_vercode);
		btnNextStep = (Button) findViewById(R.id.btn_next_step);
		
		etVercode.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String vercode = etVercode.getText().toString();
				
				// Any length other than 6, including going back to 5 while editing, greys the
				// button out and disables it again.
				if(vercode.length()==6) {
					btnNextStep.setBackgroundResource(R.drawable.blue_btn_solid);
					btnNextStep.setEnabled(true);
				} else {
					btnNextStep.setBackgroundResource(R.drawable.grey_btn_solid);
					btnNextStep.setEnabled(false);
				}
			}
		});
		

	}
	
	/**
	 * 获取验证码的操作
	 * 
	 * @param view
	 */
	public void getTelVercode(View view) {

		// 获取相关信息
		String tel = etTel.getText().toString();
		if(tel.length()<=0){
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}else {
			
			// The button stays disabled until the countdown thread reaches 0, which blocks repeat
			// requests for 60 seconds.
			btnGetVercode.setText("重新申请(60s)");
			btnGetVercode.setEnabled(false);
			
			if(tel.length()>0){
				FaVercode favercode = new FaVercode(this, etTel.getText().toString(), this);
				favercode.execute();	
			}
			
			VercodeThread vt = new VercodeThread();
			new Thread(vt).start();
		}

	}
	
	public void gotoNext(View view) {
		
		// 获取相关信息
		String tel = etTel.getText().toString();
		String vercode = etVercode.getText().toString();
		String pass1 = et_vercode_newpass.getText().toString();
		if(yzTJ()){
			// Only the MD5 hash of the new password is sent, never the plain text.
			pass1 = MD5.getMessageDigest(pass1.getBytes());
			ForgetPassAsy fpa = new ForgetPassAsy(this, tel, vercode,pass1, mid, this);
			fpa.execute();
		}
	}
	//验证条件
	private Boolean yzTJ(){
		Boolean tj= false;
		String tel = etTel.getText().toString();
		String vercode = etVercode.getText().toString();
		String pass1 = et_vercode_newpass.getText().toString();
		String pass2 = et_vercode_newpass2.getText().toString();
		if(!"".equals(tel)){
			if(!"".equals(vercode)){
				if(!"".equals(pass1)){
					if(pass1.equals(pass2)){
						tj =true;
						Log.i("yjtc", "==OrderNumberAsy====tel:"+tel+"==mid:"+mid);
					}
					else{
						Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "验证手机号不能为空！", Toast.LENGTH_SHORT).show();
		}
		
		return tj;		
	}
	
	private class VercodeThread implements Runnable {
		
		int count = 60;
		
		@Override
		public void run() {
			// Sleeps one second before each decrement, so the messages carry 59 down to 0. The
			// final 0 is what re-enables the button.
			while(count>0) {
				try {
					Thread.sleep(1000);
					count--;
					Log.d("Avery", count+"");
					
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putInt("count", count);
					msg.setData(b);
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Created during activity construction, so it is bound to the main looper and can touch views
	 * from the worker thread's messages.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			int count = msg.getData().getInt("count");
			if(count>0) {
				btnGetVercode.setText("重新申请(" + count + "s)");
			} else {
				btnGetVercode.setText("获取验证码");
				btnGetVercode.setEnabled(true);
			}
		}
	};
	
	public void gotoBack(View view) {  
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes to the login screen and finishes this one. Returning false skips the default
		// Back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			gotoBack(null);
			return false;
		}else{
				return super.onKeyDown(keyCode, event);
		}	
	}
	

}
