/*
 * Shows DiscountNew purchase lines in transaction_user_adapter rows: product name, title,
 * quantity, price with an optional second amount, product id and picture. Row height and image
 * size are derived from the screen width on every bind. getView builds a configuration, passes it
 * to the Universal Image Loader singleton, and then hands that singleton the value from
 * getProductpic unchanged.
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
import com.ralrinex.classpack.DiscountNew;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.List;

public class TransactionRecordsUserAdapter extends BaseAdapter{
	private List<DiscountNew> discountlist;
	private Context context;
	private View myConvertView;	
	private int screenWidth ;
	private SharedPreferences settings;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	
	public TransactionRecordsUserAdapter(Context context,List<DiscountNew> discountlist, int screenWidth){
		this.discountlist = discountlist;
		this.context = context;
		this.screenWidth = screenWidth;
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
	public DiscountNew getItem(int position) {
		DiscountNew value = null;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.transaction_user_adapter, null);
		}
		
		myConvertView = convertView;
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		LinearLayout ll_repair_xianc=(LinearLayout)convertView.findViewById(R.id.ll_transaction_xianc);
		// The row container is one third of the screen width tall, and the image is a square one
		// fifth wide; e.g. a width of 1080 gives a 360-pixel row and a 216 by 216 image.
		ll_repair_xianc.getLayoutParams().height=screenWidth/3;
		
		ImageView iv_payadapter_slimg = (ImageView) convertView.findViewById(R.id.iv_transaction_slimg);
		iv_payadapter_slimg.getLayoutParams().width = screenWidth/5;
		iv_payadapter_slimg.getLayoutParams().height = screenWidth/5;
		
		TextView tv_transaction_adapter_pid = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_pid);
		TextView tv_transaction_adapter_text = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_text);
		TextView tv_transaction_adapter_exo = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_exo);
		TextView view = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_price);
		TextView tv_transaction_adapter_count = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_count);
		TextView tv_transaction_adapter_price = (TextView)convertView.findViewById(R.id.tv_transaction_adapter_price);
		
		// A null list or an out-of-range position returns the row with its sizes set, but with
		// texts and image left from any earlier bind.
		if (discountlist==null || discountlist.size()<=position) {
			return convertView;
		}
		
		DiscountNew discount = discountlist.get(position);		
		String sa_price = discount.getGsf_price();
		String gsfjl_price = discount.getGsfjl_price();
		String sa_integer = discount.getQuantity();
		tv_transaction_adapter_text.setText(discount.getProductName());
		tv_transaction_adapter_exo.setText(discount.getTitle());
		// The quantity string follows ×, so a quantity of 3 shows ×3.
		tv_transaction_adapter_count.setText("×"+sa_integer);

		String price1 = "";
		// The second amount is appended only when present: prices 50 and 10 give ￥ 50 + 10, while
		// a null or empty second price gives ￥ 50.
		if (gsfjl_price!=null&& !"".equals(gsfjl_price)) {
			price1 = " + "+gsfjl_price;
		}
		tv_transaction_adapter_price.setText("￥ "+sa_price+price1);
		tv_transaction_adapter_pid.setText("商品编号："+discount.getPid());
		String thumbnail = discount.getProductpic();
		// A null or empty picture value skips the loader and leaves the image view as it was.
		if (thumbnail!=null && !"".equals(thumbnail)) {						
			// These display options match TransactionRecordsAdapter: icon_hui1 for loading, empty
			// and failed images, memory and disc caching, and RGB_565 bitmaps.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.icon_hui1) 
			.showImageForEmptyUri(R.drawable.icon_hui1)
			.showImageOnFail(R.drawable.icon_hui1)
			.cacheInMemory()
			.cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565)				
			.build();	
			
			File cacheDir = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
			// The loader settings are the same: 400 by 400 memory-cache images, 50 threads below
			// normal priority, a LIFO queue, MD5-named files under repairfactory/cache, and 2 s
			// connect and 100 s read timeouts.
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
		
			// Only the first init on the singleton takes effect; later calls, including these
			// per-row ones, leave its configuration as it was.
			imageLoader.init(imageLoaderConfigurationconfig);
			
			// Unlike TransactionRecordsAdapter, no NetUrl prefix is added here, so getProductpic
			// must already hold a loadable URI.
			String image_url = thumbnail;
			Log.i("yjtc", "==TransactionRecordsAdapter======imageurl:"+image_url);
			imageLoader.displayImage(image_url, iv_payadapter_slimg, options);
		}
		
		return convertView;
	}
	
}
