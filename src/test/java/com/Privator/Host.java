/*
 * Resets and stands in for the device around the tests. It covers the static state a new process
 * starts with, a clock moved through the default time zone, stored coordinates, and fixes
 * delivered through Robolectric's location manager. It also starts the screens the app's intents
 * name. Every test calls newProcess first.
 */
package com.Privator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The device's part in the tests: a fresh process, location providers and fixes, started screens. */
class Host {
	/**
	 * Read once when the class loads, before any test sets another default, so newProcess can
	 * restore it.
	 */
	private static final Locale DEVICE_LOCALE = Locale.getDefault();

	/** A fresh app process in Makkah's time zone: the statics a new process starts with. */
	static void newProcess() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
		Locale.setDefault(DEVICE_LOCALE);
		main_menu.L_Flag = "0";
		main_menu.changeLang = 0;
		OnetimeAlarmReceiver.boot = false;
		main_menu.Lat = 0;
		main_menu.Long = 0;
		MyLocationNetwork.lastLocation = null;
		MyLocationGPS.lastLocation = null;
		LocationSetting.lm = null;
		LocationSetting.CityNameFlag = false;
	}

	/**
	 * The device's clock shows Makkah's wall time of the instant at. pTime takes the zone's standard
	 * offset, so the zone keeps Makkah's 3 hours there and moves today's clock as daylight saving.
	 * Returns the device clock less the real one.
	 */
	static int clock(long at) {
		final int s = (int) (at - System.currentTimeMillis());
		final TimeZone makkah = TimeZone.getTimeZone("Asia/Riyadh");
		TimeZone.setDefault(new TimeZone() {
			// The calendar-field overload is routed to the instant one, so both give the raw
			// offset plus the shift.
			@Override public int getOffset(int era, int y, int m, int d, int dow, int ms) { return getOffset(System.currentTimeMillis()); }
			// True for every present instant, so the shift always applies.
			@Override public boolean inDaylightTime(Date date) { return date.getTime() > 15; }
			// s is in milliseconds: an instant two hours ahead gives 7200000, and the wall clock
			// reads Makkah's time plus two hours.
			@Override public int getDSTSavings() { return s; }
			@Override public int getRawOffset() { return makkah.getRawOffset(); }
			@Override public void setRawOffset(int offset) { }
			@Override public boolean useDaylightTime() { return true; }
		});
		// Callers add this to real alarm triggers to read them on the shifted clock.
		return s;
	}

	/** A location stored by an earlier run, so the screens start without a lookup. */
	static void stored(double lat, double lon) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit()
				.putFloat("Lat", (float) lat).putFloat("Long", (float) lon).commit();
	}

	static ShadowLocationManager location() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Activity.LOCATION_SERVICE));
	}

	/** Delivers a fix through the provider, as the device does, and runs what it posts. */
	static void fix(String provider, double lat, double lon) {
		Location fix = new Location(provider);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		location().simulateLocation(fix);
		// Runs the listener callbacks posted to the main looper before returning.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the screen that the activity started last, as the system would. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the queue, so each call follows the next
		// screen started.
		Intent i = shadowOf(from).getNextStartedActivity();
		// The started intent is passed on, so the new screen sees its extras.
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
				.asSubclass(Activity.class), i).setup().get();
	}

	/** Presses a view of the screen and follows the screen it starts. */
	static Activity press(Activity a, int id) throws ClassNotFoundException {
		a.findViewById(id).performClick();
		return next(a);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
