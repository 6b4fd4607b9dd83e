/*
 * Converts a point from the common coordinate type into the map SDK's own coordinate system. If
 * conversion throws, it logs the error and returns the input point unchanged.
 */
package com.ralrinex.classpack;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class LatLngLoLa {
	public LatLng zhLOLAYuan(LatLng gps_latlng){
		LatLng desLatLng = gps_latlng;
		try {
			CoordinateConverter converter= new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.COMMON);
			// gps_latlng待转换坐标点
			converter.coord(gps_latlng);
			desLatLng = converter.convert();
		}catch(Exception e ){
			Log.i("yjtc", "==RescueFragment=="+"坐标转换成百度坐标    =zhLOLA:" +e.toString());
		}
		return desLatLng;
	}

}
