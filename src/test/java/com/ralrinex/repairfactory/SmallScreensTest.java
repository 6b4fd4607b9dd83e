/*
 * Robolectric checks for the app's small screens: the prize wheel, the drawing pad, dragging a
 * picture onto a target, two-finger zoom on a HinImageView, the loading overlay shown around a
 * YanAsy task, and the title of five plain screens. Touches are built by hand. stroke sends one
 * finger through the top activity's decor view so the app's own hit testing picks the view, while
 * fingers builds a multi-pointer event handed straight to one view. Views' private fields
 * (running, angle, mPath) are read by reflection, so renaming them in those views breaks these
 * tests.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinex.asynctaskes.YanAsy;
import com.ralrinex.customview.HinImageView;
import com.ralrinex.customview.MySurfaceView;
import com.ralrinex.customview.SlyderView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SmallScreensTest extends AppTestBase {

	/** A finger going down at the first point, through the others, and up at the last (screen px). */
	private void stroke(int... xy) {
		// Dispatching at the decor view lets the window route the event to whatever view lies
		// under the point, as a real touch would.
		View decor = top().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			// Coordinates come in pairs: the first pair is the DOWN, the last pair the UP, the
			// rest are MOVEs. For stroke(a, b, c, d, e, f) that gives DOWN (a,b), MOVE (c,d), UP
			// (e,f); with only one pair the finger goes down and never lifts.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// i steps by two, so points are 20 ms apart: 0, 20, 40 ms after the down time.
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0);
			decor.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	/**
	 * The view's visible rectangle in window coordinates, the same frame stroke's points are given
	 * in.
	 */
	private static Rect onScreen(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		return r;
	}

	@Test
	public void prizeWheelSpinsAndStopsOnSegmentFour() {
		start(TurntableActivity.class, null);
		assertEquals("新转盘欢迎您！", ((TextView) need(R.id.tv_turntable_title)).getText().toString());
		SlyderView wheel = need(R.id.sv_turntable);
		click(R.id.bt_turntable);
		assertEquals(" 正在旋转。。。 ", ((Button) need(R.id.bt_turntable)).getText().toString());
		// One second in, the wheel must still be turning; 7.8 s in all must be enough for it to
		// stop and for the button text to come back.
		waitFor(1000);
		assertTrue((Boolean) ReflectionHelpers.getField(wheel, "running"));
		waitFor(6800);
		assertEquals(" 点击开始 ", ((Button) need(R.id.bt_turntable)).getText().toString());
		// By the rule below, segment four means 360 - 4 × 60 = 120 degrees.
		assertFalse((Boolean) ReflectionHelpers.getField(wheel, "running"));
		// segment i is under the pointer when the wheel has turned 360 - 60 * i degrees
		assertEquals(120f, (Float) ReflectionHelpers.getField(wheel, "angle"), 0.01f);
	}

	@Test
	public void drawingPadTakesAStrokeAndClearEmptiesIt() {
		start(TouchTrajectoryActivity.class, null);
		ViewGroup pad = need(R.id.rl_trajectory_qian);
		// The pad's first child is the surface that records strokes.
		MySurfaceView first = (MySurfaceView) pad.getChildAt(0);
		Rect r = onScreen(pad);
		// Three points 50 to 250 px in from the pad's left edge and 50 to 120 px down, so the
		// whole stroke lies inside the pad.
		stroke(r.left + 50, r.top + 50, r.left + 150, r.top + 120, r.left + 250, r.top + 80);
		assertFalse(((Path) ReflectionHelpers.getField(first, "mPath")).isEmpty());
		// Clearing replaces the surface with a new one instead of emptying the old path: one
		// child, a different instance, an empty path.
		click(R.id.bt_trajectory_qingkong);
		assertEquals(1, pad.getChildCount());
		MySurfaceView fresh = (MySurfaceView) pad.getChildAt(0);
		assertNotSame(first, fresh);
		assertTrue(((Path) ReflectionHelpers.getField(fresh, "mPath")).isEmpty());
	}

	@Test
	public void pictureDroppedOnTheTargetIsDetectedAndElsewhereNot() {
		start(DragthePictureActivity.class, null);
		Rect pic = onScreen(need(R.id.iv_dragthe_sjfr)), target = onScreen(need(R.id.iv_dragthe_ditu));
		// Drags 200 px right and back, lifting where it started, which is off the target, so no
		// toast may appear.
		stroke(pic.left + 5, pic.top + 5, pic.left + 200, pic.top + 5, pic.left + 5, pic.top + 5);
		assertNull(ShadowToast.getTextOfLatestToast());
		// This time the finger lifts on the target's centre.
		stroke(pic.left + 5, pic.top + 5, target.centerX(), target.centerY(), target.centerX(), target.centerY());
		assertEquals("指定view区域_事件的处理", ShadowToast.getTextOfLatestToast());
		assertEquals(pic, onScreen(need(R.id.iv_dragthe_sjfr)));// back where it started
	}

	/** One touch event with a finger at each (x, y) given. */
	private static MotionEvent fingers(int action, float... xy) {
		// Values come as x, y pairs; an odd last value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal their index, so index 1 in the POINTER_DOWN action below is also
			// id 1.
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		// Down and event time 0, no meta or button state, precision 1, device, edge flags, source
		// and flags all 0.
		return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void spreadingTwoFingersOnAPhotoEnlargesIt() {
		// Built without an activity; layout gives it a 720 × 1280 frame, so its width starts at
		// 720.
		HinImageView photo = new HinImageView(RuntimeEnvironment.getApplication(), null, null);
		photo.setScreen_W(720);
		photo.setScreen_H(1280);
		photo.layout(0, 0, 720, 1280);
		photo.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 300, 600));
		// The pointer index 1 goes into the action's index bits: the second finger lands at (400,
		// 600), 100 px from the first.
		photo.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 300, 600, 400, 600));
		// The fingers move to 250 and 450, 200 px apart, double the start; 720 / 4 = 180 px on
		// each side gives 720 + 360 = 1080.
		photo.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 250, 600, 450, 600));
		assertEquals(1080, photo.getWidth());// twice as far apart: a quarter of the width more on each side
	}

	/** A task that runs until the overlay is up; notes what was on top when it ended. */
	private class SlowTask extends YanAsy {
		/**
		 * Written in onPostExecute on the main thread and read by the test once idle() returns.
		 */
		Activity onTop;
		String text;

		SlowTask(Activity host) {
			super(host);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			super.doInBackground(params);
			try {
				// Polls every 10 ms, at most 500 times (about 5 s), so the task cannot end before
				// a BufferActivity is on top.
				for (int i = 0; i < 500 && !(top() instanceof BufferActivity); i++)
					Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Taken before super.onPostExecute, because by the end of the test the overlay must be
			// destroyed and only the host left on the stack.
			onTop = top();
			text = ((TextView) need(R.id.tv_buffer_text)).getText().toString();
			super.onPostExecute(result);
		}
	}

	@Test
	public void loadingOverlayShowsWhileATaskRunsAndClosesAfter() {
		Activity host = start(AQVActivity.class, null);
		SlowTask task = new SlowTask(host);
		task.execute();
		idle();
		assertTrue(task.onTop instanceof BufferActivity);
		assertEquals("正在加载。。。", task.text);
		assertTrue(task.onTop.isDestroyed());
		assertEquals(1, stack.size());
		assertEquals(host, top());
	}

	@Test
	public void smallScreensOpenWithTheirLayouts() {
		// This array and titles below must stay the same length and in the same order.
		Class<?>[] screens = { AQVActivity.class, ImageFaultActivity.class, PullScrollActivity.class,
				TransactionRecordActivity.class, PersonalDetailsActivity.class };
		String[] titles = { "消息通知", "故障图片", "下拉刷新", "交易记录", "个人资料" };
		for (int i = 0; i < screens.length; i++) {
			Activity a = start(screens[i].asSubclass(Activity.class), null);
			// The first child of the layout root must be the TextView holding the screen's title.
			ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(titles[i], ((TextView) root.getChildAt(0)).getText().toString());
		}
	}
}
