/*
 * Activity with a form for adding an AES location: latitude, longitude, name, speed and info. Save
 * checks the required fields, inserts one row through SQLiteAdapter, refreshes the ManageAes list
 * and closes the screen; Cancel only closes it. A banner ad is added at creation and paused,
 * resumed and destroyed along with the activity.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FindLocation extends Activity {

	SQLiteAdapter mySQLiteAdapter;
	Button btnSave, btnCancel;
	EditText etLocationName, etSpeed, etInfo;
	TextView txtNotice;
	double dblCLat, dblCLon;
	Activity MyActivity = this;
	String strTarget, strHttp, uri;
	/**
	 * Public and static so code outside this activity can read or fill the coordinate fields.
	 */
	public static TextView tvCLat, tvCLon;
	
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView mAdView; 
    
	OnClickListener btnSaveOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Checks run in order latitude, longitude, name; the first blank one gets a toast and
			// focus and nothing is saved. Speed and info may stay blank.
			if (tvCLat.getText().toString().equals("")) {
				Toast.makeText(FindLocation.this, "Blank Latitude!",
						Toast.LENGTH_SHORT).show();
				tvCLat.requestFocus();
			} else if (tvCLon.getText().toString().equals("")) {
				Toast.makeText(FindLocation.this, "Blank Longitude!",
						Toast.LENGTH_SHORT).show();
				tvCLon.requestFocus();
			} else if (etLocationName.getText().toString().equals("")) {
				Toast.makeText(FindLocation.this,
						"You must enter the location name!", Toast.LENGTH_SHORT)
						.show();
				etLocationName.requestFocus();
			}
			else {
				String strLatitude = tvCLat.getText().toString();
				String strLongitude = tvCLon.getText().toString();
				String strLocation = etLocationName.getText().toString();
				// The unit is appended to whatever was typed, e.g. "60" becomes "60 KM/HR" and a
				// blank field becomes " KM/HR".
				String strSpeed = etSpeed.getText().toString() + " KM/HR";
				String strInfo = etInfo.getText().toString();

				// The write connection is opened, used for the single insert and closed straight
				// after.
				mySQLiteAdapter.openToWrite();
				mySQLiteAdapter.insert(strLatitude, strLongitude, strLocation,
						strSpeed, strInfo);
				mySQLiteAdapter.close();

				Toast.makeText(FindLocation.this, "Location saved...",
						Toast.LENGTH_SHORT).show();
				// The list is refreshed before finish so the new row shows when the previous
				// screen returns.
				ManageAes.updateList();
				finish();
			}
		}
	};

	OnClickListener btnCancelOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.findlocation);

		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(btnSaveOnClickListener);

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(btnCancelOnClickListener);

		tvCLat = (EditText) findViewById(R.id.tvCLat);
		tvCLon = (EditText) findViewById(R.id.tvCLon);

		etLocationName = (EditText) findViewById(R.id.etLocationName);
		etSpeed = (EditText) findViewById(R.id.etSpeed);
		etInfo = (EditText) findViewById(R.id.etInfo);

		mySQLiteAdapter = new SQLiteAdapter(this);
		mySQLiteAdapter.openToWrite();

		// String.valueOf writes the double as decimal text, e.g. 0.0 becomes "0.0".
		tvCLat.setText(String.valueOf(dblCLat));
		tvCLon.setText(String.valueOf(dblCLon));
		// Focus goes to the name because the coordinates are already filled in.
		etLocationName.requestFocus();

		displayAd();
	}

	@Override
	protected void onDestroy() {
		// Both checks guard against onCreate having stopped before the adapter or ad was created.
		if (mySQLiteAdapter != null) {
			mySQLiteAdapter.close();
		}
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();		
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, keeping it
		// inside the activity's active window.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}
	
	 /**
	  * Builds a banner ad, attaches it to the adMob RelativeLayout in the layout and starts
	  * loading it; ToastAdListener receives its ad events.
	  */
	 private void displayAd() { 
		  //Create an ad. 
		  mAdView = new AdView(this); 
		  mAdView.setAdUnitId(AD_UNIT_ID); 
		  mAdView.setAdSize(AdSize.BANNER); 
		  mAdView.setAdListener(new ToastAdListener(this)); 
		 
		  //Add the AdView to the view hierarchy. 
		  RelativeLayout adRL = (RelativeLayout)findViewById(R.id.adMob);
		  adRL.addView(mAdView); 
		 
		  //Create an ad request. 
		  AdRequest adRequest = new AdRequest.Builder() 
		      .build(); 
		 
		  //Start loading the ad. 
		  mAdView.loadAd(adRequest); 
	 }    
}
