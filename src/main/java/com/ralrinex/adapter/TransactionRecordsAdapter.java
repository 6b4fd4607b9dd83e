/*
 * Shows transaction records in transaction_adapter rows, one Discount per row, with its code,
 * name, explanation, price, points, date and purchase quantity. For rows that have a thumbnail
 * path, getView builds a display configuration and hands it to the shared Universal Image Loader
 * singleton. It then asks the singleton to display the path joined onto NetUrl.FrontURL and
 * NetUrl.image_server_url. sa_count defaults to 1, and only the four-argument constructor changes
 * it.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.List;

public class TransactionRecordsAdapter extends BaseAdapter{
	private List<Discount> discountlist;
	private Context context;
	private int sa_count = 1;
	private View myConvertView;	
	private int screenWidth ;
	private SharedPreferences settings;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	
	public TransactionRecordsAdapter(Context context,List<Discount> discountlist, int screenWidth){	
		this.discountlist = discountlist;
		this.context = context;
		this.screenWidth = screenWidth;
	}
	
	public TransactionRecordsAdapter(Context context,List<Discount> discountlist, int screenWidth,int sa_count){	
		this.discountlist = discountlist;
		this.context = context;
		this.screenWidth = screenWidth;
		this.sa_count = sa_count;
	}
	@Override
	public int getCount() {
		int t = 0;
		if (discountlist != null) {
			t = discountlist.size();		
		}
		return t;
	}
	@Override
	public Discount getItem(int position) {
		Discount value = null;
		// A null list, or a position at or past the list's size, gives null rather than throwing.
		if (discountlist!=null && discountlist.size()>position) {
			value = discountlist.get(position);
		}
		return value;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.transaction_adapter, null);
		}
		myConvertView = convertView;
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		LinearLayout ll_repair_xianc=(LinearLayout)convertView.findViewById(R.id.ll_transaction_xianc);
		
		ImageView iv_payadapter_slimg = (ImageView) convertView.findViewById(R.id.iv_transaction_slimg);
		// The thumbnail is sized as a square one fifth of the screen width; e.g. a screenWidth of
		// 1080 gives 216 by 216 pixels, and integer division drops any remainder.
		iv_payadapter_slimg.getLayoutParams().width = screenWidth/5;
		iv_payadapter_slimg.getLayoutParams().height = screenWidth/5;
		
		LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.ll_transaction_adapter_guanbi);
		
		TextView tv_pay_adapter_code = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_code);
		TextView tv_pay_adapter_text = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_text);
		TextView tv_pay_adapter_exo = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_exo);
		TextView tv_pay_adapter_price = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_price);
		TextView tv_pay_adapter_int = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_int);
		TextView tv_pay_adapter_count = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_count);
		TextView tv_payadapter_textnum = (TextView)convertView.findViewById(R.id.tv_transaction_textnum);
		TextView tv_transaction_date=(TextView)convertView.findViewById(R.id.tv_transaction_date);
		// Unlike getItem, this reads the list directly, so a null list or an out-of-range position
		// throws here.
		Discount discount = discountlist.get(position);		
		int sa_count = this.sa_count;	
		float sa_price = discount.getDiscount_price();
		int sa_integer = discount.getDiscount_Integral();
		tv_pay_adapter_code.setText(" " + discount.getDiscount_code());
		tv_pay_adapter_text.setText(discount.getDiscount_name());
		tv_pay_adapter_exo.setText(discount.getExplain());
		// Float concatenation keeps a decimal place for whole values: a price of 12 shows as
		// ￥12.0, and 12.5 shows as ￥12.5.
		tv_pay_adapter_price.setText("￥" + sa_price);
		tv_pay_adapter_int.setText(sa_integer+"积分");
		tv_transaction_date.setText(discount.getGmdate());
		// The count view is blanked on every bind; the bought quantity goes to
		// tv_payadapter_textnum instead.
		tv_pay_adapter_count.setText("");
		tv_payadapter_textnum.setText("购买数量："+discount.getDiscount_count());
		String thumbnail = discount.getThumbnail_image();
		
		// Null and empty thumbnail paths skip the loader entirely, so no URL, options or
		// configuration are built for them.
		if (thumbnail!=null && !"".equals(thumbnail)) {						
			// The stored thumbnail value is appended after the two NetUrl parts, in that order.
			String thumbnail_url = NetUrl.FrontURL+NetUrl.image_server_url+ thumbnail;
			Log.i("yjtc", "==PayAdapter====Thumbnail---------" + thumbnail);
			
			
			// The same icon_hui1 drawable is shown while loading, for an empty URI and on failure.
			// Decoded bitmaps use RGB_565, at two bytes per pixel, and are cached both in memory
			// and on disc.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.icon_hui1) 
			.showImageForEmptyUri(R.drawable.icon_hui1)
			.showImageOnFail(R.drawable.icon_hui1)
			.cacheInMemory()
			.cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565)				
			.build();	
			
			File cacheDir = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
			// The loader configuration limits memory-cached images to 400 by 400. It uses a pool
			// of 50 threads at priority NORM_PRIORITY-2 and serves the most recent requests first
			// (LIFO). Disc cache files are MD5-named under repairfactory/cache in the app's own
			// cache directory, and the downloader has a 2 s connect timeout and a 100 s read
			// timeout.
			imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(400, 400)
				.threadPoolSize(50)
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY-2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(200)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.imageDownloader(
						new BaseImageDownloader(context, 2 * 1000, 100 * 1000))
				.build();
		
			// ImageLoader keeps the configuration from its first init call and ignores later ones,
			// so the configurations built on later binds do not replace it.
			imageLoader.init(imageLoaderConfigurationconfig);
			
			// The options are passed again here, so this row uses them whatever default the active
			// configuration holds.
			imageLoader.displayImage(thumbnail_url, iv_payadapter_slimg, options);
		}
		
		return convertView;
	}
	
}
