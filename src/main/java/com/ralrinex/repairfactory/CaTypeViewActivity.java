/*
 * Opens a list screen for one tactype passed in the intent extras. screen() sizes the title bar
 * from the display, and loginc() reads tactype, loads the list fragment and then wires the title
 * areas. pageFirstLoad puts a new Blank3Fragment carrying that tactype into ll_catype_pull. The
 * left title area closes the activity, and the right one has an empty listener.
 */
package com.ralrinex.repairfactory;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.fragments.Blank3Fragment;

public class CaTypeViewActivity extends FragmentActivity {
	private LoginJudge loginjudge;
	private InitHandleClass ihc = new InitHandleClass();

	private int screenWidth;
	private int screenHeight;
	private boolean mIsStart = true;
	private String methodlidt;

	private LinearLayout ll_catype_title;
	private LinearLayout ll_catype_title_left;
	private LinearLayout ll_catype_title_center;
	private LinearLayout ll_catype_title_right;
	
	private int mCurIndex = 0;
	private Blank3Fragment fragment_load;
	
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_ca_type_view);
		ihc.after(this);
		screen();
		loginc();
	}

	private void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();

			ll_catype_title = (LinearLayout) findViewById(R.id.ll_catype_title);
			ll_catype_title_left = (LinearLayout) findViewById(R.id.ll_catype_title_left);//返回
			ll_catype_title_center = (LinearLayout) findViewById(R.id.ll_catype_title_center);
			ll_catype_title_right = (LinearLayout) findViewById(R.id.ll_catype_title_right);
			
			// The title is 1/13 of the screen height. The side areas are each 1/6 of the width and
			// the center takes the rest: at 1080 px wide that is 180, 180 and 1080 - 360 = 720.
			ll_catype_title.getLayoutParams().height = screenHeight / 13;
			ll_catype_title_left.getLayoutParams().width = screenWidth / 6;
			ll_catype_title_right.getLayoutParams().width = screenWidth / 6;
			ll_catype_title_center.getLayoutParams().width = screenWidth - screenWidth * 2 / 6;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loginc() {
		try {
			// With no extras the bundle is null, and the catch skips the fragment and both
			// listeners, so the back area does nothing.
			Bundle bundle = this.getIntent().getExtras();
			String tactype = bundle.getString("tactype");
			Log.i("yjtc", "==CaTypeViewActivity====tactype:" + tactype);
			
			pageFirstLoad(tactype);
			
			
			ll_catype_title_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CaTypeViewActivity.this.finish();
				}

			});
			ll_catype_title_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//加载并显示列表fragment
	private void pageFirstLoad(String tactype) {
		fragment_load = new Blank3Fragment();
		// tactype is a plain field set before the transaction, so the value is in place before the
		// fragment is added.
		fragment_load.tactype = tactype;
		if (fragment_load != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

			// 将fragment_load放入显示列表的控件R.id.ll_catype_pull中，替换重建时恢复的那个
			fragmentTransaction.replace(R.id.ll_catype_pull, fragment_load);
			// commit() only schedules the transaction; the fragment is attached later on the main
			// thread, not inside this call.
			fragmentTransaction.commit();
		}
	}

	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
