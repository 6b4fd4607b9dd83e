/*
 * Checks the splash screen, MainActivity. After 3.5 s it hands on to PrimaryActivity with a
 * Blank2Fragment in the centre, stores worker id "1" and leaves one row in the server's devices
 * table. With the version check dropped it stays up and shows a keep-waiting dialog. Pressing back
 * twice within two seconds on the home screen closes the app. Private fields (thread_service,
 * mLocationClient) are read by reflection to prove the splash and the fragment stop their
 * background work.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.fragments.Blank2Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTestBase {

	@Test
	public void splashHandsOnToTheHomeScreen() throws InterruptedException {
		MainActivity splash = start(MainActivity.class, null);
		waitFor(3500);
		Thread loader = ReflectionHelpers.getField(splash, "thread_service");
		// Waits at most one second for the loader to end.
		loader.join(1000);
		assertFalse(loader.isAlive());// the closed splash keeps no loader running
		// started is LocationClient's own flag, set by start() and cleared only by stop(), so
		// false means the location client was stopped.
		assertFalse((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(splash, "mLocationClient"), "started"));
		PrimaryActivity home = (PrimaryActivity) top();
		assertEquals(1, stack.size());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.primary_fl_center) instanceof Blank2Fragment);
		assertEquals("1", new LoginJudge(RuntimeEnvironment.getApplication()).getWid());
		assertEquals(1, server.table("devices").size());
	}

	@Test
	public void splashOffersToKeepWaitingWhenTheVersionCheckGetsNoReply() {
		server.drop("app_softwareupgrade.ashx");
		start(MainActivity.class, null);
		waitFor(3500);
		assertTrue(top() instanceof MainActivity);
		assertEquals("连接超时，是否继续等待？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void backOnTheHomeScreenClosesTheAppOnlyWhenPressedTwiceWithinTwoSeconds() {
		start(MainActivity.class, null);
		waitFor(3500);
		// Fetched now because once the app closes, top() is null and the fragment can no longer be
		// reached.
		Object pool = ((PrimaryActivity) top()).getSupportFragmentManager().findFragmentById(R.id.primary_fl_center);
		back();
		assertEquals("再按一次将退出！", ShadowToast.getTextOfLatestToast());
		// 2.1 s is past the two-second window, so the next back counts as a first press again and
		// the app stays open.
		waitFor(2100);
		back();
		assertTrue(top() instanceof PrimaryActivity);
		// The third press comes right after the second, within the window, so this one closes the
		// app.
		back();
		assertNull(top());
		assertFalse((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(pool, "mLocationClient"), "started"));
	}
}
