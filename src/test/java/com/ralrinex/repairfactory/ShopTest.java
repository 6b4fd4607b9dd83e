package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrinex.asynctaskes.FactoryOrderPackAsy;
import com.ralrinex.asynctaskes.PaymentDeleteAsy;
import com.ralrinex.bean.Discount;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.fragments.Blank3Fragment;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.stubserver.Backend;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Promotions and shop: categories, promotions, detail and cart, checkout and pay, records, customer orders. */
public class ShopTest extends AppTestBase {

	private void home() {
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		start(PrimaryActivity.class, b);
	}

	/** The boss's cart on tab 3. */
	private void openCart() {
		login("U1001");
		home();
		click(R.id.ll_primary_d3);
		waitFor(600);
	}

	private Bundle extras(String... kv) {
		Bundle b = new Bundle();
		for (int i = 0; i < kv.length; i += 2)
			b.putString(kv[i], kv[i + 1]);
		return b;
	}

	private ListView list(int id) {
		View v = need(id);
		return v instanceof ListView ? (ListView) v : (ListView) ReflectionHelpers.callInstanceMethod(v, "getRefreshableView");
	}

	/** View viewId of row n of list listId, clicked. */
	private void clickRow(int listId, int n, int viewId) {
		ListView l = list(listId);
		View row = l.getChildAt(n - l.getFirstVisiblePosition());
		if (row == null)
			row = l.getAdapter().getView(n, null, l);
		row.findViewById(viewId).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) need(id)).getText().toString();
	}

	/** A total of the cart's bottom bar (the rows use the same ids). */
	private String total(int id) {
		return ((TextView) need(R.id.ll_f6_js).findViewById(id)).getText().toString();
	}

	private JsonObject cart(String activiid) {
		for (JsonObject c : server.table("carts"))
			if (Backend.str(c, "activiid").equals(activiid))
				return c;
		return null;
	}

	@Test
	public void categoriesOpenTheirPromotions() {
		home();
		click(R.id.ll_primary_d2);
		waitFor(600);
		assertEquals(3, list(R.id.ptrv_f9_hdxx).getAdapter().getCount());
		click(R.id.ll_catype_q);
		assertEquals("1", top().getIntent().getStringExtra("tactype"));
	}

	@Test
	public void promotionsLoadPageByPageUntilAnEmptyOne() {
		start(CaTypeViewActivity.class, extras("tactype", "1"));
		waitFor(600);
		assertEquals(4, list(R.id.ptrv_f3_hdxx).getAdapter().getCount());
		ReflectionHelpers.callInstanceMethod(need(R.id.ptrv_f3_hdxx), "startLoading");
		idle();
		assertEquals(6, list(R.id.ptrv_f3_hdxx).getAdapter().getCount());
		assertTrue(server.log.toString().contains("{page=1, typeid=1, method=DiscountList}"));
		assertEquals(true, ReflectionHelpers.getField(need(R.id.ptrv_f3_hdxx), "mHasMoreData"));
		ReflectionHelpers.callInstanceMethod(need(R.id.ptrv_f3_hdxx), "startLoading");
		idle();
		assertTrue(server.log.toString().contains("{page=2, typeid=1, method=DiscountList}"));
		assertEquals(false, ReflectionHelpers.getField(need(R.id.ptrv_f3_hdxx), "mHasMoreData"));
	}

	@Test
	public void aRecreatedPromotionsScreenKeepsOneFilteredList() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CaTypeViewActivity.class).putExtras(extras("tactype", "3"));
		ActivityController<CaTypeViewActivity> c = Robolectric.buildActivity(CaTypeViewActivity.class, i).setup();
		c.recreate();
		idle();
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.ll_catype_pull)).getChildCount());
		assertEquals("3", ((Blank3Fragment) c.get().getSupportFragmentManager().findFragmentById(R.id.ll_catype_pull)).tactype);
	}

	@Test
	public void aReusedPromotionRowShowsItsOwnLimitDateAndDescription() {
		server.find("promotions", "id", "2").addProperty("limitednumber", "-1");// no limit
		server.find("promotions", "id", "2").addProperty("endtime", "0");
		start(CaTypeViewActivity.class, extras("tactype", "1"));
		waitFor(600);
		ListView l = list(R.id.ptrv_f3_hdxx);
		int open = 0, other = 0;
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (((Discount) l.getAdapter().getItem(i)).getDiscount_count() < 0)
				open = i;
			else
				other = i;
		View row = l.getAdapter().getView(open, null, l);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_discount_adapter_csnum).getVisibility());
		l.getAdapter().getView(other, row, l);
		Discount d = (Discount) l.getAdapter().getItem(other);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_discount_adapter_csnum).getVisibility());
		assertEquals("" + d.getDiscount_date(), ((TextView) row.findViewById(R.id.tv_discpunt_adapter_datecou)).getText().toString());
		l.getAdapter().getView(open, row, l);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_discount_adapter_dqsj).getVisibility());
		assertEquals("空调管路清洗+滤芯更换", ((TextView) row.findViewById(R.id.tv_discount_adapter_text)).getText().toString());
	}

	@Test
	public void detailAndRowAddToTheCartUpToTheLimit() {
		login("U1001");
		start(CaTypeViewActivity.class, extras("tactype", "1"));
		waitFor(600);
		click(R.id.ll_discount_adapter_djgwc);
		assertEquals("已加入购物车！", ShadowToast.getTextOfLatestToast());
		click(R.id.iv_discount_adapter_ditu);
		WebView web = need(R.id.webview);
		assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/system/wx_shop_packageDetail.aspx?id=1"));
		click(R.id.rl_activityaction_jr);
		click(R.id.rl_activityaction_jr);
		assertEquals("3", Backend.str(cart("1"), "num"));
		click(R.id.rl_activityaction_jr);
		assertEquals("最多每人只能购买3个！", ShadowToast.getTextOfLatestToast());
		assertEquals("3", Backend.str(cart("1"), "num"));
	}

	@Test
	public void cartCountDeleteAndSelectAllTotals() {
		openCart();
		assertEquals("740.0", total(R.id.tv_pay_adapter_price));
		clickRow(R.id.ptrv_fragment6_list, 1, R.id.tv_doodstype_textUp);
		assertEquals("2", Backend.str(cart("6"), "num"));
		assertEquals("840.0", total(R.id.tv_pay_adapter_price));
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.ll_repair_delete);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(null, cart("4"));
		assertEquals("200.0", total(R.id.tv_pay_adapter_price));
		click(R.id.ll_payadapter_choice);// every row starts selected: the first tap clears them all
		assertEquals("0.0", total(R.id.tv_pay_adapter_price));
		click(R.id.ll_payadapter_choice);
		assertEquals("200.0", total(R.id.tv_pay_adapter_price));
		assertEquals("24", total(R.id.tv_pay_adapter_integer));
	}

	@Test
	public void aRowsTickShowsWhetherItIsCountedAfterTheListIsRedrawn() {
		openCart();
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.ll_payadapter_all_left);
		assertEquals("100.0", total(R.id.tv_pay_adapter_price));
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.tv_doodstype_textDown);
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.ll_repair_delete);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.ll_payadapter_all_left);// the other row, still counted: the tap takes it out
		assertEquals("0.0", total(R.id.tv_pay_adapter_price));
	}

	@Test
	public void countPastThePurchaseLimitIsRefused() {
		openCart();
		clickRow(R.id.ptrv_fragment6_list, 0, R.id.tv_doodstype_textUp);
		assertEquals("最多每人只能购买2个！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals("2", Backend.str(cart("4"), "num"));
	}

	@Test
	public void checkoutGetsAnOrderNumberAndPayingAnswersUnpaid() {
		openCart();
		click(R.id.ll_primary_d2);
		click(R.id.ll_primary_d3);
		waitFor(600);
		click(R.id.ll_f6_zhifu);
		assertEquals(2, list(R.id.lv_order_pay_jok_list).getAdapter().getCount());
		JsonObject order = server.table("orders").get(3);
		assertEquals("订单号：" + Backend.str(order, "ordernum"), text(R.id.tv_order_pay_num));
		assertEquals("740.0", text(R.id.tv_order_pay_zongjia));
		click(R.id.ll_order_pay_zhifu);
		click(R.id.appay_btn);
		assertTrue(text(R.id.tv_paypage_sl).endsWith("未支付（-2）"));
		assertEquals("0", Backend.str(order, "status"));
	}

	@Test
	public void anOrderIsTotalledOnAPhoneThatWritesDecimalCommas() {
		Locale was = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			ArrayList<String> items = new ArrayList<String>();
			items.add("3~四轮定位~四轮定位检测与调整~thumb1.png~3~9.996~8~3~3");
			Bundle b = new Bundle();
			b.putStringArrayList("valuesdiscoiuntlist", items);
			start(OrderPayActivity.class, b);
			assertEquals("商品合计：￥30.0", text(R.id.tv_order_pay_goodeprice));
			ListView l = list(R.id.lv_order_pay_jok_list);
			assertTrue(((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.tv_order_adapter_price)).getText().toString().startsWith("合计：￥30.0"));
		} finally {
			Locale.setDefault(was);
		}
	}

	@Test
	public void paidAnswerTellsTheServer() {
		login("U1001");
		ArrayList<String> items = new ArrayList<String>();
		items.add("3~四轮定位~四轮定位检测与调整~thumb1.png~1~60.0~8~3~3");
		Bundle b = new Bundle();
		b.putStringArrayList("valuesdiscoiuntlist", items);
		start(OrderPayActivity.class, b);
		click(R.id.ll_order_pay_zhifu);
		WXAPIFactory.setPayAnswerForTest(0);
		try {
			click(R.id.appay_btn);
		} finally {
			WXAPIFactory.setPayAnswerForTest(-2);
		}
		JsonObject order = server.table("orders").get(3);
		assertTrue(text(R.id.tv_paypage_sl).startsWith("订单号：" + Backend.str(order, "ordernum") + "\n金额：￥60.0"));
		assertEquals("1", Backend.str(order, "status"));
		assertEquals("U1001", Backend.str(order, "usercode"));
		assertEquals("交易成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseRecordsListPaidOrders() {
		login("U1001");
		start(TransactionRecordsActivity.class, extras("methodlidt", "TradingHistory"));
		waitFor(600);
		assertEquals("交易记录", text(R.id.tv_transaction_code));
		assertEquals(3, list(R.id.ll_transaction_listall).getAdapter().getCount());
	}

	/** Tasks that no screen starts yet (see the closing note) still get their answers. */
	@Test
	public void unpaidOrderPackOpensItsPaymentAndPaymentDeleteReloads() {
		login("U1001");
		TransactionRecordsActivity records = start(TransactionRecordsActivity.class, extras("methodlidt", "NotPaid"));
		LinearLayout row = new LinearLayout(records);
		new FactoryOrderPackAsy(records, "201503010003", row).execute();
		idle();
		row.performClick();
		idle();
		assertEquals("订单号：201503010003", text(R.id.tv_order_pay_num));
		back();
		new PaymentDeleteAsy(records, "U1001", "201503010003", records).execute();
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, server.find("orders", "ordernum", "201503010003"));
	}

	@Test
	public void customerOrdersDetailAndCall() {
		login("U1001");
		start(UserServerListActivity.class, null);
		waitFor(600);
		assertEquals(2, list(R.id.ll_userslist_listall).getAdapter().getCount());
		assertEquals("已付款", text(R.id.tv_orderrecord_type));
		click(R.id.ll_orderrecord_xiangxi);
		assertEquals("201503120001", text(R.id.tv_orderdetailed_code));
		assertEquals("￥ 60.0", text(R.id.tv_orderdetailed_zprice));
		assertEquals("大众 朗逸 2013款（1.6L）", text(R.id.tv_orderdetailed_pl));
		click(R.id.ll_orderdetailed_usertele);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CALL, outside.get(0).getAction());
		assertEquals("tel:13900000001", outside.get(0).getDataString());
	}

	@Test
	public void purchasePushReloadsTheOpenList() {
		login("U1001");
		start(PushPurchaseActivity.class, null);
		assertTrue(top() instanceof UserServerListActivity);
		waitFor(600);
		JsonObject o = server.table("custorders").get(1).deepCopy();
		o.addProperty("order_id", "3");
		server.db.getAsJsonArray("custorders").add(o);
		push("yjtc_goumaiF1", "{\"aqp_type\":\"26\"}");
		assertEquals(3, list(R.id.ll_userslist_listall).getAdapter().getCount());
	}

	@Test
	public void aClosedCustomerOrderListIsNotReloadedByAPush() {
		login("U1001");
		start(UserServerListActivity.class, null);
		waitFor(600);
		back();
		int requests = server.log.size();
		push("yjtc_goumaiF1", "{\"aqp_type\":\"26\"}");
		assertEquals(requests, server.log.size());
	}
}
