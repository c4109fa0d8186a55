/*
 * Drives LocationService through Robolectric. Setup opens ScanAes to capture the exact start
 * intent, starts the service with it and keeps the service's TextToSpeech. Each test then feeds
 * GPS fixes through the shadow LocationManager and reads the results back from ScanAes's static
 * views and map. One table row at a known point, a 1000 m distance and zoom 15 make the alert
 * cases predictable.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import java.time.Duration;

import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private TextToSpeech serviceSpeech;
	private ServiceController<LocationService> service;

	/** Opens ScanAes and starts LocationService with the intent that ScanAes started it with. */
	@Before
	public void startDetection() {
		new DatabaseHelper(app).createDataBase();
		ScanAesTest.setGps(true);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("DISTANCE", "1000").putString("MAPZOOM", "15").commit();
		ScanAesTest.saveRow("3.1000", "101.6000", "Jalan A", "");
		// ScanAes is built only to record the service start it makes; the service itself is built
		// below from that intent.
		Robolectric.buildActivity(ScanAes.class).setup();

		Intent started = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
		// Taken right after the service starts, so this is the instance the service made, not the
		// one ScanAes made earlier.
		serviceSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A GPS fix, one update interval (5 s) after the last. */
	private void fix(double lat, double lon) {
		// The clock moves on first, so successive fixes are 5 s apart in the looper's time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setSpeed(20f);
		location.setAccuracy(5f);
		location.setTime(System.currentTimeMillis());
		// Both wall time and elapsed realtime are set, so the fix looks current to code that
		// checks either one.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		// Lets the listener, and any view updates it posts, run before the test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fixWithinDistanceMovesTheMapAndAlerts() {
		// Being 0.0045 degrees of latitude north of the row at 3.1000 puts the fix roughly 497 to
		// 500 m away, inside the 1000 m distance, so the shown and spoken distances start with 49.
		fix(3.1045, 101.6);

		assertEquals("Your Coordinate: \n3.1045/101.6", ScanAes.tvCurLoc.getText().toString());
		assertEquals("Speed: 20.0", ScanAes.tvSpeed.getText().toString());
		assertEquals("Altitude: Not Available", ScanAes.tvAlt.getText().toString());
		assertEquals("Accuracy: 5.0 meter", ScanAes.tvAccuracy.getText().toString());
		assertEquals(3.1045, ScanAes.mMap.getCameraPosition().target.latitude, 0);
		assertEquals(15f, ScanAes.mMap.getCameraPosition().zoom, 0);
		Marker me = ScanAes.markMyLoc;
		assertEquals("My Location", me.getTitle());
		assertTrue(ScanAes.mMap.getMarkers().contains(me));
		assertEquals(101.6, me.getPosition().longitude, 0);

		assertEquals("AES Detected! ", ScanAes.tvAlert.getText().toString());
		String spoken = shadowOf(serviceSpeech).getLastSpokenText();
		// Only the leading digits are fixed, because the exact metres depend on the distance
		// formula.
		assertTrue(spoken, spoken.matches("AES Detected! 49\\d\\.?\\d* meter"));
		assertTrue(ScanAes.tvAlertDist.getText().toString().startsWith("AES Distance: 49"));
	}

	@Test
	public void mutedStaysSilentAndFarFixKeepsDetecting() {
		// Storing SPEAK false before the fix mutes the service's next alert.
		app.getSharedPreferences("PREFSPEAK", Context.MODE_PRIVATE).edit().putBoolean("SPEAK", false).commit();
		fix(3.1045, 101.6);
		assertEquals("AES Detected! ", ScanAes.tvAlert.getText().toString());
		assertNull(shadowOf(serviceSpeech).getLastSpokenText());

		// Latitude 3.2 is about 11 km from the row, outside 1000 m, so the screen goes back to
		// detecting.
		fix(3.2, 101.6);
		assertEquals("Detecting...! ", ScanAes.tvAlert.getText().toString());
		assertEquals("Distance: Not Available", ScanAes.tvDistance.getText().toString());
		// After two fixes there is still exactly one own-position marker.
		assertEquals(1, ScanAes.mMap.getMarkers().stream()
				.filter(m -> "My Location".equals(m.getTitle())).count());
	}

	/** ScanAes starts the service in onCreate and again in onResume. */
	@Test
	public void stoppingAfterTwoStartsReleasesTheWakeLock() {
		// A second start command, like the one onResume sends, must not leave any lock held after
		// destroy.
		service.startCommand(0, 2);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		service.destroy();
		assertFalse(lock.isHeld());
	}
}
