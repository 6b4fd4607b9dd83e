/*
 * Checks the wallet screen against the test server's data. U1001 sees a balance of 1280.5, tabs
 * that switch the list between two and one rows, and a dividend card. U1002 sees only service
 * fees. A withdrawal of 300 goes through WithdrawalsActivity, lowers the balance and shows in the
 * history; an amount above the balance is refused and leaves the server's money untouched. The
 * helpers list, text and wallet keep the tests short; wallet logs in and opens the screen, so each
 * test begins from a loaded wallet.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralrinex.bean.WithdrawalsBean;
import com.ralrinex.stubserver.Backend;
import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Wallet: balance and income tabs with the dividend card, withdrawing, the withdrawal history. */
public class WalletTest extends AppTestBase {

	/**
	 * The ListView inside the pull-to-refresh view, whose adapter holds the shown rows.
	 */
	private ListView list(int id) {
		return ((PullToRefreshListView) need(id)).getRefreshableView();
	}

	private String text(int id) {
		return ((TextView) need(id)).getText().toString();
	}

	private void wallet(String usercode) {
		login(usercode);
		start(WalletActivity.class, null);
		// 500 ms of app time pass before the test checks what the screen shows.
		waitFor(500);
	}

	@Test
	public void bossSeesBalanceTabsAndDividendCard() {
		wallet("U1001");
		assertEquals("1280.5元", text(R.id.tv_fra_rescue_brand));
		assertEquals(2, list(R.id.ptrv_list_wallet).getAdapter().getCount());
		assertEquals("分销共盈利：￥80.00", text(R.id.tv_walle_anantext));
		click(R.id.rl_wallet_fenhong);
		// The dividend tab shows one row and fills the card; going back to the service tab below
		// shows two rows again and empties the card.
		assertEquals(1, list(R.id.ptrv_list_wallet).getAdapter().getCount());
		LinearLayout card = need(R.id.ll_dividend_wallet);
		assertEquals("3/10", ((TextView) card.findViewById(R.id.tv_dividendview_num)).getText().toString());
		click(R.id.rl_wallet_fuwu);
		assertEquals(2, list(R.id.ptrv_list_wallet).getAdapter().getCount());
		assertEquals(0, card.getChildCount());
	}

	@Test
	public void aTabClickWhileTheListReloadsWaitsForIt() {
		wallet("U1001");
		PullToRefreshListView p = need(R.id.ptrv_list_wallet);
		ListView l = p.getRefreshableView();
		ReflectionHelpers.callInstanceMethod(p, "startRefreshing");// emptied, its reload on its way
		// Measured and laid out again at its current size, so the emptied list goes through a
		// layout pass before the click.
		l.measure(MeasureSpec.makeMeasureSpec(l.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(l.getHeight(), MeasureSpec.EXACTLY));
		l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
		// The click comes while the reload is pending. The expected result is the first tab's
		// state, two rows and its profit text, not the dividend tab's single row.
		need(R.id.rl_wallet_fenhong).performClick();
		waitFor(300);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("分销共盈利：￥80.00", text(R.id.tv_walle_anantext));
	}

	@Test
	public void staffSeesOnlyServiceFees() {
		wallet("U1002");
		assertEquals(View.GONE, need(R.id.rl_wallet_fanxiao).getVisibility());
		assertEquals(View.GONE, need(R.id.ll_wallet_zhangdan).getVisibility());
		assertEquals(1, list(R.id.ptrv_list_wallet).getAdapter().getCount());
		assertEquals("服务费共计：￥15.00", text(R.id.tv_walle_anantext));
	}

	@Test
	public void withdrawLowersTheBalanceAndShowsInTheHistory() {
		wallet("U1001");
		click(R.id.bt_wallet_tixian);
		assertTrue(top() instanceof WithdrawalsActivity);
		((NumberPicker) need(R.id.np_withdrawals_bai)).setValue(3);
		click(R.id.ll_withdrawals_zfb);
		text(R.id.et_withdrawals_zhanghao, "wang@example.com");
		click(R.id.ll_withdrawals_qian_queren);
		waitFor(500);
		// After confirming, the app stays on the withdrawal screen until its dialog is answered.
		assertTrue(top() instanceof WithdrawalsActivity);
		assertEquals("您的提现申请已提交！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		waitFor(500);
		assertTrue(top() instanceof WalletActivity);
		assertEquals("980.5元", text(R.id.tv_fra_rescue_brand));
		click(R.id.ll_wallet_zhangdan);
		waitFor(400);
		ListView l = list(R.id.ll_ownerorder_listall);
		// Two rows, with the new withdrawal first at index 0.
		assertEquals(2, l.getAdapter().getCount());
		WithdrawalsBean w = (WithdrawalsBean) l.getAdapter().getItem(0);
		assertEquals("300.00", w.getPrice());
		// The type expected after choosing the ll_withdrawals_zfb option above.
		assertEquals("1", w.getType());
		assertEquals("wang@example.com", w.getAccount());
	}

	@Test
	public void anAmountAboveTheBalanceIsRefused() {
		login("U1001");
		Bundle b = new Bundle();
		b.putString("usercode", "U1001");
		b.putFloat("money", 1280.5f);
		// Opened directly with the usercode and balance as extras, skipping the wallet screen.
		start(WithdrawalsActivity.class, b);
		((NumberPicker) need(R.id.np_withdrawals_qian)).setValue(2);
		click(R.id.ll_withdrawals_qian_queren);
		waitFor(300);
		assertEquals("您的资金余额不足！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(top() instanceof WithdrawalsActivity);
		// The server still holds the full balance, written with two decimals.
		assertEquals("1280.50", Backend.str(server.find("wallets", "usercode", "U1001"), "money"));
	}
}
