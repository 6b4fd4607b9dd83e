/*
 * Lets the user enter a whole amount on five digit pickers, choose WeChat or Alipay and type an
 * account, then submits these with the user code to WithdrawalsAsy. type is the only state the
 * chooser changes, and it is read at submit time.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralrinex.asynctaskes.WithdrawalsAsy;
import com.ralrinex.classpack.InitHandleClass;

/**
 * 提现：金额（万、千、百、十、个五位）、微信/支付宝、账号，提交给WithdrawalsAsy
 */
public class WithdrawalsActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private String usercode;
	private int type = 0;// 0:微信 1:支付宝
	/**
	 * Ordered from ten-thousands down to units to match the ids in onCreate; the submit loop
	 * depends on that order.
	 */
	private NumberPicker[] nps = new NumberPicker[5];
	private TextView tv_withdrawals_wx, tv_withdrawals_zfb;
	private EditText et_withdrawals_zhanghao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_withdrawals);
		ihc.after(this);
		Bundle bd = getIntent().getExtras();
		usercode = bd.getString("usercode", "");
		((TextView) findViewById(R.id.tv_withdrawals_ketixian)).setText("可提现：" + bd.getFloat("money", 0) + "元");

		int[] ids = { R.id.np_withdrawals_wan, R.id.np_withdrawals_qian, R.id.np_withdrawals_bai,
				R.id.np_withdrawals_shi, R.id.np_withdrawals_ge };
		for (int i = 0; i < ids.length; i++) {
			nps[i] = (NumberPicker) findViewById(ids[i]);
			nps[i].setMinValue(0);
			nps[i].setMaxValue(9);
		}
		tv_withdrawals_wx = (TextView) findViewById(R.id.tv_withdrawals_wx);
		tv_withdrawals_zfb = (TextView) findViewById(R.id.tv_withdrawals_zfb);
		et_withdrawals_zhanghao = (EditText) findViewById(R.id.et_withdrawals_zhanghao);
		// WeChat is selected and highlighted before any tap.
		xuanze(0);
		findViewById(R.id.ll_withdrawals_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xuanze(0);
			}
		});
		findViewById(R.id.ll_withdrawals_zfb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xuanze(1);
			}
		});
		// 确认提现
		findViewById(R.id.ll_withdrawals_qian_queren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int money = 0;
				for (NumberPicker np : nps) {
					// Each digit shifts the total left one place: pickers 3, 0, 2, 5, 0 give
					// 30250, and the largest possible amount is 99999.
					money = money * 10 + np.getValue();
				}
				// The account text is sent as typed, even when it is empty.
				new WithdrawalsAsy(WithdrawalsActivity.this, usercode, money, type,
						et_withdrawals_zhanghao.getText().toString(), WithdrawalsActivity.this).execute();
			}
		});
	}

	// 选择提现方式
	private void xuanze(int t) {
		type = t;
		int lan = getResources().getColor(R.color.blue_text);
		int hui = getResources().getColor(R.color.dahui);
		tv_withdrawals_wx.setTextColor(t == 0 ? lan : hui);
		tv_withdrawals_zfb.setTextColor(t == 1 ? lan : hui);
	}
}
