/*
 * Checks that once Cctv or ScanAes has started, an error no code catches on a new thread restarts
 * that same screen in a new task and kills the process. The default handler is put back after each
 * test.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MyExceptionHandlerTest {

	/**
	 * Saved when the test object is built, before any activity replaces the default handler.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	/** An error that nothing catches, on a thread of its own, after screen has started. */
	private static void crashAfter(Activity screen, Class<?> expected) throws InterruptedException {
		// Clears earlier kill records, so wasKilled reflects only this crash.
		ShadowProcess.clearKilledProcesses();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		// join waits until the crash handling has finished before its effects are read.
		crashing.join();

		Intent again = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void uncaughtErrorReopensCctvOrScanAes() throws InterruptedException {
		// Cctv is built directly here, not from TabCCTV, so the camera name is set on the static
		// first.
		TabCCTV.strHiwayName = "PLUS UTARA";
		crashAfter(Robolectric.buildActivity(Cctv.class).setup().get(), Cctv.class);

		Robolectric.buildActivity(TabAES.class).setup(); // the way into ScanAes makes its table
		crashAfter(Robolectric.buildActivity(ScanAes.class).setup().get(), ScanAes.class);
	}
}
