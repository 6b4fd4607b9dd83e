/*
 * Settings panel that fills a container three quarters of the screen wide with the fragment
 * FragmentMap returns for Blank5Fragment.Key. onCreate wraps setContentView in ihc.before/after,
 * then screen() sizes the container and finds the outer layout, then loginc() loads the fragment
 * and wires the outer layout as a close area. Tapping that area and pressing Back both finish with
 * the push_right_out/push_right_in transition. screen() must run before loginc(), because loginc()
 * uses ll_setup_all.
 */
package com.ralrinex.repairfactory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.fragments.Blank5Fragment;
import com.ralrinex.fragments.FragmentMap;

public class SetupSystemActivity extends FragmentActivity {
	private InitHandleClass ihc=new InitHandleClass();

	private FrameLayout fl_setup_vol;
	private LinearLayout ll_setup_all;
	private Fragment fragment_load;
	/**
	 * Key of the last fragment requested through pageFirstLoad.
	 */
	private String key_page;
	
	private int screenWidth;
	private int screenHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_setup_system);
		ihc.after(this);
		screen();
		loginc();
	}
	
	private void screen()
	{

		try {
			WindowManager wm=this.getWindowManager();
			screenWidth=wm.getDefaultDisplay().getWidth();
			screenHeight=wm.getDefaultDisplay().getHeight();
			
			fl_setup_vol=(FrameLayout) this.findViewById(R.id.fl_setup_vol);
			// Container is three quarters of the width, e.g. 810 px of 1080.
			fl_setup_vol.getLayoutParams().width=(screenWidth*3)/4;
			ll_setup_all=(LinearLayout) this.findViewById(R.id.ll_setup_all);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void loginc()
	{
		try {
			// The fragment is loaded before the listener is set, so an exception while loading
			// skips the close handler.
			pageFirstLoad(Blank5Fragment.Key);
			
			ll_setup_all.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					SetupSystemActivity.this.finish();
					// Called right after finish so this exit uses the push-right transition
					// instead of the default.
					SetupSystemActivity.this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void pageFirstLoad(String key)
	{
		key_page=key;
		// If the map has no fragment for the key, nothing is added and the container stays empty.
		fragment_load=FragmentMap.getFragment(key);
		if(fragment_load!=null)
		{
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			// add rather than replace, so each call puts another fragment on top in the same
			// container.
			fragmentTransaction.add(R.id.fl_setup_vol,  fragment_load);
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * 返回键关闭设置页并播放退出动画
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			// Returning true consumes Back, so default handling does not finish the screen a
			// second time; other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
