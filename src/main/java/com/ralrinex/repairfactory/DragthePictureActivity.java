/*
 * Lets the user drag an image around the screen; when the finger lifts, the image snaps back, and
 * a callback runs if the drag ended over a target view. Target views and callbacks are kept in two
 * parallel lists, where the callback at index k handles the target at index k. The touch listener
 * records the start position on DOWN, moves and clamps the view on MOVE, and on UP restores the
 * position and calls findDropTarget. findDropTarget compares the last top/left values written
 * during MOVE against each target's on-screen rectangle.
 */
package com.ralrinex.repairfactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrinex.classpack.InitHandleClass;

import java.util.ArrayList;
import java.util.List;

/***
 * 拖动图片到某个区域，在某个区域出现的事件触发
 */

@SuppressLint("NewApi")
public class DragthePictureActivity extends Activity
{
	private InitHandleClass ihc = new InitHandleClass();

	private ImageView iv_dragthe_sjfr;//要拖动的图片
	private ImageView iv_dragthe_ditu;//指定拖动到的区域
	/**
	 * Parallel to listivcb: an entry here and the callback at the same index belong together.
	 */
	private List<View> listdpe;                  //指定拖动到的区域
	                 
	private List<iViewCallBack>   listivcb;       //拖动之后在指定的区域之后的处理事件 
	
	@SuppressWarnings("unused")
	private int screenWidth;
	private int screenHeight;
	

	
	public interface iViewCallBack{
		public void execute(View view);
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_dragthe_picture);
		ihc.after(this);
		screen();
		myEvent();
		
		
	}

	private void screen()
	{
		
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		
		iv_dragthe_sjfr  = (ImageView) findViewById(R.id.iv_dragthe_sjfr);
		iv_dragthe_ditu  = (ImageView) findViewById(R.id.iv_dragthe_ditu);
		
		iv_dragthe_ditu.post(new Runnable() {
			
			@Override
			public void run() {
				Rect frame = new Rect();
				iv_dragthe_ditu.getGlobalVisibleRect(frame );
			}
		});
	}
	
	/**
	 * Attaches the drag listener and registers the single target with its callback, which shows a
	 * toast.
	 */
	private void myEvent()
	{
		iv_dragthe_sjfr.setOnTouchListener(movingEventListener);
		
		
		listdpe = new ArrayList<View>();
		listivcb = new ArrayList<iViewCallBack>();
		listdpe.add(iv_dragthe_ditu);
		
		listivcb.add(new iViewCallBack() {
			
			@SuppressLint("NewApi")
			@Override
			public void execute(View view) {
				Toast.makeText(DragthePictureActivity.this, "指定view区域_事件的处理", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	/******移动图片***********/
	private View.OnTouchListener movingEventListener = new View.OnTouchListener()
	{
		// lastX and lastY hold the previous raw touch point, so each MOVE applies only the change
		// since the last event.
		int lastX, lastY;
		int originalLeft, originalRight, originalTop, originalBottom;

		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				originalLeft = v.getLeft();
				originalRight = v.getRight();
				originalTop = v.getTop();
				originalBottom = v.getBottom();
				break;
			case MotionEvent.ACTION_UP:
				// 获取是否允许恢复图片位置
				if (isRecovery)
				{
					v.layout(originalLeft, originalTop, originalRight, originalBottom);
					findDropTarget(v);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Shifts all four edges by the same delta, then clamps. For example, a left edge
				// of -5 becomes 0 and the right edge becomes the width, so the view keeps its size
				// while staying on screen.
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				// left and top are class fields rather than locals, because findDropTarget reads
				// them after the finger lifts.
				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				int right = v.getRight() + dx;
				int bottom = v.getBottom() + dy;
				if (left < 0)
				{
					left = 0;
					right = left + v.getWidth();
				}
				if (right > screenWidth)
				{
					right = screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0)
				{
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > screenHeight)
				{
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}
				// Repeats the layout on every MOVE. Resetting lastX and lastY afterwards makes the
				// next delta relative to this position.
				v.layout(left, top, right, bottom);
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			default:
				break;
			}
			// Returning true consumes the whole gesture, so this view keeps getting MOVE and UP
			// events.
			return true;
		}
	};

	/**
	 * isRecovery is never changed in this class, so every release snaps the view back to where the
	 * drag started.
	 */
	private boolean isRecovery = true;
	int top;
	int left;
	int count;
	
	private void findDropTarget(View v)
	{
		if(listdpe != null&&listdpe.size()>0){
			for(int k = 0;k<listdpe.size();k++){
				// Each posted runnable reads the shared count field when it runs, after this loop
				// has finished, so it uses the last index assigned. With one target, that index is
				// 0.
				count = k;
				iv_dragthe_ditu.post(new Runnable() {
					
					@Override
					public void run() {
						Rect frame = new Rect();
						iv_dragthe_ditu.getGlobalVisibleRect(frame );
						
						Log.i("DragthePictureActivity", "==top:"+top+"==left:"+left);
						Log.i("DragthePictureActivity", "==X:"+frame.left+"==Y:"+frame.top);
						Log.i("DragthePictureActivity", "==Width:"+frame.width()+"==Height:"+frame.height());
						
						int k_left=frame.left;
			        	int k_top = frame.top;
			        	int k_width = frame.width();
			        	int k_height = frame.height();
			        	// Strict checks on the dragged view's last top-left corner only. For
			        	// example, with a target rectangle whose top is 100 and height 200, a top
			        	// of 150 passes but 100 or 300 does not.
			        	if(k_top<top&&top<k_top+k_height)
			        	{		
			        		if(k_left<left&&left<k_left+k_width)
			        		{
			        			if(listivcb != null&&listivcb.get(count)!=null){
			        				listivcb.get(count).execute(listdpe.get(count));
			        			}
			        		}
			        	}
					}
				});
				
			}
		}
		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		return true;
	}
}
