package com.ralrinex.classpack;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyApplicationTest {

	@Test
	public void exitFinishesEveryHeldActivity() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Activity b = Robolectric.buildActivity(Activity.class).setup().get();
		MyApplication.getInstance().addActivity(a);
		MyApplication.getInstance().addActivity(b);
		MyApplication.getInstance().exit();
		assertTrue(a.isFinishing());
		assertTrue(b.isFinishing());
	}
}
