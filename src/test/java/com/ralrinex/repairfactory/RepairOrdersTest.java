/*
 * Drives the repair-order screens end to end against the stub server. Each test logs in as a staff
 * user or stays logged out, opens a screen with start or a tab click, and acts on list rows
 * through the helpers. It then checks both the views and the repair records held by server. Pushes
 * come in through push with a channel name and a JSON body. Intents aimed at other apps are read
 * back from outside.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.stubserver.Backend;
import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Repair orders: grab pool, grab, my orders, history, order media, map, repair pushes, QR scan. */
public class RepairOrdersTest extends AppTestBase {
	/**
	 * Grab-pool push for order R20240501004 at 39.9672, 116.4074. The far-push test reuses it with
	 * only the order code and the latitude replaced.
	 */
	static final String PUSH_NEAR = "{\"aqp_type\":\"1\",\"infocode\":\"R20240501004\",\"usercode\":\"C1004\",\"jdtype\":\"0\",\"latitude\":\"39.9672\",\"longitude\":\"116.4074\"}";

	/** The home screen on the grab tab, its list loaded after the first location fix. */
	private ListView home() {
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		start(PrimaryActivity.class, b);
		// The list is filled by a server call, so the test waits before reading the adapter; every
		// server-loaded screen in these tests uses the same 600.
		waitFor(600);
		return ((PullToRefreshListView) need(R.id.ptrv_f2_wdddop)).getRefreshableView();
	}

