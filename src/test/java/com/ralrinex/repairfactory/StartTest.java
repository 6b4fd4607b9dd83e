package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralrinex.classpack.LoginJudge;
import com.ralrinex.fragments.Blank2Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

	@Test
	public void splashHandsOnToTheHomeScreen() {
		start(MainActivity.class, null);
		waitFor(3500);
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
		back();
		assertEquals("再按一次将退出！", ShadowToast.getTextOfLatestToast());
		waitFor(2100);
		back();
		assertTrue(top() instanceof PrimaryActivity);
		back();
		assertNull(top());
	}
}
