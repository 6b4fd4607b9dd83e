// Stand-in for the Baidu location SDK's LocationClient (the phone's positioning). The fix comes
// from the system property repairfactory.location = "lat,lng,province,city"; without it, no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		public void run() {
			BDLocation fix = readFix();
			// Without a fix the listeners are not called at all, whereas the SDK still calls them
			// with a location whose getLocType holds an error code.
			if (fix != null) {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(fix);
				}
			}
			// As the SDK: a span under 1000 ms means one fix only.
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	private static BDLocation readFix() {
		String s = System.getProperty("repairfactory.location");
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		String[] p = s.split(",");
		return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
				p.length > 2 ? p[2].trim() : null, p.length > 3 ? p[3].trim() : null);
	}
}
