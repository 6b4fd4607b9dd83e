/*
 * Exercises the shared pull-to-refresh list with synthetic touches and forced refreshes across
 * several screens. drag plays a whole gesture through the window's decor view, so the widget's own
 * touch handling decides between refresh and load-more. requests counts the stub server's log
 * lines to show which pages were asked for. reload starts a refresh, optionally with a handler
 * taken down, lays out the list while the reply is pending, and checks that the header closed
 * again.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The list widgets under a finger: loading the next page at the end of a list. */
public class ListViewsTest extends AppTestBase {

	/** A finger put down in the middle of v, moved by (dx, dy) in steps, and lifted. */
	private void drag(View v, int dx, int dy) {
		int[] at = new int[2];
		// The position is taken in window coordinates because the events are sent to the window's
		// decor view.
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
		View decor = top().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// Twelve events: down at i=0, moves at 1 to 10 and up at 11; f reaches 1 at i=10 and stays
		// there, so for dy=-300 each move adds 30 px and the up lands on the end point.
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float f = Math.min(i, 10) / 10f;
			// Events are stamped 50 ms apart on one down time, so the gesture spans 550 ms; each
			// one is recycled after dispatch, as obtain takes it from a pool.
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x + dx * f, y + dy * f, 0);
			decor.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	/**
	 * Counts only handler requests whose line contains part, such as "page=2".
	 */
	private int requests(String part) {
		int n = 0;
		for (String line : server.log)
			if (line.startsWith("Handler.ashx") && line.contains(part))
				n++;
		return n;
	}

	/**
	 * Opens the screen, takes its handler down (none: the server still answers) and pulls down: the
	 * emptied list lays out before the reply comes, and the reply, failed or not, ends the refresh.
	 */
	private PullToRefreshListView reload(Class<? extends Activity> cls, Bundle extras, int id, String handler) {
		start(cls, extras);
		waitFor(500);
		PullToRefreshListView p = need(id);
		// With null the handler stays up, so the refresh succeeds.
		if (handler != null)
			server.drop(handler);
		// startRefreshing is private; calling it by reflection starts a refresh without a pull
		// gesture.
		ReflectionHelpers.callInstanceMethod(p, "startRefreshing");
		ListView l = p.getRefreshableView();
		// Measures and lays out at the current size while the reply is still pending, so the
		// emptied list must get through a layout pass.
		l.measure(MeasureSpec.makeMeasureSpec(l.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(l.getHeight(), MeasureSpec.EXACTLY));
		l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
		waitFor(500);
		// Whether the reply failed or not, the refresh header must be hidden.
		assertEquals(View.GONE, p.findViewById(R.id.pull_to_refresh_header_content).getVisibility());
		return p;
	}

	@Test
	public void aReloadLaysOutItsEmptiedListAndAFailedOneStillEnds() {
		login("U1002");
		Bundle b = new Bundle();
		b.putInt("pagetype", 0);
		reload(HistoryOrderActivity.class, b, R.id.ptrv_fragment1_all, null);
		login("U1001");
		b = new Bundle();
		b.putInt("type", 0);
		reload(UserServerListActivity.class, b, R.id.ll_userslist_listall, null);
		b = new Bundle();
		b.putString("methodlidt", "TradingHistory");
		reload(TransactionRecordsActivity.class, b, R.id.ll_transaction_listall, "Discount_factory.ashx");
		reload(AppointmentListActivity.class, null, R.id.ll_appointment_listall, "factory_appointment.ashx");
		b = new Bundle();
		b.putString("problemid", "2");
		b.putString("answerid", "2");
		reload(CommunicationActivity.class, b, R.id.ll_communication_laihui_list, "factory_applicantinfo_interface.ashx");
		b = new Bundle();
		b.putInt("int_type", 0);
		PullToRefreshListView p = reload(IntegerSelectActivity.class, b, R.id.ll_integerselect_title_all, "integral_interface.ashx");
		// The next page is asked for while the handler is still down, so this load fails.
		ReflectionHelpers.callInstanceMethod(p, "startLoading");
		waitFor(300);
		// page is still 1 after the failed load, and the footer state is back to 0.
		assertEquals(1, (int) ReflectionHelpers.getField(top(), "page"));// the failed page is asked again next time
		assertEquals(0, (int) ReflectionHelpers.getField(p, "mFooterState"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMoreAndPullingDownReloads() {
		login("U1001");
		start(WalletActivity.class, null);
		waitFor(500);
		PullToRefreshListView p = need(R.id.ptrv_list_wallet);
		ListView list = p.getRefreshableView();
		// The first load asked for page 1 only.
		assertEquals(0, requests("page=2"));
		View last = list.getChildAt(list.getChildCount() - 1);
		// Dragging up from the last row reaches the end, since every row is already on screen.
		drag(last, 0, -300);// the rows all show: the end is reached
		assertEquals(1, requests("page=2"));
		// page 2 is empty: the screen says there is no more, and scrolling asks for nothing
		TextView footer = (TextView) p.findViewById(R.id.pull_to_load_footer_hint_textview);
		assertEquals("没有更多数据了", footer.getText().toString());
		drag(last, 0, -300);
		// Once the list is marked as having no more, a second drag asks for neither page 3 nor
		// page 2 again.
		assertEquals(0, requests("page=3"));
		assertEquals(1, requests("page=2"));
		// pulling down at the top reloads page 1, and there may be more again
		int reloads = requests("page=1");
		// A 500 px drag down from the first row pulls to refresh, which asks for page 1 again.
		drag(list.getChildAt(0), 0, 500);
		assertEquals(reloads + 1, requests("page=1"));
		// The reload hides the footer, clearing the "no more" state.
		assertEquals(View.GONE, p.findViewById(R.id.pull_to_load_footer_content).getVisibility());
	}
}
