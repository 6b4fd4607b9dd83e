/*
 * Decodes a drawable resource at full size and scales it to exactly w by h pixels with filtering,
 * ignoring the aspect ratio.
 */
package com.ralrinex.classpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片缩放
 */
public class ImageBitmapHandle {

	// 把资源图片缩放成 w*h
	public static Bitmap resizeImage(int resId, int w, int h, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}
}
