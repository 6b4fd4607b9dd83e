/*
 * Binds a list of repair-car records to list rows, filling text fields, loading each record's
 * image from the server, and tracking one selected row. getView inflates or reuses a row, writes
 * the record's values, colors the row by the record's flag (1 means selected), and starts the
 * image load through the shared ImageLoader. Tapping a row's image area calls clickView, which
 * clears every record's flag through huiling, sets the tapped one to 1 and calls
 * notifyDataSetChanged so all visible rows redraw. Selection lives only in the records' flags, in
 * the list shared with the caller.
 */
package com.ralrinex.adapter;

import android.content.Context;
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
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.RepairCarInfo;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.List;

public class RepairCarAdapter extends BaseAdapter {
	private List<RepairCarInfo> rcilist;
	private Context context;
	/**
	 * Sizes each row's image; with the default 0 the image gets zero width and height.
	 */
	private int screenWidth=0;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	/**
	 * Keeps the caller's list itself, so flag changes made here show up in the caller's list too.
	 */
	public RepairCarAdapter(Context context,List<RepairCarInfo> rcilist,int screenWidth) {
		super();
		this.context = context;
		this.rcilist = rcilist;
		this.screenWidth=screenWidth;
	}
	/**
	 * A null list counts as zero rows, so the list shows nothing instead of failing.
	 */
	public int getCount() {
		int i=0;
		if(rcilist!=null){
			i=rcilist.size();
		}
		return i;
	}
	/**
	 * A null list or an out-of-range index yields null rather than an exception.
	 */
	public RepairCarInfo getItem(int index) {
		RepairCarInfo i=null;
		if(rcilist!=null&&index>=0&&index<rcilist.size()){
			i=rcilist.get(index);
		}
		return i;
	}
	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int i) {
		return 0;
	}
	public View getView(int index, View view, ViewGroup viewGroup) {
		// Without a context nothing is inflated, and the given view, possibly null, is returned
		// unchanged.
		if(context!=null){
			try {
				// A recycled row keeps the text from its last record wherever the new record's
				// field is null, since null fields are skipped below.
				if(view==null){
					view=LayoutInflater.from(context).inflate(R.layout.repaircar_adapter, null);
				}
				// This read has no bounds check; a bad index throws, is caught below, and the row
				// comes back partly filled.
				final RepairCarInfo rci=rcilist.get(index);
				ImageLoader imageLoader=ImageLoader.getInstance();
				int beihui=view.getResources().getColor(R.color.simple_beihs);
				LinearLayout ll_repaircar_gohoe=(LinearLayout)view.findViewById(R.id.ll_repaircar_gohoe);
				LinearLayout ll_repaircar_img=(LinearLayout)view.findViewById(R.id.ll_repaircar_img);
				LinearLayout layout=(LinearLayout)view.findViewById(R.id.ll_rapeircar_gokl);
				LinearLayout layout2 =(LinearLayout)view.findViewById(R.id.ll_rapeircar_alls);
				ImageView iv_repaircar_img=(ImageView)view.findViewById(R.id.iv_repaircar_img);
				// For example, a screenWidth of 1080 gives a 360 by 216 image.
				iv_repaircar_img.getLayoutParams().width=screenWidth/3;
				iv_repaircar_img.getLayoutParams().height=screenWidth/5;
				TextView tv_repaircar_num=(TextView)view.findViewById(R.id.tv_repaircar_num);
				if(rci.getCarnum()!=null){
					tv_repaircar_num.setText(rci.getCarnum());
				}
				TextView tv_repaircar_length=(TextView)view.findViewById(R.id.tv_repaircar_length);
				if(rci.getCar_length()!=null){
					// Size and weight values get a unit suffix appended to the raw string.
					tv_repaircar_length.setText(rci.getCar_length()+ "米");
				}
				TextView tv_repaircar_wide=(TextView)view.findViewById(R.id.tv_repaircar_wide);
				if(rci.getCar_wide()!=null){
					tv_repaircar_wide.setText(rci.getCar_wide()+"米");
				}
				TextView tv_repaircar_weight=(TextView)view.findViewById(R.id.tv_repaircar_weight);
				if(rci.getCar_weight()!=null){
					tv_repaircar_weight.setText(rci.getCar_weight()+"吨");
				}
				TextView tv_repaircar_licenseplate=(TextView)view.findViewById(R.id.tv_repaircar_licenseplate);
				if(rci.getLicense_plate()!=null){
					tv_repaircar_licenseplate.setText(rci.getLicense_plate());
				}
				TextView tv_repaircar_afterlift=(TextView)view.findViewById(R.id.tv_repaircar_afterlift);
				if(rci.getAfter_lift()!=null){
					tv_repaircar_afterlift.setText(rci.getAfter_lift()+"吨");
				}
				// highlight the selected item
				if(rci.getIscl()==1){
					ll_repaircar_gohoe.setBackgroundColor(beihui);
					ll_repaircar_img.setBackgroundColor(beihui);
				}else{
					// Both backgrounds are reset here so a reused row that was highlighted does
					// not keep the highlight.
					ll_repaircar_img.setBackgroundResource(R.color.simple_qianbai);
					ll_repaircar_gohoe.setBackgroundResource(R.drawable.regist_bottom_hui);
				}
				if(rci.getImagfe_url()!=null){
					// The full address is the front URL, then the image server path, then the
					// record's relative path.
					String image_url=NetUrl.FrontURL+NetUrl.image_server_url+rci.getImagfe_url();
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.loadingimg)
					.showImageForEmptyUri(R.drawable.loadingimg)
					.showImageOnFail(R.drawable.errorimg)
					.cacheInMemory()
					.cacheOnDisc()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
					File cacheDir=StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
					imageLoaderConfigurationconfig=new ImageLoaderConfiguration.Builder(context)
					.memoryCacheExtraOptions(400,400)
					.threadPoolSize(50)
					.defaultDisplayImageOptions(options)
					.threadPriority(Thread.NORM_PRIORITY-2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.discCacheFileCount(200)
					.discCache(new UnlimitedDiscCache(cacheDir))
					.imageDownloader(new BaseImageDownloader(context, 2000, 100000))
					.build();  
					// displayImage needs an initialized ImageLoader, so init runs before it.
					imageLoader.init(imageLoaderConfigurationconfig);
					imageLoader.displayImage(image_url, iv_repaircar_img, options);
					
				}else{
					// Clears the picture so a reused row does not show the previous record's
					// image.
					iv_repaircar_img.setImageDrawable(null);
				}
				// The listener is replaced on every bind and captures this row's record, so a tap
				// selects the record now shown.
				ll_repaircar_img.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View view) {
						clickView(rci);
					}
				});
				
			} catch (Exception e) {
				// Any binding failure is printed and logged, and the view is still returned.
				e.printStackTrace();
				Log.i("yjtc", "FactoryinfoAdapter:"+e.toString());
			}
		}
		return view;
	}
	/**
	 * Clearing all flags first, then setting one, leaves exactly one record flagged 1; the notify
	 * call then redraws every row.
	 */
	private void clickView(RepairCarInfo rciview){
		huiling();
		rciview.setIscl(1);
		notifyDataSetChanged();
	}
	// clears the selection flag on every item
	private void huiling(){
		// With a null list there is nothing to clear.
		if(rcilist!=null){
			for (int k = 0; k < rcilist.size(); k++) {
				rcilist.get(k).setIscl(0);
			}
		}else{
			return ;
		}
	}

}
