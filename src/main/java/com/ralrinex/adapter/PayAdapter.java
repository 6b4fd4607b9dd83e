/*
 * Binds Discount entries to pay_adapter rows, showing a selection tick, quantity, price, points
 * and per-person limit, and loading thumbnails with Universal Image Loader. The plus, minus, tick
 * and delete controls pass changes to f6 through updateCous, deleteListDot and xianshiJineJF,
 * reading and changing its isJiesuan and isJiesuan_bei collections. Plus is blocked with a dialog
 * at the purchase limit, and minus at quantity 1 asks whether to delete the item. getTextCount
 * writes into the row view that was bound most recently and then requests a full rebind.
 */
package com.ralrinex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.ralrinex.customview.RoundAngleImageView;
import com.ralrinex.fragments.Blank6Fragment;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.util.List;

public class PayAdapter extends BaseAdapter {
	private Context context;
	private Blank6Fragment f6;
	private List<Discount> discountlist;
	private View myConvertView;
	private int screenWidth;
	/**
	 * Defaults to 1 unless the five-argument constructor sets it. getView copies it into a local
	 * of the same name.
	 */
	private int sa_count = 1;
	/**
	 * Rebuilt on every bind that has a thumbnail, then handed to ImageLoader.init.
	 */
	private ImageLoaderConfiguration imageLoaderConfigurationconfig;
	private SharedPreferences  settings;
	public PayAdapter(Blank6Fragment f6,Context context, List<Discount> discountlist,int sw){
		this.f6 = f6;
		this.discountlist = discountlist;
		this.context = context;
		this.screenWidth = sw;
	}
	public PayAdapter(Blank6Fragment f6,Context context, List<Discount> discountlist,int sw,int sa_count){
		this.f6 = f6;
		this.discountlist = discountlist;
		this.context = context;
		this.screenWidth = sw;
		this.sa_count = sa_count;
		
	}
	
	@Override
	public int getCount() {
		int t = 0;
		if(discountlist!=null){
			t = discountlist.size();
		}
		return t;
	}

