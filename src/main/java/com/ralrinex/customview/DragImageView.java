/*
 * An ImageView that can be pinched to zoom, dragged while zoomed past the screen, swiped to page a
 * ViewFlipper, or tapped to hand an image list to a TZimageDroView. onTouchEvent sorts each
 * MotionEvent by action and updates shared state: mode chooses between drag and zoom, isMoved
 * separates taps from moves, and isControl_H and isControl_V record whether the zoomed frame spans
 * the screen on each axis. setScale and onTouchMove change the frame directly, while doScaleAnim
 * starts a MyAsyncTask that grows a shrunk image back toward the bounds recorded at first layout.
 * setImageBitmap, the screen size setters and setmActivity should run before touches arrive so
 * that limits and clamps have real values.
 */
package com.ralrinex.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.ralrinex.classpack.TZimageDroView;
import com.ralrinex.repairfactory.R;

import java.util.ArrayList;

public class DragImageView extends ImageView {

	private Gallery gallery;
	private ViewFlipper flipper;
	private ScaleAnimation scaleAnimation;

	private Context context;
	private Activity mActivity;
	private MyAsyncTask myAsyncTask;

	private int screen_W;
	private int screen_H;

	/**
	 * First layout bounds, with -1 meaning not yet recorded; onLayout fills them once and
	 * MyAsyncTask never grows the frame past them.
	 */
	private int start_Top = -1;

	private int start_Right = -1;

	private int start_Bottom = -1;

	private int start_Left = -1;

	/**
	 * Where the finger landed inside the view, used by onTouchMove as offsets so the same point
	 * stays under the finger.
	 */
	private int start_x;
	private int start_y;

	/**
	 * Raw screen position of the last handled touch event.
	 */
	private int current_x;
	private int current_y;

	private int current_Left;
	private int current_Top;
	private int current_Right;
	private int current_Bottom;

	private int bitmap_W;
	private int bitmap_H;

	/**
	 * Zoom limits from the bitmap: three times its size to grow, half its size to shrink; a 200 px
	 * wide bitmap gives MAX_W 600 and MIN_W 100. setScale checks only the widths.
	 */
	private int MAX_W;
	private int MAX_H;

	private int MIN_W;
	private int MIN_H;

	/**
	 * Finger distance at the last applied zoom step, so each step scales by the ratio since that
	 * step, not since the pinch began.
	 */
	private float beforeLenght;
	private float afterLenght;

	private float scale_temp;

	private enum MODE {
		NONE, DRAG, ZOOM
	};

	private MODE mode;

	/**
	 * Where the current gesture went down; zeroed when a second finger lands so the following
	 * ACTION_UP cannot page.
	 */
	private float getx_yuan, gety_yuan;
	private int isFD = 0;// 非0时单击打开大图，0时可双指缩放
	private int isMoved = 0;// 1表示已滑动或多点触控，0表示单击
	private TZimageDroView tzidv;
	private int pro_num = -1;
	private ArrayList<String> imageurls;
	/**
	 * True while the frame spans the whole screen on that axis; only then can a drag move the
	 * image along that axis.
	 */
	private boolean isControl_V = false;
	private boolean isControl_H = false;

	/**
	 * Set when a pinch shrinks the image while neither axis spans the screen; the next pointer up
	 * or page swipe runs doScaleAnim, which clears it.
	 */
	private boolean isScaleAnim = false;
	/**
	 * False from a second finger landing until it lifts, so a pinch never pages.
	 */
	private boolean canFling = true;

