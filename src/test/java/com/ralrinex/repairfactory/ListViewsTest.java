package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;

/** The list widgets under a finger: loading the next page at the end of a list. */
public class ListViewsTest extends AppTestBase {

	/** A finger put down in the middle of v, moved by (dx, dy) in steps, and lifted. */
	private void drag(View v, int dx, int dy) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
		View decor = top().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float f = Math.min(i, 10) / 10f;
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x + dx * f, y + dy * f, 0);
			decor.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	private int requests(String part) {
		int n = 0;
		for (String line : server.log)
			if (line.startsWith("Handler.ashx") && line.contains(part))
				n++;
		return n;
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMoreAndPullingDownReloads() {
		login("U1001");
		start(WalletActivity.class, null);
		waitFor(500);
		PullToRefreshListView p = need(R.id.ptrv_list_wallet);
		ListView list = p.getRefreshableView();
		assertEquals(0, requests("page=2"));
		View last = list.getChildAt(list.getChildCount() - 1);
		drag(last, 0, -300);// the rows all show: the end is reached
		assertEquals(1, requests("page=2"));
		// page 2 is empty: the screen says there is no more, and scrolling asks for nothing
		TextView footer = (TextView) p.findViewById(R.id.pull_to_load_footer_hint_textview);
		assertEquals("没有更多数据了", footer.getText().toString());
		drag(last, 0, -300);
		assertEquals(0, requests("page=3"));
		assertEquals(1, requests("page=2"));
		// pulling down at the top reloads page 1, and there may be more again
		int reloads = requests("page=1");
		drag(list.getChildAt(0), 0, 500);
		assertEquals(reloads + 1, requests("page=1"));
		assertEquals(View.GONE, p.findViewById(R.id.pull_to_load_footer_content).getVisibility());
	}
}
