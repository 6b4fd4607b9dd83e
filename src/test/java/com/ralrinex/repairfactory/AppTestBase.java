/*
 * Gives each test its own backend and points the app at it, then acts as a small activity host.
 * Every AsyncTask the app runs is counted and run serially, and idle repeatedly runs the main
 * looper, lets background work finish and calls pump until nothing changes for three rounds in a
 * row. pump launches the activities the app asked for through launch, which applies the single-top
 * and clear-top rules, and pops finished ones, pausing, stopping and destroying them and handing
 * their results to the screen that asked. The view and input helpers look in the top dialog first,
 * then in the top activity, and settle the app after each action.
 */
package com.ralrinex.repairfactory;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.MyApplication;
import com.ralrinex.stubserver.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's Robolectric tests and of the driver: a fresh replacement backend per test, the
 * app pointed at it, and a small activity host. Activities the app starts are launched from their
 * intents, finished ones are popped and their results handed to the activity that asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
	/**
	 * Default for the repairfactory.location system property when none is set; startServer
	 * installs it and stopServer removes it again.
	 */
	public static final String LOCATION = "39.9042,116.4074,北京市,北京市";

	/** One activity on the screen stack. */
	public static class Screen {
		public final ActivityController<? extends Activity> ctrl;
		public final Activity activity;
		/**
		 * parent is the screen that was on top at launch; start passes a requestCode of -1, and
		 * only codes of 0 or more get a result delivered.
		 */
		final Screen parent;
		final int requestCode;
		/**
		 * True from creation, since setup takes the activity to resumed; cleared when another
		 * screen covers it.
		 */
		boolean resumed = true;
		/**
		 * Set once restart has been run for this screen, so the resume step in pump does not run
		 * it a second time.
		 */
		boolean restarted;

		Screen(ActivityController<? extends Activity> ctrl, Screen parent, int requestCode) {
			this.ctrl = ctrl;
			this.activity = ctrl.get();
			this.parent = parent;
			this.requestCode = requestCode;
		}
	}

	protected Backend server;
	/** The app's AsyncTasks started and not yet run through. */
	private static final AtomicInteger running = new AtomicInteger();
	/** The activities, bottom first. */
	protected final List<Screen> stack = new ArrayList<Screen>();
	/** Intents the app started for something outside it (dialer, settings, installer…). */
	protected final List<Intent> outside = new ArrayList<Intent>();
	private String savedLocation;

	@Before
	public void startServer() throws Exception {
		// count the app's AsyncTasks until they have run: a task handed to a pool thread that has not
		// started yet shows in neither the pool's active count nor its queue
		AsyncTask.setDefaultExecutor(r -> {
			running.incrementAndGet();
			// Running each task on the serial executor also keeps them one at a time, in
			// submission order.
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					r.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
		server = Backend.start(0);
		// The url without its last character; FrontURL appends a slash to it and ImageURL uses it
		// as is.
		String url = server.url().substring(0, server.url().length() - 1);
		System.setProperty("repairfactory.server", url);
		// Robolectric created the application (which reads the property) before this method ran:
		// point NetUrl at the server the same way MyHandelsApplication.onCreate does.
		NetUrl.FrontURL = url + "/";
		NetUrl.ImageURL = url;
		// the phone's player: it plays whatever file it is handed for a second, and says which
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			System.out.println("[device] plays " + ReflectionHelpers.getField(ds, "dataSource"));
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		savedLocation = System.getProperty("repairfactory.location");
		if (savedLocation == null)
			System.setProperty("repairfactory.location", LOCATION);
	}

	@After
	public void stopServer() {
		MyApplication.getInstance().exit();
		if (server != null)
			server.stop();
		if (savedLocation == null)
			System.clearProperty("repairfactory.location");
		else
			System.setProperty("repairfactory.location", savedLocation);
	}

	/** Saves a seeded account as logged in, as LoginActivity does after a good login. */
	protected void login(String usercode) {
		// The factory row may be missing, in which case an empty factory name is saved.
		JsonObject a = server.find("accounts", "usercode", usercode);
		JsonObject f = server.find("factories", "factoryid", Backend.str(a, "factoryid"));
		new LoginJudge(RuntimeEnvironment.getApplication()).sevalogin(Backend.str(a, "tel"), usercode,
				Backend.str(a, "username"), Backend.str(a, "factoryid"), f == null ? "" : Backend.str(f, "factory_name"),
				Backend.str(a, "factoryclass"), Backend.str(a, "relationship"));
	}

	/** Starts an activity as a launcher would (string extras may be null), lets it settle and returns it. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T start(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (extras != null)
			intent.putExtras(extras);
		// -1 marks a launch that expects no result, so its finish is never reported back to a
		// parent.
		launch(intent, -1);
		idle();
		return (T) stack.get(stack.size() - 1).activity;
	}

	/** The activity on top, or null when the app has closed them all. */
	protected Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
	}

	/** Runs the main looper, the background tasks and the activity stack until all is quiet (no clock advance). */
	protected void idle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		// A quiet round is one where pump changed nothing, no counted task is pending, the pool is
		// empty and the looper is idle; three such rounds in a row end the loop, and after 20 s it
		// stops regardless.
		for (int calm = 0; calm < 3 && System.currentTimeMillis() < end;) {
			shadowOf(getMainLooper()).idle();
			boolean moved = pump();
			sleep(2);
			if (!moved && running.get() == 0 && pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(getMainLooper()).isIdle())
				calm++;
			else
				calm = 0;
		}
	}

	/** Lets ms milliseconds pass, on the app's clock and (roughly) on the wall clock, then settles. */
	protected void waitFor(long ms) {
		for (long t = 0; t < ms; t += 20) {
			sleep(20);
			// Advances the looper clock in 20 ms slices, the last one shorter: 50 ms runs as 20,
			// 20 and 10.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, ms - t)));
			pump();
		}
		idle();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Launches what the app started and pops what it finished; true if anything changed. */
	private boolean pump() {
		boolean moved = false;
		ShadowInstrumentation si = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		// Each activity the app started since the last call is launched in order, with its request
		// code.
		for (IntentForResult s; (s = ReflectionHelpers.callInstanceMethod(si, "getNextStartedActivityForResult")) != null; moved = true)
			launch(s.intent, s.requestCode);
		// Walks from the top down, so removing index i leaves the screens still to be checked in
		// place.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (!s.activity.isFinishing())
				continue;
			moved = true;
			stack.remove(i);
			System.out.println("[app] closes " + s.activity.getClass().getSimpleName());
			// A covered screen was already paused and stopped by launch, so only a resumed one is
			// paused here.
			if (s.resumed)
				s.ctrl.pause().stop();
			s.ctrl.destroy();
			// A result is delivered only if one was asked for and the asker is still on the stack.
			if (s.requestCode >= 0 && stack.contains(s.parent)) {
				// as Android does: the asker comes back to the front (onRestart, onStart), then gets the result
				if (!s.parent.resumed && !s.parent.restarted && s.parent == stack.get(stack.size() - 1)) {
					s.parent.ctrl.restart();
					s.parent.restarted = true;
				}
				shadowOf(s.parent.activity).callOnActivityResult(s.requestCode, shadowOf(s.activity).getResultCode(),
						shadowOf(s.activity).getResultIntent());
			}
		}
		if (!stack.isEmpty() && !stack.get(stack.size() - 1).resumed) {
			Screen t = stack.get(stack.size() - 1);
			if (!t.restarted)
				t.ctrl.restart();
			t.ctrl.resume();
			t.resumed = true;
			t.restarted = false;
			moved = true;
		}
		return moved;
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, int requestCode) {
		ComponentName c = intent.getComponent();
		Class<? extends Activity> cls;
		try {
			// Intents whose class cannot be loaded, including those with no component, are
			// recorded in outside and launch nothing.
			cls = (Class<? extends Activity>) Class.forName(c.getClassName());
		} catch (Exception e) {
			System.out.println("[app] starts outside the app: " + intent);
			outside.add(intent);
			return;
		}
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		try {
			// Single-top holds if either the intent flag or the manifest launch mode says so.
			singleTop |= RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
		} catch (Exception e) {
			// not in the manifest: standard
		}
		Screen same = null;
		// same ends up as the highest live screen of the requested class.
		for (Screen s : stack)
			if (s.activity.getClass() == cls && !s.activity.isFinishing())
				same = s;
		// With CLEAR_TOP everything above same is finished, to be popped by the next pump; same
		// then either takes the intent or is finished and replaced.
		if (same != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (Screen s : stack.subList(stack.indexOf(same) + 1, stack.size()))
				s.activity.finish();
			if (singleTop) {
				same.ctrl.newIntent(intent);
				return;
			}
			same.activity.finish();
		} else if (singleTop && top == same && same != null) {
			same.ctrl.newIntent(intent);
			return;
		}
		// The covered screen is paused and stopped before the new activity is built and set up.
		if (top != null && top.resumed) {
			top.ctrl.pause().stop();
			top.resumed = false;
		}
		System.out.println("[app] opens " + cls.getSimpleName());
		stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), top, requestCode));
	}

	// ---- views and input ----

	/** The dialog on top: the last shown one that is still showing and belongs to a live activity. */
	protected Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			Activity owner = d.getOwnerActivity();
			// Dialogs of activities that are finishing or destroyed are skipped, as are ones no
			// longer showing.
			if (d.isShowing() && (owner == null || !owner.isFinishing() && !owner.isDestroyed()))
				return d;
		}
		return null;
	}

	/** The view R.id.name (by id): in the open dialog first, then in the top activity; null if none. */
	@SuppressWarnings("unchecked")
	protected <V extends View> V view(int id) {
		Dialog d = dialog();
		View v = d == null ? null : d.findViewById(id);
		if (v == null && top() != null)
			v = top().findViewById(id);
		return (V) v;
	}

	protected <V extends View> V need(int id) {
		V v = view(id);
		if (v == null)
			throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
		return v;
	}

	protected void click(int id) {
		need(id).performClick();
		idle();
	}

	protected void text(int id, String text) {
		View v = need(id);
		// A NumberPicker takes the text as an integer, so non-numeric text throws
		// NumberFormatException.
		if (v instanceof NumberPicker)
			((NumberPicker) v).setValue(Integer.parseInt(text));
		else
			((TextView) v).setText(text);
		idle();
	}

	/** Clicks row n of a list or grid (or of the list inside a pull-to-refresh view). */
	protected void item(int id, int n) {
		View v = need(id);
		AdapterView<?> list = (AdapterView<?>) (v instanceof AdapterView ? v
				: ReflectionHelpers.callInstanceMethod(v, "getRefreshableView"));
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		if (row == null)
			row = list.getAdapter().getView(n, null, list);
		// Goes through performItemClick with the adapter's id, so the list's item-click listener
		// runs as for a tap.
		list.performItemClick(row, n, list.getAdapter().getItemId(n));
		idle();
	}

	/** Presses a button of the open alert dialog: DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
	protected void dialogButton(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		idle();
	}

	/** Presses back: to the open dialog, else as a key to the top activity. */
	protected void back() {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else if (top() != null) {
			// Sends both DOWN and UP, since an activity acts on the back key when it is released.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		idle();
	}

	/**
	 * Delivers a push as the push service would: values is the JSON of the message. Each receiver the
	 * manifest declares for the push action gets it in a new instance, as the system does for
	 * manifest receivers (Robolectric does not register those from a resource apk).
	 */
	protected void push(String channel, String values) {
		Intent i = new Intent("com.ralrinex.repairfactory.action.PUSH").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		i.putExtra("com.avos.avoscloud.Channel", channel);
		// values becomes the values field of a JSON object: passing [1] sends {"values":[1]}.
		i.putExtra("com.avos.avoscloud.Data", "{\"values\":" + values + "}");
		for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(i, 0)) {
			BroadcastReceiver receiver;
			try {
				// Each receiver class needs a no-argument constructor; a failure to create one
				// becomes a RuntimeException.
				receiver = (BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			receiver.onReceive(RuntimeEnvironment.getApplication(), i);
		}
		idle();
	}
}
