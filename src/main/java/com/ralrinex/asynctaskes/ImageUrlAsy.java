/*
 * Builds image-loading settings off the main thread, then on the main thread fills a ViewFlipper
 * with one image view per non-empty URL. doInBackground only prepares the DisplayImageOptions and
 * ImageLoaderConfiguration fields. onPostExecute initialises the shared ImageLoader with that
 * configuration and starts an asynchronous load for each URL. It adds each view to the flipper at
 * once and sets its bitmap when that download finishes. The constructor taking ll_qian and ll_hou
 * sets isWT to 1, which builds HinImageView; the other constructors leave it 0, which builds
 * DragImageView.
 */
package com.ralrinex.asynctaskes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrinex.customview.DragImageView;
import com.ralrinex.customview.HinImageView;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.ArrayList;

/**
 *  加载网络图片布局
 *
 */
public class ImageUrlAsy extends AsyncTask<String, Integer, Boolean> {
	
	private Activity mActivity; // 上下文
	
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Index in urlsImage of the URL being turned into a view; it is passed to setClickDro so the
	 * view knows its position.
	 */
	private int pro=0;
	/**
	 * Only the constructor that takes isFD sets it. When it is 1, DragImageView views also receive
	 * their index and the URL list.
	 */
	private int isFD=0;
	private int window_width; //屏幕宽
	private int window_height; //屏幕高
	private int isWT = 0;//是否为问题描述中添加图片并能删除 0为正常 1为问题描述添加图片和删除
	
	private Context context; //当前的上下文
	private ArrayList<String> urlsImage; //图片数组
	private ViewFlipper flipper; // 图片容器

	private Gallery gallery;
	private LinearLayout ll_qian, ll_hou;
	
	
public ImageUrlAsy(Context context,Activity mActivity,final ViewFlipper flipper,Gallery gallery,int window_width,int window_height,ArrayList<String> urlsImage ) {
		super();
		this.context = context;
		this.mActivity = mActivity;
		this.flipper = flipper;
		this.gallery = gallery;
		this.window_width = window_width;
		this.window_height = window_height;
		this.urlsImage = urlsImage ;
	}
public ImageUrlAsy(Context context,Activity mActivity,final ViewFlipper flipper,Gallery gallery,int window_width,int window_height,ArrayList<String> urlsImage,int isFD) {
	super();
	this.context = context;
	this.mActivity = mActivity;
	this.flipper = flipper;
	this.gallery = gallery;
	this.window_width = window_width;
	this.window_height = window_height;
	this.urlsImage = urlsImage ;
	this.isFD = isFD;
}
public ImageUrlAsy(Context context,Activity mActivity,final ViewFlipper flipper,Gallery gallery,int window_width,int window_height,ArrayList<String> urlsImage,LinearLayout ll_qian, LinearLayout ll_hou) {
	super();
	this.context = context;
	this.mActivity = mActivity;
	this.flipper = flipper;
	this.gallery = gallery;
	this.window_width = window_width;
	this.window_height = window_height;
	this.urlsImage = urlsImage ;
	this.ll_qian = ll_qian;
	this.ll_hou = ll_hou;
	this.isWT = 1;
}
	@Override
	protected Boolean doInBackground(String... param) {
		
		
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loadingimg)
				// 当给imageView设置一个空的uri时候
				.showImageForEmptyUri(R.drawable.loadingimg)
				// 设置加载失败的图片
				.showImageOnFail(R.drawable.errorimg)
				// 设置下载图片是否缓存在内存中
				.cacheInMemory()
				// 设置下载图片是否缓存sd内存卡
				.cacheOnDisc()
				// 设置解码类型
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Disc-cached files go under the app's own cache directory at the path yaocar/test, each
		// named by the MD5 of its image URL.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"yaocar/test");
		// The memory cache keeps images at up to 400 by 400. Up to 50 download threads run at
		// once, and LIFO loads the most recently requested image first. The second
		// BaseImageDownloader number is the read timeout, 100 seconds.
		imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(
				context)
				// 设置线程数最多50个
				.memoryCacheExtraOptions(400, 400).threadPoolSize(50)
				.defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2)// 当前线程的优先级
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 队列用于下载图片,是怎样加载的顺序进行显示
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				// 磁盘缓存文件的最大数量
				.discCacheFileCount(200)
				// SD卡缓存的最大值
				.discCache(new UnlimitedDiscCache(cacheDir))
				// 设置下载图片,连接超时时间，即2秒内图片没有下载连接，则取消下载,可覆盖ImageLoader默认的下载方式imageDownloader
				.imageDownloader(
						new BaseImageDownloader(context, 2 * 1000, 100 * 1000))
				.build();

		// Nothing is downloaded here; the result is always null, and onPostExecute relies on
		// options and imageLoaderConfigurationconfig having been set.
		return null;
	}
	
	@Override
    protected void onPostExecute(Boolean result) {

		try {
			imageLoader = ImageLoader.getInstance();
			// The configuration built off the main thread is applied here, on the main thread, to
			// the process-wide ImageLoader instance.
			imageLoader.init(imageLoaderConfigurationconfig);

		if (null != urlsImage && urlsImage.size() > 0) {
			
			for (int k = 0; k < urlsImage.size(); k++) {
					// Null and empty entries are skipped without a view, so flipper positions can
					// differ from URL indexes. For ["a", "", "c"] two views are added, and the
					// second gets pro 2, not 1.
					if (null != urlsImage.get(k) && (!"".equals(urlsImage.get(k)))) {
						pro=k;
						if(isWT==0){
							final DragImageView diview = new DragImageView(context,isFD);
						diview.setmActivity(mActivity);
						diview.setScreen_H(window_height);
						diview.setScreen_W(window_width);
						diview.setFull(flipper, gallery);
						if(isFD==1){
							diview.setClickDro(pro,urlsImage);
						}
						// loadImage returns before the download ends. The view is added empty and
						// shows its bitmap only when onLoadingComplete fires, so flipper order
						// follows urlsImage order, not download order.
						imageLoader.loadImage(urlsImage.get(k), options,
									new SimpleImageLoadingListener() {

										public void onLoadingComplete(
												String imageUri, View view,
												Bitmap loadedImage) {
											super.onLoadingComplete(imageUri,
													view, loadedImage);
												diview.setImageBitmap(loadedImage);
										}
									});
						flipper.addView(diview);
					}else if(isWT==1){
						// HinImageView always receives its index and the URL list, unlike
						// DragImageView, which receives them only when isFD is 1.
						final HinImageView hiview = new HinImageView(context,ll_qian, ll_hou);
						hiview.setmActivity(mActivity);
						hiview.setScreen_H(window_height);
						hiview.setScreen_W(window_width);
						hiview.setFull(flipper, gallery);
						hiview.setClickDro(pro,urlsImage);
						imageLoader.loadImage(urlsImage.get(k), options,
									new SimpleImageLoadingListener() {

										public void onLoadingComplete(
												String imageUri, View view,
												Bitmap loadedImage) {
											super.onLoadingComplete(imageUri,
													view, loadedImage);
												hiview.setImageBitmap(loadedImage);
										}
									});
						flipper.addView(hiview);
					}
					}
				}
		}

		
			
	} catch (Exception e) {
		// An exception stops the loop, leaving only the views already added in the flipper.
		e.printStackTrace();
		
	}
	
	}
	
}
