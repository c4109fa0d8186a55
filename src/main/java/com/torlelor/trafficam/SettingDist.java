/*
 * Shows the preference screen built from R.xml.settings and leaves reading and storing the values
 * to the preference framework.
 */
package com.torlelor.trafficam;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. DISTANCE (AES radius in metres) and MAPZOOM (map zoom) are stored as strings
 * in the default SharedPreferences, where ScanAes and LocationService read them.
 */
@SuppressWarnings("deprecation")
public class SettingDist extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This API is deprecated, hence the suppression on the class.
		addPreferencesFromResource(R.xml.settings);
	}

}
