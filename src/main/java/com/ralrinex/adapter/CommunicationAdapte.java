/*
 * Feeds a ListView with conversation entries, choosing one of two row layouts for each entry from
 * its type value. getView reads the entry at the given position from the list passed to the
 * constructor and fills in its text. It shows the first attached image as a thumbnail and makes a
 * tap on it open SecondAllActivity with every attached URL. The shared ImageLoaderSketch loads all
 * images, and touimage is the avatar URL used on every row that is not type "0". The list is kept
 * by reference and is not copied.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.CommunicationBean;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.SecondAllActivity;

import java.util.List;

public class CommunicationAdapte extends BaseAdapter {
	private Context context;
	private List<CommunicationBean>  cb_list;
	private ImageLoaderSketch ils;
	/**
	 * Avatar URL for rows that are not type "0"; when it is null or empty, the layout's own image
	 * stays in place.
	 */
	private String touimage;
	
	public CommunicationAdapte(Context context,String touimage,ImageLoaderSketch ils,List<CommunicationBean>  cb_list) {
		this.context=context;
		this.touimage=touimage;
		this.ils=ils;
		this.cb_list=cb_list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an adapter built before data arrives shows nothing.
		int icout=0;
		if (cb_list!=null) {
			icout=cb_list.size();
		}
		return icout;
	}

	@Override
	public CommunicationBean getItem(int arg0) {
		CommunicationBean integerbean=null;
		// A null list or an out-of-range index gives null instead of throwing; for example,
		// position 5 in a 3-entry list returns null.
		if (cb_list!=null&&arg0>=0&&arg0<cb_list.size()) {
			integerbean= cb_list.get(arg0);
		}
		return integerbean;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// Without a context nothing can be inflated, so the incoming view is handed back
		// untouched.
		if (context==null) {
			return convertView;
		}
		try {
			final CommunicationBean commbean= cb_list.get(position);
			Log.i("yjtc", "CommunicationListTask---type:"+commbean.getType()+"-------CommunicationAdapte:"+commbean.getValue());
			// Only the exact string "0" picks the user layout; any other type, null included,
			// falls through to the factory layout. A new view is inflated on every call, so a
			// recycled row of the other layout is never refilled.
			if ("0".equals(commbean.getType())) {
				convertView=LayoutInflater.from(context).inflate(R.layout.communication_user, null);
				ImageView civ_communication_user_image=(ImageView)convertView.findViewById(R.id.civ_communication_user_image);
				TextView tv_communication_user_value=(TextView)convertView.findViewById(R.id.tv_communication_user_value);
				final ImageView iv_communication_user_ttr=(ImageView)convertView.findViewById(R.id.iv_communication_user_ttr);
				tv_communication_user_value.setText(commbean.getValue());
				
				final LinearLayout ll_communication_user_ttr=(LinearLayout)convertView.findViewById(R.id.ll_communication_user_ttr);
				// Only the first URL is loaded into the thumbnail, but the click handler passes
				// the whole list on to the viewer.
				if (commbean.getImageurls()!=null&&commbean.getImageurls().size()>0) {
					ils.imageLoad(context, iv_communication_user_ttr, commbean.getImageurls().get(0));
					ll_communication_user_ttr.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent();
							Bundle bundle=new Bundle();
							bundle.putStringArrayList("imageurl_list", commbean.getImageurls()); 
							// Along with the URL list, the viewer receives 0 under show_init and
							// an empty ordercode.
							bundle.putInt("show_init", 0);
							bundle.putString("ordercode", "");
							intent.putExtras(bundle);
							intent.setClass(context, SecondAllActivity.class);
							context.startActivity(intent);
						}
					});
				}else {
					// With no attachments, GONE removes the whole attachment area from the layout
					// instead of leaving an empty gap.
					ll_communication_user_ttr.setVisibility(View.GONE);
				}
		
			}else {
				convertView=LayoutInflater.from(context).inflate(R.layout.communication_factory, null);
				final ImageView iv_communition_factory_image=(ImageView)convertView.findViewById(R.id.iv_communition_factory_image);
				// The avatar is loaded with R.drawable.shop_wenda as the extra argument; the load
				// is skipped entirely when no URL or no loader was given.
				if(touimage!=null&&!"".equals(touimage)&&ils!=null){
					ils.imageLoad(context, iv_communition_factory_image,touimage,R.drawable.shop_wenda);
				}
				
				
				TextView tv_communication_factory_value=(TextView)convertView.findViewById(R.id.tv_communication_factory_value);
				final ImageView iv_communication_factory_ttr=(ImageView)convertView.findViewById(R.id.iv_communication_factory_ttr);
				tv_communication_factory_value.setText(commbean.getValue());
				
				final LinearLayout ll_communication_factory_ttr=(LinearLayout)convertView.findViewById(R.id.ll_communication_factory_ttr);				
				if (commbean.getImageurls()!=null&&commbean.getImageurls().size()>0) {
					ils.imageLoad(context, iv_communication_factory_ttr, commbean.getImageurls().get(0));
					if (commbean.getImageurls()!=null&&commbean.getImageurls().size()>0) {
						ll_communication_factory_ttr.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent intent=new Intent();
								Bundle bundle=new Bundle();
								bundle.putStringArrayList("imageurl_list", commbean.getImageurls()); 
								bundle.putInt("show_init", 0);
								bundle.putString("ordercode", "");
								intent.putExtras(bundle);
								intent.setClass(context, SecondAllActivity.class);
								context.startActivity(intent);
							}
						});
					}else {
						ll_communication_factory_ttr.setVisibility(View.GONE);
					}
				}else {
					ll_communication_factory_ttr.setVisibility(View.GONE);
				}
		
			}

		} catch (Exception e) {
			// Any failure, such as a position beyond the end of the list, is printed, and the
			// possibly half-filled view is still returned so the list keeps drawing.
			e.printStackTrace();
		}
		return convertView;
	}

}
