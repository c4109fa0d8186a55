// Stand-in for Google Play services' LocationRequest (not served): what LocationClient needs of
// a request.
package com.google.android.gms.location;

public class LocationRequest {

	public static final int PRIORITY_LOW_POWER = 104;

	private long interval;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	/**
	 * The priority is ignored here, unlike the real request, which keeps it.
	 */
	public LocationRequest setPriority(int priority) {
		return this;
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		return this;
	}

	public long getInterval() {
		return interval;
	}
}
