/*
 * Checks that the settings screen stores DISTANCE and MAPZOOM as strings typed into each
 * preference's own dialog, and that both fields take numeric input.
 */
package com.torlelor.trafficam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingDistTest {

	/** Taps the preference at position, types value in its dialog and presses OK. */
	private void type(SettingDist screen, String key, int position, String value) {
		EditTextPreference preference = (EditTextPreference) screen.findPreference(key);
		// Clicking by list position opens that preference's dialog, so position must match the
		// key: 0 for DISTANCE and 1 for MAPZOOM.
		screen.getPreferenceScreen().onItemClick(null, null, position, 0);
		// The input type must include the number class, so the keyboard offers digits.
		assertTrue((preference.getEditText().getInputType() & InputType.TYPE_CLASS_NUMBER) != 0);
		preference.getEditText().setText(value);
		// OK is the positive button, and pressing it stores the text.
		ScanAesTest.press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void distanceAndZoomAreStoredAsStrings() {
		SettingDist screen = Robolectric.buildActivity(SettingDist.class).setup().get();
		type(screen, "DISTANCE", 0, "500");
		type(screen, "MAPZOOM", 1, "15");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
		assertEquals("500", prefs.getString("DISTANCE", ""));
		assertEquals("15", prefs.getString("MAPZOOM", ""));
	}
}
