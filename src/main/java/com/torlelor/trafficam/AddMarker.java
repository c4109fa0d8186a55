/*
 * Static helpers that draw on the shared ScanAes map: a car marker at the user's latest fix, a
 * camera-icon marker at the last AES coordinate, and a translucent red circle around the AES
 * point. They read coordinates that LocationService keeps in static fields, so they need a
 * location fix and an existing ScanAes.mMap before they are called.
 */
package com.torlelor.trafficam;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class AddMarker {

	static Context context;
	static CircleOptions circleOptions;
	static Circle myCircle;
	
	public static void addMyMarker() {

				// The old marker is removed first so only one user marker stays on the map, since
				// this runs on every location update.
				if (ScanAes.markMyLoc != null) {
					ScanAes.markMyLoc.remove();
				}
				ScanAes.markMyLoc = ScanAes.mMap.addMarker(new MarkerOptions()
						.position(LocationService.latlangMy)
						.title("My Location").snippet("I'm here")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));
				ScanAes.markMyLoc.showInfoWindow();
	}

	public static void addAesMarker() {

		if (ScanAes.markAes != null) {
			ScanAes.markAes.remove();
		}
		ScanAes.markAes = ScanAes.mMap
				.addMarker(new MarkerOptions()
						.position(ScanAes.latlangAes)
						.title("AES")
						.snippet("AES Location")
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.cctv_48)));
	}

	public static void createRadius() {
		PreferenceManager.getDefaultSharedPreferences(context);
		circleOptions = new CircleOptions()
        .center(new LatLng(LocationService.aesLat,LocationService.aesLon))
        .radius(100)
        .fillColor(0x40ff0000)
        .strokeColor(Color.RED)
        .strokeWidth(2);
		
		myCircle = ScanAes.mMap.addCircle(circleOptions);
	}
}
