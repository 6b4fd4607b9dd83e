/*
 * List adapter that shows activity categories as rows, each with an image and a title. Tapping a
 * row opens CaTypeViewActivity with that category's id. The list and screen width are fixed when
 * the adapter is built. getView binds each row from its list position. It loads the image from the
 * server base URL joined with the item's relative path.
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

import com.ralrinex.bean.CActivityType;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.repairfactory.CaTypeViewActivity;
import com.ralrinex.repairfactory.R;

import java.util.List;

/**
 * 功能：活动栏目适配器
 */

public class ActivityTypeAdapter extends BaseAdapter {

	private Context context = null;
	private List<CActivityType> islist = null;
	private ImageLoaderSketch ils = null;
	/**
	 * Screen width in pixels, used only to set each row's image height.
	 */
	private int screenWidth = 0;

	public ActivityTypeAdapter(Context context, List<CActivityType> islist,
			int screenWidth) {
		super();
		this.context = context;
		this.islist = islist;
		this.screenWidth = screenWidth;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (islist != null) {
			count = islist.size();
		}
		return count;
	}

	@Override
	public CActivityType getItem(int position) {
		CActivityType integerbean = null;
		// Returns null instead of throwing when the list is null or the position is past its end.
		if (islist != null && islist.size() > position) {
			integerbean = islist.get(position);
		}
		return integerbean;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (context != null) {
			try {
				// A new row is inflated only when there is no recycled view. A reused view is
				// rebound below, so its image, title and click target match the new position.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.catype_adapter, null);
				}
				LinearLayout ll_catype_q = (LinearLayout) convertView
						.findViewById(R.id.ll_catype_q);
				ImageView iv_catype_image = (ImageView) convertView
						.findViewById(R.id.iv_catype_image);
				TextView tv_catype_title = (TextView) convertView
						.findViewById(R.id.tv_catype_title);
				// The image height is a third of the screen width; for example, 1080 px wide gives
				// 360 px.
				iv_catype_image.getLayoutParams().height = screenWidth / 3;
				final CActivityType cat = islist.get(position);
				ils = new ImageLoaderSketch();

				String url_qian = NetUrl.FrontURL + NetUrl.image_server_url;
				Log.i("yjtc", "==ActivityTypeAdapter====url:" + url_qian
						+ cat.getUrl());
				ils.imageLoad(context, iv_catype_image, url_qian + cat.getUrl());
				tv_catype_title.setText(cat.getTitle());

				ll_catype_q.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The category id is passed to the opened screen under the key tactype.
						bundle.putString("tactype", cat.getId());
						intent.putExtras(bundle);
						intent.setClass(context, CaTypeViewActivity.class);
						context.startActivity(intent);
					}
				});
			} catch (Exception e) {
			}
		}
		return convertView;
	}
}
