/*
 * Supplies rows from a list of strings as poker_fragment layouts; getView uses only the list's
 * size, not the string contents. Each row's image swaps its background drawable on press and on
 * release, and logs a swipe direction while the finger moves. Without a constructor context, the
 * parent's context is taken on the first bind and kept.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrinex.repairfactory.R;

import java.util.List;

public class PokerAdapter extends BaseAdapter {
	private List<String> list_image;
	private Context context;
	/**
	 * All four touch positions are shared by every row, so they always hold the gesture most
	 * recently touched.
	 */
	private float mPosX;
	private float mPosY;
	private float mCurrentPosX;
	private float mCurrentPosY;
	private Drawable drawable_zuo,drawable_you;
	public PokerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Without a context, getView inflates with the list view's own context.
	 */
	public PokerAdapter(List<String> listImg) {
		this.list_image = listImg;
	}

	public PokerAdapter(List<String> listImg, Context context) {
		this.context = context;
		this.list_image = listImg;
	}

	@Override
	public int getCount() {
		int counts = 0;
		if (list_image != null) {
			counts = list_image.size();
		}
		return counts;
	}

	@Override
	public String getItem(int position) {
		String value = null;
		if (list_image != null && list_image.size() > position) {
			value = list_image.get(position);
		}
		return value;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// If no context is given, the first parent's context is stored and used for all later
		// binds.
		if (context == null) context = parent.getContext();
		if (context != null) {
			if (convertView == null)
				convertView = LayoutInflater.from(context).inflate(
						R.layout.poker_fragment, null);
		
			final ImageView iv_poket = (ImageView) convertView.findViewById(R.id.iv_poker_ada);
			// Both drawables are reloaded on every bind, replacing the shared fields.
			drawable_zuo = convertView.getResources().getDrawable(R.drawable.huge51);
			drawable_you = convertView.getResources().getDrawable(R.drawable.huge50);
			
			iv_poket.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mPosX = event.getX();
						mPosY = event.getY();
						iv_poket.setBackgroundDrawable(drawable_zuo);
						break;
					case MotionEvent.ACTION_MOVE:
						mCurrentPosX = event.getX();
						mCurrentPosY = event.getY();
						// A direction is logged only when the other axis moved under 10 px. Down
						// at (100,50) and move to (130,55) gives dx 30 and dy 5, so right is
						// logged; if both axes move 10 px or more, nothing is logged.
						if (mCurrentPosX - mPosX > 0 && (Math.abs(mCurrentPosY - mPosY) < 10)) {
							Log.e("", "向右");
						} else if (mCurrentPosX - mPosX < 0&& (Math.abs(mCurrentPosY - mPosY) < 10)) {
							Log.e("", "向左");
						} else if (mCurrentPosY - mPosY > 0&& (Math.abs(mCurrentPosX - mPosX) < 10)) {
							Log.e("", "向下");
						} else if (mCurrentPosY - mPosY < 0&& (Math.abs(mCurrentPosX - mPosX) < 10)) {
							Log.e("", "向上");
						}
						break;
					case MotionEvent.ACTION_UP:
						iv_poket.setBackgroundDrawable(drawable_you);
						break;
					}
					// Returning true consumes the gesture, so the image keeps receiving the MOVE
					// and UP events that follow DOWN.
					return true;
				}
			});

		}
		return convertView;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the list
	 * view.
	 */
	public void setList_image(List<String> list_image) {
		this.list_image = list_image;
	}
	
	
	
	
}
