// Stand-in for the Baidu map SDK's Marker: a point on the map with an icon and a title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	final BitmapDescriptor icon;
	private String title;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
