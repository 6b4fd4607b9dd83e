/*
 * Lists the voice clip URLs passed in the Intent for one order, plays the tapped clip with
 * MediaPlayer, and animates a speaker icon on that row. A background thread sends a message every
 * FrameTime to the main-thread Handler until the activity is finishing. The Handler changes the
 * frame only while isHandler is true. A tap sets isHandler and the row image, and playback
 * completion clears isHandler and restores the idle frame. runCount, isHandler and
 * donghua_imageview_new are shared between the thread, the Handler and these listeners.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.adapter.AnnexAdapter;
import com.ralrinex.classpack.InitHandleClass;

import java.util.ArrayList;

public class VoiceActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private LinearLayout ll_voice_guanbi;
	private int screenWidth,screenHeight;
	private ListView lv_voice_list;
	private ArrayList<String> soundurl_list;
	private AnnexAdapter annex_adapter;
	private String ordercode;
	private TextView tv_voice_code;
	/**
	 * Raised by the ticker thread after each message. Its remainder by 4 picks the frame, so a
	 * count of 6 shows gbxh3.
	 */
	private int runCount = 0;
	private Thread thread_service;
	/**
	 * A frame every 250 ms gives one full four-frame cycle per second.
	 */
	private Long FrameTime =250L;
	private MediaPlayer player;
	/**
	 * True from a tap until that clip completes.
	 */
	private Boolean isHandler = false;
	private ImageView donghua_imageview_new;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_voice);
		ihc.after(this);
		screen();
		loginc();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The ticker sends messages all the time, and these are ignored while no clip is
			// playing.
			if (isHandler) {
				if (donghua_imageview_new != null) {
					if (runCount % 4 == 0) {
						donghua_imageview_new.setBackgroundResource(R.drawable.gbxh1);
					} else if (runCount % 4 == 1) {
						donghua_imageview_new.setBackgroundResource(R.drawable.gbxh2);
					} else if (runCount % 4 == 2) {
						donghua_imageview_new.setBackgroundResource(R.drawable.gbxh3);
					} else if (runCount % 4 == 3) {
						donghua_imageview_new.setBackgroundResource(R.drawable.gbxh4);
					} else {
						donghua_imageview_new.setBackgroundResource(R.drawable.gbxh0);
					}
				}
			} 
		}
	};
	
	private void screen() {
		try {
			WindowManager wm = this.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			ll_voice_guanbi = (LinearLayout) findViewById(R.id.ll_voice_guanbi);
			lv_voice_list = (ListView) findViewById(R.id.lv_voice_list);
			tv_voice_code = (TextView) findViewById(R.id.tv_voice_code);
			
			Intent intent = getIntent();
			soundurl_list = intent.getStringArrayListExtra("soundurl_list");
			ordercode = intent.getStringExtra("ordercode");
			tv_voice_code.setText("单号："+ordercode);
			// If the list is null or empty, no adapter is set and there is nothing to tap.
			if (soundurl_list != null && soundurl_list.size() > 0) {
				annex_adapter = new AnnexAdapter(VoiceActivity.this,soundurl_list,0);
				lv_voice_list.setAdapter(annex_adapter);
				
				lv_voice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The previous row's icon goes back to the idle frame before the target
						// moves to the tapped row.
						if (donghua_imageview_new != null) {
							donghua_imageview_new.setBackgroundResource(R.drawable.gbxh0);
						}
						isHandler = true;
						donghua_imageview_new = (ImageView) view.findViewById(R.id.iv_annexadapte_fg);
						playinitSo(soundurl_list.get(position));
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loginc() {
		try {
			ll_voice_guanbi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VoiceActivity.this.finish();
				}
			});
			/**
			 * 启动时动画
			 */
			thread_service = new Thread() {
				public void run() {
					// The loop stops only once isFinishing() is true, so it keeps ticking while no
					// clip is playing.
					while (!isFinishing()) {
						mHandler.sendEmptyMessage(runCount);
						try {
							Thread.sleep(FrameTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runCount++;
					}
				};
			};

			thread_service.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void playinitSo(String url) {
		try {
			// 先停掉上一条语音
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			/**
			 * Uri.parse(String string);将字符串解析成URI对象
			 */
			Uri uri = Uri.parse(url);
			player.setDataSource(VoiceActivity.this, uri);
			// prepare() is synchronous, so start() runs only once the source is ready.
			player.prepare();
			player.setVolume(0.8f, 0.8f);
			player.start();
			if (player != null) {
				// The completion listener is set after start(); it stops the frame changes and
				// resets the icon of the row that was last tapped.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						isHandler = false;
						// 结束当前帧动画
						if (donghua_imageview_new != null) {
							donghua_imageview_new.setBackgroundResource(R.drawable.gbxh0);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The ticker thread needs no stop here; its loop ends because the activity is finishing.
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
