/*
 * Full-screen image viewer that takes a URL list, a start index ("show_init") and an order code
 * from the launching Intent. init() rotates the list so the chosen image comes first. It then
 * passes the rotated list to ImageUrlAsy along with the flipper, the gallery and the image size
 * (full width, four fifths of the height). The flipper is given the counter view, the total and
 * the start index. Gallery taps jump the flipper to the tapped position, touches go through a
 * GestureDetector, and tapping the outer frame closes the screen.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.asynctaskes.ImageUrlAsy;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.customview.SorViewFlipper;

import java.util.ArrayList;

public class SecondAllActivity extends Activity implements
		 AdapterView.OnItemClickListener 
		,GestureDetector.OnGestureListener{
	
	private InitHandleClass ihc=new InitHandleClass();
	
	
	private Gallery gallery_second_all;
	
	private FrameLayout fl_secondall_all;
	private TextView tv_secondall_num;
	private TextView tv_secondall_value;
	private SorViewFlipper flipper_all;
	private GestureDetector detector_all;

	private ArrayList<String> imageurl;
	private ArrayList<String> imageurl_tz;
	
	private	LinearLayout ll_secondall_sm;
	private int window_width;
	private int window_height;
	private String ordercode;
	/**
	 * Start index from "show_init", default 0. Only values from 1 to size-1 rotate the list; any
	 * other value keeps the original order.
	 */
	private int djgimg=0;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		ihc.before(this);
		
		this.setContentView(R.layout.activity_second_all);
		ihc.after(this);
		
		//接收图片地址列表
		Intent intent=getIntent();
		// Required extra: its size() is read in the log line and in init() before any null check.
		imageurl=intent.getStringArrayListExtra("imageurl_list");
		djgimg=intent.getIntExtra("show_init",0);//初始界面设置
		//接收工单中单号
		ordercode=intent.getStringExtra("ordercode");
		
		Log.i("yjtc", "==SecondAllActivity========imageurl.size():"+imageurl.size());
		init();
	}
	
	
	private void init()
	{
		WindowManager wm=this.getWindowManager();
		window_width=wm.getDefaultDisplay().getWidth();
		window_height=wm.getDefaultDisplay().getHeight();
		// This activity is its own gesture listener; onTouchEvent feeds events to it.
		detector_all=new GestureDetector(this, this);
		
		//layout
		fl_secondall_all=(FrameLayout) this.findViewById(R.id.fl_secondall_all);
		flipper_all=(SorViewFlipper) this.findViewById(R.id.flipper_all);
		
		gallery_second_all=(Gallery) this.findViewById(R.id.gallery_second_all);
		tv_secondall_value=(TextView) this.findViewById(R.id.tv_secondall_value);
		
		tv_secondall_num=(TextView) this.findViewById(R.id.tv_secondall_num);
		// The counter starts at "1/N"; further updates are left to the flipper through setTextNum.
		tv_secondall_num.setText(1+"/"+imageurl.size());
		ll_secondall_sm=(LinearLayout) this.findViewById(R.id.ll_secondall_sm);
		tv_secondall_value.setText("单号："+ordercode);
		//输出图片地址日志
		if(imageurl!=null&&imageurl.size()>0)
  		for(int m=0;m<imageurl.size();m++)
  		{
  			Log.i("yjtc", "==SecondAllActivity========imageurl:"+imageurl.get(m));
  		}
  		flipper_all.setTextNum(tv_secondall_num, imageurl.size(), null, null, djgimg);
  		
  		
  		// Rotation example: with 5 URLs and djgimg 2, k = 0..4 reads indexes 2,3,4,0,1. Because
  		// djgimg+k stays below 2*size, one subtraction is enough to wrap.
  		if(djgimg>0&&djgimg<imageurl.size())
        {
        	//将list中数据从当前衔接到后续
			imageurl_tz=new ArrayList<String>(); 
		    for(int k=0;k<imageurl.size();k++)
	        {
				if((djgimg+k)<imageurl.size())
				imageurl_tz.add(imageurl.get(djgimg+k));
				else
				imageurl_tz.add(imageurl.get((djgimg+k)-imageurl.size()));
	        }
        }else {
        	// With no rotation the same list object is used, not a copy.
        	imageurl_tz=imageurl;
		}
  		
  		// Images are sized to the window width and four fifths of its height, e.g. 1536 px on a
  		// 1920 px display.
  		ImageUrlAsy iua=new ImageUrlAsy(this,this,flipper_all,gallery_second_all,window_width,window_height*4/5,imageurl_tz);
  		iua.execute("");
		
		fl_secondall_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SecondAllActivity.this.finish();
			}
		});
	}

	/**
	 * Builds a plain ImageView showing the given drawable resource.
	 */
	private View getImageView(int resid)
	{
		ImageView iv=new ImageView(this);
		iv.setImageResource(resid);
		return iv;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
				long id) {
		// The gallery position is used unchanged as the flipper child index.
		flipper_all.setDisplayedChild(postion);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Each gesture callback returns false, so the detector reports touches as not consumed.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean kop=false;
		
		try {
			// Returns whatever the detector reports; if it throws, the error is printed and false
			// is returned.
			kop=detector_all.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kop;
	}

}
