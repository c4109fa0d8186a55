// Stand-in for Google Play services' LocationClient (not served). It hands on to Android's own
// LocationManager: GPS fixes, at the request's interval, go to the LocationListener.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {

	private final LocationManager locationManager;
	private final ConnectionCallbacks callbacks;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Runnable reportConnected = new Runnable() {
		public void run() {
			connected = true;
			callbacks.onConnected(null);
		}
	};
	private boolean connected;

	/**
	 * failedListener is never kept or called here, so a failed connection is never reported,
	 * unlike the real client.
	 */
	public LocationClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failedListener) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.callbacks = callbacks;
	}

	/** Connects; connected and onConnected follow on the main looper, as with the real client. */
	public void connect() {
		mainHandler.post(reportConnected);
	}

	public void disconnect() {
		mainHandler.removeCallbacks(reportConnected);
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * No connected check here; the real client throws IllegalStateException when not connected.
	 */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		removeLocationUpdates(listener);
		android.location.LocationListener forward = location -> listener.onLocationChanged(location);
		listeners.put(listener, forward);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				request.getInterval(), 0, forward);
	}

	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}
}
