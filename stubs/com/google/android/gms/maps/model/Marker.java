// Stand-in for Google Play services' Marker (not served): a marker that a GoogleMap keeps.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

	private final MarkerOptions options;
	private final List<Marker> markers;

	public Marker(MarkerOptions options, List<Marker> markers) {
		this.options = options;
		this.markers = markers;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	/**
	 * Shows nothing here; the real marker opens its info window.
	 */
	public void showInfoWindow() {
	}

	public void remove() {
		markers.remove(this);
	}
}