	public DragImageView(Context context) {
		super(context);
		this.context = context;
		mode = MODE.NONE;
		tzidv = new TZimageDroView(context);
	}
	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mode = MODE.NONE;
		tzidv = new TZimageDroView(context);
	}
	/**
	 * A non-zero isFD turns taps into image-list opens and switches off pinch handling.
	 */
	public DragImageView(Context context,int isFD) {
		super(context);
		this.context = context;
		this.isFD = isFD;
		mode = MODE.NONE;
		tzidv = new TZimageDroView(context);
	}

	public void setClickDro(int pro_num, ArrayList<String> imageurls) {
		this.pro_num = pro_num;
		this.imageurls = imageurls;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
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

	/**
	 * bm must be non-null, since its size is read right after the superclass call.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap_W = bm.getWidth();
		bitmap_H = bm.getHeight();

		MAX_W = bitmap_W * 3;
		MAX_H = bitmap_H * 3;

		MIN_W = bitmap_W / 2;
		MIN_H = bitmap_H / 2;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		super.onLayout(changed, left, top, right, bottom);

		// The -1 sentinel means only the first layout is recorded; later layouts leave the start
		// bounds unchanged.
		if (start_Top == -1) {
			start_Top = top;
			start_Left = left;
			start_Bottom = bottom;
			start_Right = right;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		// Masking strips the pointer index so that multi-touch actions match their cases.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			getx_yuan = event.getX();
			gety_yuan = event.getY();
			isMoved = 0;
			break;
		case MotionEvent.ACTION_UP:
			mode = MODE.NONE;
			fling(getx_yuan, event.getX());
			// Acts only when taps are enabled (isFD non-zero), no move or second finger was seen,
			// and setClickDro gave an index of 0 or more with a list.
			if (isFD != 0 && isMoved == 0 && pro_num >= 0
					&& imageurls != null) {
				tzidv.imgdro(pro_num, imageurls);
			}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			isMoved = 1;
			if (isFD == 0) {
				onPointerDown(event);
				canFling = false;
				getx_yuan = 0;
				gety_yuan = 0;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			isMoved = 1;
			mode = MODE.NONE;
			if (isFD == 0) {
				canFling = true;
				if (isScaleAnim) {
					doScaleAnim();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// More than 20 px of horizontal travel from the down point counts as a move, and
			// coming back within 20 px resets it to a tap, so only the last move event decides.
			if( event.getX() - getx_yuan > 20 || event.getX() - getx_yuan < -20){
				isMoved = 1;
			}else{
				isMoved = 0;	
			}
			onTouchMove(event);
			break;
		}

		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	/**
	 * Swipes of more than 120 px page the flipper: rightward shows the previous child, leftward
	 * the next, and the gallery selection follows the displayed child. For example, down at x 300
	 * and up at 450 is a 150 px rightward swipe and calls showPrevious. A down point of 0 or less,
	 * including the value zeroed after a pinch, never pages, and any pending shrink animation runs
	 * before paging.
	 */
	private void fling(float getx_yuan, float getx) {
		if (canFling) {
			if (getx_yuan > 0) {
				if (getx - getx_yuan > 120) {
					if (isScaleAnim) {
						doScaleAnim();
						isControl_H =false;
						isControl_V =false;
					}
					if (flipper != null && gallery != null) {
						flipper.setInAnimation(AnimationUtils.loadAnimation(
								context, R.drawable.push_right_in));
						flipper.setOutAnimation(AnimationUtils.loadAnimation(
								context, R.drawable.push_right_out));
						flipper.showPrevious();
						gallery.setSelection(flipper.getDisplayedChild());
					}
				} else if (getx_yuan - getx > 120) {
					if (isScaleAnim) {
						doScaleAnim();
						isControl_H =false;
						isControl_V =false;
					}
					if (flipper != null && gallery != null) {
						flipper.setInAnimation(AnimationUtils.loadAnimation(
								context, R.drawable.push_left_in));
						flipper.setOutAnimation(AnimationUtils.loadAnimation(
								context, R.drawable.push_left_out));
						flipper.showNext();
						gallery.setSelection(flipper.getDisplayedChild());
					}
				}
				gety_yuan = 0;
			}
		}
	}

	/**
	 * Raw coordinates follow the finger across the screen, while start_x and start_y record where
	 * inside the view it landed.
	 */
	void onTouchDown(MotionEvent event) {
		mode = MODE.DRAG;
		current_x = (int) event.getRawX();
		current_y = (int) event.getRawY();

		start_x = (int) event.getX();
		start_y = current_y - getTop();

	}

	void onPointerDown(MotionEvent event) {
		// Zoom starts only when exactly two pointers are down.
		if (event.getPointerCount() == 2) {
			mode = MODE.ZOOM;
			beforeLenght = getDistance(event);
		}
	}

	/**
	 * In drag mode the new edges put the landing point under the finger, using the raw position
	 * saved at the previous event. On an axis the image does not span, the current edges are kept;
	 * on a spanning axis the edges are clamped so no gap opens. With screen_W 720 and width 1000,
	 * left stays between -280 and 0.
	 */
	void onTouchMove(MotionEvent event) {
		if (mode == MODE.DRAG) {
			int left = current_x - start_x;
			int right = current_x + getWidth() - start_x;
			int top = current_y - start_y;
			int bottom = current_y - start_y + getHeight();

			/**
			 * 在前面代码的基础上做如下控制，增加如下代码判定，其目的是控制图片不被拖离屏幕
			 */
			if (isControl_H) {
				if (left >= 0) {
					left = 0;
					right = getWidth();
				}
				if (right <= screen_W) {
					right = screen_W;
					left = right - getWidth();
				}
			} else {
				left = getLeft();
				right = getRight();
			}

			if (isControl_V) {
				if (top >= 0) {
					top = 0;
					bottom = getHeight();
				}
				if (bottom <= screen_H) {
					bottom = screen_H;
					top = bottom - getHeight();
				}
			} else {
				top = getTop();
				bottom = getBottom();
			}
			if (isControl_H || isControl_V) {
				setPosition(left, top, right, bottom);
			}
			current_x = (int) event.getRawX();
			current_y = (int) event.getRawY();

		} else if (mode == MODE.ZOOM) {

			afterLenght = getDistance(event);

			float gapLenght = afterLenght - beforeLenght;

			// Changes of 5 px or less are ignored and beforeLenght is left as it is, so small
			// moves add up until they pass the threshold.
			if (Math.abs(gapLenght) > 5f) {
				scale_temp = afterLenght / beforeLenght;
				setScale(scale_temp);

				beforeLenght = afterLenght;
			}
		}
	}

	/**
	 * Distance between pointers 0 and 1, which requires at least two pointers in the event.
	 */
	float getDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 此方法用于在原有的布局位置上，移动图片
	 */
	private void setPosition(int left, int top, int right, int bottom) {
		layout(left, top, right, bottom);
	}

	/**
	 * Each side moves by a quarter of the size change the ratio implies: width 400 and scale 1.1
	 * give disX 10, so the frame grows to 420 rather than 440. Growth stops once width exceeds
	 * MAX_W and shrinking once it drops below MIN_W, and each check happens before the step.
	 */
	void setScale(float scale) {
		int disX = (int) (getWidth() * Math.abs(1 - scale)) / 4;
		int disY = (int) (getHeight() * Math.abs(1 - scale)) / 4;
		// 设置缩放比例
		if (scale > 1 && getWidth() <= MAX_W) {
			current_Left = getLeft() - disX;
			current_Top = getTop() - disY;
			current_Right = getRight() + disX;
			current_Bottom = getBottom() + disY;
			setFrame(current_Left, current_Top, current_Right, current_Bottom);

			// After growing, an axis is marked as spanning when the frame reaches both screen
			// edges on it.
			if (current_Top <= 0 && current_Bottom >= screen_H) {
				isControl_V = true;
			} else {
				isControl_V = false;
			}
			if (current_Left <= 0&& current_Right >= screen_W) {
				isControl_H = true;
			} else {
				isControl_H = false;
			}
		} else if (scale < 1 && getWidth() >= MIN_W) {

			current_Left = getLeft() + disX;
			current_Top = getTop() + disY;
			current_Right = getRight() - disX;
			current_Bottom = getBottom() - disY;

			// When shrinking an axis that spans the screen, an edge that would pull inside the
			// screen is pinned and the opposite edge takes the full double move; if that edge then
			// falls inside as well, the axis stops spanning.
			if (isControl_V && current_Top > 0) {
				current_Top = 0;
				current_Bottom = getBottom() - disY * 2;
				if (current_Bottom < screen_H) {
					current_Bottom = screen_H;
					isControl_V = false;
				}
			}
			if (isControl_V && current_Bottom < screen_H) {
				current_Bottom = screen_H;
				current_Top = getTop() + disY * 2;

				if (current_Top > 0) {
					current_Top = 0;
					isControl_V = false;
				}
			}
			if (isControl_H && current_Left >= 0) {
				current_Left = 0;

				current_Right = getRight() - disX * 2;

				if (current_Right <= screen_W) {
					current_Right = screen_W;
					isControl_H = false;
				}
			}
			if (isControl_H && current_Right <= screen_W) {
				current_Right = screen_W;
				current_Left = getLeft() + disX * 2;

				if (current_Left >= 0) {
					current_Left = 0;
					isControl_H = false;
				}
			}
			// Only a shrink that leaves neither axis spanning queues the restore animation.
			if (!isControl_H && !isControl_V) {
				setFrame(current_Left, current_Top, current_Right,
						current_Bottom);
				isScaleAnim = true;

			} else {
				setFrame(current_Left, current_Top, current_Right,
						current_Bottom);
			}
		}
	}

	/**
	 * Starts from the current frame and width; mActivity must be set first, because MyAsyncTask
	 * posts its frame changes through it.
	 */
	public void doScaleAnim() {
		myAsyncTask = new MyAsyncTask(screen_W, getWidth(),
				getHeight());
		myAsyncTask.setLTRB(getLeft(), getTop(), getRight(), getBottom());
		myAsyncTask.execute();
		isScaleAnim = false;
	}

	/**
	 * Grows the frame outward in fixed steps on a worker thread, keeping the aspect ratio and
	 * never passing the start bounds.
	 */
	class MyAsyncTask extends AsyncTask<Void, Integer, Void> {
		private int screen_W;
		private int current_Width;
		private int current_Height;

		private float STEP = 8;
		private float step_H;
		private float step_V;
		private float scale_WH;
		private int left;
		private int top;
		private int right;
		private int bottom;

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
			// The vertical step keeps the aspect ratio: width 400 and height 300 give 6 px per
			// side against 8 px horizontally.
			scale_WH = (float) current_Height / (float) current_Width;
			step_H = STEP;
			step_V = scale_WH * STEP;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Loops until the tracked width passes screen_W, adding 16 px per pass; from 400 px on
			// a 720 px screen that is 21 passes of 10 ms each. The tracked width keeps growing
			// even after the clamps stop the edges.
			while (current_Width <= screen_W) {
				left = (int) (left - step_H);
				top = (int) (top - step_V);
				right = (int) (right + step_H);
				bottom = (int) (bottom + step_V);
				current_Width = (int) (current_Width + 2 * step_H);
				left = Math.max(left, start_Left);
				top = Math.max(top, start_Top);
				right = Math.min(right, start_Right);
				bottom = Math.min(bottom, start_Bottom);
				Log.e("jj", "top=" + top + ",bottom=" + bottom + ",left=" + left
						+ ",right=" + right);
				// onProgressUpdate is called directly here, so it runs on the worker thread and
				// has to post setFrame to the UI thread.
				onProgressUpdate(left, top, right, bottom);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(final Integer... values) {
			super.onProgressUpdate(values);
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setFrame(values[0], values[1], values[2], values[3]);

				}
			});

		}
	}
}
