/*
 * Checks the launcher screen after a location fix and with no location at all. The Hijri and
 * Gregorian dates and the six times it shows are compared with what Hijrah and pTime compute for
 * the same day and place, and a fixed date checks pTime against known values.
 */
package com.Privator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start: the launcher screen after the first fix, and without location. */
@RunWith(RobolectricTestRunner.class)
public class PrayertimesTest {

	@Before
	public void newProcess() {
		Host.newProcess();
	}

	@Test
	public void firstStartShowsTodaysTimesForTheFix() throws Exception {
		Host.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Activity first = Host.start(prayertimes.class);
		// The fix arrives after the start, and the times appear on the next activity Host reports.
		Host.fix(LocationManager.NETWORK_PROVIDER, 21.4225, 39.8262);
		Activity screen = Host.next(first);

		GDate today = new GDate();
		Hijrah.getDateTime(today);
		HDate h = new HDate();
		Hijrah.G2HA(today.getGY(), today.getGM(), today.getGD(), h, new Dweek());
		String[] months = screen.getResources().getStringArray(R.array.Month_en);
		// The Hijri date reads as day, Arabic month name and year, with Month_ar indexed by the
		// Hijri month.
		assertEquals(h.getDh() + " " + screen.getResources().getStringArray(R.array.Month_ar)[h.getMh()]
				+ " " + h.getYh(), Host.text(screen, R.id.Hdate));
		assertEquals(today.getGD() + " " + months[today.getGM()] + " " + today.getGY(), Host.text(screen, R.id.Gdate));
		String[] expected = pTime.GetChosenDate(today);
		int[] ids = {R.id.Fajr, R.id.Shoruq, R.id.Duhur, R.id.Asser, R.id.Maghrib, R.id.Esha};
		for (int i = 0; i < 6; i++) {
			// GetChosenDate's entries 10 to 15 are the six shown times, Fajr through Isha.
			assertEquals(expected[10 + i], Host.text(screen, ids[i]));
		}
		// Makkah's noon, not Greenwich's
		assertTrue(Host.text(screen, R.id.Duhur), Host.text(screen, R.id.Duhur).startsWith("12:"));
		// The fix is stored as a float under "Lat", hence the 1e-4 tolerance.
		assertEquals(21.4225f, screen.getSharedPreferences("Prefs", 0).getFloat("Lat", 0), 1e-4);
	}

	@Test
	public void timesForAKnownPlaceAndDate() {
		main_menu.Lat = 21.4225;
		main_menu.Long = 39.8262;
		String[] day = pTime.GetChosenDate(new GDate(2024, 3, 11));
		// Entries 0 to 2 are the Hijri day, month and year: 11 March 2024 is 1 Ramadan 1445, so
		// Isha at 8:29 comes 120 minutes after a 6:29 Maghrib.
		assertArrayEquals(new String[] {"1", "9", "1445"}, new String[] {day[0], day[1], day[2]});
		// Umm al-Qura: Isha 90 minutes after Maghrib, 120 in Ramadan
		assertArrayEquals(new String[] {"5:17", "6:32", "12:31", "3:55", "6:29", "8:29"},
				java.util.Arrays.copyOfRange(day, 10, 16));
	}

	@Test
	public void providersOffShowsTheLocationAlert() {
		Host.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Host.location().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Activity screen = Host.start(prayertimes.class);
		ShadowAlertDialog alert = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// With both providers off, the alert's message is LocationServiceDisabled.
		assertEquals(screen.getString(R.string.LocationServiceDisabled), alert.getMessage().toString());
	}
}
