/*
 * Covers the boss account U1001's settings panel, the sound and push switches, log out, the QR
 * invite page, WeChat and ShareSDK sharing, and the rescue-car list. The switch tests read saved
 * state through a fresh LoginJudge, so they check what was stored and not only what was drawn.
 * panel reaches the account panel the way the app does: it clears old push subscriptions, logs in,
 * subscribes, and taps the home title. Sharing is checked by reading what the WeChat and
 * OnekeyShare classes recorded, not by leaving the app.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.PushService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.classpack.PushInstallation;
import com.ralrinex.fragments.Blank2Fragment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Settings switches and log out, the QR share page, the WeChat invite, the share panel, the rescue list. */
public class SettingsShareTest extends AppTestBase {

	/**
	 * A new LoginJudge on each call reads the saved values again, so a check sees what an earlier
	 * screen stored.
	 */
	private LoginJudge lj() {
		return new LoginJudge(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the drawable resource id the image was created from, which tells the on and off
	 * switch images apart.
	 */
	private int shown(int imageId) {
		return shadowOf(((ImageView) need(imageId)).getDrawable()).getCreatedFromResId();
	}

	/** The boss's account panel, opened from the home screen's title as the app does. */
	private PrimaryActivity panel() {
		// Subscriptions are static state that survives between tests. Removing every channel first
		// lets the log-out test show that ChannelDing's channels were added here and later
		// removed.
		for (String c : PushService.getSubscriptions().keySet())
			PushService.unsubscribe(null, c);
		login("U1001");
		// ChannelDing subscribes the boss's channels; the log-out test sees yjtc_goumaiF1 among
		// them.
		new PushInstallation(RuntimeEnvironment.getApplication()).ChannelDing();
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		PrimaryActivity home = start(PrimaryActivity.class, b);
		// The home title's left button opens the account panel only when logged in; after log out
		// it opens the login screen.
		click(R.id.ll_repairinfo_left);
		assertTrue(top() instanceof SetupSystemActivity);
		return home;
	}

	@Test
	public void aSwitchShowsItsStateAndKeepsItAcrossStarts() {
		login("U1001");
		start(SetupViewActivity.class, null);
		// huge51 is the picture shown for a switch that is on, and huge50 for one that is off.
		assertEquals(R.drawable.huge51, shown(R.id.iv_setupview_tu1));
		click(R.id.ll_setupview_tu1);
		click(R.id.ll_setupview_tu9);
		assertEquals(R.drawable.huge50, shown(R.id.iv_setupview_tu1));
		// Leaving through the title's left button must save the switches, since the restarted
		// screen has to show tu1 and tu9 still off and tu2 still on.
		click(R.id.ll_setupview_left);
		start(SetupViewActivity.class, null);
		assertEquals(R.drawable.huge50, shown(R.id.iv_setupview_tu1));
		assertEquals(R.drawable.huge51, shown(R.id.iv_setupview_tu2));
		assertEquals(R.drawable.huge50, shown(R.id.iv_setupview_tu9));
		// Switch 1 is stored as sound handle index 0 and switch 9 as push index 2, both set to 0.
		assertEquals(0, lj().getSoundHandle()[0]);
		assertEquals(0, lj().getPush()[2]);
	}

	@Test
	public void aPushWithItsSoundSwitchedOffPlaysNothing() {
		login("U1001");
		start(SetupViewActivity.class, null);
		// The first three switches turn off the three sounds checked below.
		click(R.id.ll_setupview_tu1);
		click(R.id.ll_setupview_tu2);
		click(R.id.ll_setupview_tu3);
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		start(PrimaryActivity.class, b);
		SoundPool pool = ReflectionHelpers.getField(MyHandelsApplication.getInstance().playsound, "soundPool");
		ShadowSoundPool sounds = shadowOf(pool);
		int[] raws = { R.raw.tyt1, R.raw.tyt2, R.raw.tyt3, R.raw.tyt4, R.raw.tyt5, R.raw.tyt6 };
		// A grab-pool push, an appointment push for F1 and a purchase push for F1: with their
		// sounds off, none of the six raws may play.
		push("yjtc_factory_android_qd", "{\"aqp_type\":\"1\",\"infocode\":\"R9\",\"usercode\":\"C1\",\"jdtype\":\"0\",\"latitude\":\"39.905\",\"longitude\":\"116.405\"}");
		push("yjtc_yuyueF1", "{\"aqp_type\":\"3\",\"appoiid\":\"9\",\"factoryid\":\"F1\"}");
		push("yjtc_goumaiF1", "{\"aqp_type\":\"26\"}");
		for (int raw : raws)
			assertFalse(sounds.wasResourcePlayed(raw));
		// Only the third sound is turned back on, so the next purchase push plays tyt4.
		lj().saveSoundHandle(0, 0, 1);
		push("yjtc_goumaiF1", "{\"aqp_type\":\"26\"}");
		assertTrue(sounds.wasResourcePlayed(R.raw.tyt4));
	}

	@Test
	public void settingsOpenChangePasswordAndLogOutLandsLoggedOut() {
		PrimaryActivity home = panel();
		// Subscribed by panel before the log out.
		assertTrue(PushService.getSubscriptions().containsKey("yjtc_goumaiF1"));
		click(R.id.ll_f5_shezhi);
		assertTrue(top() instanceof SetupViewActivity);
		click(R.id.ll_setupview_tu10);
		assertTrue(top() instanceof UpdatePassActivity);
		click(R.id.btn_updatepass_close);
		// Switch 6 logs out and returns to the same home activity instance, not a new one.
		click(R.id.ll_setupview_tu6);
		assertTrue(top() == home);
		assertFalse(lj().loginConfirm());
		// Log out removes the factory's push channels, so these pushes stop arriving.
		assertFalse(PushService.getSubscriptions().containsKey("yjtc_yuyueF1"));
		assertFalse(PushService.getSubscriptions().containsKey("yjtc_goumaiF1"));
		// The same title button now leads to the login screen, because the user is logged out.
		click(R.id.ll_repairinfo_left);
		assertTrue(top() instanceof LoginActivity);
	}

	@Test
	public void qrPageReadsBackAsTheInviteLinkAndInvitesGoToWeChat() throws Exception {
		panel();
		click(R.id.ll_f5_fenxiangewm);
		assertTrue(top() instanceof MaineErwActivity);
		// The QR image's pixels are copied out and decoded with ZXing, so the test checks the
		// content the code really carries and not just that an image exists.
		Bitmap bm = ((BitmapDrawable) ((ImageView) need(R.id.iv_wxeem_image)).getDrawable()).getBitmap();
		int[] px = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
		assertEquals(NetUrl.shareEURL + NetUrl.shareCenter + "U1001", read);
		// The recorded WeChat requests build up across tests, so only the two added after this
		// point are checked.
		int before = WXAPIFactory.sentRequests().size();
		click(R.id.iv_wxeem_weixin_quan);
		click(R.id.iv_wxeem_weixin_py);
		assertTrue(top() instanceof MaineErwActivity);
		List<BaseReq> sent = WXAPIFactory.sentRequests();
		assertEquals(before + 2, sent.size());
		// Request order follows click order: Moments first, then chat.
		SendMessageToWX.Req moments = (SendMessageToWX.Req) sent.get(before), chat = (SendMessageToWX.Req) sent.get(before + 1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		// The chat invite links to the registration page with U1001 as fatherid.
		assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.endsWith("CaruserRegister.aspx?fatherid=U1001"));
	}

	@Test
	public void sharePanelButtonsAndThePromotionPageShareReachShareSDK() {
		panel();
		click(R.id.ll_f5_fenxiangewm);
		click(R.id.iv_wxeem_weibo);
		assertTrue(top() instanceof ShareActivity);
		// buttons and platforms are parallel arrays; each click must leave its own platform in
		// OnekeyShare.last, always with the same title.
		int[] buttons = { R.id.ll_share_pyq, R.id.ll_share_wx, R.id.ll_share_sc, R.id.ll_share_wb, R.id.ll_share_kj, R.id.ll_share_qq };
		String[] platforms = { "WechatMoments", "Wechat", "WechatFavorite", "SinaWeibo", "QZone", "QQ" };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(platforms[i], OnekeyShare.last.get("platform"));
			assertEquals("一键同城", OnekeyShare.last.get("title"));
		}
		// ll_share_shangtu closes the share panel and returns to the QR page.
		click(R.id.ll_share_shangtu);
		assertTrue(top() instanceof MaineErwActivity);
		Bundle b = new Bundle();
		b.putString("loadUrl", NetUrl.FrontURL + "system/huodong.aspx?id=1");
		start(ActionActivity.class, b);
		// The promotion page exposes a JavaScript object named yjtc; calling its showPics directly
		// starts a share with the page's title and link.
		Object js = shadowOf((WebView) need(R.id.webview)).getJavascriptInterface("yjtc");
		ReflectionHelpers.callInstanceMethod(js, "showPics");
		assertEquals("分享", OnekeyShare.last.get("title"));
		assertEquals("http://sharesdk.cn", OnekeyShare.last.get("url"));
	}

	@Test
	public void rescueRowsSwipeToTheirMenuWhoseDeleteRemovesTheRow() {
		panel();
		click(R.id.ll_f5_jiuyuanche);
		assertTrue(top() instanceof ReiparCarActivity);
		ListView list = need(R.id.lv_reiparcar_list);
		assertEquals(3, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		// The swipe runs through the middle of the first row.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Touch-down at x 600, ten moves from 560 to 200 in steps of 40, timed t+600−x (t+40 up to
		// t+400), then lift at 200. That is a 400 px left swipe over 400 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
		for (int x = 560; x >= 200; x -= 40)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 200, y, 0));
		// Child 0 of the row is the menu the swipe reveals, and its first child is the delete
		// button.
		assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		idle();
		// After delete the list drops from 3 rows to 2, and the former second row, 辽A02DE21, moves
		// to the top.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("辽A02DE21", ((TextView) list.getChildAt(0).findViewById(R.id.tv_repaircar_num)).getText().toString());
		// The swiped view's menu is hidden again, so a reused row does not open with a stale menu.
		assertEquals(View.INVISIBLE, row.getChildAt(0).getVisibility());
	}
}
