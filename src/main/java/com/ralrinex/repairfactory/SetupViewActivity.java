/*
 * A settings page with six on/off switches, three for notification sounds and three for push. Each
 * row toggles one value stored through LoginJudge and then redraws every icon from the stored
 * state. Push changes also go through PushInstallation, and logout calls it with all flags off
 * before clearing the login.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PushInstallation;

/**
 * 设置：提示声音开关、推送开关、修改密码、退出登录
 */
public class SetupViewActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private LoginJudge lj;
	// 声音开关（接单、预约、购买），推送开关（接单、预约、购买）
	private int[] ll_ids = { R.id.ll_setupview_tu1, R.id.ll_setupview_tu2, R.id.ll_setupview_tu3,
			R.id.ll_setupview_tu4, R.id.ll_setupview_tu7, R.id.ll_setupview_tu9 };
	/**
	 * These run parallel to ll_ids: position i in both arrays and in states() is the same switch.
	 */
	private int[] iv_ids = { R.id.iv_setupview_tu1, R.id.iv_setupview_tu2, R.id.iv_setupview_tu3,
			R.id.iv_setupview_tu4, R.id.iv_setupview_tu7, R.id.iv_setupview_tu9 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_setup_view);
		ihc.after(this);
		lj = new LoginJudge(this);
		for (int i = 0; i < ll_ids.length; i++) {
			// Copying i into a final local gives each listener its own index.
			final int index = i;
			findViewById(ll_ids[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switchHandle(index);
				}
			});
		}
		showSwitch();
		// 修改密码
		findViewById(R.id.ll_setupview_tu10).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(SetupViewActivity.this, UpdatePassActivity.class));
			}
		});
		// 退出登录：退订门店频道后清除登录
		findViewById(R.id.ll_setupview_tu6).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// All-zero flags are passed, the factory code is read before cloerlogin runs, and
				// a null factory is sent as an empty string.
				new PushInstallation(SetupViewActivity.this).ChannelReturn(SetupViewActivity.this,
						lj.getFactory() == null ? "" : lj.getFactory(), new int[] { 0, 0, 0 });
				lj.cloerlogin();
				finish();
			}
		});
		findViewById(R.id.ll_setupview_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 开关状态：前三个为声音，后三个为推送
	private int[] states() {
		int[] s = lj.getSoundHandle(), p = lj.getPush();
		return new int[] { s[0], s[1], s[2], p[0], p[1], p[2] };
	}

	private void switchHandle(int index) {
		int[] st = states();
		// Flips between 0 and 1. For example, with all switches on, tapping index 4 gives
		// savePush(1, 0, 1) and ChannelReturn with {1, 0, 1}; turning a push switch on calls
		// ChannelDing instead.
		st[index] = 1 - st[index];
		if (index < 3) {
			lj.saveSoundHandle(st[0], st[1], st[2]);
		} else {
			lj.savePush(st[3], st[4], st[5]);
			PushInstallation pi = new PushInstallation(this);
			if (st[index] == 1) {
				pi.ChannelDing();
			} else {
				pi.ChannelReturn(this, lj.getFactory() == null ? "" : lj.getFactory(), new int[] { st[3], st[4], st[5] });
			}
		}
		showSwitch();
	}

	private void showSwitch() {
		int[] st = states();
		for (int i = 0; i < iv_ids.length; i++) {
			((ImageView) findViewById(iv_ids[i])).setImageResource(st[i] == 1 ? R.drawable.huge51 : R.drawable.huge50);
		}
	}
}
