/*
 * Tests Splash's timed hand-off in real time. A first Splash is destroyed at once, and a second is
 * tapped. The test then polls for up to 8 s of wall-clock time for the second to open TabHead and
 * finish, and checks that the first started nothing.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void showsProgressSaysWaitOnTapAndOpensTabHeadAfterFiveSecondsUnlessLeft() throws Exception {
		// Left before its timer runs out, this Splash must never start TabHead.
		Splash left = Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy().get();
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		Splash splash = controller.get();
		View progress = splash.findViewById(R.id.progressbar_default);
		assertNotNull(progress);
		assertTrue(progress.isShown());

		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals("Wait...", ShadowToast.getTextOfLatestToast());

		// Polls every 100 ms with real sleeps, giving the five-second hand-off up to 8 s before
		// the test fails.
		long deadline = System.currentTimeMillis() + 8000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(TabHead.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A short extra wait gives the destroyed Splash's timer time to fire if it were still
		// pending.
		Thread.sleep(100);
		assertNull(shadowOf(left).getNextStartedActivity());
	}
}
