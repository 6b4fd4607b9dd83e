/*
 * Drives the appointment list screen against the stub backend: each test logs in, opens the list,
 * acts through row buttons and confirmation dialogs, then checks both the screen and the stored
 * appointment. The row helpers take an adapter position and read the laid-out child when it is
 * visible, or a freshly built adapter view when it is not. The stored "type" field records what
 * the server saw: accepting moves it to "1", confirming the arrival or scanning the code moves it
 * to "2". Pushes on the shop's channel must reach the open list, and the sound and notification
 * checks read Robolectric shadows.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.stubserver.Backend;
import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Appointments: list and filter, accept then arrival, call, paid-appointment scan, appointment pushes. */
public class AppointmentsTest extends AppTestBase {

	/**
	 * The id names the pull-to-refresh wrapper; the rows live in its inner ListView.
	 */
	private ListView list() {
		return ((PullToRefreshListView) need(R.id.ll_appointment_listall)).getRefreshableView();
	}

	/**
	 * Waits after starting so that the first page has arrived before any count or row is read.
	 */
	private ListView open() {
		login("U1001");
		start(AppointmentListActivity.class, null);
		waitFor(500);
		return list();
	}

	private View row(int n) {
		ListView l = list();
		// getChildAt counts only the visible children, so the first visible position is
		// subtracted; for example, adapter row 5 with row 3 at the top is child 2.
		View row = l.getChildAt(n - l.getFirstVisiblePosition());
		// A row scrolled out of view has no child, so the adapter builds a detached copy with no
		// convertView; it can be read and clicked but is not the view on screen.
		return row != null ? row : l.getAdapter().getView(n, null, l);
	}

	private String text(int n, int id) {
		return ((TextView) row(n).findViewById(id)).getText().toString();
	}

	/**
	 * idle lets the posted work (dialogs, replies) run before the test looks.
	 */
	private void clickIn(int n, int id) {
		row(n).findViewById(id).performClick();
		idle();
	}

	/**
	 * Reads the appointment record straight from the stub backend by its id, without going through
	 * the app.
	 */
	private String type(String id) {
		return Backend.str(server.find("appointments", "id", id), "type");
	}

	@Test
	public void theListShowsTheOpenAppointmentsAndTheFilterTheClosedOnes() {
		ListView l = open();
		// Three open appointments; the title's right button switches the same list to the two
		// closed ones.
		assertEquals(3, l.getAdapter().getCount());
		assertEquals("编号：Y20240503006", text(0, R.id.tv_appoiview_code));
		// The first open row has not been accepted, so its accept button shows; the second is paid
		// and asks for a scan.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_appoiview_qrjd).getVisibility());
		assertEquals("请扫描二维码", text(1, R.id.tv_appoiview_xz));
		click(R.id.ll_appointment_title_right);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("车主取消", text(0, R.id.tv_appoiview_xz));
		assertEquals("预约已完成", text(1, R.id.tv_appoiview_xz));
	}

	@Test
	public void acceptingThenConfirmingTheArrivalClosesTheAppointment() {
		open();
		clickIn(0, R.id.ll_appoiview_qrjd);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("接受预约！", ShadowToast.getTextOfLatestToast());
		// Accepting changes only the server record; the list does not update itself, so a pull
		// refresh is forced before the arrival button can appear.
		assertEquals("1", type("6"));
		((PullToRefreshListView) need(R.id.ll_appointment_listall)).doPullRefreshing(true, 0);
		waitFor(200);
		// After the refresh the same row offers the arrival confirmation in place of accepting.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_appoiview_djwc).getVisibility());
		clickIn(0, R.id.ll_appoiview_djwc);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("确认成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", type("6"));
		click(R.id.ll_appointment_title_right);
		// The completed appointment now heads the closed list.
		assertEquals("预约已完成", text(0, R.id.tv_appoiview_xz));
	}

	@Test
	public void callingTheOwnerAsksFirst() {
		open();
		clickIn(0, R.id.ll_appoiview_tele);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		// outside collects the intents that leave the app; the call intent only goes out after the
		// dialog's positive button.
		assertEquals(Intent.ACTION_CALL, outside.get(0).getAction());
		assertEquals("tel:13900000026", outside.get(0).getDataString());
	}