	@Override
	public Discount getItem(int position) {
		Discount value = null;
		if(discountlist!=null&&discountlist.size()>position){
			value = discountlist.get(position);
		}
		return value;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pay_adapter, null);
		}
		// Keeps only the most recently bound row, so getTextCount targets that row and not
		// necessarily the tapped one.
		myConvertView = convertView;
		ImageLoader imageLoader = ImageLoader.getInstance();
		LinearLayout ll_payadapter_all_left = (LinearLayout) convertView.findViewById(R.id.ll_payadapter_all_left);
		LinearLayout ll_payadapter_isxz = (LinearLayout) convertView.findViewById(R.id.ll_payadapter_isxz);
		// Sizes scale with screen width: at 1080 px the tick box is 72 px, the thumbnail 216 px
		// and the close icon 54 px.
		ll_payadapter_isxz.getLayoutParams().width = screenWidth/15;
		ll_payadapter_isxz.getLayoutParams().height = screenWidth/15;
		final ImageView iv_payadapter_isxz = (ImageView) convertView.findViewById(R.id.iv_payadapter_isxz);
		final RoundAngleImageView iv_payadapter_slimg = (RoundAngleImageView) convertView.findViewById(R.id.iv_payadapter_slimg);
		iv_payadapter_slimg.getLayoutParams().width = screenWidth/5;
		iv_payadapter_slimg.getLayoutParams().height = screenWidth/5;
        LinearLayout ll_pay_adapter_all = (LinearLayout) convertView.findViewById(R.id.ll_pay_adapter_guanbi);
        LinearLayout ll_repair_delete = (LinearLayout) convertView.findViewById(R.id.ll_repair_delete);
        
        TextView tv_pay_adapter_code = (TextView) convertView.findViewById(R.id.tv_pay_adapter_code);//编号
        TextView tv_pay_adapter_text = (TextView) convertView.findViewById(R.id.tv_pay_adapter_text);//标题
        TextView tv_pay_adapter_exo = (TextView) convertView.findViewById(R.id.tv_pay_adapter_exo);//描述
        TextView tv_pay_adapter_price = (TextView) convertView.findViewById(R.id.tv_pay_adapter_price);//金额
        TextView tv_pay_adapter_int = (TextView) convertView.findViewById(R.id.tv_pay_adapter_int);//积分
        TextView tv_pay_adapter_count  = (TextView) convertView.findViewById(R.id.tv_pay_adapter_count);//限购
        
        final TextView tv_payadapter_textnum = (TextView) convertView.findViewById(R.id.tv_payadapter_textnum);//件数
        
        TextView tv_doodstype_textDown = (TextView) convertView.findViewById(R.id.tv_doodstype_textDown);//-
        TextView tv_doodstype_textUp = (TextView) convertView.findViewById(R.id.tv_doodstype_textUp);//+
        ImageView iv_pay_adapter_guanbi = (ImageView) convertView.findViewById(R.id.iv_pay_adapter_guanbi);
        iv_pay_adapter_guanbi.getLayoutParams().width = screenWidth/20;
        iv_pay_adapter_guanbi.getLayoutParams().height = screenWidth/20;
        
        // final so the click listeners below act on this row's Discount even after the row is
        // recycled.
        final Discount discount = discountlist.get(position);
        int sa_count   = this.sa_count;//结算数量
    	float sa_price   = discount.getDiscount_price();//结算价格
    	int sa_integer   = discount.getDiscount_Integral();//积分
		//需要个判断，判断是否结算---默认都是结算
		if(!f6.isJiesuan.contains(discount)){//不结算
			iv_payadapter_isxz.setBackgroundResource(0);
		}else{
			iv_payadapter_isxz.setBackgroundResource(R.drawable.logo_lan);
		}
        
       
		tv_pay_adapter_code.setText(" "+discount.getDiscount_code());//编号
		
		tv_pay_adapter_text.setText(discount.getDiscount_name());//标题
		tv_pay_adapter_exo.setText(discount.getExplain());//描述
		tv_pay_adapter_price.setText("￥"+sa_price);
		tv_pay_adapter_int.setText(""+sa_integer+"积分");//积分
		// A max count of 0 or less means no limit: the label is cleared and the plus handler skips
		// the limit check.
		if(discount.getMax_count()>0){
			tv_pay_adapter_count.setText("限购"+discount.getMax_count()+"组");
		}else{
			tv_pay_adapter_count.setText("");
		}
		
		tv_payadapter_textnum.setText(discount.getDiscount_count()+"");
		
		String thumbnail =  discount.getThumbnail_image();
        // No image load starts for a null or empty thumbnail.
        if(thumbnail != null && !"".equals(thumbnail)){
        	DisplayImageOptions options = new DisplayImageOptions.Builder()
     		.showStubImage(R.drawable.icon_hui1)
     		.showImageForEmptyUri(R.drawable.icon_hui1)
     		.showImageOnFail(R.drawable.icon_hui1)
     		.cacheInMemory()
     		.cacheOnDisc()
     		.bitmapConfig(Bitmap.Config.RGB_565)
     		.build();
			// Disc cache is an own-cache subfolder named "repairfactory/cache". Downloads use LIFO
			// order, a 2 s connect timeout and a 100 s read timeout.
			File cacheDir = StorageUtils.getOwnCacheDirectory(context, "repairfactory/cache");
			imageLoaderConfigurationconfig = new ImageLoaderConfiguration.Builder(context)
			.memoryCacheExtraOptions(400, 400) // maxwidth, max height
			.threadPoolSize(50)
			.defaultDisplayImageOptions(options)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.discCacheFileCount(200)
			.discCache(new UnlimitedDiscCache(cacheDir))
			.imageDownloader(new BaseImageDownloader(context, 2 * 1000, 100 * 1000)).build();
			imageLoader.init(imageLoaderConfigurationconfig);
			// The image URL is FrontURL, then image_server_url, then the thumbnail path, with no
			// separator added.
			String imageurl = NetUrl.FrontURL + NetUrl.image_server_url + thumbnail;
		    imageLoader.displayImage(imageurl, iv_payadapter_slimg,options);
        }
        //加
        tv_doodstype_textUp.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				
				// The limit check uses the displayed count, not the Discount. With limit 5, a
				// shown 4 passes (5 > 4) and a shown 5 opens the limit dialog.
				int up_count = Integer.parseInt(tv_payadapter_textnum.getText().toString());
				if(discount.getMax_count()>0){
					if(discount.getMax_count()>up_count){
						f6.updateCous(discount,1,  PayAdapter.this);
	    			}else{
	    				AlertDialog.Builder build = new AlertDialog.Builder(context).setTitle("您好！")
								.setMessage("最多每人只能购买"+discount.getMax_count()+"个！")
								.setPositiveButton("确定",null);
						build.show();
	    			}
				}else{
					f6.updateCous(discount,1,  PayAdapter.this);
				}
			}
		});
    	//减
		tv_doodstype_textDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Minus uses the Discount's own count. A count of 2 gives 1 > 0 and a -1 update; a
				// count of 1 gives 0, which opens the delete confirmation instead.
				int down_count = discount.getDiscount_count()-1;
				if(down_count>0){
					f6.updateCous(discount, -1,PayAdapter.this);
				}else{
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
	                builder.setMessage(discount.getDiscount_name());
	                builder.setTitle("是否删除此项？");
	                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
		                    f6.deleteListDot(discount);
	                    }
	                });
	                // Cancel does nothing beyond closing the dialog, so the quantity stays at 1.
	                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                    }
	                });
	                builder.create().show();
				}
			}
		});
		
		//是否选择该优惠券
		ll_payadapter_all_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int count_item = Integer.parseInt(tv_payadapter_textnum.getText().toString());
				// Selection state is read from whether the tick has a background, which each bind
				// draws from isJiesuan. The discount moves between isJiesuan and isJiesuan_bei, and
				// the fragment then recomputes the totals.
				if (iv_payadapter_isxz.getBackground() == null) {
					// 选择了
					iv_payadapter_isxz.setBackgroundResource(R.drawable.logo_lan);
					f6.isJiesuan.add(discount);
					f6.isJiesuan_bei.remove(discount);
				} else {
					//未选择
					iv_payadapter_isxz.setBackgroundResource(0);
					f6.isJiesuan.remove(discount);
					f6.isJiesuan_bei.add(discount);
				}
				f6.xianshiJineJF();
			}
		});
		

        
        // The delete button shows the same confirmation as pressing minus at quantity 1.
        ll_repair_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 deleteImeg(discount);
			}
		});
		return convertView;
	}
	//数量修改
    public void getTextCount(String count){
    	// Looks the view up in the last bound row. notifyDataSetChanged then rebinds the visible
    	// rows, and each count is redrawn from its Discount's getDiscount_count.
    	TextView tv_payadapter_textnum = (TextView) myConvertView.findViewById(R.id.tv_payadapter_textnum);
    	tv_payadapter_textnum.setText(count);
    	this.notifyDataSetChanged();
    }
    
  //点击删除
  	private void deleteImeg(final Discount discount){
  		// Only the positive button calls f6.deleteListDot. The negative button only dismisses the
  		// dialog.
  		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setMessage(discount.getDiscount_name());
          builder.setTitle("是否删除此项？");
          builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  f6.deleteListDot(discount);
              }
          });
          builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
          });
          builder.create().show();
  	}
}
