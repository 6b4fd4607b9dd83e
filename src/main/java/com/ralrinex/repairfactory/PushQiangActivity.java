/*
 * Routes the user onward and never stays open itself. After PageLogin.LoadPage,
 * LoginJudge.loginConfirm decides the route. If it passes, PrimaryActivity starts with
 * Blank2Fragment.Key as fragmentpage; otherwise LoginActivity starts with request code 131. Either
 * way finish() follows at once.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.fragments.Blank2Fragment;

public class PushQiangActivity extends Activity {
	private LoginJudge lj;
	InitHandleClass ihc = new InitHandleClass();
	public PageLogin pegelogin = new PageLogin();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(PushQiangActivity.this);
		setContentView(R.layout.activity_push_qiang);
		ihc.after(PushQiangActivity.this);
		// 判断用户是否登陆有效
		lj = new LoginJudge(this);
		pegelogin.LoadPage();
		Log.i("yjtc", "========--PushQiangActivity");
		if (lj.loginConfirm()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Unlike PushPurchaseActivity and PushYuyueActivity, no activiv value is added, so
			// PrimaryActivity receives only the fragment key.
			bundle.putString("fragmentpage", Blank2Fragment.Key);
			intent.putExtras(bundle);
			intent.setClass(PushQiangActivity.this, PrimaryActivity.class);
			PushQiangActivity.this.startActivity(intent);

			tuichu();
		} else {
			Intent intent = new Intent();
			intent.setClass(PushQiangActivity.this, LoginActivity.class);
			startActivityForResult(intent, 131);

			finish();
		}
	}

	private void tuichu() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
