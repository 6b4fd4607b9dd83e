/*
 * Takes one preview frame from CameraManager, shows it and tries to decode a barcode from its
 * pixels. On success it may pass the text to QRcodeHandleClass, then returns it to the caller.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.QRcodeHandleClass;

/**
 * 扫描二维码：qc_type 2 的结果交给 QRcodeHandleClass 处理；结果（result）返回调用页面
 */
public class ScanQRcodeActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();
	private ImageView preview_view;	//相机画面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_scan_qrcode);
		ihc.after(this);
		preview_view = (ImageView) findViewById(R.id.preview_view);
		Bitmap frame = new CameraManager(this).getPreviewFrame();
		// With no frame there is nothing to decode, so the page stays open with an empty preview.
		if (frame == null) {
			return;
		}
		preview_view.setImageBitmap(frame);
		String value;
		try {
			int[] pixels = new int[frame.getWidth() * frame.getHeight()];
			// The stride equals the width, so the ARGB pixels are packed row by row, which is the
			// layout RGBLuminanceSource reads.
			frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
			value = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels)))).getText();
		} catch (Exception e) {
			//画面中没有二维码：继续停在扫描页
			return;
		}
		// qc_type defaults to 0, so only callers that pass 2 trigger the extra handling.
		if (getIntent().getIntExtra("qc_type", 0) == 2) {
			LoginJudge loginjudge = new LoginJudge(this);
			new QRcodeHandleClass().handle(value, loginjudge.userCode(), loginjudge.getFactory());
		}
		Intent intent = new Intent();
		intent.putExtra("result", value);
		// RESULT_OK is set only after a successful decode.
		setResult(RESULT_OK, intent);
		finish();
	}
}
