/*
 * Turns a list of ZhidaoWenti question records into list rows. Each row's parts are sized as
 * fractions of a screen width passed to the constructor. getView inflates a row or reuses one,
 * fills in its text, and loads a brand image through Universal Image Loader when the record has a
 * brand url. It also sets tap handlers that dial the user field, open ZhidaoDetailedActivity after
 * a LoginJudge check, or open FactoryWebInfoActivity for a chosen answer. The type field picks
 * between the user-call area and the answer area. goHuida parses one answer JSON string and uses
 * its code as an index into the RepairfactoryWeb arrays.
 */
package com.ralrinex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ralrinex.bean.RepairfactoryWeb;
import com.ralrinex.bean.ZhidaoWenti;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.fragments.Blank7Fragment;
import com.ralrinex.repairfactory.FactoryWebInfoActivity;
import com.ralrinex.repairfactory.LoginActivity;
import com.ralrinex.repairfactory.MyHandelsApplication;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.ZhidaoDetailedActivity;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ZhidaoAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports 0 and getItem returns null.
	 */
	private List<ZhidaoWenti> rzwlist;
	private Context context;
	/**
	 * Set from the application context on every getView call; the login dialog's positive button
	 * writes fragmentkey on it.
	 */
	private MyHandelsApplication alli; 
	
	/**
	 * Every row dimension below is an integer division of this value, so a width of 0 makes them
	 * all 0.
	 */
	private int screenWidth=0;
	/**
	 * Truncation length for the question text shown in a row; see the check in getView.
	 */
	private int max_textsize=40;
	private LoginJudge lj;
	
	/**
	 * 0 shows the user-call area; any other value shows the answer area filled by goHuida.
	 */
	int type=0;
	
	 /**
	  * Rebuilt in getView for each row that has a brand url.
	  */
	 private ImageLoaderConfiguration  imageLoaderConfigurationconfig=null;
	  
	/**
	 * Stores the list reference exactly as it is passed in, so later changes to that list show up
	 * after the next refresh.
	 */
	public ZhidaoAdapter(Context context,List<ZhidaoWenti> rzwlist,int screenWidth,int type,LoginJudge lj) {
		super();
		this.context = context;
		this.rzwlist = rzwlist;
		this.screenWidth=screenWidth;
		this.type=type;
		this.lj=lj;
	}

	@Override
	public int getCount() {
		int size_count=0;
		if(rzwlist!=null)size_count=rzwlist.size();
		return size_count;
	}

	@Override
	public ZhidaoWenti getItem(int position) {
		ZhidaoWenti repairs=null;
		// Positions outside 0..size-1 give null instead of throwing.
		if(rzwlist!=null && position>=0 && position<rzwlist.size())
			repairs=rzwlist.get(position);
		return repairs;
	}

	@Override
	public long getItemId(int position) {
		
		// Returns 0 for every position.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// With a null context the row is not filled, and the convertView passed in, possibly null,
		// is returned unchanged.
		if(context!=null)
		try{
			alli=(MyHandelsApplication)context.getApplicationContext();
			if(convertView==null){
				// Inflates only when there is no recycled view; everything after this runs on both
				// paths, so a reused row gets its sizes, visibility and listeners set again.
				convertView= LayoutInflater.from(context).inflate(R.layout.zhidaowenti_adapter, null);}
			
			// Not range-checked; an exception here is caught below and the row is returned without
			// its contents set.
			final ZhidaoWenti zdwt=rzwlist.get(position);
			ImageLoader imageLoader = ImageLoader.getInstance();
			Log.i("yjtc", "==ZhidaoAdapter==getView=="+zdwt.getUsername());
			final LinearLayout ll_wenti_neiclick=(LinearLayout)convertView.findViewById(R.id.ll_wenti_neiclick);
			// With screenWidth 720: click area 240, top 120, center 90, bottom 60, center-left box
			// 51 (720/14 rounds down).
			ll_wenti_neiclick.getLayoutParams().height=screenWidth/3;
			
			LinearLayout 	 ll_wenti_top =(LinearLayout)convertView.findViewById(R.id.ll_wenti_top);
				ll_wenti_top.getLayoutParams().height=screenWidth/6;
			LinearLayout    ll_wenti_center =(LinearLayout)convertView.findViewById(R.id.ll_wenti_center);
				ll_wenti_center.getLayoutParams().height=screenWidth/8;
			LinearLayout    ll_wenti_bottom =(LinearLayout)convertView.findViewById(R.id.ll_wenti_bottom);
				ll_wenti_bottom.getLayoutParams().height=screenWidth/12;
			LinearLayout    ll_wenti_center_left =(LinearLayout)convertView.findViewById(R.id.ll_wenti_center_left);
				ll_wenti_center_left.getLayoutParams().width=screenWidth/14;
				ll_wenti_center_left.getLayoutParams().height=screenWidth/14;
			
			RoundAngleImageView 	iv_wenti_brand =(RoundAngleImageView)convertView.findViewById(R.id.iv_wenti_brand);
				iv_wenti_brand.getLayoutParams().width=screenWidth/16;
				iv_wenti_brand.getLayoutParams().height=screenWidth/16;
				// Corner radius is half the image side; for 720 the side is 45 and the radius is
				// 22.
				iv_wenti_brand.roundWidth=screenWidth/32;
				iv_wenti_brand.roundHeight=screenWidth/32;
			ImageView 	iv_wenti_huidarenshu =(ImageView)convertView.findViewById(R.id.iv_wenti_huidarenshu);
				iv_wenti_huidarenshu.getLayoutParams().width=screenWidth/20;
				iv_wenti_huidarenshu.getLayoutParams().height=screenWidth/20;
			ImageView 	iv_wenti_woyao =(ImageView)convertView.findViewById(R.id.iv_wenti_woyao);
				iv_wenti_woyao.getLayoutParams().width=screenWidth/20;
				iv_wenti_woyao.getLayoutParams().height=screenWidth/20;
			
			TextView tv_wenti_text=(TextView) convertView.findViewById(R.id.tv_wenti_text);
			final String textvalues=zdwt.getProblemtext();
			String textvalues2;
				// Text longer than 46 characters is cut to its first 40 characters plus "...."; a
				// 50-character text shows 44 characters, while a 46-character text is shown whole.
				if(textvalues.length()>max_textsize+6){
					textvalues2=textvalues.substring(0, max_textsize)+"....";
				}else{
					textvalues2=textvalues;
				}
				tv_wenti_text.setText(textvalues2);
			TextView tv_wenti_date=(TextView) convertView.findViewById(R.id.tv_wenti_date);
			tv_wenti_date.setText(zdwt.getProblemdate());
			
			TextView tv_wenti_is=(TextView) convertView.findViewById(R.id.tv_wenti_is);
			
			TextView tv_wenti_brandname=(TextView) convertView.findViewById(R.id.tv_wenti_brandname);
				tv_wenti_brandname.setText(" "+zdwt.getBrandname() + " "+zdwt.getTypename());
			TextView tv_wenti_teleuser=(TextView) convertView.findViewById(R.id.tv_wenti_teleuser);
				tv_wenti_teleuser.setText(zdwt.getUsername());
			TextView tv_wenti_huidarenshu=(TextView) convertView.findViewById(R.id.tv_wenti_huidarenshu);
			// Counts of zero or below are shown as "0".
			if(zdwt.getCount()>0)
				tv_wenti_huidarenshu.setText(""+zdwt.getCount()+"");
			else
				tv_wenti_huidarenshu.setText("0");
			
			TextView tv_wenti_woyao=(TextView) convertView.findViewById(R.id.tv_wenti_woyao);
				
			// A null or empty brand url hides the whole image box instead of loading anything.
			if(zdwt.getBrandurl()==null || "".equals(zdwt.getBrandurl())){
				ll_wenti_center_left.setVisibility(View.GONE);
			}else{
				ll_wenti_center_left.setVisibility(View.VISIBLE);
				DisplayImageOptions options = new DisplayImageOptions.Builder()  
	            .showStubImage(R.drawable.loadingimg)
	            .showImageForEmptyUri(R.drawable.loadingimg)
	            .showImageOnFail(R.drawable.errorimg)
	            .cacheInMemory()
	            .cacheOnDisc()
	            .bitmapConfig(Bitmap.Config.RGB_565)
	            .build();
				File cacheDir = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
				imageLoaderConfigurationconfig= new ImageLoaderConfiguration.Builder(context)
	            .memoryCacheExtraOptions(400, 400)
	            .threadPoolSize(50)
	            .defaultDisplayImageOptions(options)
	            .threadPriority(3)
	            .denyCacheImageMultipleSizesInMemory()
	            .discCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密
	            .tasksProcessingOrder(QueueProcessingType.LIFO)
	            .discCacheFileCount(200)
	            .discCache(new UnlimitedDiscCache(cacheDir))
	            .imageDownloader(new BaseImageDownloader(context, 2000, 100000)) // connectTimeout (2s), readTimeout (100s)超时时间  
	            .build(); 
				imageLoader.init(imageLoaderConfigurationconfig);
				// The full image address is FrontURL, then image_server_url, then the record's
				// relative brand url.
				String orimageurl=NetUrl.FrontURL+NetUrl.image_server_url+zdwt.getBrandurl();
				imageLoader.displayImage(orimageurl,iv_wenti_brand,options);
			}
				
				tv_wenti_brandname.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
					}
				});
				tv_wenti_teleuser.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The username field is used as the phone number; ACTION_CALL dials at
						// once and needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + zdwt.getUsername()));
						context.startActivity(intent);
					}
				});
				
				ll_wenti_neiclick.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// With no user code, the user is offered a login and the detail screen is
						// not opened.
						if(lj.userCode()==null || "".equals(lj.userCode())){
							
							AlertDialog.Builder builder=new AlertDialog.Builder(context);
							builder.setMessage("您还未登陆！");
							builder.setTitle("登录才能操作！是否登陆？");
							builder.setPositiveButton("登陆", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Records which fragment to return to before LoginActivity
										// starts.
										alli.fragmentkey=Blank7Fragment.Key;
										context.startActivity(
											new Intent(context,LoginActivity.class));
									}
								});
							
							builder.setNegativeButton("等等", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
							builder.create().show();
							
							return;
						}
						
						Intent intent=new Intent();
						Bundle bundle=new Bundle();
						bundle.putString("tiwen_code", zdwt.getProblemcode());
						// Passes the full question text, not the truncated textvalues2 shown in
						// the row.
						bundle.putString("tiwen_text", textvalues);
						bundle.putString("tiwen_date", zdwt.getProblemdate());
						bundle.putString("tiwen_tele", zdwt.getUsername());
						bundle.putString("tiwen_image_url", zdwt.getBrandurl());
						bundle.putString("tiwen_brand", zdwt.getBrandname());
						bundle.putString("tiwen_typecar", zdwt.getTypename());
						bundle.putString("tiwen_style", zdwt.getStylename());
						bundle.putString("tiwen_count", zdwt.getCount()+"");
						bundle.putStringArrayList("tiwen_huida",zdwt.getHd());
						// Index of the chosen answer inside tiwen_huida; negative when there is
						// none.
						bundle.putInt("tiwen_isview", zdwt.getIsok());
						
						intent.putExtras(bundle);
						intent.setClass(context, ZhidaoDetailedActivity.class);
						context.startActivity(intent);
					}
				});
			LinearLayout    ll_wenti_tel1 =(LinearLayout)convertView.findViewById(R.id.ll_wenti_tel1);
				ll_wenti_tel1.getLayoutParams().width=screenWidth/7;
			LinearLayout    ll_wenti_tel2 =(LinearLayout)convertView.findViewById(R.id.ll_wenti_tel2);
				ll_wenti_tel2.getLayoutParams().width=screenWidth/7;
			LinearLayout    ll_wenti_teleok =(LinearLayout)convertView.findViewById(R.id.ll_wenti_teleok);
				// With 720: each side column is 102 wide and the middle is 720 - 1440/7 = 515, so
				// the three total 719.
				ll_wenti_teleok.getLayoutParams().width=screenWidth-screenWidth*2/7;
			LinearLayout    ll_wenti_teleuser =(LinearLayout)convertView.findViewById(R.id.ll_wenti_teleuser);
				ll_wenti_teleuser.getLayoutParams().width=screenWidth-screenWidth*2/7;
			ImageView 	iv_wenti_is =(ImageView)convertView.findViewById(R.id.iv_wenti_is);
				iv_wenti_is.getLayoutParams().width=screenWidth/14;
				iv_wenti_is.getLayoutParams().height=screenWidth/14;
			ImageView 	iv_wenti_teleuser =(ImageView)convertView.findViewById(R.id.iv_wenti_teleuser);
				iv_wenti_teleuser.getLayoutParams().width=screenWidth/18;
				iv_wenti_teleuser.getLayoutParams().height=screenWidth/18;
			if(type==0){
				ll_wenti_teleok.setVisibility(View.GONE);
				ll_wenti_teleuser.setVisibility(View.VISIBLE);
			}else{
				// A negative isok means no answer is chosen; the listener is cleared so a reused
				// row does not keep a handler from another record.
				if(zdwt.getIsok()<0){
					iv_wenti_is.setVisibility(View.GONE);
					tv_wenti_is.setText("");
					ll_wenti_teleok.setOnClickListener(null);
				}else{
					List<String> hd=zdwt.getHd();
					// isok is used as an index into the answer list; an out-of-range value throws
					// and is caught below.
					String hd_te=hd.get(zdwt.getIsok());
					iv_wenti_is.setVisibility(View.VISIBLE);
					goHuida(hd_te,ll_wenti_teleok,tv_wenti_is);
				}
			}
				
			List<String> list_images=zdwt.getProblem_images();
			LinearLayout ll_wenti_nextlite=(LinearLayout)convertView.findViewById(R.id.ll_wenti_hsvlite);
			if(list_images!=null){
				list_images.size();
			}
				
			List<String> list_voices=zdwt.getProblem_voices();
			if(list_voices!=null){
				list_voices.size();
			}
			
		}catch(Exception e){
			// Any exception stops the rest of the row setup, and the view is returned partly
			// filled.
			e.printStackTrace();
			Log.i("yjtc", "ZhidaoAdapter:"+e.toString());
		}
		else{
			Log.i("yjtc", "-----ZhidaoAdapter:");
		}

		return convertView;
	}

	/**
	 * Parses one answer JSON string, shows its username in tview, and makes llayout open the
	 * factory page for that answer's code.
	 */
	private void goHuida(final String text,LinearLayout llayout,TextView tview){
		try{
			JSONObject json_values=new JSONObject(text);
			final String answer_text=json_values.getString("text");
				// The date value is unused, but getString throws when the key is missing, so the
				// answer still needs a date.
				json_values.getString("date");
			final String answer_name=json_values.getString("username");
			json_values.getString("type");
			int codes=json_values.getInt("code");
			// code indexes three parallel arrays; a code outside their length throws and is caught
			// below.
			final String answer_url=RepairfactoryWeb.factoryweburl[codes];
			final float latitude=RepairfactoryWeb.latitudes[codes];
			final float longitude=RepairfactoryWeb.longitudes[codes];
			// Set only after every key has parsed; on failure the label and listener keep their
			// earlier state.
			tview.setText(answer_name);
			
			llayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putString("factory_code", "");
					bundle.putString("factory_text", answer_text);
					bundle.putString("factory_latitude", "");
					bundle.putString("factory_longitude", "");
					bundle.putString("factory_tele", "");
					bundle.putString("factory_image_url", answer_url);
					// These putFloat calls use the same keys as the earlier empty strings, so the
					// floats replace those strings in the bundle.
					bundle.putFloat("factory_latitude", latitude);
					bundle.putFloat("factory_longitude", longitude);
					// 把bundle对象assign给Intent
					intent.putExtras(bundle);
					intent.setClass(ZhidaoAdapter.this.context, FactoryWebInfoActivity.class);
					context.startActivity(intent);
				}
			});
		}catch(Exception e){
			// Parse or index errors are only printed; the row stays as it was.
			e.printStackTrace();
		}
	}
}
