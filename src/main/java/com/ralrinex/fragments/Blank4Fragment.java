/*
 * Stacks 13 card images, each an InterceptImageView, inside an absolute layout that sits in a
 * scroll view. Each card gets the same two drawables and a card background, and each is linked to
 * the scroll view and numbered 1 to 13 through setQualifying. Cards are placed at x gesX and at y
 * steps of screenWidth/5. Each card is half as tall as the step pattern covers, so each card
 * overlaps the one before it. The layout's own iiv_f4 view gets the same two drawables.
 */
package com.ralrinex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.ralrinex.customview.InterceptImageView;
import com.ralrinex.customview.MyScrollView;
import com.ralrinex.repairfactory.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Blank4Fragment extends Fragment{
	public static String Key="Blank4Fragment";
	private View view;
	private int screenWidth;
	private int screenHeight;
	private Activity activity;
	private AbsoluteLayout abl_f4;
	private InterceptImageView iiv_f4;
	private MyScrollView mysv_f4;
	private Drawable drawable_zuo;
	private Drawable drawable_you;
	/**
	 * gesX never changes from 0, so every card is left-aligned, while gesY is overwritten for each
	 * card.
	 */
	private int gesX=0;
	private int gesY=0;
	private View.OnTouchListener onTouchListener;
	/**
	 * This holds the created cards in order, with index k holding the card numbered k+1.
	 */
	List<ImageView> listiv=new ArrayList<ImageView>();
	
	/**
	 * Always returns true.
	 */
	public Boolean initFragment()
	{
		Boolean gos=true;
		return gos;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_blank4, container, false);
		activity = getActivity();
		WindowManager wm = getActivity().getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		drawable_zuo=activity.getResources().getDrawable(R.drawable.huge51);
		drawable_you=activity.getResources().getDrawable(R.drawable.huge50);
		mysv_f4=(MyScrollView)view.findViewById(R.id.mysv_f4);
		abl_f4=(AbsoluteLayout)view.findViewById(R.id.abl_f4);
		iiv_f4=(InterceptImageView)view.findViewById(R.id.iiv_f4);
		iiv_f4.setDrawable_dianji(drawable_zuo);
		iiv_f4.setDrawable_taiqi(drawable_you);
		//添加扑克牌
		for (int k = 0; k < 13; k++) {
			InterceptImageView iv=new InterceptImageView(activity);
			iv.setDrawable_dianji(drawable_zuo);
			iv.setDrawable_taiqi(drawable_you);
			// Offsets step by a fifth of the screen width; for 1080 that gives k=0 at 0, k=1 at
			// 216 and k=12 at 2592.
			gesY=(screenWidth*k)/5;
			// Each card is 4/5 of the width wide and 2/5 tall, for 1080 that is 864 by 432, so
			// each card overlaps half of the card above it.
			AbsoluteLayout.LayoutParams lp1=new AbsoluteLayout.LayoutParams(screenWidth*4/5, screenWidth*2/5, gesX, gesY);
			iv.setLayoutParams(lp1);
			iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.poker_img));
			iv.setView(mysv_f4);
			iv.setQualifying(k+1);
			listiv.add(iv);
			abl_f4.addView(iv);
		}
		return view;
	}
}
