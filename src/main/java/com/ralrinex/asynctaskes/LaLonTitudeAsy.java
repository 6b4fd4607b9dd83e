/*
 * Places one marker on a Baidu map and makes marker clicks open an info window. doInBackground
 * scales one of two drawables to sizes based on the screen width and wraps the result in
 * markerIcon. onPostExecute then adds a marker at the new coordinates, using that icon and the
 * phone number as its title. It also sets a map-wide click listener that shows a MapTitleView
 * built from the phone number and both coordinate pairs.
 */
package com.ralrinex.asynctaskes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralrinex.classpack.ImageBitmapHandle;
import com.ralrinex.customview.MapTitleView;
import com.ralrinex.repairfactory.MapSysActivity;
import com.ralrinex.repairfactory.R;

/**
 * 百度地图打点
 *
 */
public  class LaLonTitudeAsy extends AsyncTask<String, Integer, Boolean>{
 
	private Context context; //上下文
	private BaiduMap mBaiduMap;       //地图对象 
    private BitmapDescriptor markerIcon; //图标
	private double new_Latitude; // 纬度
	private double new_longitude; // 经度
	private double alt_Latitude; // 旧纬度
	private double alt_longitude; // 旧经度
	private String tele;  //拖车电话
	private int type = 0; //打点类型 1为公司 其他为呼叫者
	
    private  MapSysActivity msactivity; // 上下文对象
	private int screenWidth = 0; //宽度
	private InfoWindow mInfoWindow;
	private String textbutton = ""; // 文字
	/*
	 * type 类型前期用来判断公司还是人 */
	public LaLonTitudeAsy(Context context, BaiduMap mBaiduMap,MapSysActivity msactivity,int screenWidth,double alt_Latitude,double alt_longitude,double new_Latitude,double new_longitude,String tele,int type){  
		this.context = context;
		this.mBaiduMap = mBaiduMap;
		this.msactivity = msactivity;
		this.screenWidth = screenWidth;
		this.alt_Latitude = alt_Latitude;
		this.alt_longitude = alt_longitude;
		this.new_Latitude = new_Latitude;
		this.new_longitude = new_longitude;
		this.tele = tele;
		this.type = type;
		
	} 
	@Override  
	protected Boolean doInBackground(String... params) {  
		// Icon bitmaps are resized off the main thread. markerIcon and textbutton are read only after
		// this method finishes.
		Bitmap bitmap = null;
		if(type==1){
			// Sizes are integer fractions of the screen width. A width of 1080 passes 77 and 90
			// for type 1, because 1080/14 rounds down to 77, and 90 and 90 otherwise.
			bitmap = ImageBitmapHandle.resizeImage(R.drawable.car_xl,screenWidth/14,screenWidth/12,context);//放大或者缩小图片大小
			markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
			textbutton = "公司";
		}else{
			bitmap = ImageBitmapHandle.resizeImage(R.drawable.icon_gcoding,screenWidth/12,screenWidth/12,context);//放大或者缩小图片大小
			markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
			textbutton = "呼叫者";
		}
		
		return null;  
	}  
	@Override  
	protected void onPostExecute(Boolean result) { 
		try {
			// With no map, the task adds no marker and no listener.
			if(mBaiduMap!=null){
				LatLng point = new LatLng(new_Latitude, new_longitude); //定位 点纬度，经度
				final MapTitleView mtv= new  MapTitleView(context, mBaiduMap,msactivity,screenWidth);
				Log.i("yjtc","LaLonTitudeAsy=jiu_lon:"+alt_Latitude+"--jiu_lat:"+alt_longitude+"--xin_lon:"+ new_Latitude+"--xin_lat:"+new_longitude);
				// The coordinates are narrowed to float here, which keeps only about seven
				// significant digits.
				mtv.initValue("", tele,(float)alt_Latitude, (float)alt_longitude, (float)new_Latitude, (float)new_longitude);
				// A zIndex of 9 draws this marker above overlays that have a lower z-index.
				OverlayOptions option = new MarkerOptions().position(point).icon(markerIcon).zIndex(9);
	    		Marker marker = (Marker) mBaiduMap.addOverlay(option);
	    		  marker.setTitle(tele);
	    		  // The listener is set on the whole map, so a click on any marker opens this
	    		  // task's MapTitleView at that marker's position. Returning true consumes the
	    		  // click.
	    		  mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {
							
							try {
				            	String title_staus = marker.getTitle().trim();
				            	
				            double radiosum[] = {new_Latitude,new_longitude};

				          LatLng ll = marker.getPosition();  
							// -47 is the info window's vertical offset from the marker's position.
							mInfoWindow = new InfoWindow(mtv.getView(),ll, -47);
				            mBaiduMap.showInfoWindow(mInfoWindow); 
						} catch (Exception e) {
							e.toString();
						}
			          return true;
					}
	    			});
	    	     }
	    	   }catch (Exception e) {
	    		  Log.i("baidumap", e.toString());
	    		  e.printStackTrace();
		        }

	}
	
}