	/**
	 * Subtracting the first visible position turns an adapter position into a child index, so a
	 * row that is on screen is the attached view. An off-screen row is bound fresh with no
	 * convertView, so its clicks still reach the adapter's listeners but it is not part of the
	 * list.
	 */
	private View row(ListView l, int n) {
		View row = l.getChildAt(n - l.getFirstVisiblePosition());
		return row != null ? row : l.getAdapter().getView(n, null, l);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * idle lets the work posted by the click finish, such as a server reply, a toast or a new
	 * activity, before the caller asserts.
	 */
	private void clickIn(View row, int id) {
		row.findViewById(id).performClick();
		idle();
	}

	/**
	 * The tests change the returned object to set up what the server answers later, and they read
	 * it back to check what the app sent.
	 */
	private JsonObject repair(String ordercode) {
		return server.find("repairs", "ordercode", ordercode);
	}

	@Test
	public void poolListsTheNearbyOpenRequestsWithDistancesEvenWithoutAFactoryId() {
		ListView l = home();// not logged in: no factory id saved, and a row names another factory
		// Two open requests are seeded within range; the count does not depend on a saved factory
		// id.
		assertEquals(2, l.getAdapter().getCount());
		assertEquals(" 单号：R20240501001", text(row(l, 0), R.id.tv_repairinfo_infoordercode));
		// The two rows keep their own distances, 1.2 km and 2.6 km, which shows each row is
		// computed from its own coordinates.
		assertEquals("约距1.2公里", text(row(l, 0), R.id.tv_repairinfo_distance));
		assertEquals("约距2.6公里", text(row(l, 1), R.id.tv_repairinfo_distance));
		assertEquals("抢单中...", text(row(l, 0), R.id.tv_reapairinfo_fole_sm));
	}

	@Test
	public void grabbingARequestTakesIt() {
		login("U1002");
		ListView l = home();
		// Grabbing row 0 makes the server record U1002 as the staff member and sets ordertype to
		// 1. The same row's label then changes in place, with no reload.
		clickIn(row(l, 0), R.id.ll_reapairinfo_install);
		assertEquals("你已经接到一个新任务！", ShadowToast.getTextOfLatestToast());
		assertEquals("我已抢中", text(row(l, 0), R.id.tv_reapairinfo_fole_sm));
		assertEquals("U1002", Backend.str(repair("R20240501001"), "staffid"));
		assertEquals("1", Backend.str(repair("R20240501001"), "ordertype"));
	}

	@Test
	public void grabbingARequestAnotherShopTookFirstFails() {
		login("U1002");
		ListView l = home();
		repair("R20240501001").addProperty("ordertype", "1");// taken meanwhile by another workshop
		repair("R20240501001").addProperty("staffid", "U3002");
		// The list still shows the order as open; only the grab call finds out that it is already
		// taken, and it must not overwrite the other workshop's staffid.
		clickIn(row(l, 0), R.id.ll_reapairinfo_install);
		assertEquals("此单已被抢", text(row(l, 0), R.id.tv_reapairinfo_fole_sm));
		assertEquals("U3002", Backend.str(repair("R20240501001"), "staffid"));
	}

	@Test
	public void myOrdersAndTheHistoryListWhatIHaveTaken() {
		login("U1002");
		home();
		// ll_f2_ls switches the same pull-to-refresh list to the user's own orders, so it has to
		// be looked up and waited for again.
		click(R.id.ll_f2_ls);
		waitFor(600);
		ListView l = ((PullToRefreshListView) need(R.id.ptrv_f2_wdddop)).getRefreshableView();
		assertEquals(1, l.getAdapter().getCount());// the finished one (16) is left out
		assertEquals("车主确认请启车", text(row(l, 0), R.id.tv_reapairinfo_fole_sm));
		// The voice note is added before the history screen loads, so the second history row
		// should show its sound area.
		repair("R20240501005").getAsJsonArray("sounds").add("r1.wav");
		Bundle b = new Bundle();
		b.putInt("pagetype", 0);
		start(HistoryOrderActivity.class, b);
		waitFor(600);
		assertEquals("接单记录", ((TextView) need(R.id.tv_f5_names)).getText().toString());
		l = ((PullToRefreshListView) need(R.id.ptrv_fragment1_all)).getRefreshableView();
		// The history list shows both orders this user took, including the finished one that my
		// orders leaves out.
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("李师傅\r13800000002", text(row(l, 0), R.id.tv_reapairinfowan_fole_smaaa));
		assertEquals(View.VISIBLE, row(l, 1).findViewById(R.id.ll_repairinfowan_sound_nei).getVisibility());
	}

	@Test
	public void aHistoryReplyThatFailsStillEndsTheRefresh() {
		login("U1002");
		// With this endpoint dropped the history request fails. The assert checks that the
		// pull-to-refresh header is hidden anyway, rather than left spinning.
		server.drop("repairinformation_interface.ashx");
		Bundle b = new Bundle();
		b.putInt("pagetype", 0);
		start(HistoryOrderActivity.class, b);
		waitFor(600);
		// The header hint being hidden is the sign that the refresh ended.
		assertTrue(!need(R.id.pull_to_refresh_header_hint_textview).isShown());
	}

	@Test
	public void anOrdersTextPhotosAndVoiceNotesOpen() {
		ListView l = home();
		// Row 0's text area opens the full description; back returns to the same list, so row
		// keeps working on l.
		clickIn(row(l, 0), R.id.tv_repairinfo_text);
		assertEquals("发动机故障灯亮，车辆无法启动，停在路边，需要上门检修或拖车", ((TextView) need(R.id.tv_repairinfo_cartype)).getText().toString());
		back();
		clickIn(row(l, 0), R.id.ll_repairinfo_images);
		assertEquals("单号：R20240501001", ((TextView) need(R.id.tv_secondall_value)).getText().toString());
		// 1/2 means the first of the order's two photos is shown.
		assertEquals("1/2", ((TextView) need(R.id.tv_secondall_num)).getText().toString());
		back();
		assertEquals(View.GONE, row(l, 1).findViewById(R.id.ll_repairinfo_sound_nei).getVisibility());// R20240501002 has none
		clickIn(row(l, 0), R.id.ll_repairinfo_sound);
		assertEquals("单号：R20240501001", ((TextView) need(R.id.tv_voice_code)).getText().toString());
		item(R.id.lv_voice_list, 0);
		// The field holding the voice screen's player is read by reflection so its shadow can be
		// checked.
		MediaPlayer player = ReflectionHelpers.getField(top(), "player");
		// The data source is the server's fileimage path plus the note's file name.
		assertEquals(server.url() + "system/fileimage/r1.wav", ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource"));
		item(R.id.lv_voice_list, 0);// played again: the first player is let go
		// Playing again must end the first player, or each tap would leave a player open.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		player = ReflectionHelpers.getField(top(), "player");
		back();
		// Leaving the screen must end the current player too.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		Bundle b = new Bundle();
		b.putString("pull_imageurl", server.url() + "system/fileimage/r1a.png");
		// The full-image screen is started directly with an image URL, and the image view must be
		// showing.
		assertTrue(start(PullImageActivity.class, b).findViewById(R.id.iv_pullimage_image).isShown());
	}

	@Test
	public void aReusedRowOpensAndLabelsOnlyItsOwnOrder() {
		login("U1002");
		repair("R20240501002").addProperty("orderclass", "28");// the owner refused
		ListView l = home();
		View v = l.getAdapter().getView(0, null, l);// long text, cut short; the grab button
		l.getAdapter().getView(1, v, l);// 左前轮爆胎, shown whole
		// The recycled view first held order 0, whose long text is cut and which has a grab
		// button. It must now carry order 1's refused label and show it, with nothing left over
		// from order 0.
		assertEquals("车主拒绝", text(v, R.id.tv_reapairinfo_fole_sm));
		assertTrue(v.findViewById(R.id.tv_reapairinfo_fole_sm).getVisibility() == View.VISIBLE);
		// Order 1's text is short, so tapping its text area in the reused view must not open the
		// text of order 0; the top screen stays the home screen.
		clickIn(v, R.id.tv_repairinfo_text);
		assertTrue(top() instanceof PrimaryActivity);
		repair("R20240501005").getAsJsonArray("sounds").add("r1.wav");
		repair("R20240501005").addProperty("ordervalue", "水箱漏水，水温过高报警，发动机舱冒白烟，需要检查");
		Bundle b = new Bundle();
		b.putInt("pagetype", 0);
		start(HistoryOrderActivity.class, b);
		waitFor(600);
		l = ((PullToRefreshListView) need(R.id.ptrv_fragment1_all)).getRefreshableView();
		// Here the history view is bound first to the order that has long text and a voice note,
		// then reused for a row that has neither.
		v = l.getAdapter().getView(1, null, l);// R20240501005: long text and a voice note
		l.getAdapter().getView(0, v, l);// R20240428006: short text, no notes
		// Neither tap may open a screen, because the view now belongs to an order with short text
		// and no notes.
		clickIn(v, R.id.tv_repairinfowan_text);
		clickIn(v, R.id.ll_repairinfowan_sound);
		assertTrue(top() instanceof HistoryOrderActivity);
	}

	@Test
	public void theMapShowsBothPointsTheDistanceAndHandsRouteAndNavigationToTheMapApp() {
		login("U1002");
		home();
		click(R.id.ll_f2_ls);
		waitFor(600);
		ListView l = ((PullToRefreshListView) need(R.id.ptrv_f2_wdddop)).getRefreshableView();
		// The map button of the first row in my orders opens the map screen for that order.
		clickIn(row(l, 0), R.id.ll_repairinfo_mapgolar);
		assertTrue(top() instanceof MapSysActivity);
		assertEquals("约距1.2公里", ((TextView) need(R.id.tv_mapsys_text)).getText().toString());
		MapView map = need(R.id.bmv_bdmdiy_map);
		// One marker is the device position and the other is the owner's; marker 1 carries the
		// owner's latitude, 39.8990.
		assertEquals(2, map.getMap().getMarkers().size());
		assertEquals(39.8990, map.getMap().getMarkers().get(1).getPosition().latitude, 1e-9);
		click(R.id.bmv_bdmdiy_map);// tap the owner's marker
		assertEquals("13900000005", ((TextView) need(R.id.tv_primary_title_leftwen)).getText().toString());
		click(R.id.ll_mapsys_list);
		click(R.id.ll_mapsys_daohang);
		// Route and navigation are handed to the map app as two intents, in that order. Both start
		// from the device latitude, 39.904.
		assertTrue(outside.get(0).getDataString().startsWith("baidumap://map/direction?origin=39.904"));
		assertTrue(outside.get(1).getDataString().startsWith("baidumap://map/navi?origin=39.904"));
	}

	@Test
	public void aPushedRequestNearbyIsAddedNotifiedAndSounded() {
		ListView l = home();
		repair("R20240501004").getAsJsonArray("sounds").add("r1.wav");
		// The pushed order is near enough, so it is inserted at the top: the count goes from 2 to
		// 3 and row 0 is R20240501004.
		push("yjtc_factory_android_qd", PUSH_NEAR);
		// A count of 3 means the push was added to the list already on screen, without a reload.
		assertEquals(3, l.getAdapter().getCount());
		assertEquals(" 单号：R20240501004", text(row(l, 0), R.id.tv_repairinfo_infoordercode));
		// The sound area shows because the server copy of the order was given a voice note before
		// the push.
		assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.ll_repairinfo_sound_nei).getVisibility());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("有人报修，可以抢单！", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
		// The app's sound helper keeps a SoundPool in a field named soundPool; the grab-pool push
		// must have played tyt2 through it.
		SoundPool pool = ReflectionHelpers.getField(MyHandelsApplication.getInstance().playsound, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tyt2));
	}

