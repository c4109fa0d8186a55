/*
 * Robolectric tests that reach Cctv the way a user does, by clicking a camera in TabCCTV's list
 * and building Cctv from the intent that click started. They check the page it loads, that Back
 * finishes it, and the email chooser that its report dialog builds for each camera's authority.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CctvTest {

	/** Picks the camera in TabCCTV's list, which opens Cctv. */
	private static Cctv open(String camera) {
		TabCCTV tab = Robolectric.buildActivity(TabCCTV.class).setup().get();
		int position = 0;
		// Scans positions from 0 until the item equals the name, so names must match exactly.
		while (!camera.equals(tab.getListView().getItemAtPosition(position))) {
			position++;
		}
		shadowOf(tab.getListView()).performItemClick(position);
		// Building Cctv from the captured intent runs it as the click would have.
		return Robolectric.buildActivity(Cctv.class, shadowOf(tab).getNextStartedActivity()).setup().get();
	}

	private static Intent report(Cctv cctv, int button) {
		cctv.findViewById(R.id.btnReport).performClick();
		assertEquals("Report Problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// press also idles the main looper, so work posted by the button runs before the started
		// activity is read.
		ScanAesTest.press(button);
		return shadowOf(cctv).getNextStartedActivity();
	}

	@Test
	public void showsThePickedCamerasPageAndBackCloses() {
		Cctv cctv = open("PLUS UTARA");
		WebView web = (WebView) cctv.findViewById(R.id.webview);
		assertEquals("http://m.llm.gov.my/TrafficImages.aspx?highwayCode=PLS", shadowOf(web).getLastLoadedUrl());

		cctv.findViewById(R.id.btnBack).performClick();
		assertTrue(cctv.isFinishing());
	}

	@Test
	public void reportMailsTheCamerasAuthority() {
		String[][] cases = {
				{"PLUS UTARA", "llm@llmnet.gov.my"},
				{"ITIS - MRR2 (NEAR TAMAN MIDAH)", "callcentre@dbkl.gov.my"}};
		for (String[] c : cases) {
			Intent chooser = report(open(c[0]), AlertDialog.BUTTON_POSITIVE);
			// The email is wrapped in a chooser, so its fields are read from the EXTRA_INTENT
			// extra.
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Choose an Email client...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertEquals("message/rfc822", email.getType());
			assertArrayEquals(new String[] {c[1]}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
			// The camera name ends the subject and sits on a line of its own in the body.
			assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("\n" + c[0]));
			assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + c[0] + "\n"));
		}

		// The negative button starts nothing.
		assertNull(report(open("PLUS UTARA"), AlertDialog.BUTTON_NEGATIVE));
	}
}
