/*
 * An ImageView that swaps its background between a pressed and a released drawable as a finger
 * goes down and up, forwards every touch event to an optional companion view, and logs long
 * rightward swipes. Each constructor builds the touch listener in onMyTouch and registers it, so
 * the listener is in place before any event arrives.
 */
package com.ralrinex.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
public class InterceptImageView extends ImageView{
	
	private Drawable drawable_taiqi;
	private Drawable drawable_dianji;
	private View.OnTouchListener onTouchListener;
	private View view;
	private float qianX=0,qianY=0,luoX=0,luoY=0;
	private int qualifying=0;
	
	private Context context;
	
	public InterceptImageView(Context context) {
		super(context);
		this.context=context;
		onMyTouch(this);
		setOnTouchListener(onTouchListener);
	}
	public InterceptImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		onMyTouch(this);
		setOnTouchListener(onTouchListener);
	}
	public InterceptImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		onMyTouch(this);
		setOnTouchListener(onTouchListener);
	}
	/**
	 * Because the listener returns true, the framework skips this method for the events the
	 * listener handles while the view is enabled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(view!=null){
   		view.onTouchEvent(ev);
   	   }
			Log.i("abw", "InterceptImageView----");
			super.onTouchEvent(ev);
		 return true;
	}
	 
	 private void onMyTouch(final ImageView iv){
		 onTouchListener=new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
				   if(view!=null){
				   		view.onTouchEvent(event);
				   	   }
					 
				   Log.i("abw", "InterceptImageView----");
				   // Either drawable may be null, in which case the background is left unchanged.
				   if (event.getAction()==MotionEvent.ACTION_DOWN) {
					   if(drawable_dianji!=null){
						   iv.setBackgroundDrawable(drawable_dianji);
					   }
					   qianX=event.getRawX();
					   qianY=event.getRawY();
				   }else if(event.getAction()==MotionEvent.ACTION_MOVE){
				   }else if(event.getAction()==MotionEvent.ACTION_UP){
					   if(drawable_taiqi!=null){
						   iv.setBackgroundDrawable(drawable_taiqi);
					   }
					   luoX=event.getRawX();
					   luoY=event.getRawY();
					   Slide(qianX,qianY,luoX,luoY);
				   }
				   return true;
				}
			};
	}
	 
    private void Slide(float qianX,float qianY,float luoX,float luoY){
    	Log.i("abw", "Slide--qingX:"+qianX+"--qianY:"+qianY+"--luoX:"+luoX+"--luoY:"+luoY);
    	// A zero value in any coordinate skips the check, so a touch exactly at the left or top
    	// screen edge is ignored. Only rightward travel of more than 300 px is logged, together
    	// with the qualifying value.
    	if (qianX!=0 && qianY!=0 && luoX!=0 && luoY!=0) {
			if ((luoX-this.qianX)>300f) {
				Log.i("qualifying", "==========="+qualifying);
			}
		 }
     }
	public void setDrawable_taiqi(Drawable drawable_taiqi) {
		this.drawable_taiqi = drawable_taiqi;
	}
	public void setDrawable_dianji(Drawable drawable_dianji) {
		this.drawable_dianji = drawable_dianji;
	}
	public void setQualifying(int qualifying) {
		this.qualifying = qualifying;
	}
	public void setView(View view) {
		this.view = view;
	}
	
	
}
