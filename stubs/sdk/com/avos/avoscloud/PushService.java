// Stand-in for the AVOS Cloud SDK's PushService: keeps which channels this install subscribes to
// and the activity each opens. Pushes themselves arrive as broadcasts (see README).
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {
	private static final Map<String, Class<? extends Activity>> subscriptions = new LinkedHashMap<String, Class<? extends Activity>>();

	/**
	 * Only this map changes; nothing reaches a push server, unlike the SDK, which registers the
	 * channel there.
	 */
	public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		subscriptions.put(channel, cls);
	}

	public static synchronized void unsubscribe(Context context, String channel) {
		subscriptions.remove(channel);
	}

	/** Not in the SDK: the channels subscribed now, channel → activity (what the push server knows). */
	public static synchronized Map<String, Class<? extends Activity>> getSubscriptions() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, Class<? extends Activity>>(subscriptions));
	}
}
