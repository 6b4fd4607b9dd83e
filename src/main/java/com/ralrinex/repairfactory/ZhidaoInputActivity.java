/*
 * Shows a screen whose text view is filled from the launching intent's factory_text extra, and
 * which closes when the left header area is tapped.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;

/**
 * 知道：回答输入（由AnswerView打开，标题显示问题内容）
 */
public class ZhidaoInputActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_zhidao_input);
		ihc.after(this);
		// With no extras at all, or no factory_text key, the text view shows an empty string
		// instead of failing.
		Bundle bd = getIntent().getExtras();
		((TextView) findViewById(R.id.tv_input_text)).setText(bd == null ? "" : bd.getString("factory_text", ""));
		findViewById(R.id.ll_input_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
