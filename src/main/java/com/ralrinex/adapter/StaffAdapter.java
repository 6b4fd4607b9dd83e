/*
 * Binds a list of StaffBean records to staff_adapter rows that show a name, a phone number and an
 * image, with a delete button on each row. The button compares the row's user code with
 * lj.userCode(). A match only shows an information dialog. Any other row gets a confirmation
 * dialog, which runs DeleteStaffAsy with that user code, the factoryid and the StaffListActivity
 * given to the constructor. The context, the list and these collaborators are set once at
 * construction and shared by every row.
 */
package com.ralrinex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.asynctaskes.DeleteStaffAsy;
import com.ralrinex.classpack.ImageLoaderSketch;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.StaffBean;
import com.ralrinex.repairfactory.R;
import com.ralrinex.repairfactory.StaffListActivity;

import java.util.List;

public class StaffAdapter extends BaseAdapter{
	
	private Context context;
	private List<StaffBean> sblist;
	private String factoryid;
	private LoginJudge lj;
	private int screenWidth ;
	private StaffListActivity stafflistactivity;
	
	/**
	 * One ImageLoaderSketch instance serves the image request of every row.
	 */
	private ImageLoaderSketch ils = new ImageLoaderSketch();
	
	public StaffAdapter(Context context, List<StaffBean> sblist,
			String factoryid, int screenWidth, LoginJudge lj, StaffListActivity stafflistactivity) {
		super();
		this.context = context;
		this.sblist = sblist;
		this.factoryid = factoryid;
		this.screenWidth = screenWidth;
		this.lj = lj;
		this.stafflistactivity = stafflistactivity;
	}
	@Override
	public int getCount() {
		int count = 0;
		if (sblist!=null) {
			count = sblist.size();
		}
		return count;
	}
	@Override
	public StaffBean getItem(int position) {
		StaffBean fi = null;
		// A null list, or a position at or past the list's size, yields null instead of an
		// exception; e.g. size 3 and position 3 returns null.
		if (sblist!=null && sblist.size()>position ) {
			fi = sblist.get(position);
		}
		return fi;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no context, nothing is inflated or bound, and convertView is returned as passed in,
		// possibly null.
		if (context != null) {
			try {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.staff_adapter, null);
				}
				// This is final so the click listeners below capture the bean of this position,
				// not whichever record the recycled view shows later.
				final StaffBean staffbean = sblist.get(position);
				ImageView iv_staffadapter_image = (ImageView) convertView.findViewById(R.id.iv_staffadapter_image);
				TextView tv_staffadapter_name = (TextView) convertView.findViewById(R.id.tv_staffadapter_name);
				TextView tv_staffadapter_tele = (TextView) convertView.findViewById(R.id.tv_staffadapter_tele);
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_staffadapter_jd);
				LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.ll_staffadapter_zd);
				Button bt_staff_delete = (Button) convertView.findViewById(R.id.bt_staff_delete);
				
				tv_staffadapter_name.setText(staffbean.getName());
				tv_staffadapter_tele.setText(staffbean.getTele());
				ils.imageLoad(context, iv_staffadapter_image, staffbean.getImageurl(), R.drawable.mr_touxiang);
				
				// Each bind sets a new listener in place of the previous one, so a recycled button
				// acts on the current staffbean.
				bt_staff_delete.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// the logged-in user cannot delete themselves
						if (lj !=null && staffbean.getUsercode().equals(lj.userCode())) {
							new AlertDialog.Builder(context)
							.setTitle("您好！")
							.setMessage("无法删除自身！")
							.setPositiveButton("确定", null)
							.show();
						} else {
							// This branch also runs when lj is null, because the self check is
							// then skipped, so any row can reach the confirmation dialog.
							new AlertDialog.Builder(context)
							.setTitle("请确认！")
							.setMessage("确认要清除这名员工吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int whichButton) {
						        	// Only the positive button starts the deletion; the negative
						        	// button's listener is empty, so cancel just closes the
						        	// dialog.
						        	DeleteStaffAsy dsasy = new DeleteStaffAsy(context, staffbean.getUsercode(), factoryid, stafflistactivity);
						        	dsasy.execute();
						        }
							})
							.setNegativeButton("取消",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
						}
					}
					
				});
			} catch (Exception e) {
				// Any binding failure is printed and logged under the yjtc tag, and the possibly
				// half-filled convertView is still returned.
				e.printStackTrace();
				Log.i("yjtc", "StaffAdapter:"+e.toString());
			}
		}
		return convertView;
	}
	
}
