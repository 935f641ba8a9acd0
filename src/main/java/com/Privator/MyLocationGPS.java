package com.Privator;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

public class MyLocationGPS extends Activity {
	static Location lastLocation=null;
	boolean gps_enabled=false;



	/**
	 * The callback is stored before updates are requested, so the listener never sees a null
	 * locationResult. This method always returns true.
	 */
	public boolean getLocation(Context context, LocationResult result)
	{
		//I use LocationResult callback class to pass location value from MyLocation to user code.
		locationResult=result;

		if(LocationSetting.lm == null)                 				
		LocationSetting.lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);  
			 
		
			LocationSetting.lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
				locationListenerGps);
	
		return true;
	}

	static LocationResult locationResult;

	static LocationListener locationListenerGps = new LocationListener() {
			@Override
		public void onLocationChanged(Location location) {
			lastLocation = location;
			locationResult.gotLocation(location);
			// Unregisters after the first fix, so each request delivers one location.
			LocationSetting.lm.removeUpdates(this);

		}
			@Override
		public void onProviderDisabled(String provider) { }
			@Override
		public void onProviderEnabled(String provider) { }
			@Override
		public void onStatusChanged(String provider, int status, Bundle extras) { 
				// A provider out of service ends the request even without a fix; the routine status
				// changes while it looks for satellites keep it.
				if (status == LocationProvider.OUT_OF_SERVICE)
					LocationSetting.lm.removeUpdates(this);
			}
		};

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
