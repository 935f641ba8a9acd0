/*
 * Drives OnetimeAlarmReceiver directly, as the scheduled broadcasts would, with the device clock
 * moved to each alarm's minute. It then checks the notification under id 2, the ringer mode, and
 * the next alarm left for the same item. Expected instants come from pTime for Makkah's
 * coordinates. They are turned into Makkah wall times, so they compare as text with the scheduled
 * triggers moved back onto the device clock.
 */
package com.Privator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Alarms received where no screen ran: athan and eqamah, silent period, suhoor, boot. The device's
 * clock is set to the alarm's time; expected times come from pTime for the stored location.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	private static final double LAT = 21.4225, LON = 39.8262;
	/**
	 * Positions of Fajr, Duhr, Asr, Maghrib and Isha in pTime's day array; 13 and up are afternoon
	 * times on a 12-hour clock.
	 */
	private static final int[] IDX = {10, 12, 13, 14, 15};
	private static final String[] KEY = {"fajr", "duhr", "assr", "magrib", "esha"};
	private static final int[] NAME = {R.string.fajr, R.string.duhr, R.string.assr, R.string.magrib, R.string.esha};
	private static final String RAW = "android.resource://com.Privator/";
	private static final TimeZone MAKKAH = TimeZone.getTimeZone("Asia/Riyadh");
	/**
	 * Static because clock() is static; next() adds it to every scheduled trigger.
	 */
	private static int shift;	// device clock minus real clock

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final SharedPreferences.Editor prefs = app.getSharedPreferences("Prefs", 0).edit();

	@Before
	public void newProcess() {
		Host.newProcess();
		shift = 0;
		// Stored as floats in the preferences the app reads; each test's commit() writes them
		// together with its own keys.
		prefs.putFloat("Lat", (float) LAT).putFloat("Long", (float) LON);
	}

	@After
	public void realClock() {
		// the boot path leaves boot set, and pTime then reads the receiver's location
		Host.newProcess();
	}

	private static void clock(long at) {
		shift = Host.clock(at);
	}

	/** Makkah's day, today + k, with its times. */
	private static String[] day(int k) {
		Calendar c = Calendar.getInstance(MAKKAH);
		c.add(Calendar.DATE, k);
		// pTime takes the location from main_menu, so it is set only for this call and put back to
		// 0, as newProcess leaves it.
		main_menu.Lat = LAT;
		main_menu.Long = LON;
		String[] times = pTime.GetChosenDate(new GDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));
		main_menu.Lat = main_menu.Long = 0;
		return times;
	}

	private static int minutes(String[] day, int idx) {
		String[] hm = day[idx].split(":");
		// Afternoon prayers get 720 added: Asr at 3:30 gives 3 * 60 + 30 + 720 = 930 minutes.
		return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + (idx >= 13 ? 720 : 0);
	}

	/** The instant of the prayer idx on day plus minutes, 5 seconds into the minute. */
	private static long at(String[] day, int idx, int plus) {
		Calendar c = Calendar.getInstance(MAKKAH);
		c.clear();
		// day[7], day[6] and day[5] are year, month and day; the minutes go through Calendar, so a
		// negative or large offset rolls into the neighbouring day.
		c.set(Integer.parseInt(day[7]), Integer.parseInt(day[6]) - 1, Integer.parseInt(day[5]), 0, 0, 5);
		c.add(Calendar.MINUTE, minutes(day, idx) + plus);
		return c.getTimeInMillis();
	}

	private static String wall(long at) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		f.setTimeZone(MAKKAH);
		return f.format(new Date(at));
	}

	/**
	 * The device's wall time of the alarm scheduled for the item, found by its request code (the app
	 * makes it equal to the item id; the silent start and end share one Intent, which Robolectric
	 * does not copy).
	 */
	private String next(int item) {
		for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
			if (shadowOf(a.operation).getRequestCode() == item) {
				// triggerAtTime is on the real clock; adding shift gives the device's instant,
				// formatted as Makkah wall time like the expectations.
				return wall(a.triggerAtTime + shift);
			}
		}
		return "none";
	}

	/** The broadcast the settings screens schedule for the item. */
	private void receive(int item, Object name, boolean athan, int sound) {
		Intent i = new Intent(app, OnetimeAlarmReceiver.class).setAction("START_NOTIFYING")
				.putExtra("item_id", item).putExtra("boot", false).putExtra("Type", athan);
		// The cast picks the putExtra overload, so prayname arrives either as a String or as an
		// int resource id, and the tests below use both.
		if (name instanceof String) i.putExtra("prayname", (String) name); else i.putExtra("prayname", (Integer) name);
		// A sound of 0 sends no alarm extra; 1 and 2 give the a_1 and a6 sounds checked below.
		if (sound > 0) i.putExtra("alarm", sound);
		new OnetimeAlarmReceiver().onReceive(app, i);
	}

	private Notification posted() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
	}

	@Test
	public void athanAndEqamahNotifyWithTheirSoundsAndComeBackTomorrow() {
		// from today on, a day and prayer that comes later the next day: the alarm fires at its
		// minute and must come back the next day, not a minute later
		int k = 0, p = 0;
		// The labelled break leaves both loops at the first day k and prayer p whose minute is
		// later tomorrow than today; the search has no upper bound.
		search:
		for (;; k++) {
			for (p = 0; p < 5; p++) {
				if (minutes(day(k + 1), IDX[p]) > minutes(day(k), IDX[p])) break search;
			}
		}
		// FDAME holds the prayers' initials in KEY's order, so F + 0 to F + 3 are that prayer's
		// four flags.
		String F = "FDAME".substring(p, p + 1), name = app.getString(NAME[p]);
		prefs.putBoolean(F + 0, true).putBoolean(F + 1, true).putBoolean(F + 2, true).putBoolean(F + 3, true)
				.putInt(KEY[p] + "_eqamah", 20).putString("letter", "c").commit();

		clock(at(day(k), IDX[p], 0));
		// Item ids follow the prayer: 2 * p + 1 for the athan and 2 * p + 2 for its eqamah, and
		// the next alarm is looked up under the same id.
		receive(2 * p + 1, name, true, 1);
		Notification n = posted();
		assertEquals(app.getString(R.string.s1) + " ", n.tickerText.toString());
		assertEquals(app.getString(R.string.s2) + " " + name, shadowOf(n).getContentTitle().toString());
		assertEquals(app.getString(R.string.s3), shadowOf(n).getContentText().toString());
		assertEquals(RAW + R.raw.a_1, n.sound.toString());
		assertEquals(prayertimes.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(wall(at(day(k + 1), IDX[p], 0)), next(2 * p + 1));

		// Twenty minutes on, matching the stored eqamah delay.
		clock(at(day(k), IDX[p], 20));
		receive(2 * p + 2, name, false, 2);
		n = posted();
		assertEquals(app.getString(R.string.s5) + " " + name, shadowOf(n).getContentTitle().toString());
		assertEquals(RAW + R.raw.a6, n.sound.toString());
		assertEquals(wall(at(day(k + 1), IDX[p], 20)), next(2 * p + 2));
	}

	@Test
	public void anArabicDeviceReadsItsClockAndSetsTomorrowsAlarm() {
		// a new process on an Arabic device: its clock shows Arabic digits and its own afternoon marker
		Locale.setDefault(new Locale("ar"));
		prefs.putBoolean("A0", true).putBoolean("A1", true).commit();
		// Index 13 is Asr, whose athan item is 2 * 2 + 1 = 5.
		clock(at(day(0), 13, 0));
		receive(5, app.getString(R.string.assr), true, 1);
		assertEquals(wall(at(day(1), 13, 0)), next(5));
	}

	@Test
	public void alertsWhoseNotificationRowIsOffNotifyAndComeBackTomorrow() {
		// the athan alert alone (Fajr's notification row unticked after it), then the eqamah alert alone
		String name = app.getString(R.string.fajr);
		prefs.putBoolean("F1", true).putString("letter", "c").commit();
		clock(at(day(0), 10, 0));
		receive(1, name, true, 1);
		assertEquals(RAW + R.raw.a_1, posted().sound.toString());
		assertEquals(wall(at(day(1), 10, 0)), next(1));

		prefs.putBoolean("F1", false).putBoolean("F3", true).commit();
		clock(at(day(0), 10, 15));
		receive(2, name, false, 2);
		assertEquals(RAW + R.raw.a6, posted().sound.toString());
		assertEquals(wall(at(day(1), 10, 15)), next(2));
	}

	@Test
	public void silentPeriodSilencesThenRestoresTheRinger() {
		prefs.putBoolean("duhr_isSilent", true).putInt("duhr_eqamah", 10).putInt("duhr_silent", 25).commit();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

		// Silence starts with the eqamah, 10 minutes after Duhr, and ends 25 minutes later at +
		// 35; items 17 and 18 are Duhr's start and end (15 + 2 and 16 + 2).
		clock(at(day(0), 12, 10));
		receive(17, R.string.s, false, 0);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(app.getString(R.string.s9), shadowOf(posted()).getContentTitle().toString());
		assertEquals(wall(at(day(1), 12, 10)), next(17));

		clock(at(day(0), 12, 35));
		receive(18, R.string.end_silent, false, 0);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(wall(at(day(1), 12, 35)), next(18));
	}

	@Test
	public void suhoorRemindsBeforeTomorrowsFajr() {
		prefs.putBoolean("set_suhoor", true).putInt("suhoor", 45).commit();
		// a day whose next Fajr is at another minute
		int k = 0;
		while (minutes(day(k + 1), 10) == minutes(day(k), 10)) k++;
		// 45 minutes before Fajr, the stored suhoor lead; item 11 is suhoor.
		clock(at(day(k), 10, -45));
		receive(11, "Suhoor Reminder", false, 2);
		Notification n = posted();
		assertEquals(app.getString(R.string.s8) + " Suhoor Reminder", shadowOf(n).getContentTitle().toString());
		assertEquals(RAW + R.raw.a6, n.sound.toString());
		assertEquals(wall(at(day(k + 1), 10, -45)), next(11));
	}

	@Test
	public void bootRearmsEveryEnabledItemFromTheStoredSettings() {
		for (int p = 0; p < 5; p++) {
			String F = "FDAME".substring(p, p + 1);
			prefs.putBoolean(F + 0, true).putBoolean(F + 2, true).putBoolean(KEY[p] + "_isSilent", true)
					.putInt(KEY[p] + "_eqamah", 50).putInt(KEY[p] + "_silent", 20);
		}
		prefs.putBoolean("set_suhoor", true).putInt("suhoor", 45).commit();
		// 0:30 (12:30 AM): every prayer is still ahead today
		String[] today = day(0);
		Calendar c = Calendar.getInstance(MAKKAH);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 30);
		c.set(Calendar.SECOND, 5);
		// c is today in Makkah's zone, so the device clock shows 0:30:05 there.
		clock(c.getTimeInMillis());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Host.idle();
		// Firing the earliest scheduled alarm and idling again lets the work it starts schedule
		// the items checked below.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Host.idle();
		for (int p = 0; p < 5; p++) {
			assertEquals(wall(at(today, IDX[p], 0)), next(2 * p + 1));
			assertEquals(wall(at(today, IDX[p], 50)), next(2 * p + 2));
			// Silence starts with the eqamah at + 50 and ends 20 minutes on, at + 70, under ids 15
			// + 2p and 16 + 2p.
			assertEquals(wall(at(today, IDX[p], 50)), next(15 + 2 * p));
			assertEquals(wall(at(today, IDX[p], 70)), next(16 + 2 * p));
		}
		// Suhoor is expected later today, 45 minutes before today's Fajr.
		assertEquals(wall(at(today, 10, -45)), next(11));
	}

	@Test
	public void hundredthsRoundToMinutes() {
		// 4.30 is stored as 4.2999...: alarm times and the time left read it as 30 minutes
		int[] t = new int[3];
		pTime.getNumbers(pTime.getNumbers("4:30"), t);
		// t holds hours, minutes and total seconds: 4 * 3600 + 30 * 60 = 16200.
		assertArrayEquals(new int[] {4, 30, 4 * 3600 + 30 * 60}, t);
	}
}
