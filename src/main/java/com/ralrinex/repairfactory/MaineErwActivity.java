/*
 * Builds an invitation link from NetUrl parts and the logged-in boss code and renders it as a QR
 * code bitmap with ZXing. It also wires three share buttons: two open WXinFxActivity with a type
 * extra, and the third opens ShareActivity.
 */
package com.ralrinex.repairfactory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.classpack.LoginJudge;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享二维码：邀请链接（带老板编码）生成二维码，可转发到微信朋友圈或好友
 */
public class MaineErwActivity extends Activity {
	private InitHandleClass ihc = new InitHandleClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(this);
		setContentView(R.layout.activity_maine_erw);
		ihc.after(this);
		String url = NetUrl.shareEURL + NetUrl.shareCenter + new LoginJudge(this).BossCode();
		// If encoding fails, the trace is printed and the image stays empty; the share buttons are
		// still set up.
		try {
			((ImageView) findViewById(R.id.iv_wxeem_image)).setImageBitmap(qrBitmap(url, 400));
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.iv_wxeem_weixin_quan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toWeixin(0);
			}
		});
		findViewById(R.id.iv_wxeem_weixin_py).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toWeixin(1);
			}
		});
		findViewById(R.id.iv_wxeem_weibo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MaineErwActivity.this, ShareActivity.class));
			}
		});
	}

	// 0 朋友圈，其他 好友
	private void toWeixin(int type) {
		Intent intent = new Intent(this, WXinFxActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Encodes the text as a square of size by size pixels, with a UTF-8 hint so non-ASCII
	 * characters survive, then copies the BitMatrix into a row-major ARGB pixel array.
	 */
	private Bitmap qrBitmap(String text, int size) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
				pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}
}
