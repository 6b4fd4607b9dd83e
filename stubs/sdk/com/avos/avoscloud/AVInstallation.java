// Stand-in for the AVOS Cloud SDK's AVInstallation: this install at the push server; a save
// always succeeds and calls back on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

public class AVInstallation {
	private static final AVInstallation current = new AVInstallation();

	public static AVInstallation getCurrentInstallation() {
		return current;
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	public void saveInBackground(final SaveCallback callback) {
		// Without a callback nothing happens at all, whereas the SDK still saves the install.
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.done(null);
				}
			});
		}
	}
}
