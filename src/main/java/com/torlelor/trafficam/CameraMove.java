package com.torlelor.trafficam;

import android.content.SharedPreferences;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraMove {

	static LatLng newLatLng;
	float currentZoom;
	SharedPreferences prefZoom;
	
	/**
	 * The zoom comes from the MAPZOOM preference, which defaults to "17"; a non-numeric value
	 * makes parseFloat throw.
	 */
	public static void moveCamera() {

		newLatLng = new LatLng(LocationService.myLat, LocationService.myLon);
		
		CameraPosition cameraPosition = new CameraPosition.Builder()
	    .target(LocationService.latlangMy)     // Sets the center of the map to location user
	    .zoom(Float.parseFloat(LocationService.strSetZoom))      // Sets the zoom
	    .bearing(360.0f)
	    .tilt(30)                 // Sets the tilt of the camera to 30 degrees
	    .build();                   // Creates a CameraPosition from the builder
		
		ScanAes.mMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
	}
}
