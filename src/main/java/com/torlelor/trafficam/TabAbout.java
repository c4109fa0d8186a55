/*
 * A screen with no logic of its own: onCreate only inflates the layout, so all of its content
 * comes from resources.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen: the app's name and version from the tab_about layout.
 */
public class TabAbout extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_about);
	}

}
