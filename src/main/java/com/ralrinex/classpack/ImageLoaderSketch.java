package com.ralrinex.classpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrinex.repairfactory.R;

import java.io.File;

public class ImageLoaderSketch {

	private ImageLoaderConfiguration imageLoaderConfigurationconfig;

	/**
	 * Uses the loading drawable both as the stub shown while loading and as the image shown for an
	 * empty URI.
	 */
	public void imageLoad(Context context, ImageView imageview, String imageurl) {
		imageLoad(context, imageview, imageurl,R.drawable.loadingimg);
	}

	/**
	 * Rebuilds the display options and a full loader configuration on every call, caching on disk
	 * in a repairfactory/cache directory obtained from StorageUtils. Placeholders show hcimage
	 * while loading and errorimg on failure.
	 */
	public void imageLoad(Context context, ImageView imageview, String imageurl,int hcimage) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(hcimage)
				.showImageForEmptyUri(hcimage)
				.showImageOnFail(R.drawable.errorimg) .cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,"repairfactory/cache");

		this.imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(400, 400).threadPoolSize(50)
				.defaultDisplayImageOptions(options).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())

				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(200)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(context, 2000, 100000)).build();
		// A null or empty URL skips both init and display, so the view keeps whatever it showed
		// before. ImageLoader is a singleton that keeps the configuration from its first init, and
		// later init calls do not replace it.
		if (imageurl != null && !"".equals(imageurl)) {
			imageLoader.init(this.imageLoaderConfigurationconfig);
			imageLoader.displayImage(imageurl, imageview, options);
		}

	}
}
