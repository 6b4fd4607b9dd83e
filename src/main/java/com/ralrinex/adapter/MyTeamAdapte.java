/*
 * Binds MyTeamBean records to myteam_adapte rows: a background taken from the record, a label, a
 * member count shown as "共N人" and an amount prefixed with "￥". Failures while binding are printed
 * and logged under yjtc, and the row is returned either way.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.MyTeamBean;
import com.ralrinex.repairfactory.R;

import java.util.List;

/****
 * 我的团队适配器
 */
public class MyTeamAdapte extends BaseAdapter {

	private Context context;
	private List<MyTeamBean> mtb_list;

	public MyTeamAdapte(Context context, List<MyTeamBean> mtb_list) {
		this.context = context;
		this.mtb_list = mtb_list;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list counts as zero rows.
		if (mtb_list != null) {
			count = mtb_list.size();
		}
		return count;
	}

	@Override
	public MyTeamBean getItem(int position) {
		MyTeamBean mtb = null;
		// A null list or an out-of-range position gives null instead of an exception.
		if (mtb_list != null && position >= 0 && mtb_list.size() > position) {
			mtb = mtb_list.get(position);
		}
		return mtb;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no context the given convertView, possibly null, is returned untouched.
		if (context == null) {
		} else {
			try {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.myteam_adapte, null);
				}
				MyTeamBean mtb = mtb_list.get(position);

				LinearLayout ll_mtteam_fgo = (LinearLayout) convertView.findViewById(R.id.ll_mtteam_fgo);
				TextView tv_myteam_jjfx = (TextView) convertView.findViewById(R.id.tv_myteam_jjfx);
				TextView tv_nyteam_count = (TextView) convertView.findViewById(R.id.tv_nyteam_count);
				TextView tv_myteam_danshouru = (TextView) convertView.findViewById(R.id.tv_myteam_danshouru);
				// getColor is passed to setBackgroundResource, so it must hold a drawable or color
				// resource id, not a raw color value.
				ll_mtteam_fgo.setBackgroundResource(mtb.getColor());
				tv_myteam_jjfx.setText(mtb.getText());
				tv_nyteam_count.setText("共" + mtb.getCount() + "人");
				tv_myteam_danshouru.setText("￥" + mtb.getMoney());
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("yjtc", "MyTeamBean==error:" + e.toString());
			}
		}
		return convertView;
	}

}
