/*
 * Hosts a MySurfaceView inside the upper container and replaces it with a new instance when the
 * clear button is pressed. screen() splits the screen height between the upper container and the
 * bottom bar, and must run before the view is added.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.customview.MySurfaceView;

/**
 *      1.触摸绘制轨迹
 *      2.支持清空  
 */
public class TouchTrajectoryActivity extends Activity {

	private InitHandleClass ihc=new InitHandleClass();
	private LinearLayout ll_trajectory_all;
	private RelativeLayout rl_trajectory_qian;
	private LinearLayout ll_trajectory_di;
	private int screenWidth;
	private int screenHeight;
	private MySurfaceView msfv;
	private Button bt_trajectory_qingkong;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_touch_trajectory);
		ihc.after(this);
		screen();
		msfv=new MySurfaceView(this);
		rl_trajectory_qian.addView(msfv);
		/**清空*/
		bt_trajectory_qingkong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msfv=new MySurfaceView(TouchTrajectoryActivity.this);
				// The new view is added at index 1, after the current one, and then index 0 is
				// removed, so the new view ends up at index 0, the index the next clear removes.
				rl_trajectory_qian.addView(msfv,1);
				rl_trajectory_qian.removeViewAt(0);
			}
		});
	}
	private void screen() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		ll_trajectory_all=(LinearLayout) findViewById(R.id.ll_trajectory_all);
		rl_trajectory_qian=(RelativeLayout) findViewById(R.id.rl_trajectory_qian);
		// The container gets 11/12 of the height and the bar the remainder: on a 1920 px screen
		// that is 1760 px and 160 px.
		rl_trajectory_qian.getLayoutParams().height=screenHeight*11/12;
		ll_trajectory_di=(LinearLayout) findViewById(R.id.ll_trajectory_di);
		ll_trajectory_di.getLayoutParams().height=screenHeight-screenHeight*11/12;
		bt_trajectory_qingkong=(Button) findViewById(R.id.bt_trajectory_qingkong);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
