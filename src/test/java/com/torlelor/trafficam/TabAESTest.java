/*
 * Tests TabAES's Activate button against each precondition. With GPS off, a dialog leads to
 * location settings; with no active network, a network dialog shows and nothing starts; with both
 * present, it opens ScanAes and stores ACTIVATE true. The other buttons, and the table being
 * created on opening, are also checked.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TabAESTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private TabAES clickActivate() {
		TabAES tab = Robolectric.buildActivity(TabAES.class).setup().get();
		tab.findViewById(R.id.btnActivate).performClick();
		return tab;
	}

	private String latestDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void activateWithGpsOffAsksForLocationSettings() {
		ScanAesTest.setGps(false);
		TabAES tab = clickActivate();
		assertEquals("GPS settings", latestDialogTitle());

		// The positive button leads to the system's location source settings.
		ScanAesTest.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(tab).getNextStartedActivity().getAction());
	}

	@Test
	public void activateWithoutNetworkAsksForNetworkSettings() {
		ScanAesTest.setGps(true);
		// A null active network is how having no connection is simulated.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		TabAES tab = clickActivate();
		assertEquals("Network settings", latestDialogTitle());
		// Nothing is started while the network dialog is showing.
		assertEquals(null, shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void activateWithGpsAndNetworkOpensScanAesAndSavesStatus() {
		ScanAesTest.setGps(true);
		TabAES tab = clickActivate();
		assertEquals(ScanAes.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		// false is passed as the default, so true proves ACTIVATE was written.
		assertTrue(app.getSharedPreferences("PREFSTATUS", Context.MODE_PRIVATE)
				.getBoolean("ACTIVATE", false));
	}

	@Test
	public void settingAndManageButtonsOpenTheirScreens() {
		TabAES tab = Robolectric.buildActivity(TabAES.class).setup().get();
		tab.findViewById(R.id.btnDist).performClick();
		assertEquals(SettingDist.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		tab.findViewById(R.id.btnManage).performClick();
		assertEquals(ManageAes.class.getName(),
				shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openingTheTabCreatesTheTableAndKeepsItsRows() {
		// The first opening creates the table, so the row can be saved.
		Robolectric.buildActivity(TabAES.class).setup();
		ScanAesTest.saveRow("3.1", "101.6", "Jalan A", "info");

		// A second opening must find the table already there and keep its row.
		Robolectric.buildActivity(TabAES.class).setup();
		assertEquals(1, ScanAesTest.savedRows());
	}
}
