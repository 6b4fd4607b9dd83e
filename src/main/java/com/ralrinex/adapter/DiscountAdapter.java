/*
 * Fills a ListView with discount offers from the list given to the constructor, one
 * discount_adapter row per entry. getView reuses the recycled row when one is offered and sizes
 * its parts as fractions of screenWidth. It then sets each text and visibility from the Discount
 * at that position. When the user is logged in and the offer has started, a cart button sends the
 * item to InsertShopCartAsy. Tapping the picture opens ActionActivity with the offer's id, page
 * URL, price and points. The view fields hold only the row bound last, and the image loader
 * configuration is rebuilt on each call before images are shown.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.ralrinex.asynctaskes.InsertShopCartAsy;
import com.ralrinex.bean.Discount;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.repairfactory.ActionActivity;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
	private Context context;
	private Activity activity;
	private List<Discount> listdis;
	/**
	 * Screen width in pixels; every size in the row is derived from it.
	 */
	private int screenWidth;
	
	
	
	
	/**
	 * These view fields are reassigned for each row bound, and the click handlers use the final
	 * discount captured in each call, not these fields.
	 */
	private FrameLayout fl_discount_adapter_alls;
	private ImageView iv_discount_adapter_ditu;
	private TextView tv_discount_red;
		
	private TextView tv_discount_adapter_code;
	private LinearLayout ll_discount_adapter_dqsj;
	private TextView tv_discpunt_adapter_datecou;
	
	private TextView tv_discount_adapter_counts;
	
	private TextView tv_discount_adapter_int;
	private LinearLayout ll_discpunt_adapter_int;
	private TextView tv_zhidao_get_numhd;
	
	private TextView tv_discount_adapter_text;
	private TextView tv_discount_adapter_yuanprice;
	private TextView tv_discount_adapter_price;
	private ImageView iv_primary_ing;
	
	/**
	 * Rebuilt inside getView for each non-null entry and passed to ImageLoader.init just before an
	 * image is displayed.
	 */
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;

	private LinearLayout ll_discount_adapter_csnum;
	
	private LinearLayout ll_discount_adapter_csprice;
	private LinearLayout ll_discount_adapter_cstext;
    
	
	
	/**
	 * Recreated in every getView call from the context; loginConfirm decides whether the cart
	 * button appears, and userCode goes into the cart request.
	 */
	private LoginJudge lj;
	
	public DiscountAdapter(Context context, Activity activit,List<Discount> listdis,int screenWidth) {
		this.context=context;
		activity=activity;
		this.listdis=listdis;
		this.screenWidth=screenWidth;
	}

	@Override
	public int getCount() {
		// A null list means zero rows.
		int icout=0;
		if (listdis!=null) {
			icout=listdis.size();
		}
		return icout;
	}

	@Override
	public Discount getItem(int arg0) {
		Discount discount=null;
		// Guarded lookup that returns null for a null list or for any index outside 0..size-1.
		if (listdis!=null&&arg0>=0&&arg0<listdis.size()) {
			discount= listdis.get(arg0);
		}
		return discount;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (context==null) {
			return convertView;
		}
		try {
			// A row is inflated only when no recycled view is offered; otherwise the previous
			// row's views are overwritten below, so each visibility that can change has to be set
			// again on every call.
			if (convertView==null) {
				convertView=LayoutInflater.from(context).inflate(R.layout.discount_adapter, null);
			}
			ImageLoader imageLoader=ImageLoader.getInstance();


			lj=new LoginJudge(context);
			
			fl_discount_adapter_alls=(FrameLayout)convertView.findViewById(R.id.fl_discount_adapter_alls);
			iv_discount_adapter_ditu=(ImageView)convertView.findViewById(R.id.iv_discount_adapter_ditu);
			// The banner height is two fifths of the width, so a 1080-pixel screen gives 432
			// pixels.
			iv_discount_adapter_ditu.getLayoutParams().height=(screenWidth*2)/5;
			tv_discount_red=(TextView)convertView.findViewById(R.id.tv_discount_red);
			
			tv_discount_adapter_code=(TextView)convertView.findViewById(R.id.tv_discount_adapter_code);
			tv_discpunt_adapter_datecou=(TextView)convertView.findViewById(R.id.tv_discpunt_adapter_datecou);
			
			tv_discount_adapter_counts=(TextView)convertView.findViewById(R.id.tv_discount_adapter_counts);
			
			tv_discount_adapter_int=(TextView)convertView.findViewById(R.id.tv_discount_adapter_int);
			LinearLayout ll_discount_adapter_djgwc=(LinearLayout)convertView.findViewById(R.id.ll_discount_adapter_djgwc);
			// Hidden first so that a recycled row which showed the cart button does not keep it
			// for an entry that fails the check below.
			ll_discount_adapter_djgwc.setVisibility(View.INVISIBLE);
			ll_discount_adapter_dqsj=(LinearLayout)convertView.findViewById(R.id.ll_discount_adapter_dqsj);
			
			ll_discpunt_adapter_int=(LinearLayout)convertView.findViewById(R.id.ll_discpunt_adapter_int);
			// The points box takes a third of the width and a twelfth of it in height, for example
			// 360 by 90 on a 1080-pixel screen; the count box below also gets a third and the
			// price box a quarter, which is 270.
			ll_discpunt_adapter_int.getLayoutParams().width=(screenWidth/3);
			ll_discpunt_adapter_int.getLayoutParams().height=(screenWidth/12);
			tv_zhidao_get_numhd=(TextView)convertView.findViewById(R.id.tv_zhidao_get_numhd);
			ll_discount_adapter_csnum=(LinearLayout)convertView.findViewById(R.id.ll_discount_adapter_csnum);
			ll_discount_adapter_csnum.getLayoutParams().width=(screenWidth/3);
			
			
			ll_discount_adapter_cstext=(LinearLayout)convertView.findViewById(R.id.ll_discount_adapter_cstext);

			ll_discount_adapter_csprice=(LinearLayout)convertView.findViewById(R.id.ll_discount_adapter_csprice);
			ll_discount_adapter_csprice.getLayoutParams().width=(screenWidth/4);
			tv_discount_adapter_text=(TextView)convertView.findViewById(R.id.tv_discount_adapter_text);
			tv_discount_adapter_yuanprice=(TextView)convertView.findViewById(R.id.tv_discount_adapter_yuanprice);
			
			tv_discount_adapter_price=(TextView)convertView.findViewById(R.id.tv_discount_adapter_price);
			iv_primary_ing=(ImageView)convertView.findViewById(R.id.iv_primary_ing);
			// A square icon one eighteenth of the width, 60 by 60 at 1080 pixels.
			iv_primary_ing.getLayoutParams().width=screenWidth/18;
			iv_primary_ing.getLayoutParams().height=screenWidth/18;
			

			
			// get throws for an index out of range, and the catch below absorbs it.
			final Discount discount=listdis.get(position);
			if (discount!=null) {
				// The cart button appears only for a logged-in user when getJldate is zero or
				// negative; a positive value, shown below as the wait until the start, keeps it
				// hidden.
				if (lj.loginConfirm()&&discount.getJldate()<=0) {
					
					ll_discount_adapter_djgwc.setVisibility(View.VISIBLE);
					ll_discount_adapter_djgwc.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Quantity 1 is sent along with the user code, the item id, its
							// original price and its points.
							InsertShopCartAsy isca=new InsertShopCartAsy(context, lj.userCode(),discount.getId(),discount.getOriginal_price(),1,discount.getDiscount_Integral());
							isca.execute();
						}
					});
				}

				// The stub image and the empty-URI image are both loadingimg, and failures show
				// errorimg; RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				 .showStubImage(R.drawable.loadingimg) 
				 .showImageForEmptyUri(R.drawable.loadingimg)
				 .showImageOnFail(R.drawable.errorimg)
				 .cacheInMemory() 
				 .cacheOnDisc()  
				 .bitmapConfig(Bitmap.Config.RGB_565)  
				 .build();
	        	File cacheDir1 = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
	        	// Uses a pool of 50 threads in LIFO order, so the most recently requested rows
	        	// load first. Memory entries are capped at 400 by 400, and disk files are named by
	        	// MD5 under repairfactory/cache. The connect timeout is 2000 ms and the read
	        	// timeout 100000 ms.
	        	imageLoaderConfigurationconfig =  new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(400,400)
				.threadPoolSize(50)   
				.defaultDisplayImageOptions(options) 
				.threadPriority(3) 
				 .denyCacheImageMultipleSizesInMemory()  
				.discCacheFileNameGenerator(new Md5FileNameGenerator()) 
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(200) 
				.discCache(new UnlimitedDiscCache(cacheDir1)) 
				 .imageDownloader(new BaseImageDownloader(context, 2000, 100000)) 
				.build();
				
				if (discount.getDiscount_name()!=null) {
					tv_discount_red.setText(discount.getDiscount_name().trim());
				}else {
					tv_discount_red.setText("");
				}
				// The stored image path is appended to NetUrl.FrontURL plus
				// NetUrl.image_server_url to form the full address.
				if (discount.getDiscount_image()!=null) {
					imageLoader.init(imageLoaderConfigurationconfig);
					String imageurl=NetUrl.FrontURL+NetUrl.image_server_url+discount.getDiscount_image();
					imageLoader.displayImage(imageurl, iv_discount_adapter_ditu, options);
				}
				if (discount.getDiscount_code()!=null) {
					
					tv_discount_adapter_code.setText("编号："+discount.getDiscount_code());
				}
				// A zero or negative date makes the end-time block invisible but keeps its space,
				// so the row layout does not shift.
				if (discount.getDiscount_date()>0) {
					ll_discount_adapter_dqsj.setVisibility(View.VISIBLE);
					tv_discpunt_adapter_datecou.setText(""+discount.getDiscount_date());
				}else {
					ll_discount_adapter_dqsj.setVisibility(View.INVISIBLE);
				}
				// A negative count hides the count block; zero still shows it.
				if (discount.getDiscount_count()>=0) {
					ll_discount_adapter_csnum.setVisibility(View.VISIBLE);
					tv_discount_adapter_counts.setText("【限购"+discount.getDiscount_count()+"次】");
				}else {
					ll_discount_adapter_csnum.setVisibility(View.INVISIBLE);
					tv_discount_adapter_counts.setText("");
				}
				
				// The points block is shown for zero or more points.
				if (discount.getDiscount_Integral()>=0) {
					ll_discpunt_adapter_int.setVisibility(View.VISIBLE);
					tv_discount_adapter_int.setText("送"+discount.getDiscount_Integral()+"积分");
				}
				if (discount.getExplain()!=null) {
					String values=discount.getExplain();
					// Texts of 12 or more characters are cut to their first 10 plus an ellipsis,
					// so a 15-character text shows 10 characters, while an 11-character text stays
					// whole.
					if (values.length()>=12) {
						String dewItemName=values.substring(0,10);
						values=dewItemName+"···";
					}
					tv_discount_adapter_text.setText(values);
				}
				// A price of zero or less shows empty text rather than a zero amount.
				if (discount.getOriginal_price()>0) {
					tv_discount_adapter_yuanprice.setText("销售价￥"+discount.getOriginal_price());
				}else {
					tv_discount_adapter_yuanprice.setText("");
				}
				if (discount.getDiscount_price()>0) {
					tv_discount_adapter_price.setText("会员价￥"+discount.getDiscount_price());
				}else {
					tv_discount_adapter_price.setText("");
				}
				// A positive value turns the header into a count to the start and blanks the end
				// count set above, so only one of the two appears.
				if (discount.getJldate()>0) {
					tv_zhidao_get_numhd.setText("距活动开始还有 "+discount.getJldate());
					tv_discpunt_adapter_datecou.setText("");
				}else {
					tv_zhidao_get_numhd.setText("距活动结束还有");
				}
				
				
				iv_discount_adapter_ditu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The default page is wx_shop_packageDetail.aspx with this offer's id; a
						// non-empty getDiscount_detailed value replaces it completely.
						String loadUrl=NetUrl.FrontURL+NetUrl.webzdURL+"wx_shop_packageDetail.aspx?id="+discount.getId();
						if (discount.getDiscount_detailed()!=null&&!"".equals(discount.getDiscount_detailed())) {
							loadUrl=discount.getDiscount_detailed();
						}
						Log.i("yjtc", "=="+"DiscountAdapter"+"===="+"loadUrl:"+loadUrl);
						Intent intent=new Intent();
						Bundle bundle=new Bundle();
						// Both disid and activityid carry the offer id.
						bundle.putString("disid", discount.getId());
						bundle.putString("loadUrl", loadUrl);
						bundle.putString("activityid", discount.getId());
						bundle.putFloat("price", discount.getOriginal_price());
						bundle.putInt("integers", discount.getDiscount_Integral());
						intent.putExtras(bundle);
						intent.setClass(context, ActionActivity.class);
						context.startActivity(intent);
					}
				});
				
			}


		} catch (Exception e) {
			// Errors are printed and logged, and the row is returned as far as it had been filled.
			e.printStackTrace();
			Log.i("yjtc", "DiscountAdapter:"+e.toString());
		}
		return convertView;
	}
}