	@Test
	public void aPaidRowShowsAndDialsItsOwnersPhoneAndNoOtherDescriptionInAReusedRow() {
		// Clears this appointment's description so that the reused row must blank the text left
		// over from row 0.
		server.find("appointments", "appoicode", "Y20240502005").addProperty("explain", "");
		ListView l = open();
		// Row 0 is built first and passed as convertView for row 1, so any field that row 1 fails
		// to set would still show row 0's value.
		View row = l.getAdapter().getView(1, l.getAdapter().getView(0, null, l), l);
		// For this paid row the field that otherwise holds the shop name shows the owner's phone.
		assertEquals("13900000025", ((TextView) row.findViewById(R.id.tv_appoiview_factoryname)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.tv_appoiview_values)).getText().toString());
		row.findViewById(R.id.ll_appoiview_tele).performClick();
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:13900000025", outside.get(0).getDataString());
	}

	/**
	 * Native graphics lets the camera image be decoded into real pixels for the code scan.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scanningAPaidAppointmentsCodeClosesIt() {
		open();
		// The camera is replaced by an image file through a system property, which is cleared in
		// finally so that no later test scans it, even if the click throws.
		System.setProperty("repairfactory.camera", "src/test/resources/camera/appointment-code.png");
		try {
			clickIn(1, R.id.tv_appoiview_xz);
		} finally {
			System.clearProperty("repairfactory.camera");
		}
		assertEquals("预约已确认完成！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", type("5"));
		// Closing the appointment drops the scan step and leaves the list on top.
		assertTrue(top() instanceof AppointmentListActivity);
	}

	@Test
	public void aPushedAppointmentGoesOnTopAndCanBeAccepted() {
		ListView l = open();
		// The record must exist on the server before the push, because the push carries only the
		// id and the list fetches the rest.
		server.insert("appointments", Backend.obj("appoicode", "Y20240505007", "usercode", "C2007", "factoryid", "F1",
				"carnum", "京A20007", "carbrandname", "丰田 汉兰达", "carbrandurl", "brand1.png", "date", "2024-05-05 10:00",
				"explain", "保养", "telenum", "13900000027", "status", "0", "payment_status", "0", "trade_no", "", "type", "0",
				"latitude", "39.9087", "longitude", "116.3975"));
		// The pushed id is the one the backend gives the inserted row, which the later type("7")
		// check confirms.
		push("yjtc_yuyueF1", "{\"aqp_type\":\"3\",\"appoiid\":\"7\",\"factoryid\":\"F1\"}");
		assertEquals(4, l.getAdapter().getCount());
		assertEquals("编号：Y20240505007", text(0, R.id.tv_appoiview_code));
		clickIn(0, R.id.ll_appoiview_qrjd);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", type("7"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The push also posts a notification; its text is read back from the "android.text" extra.
		assertEquals("车主预约，请注意查收！", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
	}

	@Test
	public void aPushForAnotherShopAddsNothing() {
		ListView l = open();
		// A push for shop F2 reaches this F1 list without adding a row.
		push("yjtc_yuyueF2", "{\"aqp_type\":\"3\",\"appoiid\":\"3\",\"factoryid\":\"F2\"}");
		assertEquals(3, l.getAdapter().getCount());
	}

	@Test
	public void theAppointmentSoundFollowsItsSwitchAndAClosedListTakesNoPush() {
		open();
		back();
		// Leaving the list clears the application's reference to it, so later pushes find no list
		// to update.
		assertNull(MyHandelsApplication.getInstance().appointmentlistactivity);
		// Stores the sound switches with these values; with them the appointment push below must
		// not play the tyt1 sound.
		new LoginJudge(RuntimeEnvironment.getApplication()).saveSoundHandle(1, 0, 1);
		push("yjtc_yuyueF1", "{\"aqp_type\":\"3\",\"appoiid\":\"4\",\"factoryid\":\"F1\"}");
		// The SoundPool sits in a private field of the player and is read by reflection so that
		// its shadow can be asked.
		SoundPool pool = ReflectionHelpers.getField(MyHandelsApplication.getInstance().playsound, "soundPool");
		assertTrue(!shadowOf(pool).wasResourcePlayed(R.raw.tyt1));
		// A push of another type still raises a notification while the list is closed.
		push("yjtc_yuyueF1", "{\"aqp_type\":\"17\",\"appoint_type\":\"3\"}");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("取消预约！", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
	}

	@Test
	public void theAppointmentNotificationOpensTheList() {
		login("U1001");
		// The notification's target screen passes straight on to the list, which then loads like a
		// normal opening.
		start(PushYuyueActivity.class, null);
		assertTrue(top() instanceof AppointmentListActivity);
		waitFor(500);
		assertEquals(3, list().getAdapter().getCount());
	}
}
