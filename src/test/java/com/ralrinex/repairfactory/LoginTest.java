/*
 * Runs the login screens against the stub backend and checks the stored login through LoginJudge,
 * the push channels subscribed and which activity ends up on top. Accounts are chosen by phone:
 * one has a single shop, another has two shops, and the choice among them decides the stored user
 * and shop. SMS codes are read back from the server's log, so the reset flow uses the code the
 * backend made. A push on the general channel can end a session.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.PushService;
import com.ralrinex.bean.NetUrl;
import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.fragments.Blank6Fragment;
import com.ralrinex.stubserver.Backend;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, choose the shop, forgotten and changed password, registration notes, forced logout. */
public class LoginTest extends AppTestBase {

	private LoginJudge lj() {
		// A fresh judge each call, built on the application context, so it reflects whatever login
		// state was saved last.
		return new LoginJudge(RuntimeEnvironment.getApplication());
	}

	private void logIn(String tel, String pass) {
		text(R.id.et_login_tel, tel);
		text(R.id.et_login_pass, pass);
		click(R.id.ll_login_login);
	}

	/** The last SMS code the server "sent". */
	private String smsCode() {
		// Scans the whole log and keeps the last match, so the newest code wins; null when none
		// was sent.
		String code = null;
		for (String line : server.log) {
			Matcher m = Pattern.compile("验证码 (\\d{6})").matcher(line);
			if (m.find())
				code = m.group(1);
		}
		return code;
	}

	@Test
	public void oneAccountLogsInFromTab3AndLandsOnIt() {
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		PrimaryActivity home = start(PrimaryActivity.class, b);
		// Tab 3 needs a login, so the login screen opens; after it succeeds the same home instance
		// returns, showing that tab's fragment.
		click(R.id.ll_primary_d3);
		assertTrue(top() instanceof LoginActivity);
		logIn("13800000001", "123456");
		assertTrue(top() == home);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.primary_fl_center) instanceof Blank6Fragment);
		assertEquals("U1001", lj().userCode());
		assertEquals("2", lj().getRelationship());
		// A successful login subscribes the shop's appointment channel.
		assertTrue(PushService.getSubscriptions().containsKey("yjtc_yuyueF1"));
	}

	@Test
	public void wrongPasswordShowsTheServersTextAndEmptyPhoneIsRefused() {
		start(LoginActivity.class, null);
		// An empty phone is refused before any request is made.
		click(R.id.ll_login_login);
		assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
		logIn("13800000001", "654321");
		assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof LoginActivity);
		// A failed login stores nothing.
		assertFalse(lj().loginConfirm());
	}

	@Test
	public void aPhoneWithTwoShopsChoosesOneAndSubscribesItsPushes() {
		// Drops the channels left from earlier tests, so the check below shows that this login
		// made the subscription.
		for (String c : PushService.getSubscriptions().keySet())
			PushService.unsubscribe(null, c);
		start(LoginActivity.class, null);
		logIn("13800000003", "123456");
		ListView list = need(R.id.user_spinner);
		assertEquals(2, list.getAdapter().getCount());
		// The second shop is chosen through the button of a detached row view.
		list.getAdapter().getView(1, null, list).findViewById(R.id.ll_fname_quandoless).performClick();
		idle();
		// Choosing a shop finishes the screen and leaves nothing on top.
		assertNull(top());
		assertEquals("U3002", lj().userCode());
		assertEquals("F2", lj().getFactory());
		assertTrue(PushService.getSubscriptions().containsKey("yjtc_goumaiF2"));
	}

	@Test
	public void resetPasswordWithTheCodeFromTheServerLogThenLogIn() throws Exception {
		start(LoginActivity.class, null);
		click(R.id.tv_login_wjmm);
		text(R.id.et_tel, "13800000002");
		click(R.id.btn_get_vercode);
		String code = smsCode();
		text(R.id.et_vercode_newpass, "654321");
		text(R.id.et_vercode_newpass2, "654321");
		// Picks a code that differs from the real one in every case.
		text(R.id.et_vercode, code.equals("999999") ? "999998" : "999999");
		click(R.id.btn_next_step);
		assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
		text(R.id.et_vercode, code);
		click(R.id.btn_next_step);
		// Confirming the dialog returns to the login screen.
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(top() instanceof LoginActivity);
		// The server stores the MD5 of the new password.
		assertEquals(Backend.md5("654321"), Backend.str(server.find("accounts", "usercode", "U1002"), "pass"));
		logIn("13800000002", "654321");
		assertEquals("U1002", lj().userCode());
	}

	@Test
	public void changePasswordChecksTheOldOne() {
		login("U1002");
		start(UpdatePassActivity.class, null);
		// On this screen the vercode field takes the old password.
		text(R.id.et_updatepass_vercode, "111111");
		text(R.id.et_updatepass_newpass, "888888");
		text(R.id.et_updatepass_newpass2, "888888");
		click(R.id.btn_updatepass_step);
		assertEquals("旧密码错误！", ShadowToast.getTextOfLatestToast());
		text(R.id.et_updatepass_vercode, "123456");
		click(R.id.btn_updatepass_step);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		// A successful change closes the screen.
		assertNull(top());
		// Clears the stored login so the login screen can be used again.
		lj().cloerlogin();
		start(LoginActivity.class, null);
		logIn("13800000002", "123456");
		assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
		logIn("13800000002", "888888");
		assertEquals("U1002", lj().userCode());
	}

	@Test
	public void registrationNotesShowTheServersPage() throws Exception {
		start(LoginActivity.class, null);
		click(R.id.tv_staffadapter_jd);
		assertEquals("注册说明", ((TextView) need(R.id.tv_browser_name)).getText().toString());
		WebView web = need(R.id.webview);
		assertEquals(NetUrl.FrontURL + "/system/shuoming.aspx?id=1", shadowOf(web).getLastLoadedUrl());
		// The WebView is pointed at the front URL; the same page is fetched from the stub server
		// over real HTTP to show that it serves the notes.
		try (InputStream in = new URL(server.url() + "system/shuoming.aspx?id=1").openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("注册说明"));
		}
		click(R.id.imageButton1);
		assertTrue(top() instanceof LoginActivity);
	}

	@Test
	public void loggedInElsewherePushLogsOutAndCloses() {
		login("U1001");
		start(LoginActivity.class, null);
		// A push carrying this user's own code logs out and closes the screen.
		push("yjtc_factory_android", "{\"aqp_type\":\"14\",\"usercode\":\"U1001\"}");
		assertFalse(lj().loginConfirm());
		assertNull(top());
	}
}
