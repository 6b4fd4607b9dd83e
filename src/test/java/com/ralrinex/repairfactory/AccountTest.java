/*
 * Drives the account screens end to end against the per-test backend. Each test saves a seeded
 * account as logged in, opens a screen through the base class's activity host, and checks what the
 * views show and what the backend stored. Expected names, numbers and counts come from the seed
 * data for U1001, U1002 and U3002. Rows are read from the list's child views, or, when out of
 * view, from views the adapter binds on demand.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.stubserver.Backend;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account panel, points, the workshop card, staff and the team. */
public class AccountTest extends AppTestBase {

	private LoginJudge lj() {
		return new LoginJudge(RuntimeEnvironment.getApplication());
	}

	private String text(int id) {
		return ((TextView) need(id)).getText().toString();
	}

	private ListView list(int id) {
		View v = need(id);
		// Pull-to-refresh containers are not ListViews themselves; their inner list is fetched
		// through getRefreshableView by reflection.
		return v instanceof ListView ? (ListView) v : (ListView) ReflectionHelpers.callInstanceMethod(v, "getRefreshableView");
	}

	/** Row n of a list, as its adapter binds it. */
	private View row(int listId, int n) {
		ListView l = list(listId);
		View r = l.getChildAt(n - l.getFirstVisiblePosition());
		// A row scrolled out of view, or not laid out yet, has no child view, so a fresh one is
		// bound from the adapter instead.
		return r != null ? r : l.getAdapter().getView(n, null, l);
	}

	private String rowText(int listId, int n, int viewId) {
		return ((TextView) row(listId, n).findViewById(viewId)).getText().toString();
	}

	private void panel(String usercode) {
		login(usercode);
		new PageLogin().LoadPage();
		start(SetupSystemActivity.class, null);
	}

	@Test
	public void panelShowsProfilePointsAndTheTeamRowForTheBoss() {
		panel("U1001");
		assertEquals("13800000001", text(R.id.tv_f5_names));
		assertEquals("120 分", text(R.id.tv_f5_jifen));
		assertEquals("U1001", lj().BossCode());
		assertEquals(View.VISIBLE, need(R.id.ll_f5_wodetd).getVisibility());
		click(R.id.ll_setup_all);
		// Tapping the panel's outer area finishes it, and since it was the only screen the stack
		// is then empty.
		assertTrue(top() == null);
	}

	@Test
	public void aPanelWithoutASavedPhoneStillOpensItsRows() {
		login("U1001");
		// Blanks the saved phone number after login, so the panel loads with an empty factory_tel.
		RuntimeEnvironment.getApplication().getSharedPreferences("shared_factory", 0).edit().putString("factory_tel", "").commit();
		new PageLogin().LoadPage();
		start(SetupSystemActivity.class, null);
		click(R.id.ll_f5_jifen);
		assertTrue(top() instanceof IntegerSelectActivity);
	}

	@Test
	public void panelHidesTheTeamRowForStaffAndDropsARemovedLogin() {
		panel("U1002");
		assertEquals(View.GONE, need(R.id.ll_f5_wodetd).getVisibility());
		assertTrue(lj().loginConfirm());
		back();
		// After the account is marked deleted on the backend, opening the panel again must leave
		// loginConfirm false.
		server.find("accounts", "usercode", "U1002").addProperty("deleted", "1");
		start(SetupSystemActivity.class, null);
		assertFalse(lj().loginConfirm());
	}

	@Test
	public void pointsHistoryShowsTheTotalAndSignedRows() {
		login("U1001");
		Bundle b = new Bundle();
		b.putInt("int_type", 0);
		start(IntegerSelectActivity.class, b);
		// Lets 600 ms pass on the app's clock before the total and the rows are read.
		waitFor(600);
		assertEquals("120", text(R.id.tv_integer_select_values));
		assertTrue(list(R.id.ll_integerselect_title_all).getAdapter().getCount() >= 10);
		assertEquals("+20", rowText(R.id.ll_integerselect_title_all, 0, R.id.tv_integeradapter_int));
		assertEquals("-10", rowText(R.id.ll_integerselect_title_all, 1, R.id.tv_integeradapter_int));
		assertEquals("购买商品", rowText(R.id.ll_integerselect_title_all, 1, R.id.tv_integeradapter_text));
	}

	private int star(int n) {
		int[] ids = {R.id.iv_repairfactory_xi1, R.id.iv_repairfactory_xi2, R.id.iv_repairfactory_xi3, R.id.iv_repairfactory_xi4, R.id.iv_repairfactory_xi5};
		// Reads which drawable the nth star of the first card was created from; n is 0-based, so
		// star(3) is the fourth star.
		return shadowOf(row(R.id.lv_repairfactoryinfo_list, 0).findViewById(ids[n]).getBackground()).getCreatedFromResId();
	}

