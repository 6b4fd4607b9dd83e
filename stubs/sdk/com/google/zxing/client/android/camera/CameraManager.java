// Stand-in for the ZXing Android client's CameraManager (the phone's camera): the preview frame is
// the picture named by system property repairfactory.camera; without it the camera sees nothing.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraManager {
	/**
	 * The context is ignored here, while ZXing's CameraManager keeps it to configure the camera.
	 */
	public CameraManager(Context context) {
	}

	/** The current preview frame, or null. */
	public Bitmap getPreviewFrame() {
		String path = System.getProperty("repairfactory.camera");
		if (path == null || path.length() == 0) {
			return null;
		}
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
