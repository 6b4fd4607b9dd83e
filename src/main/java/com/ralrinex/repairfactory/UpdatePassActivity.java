/*
 * Lets a logged-in user change their password. initCreate looks up the input fields and buttons,
 * which is why loginc, which attaches the listeners to them, must run after it. On submit, yzTJ
 * validates the input, and then the old and new passwords are MD5-hashed and handed with the user
 * code to UpdatePassAsy, which performs the request. The close button just finishes the activity.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralrinex.asynctaskes.UpdatePassAsy;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import net.sourceforge.simcpux.MD5;

/**
 * 修改密码
 */

public class UpdatePassActivity extends Activity {
	/**
	 * et_updatepass_vercode is validated and hashed as the old password.
	 */
	private EditText et_updatepass_vercode,et_updatepass_newpass,et_updatepass_newpass2;
	private Button btn_updatepass_step;
	private ImageButton btn_updatepass_close;
	private int screenWidth,screenHeight;
	private LoginJudge lj;
	private InitHandleClass ihc = new InitHandleClass();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_update_pass);
		initCreate();
		loginc();
	}

	private void initCreate() {
		try {
			// 获取屏幕尺寸
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			btn_updatepass_step = (Button)this.findViewById(R.id.btn_updatepass_step);
			btn_updatepass_close = (ImageButton)this.findViewById(R.id.btn_updatepass_close);
			et_updatepass_vercode = (EditText)this.findViewById(R.id.et_updatepass_vercode);
			et_updatepass_newpass = (EditText)this.findViewById(R.id.et_updatepass_newpass);
			et_updatepass_newpass2 = (EditText)this.findViewById(R.id.et_updatepass_newpass2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loginc() {
		try {
			lj = new LoginJudge(this);
			btn_updatepass_step.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 验证提交
					if(yzTJ()){
						// 获取密码和用户编码
						String jiu = MD5.getMessageDigest(et_updatepass_vercode.getText().toString().getBytes());
						// Only the first new-password field is hashed and sent; the second is used
						// just for the equality check in yzTJ.
						String pass1 = MD5.getMessageDigest(et_updatepass_newpass.getText().toString().getBytes());
						// The user code comes from LoginJudge at click time rather than being
						// stored when the activity starts.
						String usercode = lj.userCode();
						Log.i("yjtc","==UpdatePassActivity====usercode:"+usercode);
						UpdatePassAsy upa = new UpdatePassAsy(UpdatePassActivity.this,usercode,jiu,pass1,UpdatePassActivity.this);
						upa.execute();
					}
				}
			});
			
			btn_updatepass_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 验证提交
	private Boolean yzTJ(){
		// Checks, in order, that the old password is non-empty, that the new password is non-empty
		// and that both new entries match. Only the first failing check shows a toast, and the
		// result is then false. Empty means zero characters, so input of only spaces passes. With
		// new entries "abc" and "abd", the third check fails and false is returned.
		Boolean tj = false;
		String jiu = et_updatepass_vercode.getText().toString();
		String pass1 = et_updatepass_newpass.getText().toString();
		String pass2 = et_updatepass_newpass2.getText().toString();
		if(!"".equals(jiu)){
			if(!"".equals(pass1)){
				if(pass1.equals(pass2)){
					tj = true;
				}else{
					Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "旧密码不能为空！", Toast.LENGTH_SHORT).show();
		}
		return tj;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
