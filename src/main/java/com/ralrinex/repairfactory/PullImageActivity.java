/*
 * Shows one image, whose URL arrives in the pull_imageurl extra, in a DragImageView loaded through
 * Universal Image Loader. The display size is read first because the view is given the activity
 * and the screen width and height before the image is requested. An empty URL leaves the view
 * without an image.
 */
package com.ralrinex.repairfactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralrinex.classpack.InitHandleClass;
import com.ralrinex.customview.DragImageView;

public class PullImageActivity extends Activity {

	private InitHandleClass ihc;
	private String urlimage="";
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private int window_width;
	private int state_height;
	private int window_height;
	private DragImageView iv_pullimage_image;

	public PullImageActivity() {
		ihc = new InitHandleClass();
		imageLoader = ImageLoader.getInstance();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ihc.before(PullImageActivity.this);
		setContentView(R.layout.activity_pull_image);
		ihc.after(PullImageActivity.this);
		/** 屏幕初始化 */
		screen();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		Bundle bundle = this.getIntent().getExtras();
		//获取大图路径
		urlimage=bundle.getString("pull_imageurl", "");
		//框架初始化
		
		iv_pullimage_image = (DragImageView) findViewById(R.id.iv_pullimage_image);
		iv_pullimage_image.setmActivity(this);
		iv_pullimage_image.setScreen_H(window_height);
		iv_pullimage_image.setScreen_W(window_width);
		try {
			if(urlimage!=null&&!"".equals(urlimage)){
				// 使用DisplayImageOption.Builder()创建DisplayImageOptions
				options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.loadingimg_wuwen)
						.showImageForEmptyUri(R.drawable.loadingimg_wuwen)
						.showImageOnFail(R.drawable.errorimg)
						.cacheInMemory()
						.cacheOnDisc()
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				imageLoader.displayImage(urlimage,iv_pullimage_image, options);
			}
			
		} catch (Exception e) {
			// If setting up the load throws, the error drawable is shown instead and a tap on it
			// closes the screen.
			e.printStackTrace();
			iv_pullimage_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.errorimg));
			iv_pullimage_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** 计算手机的宽度与高度 */
	private void screen() {
		WindowManager wm = this.getWindowManager();
		window_width = wm.getDefaultDisplay().getWidth();
		window_height = wm.getDefaultDisplay().getHeight();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
