/*
 * Lists the factories a user can log in to, showing each factory name in an fname_adapter row.
 * Tapping a row saves that factory's login through LoginJudge and opens the activity the
 * application recorded as pending, if there is one. It then starts PushInstallation's ChannelDing
 * and closes the LoginActivity. The login data is stored first, and the login screen is finished
 * last.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.bean.FactoryInfo;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PushInstallation;
import com.ralrinex.repairfactory.LoginActivity;
import com.ralrinex.repairfactory.MyHandelsApplication;
import com.ralrinex.repairfactory.R;

import java.util.List;

public class FNameAdapter extends BaseAdapter {
	private Context context;
	private List<FactoryInfo>  list;
	private LoginJudge loginjudge;
	private MyHandelsApplication appllication;
	/**
	 * Finished from the row click once a factory has been chosen.
	 */
	private LoginActivity loginactivity;
	/**
	 * Replaced by a new instance on every click.
	 */
	private PushInstallation pushinstallation;
	
	public FNameAdapter(Context context, List<FactoryInfo> list, LoginJudge loginjudge, MyHandelsApplication appllication,LoginActivity loginactivity,PushInstallation pushinstallation) {
		this.context=context;
		this.list=list;
		this.loginjudge=loginjudge;
		this.appllication=appllication;
		this.loginactivity=loginactivity;
		this.pushinstallation=pushinstallation;
	}

	@Override
	public int getCount() {
		int icout=0;
		if (list!=null) {
			icout=list.size();
		}
		return icout;
	}

	@Override
	public FactoryInfo getItem(int arg0) {
		FactoryInfo discount=null;
		if (list!=null&&arg0>=0&&arg0<list.size()) {
			discount= list.get(arg0);
		}
		return discount;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (context==null) {
			return convertView;
		}
		try {
			if (convertView==null) {
				convertView=LayoutInflater.from(context).inflate(R.layout.fname_adapter, null);
			}
			// The final local lets the click handler use the entry bound to this row; the listener
			// is set again on each bind, so a recycled row always points to its current entry.
			final FactoryInfo fi= list.get(position);
			LinearLayout ll_fname_quandoless=(LinearLayout)convertView.findViewById(R.id.ll_fname_quandoless);
			TextView tv_factory_name=(TextView)convertView.findViewById(R.id.tv_factory_name);
			tv_factory_name.setText(fi.getFactory_name());
			
			ll_fname_quandoless.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.i("yjtc", "---login---listuser:"+list.size()+"--fi.getTele():"+fi.getTele()+"--code:"+fi.getCode()+"--username:"+fi.getUsername());
					// Passes the entry's tele, code, username, factory id, factory name, user
					// class and relationship to sevalogin.
					loginjudge.sevalogin(fi.getTele(), fi.getCode(), fi.getUsername(), fi.getFactoryid(), fi.getFactory_name(), fi.getUserclass(),fi.getRelationship());
					// A pending target class is opened only when no fragmentkey is set; classname
					// is cleared before starting so that a later login does not reopen it.
					if(appllication.classname!=null&&appllication.fragmentkey==null){
						Log.i("yjtc", "---login---appllication.classname:"+appllication.classname);						
						Intent intent=new Intent();
						intent.setClass(context, appllication.classname);
						appllication.classname=null;
						context.startActivity(intent);
					}
					pushinstallation=new PushInstallation(context);
					pushinstallation.ChannelDing();
					loginactivity.finish();

				}
			});

		} catch (Exception e) {
			// Failures, for instance a position outside the list, are printed and logged, and the
			// row is still returned.
			e.printStackTrace();
			Log.i("yjtc", "FNameAdapter:"+e.toString());
		}
		return convertView;
	}

}
