/*
 * Shows a fixed layout and sizes one image as a square half the screen width, e.g. 540 by 540 px
 * on a 1080 px screen; it loads no data.
 */
package com.ralrinex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralrinex.repairfactory.R;

public class Blank8Fragment extends Fragment {

	public static String Key = "Blank8Fragment";
	private View view;
	private Activity activity;
	private int screenWidth,screenHeight;
	/**
	 * Returns true in every case.
	 */
	public Boolean initFragment () {
		Boolean gos = true;
		return gos;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_blank8, container, false);
		activity = getActivity();
		initCreate();
		return view;
	}
	/** 初始化 **/
	private void initCreate() {
		// If the view id is missing, the sizing throws and is only printed, so the layout still
		// shows.
		try {
			WindowManager wm = activity.getWindowManager();
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			ImageView iv_wenti_is = (ImageView) view.findViewById(R.id.iv_wenti_is);
			iv_wenti_is.getLayoutParams().width = screenWidth/2;
			iv_wenti_is.getLayoutParams().height = screenWidth/2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
