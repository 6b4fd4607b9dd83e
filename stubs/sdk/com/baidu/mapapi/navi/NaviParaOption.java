// Stand-in for the Baidu map SDK's NaviParaOption: start and end point of a navigation request.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
	LatLng start;
	LatLng end;

	public NaviParaOption startPoint(LatLng start) {
		this.start = start;
		return this;
	}

	public NaviParaOption endPoint(LatLng end) {
		this.end = end;
		return this;
	}
}
