/*
 * An ImageView that the user drags with one finger and pinch-zooms with two by moving its own
 * layout frame, and that flips a ViewFlipper on a long horizontal swipe. onTouchEvent sorts each
 * gesture and hands it to onTouchDown, onPointerDown, onTouchMove and fling. setScale resizes the
 * frame and records in isControl_H and isControl_V whether the frame covers the screen on each
 * axis, and onTouchMove drags only along an axis whose flag is set. When a pinch leaves the image
 * smaller than the screen on both axes, isScaleAnim is set, and the next pointer release or fling
 * runs MyAsyncTask, which grows the frame back toward the bounds captured at first layout.
 * setScreen_W, setScreen_H and setImageBitmap must be called before touches arrive, because the
 * clamps and limits read their values.
 */
package com.ralrinex.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ralrinex.classpack.TZimageDroView;
import com.ralrinex.repairfactory.R;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class HinImageView extends ImageView {

	private ArrayList<String> imageurls;
	private TZimageDroView tzidv;
	
	private LinearLayout ll_qian,ll_hou;
	
	private int bitmap_W, bitmap_H;// 位图初始的宽和高

	private int screen_W, screen_H;// 屏幕的宽和高

	private int MAX_W, MAX_H;// 图像放大的最大尺寸

	private int MIN_W, MIN_H;// 图像缩小的最小尺寸

	private int current_x;// 当前移动的X坐标

	private int current_y;// 当前移动的Y坐标

	private int start_x;// 水平方向最初的X坐标

	private int start_y;// 垂直方向按住时手指的Y坐标与View的Top的距离

	private int current_Top;

	private int current_Right;

	private int current_Bottom;

	private int current_Left;

	/**
	 * -1 marks the start bounds as not yet captured; onLayout fills them once and MyAsyncTask
	 * clamps its growth to them.
	 */
	private int start_Top = -1;

	private int start_Right = -1;

	private int start_Bottom = -1;

	private int start_Left = -1;

	private float getx_yuan, gety_yuan;

	/**
	 * Set to 1 when the gesture counts as a move (horizontal travel over 20 px, or a second
	 * finger); an ACTION_UP while it is 0 is handled as a tap.
	 */
	private int isMoved = 0;
	/**
	 * Toggled between 0 and 1 after each tap and passed to tzidv.imgAll, so successive taps
	 * alternate the value that call receives.
	 */
	private int isHY = 0;

	private enum MODE {
		NONE, DRAG, ZOOM
	}

	private MODE mode = MODE.NONE;

	private Activity mActivity;

	private ViewFlipper flipper;
	private Gallery gallery;

	private Context context;

	/**
	 * Set by setScale when the frame spans the full screen height (isControl_H: the full width);
	 * dragging along an axis happens only while its flag is true.
	 */
	private boolean isControl_V = false; // 是否控制垂直
	private boolean isControl_H = false; // 是否控制水平

	private float beforeLenght, afterLenght;// 两触点距离

	/**
	 * Marks a pending restore: set when a pinch shrinks the image with neither axis covering the
	 * screen, and cleared by doScaleAnim.
	 */
	private boolean isScaleAnim = false;

	private float scale_temp;

	public HinImageView(Context context) {
		super(context);
		this.context = context;
		tzidv=new TZimageDroView(context);
	}
	public HinImageView(Context context,LinearLayout ll_qian,LinearLayout ll_hou) {
		super(context);
		this.context = context;
		tzidv=new TZimageDroView(context);
		this.ll_qian=ll_qian;
		this.ll_hou=ll_hou;
	}

	/**
	 * A value of -1 disables the tap branch in onTouchEvent; setClickDro supplies a value of 0 or
	 * more together with the URL list.
	 */
	private int pro_num=-1;
	
	public void setClickDro(int pro_num,ArrayList<String> imageurls){
		this.pro_num=pro_num;
		this.imageurls=imageurls;
	}
	
	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public void setFull(ViewFlipper flipper, Gallery gallery) {
		this.flipper = flipper;
		this.gallery = gallery;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// bm must be non-null. Example: an 800x600 bitmap gives MAX 2400x1800 and MIN 400x300;
		// integer division rounds odd sizes down.
		bitmap_W = bm.getWidth();
		bitmap_H = bm.getHeight();
		MAX_W = bitmap_W * 3; // 放大倍数暂时设置为3倍
		MAX_H = bitmap_H * 3;
		MIN_W = bitmap_W / 2; // 缩小倍数暂时设置为2倍
		MIN_H = bitmap_H / 2;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);// 此时Layout已经有了正确的大小

		// Only the first layout is recorded, so later layout() and setFrame() calls from dragging
		// and zooming never move the reference bounds.
		if (start_Top == -1) {
			start_Top = top;// 始终不变，根据这个来计算放大缩小的动态Top，Right，Bottom，Left
			start_Left = left;
			start_Bottom = bottom;
			start_Right = right;
		}

	}

	/**
	 * Always returns true, so this view keeps receiving the rest of every gesture it starts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event); // 手指压下屏幕
			getx_yuan = event.getX();
			gety_yuan = event.getY();
			isMoved = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			isMoved = 1;
			onPointerDown(event); // 当屏幕上还有触点（手指），再有一个手指压下屏幕
			canFling = false;
			// Zeroing the down position makes fling skip its check, because fling requires
			// getx_yuan > 0, so a two-finger gesture never flips pages.
			getx_yuan = 0;
			gety_yuan = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a down at x=100 and a move to x=125 set isMoved to 1; moving back to x=110
			// resets it to 0, so only the offset at the last move counts.
			if (event.getX() - getx_yuan > 20 || (event.getX() - getx_yuan < -20)) {
				isMoved = 1;
			} else {
				isMoved = 0;
			}
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			mode = MODE.NONE; // 手指离开屏幕
			fling(getx_yuan, event.getX());
			// A tap requires setClickDro to have run with pro_num of 0 or more and a non-null
			// list; imgAll receives the value of isHY from before the toggle.
			if (isMoved == 0 && pro_num >= 0 && imageurls!=null) {
				tzidv.imgAll(ll_qian,ll_hou,isHY);
				if(isHY==0){
					isHY=1;
				}else if(isHY==1){
					isHY=0;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:

			isMoved = 1;
			mode = MODE.NONE;
			// Flinging is re-enabled once the second finger lifts, and if the pinch left the image
			// shrunk, it is restored now.
			canFling = true;
			if (isScaleAnim) {
				doScaleAnim();
			}
			break;

		}

		return true;
	}
	private boolean canFling = true;
	/**
	 * Horizontal travel from down to up must exceed 120 px. Example: a down at 400 and an up at
	 * 250 is 150 px leftward, so showNext runs; a down at 400 and an up at 300 does nothing. Any
	 * pending shrink restore runs first, and drag control is cleared.
	 */
	private void fling(float getx_yuan, float getx) {
		if (canFling && getx_yuan > 0) {
			if (getx - getx_yuan > 120) {
				if (isScaleAnim) {
					doScaleAnim();
					isControl_H = isControl_V = false;
				}

				if (flipper != null && gallery != null) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.drawable.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.drawable.push_right_out));

					flipper.showPrevious();
					// Keeps the gallery's selected item in step with the page the flipper now
					// shows.
					gallery.setSelection(flipper.getDisplayedChild());
				}
			} else if (getx_yuan - getx > 120) {
				if (isScaleAnim) {
					doScaleAnim();
					isControl_H = isControl_V = false;
				}

				if (flipper != null && gallery != null) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.drawable.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.drawable.push_left_out));

					flipper.showNext();
					gallery.setSelection(flipper.getDisplayedChild());
				}
			}
			gety_yuan = 0;
		}

	};

	// 手指压下屏幕
	@SuppressLint("NewApi")
	void onTouchDown(MotionEvent event) {

		// Stores the raw screen position for drag deltas, and the finger's offset inside the view:
		// start_x from the local x, and start_y as the raw y minus the top.
		mode = MODE.DRAG;

		current_x = (int) event.getRawX();
		current_y = (int) event.getRawY();

		start_x = (int) event.getX(); // 如果矩阵的值不为1，这个方法有问题（比如旋转过之个）
		start_y = current_y - getTop();

	}

	// 当屏幕上已经有触点（手指），再有一个手指压下屏幕
	void onPointerDown(MotionEvent event) {
		// Zoom starts only when exactly two pointers are down; the starting distance becomes the
		// baseline for the ratio in onTouchMove.
		if (event.getPointerCount() == 2) {
			mode = MODE.ZOOM;
			beforeLenght = getDistance(event);// 获取两点的距离
		}
	}

	// 手指在屏幕上移动，改变图片的位置
	void onTouchMove(MotionEvent event) {
		// In a drag, the new left and top are the last raw finger position minus the finger's
		// offset inside the view. Each axis moves only while its control flag is set, and the
		// frame is changed only if at least one flag is set; otherwise the view stays put.
		if (mode == MODE.DRAG) {
			// 计算出当前View的坐标
			int X = current_x - start_x;
			int Y = current_y - start_y;

			int right = X + getWidth();
			int bottom = Y + getHeight();

			// 当前矩阵没有在屏幕中时才允许拖动（X方向）
			if (isControl_H) {
				// Clamps the frame so the left edge stays at or left of 0 and the right edge at or
				// right of screen_W. Example: with width 1000, screen_W 720 and X=-400, right is
				// 600, so X becomes -280 and right becomes 720.
				if (X >= 0) { // To the RightMost
					X = 0;
					right = getWidth();
				}

				if (right <= screen_W) { // To the LeftMost
					X = screen_W - getWidth();
					right = screen_W;
				}
			} else {
				// This axis is not controlled, so the current horizontal position is kept.
				X = getLeft();
				right = getRight();
			}

			if (isControl_V) {
				if (Y >= 0) { // To the Top
					Y = 0;
					bottom = getHeight();
				}

				if (bottom <= screen_H) { // To the Bottom
					Y = screen_H - getHeight();
					bottom = screen_H;
				}
			} else {
				Y = getTop();
				bottom = getBottom();
			}

			// 当前矩阵没有在屏幕中时才允许拖动（Y方向）
			if (isControl_H || isControl_V)
				setPosition(X, Y, right, bottom);

			// 最后，更新current的坐标
			current_x = (int) event.getRawX();
			// Stored after the move, so the next event measures from here.
			current_y = (int) event.getRawY();

		} else if (mode == MODE.ZOOM) {

			afterLenght = getDistance(event);// 获取两点的距离

			float gapLenght = afterLenght - beforeLenght;// 变化的长度

			// Changes of 5 px or less are ignored, and the baseline moves only when a step is
			// applied, so small drifts add up until they pass the threshold. Example: a distance
			// going from 200 to 220 gives a factor of 1.1.
			if (Math.abs(gapLenght) > 5f) {

				// 计算出需要缩放的比例
				scale_temp = afterLenght / beforeLenght;

				setScale(scale_temp);// 设置缩放比例
				beforeLenght = afterLenght;
			}

		}

	}

	// 计算两点之间的距离
	float getDistance(MotionEvent event) {
		// Reads pointers 0 and 1 only, so at least two pointers must be down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);// 两点间的距离
	}

	// 根据手指拖动的位置，安排ImageView的左上角和右下角的位置，来改变图画的位置
	private void setPosition(int left, int top, int right, int bottom) {
		// layout() both moves and resizes the view to the given edges.
		layout(left, top, right, bottom); // 核心的方法
	}

	void setScale(float Factor) {

		// A quarter of the size change is applied to each side, so the frame grows by half the
		// change overall. Example: width 600 and factor 1.2 give addWidth 30, so the width becomes
		// 660 rather than 720.
		int addWidth = (int) ((getWidth() * Math.abs(1 - Factor)) / 4);// /4是加速图像靠近边界的过程，体会实际效果
		int addHeight = (int) ((getHeight() * Math.abs(1 - Factor)) / 4);

		// 放大
		if (Factor > 1 && getWidth() <= screen_W * 2) {
			// The image is enlarged only while its width is at most twice screen_W, growing
			// equally about its center. Each control flag is set when the frame reaches past both
			// screen edges on that axis.
			current_Left = getLeft() - addWidth;
			current_Top = getTop() - addHeight;
			current_Right = getRight() + addWidth;
			current_Bottom = getBottom() + addHeight;

			if (current_Top <= 0 && current_Bottom >= screen_H) {
				isControl_V = true;
			} else {
				isControl_V = false;
			}

			if (current_Left <= 0 && current_Right >= screen_W) {
				isControl_H = true;
			} else {
				isControl_H = false;
			}
			setFrame(current_Left, current_Top, current_Right, current_Bottom);

		}
		// 缩小
		else if (Factor < 1 && getWidth() >= MIN_W) {
			// The image is shrunk only while its width is at least MIN_W. While an axis is
			// controlled, the blocks below pin an edge to the screen border so no gap opens. If
			// pinning would leave the frame smaller than the screen, that edge is set to the
			// border and control of that axis ends.
			current_Left = getLeft() + addWidth;
			current_Top = getTop() + addHeight;
			current_Right = getRight() - addWidth;
			current_Bottom = getBottom() - addHeight;

			if (isControl_V && current_Top > 0) {
				current_Top = 0;
				current_Bottom = getBottom() - addHeight * 2;
				if (current_Bottom < screen_H) {
					current_Bottom = screen_H;
					isControl_V = false;
				}
			}

			if (isControl_V && current_Bottom < screen_H) {
				current_Bottom = screen_H;
				current_Top = getTop() + addHeight * 2;
				if (current_Top > 0) {
					current_Top = 0;
					isControl_V = false;
				}
			}

			if (isControl_H && current_Left >= 0) {
				current_Left = 0;
				current_Right = getRight() - addWidth * 2;
				if (current_Right <= screen_W) {
					current_Right = screen_W;
					isControl_H = false;
				}
			}

			if (isControl_H && current_Right <= screen_W) {
				current_Right = screen_W;
				current_Left = getLeft() + addWidth * 2;
				if (current_Left >= 0) {
					current_Left = 0;
					isControl_H = false;
				}
			}

			// Both branches set the same frame; only the case with no axis controlled marks a
			// restore as pending.
			if (!isControl_H && !isControl_V) {
				setFrame(current_Left, current_Top, current_Right, current_Bottom);
				isScaleAnim = true;
			} else {
				setFrame(current_Left, current_Top, current_Right, current_Bottom);
			}

		}

	}

	public void doScaleAnim() {
		// Snapshots the current size and edges before the task starts, then clears the pending
		// flag so the restore is not queued twice.
		myAsyncTask = new MyAsyncTask(screen_W, getWidth(), getHeight());
		myAsyncTask.setLTRB(getLeft(), getTop(), getRight(), getBottom());
		myAsyncTask.execute();
		isScaleAnim = false;
	}

	private MyAsyncTask myAsyncTask;
	private ScaleAnimation scaleAnimation;

	class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

		private float STEP = 8f; // 步伐

		private int screen_W;

		private float scale_WH;

		private int current_Width, current_Height;

		private int left, top, right, bottom;

		private float step_H, step_V;

		public void setLTRB(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public MyAsyncTask(int screen_W, int current_Width, int current_Height) {
			this.screen_W = screen_W;
			this.current_Width = current_Width;
			this.current_Height = current_Height;
			// The vertical step is scaled by height/width to keep the aspect ratio. Example: a
			// 400x300 frame gives scale_WH 0.75, so each pass moves the sides 8 px and the top and
			// bottom 6 px.
			this.scale_WH = (float) current_Height / current_Width;
			this.step_H = STEP;
			this.step_V = scale_WH * STEP;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Each pass widens the frame by 2*STEP until the width exceeds screen_W; from width
			// 400 on a 720 px screen that takes 21 passes of 10 ms each. The compound assignments
			// cast back to int, dropping fractional steps.
			while (current_Width <= screen_W) {

				left -= step_H;
				top -= step_V;
				right += step_H;
				bottom += step_V;

				current_Width += (2 * step_H);

				// Edges are clamped to the first-layout bounds, so the frame never grows past
				// where it started.
				left = Math.max(left, start_Left);
				top = Math.max(top, start_Top);
				right = Math.min(right, start_Right);
				bottom = Math.min(bottom, start_Bottom);

				Log.e("jj", "top=" + top + ",bottom=" + bottom + ",left=" + left + ",right=" + right);
				// Called directly from the background thread; the override below posts the frame
				// change to the UI thread.
				onProgressUpdate(left, top, right, bottom);

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(final Integer... values) {
			// setmActivity must have been called first, since the frame update is posted through
			// mActivity.
			super.onProgressUpdate(values);
			// 在UI线程中更新位置
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					setFrame(values[0], values[1], values[2], values[3]);
				}
			});
		}

	}
}
