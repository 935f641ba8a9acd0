/*
 * Requests location updates from the network provider and hands the first fix to a caller-supplied
 * LocationResult. getLocation stores the callback in a static field, creates the shared
 * LocationSetting.lm manager if needed, and registers one static listener. On its first fix that
 * listener records the location, calls the callback, and unregisters both itself and
 * MyLocationGPS's listener. Because the callback and listener are static, each getLocation call
 * replaces the callback for all instances.
 */
package com.Privator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.Timer;

public class MyLocationNetwork extends main_menu {
	static Timer timer1;
	static LocationResult locationResult;
	static Location lastLocation = null;
	static LocationListener locationListenerNetwork;

	static {
		// One listener shared by every instance, so removeUpdates(this) cancels whichever
		// registration was made last.
		MyLocationNetwork.locationListenerNetwork = new LocationListener() {

			@Override
			public void onLocationChanged(final Location location) {
				MyLocationNetwork.lastLocation = location;
				MyLocationNetwork.locationResult.gotLocation(location);
				// Stopping the GPS listener too means the first network fix also ends any GPS
				// request on the shared manager.
				LocationSetting.lm
						.removeUpdates(MyLocationGPS.locationListenerGps);
				LocationSetting.lm.removeUpdates(this);
			}

			@Override
			public void onProviderDisabled(final String provider) {
			}

			@Override
			public void onProviderEnabled(final String provider) {
			}

			@Override
			public void onStatusChanged(final String provider, final int status,
					final Bundle extras) {
				// A provider out of service also stops network updates; routine status changes
				// keep them.
				if (status == LocationProvider.OUT_OF_SERVICE) {
					LocationSetting.lm.removeUpdates(this);
				}
				return;
			}
		};
	}

	boolean gps_enabled;
	boolean network_enabled;

	public MyLocationNetwork() {
		gps_enabled = false;
		network_enabled = false;

	}

	public boolean getLocation(final Context context,
			final LocationResult result) {
		// Set before registering, because the listener reads this field when the first fix
		// arrives.
		MyLocationNetwork.locationResult = result;
		if (LocationSetting.lm == null) {
			LocationSetting.lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
		}
		// Zero time and distance give the first fix as soon as the provider has one; the listener
		// then unregisters.
		LocationSetting.lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				0, 0, MyLocationNetwork.locationListenerNetwork);
		return true;
	}

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
