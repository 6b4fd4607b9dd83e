/*
 * Draws a six-segment wheel with a fixed pointer at the top and animates it with a Runnable that
 * reposts itself every 16 ms. play starts spinning at constant speed. stop works out how far the
 * wheel must still turn to land the chosen segment under the pointer, and each frame shrinks the
 * step until that distance is used up. onDraw reads only angle.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抽奖转盘：play() 开始转动，stop(index) 减速后停在第 index 格（指针在正上方）
 */
public class SlyderView extends View {

	private static final int COUNT = 6;// 格数
	private static final float SEGMENT = 360f / COUNT;
	private static final float SPEED = 15;// 每帧转动的角度
	private static final int[] COLORS = { 0xFFE53935, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFFB8C00 };

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private Path pointer = new Path();
	private float angle;// 转盘转过的角度（顺时针）
	private float remaining = -1;// 停止前还要转的角度，-1 表示还没叫停
	private boolean running;

	private Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			float step = SPEED;
			if (remaining >= 0) {// 减速，最后正好停在目标格
				// The step is a twentieth of what remains, capped at 15 and never below 0.5. For
				// example, 500 left gives 15, 100 left gives 5 and 6 left gives 0.5.
				step = Math.min(SPEED, Math.max(0.5f, remaining / 20));
				if (step >= remaining) {
					step = remaining;
					running = false;
				}
				remaining -= step;
			}
			angle = (angle + step) % 360;
			invalidate();
			if (running)
				postDelayed(this, 16);
		}
	};

	public SlyderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void play() {
		remaining = -1;
		// Posting only when idle keeps a single chain of frames; calling play while the wheel is
		// stopping drops the stop and resumes full speed.
		if (!running) {
			running = true;
			post(frame);
		}
	}

	public void stop(int index) {
		float target = (360 - index * SEGMENT % 360) % 360;// 第 index 格转到正上方时的角度
		// Adding 720 keeps the difference positive. For example, index 2 gives a target of 240;
		// with angle 100, remaining is 140 + 360 = 500.
		remaining = (target - angle + 720) % 360 + 360;// 再多转一圈
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.min(getWidth(), getHeight()) / 2f - 4;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		rect.set(cx - r, cy - r, cx + r, cy + r);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < COUNT; i++) {// 第 0 格中心在正上方
			paint.setColor(COLORS[i]);
			canvas.drawArc(rect, angle + i * SEGMENT - 90 - SEGMENT / 2, SEGMENT, true, paint);
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(r / 6);
		for (int i = 0; i < COUNT; i++) {
			double a = Math.toRadians(angle + i * SEGMENT - 90);
			canvas.drawText(String.valueOf(i), cx + (float) Math.cos(a) * r * 0.65f, cy + (float) Math.sin(a) * r * 0.65f, paint);
		}
		pointer.reset();// 指针
		pointer.moveTo(cx, cy - r - 2);
		pointer.lineTo(cx - r / 10, cy - r * 0.75f);
		pointer.lineTo(cx + r / 10, cy - r * 0.75f);
		pointer.close();
		paint.setColor(Color.DKGRAY);
		canvas.drawPath(pointer, paint);
		canvas.drawCircle(cx, cy, r / 8, paint);
	}
}
