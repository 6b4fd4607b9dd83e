/*
 * Shows a waiting overlay that animates a spinner image until the activity finishes. onCreate
 * wraps the layout between ihc.before and ihc.after, sizes the views from the screen width, then
 * reads the int_type extra, sets the text, registers with ScreenManager and starts a timer thread.
 * The thread and mHandler share runCount: the thread posts a message and advances the count, and
 * the handler on the main thread turns the count into one of eight frames. The loop ends once
 * isFinishing() is true, for example after onNewIntent gets isExit set to true.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.ScreenManager;

public class BufferActivity extends Activity {


	private InitHandleClass ihc = new InitHandleClass();
	private ImageView iv_buffer_img;
	private TextView tv_buffer_text;
	private LinearLayout ll_buffer_img;

	private int screenWidth;
	private int screenHeight;

	/**
	 * Frame counter: only the timer thread increments it, and mHandler reads it on the main
	 * thread.
	 */
	private int runCount = 0;
	private int miao = 60;
	/**
	 * Milliseconds between frame messages; at 200 ms the eight frames repeat every 1.6 s.
	 */
	private int jiange = 200;
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_buffer);
		ihc.after(this);
		// screen() must run after setContentView because it looks the views up by id; init() needs
		// tv_buffer_text from it.
		screen();
		init();

	}

	private void screen() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		ll_buffer_img = (LinearLayout) findViewById(R.id.ll_buffer_img);
		// On a screen 1080 px wide the box is 360 px wide and the image 120 x 120 px.
		ll_buffer_img.getLayoutParams().width = screenWidth / 3;

		iv_buffer_img = (ImageView) findViewById(R.id.iv_buffer_img);
		iv_buffer_img.getLayoutParams().width = screenWidth / 9;
		iv_buffer_img.getLayoutParams().height = screenWidth / 9;

		tv_buffer_text = (TextView) findViewById(R.id.tv_buffer_text);

	}

	private void init() {
		try {
			// If the intent carries no extras, getExtras() returns null and the exception skips
			// the text, the registration and the thread, so no animation runs.
			type = getIntent().getExtras().getInt("int_type", 1);
			tv_buffer_text.setText("正在加载。。。");
			ScreenManager.getScreenManager().pushActivity(this);
			// Posts one message every jiange (200) ms until the overlay finishes. The frame
			// is taken from runCount, not from msg.what.
			new Thread() {
				public void run() {
					while (!isFinishing()) {
						mHandler.sendEmptyMessage(runCount);
						try {
							Thread.sleep(jiange);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runCount++;
					}
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i("yjtc", "==BufferActivity====关闭======================");
		super.onNewIntent(intent);
		boolean isExit = intent.getBooleanExtra("isExit", false);
		if (isExit) {
			// Once finish() is called, isFinishing() turns true and the timer loop exits after its
			// current sleep.
			this.finish();
		}

	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Example: runCount 9 gives 9 % 8 = 1 and shows loading_2. The final else is reached
			// only for a negative remainder, which needs runCount to wrap past Integer.MAX_VALUE.
			if (runCount % 8 == 0) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_1);
			} else if (runCount % 8 == 1) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_2);
			} else if (runCount % 8 == 2) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_3);
			} else if (runCount % 8 == 3) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_4);
			} else if (runCount % 8 == 4) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_5);
			} else if (runCount % 8 == 5) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_6);
			} else if (runCount % 8 == 6) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_7);
			} else if (runCount % 8 == 7) {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_8);
			} else {
				iv_buffer_img.setBackgroundResource(R.drawable.loading_1);
			}
		}
	};

}
