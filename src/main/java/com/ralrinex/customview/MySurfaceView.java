/*
 * A finger-drawing pad on a SurfaceView: touches extend a Path, and a background thread repaints
 * it, along with the last touch coordinates, at most about once every 50 ms. surfaceCreated starts
 * the render thread, and surfaceDestroyed stops it through the volatile mRunning flag. Touch
 * handling and drawing share the path and coordinates under the mSurfaceHolder monitor.
 */
package com.ralrinex.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("WrongCall")
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	Paint mPaint = null;
	Paint mTextPaint = null;
	SurfaceHolder mSurfaceHolder = null;

	/**
	 * volatile, so the render thread sees the UI thread clear it and leaves its loop after the
	 * current frame.
	 */
	volatile boolean mRunning = false;

	private Path mPath;
	private float mPosX;
	private float mPosY;
	Canvas mCanvas = null;
	public static final int TIME_IN_FRAME = 50;

	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initRun(this);
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRun(this);
	}

	public MySurfaceView(Context context) {
		super(context);
		initRun(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {	
		// A new thread is started each time the surface is created, so drawing resumes when the
		// surface comes back.
		mRunning = true;
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mRunning = false;
	}
	
	@Override
	public void run() {
		while (mRunning) {
			long startTime = System.currentTimeMillis();
			synchronized (mSurfaceHolder) {
				try {
					// lockCanvas can return null while the surface is not ready; onDraw then draws
					// nothing.
					mCanvas = mSurfaceHolder.lockCanvas();
					onDraw();
					mSurfaceHolder.unlockCanvasAndPost(mCanvas);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			
			long endTime = System.currentTimeMillis();
			int diffTime = (int) (endTime - startTime);
			
			// Busy-waits, yielding, until more than TIME_IN_FRAME ms have passed since the frame
			// began. Example: a 12 ms frame waits about 39 ms more, which caps the rate near 20
			// frames per second.
			while (diffTime <= TIME_IN_FRAME) {
				diffTime = (int) (System.currentTimeMillis() - startTime);			
				Thread.yield();
			}
		}
	}
	
	private void initRun(SurfaceHolder.Callback callback) {		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		mSurfaceHolder = getHolder();
		// This view registers itself as the callback, so the surface lifecycle methods above drive
		// the render thread.
		mSurfaceHolder.addCallback(callback);
		
		mCanvas = new Canvas();
		
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(6);
		mPath = new Path();
		
		mTextPaint = new Paint();
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(15);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		// The render thread draws under the same lock, so it never sees a half-changed path.
		synchronized (mSurfaceHolder) {
		switch(action){
		case MotionEvent.ACTION_DOWN:
			mPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			// The previous point is the control point and the current point is the end, so each
			// move adds a curve segment that ends under the finger.
			mPath.quadTo(mPosX, mPosY, x, y);
			break;
		default:break;
		}
		// Stored for every action, including up, so the on-screen text shows where the finger last
		// was.
		mPosX = x;
		mPosY = y;
		}
		return true;
	}
	
	private void onDraw() {
		if (mCanvas != null) {
			// Clearing to white each frame means the whole path is redrawn from scratch every
			// time.
			mCanvas.drawColor(Color.WHITE);
			mCanvas.drawPath(mPath, mPaint);
			mCanvas.drawText("触笔X : " + mPosX, 0, 20, mTextPaint);
			mCanvas.drawText("触笔Y : " + mPosY, 0, 40, mTextPaint);	
		}
	}

}
