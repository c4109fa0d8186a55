/*
 * Tab screen with three buttons: Activate opens the ScanAes map after GPS and network checks and
 * then writes ACTIVATE true to PREFSTATUS, and the other two open SettingDist and ManageAes.
 * onCreate reads the speak and status preferences and calls DatabaseHelper.createDataBase each
 * time the activity is created. The connectivity manager and the latest network info are kept in
 * public static fields, and the network info is refreshed on each Activate click. The notification
 * helpers use the same id as ScanAes, and OpenMap builds a directions link from LocationService's
 * static position and its current cursor row.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class TabAES extends Activity {

	Context context;
	public static ConnectivityManager conMgr;
	/**
	 * Set in onCreate and refreshed on each Activate click; null when there is no active network.
	 */
	public static NetworkInfo netInfo;
	Button btnActivate, btnDist, btnManage;
	public static TextView tvCurLoc;

	private DatabaseHelper myDatabaseHelper;

	public static SharedPreferences prefStatus;
	SharedPreferences prefSpeak;

	boolean booActivate;
	boolean booStatus;
	/**
	 * Public static, so its value is shared by every instance and reachable from other classes.
	 */
	public static boolean booSpeak;
	boolean booBackground;

	/**
	 * Same id as ScanAes, so a notification from either activity replaces or cancels the other's.
	 */
	private static final int MY_NOTIFICATION_ID = 8690;
	Notification notification;
	NotificationManager mNotificationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_aes);

		btnActivate = (Button) findViewById(R.id.btnActivate);
		btnActivate.setOnClickListener(btnActivateOnClickListener);

		btnDist = (Button) findViewById(R.id.btnDist);
		btnDist.setOnClickListener(btnDistOnClickListener);

		btnManage = (Button) findViewById(R.id.btnManage);
		btnManage.setOnClickListener(btnManageOnClickListener);

		// DisplaySpeakSetting overwrites this straight away; if SPEAK was never saved it ends up
		// false here, while ScanAes reads the same missing key as true.
		booSpeak = true;

		conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		netInfo = conMgr.getActiveNetworkInfo();

		DisplaySpeakSetting();
		DisplayStatusSetting();
		// Runs on every onCreate, not only on the first launch.
		CheckDb();

	}

	OnClickListener btnActivateOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			boolean statusGPS = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// GPS is checked first; with GPS off only the settings dialog appears, and the network
			// is not checked.
			if (statusGPS == false) {
				showGpsSetting();

			} else {
				

					// Queried again at click time, because the value from onCreate may be out of
					// date.
					netInfo = conMgr.getActiveNetworkInfo();

					// getActiveNetworkInfo returns null when no network is active, and that case
					// also leads to the network dialog.
					if (netInfo != null && netInfo.isConnected()) {

						Intent intent = new Intent(TabAES.this,
								ScanAes.class);
						startActivity(intent);
						// ACTIVATE is written only on this path, so failing either check leaves
						// the saved status unchanged.
						SaveStatusSetting();

					} else {
						showNetworkSetting();
					}

			}

		}
	};

	OnClickListener btnManageOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			Intent intent = new Intent(TabAES.this, ManageAes.class);
			startActivity(intent);

		}
	};

	OnClickListener btnDistOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			Intent intent = new Intent(TabAES.this,
					SettingDist.class);
			startActivity(intent);

		}
	};

	public void showGpsSetting() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(TabAES.this);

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

	public void showNetworkSetting() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				TabAES.this);

		// Setting Dialog Title
		alertDialog.setTitle("Network settings");

		// Setting Dialog Message
		alertDialog
				.setMessage("You need internet connection to display map.");

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_SETTINGS);
						// Opens the general settings screen rather than a specific network page.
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
	 * Posts the same ongoing, non-clearable notification as ScanAes.showNoti under the same id,
	 * and tapping it opens ScanAes.
	 */
	private void showNotification() {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		notification = new Notification(R.drawable.inno_square_red, "AES",
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_NO_CLEAR;
		Intent notificationIntent = new Intent(this, ScanAes.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(getApplicationContext(), "AES",
				"AES detector is running...", contentIntent);

		mNotificationManager.notify(MY_NOTIFICATION_ID, notification);

	}

	private void removeNoti() {

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(MY_NOTIFICATION_ID);

	}

	/**
	 * Requires LocationService.allrows to be open and positioned on a row, and cindLat and cindLon
	 * to be valid column indexes.
	 */
	private void OpenMap() {

		double myLat = LocationService.myLat;
		double myLon = LocationService.myLon;

		// The coordinates are read as strings and parsed, so a value that is not numeric throws
		// NumberFormatException.
		double aesLat = Double.parseDouble(LocationService.allrows
				.getString(LocationService.cindLat));
		double aesLon = Double.parseDouble(LocationService.allrows
				.getString(LocationService.cindLon));

		// saddr is the start point and daddr the destination, with each double concatenated as
		// text; for example myLat 1.5 and myLon 103.8 give saddr=1.5,103.8.
		String uri = "http://maps.google.com/maps?saddr=" + myLat + ","
				+ myLon + "&daddr=" + aesLat + "," + aesLon;
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
				.parse(uri));
		startActivity(intent);

	}

	/**
	 * Writes true; the stop dialog in ScanAes writes false to the same key.
	 */
	private void SaveStatusSetting() {

		prefStatus = getSharedPreferences("PREFSTATUS", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefStatus.edit();
		editor.putBoolean("ACTIVATE", true);
		editor.commit();

	}

	public void DisplayStatusSetting() {

		prefStatus = getSharedPreferences("PREFSTATUS", MODE_PRIVATE);

		// A missing key reads as false, the same default that ScanAes.DisplayStatusSetting uses.
		booStatus = prefStatus.getBoolean("ACTIVATE", false);

	}

	/**
	 * Writes the current static booSpeak to the same PREFSPEAK key that ScanAes reads and writes.
	 */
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

		// Here the default is false, unlike ScanAes, whose DisplaySpeakSetting uses true for the
		// same key.
		booSpeak = prefSpeak.getBoolean("SPEAK", false);

	}

	public void CheckDb() {

		// A new helper is created for every call, and createDataBase runs on it straight away.
		myDatabaseHelper = new DatabaseHelper(TabAES.this);
		myDatabaseHelper.createDataBase();

	}

}
