/*
 * Binds a list of repair orders to rows of a list view, one row per Repair in the list given to
 * the constructor. Each getView call inflates or reuses a row and sizes its panels as fractions of
 * screenWidth. It fills in the order's text, car and date fields, loads the brand logo through
 * ImageLoader, and attaches click handlers that open detail, image, voice, map or dialer screens.
 * setLaLo must be called before rows are bound for the distance line to appear, because logMsg
 * reads the coordinates it stores. Several view fields are overwritten by each getView call, so
 * helper methods that use them act on the row bound most recently.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.bean.Repair;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.repairfactory.MapSysActivity;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.SecondAllActivity;
import com.ralrinex.repairfactory.TextDetailedActivity;
import com.ralrinex.repairfactory.VoiceActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepairWanAdapter extends BaseAdapter {
	private Context context;
	private Activity activity;
	private List<Repair> repairlist;
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	private LoginJudge loginjudge;
	/**
	 * Zero means the width is unknown: every sizing step guarded by screenWidth>0 then keeps the
	 * layout's own sizes.
	 */
	private int screenWidth = 0;
	private ImageView iv_reapairinfowan_fole_smaaa;
	/**
	 * Cut-off length for the description, which is only shortened when it is longer than this plus
	 * 6 characters.
	 */
	private int max_textsize=8;
	/**测量半径参数*/
	public double tele_latitude = -1.0,tele_longitude=-1.0;
	/**是否已设置坐标*/
	private int lalo_type=0;
	/**
	 * Formats a kilometre value with one decimal, such as 2.3.
	 */
	private DecimalFormat  dfor=new DecimalFormat("###.0");
	/**
	 * These panels are reassigned on every getView call, and showOrderState, qcClick and mapClick
	 * then use whichever row set them last.
	 */
	private LinearLayout ll_repairadapter_infos,ll_repairinfo_shuoming,ll_repairinfo_mapgolar,ll_repairinfo_ewm,ll_repairinfo_images;
	/**
	 * Chooses how the map and call panels start out in each row: 0 or 2 hides them and frees their
	 * space, 1 hides them but keeps their space, and any other value leaves the layout's setting.
	 */
	private int or_type = 0;
	private int elonging_type=0;
	public RepairWanAdapter(Context context,Activity activity,int screenWidth,List<Repair> repairlist,int or_type,LoginJudge loginjudge) {
		this.context=context;
		this.activity=activity;
		this.repairlist=repairlist;
		this.screenWidth = screenWidth;
		this.or_type = or_type;
		this.loginjudge=loginjudge;
	}
	/**设置坐标*/
	public void setLaLo(double tele_latitude,double tele_longitude){
		// Setting lalo_type to 1 enables the distance text in logMsg. Until this is called, rows
		// show no distance.
		this.tele_latitude=tele_latitude;
		this.tele_longitude=tele_longitude;
		lalo_type=1;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows.
		int counts=0;
		if(repairlist!=null) counts=repairlist.size();
		return counts;
	}
	
	@Override
	public Repair getItem(int position) {
		Repair repair=null;
		// Returns null for a null list or an index outside 0..size-1, and never throws.
		if(repairlist!=null && position>=0 && position<repairlist.size()) repair=repairlist.get(position);
		return repair;
	}

	@Override
	public long getItemId(int arg0) {
		// Rows have no stable ids, so every position reports 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one. Every field below is therefore set or cleared
		// again, so no values are left over from the row's previous order.
		View view=convertView;
		try{
			// With a null context, nothing is bound and convertView is returned as it was, which
			// can be null.
			if(context!=null){
				if(view==null){
					view = LayoutInflater.from(context).inflate(R.layout.repair_wan_adapter, null);
				}
				ImageLoader imageLoader=ImageLoader.getInstance();
				
					LinearLayout ll_repair_hou_left  =(LinearLayout)view.findViewById(R.id.ll_repairwan_hou_left);
					if(screenWidth>0){
						// Widths are fractions of the screen. With screenWidth 1080, the left
						// columns get 1080/8=135 and 1080/4=270, and the right columns get the
						// rest, 945 and 810.
						ll_repair_hou_left.getLayoutParams().width=screenWidth/8;
					}
					LinearLayout ll_repair_hou_right  =(LinearLayout)view.findViewById(R.id.ll_repairwan_hou_right);
					if(screenWidth>0){
						ll_repair_hou_right.getLayoutParams().width=screenWidth-screenWidth/8;
					}
					LinearLayout ll_repair_qianleft  =(LinearLayout)view.findViewById(R.id.ll_repairwan_qianleft);
					if(screenWidth>0){
						ll_repair_qianleft.getLayoutParams().width=screenWidth/4;
					}
					
					LinearLayout ll_repair_qianright  =(LinearLayout)view.findViewById(R.id.ll_repairwan_qianright);
					if(screenWidth>0){
						ll_repair_qianright.getLayoutParams().width=screenWidth-screenWidth/4;
					}
					
					ll_repairinfo_mapgolar  =(LinearLayout)view.findViewById(R.id.ll_repairinfowan_mapgolar);
					if(screenWidth>0){
						ll_repairinfo_mapgolar.getLayoutParams().width=screenWidth/8;
					}
					ll_repairinfo_ewm  =(LinearLayout)view.findViewById(R.id.ll_repairinfowan_ewm);
					if(screenWidth>0){
						ll_repairinfo_ewm.getLayoutParams().width=screenWidth/8;
					}
					TextView tv_repairinfo_infocode=(TextView)view.findViewById(R.id.tv_repairinfowan_infoordercode);
					TextView tv_repairinfo_distance=(TextView)view.findViewById(R.id.tv_repairinfowan_distance);
					LinearLayout ll_repairinfo_right_bei  =(LinearLayout)view.findViewById(R.id.ll_repairinfowan_right_bei);				
					RoundAngleImageView iv_repairinfo_brand=(RoundAngleImageView)view.findViewById(R.id.iv_repairinfowan_right);
					/**1.设置宽度*/
					if(screenWidth>0){
						// With screenWidth 1080, the brand panel is 216 wide, the logo is 180 by
						// 180, and its corner radius is 90, which is half the logo's side.
						ll_repairinfo_right_bei.getLayoutParams().width=screenWidth/5;
						ll_repairinfo_right_bei.getLayoutParams().width=screenWidth/5;
						iv_repairinfo_brand.getLayoutParams().width=screenWidth/6;
						iv_repairinfo_brand.getLayoutParams().height=screenWidth/6;
						iv_repairinfo_brand.roundWidth= screenWidth/12;
						iv_repairinfo_brand.roundHeight= screenWidth/12;
					}			
					/**2.地图*/
					ImageView iv_repairinfo_mapgolar=(ImageView)view.findViewById(R.id.iv_repairinfowan_mapgolar);
					iv_reapairinfowan_fole_smaaa=(ImageView)view.findViewById(R.id.iv_reapairinfowan_fole_smaaa);
					if(screenWidth>0){
						iv_repairinfo_mapgolar.getLayoutParams().width=screenWidth/20;
						iv_repairinfo_mapgolar.getLayoutParams().height=screenWidth/15;
					}
					/**3.二维码	*/
					ImageView iv_repairinfo_ewm =(ImageView)view.findViewById(R.id.iv_repairinfowan_ewm);
					if(screenWidth>0){
						iv_repairinfo_ewm.getLayoutParams().width=screenWidth/15;
						iv_repairinfo_ewm.getLayoutParams().height=screenWidth/15;
					}
					TextView tv_repairinfo_carbrandtype=(TextView)view.findViewById(R.id.tv_repairinfowan_carbrandtype);
					TextView tv_repairinfo_cartype=(TextView)view.findViewById(R.id.tv_repairinfowan_cartype);
					TextView tv_repairinfo_text=(TextView)view.findViewById(R.id.tv_repairinfowan_text);
					TextView tv_repairinfo_date=(TextView)view.findViewById(R.id.tv_repairinfowan_date);
					/**车牌*/
					TextView tv_repairinfowan_carnum=(TextView)view.findViewById(R.id.tv_repairinfowan_carnum);
					
					ll_repairinfo_images=(LinearLayout)view.findViewById(R.id.ll_repairinfowan_images);
					LinearLayout ll_repairinfo_sound=(LinearLayout)view.findViewById(R.id.ll_repairinfowan_sound);
					LinearLayout ll_repairinfo_images_nei=(LinearLayout)view.findViewById(R.id.ll_repairinfowan_images_nei);
					LinearLayout ll_repairinfo_sound_nei=(LinearLayout)view.findViewById(R.id.ll_repairinfowan_sound_nei);
					ImageView iv_reapairinfo_images=(ImageView)view.findViewById(R.id.iv_reapairinfowan_images);
					iv_reapairinfo_images.getLayoutParams().width=screenWidth/15;
					iv_reapairinfo_images.getLayoutParams().height=screenWidth/20;
					ImageView iv_repairinfo_sound=(ImageView)view.findViewById(R.id.iv_repairinfowan_sound);
					iv_repairinfo_sound.getLayoutParams().width=screenWidth/15;
					iv_repairinfo_sound.getLayoutParams().height=screenWidth/20;
					
					// Both panels start hidden here. Only qcClick and mapClick make them visible
					// again.
					if(or_type==0 || or_type==2){
						ll_repairinfo_mapgolar.setVisibility(View.GONE);
						ll_repairinfo_ewm.setVisibility(View.GONE);
					}else if(or_type==1){
						ll_repairinfo_mapgolar.setVisibility(View.INVISIBLE);
						ll_repairinfo_ewm.setVisibility(View.INVISIBLE);
					}
					// Reads the list directly, so position must be within getCount().
					final Repair repair=repairlist.get(position);
					/*图片地址列表*/
					final ArrayList<String> imageurl_list=repair.getImages();
					/*语音地址列表*/
					final ArrayList<String> soundurl_list=repair.getSounds();
					if(repair!=null){
						DisplayImageOptions options=null;
						options = new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.loadingimg)//设置图片下载期间显示的图片
								.showImageForEmptyUri(R.drawable.loadingimg)//设置图片Uri为空或者是非法时显示的图片
								.showImageOnFail(R.drawable.errorimg)//设置图片加载或解码过程中发生异常时显示的图片
								.cacheInMemory()//设置是否缓存到内存中
								.cacheOnDisc()//设置是否缓存到外存中
								.bitmapConfig(Bitmap.Config.RGB_565)
								.build();
						// The disk cache lives in the app's own cache directory under the given
						// subpath.
						File cacheDir=StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
						// The loader configuration is rebuilt on every getView call. It is handed
						// to the loader only when there is a brand logo to show.
						imageLoaderConfigurationconfig =new ImageLoaderConfiguration.Builder(context)
						.memoryCacheExtraOptions(400, 400)  //maxImgWidth, maxImgHeight
						// 线程池内加载的数量
						.threadPoolSize(50)//设置加载线程数
						.defaultDisplayImageOptions(options)//显示Options
						.threadPriority(Thread.NORM_PRIORITY - 2)//线程优先级
						.denyCacheImageMultipleSizesInMemory()//多种大小不缓存到内存中
				        .discCacheFileNameGenerator(new Md5FileNameGenerator())
				        .tasksProcessingOrder(QueueProcessingType.LIFO)//倒序     
				        .discCacheFileCount(200)	//缓存文件的数目	
				        .discCache(new UnlimitedDiscCache(cacheDir))//设置缓存文件路径
				        .imageDownloader(new BaseImageDownloader(context, 2 * 1000, 100 * 1000)) // connectTimeout (2 s), readTimeout (100 s)			  
						.build();


						if(repair.getOrdercode()!=null){
							tv_repairinfo_infocode.setText(" 单号："+repair.getOrdercode());
						}
						/*车品牌logo*/
						if(repair.getBrandurl()!=null){
							// The loader is initialised with the configuration before displayImage
							// is called, since ImageLoader needs init before it can display
							// images.
							imageLoader.init(imageLoaderConfigurationconfig);
							// The logo URL is the server prefix, then the image path, then the
							// order's brand path, joined as plain strings.
							String image_url=NetUrl.FrontURL+NetUrl.image_server_url+repair.getBrandurl();
							Log.i("yjtc", "RepairWanAdapter--imageurl:"+image_url);
							imageLoader.displayImage(image_url, iv_repairinfo_brand, options);
						}
						/*车品牌型号*/
						if(repair.getCarbrandtype()!=null || repair.getCarbrandclass()!=null || repair.getCarstyle()!=null){
							// Only the brand type goes into the text. When only the class or the
							// style is non-null, the field is set to an empty string.
							String cartext="";
							if(repair.getCarbrandtype()!=null){
								cartext=repair.getCarbrandtype() + " ";
							}
							tv_repairinfo_carbrandtype.setText(cartext);
						}
						/*车行驶,公里*/
						if(repair.getCarkilometers()!=null){
							String kmtext="";
							// A blank mileage value clears the field instead of showing a label
							// with no number.
							if(repair.getCarkilometers()!=null && !"".equals(repair.getCarkilometers().trim())){
								kmtext+="公里："+repair.getCarkilometers();
							}
							tv_repairinfo_cartype.setText(kmtext);
						}
						/*维修日期*/
						if(repair.getUserdate() !=null){
							tv_repairinfo_date.setText(repair.getUserdate());
						}
						if(repair.getText()!=null){
							String textvalues=repair.getText();
							// With max_textsize 8, a 14-character text is shown in full. A
							// 15-character text shows its first 8 characters plus the "click for
							// details" note, and tapping it opens the full text.
							if(textvalues.length()>max_textsize+6){
								textvalues=textvalues.substring(0, max_textsize)+"(未完，点击详细)";
								tv_repairinfo_text.setOnClickListener(new View.OnClickListener() {
									// The listener keeps the full text, because the local variable
									// outside it is replaced by the shortened version.
									String textvalues=repair.getText();
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(); 
										Bundle bundle=new Bundle();
										bundle.putString("i_text", textvalues);
										intent.putExtras(bundle);
										intent.setClass(activity, TextDetailedActivity.class);
										activity.startActivity(intent);	
									}
								});
							}else{
								// Removes any listener left on a recycled row, so short
								// descriptions are not clickable.
								tv_repairinfo_text.setOnClickListener(null);
							}
							/*维修描述*/
							tv_repairinfo_text.setText(textvalues);
						}
						
						//图片
						if(repair.getImages()!=null){
							// A non-null but empty list also hides the image panel. INVISIBLE
							// keeps the panel's space in the row.
							if(imageurl_list!=null && imageurl_list.size()>0){
								ll_repairinfo_images.setVisibility(View.VISIBLE);
								ll_repairinfo_images.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(); 
										Bundle bundle=new Bundle();
										bundle.putStringArrayList("imageurl_list", imageurl_list);
										bundle.putInt("show_init", 0);
										bundle.putString("ordercode", repair.getOrdercode());
										intent.putExtras(bundle);
										intent.setClass(activity, SecondAllActivity.class);
										activity.startActivity(intent);			
									}
								});
							}else{
								ll_repairinfo_images.setVisibility(View.INVISIBLE);
							}
						}else{
							ll_repairinfo_images.setVisibility(View.INVISIBLE);
						}
						/*车牌*/
						if(repair.getCarnum()!=null){
							tv_repairinfowan_carnum.setText(repair.getCarnum());
						}
						
						// loginjudge.userCode() is called here without the null check that
						// showOrderState makes. A null loginjudge therefore stops binding at this
						// point, and the catch below handles it.
						logMsg(repair.getLatitude(), repair.getLongitude(), tv_repairinfo_distance);
						showOrderState(view,repair,loginjudge.userCode());
					}
					// A null list counts as empty. The listener set here replaces the one set
					// above on the same panel.
					if(imageurl_list!=null&&imageurl_list.size()>0){
						ll_repairinfo_images_nei.setVisibility(View.VISIBLE);
						ll_repairinfo_images.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(); 
								Bundle bundle=new Bundle();
								bundle.putStringArrayList("imageurl_list", imageurl_list);
								bundle.putInt("show_init", 0);
								bundle.putString("ordercode", repair.getOrdercode());
								intent.putExtras(bundle);
								intent.setClass(activity, SecondAllActivity.class);
								activity.startActivity(intent);			
							}
						});
					}else{
						ll_repairinfo_images_nei.setVisibility(View.GONE);
					}
					// Without sounds, the inner sound panel is removed and the outer panel's
					// listener is cleared, so a recycled row does not play another order's
					// recordings.
					if(soundurl_list!=null&&soundurl_list.size()>0){
						ll_repairinfo_sound_nei.setVisibility(View.VISIBLE);
						ll_repairinfo_sound.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(); 
								Bundle bundle=new Bundle();
								bundle.putStringArrayList("soundurl_list", soundurl_list);
								bundle.putString("ordercode", repair.getOrdercode());
								intent.putExtras(bundle);
								intent.setClass(activity, VoiceActivity.class);
								activity.startActivity(intent);			
							}
						});
					}else{
						ll_repairinfo_sound_nei.setVisibility(View.GONE);
						ll_repairinfo_sound.setOnClickListener(null);
					}
				}
			
		} catch (Exception e) {
			// Any failure is only logged. The row is returned with whatever was bound before the
			// exception.
			e.printStackTrace();
			Log.i("yjtc", "RepairAdapter:"+e.toString());
		}		
		// Returns null only when context was null and no recycled view was passed in.
		return view;
	}
	
	/**设置用户信息*/
	public void showOrderState(View convertView,Repair repair,String usercode){
		// Must be called after getView has set iv_reapairinfowan_fole_smaaa, because the else
		// branch below uses that field.
		TextView tv_reapairinfowan_fole_smaaa=(TextView)convertView.findViewById(R.id.tv_reapairinfowan_fole_smaaa);
		TextView tv_repairinfo_install= (TextView)convertView.findViewById(R.id.tv_repairinfowan_install);
		 LinearLayout ll_reapairinfo_install =(LinearLayout)convertView.findViewById(R.id.ll_reapairinfowan_install);
		 ll_repairinfo_shuoming=(LinearLayout)convertView.findViewById(R.id.ll_repairinfowan_shuoming);
		 if(screenWidth>0){
			 ll_reapairinfo_install.getLayoutParams().width=screenWidth/4;
		 }
		 // A non-blank user code with order type 0 shows the install panel. Every other case,
		 // including a null loginjudge, shows the customer contact panel.
		 if(loginjudge!=null && loginjudge.userCode()!=null && !"".equals(loginjudge.userCode().trim()) && repair.getOrder_type()==0){
			 ll_repairinfo_shuoming.setVisibility(View.GONE);
			 ll_reapairinfo_install.setVisibility(View.VISIBLE);
			 tv_reapairinfowan_fole_smaaa.setVisibility(View.GONE);
			 tv_repairinfo_install.setVisibility(View.VISIBLE);
			 // The install panel consumes taps without doing anything.
			 ll_reapairinfo_install.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		 }else{
			 ll_repairinfo_shuoming.setVisibility(View.VISIBLE);
			 ll_reapairinfo_install.setVisibility(View.GONE);
			 tv_reapairinfowan_fole_smaaa.setVisibility(View.VISIBLE);
			 tv_repairinfo_install.setVisibility(View.GONE);
			 iv_reapairinfowan_fole_smaaa.setVisibility(View.VISIBLE);
			 // Name and phone number are joined with a carriage return to form the contact text.
			 String zt=repair.getUsername()+"\r"+repair.getUsertele();
			 tv_reapairinfowan_fole_smaaa.setText(zt);
			 ll_repairinfo_shuoming.setOnClickListener(new View.OnClickListener() {
				 @Override
					public void onClick(View v) {
					 // The empty check comes before the null check, but equals on a literal never
					 // throws for a null argument, so a null phone is still skipped. ACTION_CALL
					 // dials straight away and needs the CALL_PHONE permission.
					 if(!"".equals(repair.getUsertele()) && repair.getUsertele()!=null){
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+repair.getUsertele()));
							context.startActivity(intent);
						}
					}
			 });
		 }
		
	}
	
	/**
	 * Shows and wires the call panel of the row that getView bound most recently.
	 */
	private void qcClick(final String tele){
		ll_repairinfo_ewm.setVisibility(View.VISIBLE);
		ll_repairinfo_ewm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("yjtc", "==RepairAdapter====qcClick==tele:"+tele);
				if(!"".equals(tele) && tele!=null){
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tele));
					context.startActivity(intent);
				}
			}
		});
	}
	/*地图导航*/
	private void mapClick(final double latitude,final double longitude,final String text){
		// Shows the map panel of the row bound most recently. Its click passes both the phone's
		// stored coordinates and the target coordinates to the map screen.
		ll_repairinfo_mapgolar.setVisibility(View.VISIBLE);
		ll_repairinfo_mapgolar.setOnClickListener(new View.OnClickListener() {
	@Override
			public void onClick(View v) {
				Intent intent = new Intent(); 
				Bundle bundle=new Bundle();
				// The phone coordinates are read when the panel is tapped, so a later setLaLo call
				// changes them for listeners that already exist.
				bundle.putDouble("tele_latitude", tele_latitude);
				bundle.putDouble("tele_longitude", tele_longitude);
				bundle.putDouble("latitude", latitude);
				bundle.putDouble("longitude", longitude);
				bundle.putInt("type", 0);
				bundle.putString("text", text);
				intent.putExtras(bundle);
				intent.setClass(activity, MapSysActivity.class);
				activity.startActivity(intent);		
			}
		});
	}
	/**显示与车辆的距离*/
	public void logMsg(double car_latitude,double car_longitude,TextView textview){
		try{
			// Negative coordinates, including the -1.0 defaults, are treated as unset, and in that
			// case the text view is left unchanged.
			if(lalo_type==1 && tele_latitude>=0.0 && tele_longitude>=0.0 && 
					car_latitude>=0.0 && car_longitude>=0.0){
				LatLng startP = new LatLng(tele_latitude,tele_longitude);
				LatLng endP = new LatLng(car_latitude,car_longitude);  
				double distanceL = DistanceUtil.getDistance(startP, endP);		
				// Below 1000 m the distance is shown in whole metres. For example, 950.7 is shown
				// as 950.
				if(distanceL<1000){
					textview.setText("约距"+(int)distanceL+"米");
				}else{
					// At 1000 m or more the distance is cut down to whole 100 m steps and shown in
					// kilometres. For example, 2345 gives 23 steps, shown as 2.3 km.
					int dist100m=(int)(distanceL/100);
					textview.setText("约距"+dfor.format(dist100m*0.1)+"公里");
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
