/*
 * Shows the splash layout for five seconds, then finishes itself and opens TabHead. A
 * java.util.Timer runs that hand-off on its own background thread. onDestroy cancels the timer,
 * and every touch in between is consumed with a short "Wait..." toast.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

	ProgressBar myProgressBar;

	int myProgress = 0;

	/**
	 * Delay in milliseconds before the timer task runs.
	 */
	long Delay = 5000; // 5 seconds

	Timer RunSplash;

	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.splash);
		// intialize the progress bar
		myProgressBar = (ProgressBar) findViewById(R.id.progressbar_default);

		RunSplash = new Timer();

		// Task to do when the timer ends
		TimerTask ShowSplash = new TimerTask() {
			@Override
			public void run() {

				// Runs on the Timer's thread, not the UI thread; finish only marks the activity to
				// close, so startActivity still runs afterwards.
				finish();

					Intent mainIntent = new Intent().setClass(
							Splash.this, TabHead.class);
					startActivity(mainIntent);
					
			}
		};

		// Start the timer
		RunSplash.schedule(ShowSplash, Delay);

	}

	@Override
	protected void onDestroy() {
		// Leaving before the delay ends cancels the launch.
		RunSplash.cancel();
		super.onDestroy();
	}

	public boolean onTouchEvent(MotionEvent evt) {

		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			Toast.makeText(getBaseContext(), "Wait...", Toast.LENGTH_SHORT)
					.show();
		}

		// Returning true consumes every touch event, including the ones that do not show the
		// toast.
		return true;

	}

}
