/*
 * Exercises Setting and LocationSetting as reached from the launcher's options menu, then checks
 * what they leave behind: "Prefs" keys, the next screen started, dialogs and toasts, and the text
 * on the prayer-times screen. settings() and location() climb to each screen, while started(),
 * message() and prefs() read the results. Locations arrive through Host.fix or from the city
 * search list. The Arabic tests compare screen text with the Arabic resources.
 */
package com.Privator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, language and location: the Setting and LocationSetting screens as the menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void newProcess() {
		Host.newProcess();
		// changeLang is a static field of main_menu, so it is reset here; otherwise a language
		// switch made in another test could carry into this one.
		main_menu.changeLang = 0;
	}

	@Test
	public void daylightSavingShowsEveryTimeAnHourLater() throws Exception {
		Activity setting = settings();
		setting.findViewById(R.id.daylight).performClick();
		assertTrue(prefs().getBoolean("isDayLight", false));
		setting.findViewById(R.id.loc).performClick();
		// started() takes the next started intent from a queue, so its calls must follow the
		// clicks in the same order.
		assertEquals(LocationSetting.class.getName(), started(setting));
		setting.findViewById(R.id.notification).performClick();
		assertEquals(notify.class.getName(), started(setting));
		setting.onBackPressed();
		// Back from Setting shows the times again, now shifted.
		Activity times = Host.next(setting);

		String[] day = pTime.GetDate(0);
		int[] ids = {R.id.Fajr, R.id.Shoruq, R.id.Duhur, R.id.Asser, R.id.Maghrib, R.id.Esha};
		for (int i = 0; i < 6; i++) {
			String[] hm = day[10 + i].split(":");
			// Each shown time is the stored hour plus one on a 12-hour clock: "12:31" becomes
			// 1:31, and "11:05" becomes 12:05, since 11 % 12 + 1 is 12.
			assertEquals(Integer.parseInt(hm[0]) % 12 + 1 + ":" + hm[1], Host.text(times, ids[i]));
		}
		// Makkah's noon is 12:xx, so Duhr crosses to 1:xx
		assertTrue(Host.text(times, R.id.Duhur), Host.text(times, R.id.Duhur).startsWith("1:"));
	}

	@Test
	public void settingsReopenedInANewProcessShowAndStoreTheDaylightFlag() throws Exception {
		// commit writes synchronously, so the screen sees the flag as soon as it starts.
		prefs().edit().putBoolean("isDayLight", true).commit();
		// as a new process starts on this screen, before any main screen has run
		Setting.Prefs = null;
		main_menu.prefsEditor = null;
		Activity setting = Host.start(Setting.class);
		// Idling lets the screen finish its setup before the box is read.
		Host.idle();
		CheckBox dayLight = setting.findViewById(R.id.daylight);
		assertTrue(dayLight.isChecked());
		// The click still stores the cleared flag even though both statics were null at start.
		dayLight.performClick();
		assertFalse(prefs().getBoolean("isDayLight", true));
	}

	@Test
	public void pickingArabicSwitchesTheScreensToArabic() throws Exception {
		Activity setting = settings();
		((Spinner) setting.findViewById(R.id.lan)).setSelection(1);
		Host.idle();
		// Position 1 picks Arabic, stored as "1" under "L_Flag".
		assertEquals("1", prefs().getString("L_Flag", "0"));
		// Setting reopens, and its labels come out in Arabic.
		Activity again = Host.next(setting);
		assertEquals("الموقع", Host.text(again, R.id.loc));
		assertEquals("التوقيت الصيفي", Host.text(again, R.id.daylight));
		again.onBackPressed();
		Activity times = Host.next(again);
		assertArabic(times);
	}

	@Test
	public void coldStartInArabicStoresAndShowsArabicNames() throws Exception {
		prefs().edit().putString("L_Flag", "1").commit();
		Host.stored(21.4225, 39.8262);
		Activity first = Host.start(prayertimes.class);
		assertEquals("الفجر", Host.text(first, R.id.Fajrt));
		// A_posi: the labels on the right, the times on the left
		assertEquals(margin(first, 230), left(first, R.id.Fajrt));
		// The times sit at the smaller margin, on the left.
		assertEquals(margin(first, 70), left(first, R.id.Fajr));
		// the names stored for pTime follow the language set, not the device's
		assertEquals("الأحد", prefs().getString("sun", null));
		assertEquals("ذو الحجة", prefs().getString("dh", null));
		assertEquals("ديسمبر", prefs().getString("dec", null));
		// A second start reads the names already stored and still shows Arabic.
		assertArabic(Host.start(prayertimes.class));
	}

	@Test
	public void everyStringAndArrayHasItsArabic() throws Exception {
		Resources en = RuntimeEnvironment.getApplication().getResources();
		Configuration c = new Configuration(en.getConfiguration());
		c.setLocale(new Locale("ar"));
		// createConfigurationContext gives resources for the Arabic locale without changing the
		// application's own.
		Resources ar = RuntimeEnvironment.getApplication().createConfigurationContext(c).getResources();
		for (Field f : R.string.class.getFields()) {
			// Fails, naming the field, for any string whose Arabic equals its English.
			assertNotEquals(f.getName(), en.getString(f.getInt(null)), ar.getString(f.getInt(null)));
		}
		for (Field f : R.array.class.getFields()) {
			String[] a = ar.getStringArray(f.getInt(null));
			// Each Arabic array must have as many entries as the English one, so an index means
			// the same entry in both.
			assertEquals(f.getName(), en.getStringArray(f.getInt(null)).length, a.length);
			assertFalse(f.getName(), Arrays.equals(en.getStringArray(f.getInt(null)), a));
		}
	}

	@Test
	public void gpsAndMobileNetworkFixesAreStored() throws Exception {
		Activity location = location();
		Host.location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		location.findViewById(R.id.GPSradio).performClick();
		// the receiver loses its satellites for a moment, as it does while it looks for them
		for (LocationListener l : Host.location().getLocationUpdateListeners(LocationManager.GPS_PROVIDER)) {
			l.onStatusChanged(LocationManager.GPS_PROVIDER, LocationProvider.TEMPORARILY_UNAVAILABLE, null);
		}
		// The fix that follows the outage is still stored.
		Host.fix(LocationManager.GPS_PROVIDER, 24.4672, 39.6111);
		assertTrue(prefs().getBoolean("GPSChosed", false));
		assertEquals(24.4672f, prefs().getFloat("Lat", 0), 1e-4);
		assertEquals(location.getString(R.string.updatedLocation), message());

		Host.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		location.findViewById(R.id.NWradio).performClick();
		Host.fix(LocationManager.NETWORK_PROVIDER, 31.7767, 35.2345);
		assertTrue(prefs().getBoolean("MobileNWChosed", false));
		// Choosing the network turns GPSChosed off.
		assertFalse(prefs().getBoolean("GPSChosed", true));
		assertEquals(35.2345f, prefs().getFloat("Long", 0), 1e-4);
		assertEquals(location.getString(R.string.updatedLocation), message());
	}

	@Test
	public void providersOffLeadToTheSystemLocationSettings() throws Exception {
		Activity location = location();
		Host.location().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Host.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		location.findViewById(R.id.GPSradio).performClick();
		assertEquals(location.getString(R.string.EnableGPS), message());
		// The positive button opens the system's location settings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());

		location.findViewById(R.id.NWradio).performClick();
		assertEquals(location.getString(R.string.LocationServiceDisabled), message());
		// For the network alert, the neutral button leads there instead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());
		// Neither refusal stored a provider choice.
		assertFalse(prefs().contains("GPSChosed"));
	}

	@Test
	public void citySearchOpensPrayerTimesForTheTappedCity() throws Exception {
		Activity location = location();
		location.findViewById(R.id.Internetradio).performClick();
		ListView rows = search(location, "ma");
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("Makkah,SA", rows.getAdapter().getItem(0));
		assertEquals("Madinah,SA", rows.getAdapter().getItem(1));
		// Tapping position 1 picks Madinah.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);

		assertTrue(prefs().getBoolean("getLocationByName", false));
		// Choosing a city by name turns the mobile-network choice off.
		assertFalse(prefs().getBoolean("MobileNWChosed", true));
		Activity times = Host.next(location);
		assertEquals(prayertimes.class, times.getClass());
		assertEquals(24.4672, main_menu.Lat, 1e-4);
		// The city label reads "Madinah ,SA", with the space before the comma.
		assertEquals("Madinah ,SA", Host.text(times, R.id.city));
	}

	@Test
	public void aMatchWithNoCountryGetsNoRowAndTheRowsKeepTheirCities() throws Exception {
		Activity location = location();
		location.findViewById(R.id.Internetradio).performClick();
		search(location, "ma");
		// after a search that named its cities, the first match, the Mediterranean Sea, has no country code
		ListView rows = search(location, "me");
		// Only three rows, since the sea match got none.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Meknes,MA", rows.getAdapter().getItem(0));
		// Row 0 must still map to Meknes, so Meknes's coordinates are stored and not the skipped
		// match's.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertEquals(33.8935f, prefs().getFloat("Lat", 0), 1e-4);
		assertEquals(-5.5473f, prefs().getFloat("Long", 0), 1e-4);
	}

	@Test
	public void noMatchAndOfflineTellTheUser() throws Exception {
		Activity location = location();
		location.findViewById(R.id.Internetradio).performClick();
		// When nothing matches, the list has no adapter at all.
		assertNull(search(location, "Atlantis").getAdapter());
		assertEquals(location.getString(R.string.NoMatches), ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) location.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		location.findViewById(R.id.Internetradio).performClick();
		// With no active network, choosing the internet shows this alert instead of searching.
		assertEquals(location.getString(R.string.NoInternet), message());
	}

	// --- the device and the screens

	/** Settings from the options menu of the prayer times, for a stored location in Makkah. */
	private static Activity settings() throws Exception {
		Host.stored(21.4225, 39.8262);
		Activity times = Host.start(prayertimes.class);
		shadowOf(times).clickMenuItem(4); // Settings
		return Host.next(times);
	}

	private static Activity location() throws Exception {
		return Host.press(settings(), R.id.loc);
	}

	private static ListView search(Activity location, String name) {
		((TextView) location.findViewById(R.id.SearchedCityAutoComplete)).setText(name);
		location.findViewById(R.id.searchbutton).performClick();
		// The list that the search fills with "City,CC" rows.
		return location.findViewById(R.id.CityListView);
	}

	/** Arabic labels, and today's weekday and month names in Arabic. */
	private static void assertArabic(Activity times) {
		assertEquals("العشاء", Host.text(times, R.id.Eshat));
		Resources ar = times.getResources();
		GDate today = new GDate();
		Hijrah.getDateTime(today);
		HDate h = new HDate();
		Dweek d = new Dweek();
		Hijrah.G2HA(today.getGY(), today.getGM(), today.getGD(), h, d);
		// getDayweek() % 7 maps a value of 7 to entry 0 and leaves 0 to 6 as they are.
		assertEquals(ar.getStringArray(R.array.week)[d.getDayweek() % 7], Host.text(times, R.id.wday));
		assertEquals(h.getDh() + " " + ar.getStringArray(R.array.Month_ar)[h.getMh()] + " " + h.getYh(),
				Host.text(times, R.id.Hdate));
		// Even the Gregorian month comes from Month_en as resolved in Arabic.
		assertEquals(today.getGD() + " " + ar.getStringArray(R.array.Month_en)[today.getGM()] + " " + today.getGY(),
				Host.text(times, R.id.Gdate));
	}

	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static int left(Activity a, int id) {
		// Cast to MarginLayoutParams, so this fails for a view whose parent gives it no margins.
		return ((ViewGroup.MarginLayoutParams) a.findViewById(id).getLayoutParams()).leftMargin;
	}

	private static int margin(Activity a, int x) {
		// The float cast keeps x / W from integer division, which would make 230 / 320 zero. For
		// example, a width of 640 and a W of 320 would give 460.
		return (int) (a.getResources().getDisplayMetrics().widthPixels * ((float) x / main_menu.W));
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
	}
}
