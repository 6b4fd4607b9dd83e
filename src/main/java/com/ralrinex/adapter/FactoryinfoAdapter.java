/*
 * Binds a list of repair-shop records to list rows, inflating one factoryinfo_adapter layout per
 * row and sizing it from the screen width given to the constructor. getView fills in the name,
 * address and score text, draws a five-star rating through fenshuView and xiaoshuView, and loads a
 * thumbnail through the shared ImageLoader singleton. Each record's isxz flag chooses the row's
 * highlight background, and clickView with huiling keeps at most one record flagged before asking
 * the list to redraw. The relationship string decides whether the staff icon is shown and opens
 * the staff list, and the phone block starts a call to the record's number.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.ralrinex.bean.FactoryInfo;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.StaffListActivity;

import java.io.File;
import java.util.List;

public class FactoryinfoAdapter extends BaseAdapter{
	private Context context;
	private List<FactoryInfo> filist;
	/**
	 * Rebuilt on every bind that has an image URL, then passed to ImageLoader.init.
	 */
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	/**
	 * Points at the thumbnail view of whichever row was bound last; each getView overwrites it.
	 */
	private ImageView iv_rapairfactory_viewimg;
	private int screenWidth=0;
	/**
	 * Only the value "2" changes behavior: it shows the staff icon and wires it to the staff list
	 * screen.
	 */
	private String relationship;
	/**
	 * Star drawable ids for fill levels in tenths. They stay 0 until the first getView assigns
	 * them, and fenshuView and xiaoshuView read them, so those assignments must come before the
	 * rating call.
	 */
	private int xing_0;
	private int xing_10;
	private int xing_20;
	private int xing_30;
	private int xing_40;
	private int xing_50;
	private int xing_60;
	private int xing_70;
	private int xing_80;
	private int xing_90;
	private int xing_100;
	/**
	 * screenWidth is in pixels and drives every size set in getView; passing 0 shrinks all of them
	 * to 0.
	 */
	public FactoryinfoAdapter(Context context,List<FactoryInfo> filist,int screenWidth,String relationship){
		this.context=context;
		this.filist=filist;
		this.screenWidth=screenWidth;
		this.relationship=relationship;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		int t=0;
		if(filist!=null){
			t=filist.size();
		}
		return t;
	}
	@Override
	public FactoryInfo getItem(int position) {
		FactoryInfo fi=null;
		// A null list, a negative position or a position past the end yields null rather than
		// throwing.
		if(filist!=null&&position>=0&&filist.size()>position){
			fi=filist.get(position);
		}
		return fi;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no context nothing is inflated, and the given convertView, possibly null, is
		// returned unchanged.
		if(context==null){}else{
			try {
				// Recycled rows are reused as they are, so every setting below has to be written
				// for each record, not only when it differs from the previous one.
				if(convertView==null){
			         convertView=LayoutInflater.from(context).inflate(R.layout.factoryinfo_adapter, null);
		         }
			 final ImageLoader imageLoader=ImageLoader.getInstance();
			 final FactoryInfo fi=filist.get(position);
			 // Highlight color applied to both row panels when the record is selected.
			 int beihui=convertView.getResources().getColor(R.color.simple_beihs);
			 xing_0=R.drawable.xin_0;
			 xing_10=R.drawable.xin_10;
			 xing_20=R.drawable.xin_20;
			 xing_30=R.drawable.xin_30;
			 xing_40=R.drawable.xin_40;
			 xing_50=R.drawable.xin_50;
			 xing_60=R.drawable.xin_60;
			 xing_70=R.drawable.xin_70;
			 xing_80=R.drawable.xin_80;
			 xing_90=R.drawable.xin_90;
			 xing_100=R.drawable.xin_100;
			 String imgurl=fi.getFactoryimgurl();//图片
			 final float pengfen=fi.getFactory_pj();
			//所有布局
			 LinearLayout ll_repairfoctory_alls=(LinearLayout)convertView.findViewById(R.id.ll_repairfoctory_alls);
			 // Worked example for a width of 720: the row is 240 high, the phone and staff icons
			 // 45 square, the map icon 36 by 45, each star 36 square, and the thumbnail 240 by
			 // 144.
			 ll_repairfoctory_alls.getLayoutParams().height=screenWidth/3;
			 LinearLayout ll_repairfoctory_sz_left=(LinearLayout)convertView.findViewById(R.id.ll_repairfoctory_sz_left);//正名称和营业总面积和位置
			 LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.ll_repairfocatory_xzdw);//选中
			 LinearLayout ll_repairfoctory_name=(LinearLayout)convertView.findViewById(R.id.ll_repairfoctory_name);//正名称
			 LinearLayout layout1=(LinearLayout)convertView.findViewById(R.id.ll_reparfactory_lldi_address);
			 LinearLayout layout2=(LinearLayout)convertView.findViewById(R.id.ll_repairfactory_address);//店铺地址
			 LinearLayout ll_repairfactory_dt=(LinearLayout)convertView.findViewById(R.id.ll_repairfactory_dt);//地图
			 LinearLayout layout3=(LinearLayout)convertView.findViewById(R.id.ll_repairfactory_topnameclick);
			 //全部text
			 TextView tv_repairfactory_adapter_name=(TextView)convertView.findViewById(R.id.tv_repairfactory_adapter_name);//店铺名称
			 tv_repairfactory_adapter_name.setText(fi.getFactory_name());
			 TextView tv_repairfactory_outr_address=(TextView)convertView.findViewById(R.id.tv_repairfactory_outr_address);//维修店地址
			 tv_repairfactory_outr_address.setText(fi.getFactory_address());
			 LinearLayout ll_reparfactory_teledfgo=(LinearLayout)convertView.findViewById(R.id.ll_reparfactory_teledfgo);
			 LinearLayout ll_reparfactory_ren=(LinearLayout)convertView.findViewById(R.id.ll_reparfactory_ren);
			 ImageView iv_repairfactory_ren=(ImageView)convertView.findViewById(R.id.iv_repairfactory_ren);//工人
			 iv_repairfactory_ren.getLayoutParams().width=screenWidth/16;
			 iv_repairfactory_ren.getLayoutParams().height=screenWidth/16;
			 // The constant is compared first, so a null relationship just hides the icon.
			 if("2".equals(relationship)){
				 iv_repairfactory_ren.setVisibility(ImageView.VISIBLE);
				   ll_reparfactory_ren.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent();
							intent.setClass(context, StaffListActivity.class);
							context.startActivity(intent);
						}
					});
				
			}else{
				iv_repairfactory_ren.setVisibility(ImageView.GONE);
				
			}
			 ImageView iv_repairfactory_teles=(ImageView)convertView.findViewById(R.id.iv_repairfactory_teles);//电话
			 iv_repairfactory_teles.getLayoutParams().width=screenWidth/16;
			 iv_repairfactory_teles.getLayoutParams().height=screenWidth/16;
			 ImageView iv_repairfactory_map=(ImageView)convertView.findViewById(R.id.iv_repairfactory_map);//地图
			 iv_repairfactory_map.getLayoutParams().width=screenWidth/20;
			 iv_repairfactory_map.getLayoutParams().height=screenWidth/16;
			 //评分小星星
			 ImageView iv_repairfactory_xi1=(ImageView)convertView.findViewById(R.id.iv_repairfactory_xi1);
		    iv_repairfactory_xi1.getLayoutParams().width=screenWidth/20;
		    iv_repairfactory_xi1.getLayoutParams().height=screenWidth/20;
			 ImageView iv_repairfactory_xi2=(ImageView)convertView.findViewById(R.id.iv_repairfactory_xi2);
			 iv_repairfactory_xi2.getLayoutParams().width=screenWidth/20;
		   iv_repairfactory_xi2.getLayoutParams().height=screenWidth/20;
			 ImageView iv_repairfactory_xi3=(ImageView)convertView.findViewById(R.id.iv_repairfactory_xi3);
			 iv_repairfactory_xi3.getLayoutParams().width=screenWidth/20;
		   iv_repairfactory_xi3.getLayoutParams().height=screenWidth/20;
			 ImageView iv_repairfactory_xi4=(ImageView)convertView.findViewById(R.id.iv_repairfactory_xi4);
			 iv_repairfactory_xi4.getLayoutParams().width=screenWidth/20;
		   iv_repairfactory_xi4.getLayoutParams().height=screenWidth/20;
			 ImageView iv_repairfactory_xi5=(ImageView)convertView.findViewById(R.id.iv_repairfactory_xi5);
			 iv_repairfactory_xi5.getLayoutParams().width=screenWidth/20;
		    iv_repairfactory_xi5.getLayoutParams().height=screenWidth/20;
			  TextView tv_repairfactory_fs=( TextView)convertView.findViewById(R.id.tv_repairfactory_fs);//分数
			  // The float score uses Java's default float text, so 4.5 shows as "4.5分" and 4 as
			  // "4.0分".
			  tv_repairfactory_fs.setText(pengfen+"分");
			 //图片
			  iv_rapairfactory_viewimg=(ImageView)convertView.findViewById(R.id.iv_rapairfactory_viewimg);
			  iv_rapairfactory_viewimg.getLayoutParams().width=screenWidth/3;
			  // Integer math with the multiplication first: 720*3/15 = 144.
			  iv_rapairfactory_viewimg.getLayoutParams().height=screenWidth*3/15;
		    // Any value other than 1 gets the unselected look. Both panels are set in each branch,
		    // so a recycled row never keeps the previous record's background.
		    if(fi.getIsxz()==1){
		    	 ll_repairfoctory_alls.setBackgroundColor(beihui);
		    	 ll_repairfoctory_sz_left.setBackgroundColor(beihui);
			 }else{
				 ll_repairfoctory_alls.setBackgroundResource(R.drawable.regist_bottom_hui);
			      ll_repairfoctory_sz_left.setBackgroundResource(R.color.simple_qianbai);
			 }
		   // Must run after the xing_ ids are assigned above, since it reads those fields.
		   fenshuView(pengfen,iv_repairfactory_xi1,iv_repairfactory_xi2,iv_repairfactory_xi3,iv_repairfactory_xi4,iv_repairfactory_xi5);
			 // A null or empty URL skips image loading and shows the placeholder.
			 if(imgurl==null||"".equals(imgurl)){iv_rapairfactory_viewimg.setImageResource(R.drawable.icon_hui1);}else{
				 // icon_hui1 shows while loading, for an empty URI and on failure. RGB_565 uses 2
				 // bytes per pixel instead of the 4 of ARGB_8888.
				 DisplayImageOptions options = new DisplayImageOptions.Builder()
             	.showStubImage(R.drawable.icon_hui1)
             	.showImageForEmptyUri(R.drawable.icon_hui1)
             	.showImageOnFail(R.drawable.icon_hui1)
             	.cacheInMemory()
             	.cacheOnDisc()
             	.bitmapConfig(Bitmap.Config.RGB_565).build();
			         // Disk cache folder under the app's own cache directory; the generator below
			         // names cached files by MD5 hash.
			         File cacheDir = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
			        // LIFO processing fetches the rows requested last first. The downloader gets a
			        // 2000 ms connect timeout and a 100000 ms read timeout.
			        imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(context)
			        .memoryCacheExtraOptions(400, 400)
			        .threadPoolSize(50)
			        .defaultDisplayImageOptions(options)
			        .threadPriority(3)
			        .denyCacheImageMultipleSizesInMemory()
			        .discCacheFileNameGenerator(new Md5FileNameGenerator())
			        .tasksProcessingOrder(QueueProcessingType.LIFO)
			        .discCacheFileCount(200)
			        .discCache(new UnlimitedDiscCache(cacheDir))
			        .imageDownloader(new BaseImageDownloader(context, 2000, 100000))
			        .build();
			          // init has to run before displayImage on the shared instance returned by
			          // getInstance.
			          imageLoader.init(imageLoaderConfigurationconfig);
				 imageLoader.displayImage(imgurl,iv_rapairfactory_viewimg,options);
			 }
			 ll_repairfoctory_name.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View arg0) {
				 }
			});
			 ll_repairfactory_dt.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View arg0) {
				 }
			});
			 ll_reparfactory_teledfgo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tel: URI is built from the record captured as final when this row was
					// bound, so the call goes to that row's number.
					Intent intent =new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ fi.getFactory_tele()));
					context.startActivity(intent);
				}
			});
			 ll_repairfoctory_sz_left.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View arg0) {
				 }
			 });
		}catch(Exception e){
			// Any failure while binding is printed and logged under the tag yjtc, and the row is
			// still returned, possibly only partly filled.
			e.printStackTrace();
			 Log.i("yjtc","FactoryinfoAdapter:"+e.toString());
		}
		}
		return convertView;
	}
	
	/**
	 * Keeps a single selection: clears every record's flag, marks this one, then
	 * notifyDataSetChanged makes getView repaint the highlights.
	 */
	private void clickView(FactoryInfo fiview){
		  huiling();
			 fiview.setIsxz(1);
			 notifyDataSetChanged();
		  
	}
	private void huiling(){
		// A null list is left alone.
		if(filist!=null){
			for(int k=0;k<filist.size();k++){
				filist.get(k).setIsxz(0);
			}
		}
	}
	/***
	 * 分数view
	 */
	private void fenshuView(float fen,ImageView iv1,ImageView iv2,ImageView iv3,ImageView iv4,ImageView iv5){
		 // Starts from five empty stars, so each call fully resets a recycled row.
		 iv1.setBackgroundResource(xing_0);
		 iv2.setBackgroundResource(xing_0);
		 iv3.setBackgroundResource(xing_0);
		 iv4.setBackgroundResource(xing_0);
		 iv5.setBackgroundResource(xing_0);
		 // Each whole point fills one star, and the remainder goes to the next star through
		 // xiaoshuView. Example 3.45: stars 1 to 3 are full, star 4 gets 0.45 and shows xing_40,
		 // and star 5 stays empty.
		 float xiaoshubufen;
		 // Scores below 1, negatives included, only touch star 1; a negative fraction falls to the
		 // empty case.
		 if(fen<1){
			 xiaoshubufen=fen;
			 xiaoshuView(iv1,xiaoshubufen);
		 }
		 if(fen>=1){
			 iv1.setBackgroundResource(xing_100);
			 if(fen<2){
				 xiaoshubufen=fen-1;
				 xiaoshuView(iv2,xiaoshubufen);
			 }
		 }
		 if(fen>=2){
			 iv2.setBackgroundResource(xing_100);
		 if(fen<3){
			 xiaoshubufen=fen-2;
			 xiaoshuView(iv3,xiaoshubufen);
		 }
		 }
		 if(fen>=3){
			 iv3.setBackgroundResource(xing_100);
		 if(fen<4){
			 xiaoshubufen=fen-3;
			 xiaoshuView(iv4,xiaoshubufen);
		 }
		 }
		 if(fen>=4){
			 iv4.setBackgroundResource(xing_100);
		 if(fen<5){
			 xiaoshubufen=fen-4;
			 xiaoshuView(iv5,xiaoshubufen);
		 }
		 }if(fen>=5){
			 iv5.setBackgroundResource(xing_100);
		 }
	 }
	 /**
	  * Maps a fraction to a tenth-step star: [0.1, 0.2) shows xing_10, and so on up to [0.9, 1)
	  * showing xing_90; under 0.1 the star stays empty.
	  */
	 private void xiaoshuView(ImageView iv_s,float xiaoshu){
		 if(xiaoshu>=0.1&&xiaoshu<0.2){
			 iv_s.setBackgroundResource(xing_10);
		 }else if(xiaoshu>=0.2&&xiaoshu<0.3){
			 iv_s.setBackgroundResource(xing_20);
		 }else if(xiaoshu>=0.3&&xiaoshu<0.4){
			 iv_s.setBackgroundResource(xing_30);
		 }else if(xiaoshu>=0.4&&xiaoshu<0.5){
			 iv_s.setBackgroundResource(xing_40);
		 }else if(xiaoshu>=0.5&&xiaoshu<0.6){
			 iv_s.setBackgroundResource(xing_50);
		 }else if(xiaoshu>=0.6&&xiaoshu<0.7){
			 iv_s.setBackgroundResource(xing_60);
		 }else if(xiaoshu>=0.7&&xiaoshu<0.8){
			 iv_s.setBackgroundResource(xing_70);
		 }else if(xiaoshu>=0.8&&xiaoshu<0.9){
			 iv_s.setBackgroundResource(xing_80);
		 }else if(xiaoshu>=0.9&&xiaoshu<1){
			 iv_s.setBackgroundResource(xing_90);
		 }else{
			 // Also reached for fractions of 1 or more and for negative ones.
			 iv_s.setBackgroundResource(xing_0);
		 }
	 }
	 
}
