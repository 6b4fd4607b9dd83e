/*
 * Runs a prize wheel whose spin lasts a fixed number of ticks. A background thread posts a message
 * to the handler every 100 ms until the activity is finishing, and after each post it increments
 * runCount while isRotation is 1. The button starts the wheel and sets isRotation. On the main
 * thread, the handler stops the wheel at fixed_index when runCount reaches 40, about four seconds
 * in. At 70 it resets the counter, clears isRotation and restores the button text.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.customview.SlyderView;

public class TurntableActivity extends Activity {

	
	private Button bt_turntable;
	private SlyderView sv_turntable;
	private TextView tv_turntable_title;
	private InitHandleClass ihc = new InitHandleClass();
	private volatile int isRotation = 0 ,runCount = 0;// 工作线程与主线程共用
	private Thread thread;
	private int screenWidth,screenHeight;
	/**
	 * Passed to SlyderView.stop, so every spin ends on the same position.
	 */
	private int fixed_index = 4;
	private String turntable_titel = "新转盘欢迎您！";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_turntable);
		ihc.after(this);
		// 获取xml中定义的组件
		sv_turntable = (SlyderView) this.findViewById(R.id.sv_turntable);
		bt_turntable = (Button) this.findViewById(R.id.bt_turntable);
		tv_turntable_title = (TextView) this.findViewById(R.id.tv_turntable_title);
		tv_turntable_title.setText(turntable_titel);
		thread=new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while(!isFinishing())
                {
                	// The handler reads the runCount field, not the message's what value, so the
                	// message only marks a tick.
                	handler.sendEmptyMessage(runCount);
                    try{
                        Thread.sleep(100);
                    }
                    catch(InterruptedException e){
                        e.printStackTrace();
                    }
                    if(isRotation == 1){
                    	runCount++;
                    }
                }
            }
        });
		thread.start();
		
		bt_turntable.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks during a spin are ignored until the handler clears isRotation at tick 70.
				if(isRotation == 0){
					sv_turntable.play();
					isRotation = 1;
					bt_turntable.setText(" 正在旋转。。。 ");
				}
			}
		});
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(runCount == 40){
				sv_turntable.stop(fixed_index);
			}
			
			
			if(runCount == 70){
				runCount = 0;
				isRotation = 0;
				bt_turntable.setText(" 点击开始 ");
			}
			Log.i("thread", isRotation+"=="+runCount);
		}
	};

}
