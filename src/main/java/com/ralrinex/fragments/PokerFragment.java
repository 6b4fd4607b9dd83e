/*
 * Shows one image from the poker_fragment layout and moves it down on the first tap by swapping
 * its top and bottom margins.
 */
package com.ralrinex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrinex.repairfactory.R;

public class PokerFragment extends Fragment {

	private View view;
	private FrameLayout.LayoutParams lp_poker;
	private ImageView iv_poker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.poker_fragment, container, false);
		iv_poker = (ImageView) view.findViewById(R.id.iv_poker_ada);
		lp_poker = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in raw pixels: 10 above and 120 below at first.
		lp_poker.setMargins(0, 10, 0, 120);
		iv_poker.setLayoutParams(lp_poker);
		iv_poker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The same params object is changed and set again, because changing margins alone
				// does not trigger a new layout; later taps set the same values, so the image
				// moves only once.
				lp_poker.setMargins(0, 120, 0, 10);
				iv_poker.setLayoutParams(lp_poker);
			}
		});
		return view;
	}
}
