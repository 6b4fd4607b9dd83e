/*
 * Lists withdrawal records from WithdrawalsBean in withdrawals_adapter rows. The type code becomes
 * account and order-number label prefixes, and the ordertype code becomes a status text and a
 * status colour. Binding is wrapped so that any exception is printed and the row is still
 * returned.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinex.bean.WithdrawalsBean;
import com.ralrinex.repairfactory.R;

import java.util.List;

public class WithdrawalsAdapter extends BaseAdapter {

	private Context context;
	private List<WithdrawalsBean> islist;

	

	public WithdrawalsAdapter(Context context, List<WithdrawalsBean> islist) {
		super();
		this.context = context;
		this.islist = islist;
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
	public WithdrawalsBean getItem(int position) {
		WithdrawalsBean integerbean = null;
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
		// Without a context, nothing is inflated or bound, and the convertView passed in is
		// returned unchanged.
		if (context != null) {
			try {
				if (context != null) {
					if (convertView == null) {
						convertView = LayoutInflater.from(context).inflate(
								R.layout.withdrawals_adapter, null);

					}
					// The three status colours are read from resources on each bind: R.color.hui1,
					// hei_text2 and blue_text.
					int hui = context.getResources().getColor(R.color.hui1);
					int hei = context.getResources().getColor(R.color.hei_text2);
					int lan = context.getResources().getColor(R.color.blue_text);
					
					TextView tv_withdrawalsadapte_dancode = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_dancode);
					TextView tv_withdrawalsadapte_zhanghao = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_zhanghao);
					TextView tv_withdrawalsadapte_waidanhao = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_waidanhao);
					TextView tv_withdrawalsadapte_zz = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_zz);
					TextView tv_withdrawalsadapte_date = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_date);
					TextView tv_withdrawalsadapte_price = (TextView) convertView.findViewById(R.id.tv_withdrawalsadapte_price);

					WithdrawalsBean wlb = islist.get(position);
					Log.i("yjtc", "WithdrawalsAdapter--单号:"+wlb.getProcode());
					tv_withdrawalsadapte_dancode.setText("单号:"+wlb.getProcode());
					String zhanghao_prefix = "";
					String danhao_prefix = "";
					// Types "0" and "1" choose two different pairs of account and order-number
					// labels. Any other type, including null, leaves both prefixes empty, so only
					// the raw values appear.
					if ("0".equals(wlb.getType())) {
						zhanghao_prefix = "微信账号:";
						danhao_prefix = "微信单号:";
					}else if ("1".equals(wlb.getType())) {
						zhanghao_prefix = "支付宝账号:";
						danhao_prefix = "支付宝单号:";
					}
					
					tv_withdrawalsadapte_zhanghao.setText(zhanghao_prefix+wlb.getAccount());
					tv_withdrawalsadapte_waidanhao.setText(danhao_prefix+wlb.getOrdercode());
					String zz = "";
					// Status mapping: "0" shows pending approval in blue_text, "1" shows
					// transferred in hei_text2, and "3" shows expired in hui1. Every other value,
					// such as "2" or null, shows the account-error text in hui1.
					if ("0".equals(wlb.getOrdertype())) {
						zz = "等待审批";
						tv_withdrawalsadapte_zz.setTextColor(lan);
					}else if ("1".equals(wlb.getOrdertype())) {
						zz = "已转账";
						tv_withdrawalsadapte_zz.setTextColor(hei);
					}else if ("3".equals(wlb.getOrdertype())) {
						zz = "过期";
						tv_withdrawalsadapte_zz.setTextColor(hui);
					}else {
						zz = "账户错误";
						tv_withdrawalsadapte_zz.setTextColor(hui);
					}
					tv_withdrawalsadapte_zz.setText(zz);
					tv_withdrawalsadapte_date.setText(wlb.getDate());
					// The price is appended in its string form after ￥, with no formatting.
					tv_withdrawalsadapte_price.setText("￥"+wlb.getPrice());
				}

			} catch (Exception e) {
				// Errors are only printed, and the view returned may be only partly bound.
				e.printStackTrace();
			}
		}

		return convertView;
	}

}
