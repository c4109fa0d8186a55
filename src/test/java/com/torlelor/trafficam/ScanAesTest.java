/*
 * Tests ScanAes and holds shared helpers that the other test classes call: saveRow and savedRows
 * write and count table rows through SQLiteAdapter, setGps switches the GPS provider on the shadow
 * LocationManager, and press clicks a dialog button and idles the main looper. Each test creates
 * the table and turns GPS on, then builds ScanAes and checks its map, dialogs, speech toggle,
 * notification and service calls.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ScanAesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	static void saveRow(String lat, String lon, String name, String info) {
		SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToWrite();
		// Every saved row gets the same speed text, so tests vary only position, name and info.
		adapter.insert(lat, lon, name, "90 KM/HR", info);
		adapter.close();
	}

	static int savedRows() {
		SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication()).openToRead();
		// Both the cursor and the adapter are closed before returning; only the count leaves this
		// method.
		Cursor rows = adapter.queryAll();
		int count = rows.getCount();
		rows.close();
		adapter.close();
		return count;
	}

	static void setGps(boolean on) {
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	/** Presses the latest dialog's button and lets the main looper run what it posted. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks up the notification posted under id 8690; null means no such notification is showing.
	 */
	private Notification notification8690() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(8690);
	}

	/** TabAES, the way into ScanAes, has made the table; GPS is on unless a test turns it off. */
	@Before
	public void tableAndGps() {
		new DatabaseHelper(app).createDataBase();
		setGps(true);
	}

	@Test
	public void mapShowsEachRowWithItsRadiusAndStartsDetection() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DISTANCE", "500").commit();
		// The info text is joined straight onto the name in the snippet, so its leading space is
		// what separates them.
		saveRow("3.1", "101.6", "Jalan A", " near toll");
		saveRow("2.5", "102.25", "Jalan B", "");
		Robolectric.buildActivity(ScanAes.class).setup();

		assertEquals(2, ScanAes.mMap.getMarkers().size());
		// Markers and circles come back in row order, so index 0 is Jalan A and circle 1 is Jalan
		// B.
		Marker first = ScanAes.mMap.getMarkers().get(0);
		assertEquals("AES Location", first.getTitle());
		assertEquals("Jalan A near toll", first.getSnippet());
		assertEquals(3.1, first.getPosition().latitude, 0);
		assertEquals(2, ScanAes.mMap.getCircles().size());
		for (Circle circle : ScanAes.mMap.getCircles()) {
			// Every circle uses the DISTANCE preference, 500 here, as its radius in metres.
			assertEquals(500, circle.getRadius(), 0);
		}
		assertEquals(102.25, ScanAes.mMap.getCircles().get(1).getCenter().longitude, 0);

		// Opening ScanAes starts LocationService by itself, with no button pressed.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void withGpsOffAndNoDistanceItAsksForGpsAndUses2000() {
		setGps(false);
		saveRow("3.1", "101.6", "Jalan A", "");
		// No DISTANCE is stored in this test, so 2000 m is the fallback radius.
		Robolectric.buildActivity(ScanAes.class).setup();

		assertEquals("GPS settings",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(2000, ScanAes.mMap.getCircles().get(0).getRadius(), 0);
	}

	@Test
	public void speakerTogglesMuteAndSaysEnabled() {
		ScanAes scan = Robolectric.buildActivity(ScanAes.class).setup().get();
		android.view.View speak = scan.findViewById(R.id.imgSpeak);
		assertFalse(speak.isSelected());

		// The first click selects the icon and stores SPEAK false; the second clears it, stores
		// true and speaks the confirmation.
		speak.performClick();
		assertTrue(speak.isSelected());
		// A default of true is passed, so false can only come from a stored value.
		assertFalse(app.getSharedPreferences("PREFSPEAK", Context.MODE_PRIVATE).getBoolean("SPEAK", true));

		speak.performClick();
		assertFalse(speak.isSelected());
		assertTrue(app.getSharedPreferences("PREFSPEAK", Context.MODE_PRIVATE).getBoolean("SPEAK", false));
		assertEquals("Speaker enabled!",
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void stopEndsDetectionWhileLeavingPostsTheNotification() {
		ActivityController<ScanAes> controller = Robolectric.buildActivity(ScanAes.class).setup();
		ScanAes scan = controller.get();
		assertNull(notification8690());

		// Pausing posts the running notification, and resuming removes it.
		controller.pause();
		assertEquals("AES Detector is running...",
				notification8690().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		controller.resume();
		assertNull(notification8690());

		scan.findViewById(R.id.imgStop).performClick();
		assertEquals("Stop AES", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Confirming Stop stops the service, stores ACTIVATE false, opens TabHead and finishes
		// ScanAes.
		press(AlertDialog.BUTTON_POSITIVE);

		assertEquals(LocationService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(app.getSharedPreferences("PREFSTATUS", Context.MODE_PRIVATE).getBoolean("ACTIVATE", true));
		assertEquals(TabHead.class.getName(),
				shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scan.isFinishing());
		// Pausing on the way out after Stop must not post the notification again.
		controller.pause().stop().destroy();
		assertNull(notification8690());
	}
}
