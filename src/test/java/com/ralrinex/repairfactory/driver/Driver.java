/*
 * Replays a script of steps against the app under Robolectric with native graphics, so screen()
 * can render real pictures. run() reads the lines, drops blank and '#' lines, and splits each into
 * at most three words for step(). step() maps each verb to a helper of AppTestBase or of this
 * class; any failure comes back as an AssertionError naming the file, the line number and the
 * line. shots counts the pictures so their file names sort in the order they were taken.
 */
package com.ralrinex.repairfactory.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ralrinex.repairfactory.AppTestBase;
import com.ralrinex.repairfactory.MainActivity;
import com.ralrinex.repairfactory.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher activity and then the steps of the file named by the system
 * property "steps" (one a line; lines starting with '#' are comments): wait MS, click ID, text ID WORDS…, item ID N,
 * dialog positive|negative|neutral, back, push [CHANNEL] JSON, start ACTIVITY [KEY=VALUE…],
 * date ID YYYY-MM-DD (set a DatePicker), swipe FROM TO (a finger from a view's centre ID, or a point X,Y in px, to another), screen.
 * Without a file it waits for the splash to hand on and shows the first screen. Not part of the
 * normal test run (pom.xml leaves the driver package out; -Dtest=Driver runs it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver extends AppTestBase {
	/**
	 * Counts pictures taken; the first file is numbered 01.
	 */
	private int shots;

	@Test
	public void run() throws Exception {
		String file = System.getProperty("steps", "");
		// With no steps property: a picture of the splash, 3.5 s of waiting, and a picture of what
		// follows.
		List<String> steps = file.isEmpty() ? List.of("screen", "wait 3500", "screen")
				: Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
		System.out.println("== start MainActivity on " + server.url());
		start(MainActivity.class, null);
		for (int n = 0; n < steps.size(); n++) {
			String line = steps.get(n).trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				// The limit of three keeps everything after the second word in one piece, so "text
				// et_name Wang Li" gives the words text, et_name and "Wang Li".
				step(line.split("\\s+", 3));
			} catch (Exception | AssertionError e) {
				// AssertionError is caught too, so failed checks inside helpers also report the
				// script line, counted from 1.
				throw new AssertionError(file + ":" + (n + 1) + ": " + line + ": " + e, e);
			}
		}
	}

	private void step(String[] w) throws Exception {
		// Everything after the verb, joined again with one space; push uses it to tell whether a
		// channel comes first.
		String rest = w.length > 2 ? w[1] + " " + w[2] : w.length > 1 ? w[1] : "";
		switch (w[0]) {
		case "wait":
			waitFor(Long.parseLong(w[1]));
			break;
		case "click":
			click(id(w[1]));
			break;
		case "text":
			text(id(w[1]), w.length > 2 ? w[2] : "");
			break;
		case "item":
			item(id(w[1]), Integer.parseInt(w[2]));
			break;
		case "dialog":
			dialogButton(w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
					: w[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL);
			break;
		case "back":
			back();
			break;
		case "push":
			// When the text after the verb begins with '{' there is no channel: the channel is ""
			// and the whole rest is the JSON. Otherwise w[1] is the channel and w[2] the JSON.
			push(rest.startsWith("{") ? "" : w[1], rest.startsWith("{") ? rest : w[2]);
			break;
		case "start":
			// A bare name is taken from the app's own package; a name with a dot is used as a full
			// class name.
			String name = w[1].contains(".") ? w[1] : "com.ralrinex.repairfactory." + w[1];
			Bundle extras = new Bundle();
			for (String kv : w.length > 2 ? w[2].split("\\s+") : new String[0])
				extras.putString(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
			start(Class.forName(name).asSubclass(Activity.class), extras);
			break;
		case "date":
			String[] ymd = w[2].split("-");
			((DatePicker) need(id(w[1]))).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
			idle();
			break;
		case "swipe":
			swipe(point(w[1]), point(w[2]));
			break;
		case "screen":
			screen();
			break;
		default:
			// run() adds the file, line and text to this message.
			throw new IllegalArgumentException("unknown step");
		}
	}

	private static int id(String name) throws Exception {
		// Looks the name up as a field of R.id; an unknown name throws NoSuchFieldException.
		return R.id.class.getField(name).getInt(null);
	}

	/** The centre of the view R.id.ID, or the point X,Y, in screen px. */
	private int[] point(String p) throws Exception {
		if (p.contains(","))
			return new int[] { Integer.parseInt(p.split(",")[0]), Integer.parseInt(p.split(",")[1]) };
		Rect r = new Rect();
		need(id(p)).getGlobalVisibleRect(r);
		return new int[] { r.centerX(), r.centerY() };
	}

	/** A finger goes down at a, moves to b in ten steps and lifts there. */
	private void swipe(int[] a, int[] b) {
		View decor = top().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// Twelve events 16 ms apart. i = 0 is the DOWN at a, i = 1..10 move a tenth of the way
		// each and reach b at i = 10, and i = 11 is the UP, where k stays at 10 so the finger
		// lifts on b. From (0,0) to (100,0) the moves are at x = 10, 20 … 100.
		for (int i = 0; i <= 11; i++) {
			int k = Math.min(i, 10);
			MotionEvent e = MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * k / 10f, a[1] + (b[1] - a[1]) * k / 10f, 0);
			decor.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	/** Prints the top activity, its shown views, the last toast and the open dialog; writes a PNG. */
	private void screen() throws Exception {
		Activity top = top();
		// No activity left means the last one finished; there is nothing to draw.
		if (top == null) {
			System.out.println("(no activity: the app has closed)");
			return;
		}
		StringBuilder out = new StringBuilder("== " + top.getClass().getSimpleName() + "\n");
		dump(top.getWindow().getDecorView(), "  ", out);
		if (ShadowToast.getTextOfLatestToast() != null)
			out.append("last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		Dialog d = dialog();
		if (d != null) {
			out.append("dialog:\n");
			dump(d.getWindow().getDecorView(), "  ", out);
		}
		View decor = top.getWindow().getDecorView();
		Bitmap bm = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		// a translucent window (the loading overlay) shows the screens under it
		int first = stack.size() - 1;
		while (first > 0 && stack.get(first).activity.obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent }).getBoolean(0, false))
			first--;
		// Drawn from the bottom up, so translucent windows land over the screens beneath them.
		for (int i = first; i < stack.size(); i++)
			stack.get(i).activity.getWindow().getDecorView().draw(c);
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			// Dims the whole picture before the dialog is drawn centred over it.
			c.drawColor(0x99000000);
			c.translate((bm.getWidth() - dv.getWidth()) / 2f, (bm.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		// File names such as 01-MainActivity.png, under target/screens.
		File png = new File("target/screens", String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
		png.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.print(out.append("picture: ").append(png).append('\n'));
	}

	private static void dump(View v, String indent, StringBuilder out) {
		// A hidden or gone view is skipped together with everything inside it.
		if (v.getVisibility() != View.VISIBLE)
			return;
		String name = null;
		try {
			// Views without an id (NO_ID is -1) have no name; ids made at run time make
			// getResourceEntryName throw and also stay unnamed.
			name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
		} catch (Exception e) {
			// an id without a resource name
		}
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
		// A view is listed if it has a resource name, non-empty text or is a list (printed with
		// its row count); others are passed over.
		boolean shown = name != null || text != null && text.length() > 0 || v instanceof AdapterView;
		if (shown)
			out.append(indent).append(name == null ? "-" : name).append(" (").append(v.getClass().getSimpleName())
					.append(v instanceof AdapterView ? ", " + ((AdapterView<?>) v).getCount() + " rows" : "").append(")")
					.append(text != null && text.length() > 0 ? " \"" + text + "\"" : "").append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), shown ? indent + "  " : indent, out);
	}
}