	@Test
	public void workshopCardShowsItsRating() {
		login("U1001");
		start(RepairFactoryInfoActivity.class, null);
		assertEquals("顺达汽修", rowText(R.id.lv_repairfactoryinfo_list, 0, R.id.tv_repairfactory_adapter_name));
		assertEquals("4.5分", rowText(R.id.lv_repairfactoryinfo_list, 0, R.id.tv_repairfactory_fs));
		// A 4.5 score: stars 0 to 3 are xin_100 and star 4 is xin_50.
		assertEquals(R.drawable.xin_100, star(3));
		assertEquals(R.drawable.xin_50, star(4));
		row(R.id.lv_repairfactoryinfo_list, 0).findViewById(R.id.ll_reparfactory_ren).performClick();
		idle();
		assertTrue(top() instanceof StaffListActivity);
		// a whole score: three full stars, then empty ones
		login("U3002");
		start(RepairFactoryInfoActivity.class, null);
		assertEquals("3.0分", rowText(R.id.lv_repairfactoryinfo_list, 0, R.id.tv_repairfactory_fs));
		// With 3.0, stars 0 to 2 are xin_100 and star 3 onward xin_0.
		assertEquals(R.drawable.xin_100, star(2));
		assertEquals(R.drawable.xin_0, star(3));
		assertEquals(View.GONE, row(R.id.lv_repairfactoryinfo_list, 0).findViewById(R.id.iv_repairfactory_ren).getVisibility());
	}

	@Test
	public void staffListAddsAMemberWithTheLoggedCodeAndDeletesOne() {
		login("U1001");
		start(StaffListActivity.class, null);
		assertTrue(need(R.id.ll_stafflist_list).getLayoutParams().height > 0);
		assertEquals(3, list(R.id.lv_stafflist_list).getAdapter().getCount());
		click(R.id.ll_stafflist_right);
		text(R.id.et_name_msg, "小刘");
		text(R.id.et_tel, "13900000005");
		click(R.id.btn_get_vercode);
		// The verification code is read back from the backend's log line for the SMS, so the test
		// never needs to know it in advance.
		Matcher m = Pattern.compile("SMS to 13900000005: 验证码 (\\d{6})").matcher(String.join("\n", server.log));
		assertTrue(m.find());
		text(R.id.et_vercode, m.group(1));
		click(R.id.bt_addcar_save);
		// A save without a password is stopped with a toast before any account reaches the
		// backend.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, server.find("accounts", "tel", "13900000005"));
		text(R.id.et_password, "123456");
		click(R.id.bt_addcar_save);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(top() instanceof StaffListActivity);
		assertEquals(4, list(R.id.lv_stafflist_list).getAdapter().getCount());
		// The new member is expected as row 0, ahead of the three seeded staff.
		assertEquals("小刘", rowText(R.id.lv_stafflist_list, 0, R.id.tv_staffadapter_name));
		row(R.id.lv_stafflist_list, 0).findViewById(R.id.bt_staff_delete).performClick();
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		// Deleting only marks the account with deleted = 1; the row stays in the table while the
		// list drops back to three.
		assertEquals("1", Backend.str(server.find("accounts", "tel", "13900000005"), "deleted"));
		assertEquals(3, list(R.id.lv_stafflist_list).getAdapter().getCount());
	}

	@Test
	public void aReloadThatFindsNoStaffEmptiesTheList() {
		login("U1001");
		StaffListActivity a = start(StaffListActivity.class, null);
		ListView l = list(R.id.lv_stafflist_list);
		assertEquals(3, l.getAdapter().getCount());
		for (JsonObject acc : server.table("accounts"))
			acc.addProperty("deleted", "1");
		a.listSX();
		idle();
		// Forces a measure and layout at the list's current size, so its children reflect the
		// emptied adapter rather than rows laid out before the reload.
		l.measure(MeasureSpec.makeMeasureSpec(l.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(l.getHeight(), MeasureSpec.EXACTLY));
		l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
		assertEquals(0, l.getChildCount());
	}

	/**
	 * Runs with Robolectric's native graphics, so the camera image file is decoded into real
	 * pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aScannedReferralCodeGoesWithTheRegistration() {
		login("U1001");
		RegisterFactoryActivity r = start(RegisterFactoryActivity.class, null);
		System.setProperty("repairfactory.camera", "src/test/resources/camera/repair-code.png");
		try {
			r.scanRecommandCode(null);
			idle();
		} finally {
			// The camera property is cleared even if scanning throws, so it cannot leak into later
			// tests.
			System.clearProperty("repairfactory.camera");
		}
		assertTrue(top() == r);
		String code = ((TextView) need(R.id.et_recommand_code)).getText().toString();
		assertFalse(code.isEmpty());
		text(R.id.et_tel, "13900000005");
		text(R.id.et_password, "123456");
		click(R.id.bt_addcar_save);
		// The scanned code must appear in the logged registration request as its yhm parameter.
		assertTrue(String.join("\n", server.log).contains("yhm=" + code));
	}

	@Test
	public void deletingOnesOwnAccountIsRefused() {
		login("U1001");
		start(StaffListActivity.class, null);
		// Row 2 is the logged-in account's own row in the seed data; the refusal dialog leaves all
		// three rows in place.
		row(R.id.lv_stafflist_list, 2).findViewById(R.id.bt_staff_delete).performClick();
		assertEquals("无法删除自身！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, list(R.id.lv_stafflist_list).getAdapter().getCount());
	}

	@Test
	public void myTeamShowsTotalsAndBothLevels() {
		panel("U1001");
		click(R.id.ll_f5_wodetd);
		assertTrue(top() instanceof MyTeamActivity);
		assertEquals("全部(5)", text(R.id.tv_myteam_qb));
		assertEquals("￥288.00", text(R.id.tv_myteam_danshouru));
		assertEquals("直接影响", rowText(R.id.lv_myteam_lt, 0, R.id.tv_myteam_jjfx));
		assertEquals("共3人", rowText(R.id.lv_myteam_lt, 0, R.id.tv_nyteam_count));
		assertEquals("￥42.50", rowText(R.id.lv_myteam_lt, 1, R.id.tv_myteam_danshouru));
	}
}
