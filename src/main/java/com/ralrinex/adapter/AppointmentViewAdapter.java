/*
 * List adapter for service appointments. Each row shows the code, date, car brand and plate, brand
 * and shop images, description and phone. It then picks its action area from the status and type.
 * Status 1 rows show a fixed caption or a scan prompt that starts ScanQRcodeActivity for a result.
 * Other rows show an accept button, an arrival-confirm button or a fixed caption. Accepting or
 * confirming first asks in a dialog, then switches the row's widgets and starts
 * UpdateAppointmentTypeAsy with the new type and this adapter. Tapping the phone goes through
 * bdtELE, which asks before dialing.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.asynctaskes.UpdateAppointmentTypeAsy;
import com.ralrinex.bean.AppointmentValueBean;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.ScanQRcodeActivity;

import java.util.List;

public class AppointmentViewAdapter extends BaseAdapter {

	private List<AppointmentValueBean> islist;
	private Context context;
	private Activity activity = null;// 调用Activity
	/**
	 * These hold color resource ids, not color values; getView assigns them and resolves them
	 * through the context's resources.
	 */
	private int text_hei = 0;
	private int text_lan = 0;
	/**
	 * Replaced with a new loader instance on every getView call.
	 */
	private ImageLoaderSketch liy = null;
	private int yueju=0;

	public AppointmentViewAdapter(Context context, Activity activity,
			List<AppointmentValueBean> islist) {
		super();
		this.context = context;
		this.activity = activity;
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
	public AppointmentValueBean getItem(int position) {
		AppointmentValueBean integerbean = null;
		// Returns null rather than throwing when the list is missing or the position is out of
		// range.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (context != null) {
			try {
				// A new row is inflated only when nothing is recycled. Each branch below sets the
				// visibility of all three action widgets, so a reused row does not keep an earlier
				// row's layout.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.appointment_view_adapter, null);
				}
				text_hei = R.color.dark_grey2;
				text_lan = R.color.lan1;
				liy = new ImageLoaderSketch();
				// This uses get rather than getItem, so an out-of-range position throws, is caught
				// below, and the view is returned unbound.
				final AppointmentValueBean avb = islist.get(position);
				LinearLayout layout = (LinearLayout) convertView
						.findViewById(R.id.ll_appoiview_values);

				final LinearLayout ll_appoiview_qrjd = (LinearLayout) convertView
						.findViewById(R.id.ll_appoiview_qrjd);
				final LinearLayout ll_appoiview_djwc = (LinearLayout) convertView
						.findViewById(R.id.ll_appoiview_djwc);
				final LinearLayout ll_appoiview_tele = (LinearLayout) convertView
						.findViewById(R.id.ll_appoiview_tele);

				TextView tv_appoiview_code = (TextView) convertView
						.findViewById(R.id.tv_appoiview_code);
				TextView tv_appoiview_date = (TextView) convertView
						.findViewById(R.id.tv_appoiview_date);
				TextView tv_appoiview_factoryname = (TextView) convertView
						.findViewById(R.id.tv_appoiview_factoryname);
				TextView tv_appoiview_carbrandname = (TextView) convertView
						.findViewById(R.id.tv_appoiview_carbrandname);
				TextView tv_appoiview_carnum = (TextView) convertView
						.findViewById(R.id.tv_appoiview_carnum);
				final TextView tv_appoiview_xz = (TextView) convertView
						.findViewById(R.id.tv_appoiview_xz);
				TextView tv_appoiview_values = (TextView) convertView
						.findViewById(R.id.tv_appoiview_values);

				ImageView iv_appoiview_brand = (ImageView) convertView
						.findViewById(R.id.iv_appoiview_brand);
				ImageView iv_appoiview_factoryimg = (ImageView) convertView
						.findViewById(R.id.iv_appoiview_factoryimg);

				if (avb != null) {

					tv_appoiview_code.setText("编号：" + avb.getAppoicode());
					tv_appoiview_date.setText(avb.getDatestr());

					tv_appoiview_carbrandname.setText(avb.getCarbrandname());
					tv_appoiview_carnum.setText(avb.getCarnum());
					// Both image URLs are the server front URL, then the image server path, then
					// the item's relative path.
					String factoryimageurl = NetUrl.FrontURL
							+ NetUrl.image_server_url + avb.getFactoryurl();
					String brandimageurl = NetUrl.FrontURL
							+ NetUrl.image_server_url + avb.getCarbrandurl();
					liy.imageLoad(this.context, iv_appoiview_brand,
							brandimageurl);
					liy.imageLoad(this.context, iv_appoiview_factoryimg,
							factoryimageurl);

					if (avb.getExplain() != null && !"".equals(avb.getExplain())) {// 预约描述
						// Asterisks in the description become line breaks; for example, a*b shows
						// as two lines.
						String values = avb.getExplain().replace("*", "\n");
						tv_appoiview_values.setText(values);
					} else {
						tv_appoiview_values.setText("");
					}
					// Only an exactly empty phone hides the phone row, and INVISIBLE keeps its
					// space in the layout. The number text and the row both open the same call
					// prompt.
					if (!"".equals(avb.getTelenum())) {
						tv_appoiview_factoryname
								.setText(avb.getTelenum());
						ll_appoiview_tele.setVisibility(View.VISIBLE);
						tv_appoiview_factoryname
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										bdtELE(avb.getTelenum());
									}
								});
						ll_appoiview_tele
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										bdtELE(avb.getTelenum());
									}
								});
					} else {
						tv_appoiview_factoryname.setText("");
						ll_appoiview_tele.setVisibility(View.INVISIBLE);
					}

					String status = avb.getStatus();
					// For status 1, type 2 means finished. For any other type, an empty trade
					// number means ended, and any other trade number shows a scan prompt.
					if ("1".equals(status)) {
						String wc_type = avb.getType();
						if ("2".equals(wc_type)) {
							tv_appoiview_xz.setTextColor(context.getResources()
									.getColor(text_hei));
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							tv_appoiview_xz.setText("预约已完成");

						} else {
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							if ("".equals(avb.getTrade_no())) {// 预约结束的
								tv_appoiview_xz.setTextColor(context
										.getResources().getColor(text_hei));
								tv_appoiview_xz.setText("预约结束");
							} else {
								tv_appoiview_xz.setTextColor(context
										.getResources().getColor(text_lan));
								tv_appoiview_xz.setText("请扫描二维码");

								tv_appoiview_xz
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												Intent intent = new Intent();
												Bundle bundle = new Bundle();
												// The scan starts with qc_type 2 in the extras and
												// request code 132. The result therefore returns to
												// the hosting activity's onActivityResult, not to
												// this adapter.
												bundle.putInt("qc_type", 2);
												intent.putExtras(bundle);
												intent.setClass(context,
														ScanQRcodeActivity.class);
												activity.startActivityForResult(
														intent, 132);// 二维码确认点单
											}
										});
							}

						}
					} else {
						// For any other status: type 0 shows the accept button, 1 shows the
						// arrival-confirm button, 4 shows expired, 3 shows cancelled by the owner,
						// and 2 or any other value shows completed.
						tv_appoiview_xz.setTextColor(context.getResources()
								.getColor(text_hei));
						String wc_type = avb.getType();
						if ("0".equals(wc_type)) {
							tv_appoiview_xz.setVisibility(View.GONE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.VISIBLE);
						} else if ("1".equals(wc_type)) {
							tv_appoiview_xz.setVisibility(View.GONE);
							ll_appoiview_djwc.setVisibility(View.VISIBLE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
						} else if ("4".equals(wc_type)) {
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							tv_appoiview_xz.setText("已过期");

						} else if ("3".equals(wc_type)) {
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							tv_appoiview_xz.setText("车主取消");
						} else if ("2".equals(wc_type)) {
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							tv_appoiview_xz.setText("预约已完成");
						} else {
							tv_appoiview_xz.setVisibility(View.VISIBLE);
							ll_appoiview_djwc.setVisibility(View.GONE);
							ll_appoiview_qrjd.setVisibility(View.GONE);
							tv_appoiview_xz.setText("预约已完成");
						}

						// These two listeners are attached on every row outside status 1, even
						// when their buttons are hidden.
						ll_appoiview_qrjd
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										new AlertDialog.Builder(context)
												.setTitle("请确认")
												.setMessage("是否接受此预约！")
												.setPositiveButton(
														"确认",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {
																// The row switches to the arrival-confirm state at
																// once, before the update task runs. The task gets
																// type 1, the appointment id, a message, the owner's
																// user code and this adapter.
																tv_appoiview_xz
																		.setVisibility(View.GONE);
																ll_appoiview_djwc
																		.setVisibility(View.VISIBLE);
																ll_appoiview_qrjd
																		.setVisibility(View.GONE);

																UpdateAppointmentTypeAsy uata = new UpdateAppointmentTypeAsy(
																		context,
																		"1",
																		avb.getId(),
																		"接受预约！",avb.getUsercode(),AppointmentViewAdapter.this);
																uata.execute();

															}

														})

												.setNeutralButton(
														"取消",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {

															}
														}).show();

									}
								});
						ll_appoiview_djwc
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										new AlertDialog.Builder(context)
												.setTitle("请确认")
												.setMessage("是否确认到店！")
												.setPositiveButton(
														"确认",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {
																// Confirming arrival shows the done caption and
																// hides the confirm button at once, then starts the
																// task with type 2 for this appointment.
																tv_appoiview_xz
																		.setVisibility(View.VISIBLE);
																ll_appoiview_djwc
																		.setVisibility(View.GONE);
																tv_appoiview_xz
																		.setText("完成");
																UpdateAppointmentTypeAsy uata = new UpdateAppointmentTypeAsy(
																		context,
																		"2",
																		avb.getId(),
																		"确认成功！",avb.getUsercode(), AppointmentViewAdapter.this);
																uata.execute();
															}

														})

												.setNeutralButton(
														"取消",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int whichButton) {

															}
														}).show();
									}
								});
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	/**
	 * 功能：拨打电话
	 */

	private void bdtELE(final String tele) {

		// Asks before dialing. ACTION_CALL with a tel: URI places the call directly, which needs
		// the CALL_PHONE permission.
		new AlertDialog.Builder(context)
				.setTitle("请确认")
				.setMessage("是否拨打电话？")
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + tele));
						context.startActivity(intent);
					}

				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}


}
