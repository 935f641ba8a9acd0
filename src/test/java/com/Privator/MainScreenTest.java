/*
 * Exercises prayertimes and the screens it opens, each test from a fresh process in Makkah's zone,
 * mostly with Makkah's coordinates stored. Screens are reached through their buttons, the More
 * dialog and the options menu, and followed with Host.next. Their texts are checked against
 * pTime's own results for the same day, so the tests hold whatever date the clock shows. Helpers
 * turn 12-hour times into minutes, find the coming prayer and read the qibla arrow's angle.
 */
package com.Privator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.SmsManager;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: days, chosen date, More dialog, options menu and widgets. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void newProcess() {
		Host.newProcess();
		// These static flags carry a day handed between NextDate and PrevDate; a fresh process
		// starts them at 0.
		NextDate.P_Flag = 0;
		PrevDate.N_Flag = 0;
	}

	/** prayertimes for a location stored in Makkah. */
	static Activity main() {
		// Stored before the screen starts, so it reads coordinates instead of waiting for a fix.
		Host.stored(21.4225, 39.8262);
		return Host.start(prayertimes.class);
	}

	/** Presses an entry of the screen's More dialog and follows the screen it starts. */
	static Activity more(Activity a, int entry) throws ClassNotFoundException {
		a.findViewById(R.id.More).performClick();
		// The latest dialog is the More dialog the press just opened.
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
		return Host.next(a);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Gregorian date and Fajr shown on a day screen. */
	static String day(Activity a) {
		return Host.text(a, R.id.Gdate) + " " + Host.text(a, R.id.Fajr);
	}

	/** Gregorian date and Fajr of today plus offset days, by the clock's calendar. */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		String[] s = pTime.GetChosenDate(new GDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH)));
		// s[5], s[8] and s[7] give day, month name and year as the Gdate view shows them, and
		// s[10] is Fajr.
		return s[5] + " " + s[8] + " " + s[7] + " " + s[10];
	}

	@Test
	public void nextAndPreviousDayStepOnFromEachOtherAndTheMainButtonsStartFromToday() throws Exception {
		Activity main = main();
		Activity next = Host.press(main, R.id.Next_IB);
		// Each Next press steps on from the day the screen shows, not from today.
		assertEquals(day(1), day(next));
		next.findViewById(R.id.Next_IB).performClick();
		assertEquals(day(2), day(next));
		Activity prev = Host.press(next, R.id.Prev_IB);
		assertEquals(day(1), day(prev));
		prev.findViewById(R.id.Prev_IB).performClick();
		assertEquals(day(0), day(prev));
		// today is the main screen's
		assertEquals(prayertimes.class.getName(), shadowOf(prev).getNextStartedActivity().getComponent().getClassName());
		assertEquals(day(1), day(Host.press(prev, R.id.Next_IB)));
		// the days those visits handed over are used once: the main screen's buttons start from today
		assertEquals(day(-1), day(Host.press(main, R.id.Prev_IB)));
		assertEquals(day(1), day(Host.press(main, R.id.Next_IB)));
	}

	@Test
	public void previousDayOpenedOnTodayHandsOverToTheMainScreen() throws Exception {
		// Next and then Prev land on today, so PrevDate passes straight on to the main screen.
		Activity prev = Host.press(Host.press(main(), R.id.Next_IB), R.id.Prev_IB);
		assertEquals(PrevDate.class, prev.getClass());
		assertEquals(prayertimes.class, Host.next(prev).getClass());
	}

	@Test
	public void dayStepsCrossYearAndLeapFebruaryEnds() throws Exception {
		String[] m = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Month_en);
		// the day NextDate's Prev hands over
		NextDate.PG = new GDate(2025, 1, 1);
		NextDate.P_Flag = 1;
		Activity prev = Host.start(PrevDate.class);
		prev.findViewById(R.id.Prev_IB).performClick();
		// Month_en is read at the month number, 12 for December, so its months sit at indices 1 to
		// 12.
		assertEquals("31 " + m[12] + " 2024", Host.text(prev, R.id.Gdate));
		assertEquals("1 " + m[1] + " 2025", Host.text(Host.press(prev, R.id.Next_IB), R.id.Gdate));

		NextDate.PG = new GDate(2024, 3, 1);
		NextDate.P_Flag = 1;
		prev = Host.start(PrevDate.class);
		prev.findViewById(R.id.Prev_IB).performClick();
		// A leap year: 1 March 2024 steps back to 29 February.
		assertEquals("29 " + m[2] + " 2024", Host.text(prev, R.id.Gdate));
		prev.findViewById(R.id.Prev_IB).performClick();
		Activity next = Host.press(prev, R.id.Next_IB);
		// Two Prev presses reach 28 February; Next from there gives 29 February.
		assertEquals("29 " + m[2] + " 2024", Host.text(next, R.id.Gdate));
		next.findViewById(R.id.Next_IB).performClick();
		assertEquals("1 " + m[3] + " 2024", Host.text(next, R.id.Gdate));
		assertEquals("29 " + m[2] + " 2024", Host.text(Host.press(next, R.id.Prev_IB), R.id.Gdate));
	}

	/** Print for a day picked in the chooser opened from the screen's More dialog; month 1..12. */
	static Activity chosen(Activity main, int year, int month, int day) throws ClassNotFoundException {
		Activity chooser = more(main, R.id.img1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's month is 0-based, hence month - 1.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click reach onDateSet, which starts Print.
		Host.idle();
		return Host.next(chooser);
	}

	@Test
	public void chosenDateShowsInPrintWithTheCoordinates() throws Exception {
		Activity main = main();
		Activity print = chosen(main, 2024, 3, 11);
		String[] m = print.getResources().getStringArray(R.array.Month_en);
		// Fajr in Makkah on 11 March 2024 shows as 5:17.
		assertEquals("11 " + m[3] + " 2024 5:17", day(print));
		print.findViewById(R.id.B).performClick();
		Dialog city = ShadowDialog.getLatestDialog();
		// The coordinates are stored as floats, so the expected text is the float widened to
		// double, with the extra digits that brings.
		assertEquals("Longitude: " + (double) 39.8262f, text(city.findViewById(R.id.time3)));
		assertEquals("Latitude: " + (double) 21.4225f, text(city.findViewById(R.id.time4)));
		// NextDate's and PrevDate's More dialogs open it too
		for (int button : new int[] {R.id.Next_IB, R.id.Prev_IB}) {
			// The chooser opens from the day screens' More dialogs too.
			assertEquals(CDate.class.getName(), more(Host.press(main, button), R.id.img1).getClass().getName());
		}
	}

	@Test
	public void timesFollowTheSunInTheZonesStandardTime() throws Exception {
		// 15 December 2026: London's sun is highest at 11:56 and sets at 3:51 pm
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		Host.stored(51.5074, -0.1278);
		Activity print = chosen(Host.start(prayertimes.class), 2026, 12, 15);
		// Allows 3 minutes either way; Maghrib's 3:51 is compared as 231 minutes, since nothing is
		// added for the afternoon here.
		assertEquals(11 * 60 + 56, minutes(Host.text(print, R.id.Duhur)), 3);
		assertEquals(3 * 60 + 51, minutes(Host.text(print, R.id.Maghrib)), 3);
		// India is 5:30 ahead: Delhi's noon is at 12:16
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		Host.stored(28.6139, 77.2090);
		print = chosen(Host.start(prayertimes.class), 2026, 12, 15);
		assertEquals(12 * 60 + 16, minutes(Host.text(print, R.id.Duhur)), 3);
		// Makkah's sun rises a minute earlier on 21 February 2026 than on the 20th: each day is
		// computed for itself, not for the day before
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
		int rise = minutes(Host.text(chosen(main(), 2026, 2, 20), R.id.Shoruq));
		assertEquals(rise - 1, minutes(Host.text(chosen(main(), 2026, 2, 21), R.id.Shoruq)));
	}

	@Test
	public void aDayWhoseRiseOrSetOnlyGrazesTheHorizonIsComputed() throws Exception {
		// Kiruna, 5 April 2026, the chosen date's times as CDate takes them: the steps towards a
		// rise or set that only grazes the horizon never settle
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		Host.stored(67.8558, 20.2253);
		Host.start(prayertimes.class);
		String[][] times = new String[1][];
		// A daemon thread cannot keep the JVM alive if the computation never returns; the wait is
		// bounded at 60 seconds.
		Thread day = new Thread(() -> times[0] = pTime.GetChosenDate(new GDate(2026, 4, 5)));
		day.setDaemon(true);
		day.start();
		day.join(60000);
		assertFalse("still computing", day.isAlive());
		// Index 12 is Duhr, Kiruna's noon near 11:42.
		assertEquals(11 * 60 + 42, minutes(times[0][12]), 3);
	}

	@Test
	public void forbiddenTimesDialogShowsTheTimesAsTheScreenDoes() throws Exception {
		for (boolean daylight : new boolean[] {false, true}) {
			// isDayLight is written before each main screen starts, so both settings are checked.
			RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putBoolean("isDayLight", daylight).commit();
			Activity main = main();
			main.findViewById(R.id.More).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.img4).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			String first = text(d.findViewById(R.id.time1));
			// The eid time sits between the time1 label with its following space and the time12
			// label.
			String eid = first.substring(main.getString(R.string.time1).length() + 1, first.indexOf(" " + main.getString(R.string.time12)));
			// a short while after sunrise as shown
			int after = minutes(eid) - minutes(Host.text(main, R.id.Shoruq));
			assertTrue(eid, after > 0 && after < 60);
			assertEquals(main.getString(R.string.time2) + " " + Host.text(main, R.id.Duhur) + "\n",
					text(d.findViewById(R.id.time2)));
			assertEquals(main.getString(R.string.time3) + " " + Host.text(main, R.id.Maghrib) + "\n",
					text(d.findViewById(R.id.time3)));
		}
	}

	static int minutes(String hm) {
		String[] p = hm.split(":");
		// No afternoon adjustment here; callers add 720 where they need it.
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	@Test
	public void smsSendsTheFiveTimesOrAsksForANumber() throws Exception {
		Activity main = main();
		Activity sms = more(main, R.id.img2);
		ShadowSmsManager sent = shadowOf(SmsManager.getDefault());
		sms.findViewById(R.id.btnSendSMS).performClick();
		assertEquals(sms.getString(R.string.sms), ShadowToast.getTextOfLatestToast());
		// Without a number, the screen shows a toast and sends nothing.
		assertNull(sent.getLastSentTextMessageParams());

		((EditText) sms.findViewById(R.id.txtPhoneNo)).setText("0501234567");
		sms.findViewById(R.id.btnSendSMS).performClick();
		assertEquals("0501234567", sent.getLastSentTextMessageParams().getDestinationAddress());
		// The message puts each prayer on its own line, led by a newline, with the screen's texts.
		assertEquals("\nFajr " + Host.text(main, R.id.Fajr) + "\nDuhr " + Host.text(main, R.id.Duhur)
				+ "\nAsr " + Host.text(main, R.id.Asser) + "\nMaghrib " + Host.text(main, R.id.Maghrib)
				+ "\nIsha " + Host.text(main, R.id.Esha), sent.getLastSentTextMessageParams().getText());
		assertEquals("The Message has been sent!", ShadowToast.getTextOfLatestToast());
	}

	/** The e-mail's text after pressing Send on the screen opened from the More dialog. */
	static String mail(Activity main) throws ClassNotFoundException {
		Activity mail = more(main, R.id.img3);
		mail.findViewById(R.id.btnSendSMS).performClick();
		Intent send = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void mailHoldsOneBlockForEachDayOfThisHijriMonth() throws Exception {
		String text = mail(main());
		String[] today = pTime.GetDate(0);
		// GetDate(0)[2] and [1] are the Hijri year and month; split with limit -1 keeps trailing
		// empty pieces, so the piece count less one is the number of Fajr labels.
		int length = Hijrah.HMonthLength(Integer.parseInt(today[2]), Integer.parseInt(today[1]));
		// 29 or 30 blocks, as many as the month has days, from its first day to its last
		assertEquals(length, text.split("Fajr ", -1).length - 1);
		assertTrue(text.contains(" 1 " + today[4] + " " + today[2] + " - "));
		assertTrue(text.contains(" " + length + " " + today[4] + " " + today[2] + " - "));
		// A day without times would show as null in the text.
		assertFalse(text, text.contains("null"));
	}

	@Test
	public void mailGoesToTheTypedAddress() throws Exception {
		Activity mail = more(main(), R.id.img3);
		EditText address = mail.findViewById(R.id.txtPhoneNo);
		assertTrue(address.isShown());
		address.setText("someone@example.com");
		mail.findViewById(R.id.btnSendSMS).performClick();
		// The typed address becomes the only EXTRA_EMAIL recipient.
		String[] to = shadowOf(mail).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL);
		assertEquals(1, to.length);
		assertEquals("someone@example.com", to[0]);
	}

	@Test
	public void daylightSavingShiftsTheMailedHoursAsTheScreenDoes() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putBoolean("isDayLight", true).commit();
		Activity main = main();
		// Makkah's noon is 12:xx: one hour on, on a 12-hour clock, is 1:xx
		assertTrue(Host.text(main, R.id.Duhur).startsWith("1:"));
		String[] s = pTime.GetDate(0);
		// The header as the mail writes it: s[3], then the Hijri day, month name and year, a dash,
		// then the Gregorian day, month name and year.
		String header = s[3] + " " + s[0] + " " + s[4] + " " + s[2] + " - " + s[5] + " " + s[8] + " " + s[7] + " : \n ";
		String times = "Fajr " + Host.text(main, R.id.Fajr) + "  Duhr " + Host.text(main, R.id.Duhur)
				+ "  Asr " + Host.text(main, R.id.Asser) + "  Maghrib " + Host.text(main, R.id.Maghrib)
				+ "  Isha " + Host.text(main, R.id.Esha) + " \n";
		String text = mail(main);
		// The mailed times must match the screen's, which already carry the daylight hour.
		assertTrue(text, text.contains(header + times));
	}

	static final String[] NAMES = {"Fajr", "Duhr", "Asr", "Maghrib", "Isha"};

	/** {prayer 0..4 (Fajr, Duhr, Asr, Maghrib, Isha), minutes until it} by the clock. */
	static int[] coming() {
		Calendar c = Calendar.getInstance();
		// Device clock in minutes since midnight, in the default zone Host set.
		int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		String[] t = pTime.GetDate(0);
		int[] at = {10, 12, 13, 14, 15};
		// Afternoon times get 720, so Asr at 3:30 becomes 930 and compares with now on a 24-hour
		// scale.
		for (int i = 0; i < 5; i++) {
			// the times are on a 12-hour clock; Asr, Maghrib and Isha are afternoon
			int time = minutes(t[at[i]]) + (i >= 2 ? 720 : 0);
			if (time > now) {
				return new int[] {i, time - now};
			}
		}
		// All five have passed, so tomorrow's Fajr is counted past midnight: at 23:00 (1380) with
		// Fajr at 5:00 (300), that is 1440 + 300 - 1380 = 360 minutes.
		return new int[] {0, 1440 + minutes(pTime.GetDate(1)[10]) - now};
	}

	/** The shown prayer and time left are those coming before or after the screen was built. */
	static void assertComing(int[] before, int[] after, String name, String timeLeft) {
		// Either reading, before or after the screen was built, may match, each within 2 minutes.
		int left = minutes(timeLeft);
		// the clock may turn a minute meanwhile; pTime reads some minutes one short
		assertTrue(name + " " + timeLeft, name.equals(NAMES[before[0]]) && Math.abs(left - before[1]) <= 2
				|| name.equals(NAMES[after[0]]) && Math.abs(left - after[1]) <= 2);
	}

	@Test
	public void nextPrayerShowsTheComingPrayerAndTheTimeLeft() throws Exception {
		Activity main = main();
		int[] before = coming();
		// Menu item 3 opens the next-prayer screen; the coming prayer is computed before and
		// after, as the clock may turn meanwhile.
		shadowOf(main).clickMenuItem(3);
		Activity next = Host.next(main);
		int[] after = coming();
		assertComing(before, after, Host.text(next, R.id.nextprayN), Host.text(next, R.id.nextprayT));
	}

	@Test
	public void nextPrayerAtHalfPastMidnightIsThatDaysFajr() throws Exception {
		Activity main = main();
		// a day whose Fajr comes at another minute the day after
		int k = 0;
		while (minutes(pTime.GetDate(k + 1)[10]) == minutes(pTime.GetDate(k)[10])) k++;
		int fajr = minutes(pTime.GetDate(k)[10]);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, k);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 30);
		c.set(Calendar.SECOND, 5);
		// Moves the device clock to 0:30:05 on day k; a Fajr at 5:17 would leave 317 - 30 = 287
		// minutes, shown as 4:47.
		Host.clock(c.getTimeInMillis());
		shadowOf(main).clickMenuItem(3);
		Activity next = Host.next(main);
		assertEquals(NAMES[0], Host.text(next, R.id.nextprayN));
		assertEquals(fajr - 30, minutes(Host.text(next, R.id.nextprayT)));
	}

	/** The arrow's turn in degrees, 0 to 360. */
	static float arrow(Activity compass) {
		View arrow = compass.findViewById(R.id.img2);
		Transformation t = new Transformation();
		// initialize gives the animation its sizes, and the transformation is read at time 0.
		arrow.getAnimation().initialize(100, 100, 100, 100);
		arrow.getAnimation().getTransformation(0, t);
		float[] v = new float[9];
		t.getMatrix().getValues(v);
		// v[0] and v[3] are the cosine and sine of the rotation, so atan2 gives its angle; adding
		// 360 before % 360 brings a negative angle into 0 to 360.
		return (float) ((Math.toDegrees(Math.atan2(v[3], v[0])) + 360) % 360);
	}

	@Test
	public void qiblaArrowIsTheBearingLessTheHeading() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		Host.stored(30.0444, 31.2357);
		Activity main = Host.start(prayertimes.class);
		// Menu item 2 opens the compass.
		shadowOf(main).clickMenuItem(2);
		Activity compass = Host.next(main);
		// Heading 30 comes from the orientation event, so the arrow turns 136.1 - 30 = 106.1
		// degrees.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[] {30, 0, 0}).build());
		// Cairo's qibla is 136.1 degrees from north
		assertEquals(136.1 - 30, arrow(compass), 0.2);
	}

	@Test
	public void qiblaAtTheKaabaShowsTheMakkahMessage() throws Exception {
		Host.stored(21.426666, 39.831666);
		Activity main = Host.start(prayertimes.class);
		shadowOf(main).clickMenuItem(2);
		Activity compass = Host.next(main);
		assertEquals(compass.getString(R.string.makkah),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// At the Kaaba the arrow is hidden and only the message shows.
		assertEquals(View.INVISIBLE, compass.findViewById(R.id.img2).getVisibility());
	}

	@Test
	public void aboutScreen() throws Exception {
		Activity main = main();
		// Menu item 5 opens About.
		shadowOf(main).clickMenuItem(5);
		Activity about = Host.next(main);
		assertEquals(about.getString(R.string.umqura), Host.text(about, R.id.TextView02));
	}

	/** The home screen: an update for a provider reaches each of its placed widgets. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Routes a provider-wide update to every id bound to that provider, so getViewFor sees
			// what the app sends.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	@Config(shadows = HomeScreen.class)
	public void openingPrayertimesFillsBothWidgetsAndTappingOneOpensIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
		// Bound before prayertimes starts, so opening it fills both.
		home.bindAppWidgetId(1, new ComponentName(app, widget.class));
		home.bindAppWidgetId(2, new ComponentName(app, widget_np.class));
		int[] before = coming();
		Activity main = main();
		int[] after = coming();

		View times = home.getViewFor(1);
		// The widget's Hijri date and five times must equal the main screen's texts.
		assertEquals(Host.text(main, R.id.Hdate), text(times.findViewById(R.id.hijri)));
		String[] today = pTime.GetDate(0);
		String day = text(times.findViewById(R.id.day));
		// today[3] leads, and the Gregorian day and month name end the widget's day text.
		assertTrue(day, day.startsWith(today[3]) && day.endsWith(today[5] + " " + today[8]));
		int[] shown = {R.id.Fajr, R.id.Duhur, R.id.Asser, R.id.Maghrib, R.id.Esha};
		int[] widgetTimes = {R.id.fajrt, R.id.duhurt, R.id.assrt, R.id.magribt, R.id.eshat};
		for (int i = 0; i < 5; i++) {
			assertEquals(Host.text(main, shown[i]), text(times.findViewById(widgetTimes[i])));
		}
		View next = home.getViewFor(2);
		// The second widget shows the coming prayer and time left, checked with the same tolerance
		// as the screen.
		assertComing(before, after, text(next.findViewById(R.id.next)), text(next.findViewById(R.id.nextprayT)));

		times.findViewById(R.id.but).performClick();
		// A tap on the widget's button starts prayertimes from the application.
		Intent tap = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(prayertimes.class.getName(), tap.getComponent().getClassName());
	}
}
