// Stand-in for the Baidu map SDK's MapView: a plain placeholder in place of the map; a click on it
// taps the newest marker, and the info window's view is shown inside it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE5E3DF);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<Marker> markers = map.getMarkers();
				if (!markers.isEmpty()) {
					map.performMarkerClick(markers.get(markers.size() - 1));
				}
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These do nothing here, whereas the SDK's MapView resumes, pauses and frees its map in these
	 * calls.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
