/*
 * List adapter for attachments that shows a numbered caption for each entry, not the entry's own
 * string. Voice attachments read as the Nth voice message and image attachments as the Nth image
 * message. Which of the two applies depends on the type given at construction.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.repairfactory.R;

import java.util.ArrayList;

public class AnnexAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<String> vlist = null;// 提示内容集合
	private int type = 0;// 类型（0代表语音附件，1代表图片附件）

	private LinearLayout ll_annexadapter_hx;
	private TextView tv_annexadapte_text;
	private ImageView iv_annexadapte_fg;

	public AnnexAdapter(Context context, ArrayList<String> vlist, int type) {
		super();
		this.context = context;
		this.vlist = vlist;
		this.type = type;
	}

	@Override
	public int getCount() {
		int t = 0;
		if (vlist != null) {
			t = vlist.size();
		}
		return t;
	}

	@Override
	public String getItem(int position) {
		// Returns an empty string rather than null when the list is missing or the position is out
		// of range.
		String value = "";
		if (vlist != null && vlist.size() > position) {
			value = vlist.get(position);
		}
		return value;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (context != null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.annex_adapter, null);
			}
			ll_annexadapter_hx = (LinearLayout) convertView
					.findViewById(R.id.ll_annexadapter_hx);
			tv_annexadapte_text = (TextView) convertView
					.findViewById(R.id.tv_annexadapte_text);
			iv_annexadapte_fg = (ImageView) convertView
					.findViewById(R.id.iv_annexadapte_fg);
			// Numbering starts at one, so position 0 shows the first message. Any type other than
			// 0 or 1 leaves the caption empty.
			String value = "";
			if (type == 0) {
				value = "第" + (position + 1) + "条语音信息";
			} else if (type == 1) {
				value = "第" + (position + 1) + "条图片信息";
			}
			tv_annexadapte_text.setText(value);

		}
		return convertView;
	}
}
