/*
 * Background service that tracks the device location and warns when a stored AES point is near.
 * onStartCommand builds a low-power request, reads the alert distance and zoom preferences,
 * connects a location client and holds a partial wake lock; onConnected then starts updates. Each
 * onLocationChanged stores the fix in static fields read by CameraMove and AddMarker, updates the
 * ScanAes screen while it is visible, and scans the TB_AES rows for one within the alert distance,
 * speaking and showing the alert for the first match. The speech engine is created in onCreate and
 * shut down in onDestroy.
 */
package com.torlelor.trafficam;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LocationService extends Service implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		LocationListener, OnInitListener {

	/**
	 * Updates are requested every 5000 ms; FASTEST_INTERVAL works out to 1000 * 1 = 1000 ms, the
	 * shortest gap between delivered updates.
	 */
	private static final long UPDATE_INTERVAL = 5000;
	public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
	private static final int MILLISECONDS_PER_SECOND = 1000;
	private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
	private static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND
			* FASTEST_INTERVAL_IN_SECONDS;

	// Define an object that holds accuracy and frequency parameters
	LocationRequest mLocationRequest;
	private LocationClient mLocationClient;
	public static Location lastLocation, locationB;
	Integer cindLocation, cindSpeed, cindInfo;
	public static Integer cindLat, cindLon;
	public static Cursor allrows;

	private SQLiteAdapter mySQLiteAdapter;
	private DatabaseHelper myDatabaseHelper;

	/**
	 * Static so the map helpers and ScanAes can read the latest fix; aesLat and aesLon hold the
	 * last row GetAes visited.
	 */
	public static double myLat, myLon, aesLat, aesLon;
	double dRadius;

	String strDistance, strSetDist, strLon, strLat;
	NumberFormat nf;

	public static LatLng latlangMy;
	public static LatLng latlangAes = null;
	SimpleCursorAdapter cursorAdapter;
	public static boolean booDetect = false;

	private int MY_DATA_CHECK_CODE = 0;
	boolean booSpeak;
	TextToSpeech tts;
	PendingIntent pendingIntent;
	Context myContext;
	public static String strSetZoom;
	SharedPreferences prefs, prefSpeak;
	PowerManager pm;
	WakeLock wl;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	BroadcastReceiver mReceiver = null;

	@Override
	public void onCreate() {
		tts = new TextToSpeech(this, this);

		// Create an instance of a power manager to control power state
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// Create a new WakeLock with a level of PARTIAL_WAKE_LOCK. This will
		// keep the CPU from turning off
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeSpeech");
		// Not counted, so the one release in onDestroy frees it however often it was acquired.
		wl.setReferenceCounted(false);
	}

	/**
	 * This can run more than once. Each call rebuilds the request, rereads preferences and
	 * acquires the wake lock again (held once, not counted), but the client is created only once.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Create the LocationRequest object
		mLocationRequest = LocationRequest.create();
		// Use low power
		mLocationRequest
				.setPriority(LocationRequest.PRIORITY_LOW_POWER);
		// Set the update interval to 5 seconds
		mLocationRequest.setInterval(UPDATE_INTERVAL);
		// Set the fastest update interval to 1 second
		mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
		// Preferences are reread on each start so changed settings apply; strSetDist must parse as
		// a double in GetAes and strSetZoom as a float in CameraMove, or those calls throw
		// NumberFormatException.
		displaySharedPreferences();

		CheckDb();
		// mLocationRequest is built above before the client connects, because onConnected passes
		// it to requestLocationUpdates.
		setUpLocationClientIfNeeded();
		// On the first start the client is still connecting, so updates begin from onConnected; a
		// later start with a connected client requests them here.
		if (mLocationClient != null) {
			if (mLocationClient.isConnected()) {
				startPeriodicUpdates();
			}
		}
		stayAwake();

		try {
			// With START_STICKY the system may restart the service with a null intent; the catch
			// absorbs the exception that call then raises.
			intent.getBooleanExtra("screen_state", false);
		} catch (Exception e) {
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Updates are removed before disconnect, while the client is still connected.
		if (mLocationClient != null) {
			stopPeriodicUpdates();
			mLocationClient.disconnect();
		}

		// Destroy the TTS
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}

		// Release the wakelock
		wl.release();
	}

	@Override
	public void onLocationChanged(Location location) {

		// The coordinates are stored before GetAes runs, since its distance check reads myLat and
		// myLon.
		myLat = location.getLatitude();
		myLon = location.getLongitude();

		strLat = Double.toString(myLat);
		strLon = Double.toString(myLon);

		latlangMy = new LatLng(location.getLatitude(), location.getLongitude());

		// The ScanAes views are only touched while that screen is visible; the scan below runs
		// either way, so spoken alerts continue in the background.
		if (ScanAes.isVisible) {
			ScanAes.tvCurLoc.setText("Your Coordinate: " + '\n' + strLat + "/"
					+ strLon);

			if (location.hasSpeed()) {
				ScanAes.tvSpeed.setText("Speed: " + location.getSpeed());
			} else {
				ScanAes.tvSpeed.setText("Speed: Not Available");
			}
			if (location.hasAltitude()) {
				ScanAes.tvAlt.setText("Altitude: " + location.getAltitude());
			} else {
				ScanAes.tvAlt.setText("Altitude: Not Available");
			}

			ScanAes.tvAccuracy.setText("Accuracy: " + location.getAccuracy()
					+ " meter");

			// latlangMy, set above, is both the camera target and the user marker position.
			if (ScanAes.mMap != null) {
				CameraMove.moveCamera();
				AddMarker.addMyMarker();
			}
		}

		// CheckDb runs before GetAes opens DB_AES on each fix.
		CheckDb();
		GetAes();
	}

	@SuppressWarnings("unused")
	private void changeCamera(CameraUpdate update) {
		// Passes a null callback to the two-argument form.
		changeCamera(update, null);
	}

	private void changeCamera(CameraUpdate update,
			GoogleMap.CancelableCallback callback) {

		ScanAes.mMap.animateCamera(update, callback);
	}

	public void onStatusChanged(String s, int i, Bundle b) {
	}

	public void onProviderDisabled(String s) {
	}

	public void onProviderEnabled(String s) {
	}

	/*
	 * Create a new location client, using the enclosing class to handle
	 * callbacks.
	 */
	private void setUpLocationClientIfNeeded() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(this, this, // ConnectionCallbacks
					this); // OnConnectionFailedListener
			mLocationClient.connect();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}

	@Override
	public void onConnected(Bundle arg0) {
		// Called when the client connects; starts delivering updates to onLocationChanged using
		// the request built in onStartCommand.
		mLocationClient.requestLocationUpdates(mLocationRequest, this);
	}

	@Override
	public void onDisconnected() {
	}

	public void displaySharedPreferences() {

		prefs = PreferenceManager.getDefaultSharedPreferences(LocationService.this);

		// A missing or empty DISTANCE falls back to "2000", compared as meters in GetAes; MAPZOOM
		// falls back to "17" whether absent or stored empty.
		strSetDist = prefs.getString("DISTANCE", "");
		if (strSetDist.toString().equals("")) {
			strSetDist = "2000";
		}

		strSetZoom = prefs.getString("MAPZOOM", "17");
		if ("".equals(strSetZoom)) {
			strSetZoom = "17";
		}
	}

	// Check for database existance
	public void CheckDb() {
		myDatabaseHelper = new DatabaseHelper(LocationService.this);
		myDatabaseHelper.createDataBase();
	}

	private void GetAes() {
		SQLiteAdapter.sqLiteDatabase = openOrCreateDatabase("DB_AES",
				Context.MODE_PRIVATE, null);
		// Reads every stored AES point and measures its distance from the current fix, stopping at
		// the first one inside the alert distance.
		allrows = SQLiteAdapter.sqLiteDatabase.rawQuery("SELECT * FROM TB_AES",
				null);
		if (allrows.moveToFirst()) {
			do {
				aesLat = allrows.getDouble(allrows.getColumnIndex("LATITUDE"));
				aesLon = allrows.getDouble(allrows.getColumnIndex("LONGITUDE"));

				latlangAes = new LatLng(aesLat, aesLon);

				// "#.##" keeps at most two decimals, e.g. 1234.567 becomes "1234.57" and 1500.0
				// becomes "1500".
				nf = new DecimalFormat("#.##");
				Location locationA = new Location("point A");

				Location locationB = new Location("point B");

				locationA.setLatitude(myLat);
				locationA.setLongitude(myLon);
				locationB.setLatitude(aesLat);
				locationB.setLongitude(aesLon);

				// distanceTo returns meters, matching the unit of strSetDist.
				dRadius = locationA.distanceTo(locationB);

				strDistance = nf.format(dRadius);

				// With the default "2000", a point 1500 m away matches: the alert is spoken, shown
				// if visible, and the loop stops there. Each farther row visited before a match
				// resets the screen to the searching state.
				if (dRadius <= Double.parseDouble(strSetDist)) {
					SpeakAlert();
					if (ScanAes.isVisible) {
						AlertDisplay();
					}
					break;
				} else {
					if (ScanAes.isVisible) {
						AlertHide();
					}
				}

			} while (allrows.moveToNext());
		}
		// The database is closed after each scan and reopened on the next fix.
		SQLiteAdapter.sqLiteDatabase.close();
	}

	private void AlertDisplay() {
		ScanAes.tvAlert.setText("AES Detected! ");
		// Both labels show the distance text GetAes formatted for the matching row.
		ScanAes.tvAlertDist.setText("AES Distance: " + strDistance + " meter");
		ScanAes.tvDistance.setText("AES Distance: " + strDistance + " meter");
		ShakeAlert();
	}

	private void AlertHide() {
		ScanAes.tvAlert.setText("Detecting...! ");
		ScanAes.tvAlertDist.setText("");
		ScanAes.tvDistance.setText("Distance: Not Available");
		BlinkText();
	}

	/*
	 * In response to a request to start updates, send a request to Location
	 * Services
	 */
	private void startPeriodicUpdates() {
		mLocationClient.requestLocationUpdates(mLocationRequest, this);
	}

	private void stopPeriodicUpdates() {
		mLocationClient.removeLocationUpdates(this);
	}

	private void SpeakAlert() {
		// The setting is reread on every alert, so toggling SPEAK applies at the next match, and
		// an absent value counts as true. QUEUE_FLUSH drops any utterance still queued, so alerts
		// repeated on each fix do not pile up.
		GetSpeakSetting();
		if (booSpeak) {
			tts.speak("AES Detected! " + nf.format(dRadius) + " meter",
					TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			// Runs once the engine started in onCreate is ready; US English is selected and an
			// unsupported or missing language is only logged.
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Text-to-speech failed!", Toast.LENGTH_SHORT).show();
			Log.e("TTS", "Initilization Failed!");
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// When the voice-data check passes a new engine is created; otherwise the user is sent
			// to the TTS data install screen.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, create the TTS instance
				tts = new TextToSpeech(this, this);
			} else {
				// missing data, install it
				Toast.makeText(getApplicationContext(),
						"Text-to-speech not available. Install now.",
						Toast.LENGTH_SHORT).show();
				Intent installTTSIntent = new Intent();
				installTTSIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}

	private void GetSpeakSetting() {
		prefSpeak = getSharedPreferences("PREFSPEAK", MODE_PRIVATE);
		booSpeak = prefSpeak.getBoolean("SPEAK", true);
	}

	private void ShakeAlert() {
		// Clearing first stops the endless blink left by AlertHide before the shake starts.
		ScanAes.tvAlert.clearAnimation();
		ScanAes.tvAlert.setTextColor(Color.RED);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
		ScanAes.tvAlert.startAnimation(anim);
	}

	private void BlinkText() {
		ScanAes.tvAlert.clearAnimation();

		// Fades from 0 to 1 over 190 ms after a 20 ms offset, then reverses, repeating endlessly,
		// so one bright-dark cycle takes about 380 ms.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(190);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		ScanAes.tvAlert.startAnimation(anim);
		ScanAes.tvAlert.setTextColor(Color.WHITE);
	}

	// Keep the CPU running while the service is active
	private void stayAwake() {
		wl.acquire();
	}
}
