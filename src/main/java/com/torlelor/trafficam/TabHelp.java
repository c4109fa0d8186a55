/*
 * Shows help text about the app's radius, zoom, speech, GPS, internet and start/stop controls in a
 * text view. It also adds a banner ad, built in code, to the adMob layout. onCreate must find that
 * layout before calling displayAd, because displayAd adds the ad view to it.
 */
package com.torlelor.trafficam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TabHelp extends Activity{
	
    private AdView mAdView;    
    String strContent;
    TextView tvContent;

	LinearLayout layout;
    
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tab_help);
	    tvContent =(TextView)findViewById(R.id.tvContent);
	    
	    // Must be assigned before displayAd runs; otherwise addView would be called on a null
	    // layout.
	    layout = (LinearLayout)findViewById(R.id.adMob);
	    
	    // One string for all sections; each section ends with two line breaks so a blank line
	    // separates it from the next.
	    strContent = "\nSetting Radius - " +
	    			"You can set the AES radius in Meter. You will be alerted when you are driving inside the radius. On map, " +
	    			"the radius is displayed in red circle. \n\n" +
	    			
	    			"Setting Zoom - " +
	    			"You can set the map zoom level that suit your own preference. \n\n" +
	    			
	    			
	    			"Speaker - " +
	    			"The app can alert you in speech when you enter the AES radius. You need to install text-to-speech engine.\n\n" +
	    			
	    			
	    			"GPS - " +
	    			"The app requires GPS signal to get accurate location. \n\n" +
	    			
	    			
	    			"Internet - " +
	    			"You need internet to display the map. \n\n" +

	    			
	    			"Start AES - " +
	    			"To start using the AES detector, click on the Red button. You have to wait for a while for the GPS to get the signal. " +
	    			"Once started, the app will start running in the background and you can use your device for other purpose. \n\n" +
	    			
	    			
	    			"Stop AES - " +
	    			"To stop using the AES detector, you must click on the Stop button to stop the app from running in the background. (On the map top right corner) \n\n" +
	    			
	    			
	    			"Manage AES - " +
	    			"You can add/delete AES location but you must know the Latitude and Longitude. Though this app has been specifically designed for " +
	    			"AES detector, you can also use it for other purpose which can come to your imagination such as dangerous stretches, favourite locations etc. \n\n";

	    
	    tvContent.setText(strContent);
	    
	    displayAd();
	    
	    	    
	}//end oncreate

	/**
	 * Builds the banner in code, sets its unit id, BANNER size and listener, and attaches it to
	 * the layout. It requests an ad only after the view is configured and added.
	 */
	private void displayAd()
	{
	    mAdView = new AdView(this);
	    mAdView.setAdUnitId(AD_UNIT_ID);
	    mAdView.setAdSize(AdSize.BANNER);
	    mAdView.setAdListener(new ToastAdListener(this));
	    layout.addView(mAdView);
	    // Sends an empty default request; the outcome is reported to the ToastAdListener set
	    // above.
	    mAdView.loadAd(new AdRequest.Builder().build());
	}	
		
}
