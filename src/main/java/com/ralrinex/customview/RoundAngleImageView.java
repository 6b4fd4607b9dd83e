/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view, with corner radii read
 * from XML attributes.
 */
package com.ralrinex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrinex.repairfactory.R;

/**
 * 圆角图片：按 roundWidth、roundHeight（圆角的横向、纵向半径，像素）裁剪后绘制
 */
public class RoundAngleImageView extends ImageView {

	/**
	 * The default radii of 5 pixels stay when the layout sets no roundWidth or roundHeight.
	 */
	public int roundWidth = 5;
	public int roundHeight = 5;
	private Path path = new Path();
	private RectF rect = new RectF();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
		roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, roundWidth);
		roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, roundHeight);
		// Recycling hands the TypedArray back for reuse, so it must come after both reads.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
		// save and restore bracket the clip so it limits only what super.onDraw paints, not
		// anything drawn on the canvas afterwards.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
