/*
 * Shows the text passed in the i_text extra in a single TextView, and closes when the outer area
 * or the close area is tapped. screen() looks up the views before logic() attaches the handlers
 * and sets the text.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;

/**
 *      1.点击空白处关闭 
 */
public class TextDetailedActivity extends Activity {

	private InitHandleClass ihc=new InitHandleClass();
	private LinearLayout ll_textdetailed_all;
	private LinearLayout ll_textdetailed_guanbi;
	private TextView tv_repairinfo_cartype;
	private int screenWidth;
	private int screenHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_text_detailed);
		ihc.after(this);
		screen();
		logic();
	}
	private void screen() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		ll_textdetailed_all=(LinearLayout) findViewById(R.id.ll_textdetailed_all);
		ll_textdetailed_guanbi=(LinearLayout) findViewById(R.id.ll_textdetailed_guanbi);
		tv_repairinfo_cartype=(TextView) findViewById(R.id.tv_repairinfo_cartype);
	}
	private void logic() {
		// When the extra is absent, text is null and the TextView keeps whatever the layout gave
		// it.
		String text=getIntent().getStringExtra("i_text");
		// Both the outer layout and the close area finish the activity.
		ll_textdetailed_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_textdetailed_guanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		if(text!=null){
			tv_repairinfo_cartype.setText(text);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
