/*
 * Drives the notification settings the way a user does, through Robolectric. notifyScreen climbs
 * from the launcher through Setting to notify, and open and back move between notify and a prayer
 * screen. After each tap, slider or spinner, a test reads what was left behind in the shared
 * "Prefs" file and in the shadow AlarmManager. Alarms are found by request code: two per prayer
 * for athan and eqamah, 11 for suhoor, and 15 upward for silence start and end. Expected times
 * come from next(p), which asks the app's own prayer-time helper, so the checks hold on whatever
 * day the tests run.
 */
package com.Privator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Notification settings: notify, and from its buttons the five prayer screens. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

	/**
	 * Milliseconds in a minute; every offset below is a number of minutes times MIN, and it also
	 * sets assertNear's slack.
	 */
	static final int MIN = 60000;
	/** notify's buttons for Fajr, Duhr, Asr, Maghrib, Isha, and the screens' names in the Prefs keys. */
	static final int[] BUTTONS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
	/**
	 * Indexed like BUTTONS; each name prefixes the keys "_eqamah", "_silent" and "_isSilent" that
	 * the tests read back.
	 */
	static final String[] PRAYERS = {"fajr", "duhr", "assr", "magrib", "esha"};

	@Before
	public void newProcess() {
		Host.newProcess();
		// The same coordinates in every test, so the screens and next(p) compute times for one
		// place.
		Host.stored(21.4225, 39.8262);
	}

	@Test
	public void listRowsSetTheAlarmsAndLaterVisitsCancelThem() throws Exception {
		notify n = notifyScreen();
		for (int p = 0; p < 5; p++) {
			Activity screen = open(n, BUTTONS[p]);
			// Rows 1 and 3 are the alert rows: ticking them also ticks rows 0 and 2, as the
			// assertion below checks.
			tap(screen, 1);
			tap(screen, 3);
			ListView list = screen.findViewById(R.id.list);
			assertTrue("the alerts checked their notification rows", list.isItemChecked(0) && list.isItemChecked(2));
			// Each prayer has a one-letter key, the p-th letter of "FDAME": p = 0 reads "F" and p
			// = 2 reads "A". "1" is expected there once the alerts are on.
			assertEquals("1", prefs().getString("FDAME".substring(p, p + 1), "0"));
			// Prayer p's athan is under request code 2p+1 and its eqamah under 2p+2, so Fajr uses
			// 1 and 2 and Isha uses 9 and 10, and no two prayers collide.
			ScheduledAlarm athan = alarm(2 * p + 1), eqamah = alarm(2 * p + 2);
			assertEquals(1, extra(athan, "alarm"));
			assertEquals(2, extra(eqamah, "alarm"));
			assertNear(next(p), athan);
			// With the eqamah slider untouched, the eqamah comes 15 minutes after the athan.
			assertNear(athan.triggerAtTime + 15 * MIN, eqamah);
			tap(screen, 1);
			tap(screen, 3);
			// each row is unticked on a visit of its own, as the first tap there
			screen = open(back(screen), BUTTONS[p]);
			tap(screen, 0);
			// Only the athan's code is checked here; the list has to be empty once row 2 is
			// unticked on the following visit.
			assertNull(alarm(2 * p + 1));
			screen = open(back(screen), BUTTONS[p]);
			tap(screen, 2);
			assertTrue(alarms().isEmpty());
			// a notification unticked takes its alert with it
			tap(screen, 1);
			tap(screen, 3);
			// This time everything happens in one visit: the alerts are ticked, then their
			// notification rows are unticked, which must leave rows 1 and 3 unchecked and no alarm
			// behind.
			tap(screen, 0);
			tap(screen, 2);
			list = screen.findViewById(R.id.list);
			assertFalse(list.isItemChecked(1) || list.isItemChecked(3));
			assertTrue(alarms().isEmpty());
			// Back yields a new notify, and the next iteration opens the following prayer from it.
			n = back(screen);
		}
	}

	@Test
	public void eqamahSliderMovesWhatAnEarlierVisitSet() throws Exception {
		notify n = notifyScreen();
		for (int p = 0; p < 5; p++) {
			Activity screen = open(n, BUTTONS[p]);
			// Row 2 is ticked on one visit and the slider is moved on a later one, so the eqamah
			// being moved is one that an earlier screen scheduled.
			tap(screen, 2);
			screen = open(back(screen), BUTTONS[p]);
			screen.findViewById(R.id.eq).performClick();
			SeekBar minutes = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar2);
			// setProgress calls the slider's listener directly, so the pref and the alarm can be
			// checked at once, without idling.
			minutes.setProgress(25);
			assertEquals(25, prefs().getInt(PRAYERS[p] + "_eqamah", 0));
			// Only eqamahs were ever set, and the previous prayer's was cleared at the end of its
			// iteration, so exactly one alarm exists.
			assertEquals(1, alarms().size());
			// Expected at 25 minutes past the prayer time instead of the default 15, give or take
			// assertNear's minute.
			assertNear(next(p) + 25 * MIN, alarm(2 * p + 2));
			// The eqamah alarm carries its request code again as the "item_id" extra.
			assertEquals(2 * p + 2, extra(alarm(2 * p + 2), "item_id"));
			// with the eqamah off there is nothing to move
			tap(screen, 2);
			// Moving the slider while the eqamah is unticked must not schedule it again.
			minutes.setProgress(20);
			assertNull(alarm(2 * p + 2));
			n = back(screen);
		}
	}

	@Test
	public void silentPeriodsOfAllPrayersStayUntilTurnedOff() throws Exception {
		notify n = notifyScreen();
		for (int p = 0; p < 5; p++) {
			Activity screen = open(n, BUTTONS[p]);
			((SeekBar) toggleSilent(screen).findViewById(R.id.seekBar3)).setProgress(30);
			assertEquals(30, prefs().getInt(PRAYERS[p] + "_silent", 0));
			n = back(screen);
		}
		// silence start at the eqamah, end after the silent minutes; none replaced another
		for (int p = 0; p < 5; p++) {
			// Silence for prayer p uses codes 15+2p and 16+2p: 15 and 16 for Fajr, 23 and 24 for
			// Isha. These sit above the athan, eqamah and suhoor codes, so all ten are found.
			ScheduledAlarm start = alarm(15 + 2 * p);
			// Silence starts at the default 15-minute eqamah.
			assertNear(next(p) + 15 * MIN, start);
			assertNear(start.triggerAtTime + 30 * MIN, alarm(16 + 2 * p));
		}
		for (int p = 0; p < 5; p++) {
			Activity screen = open(n, BUTTONS[p]);
			toggleSilent(screen);
			// The default of true makes a missing key fail as well as a stored true.
			assertFalse(prefs().getBoolean(PRAYERS[p] + "_isSilent", true));
			n = back(screen);
		}
		// Turning silence off for all five prayers removed all ten silence alarms.
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void asrSilentMinutesOutlastARestart() throws Exception {
		Activity assr = open(notifyScreen(), R.id.b3);
		((SeekBar) toggleSilent(assr).findViewById(R.id.seekBar3)).setProgress(40);
		Host.newProcess();
		main_menu.assr_silent = 15; // as a new process starts
		Host.start(prayertimes.class);
		// The 40 chosen before the restart comes back when the launcher starts, in place of the 15
		// set above.
		assertEquals(40, main_menu.assr_silent);
	}

	@Test
	public void athanSoundAndSuhoorReminder() throws Exception {
		File music = Environment.getExternalStorageDirectory();
		music.mkdirs();
		// A single file in the external storage root, so the file dialog lists it as row 0.
		new File(music, "athan.mp3").createNewFile();
		notify n = notifyScreen();
		Spinner sound = n.findViewById(R.id.voices);
		// Position 3 stores the letter "c"; position 7 opens the file dialog instead.
		sound.setSelection(3);
		// Idling lets the posted selection event reach the spinner's listener before the prefs are
		// read.
		Host.idle();
		assertEquals("c", prefs().getString("letter", ""));
		sound.setSelection(7);
		Host.idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Row 0 is athan.mp3, and its full path under storage is what gets stored.
		assertEquals(music + "/athan.mp3", prefs().getString("soundPath", ""));

		n.findViewById(R.id.sohur).performClick();
		assertTrue(prefs().getBoolean("set_suhoor", false));
		long fajr = next(0);
		// The suhoor alarm has code 11 and defaults to 59 minutes before Fajr; for a 5:17 Fajr
		// that is 4:18.
		assertNear(fajr - 59 * MIN, alarm(11));
		assertEquals(2, extra(alarm(11), "alarm"));
		// The slider is moved on a fresh visit of notify.
		n = renotify(n);
		((SeekBar) n.findViewById(R.id.seekBar)).setProgress(30);
		assertEquals(30, prefs().getInt("suhoor", 0));
		// Code 11 is rescheduled in place: 30 minutes before Fajr instead of 59.
		assertNear(fajr - 30 * MIN, alarm(11));
		n = renotify(n);
		n.findViewById(R.id.sohur).performClick();
		// Unticking suhoor cancels it, and with nothing else set the list is empty.
		assertTrue(alarms().isEmpty());
		assertFalse(prefs().getBoolean("set_suhoor", true));
		// One more visit shows the toggle reloaded unchecked from the prefs.
		assertFalse(((ToggleButton) renotify(n).findViewById(R.id.sohur)).isChecked());

		n.onBackPressed();
		// Back from notify opens Setting, the screen it was reached from.
		assertEquals(Setting.class, Host.next(n).getClass());
	}

	@Test
	public void browsingAgainStartsAtTheTopFolder() throws Exception {
		File music = Environment.getExternalStorageDirectory();
		new File(music, "Quran").mkdirs();
		// A Quran folder and athan.mp3, both at the top level.
		new File(music, "athan.mp3").createNewFile();
		Spinner sound = notifyScreen().findViewById(R.id.voices);
		sound.setSelection(7);
		Host.idle();
		choose("Quran");
		// Dismissed while inside Quran; choosing another sound and then 7 again opens a new
		// dialog.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		sound.setSelection(1);
		Host.idle();
		sound.setSelection(7);
		Host.idle();
		// "Quran" is found again, so the new dialog started at the top and not in the folder left
		// open.
		choose("Quran");
		choose("Up");
		// The top folder has no "Up" row.
		assertEquals(-1, row("Up"));
		choose("athan.mp3");
		// So the file picked after going Up is the top-level athan.mp3.
		assertEquals(music + "/athan.mp3", prefs().getString("soundPath", ""));
	}

	@Test
	public void unreadableFolderListsEmpty() throws Exception {
		// Tests run as root, who reads any folder: a plain file lists as null as an unreadable folder does.
		File storage = File.createTempFile("storage", null);
		storage.deleteOnExit();
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		Spinner sound = notifyScreen().findViewById(R.id.voices);
		sound.setSelection(7);
		Host.idle();
		// The dialog still opens, just with no rows.
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
	}

	/** notify as the app opens it: the launcher's Settings menu item, then Setting's Notification button. */
	private static notify notifyScreen() throws Exception {
		Activity main = Host.start(prayertimes.class);
		// Menu item 4 on the launcher leads to Setting.
		shadowOf(main).clickMenuItem(4);
		return fromSetting(Host.next(main));
	}

	private static notify fromSetting(Activity setting) throws Exception {
		// Host.press clicks the Notification button, and the screen that follows is cast to
		// notify.
		return (notify) Host.press(setting, R.id.notification);
	}

	/** A later visit of notify: Back to Setting, then Notification again. */
	private static notify renotify(notify n) throws Exception {
		n.onBackPressed();
		return fromSetting(Host.next(n));
	}

	private static Activity open(notify n, int button) throws Exception {
		return Host.press(n, button);
	}

	/** Back from a prayer screen, which closes it and opens notify again. */
	private static notify back(Activity screen) throws Exception {
		screen.onBackPressed();
		return (notify) Host.next(screen);
	}

	private static void tap(Activity screen, int row) {
		// performItemClick goes through the list's click listener, as a user's tap would.
		shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(row);
	}

	/** Opens the screen's silent dialog and flips its toggle; returns the dialog. */
	private static Dialog toggleSilent(Activity screen) {
		screen.findViewById(R.id.si).performClick();
		// The silent dialog is the most recent dialog shown.
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.silent_button).performClick();
		return d;
	}

	/** The row of the file dialog shown last that carries this name, or -1. */
	private static int row(String name) {
		ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched by their label, the item's toString.
			if (rows.getItemAtPosition(i).toString().equals(name)) return i;
		}
		return -1;
	}

	private static void choose(String name) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row(name));
	}

	private static SharedPreferences prefs() {
		// The app's "Prefs" file in mode 0, MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);
	}

	private static java.util.List<ScheduledAlarm> alarms() {
		// Only alarms still scheduled; a cancelled one is gone from this list.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
	}

	/**
	 * The scheduled alarm under this request code (the item id it is set for), or null. Looked up by
	 * code: the host keeps the Intent a PendingIntent was made from, not a copy, so a silence start
	 * shows the extras its screen put in afterwards for the end.
	 */
	private static ScheduledAlarm alarm(int code) {
		for (ScheduledAlarm a : alarms()) {
			if (shadowOf(a.operation).getRequestCode() == code) return a;
		}
		return null;
	}

	private static int extra(ScheduledAlarm a, String key) {
		// A missing extra reads as 0, which fails any assertion of 1 or 2.
		return shadowOf(a.operation).getSavedIntent().getIntExtra(key, 0);
	}

	/** The next time of prayer p from now, by the app's own helper, called as that prayer's screen does. */
	private static long next(int p) {
		// Indexes 10, 12, 13, 14 and 15 skip 11, Shoruq's entry as PrayertimesTest reads GetDate.
		// GetNextPrayer leaves the time still to go in pTime.timeH and timeM.
		pTime.GetNextPrayer(pTime.GetDate(0), new int[] {10, 12, 13, 14, 15}[p], new int[] {0, 2, 3, 4, 5}[p]);
		// For example, timeH 2 and timeM 30 give now plus 150 minutes, 9,000,000 ms.
		return System.currentTimeMillis() + (pTime.timeH * 60L + pTime.timeM) * MIN;
	}

	/**
	 * Within a minute: the screens and the test read the clock at different instants. Compared as
	 * doubles: as floats, epoch milliseconds round to steps of 131 s.
	 */
	private static void assertNear(long expected, ScheduledAlarm a) {
		// The slack is 61,000 ms, one minute plus a second.
		assertEquals((double) expected, a.triggerAtTime, MIN + 1000);
	}
}