	@Test
	public void aPushedRequestFartherThan10KmIsNotAdded() {
		ListView l = home();
		// Raising the latitude from 39.9672 to 40.0392 moves the point about 0.072 × 111 ≈ 8 km
		// further north. That takes it past the 10 km limit, so no row is added and no
		// notification is posted.
		push("yjtc_factory_android_qd", PUSH_NEAR.replace("R20240501004", "R20240501003").replace("39.9672", "40.0392"));
		assertEquals(2, l.getAdapter().getCount());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scanningAnOwnersRepairCodeRecordsTheMeeting() {
		login("U1002");
		home();
		// The scan screen reads its camera frame from the image named by this property, so the
		// property has to be set before the click.
		System.setProperty("repairfactory.camera", "src/test/resources/camera/repair-code.png");
		try {
			click(R.id.ll_repairinfo_right);// the title's scan button
		} finally {
			// The property is cleared in finally so no later test scans this image, even if the
			// click throws.
			System.clearProperty("repairfactory.camera");
		}
		// The scan result is sent to the server, which moves repair id 1 to orderclass 7.
		assertEquals("7", Backend.str(server.find("repairs", "id", "1"), "orderclass"));// 车主见面
		assertTrue(top() instanceof PrimaryActivity);// the scan screen closed with its result
	}
}
