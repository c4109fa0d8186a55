/*
 * Shows a full-screen map with one marker and one radius circle for each row of the local DB_AES
 * table TB_AES, and keeps LocationService running. onCreate loads the speak preference, builds the
 * map and starts the service. It then draws the points only if a map was obtained. onResume
 * restarts the service, while onPause and onDestroy post an ongoing notification that reopens this
 * activity. Most views, the map, the markers and the last plotted point sit in public static
 * fields, so any class in the package can reach them. The stop dialog writes ACTIVATE false to
 * PREFSTATUS, stops the service and returns to TabHead, and the speaker toggle saves SPEAK to
 * PREFSPEAK.
 */
package com.torlelor.trafficam;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class ScanAes extends FragmentActivity
		implements
			GooglePlayServicesClient.ConnectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener,
			GoogleMap.OnMapClickListener,
			GoogleMap.OnMyLocationButtonClickListener,
			GoogleMap.OnMapLongClickListener,
			TextToSpeech.OnInitListener {
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * TabAES uses the same id, so a notification posted by either activity is cancelled by the
	 * other's removeNoti.
	 */
	private static final int MY_NOTIFICATION_ID = 8690;

	public static GoogleMap mMap;

	/**
	 * Coordinates of the row GetAes read most recently; createRadius centres its circle on them,
	 * so they must be set before each createRadius call.
	 */
	public static double aesLat, aesLon;
	/**
	 * After GetAes this is the point of the last row in TB_AES, or still null if the table is
	 * empty.
	 */
	public static LatLng latlangAes = null;

	public static TextView tvCurLoc, tvStatus, tvAlert, tvAlertDist, tvDistance,
			tvAccuracy, tvSpeed, tvAlt;

	ImageView imgStop, imgSpeak;
	Notification notification;

	SharedPreferences prefZoom, prefStatus, prefSpeak;
	SharedPreferences prefs;

	/**
	 * markAes holds only the most recently added marker; earlier markers stay on the map without a
	 * reference here.
	 */
	public static Marker markMyLoc, markAes;
	/**
	 * True from onCreate or onResume until onPause, and set false again in onDestroy; being
	 * static, it reflects whichever instance changed it last.
	 */
	public static boolean isVisible = false;

	NotificationManager mNotificationManager;

	public static Cursor allrows;

	/**
	 * Kept current by the camera listener, and replaced by the stored value (default 17) when
	 * GetZoomSetting runs.
	 */
	public static float currentZoom;

	/**
	 * Set true on the first camera change and not reset anywhere in this class.
	 */
	public static boolean isCamMove = false;
	boolean isMapClick;

	private AdView mAdView;

	/**
	 * Like markAes, only the circle for the last row is kept.
	 */
	static Circle myCircle;

	static CircleOptions circleOptions;

	/**
	 * Alert radius in metres as text, filled by getSettingDist and parsed in createRadius.
	 */
	String strSetDist;

	/**
	 * True means spoken output is on; the selected state of imgSpeak is always set to its inverse.
	 */
	boolean booSpeak;
	boolean bSpeechOK;
	boolean booLocOK;

	boolean booStatus;

	TextToSpeech tts;
	/**
	 * Set only when the user confirms the stop dialog; onDestroy uses it to choose between
	 * clearing and reposting the notification.
	 */
	boolean isMan = false;
	Context context = this;

	/**
	 * Request code that onActivityResult matches for the voice data check.
	 */
	private int MY_DATA_CHECK_CODE = 0;

	boolean bQuit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.scanaes);

		tvCurLoc = (TextView) findViewById(R.id.tvCurLoc);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvAlert = (TextView) findViewById(R.id.tvAlert);
		tvAlertDist = (TextView) findViewById(R.id.tvAlertDist);
		tvDistance = (TextView) findViewById(R.id.tvDistance);
		tvAccuracy = (TextView) findViewById(R.id.tvAccuracy);
		tvSpeed = (TextView) findViewById(R.id.tvSpeed);
		tvAlt = (TextView) findViewById(R.id.tvAlt);
		imgStop = (ImageView) findViewById(R.id.imgStop);
		imgStop.setOnClickListener(imgStopOnClickListener);

		imgSpeak = (ImageView) findViewById(R.id.imgSpeak);
		imgSpeak.setOnClickListener(imgSpeakOnClickListener);

		// Installs MyExceptionHandler as the process-wide default for uncaught exceptions on any
		// thread that has no handler of its own.
		Thread
				.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
						this, ScanAes.class));

		// The engine initializes asynchronously, and onInit reports the outcome later.
		tts = new TextToSpeech(this, this);

		boolean statusGPS = ((LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// The dialog only offers the location settings; startup continues whether GPS is on or
		// not.
		if (!statusGPS) {
			showGpsSetting();
		}

		// Must run before the icon state is set, because it loads booSpeak (default true) from
		// PREFSPEAK.
		DisplaySpeakSetting();

		if (booSpeak == true) {
			imgSpeak.setSelected(false);
		} else {
			imgSpeak.setSelected(true);
		}

		isVisible = true;
		setUpMapIfNeeded();

		// Starting a service that is already running only delivers another onStartCommand, so
		// calling this here and again in onResume does not create a second instance.
		startService(new Intent(this, LocationService.class));

		// GetAes dereferences mMap for every row, so it is skipped when no map is available.
		if (mMap != null) {
			GetAes();
		}
		// Clears the notification left by an earlier onPause or onDestroy.
		removeNoti();

		displayAd();

	}

	OnClickListener imgStopOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle("Stop AES");
			alertDialog
					.setMessage("AES detector will stop running in background.");
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Must be set before finish, so that onDestroy cancels the
							// notification instead of posting it again.
							isMan = true;

							// Writes ACTIVATE false and refreshes tvStatus; TabAES writes true
							// when the user activates.
							SaveStatusDeactivate();

							stopService(new Intent(ScanAes.this,
									LocationService.class));

							Intent mainIntent = new Intent()
									.setClass(ScanAes.this, TabHead.class);
							startActivity(mainIntent);
							ScanAes.this.finish();

						}
					});
			alertDialog.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							bQuit = false;
							dialog.cancel();

						}
					});
			alertDialog.show();
		}
	};

	OnClickListener imgSpeakOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Selected means speech was off, so a click then turns it on and speaks a
			// confirmation; otherwise it turns speech off silently.
			if (imgSpeak.isSelected()) {

				booSpeak = true;
				imgSpeak.setSelected(false);
				speakEnable();

			} else {

				booSpeak = false;
				imgSpeak.setSelected(true);

			}

			// Saves the new value in both branches, so the next DisplaySpeakSetting picks it up.
			SaveSpeakSetting();

		}
	};

	public void setUpMapIfNeeded() {

		// getMap returns null when the map cannot be created; in that case mMap stays null, and no
		// UI settings or camera listener are applied.
		mMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		if (mMap == null) {

			if (mMap != null) {

				// current location on
				mMap.setMyLocationEnabled(true);
				mMap.setOnMyLocationButtonClickListener(this);

				mMap.getUiSettings().setZoomControlsEnabled(true);
				mMap.getUiSettings().setTiltGesturesEnabled(true);
				mMap.setBuildingsEnabled(true);

			}

		} else {

			mMap.getUiSettings().setZoomControlsEnabled(true);
			mMap.getUiSettings().setTiltGesturesEnabled(true);
			mMap.setBuildingsEnabled(true);

		}

		// Fires on every camera change, including programmatic ones. It keeps currentZoom in step
		// for SaveZoomSetting. No map, no listener.
		if (mMap != null) mMap.setOnCameraChangeListener(new OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition position) {

				isCamMove = true;

				// currentZoom only changes when the zoom level itself differs; panning or tilting
				// leaves it as it is.
				if (position.zoom != currentZoom) {

					currentZoom = position.zoom;

				}
			}

		});

	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		tvStatus.setText("Connected...");

	}

	@Override
	public void onDisconnected() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Restarts the service on every resume, for example after the activity was relaunched from
		// the notification.
		startService(new Intent(this, LocationService.class));

		isVisible = true;
		removeNoti();
		if (mMap != null) {
			// The my-location layer is only enabled here, and since onResume follows onCreate it
			// also applies on first launch.
			mMap.setMyLocationEnabled(true);
		}

	}

	@Override
	public void onPause() {
		// Runs whenever the activity leaves the foreground, including during the stop dialog's
		// finish; in that case onDestroy then removes the notification because isMan is true.
		isVisible = false;
		showNoti();
		super.onPause();
		
	}

	@Override
	protected void onDestroy() {
		isVisible = false;

		if (isMan) {
			removeNoti();
		} else {
			showNoti();
		}

		// Releases the speech engine; tts can be null only if its construction failed.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}

		super.onDestroy();

	}

	@Override
	public void onMapClick(LatLng point) {
		isMapClick = true;

	}

	/**
	 * Stores currentZoom under ZOOM in PREFZOOM, the same key that GetZoomSetting reads.
	 */
	private void SaveZoomSetting() {

		prefZoom = getSharedPreferences("PREFZOOM", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefZoom.edit();
		editor.putFloat("ZOOM", currentZoom);
		editor.commit();

	}

	private void SaveInitZoom() {

		prefZoom = getSharedPreferences("PREFZOOM", Context.MODE_WORLD_WRITEABLE);

		SharedPreferences.Editor editor = prefZoom.edit();
		// Resets the stored zoom to 17, the same value GetZoomSetting falls back to when no zoom
		// was saved.
		editor.putFloat("ZOOM", 17.0f);
		editor.commit();

	}

	public void GetZoomSetting() {

		prefZoom = getSharedPreferences("PREFZOOM", MODE_PRIVATE);

		currentZoom = (prefZoom.getFloat("ZOOM", 17));

	}

	private void SaveStatusDeactivate() {

		prefStatus = getSharedPreferences("PREFSTATUS", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefStatus.edit();
		editor.putBoolean("ACTIVATE", false);
		editor.commit();

		DisplayStatusSetting();

	}

	public void DisplayStatusSetting() {

		prefStatus = getSharedPreferences("PREFSTATUS", MODE_PRIVATE);

		// A missing key reads as false, so before any activation the label shows the deactivated
		// text.
		booStatus = prefStatus.getBoolean("ACTIVATE", false);

		if (booStatus == true) {
			tvStatus.setText("Status: Activated");
		} else {
			tvStatus.setText("Status: Deactivate");
		}

	}

	@Override
	public boolean onMyLocationButtonClick() {

		// Returning false lets the map run its default behaviour of centring the camera on the
		// user's location.
		return false;
	}

	@Override
	public void onMapLongClick(LatLng point) {

	}

	// get AES data
	private void GetAes() {

		// The handle goes into SQLiteAdapter's static field and is closed at the end of this
		// method, after every row has been read.
		SQLiteAdapter.sqLiteDatabase = openOrCreateDatabase("DB_AES",
				Context.MODE_PRIVATE, null);

		allrows = SQLiteAdapter.sqLiteDatabase.rawQuery("SELECT * FROM TB_AES",
				null);

		// An empty table makes moveToFirst return false, so nothing is drawn, but the cursor and
		// the database are still closed.
		if (allrows.moveToFirst()) {

			do {

				// Retrieve the values

				String locName = allrows.getString(allrows
						.getColumnIndex("LOCATIONNAME"));
				String locInfo = allrows.getString(allrows
						.getColumnIndex("INFO"));

				aesLat = allrows.getDouble(allrows.getColumnIndex("LATITUDE"));
				aesLon = allrows
						.getDouble(allrows.getColumnIndex("LONGITUDE"));

				latlangAes = new LatLng(aesLat, aesLon);

				markAes = mMap.addMarker(new MarkerOptions()
						.position(new LatLng(aesLat, aesLon))
						.title("AES Location")
						.snippet(locName + locInfo)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.cctv_48)));

				// A map shows only one info window at a time, so after the loop the marker of the
				// last row is the one left with its window open.
				markAes.showInfoWindow();

				// Must stay after aesLat and aesLon are assigned, because createRadius centres on
				// those static fields and not on the marker.
				createRadius();

			} while (allrows.moveToNext());

		}

		allrows.close();
		SQLiteAdapter.sqLiteDatabase.close();

	}

	public void createRadius() {

		// The DISTANCE preference is read again for every circle, so all circles drawn in one
		// GetAes pass get the same radius.
		getSettingDist();

		// A DISTANCE value that is not numeric makes parseDouble throw NumberFormatException here.
		circleOptions = new CircleOptions().center(new LatLng(aesLat, aesLon))
				.radius(Double.parseDouble(strSetDist)).fillColor(0x40ff0000)
				.strokeColor(Color.RED).strokeWidth(2);

		myCircle = mMap.addCircle(circleOptions);

	}

	public void getSettingDist() {

		// DISTANCE is read from the default preferences file, not from the named files this class
		// uses for SPEAK, ACTIVATE and ZOOM.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		strSetDist = prefs.getString("DISTANCE", "");

		// A missing or empty value gives a 2000 m radius.
		if (strSetDist.toString().equals("")) {
			strSetDist = "2000";
		}

	}

	private void SaveSpeakSetting() {

		prefSpeak = getSharedPreferences("PREFSPEAK", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefSpeak.edit();

		if (booSpeak == true) {
			editor.putBoolean("SPEAK", true);
		} else {
			editor.putBoolean("SPEAK", false);
		}

		editor.commit();

	}

	public void DisplaySpeakSetting() {

		prefSpeak = getSharedPreferences("PREFSPEAK", MODE_PRIVATE);

		// The default is true, so speech is on until the user turns it off once.
		booSpeak = prefSpeak.getBoolean("SPEAK", true);

	}

	/**
	 * Function to show settings alert dialog On pressing Settings button will
	 * lauch Settings Options
	 * */
	public void showGpsSetting() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle("GPS settings");

		// Setting Dialog Message
		alertDialog
				.setMessage("You need to activate GPS for location accuracy.");

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// The new-task flag opens the system location settings as their own task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	/**
	 * Only records the answer in bQuit; the dialog itself stops nothing.
	 */
	public void showQuit() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle("Quit");

		// Setting Dialog Message
		alertDialog
				.setMessage("Quit? App will stop running in background.");

		// On pressing OK button
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						bQuit = true;

					}
				});

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						bQuit = false;
						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	private void showNoti() {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		notification = new Notification(R.drawable.inno_square_red, "AES",
				System.currentTimeMillis());
		// FLAG_NO_CLEAR keeps the notification from being removed by the clear-all action, so only
		// a cancel with this id removes it.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		Intent notificationIntent = new Intent(this, ScanAes.class);
		// Tapping the notification opens ScanAes, and because the same id is always used, posting
		// it again replaces the old one instead of adding a second.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(getApplicationContext(), "AES",
				"AES Detector is running...", contentIntent);

		mNotificationManager.notify(MY_NOTIFICATION_ID, notification);

	}

	private void removeNoti() {

		if (Context.NOTIFICATION_SERVICE != null) {

			String ns = Context.NOTIFICATION_SERVICE;
			mNotificationManager = (NotificationManager) getApplicationContext()
					.getSystemService(ns);
			// Cancelling an id that has no notification posted does nothing, so this is harmless
			// on the first launch.
			mNotificationManager.cancel(MY_NOTIFICATION_ID);

		}
	}

	private void displayAd() {

		mAdView = new AdView(this);

		mAdView.setAdUnitId(AD_UNIT_ID);
		mAdView.setAdSize(AdSize.BANNER);
		// The banner is added to the adMob container and loads right away, and ToastAdListener
		// receives its ad events.
		mAdView.setAdListener(new ToastAdListener(this));

		LinearLayout layout = (LinearLayout) findViewById(R.id.adMob);
		layout.addView(mAdView);

		mAdView.loadAd(new AdRequest.Builder().build());

	}

	@Override
	public void onInit(int status) {

		// On success the language is set to US English; missing or unsupported language data is
		// only logged, and bSpeechOK stays true.
		if (status == TextToSpeech.SUCCESS) {
			bSpeechOK = true;
			int result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			bSpeechOK = false;
			Toast.makeText(getApplicationContext(),
					"Text-to-speech failed!", Toast.LENGTH_SHORT).show();
			Log.e("TTS", "Initilization Failed!");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// When the voice data check passes, a new engine is created and onInit runs again;
		// otherwise the installer for voice data is opened.
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				tts = new TextToSpeech(this, this);
			} else {
				// no data - install it now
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

	private void speakEnable() {

		if (booSpeak == true) {

			// QUEUE_FLUSH drops anything the engine still has queued and speaks this at once.
			tts.speak("Speaker enabled!", TextToSpeech.QUEUE_FLUSH, null);

		}
	}

}
