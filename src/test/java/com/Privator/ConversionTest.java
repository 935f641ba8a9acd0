/*
 * Drives the conversion screens through their widgets. The drum pickers are turned with synthetic
 * drags, and the spinner screens get selections, a typed year and a button press. Each result is
 * read back from the screen's text views and checked against known dates, days that spill past a
 * month's end, and the range limits.
 */
package com.Privator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import jp.dip.sys1.android.drumpicker.lib.DrumPicker;
import jp.dip.sys1.android.drumpicker.lib.DrumScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Date conversion: the drum pickers (Convert in the menu) and the spinner screens. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

	@Before
	public void newProcess() {
		Host.newProcess();
		// A stored location lets prayertimes open without waiting for a fix.
		Host.stored(21.4225, 39.8262);
	}

	/** Drags a wheel of the picker on screen until it shows the value, as a finger would. */
	private static void turn(int column, int value) {
		DrumScrollView wheel = DrumPicker.mScrollViews.get(column);
		float y = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Moves one pixel per event, upward while the shown value is too low; the bound stops a
		// wheel that never reaches the value from looping for ever.
		for (int i = 0; i < 100000 && Integer.parseInt(wheel.getValue()) != value; i++) {
			y += Integer.parseInt(wheel.getValue()) < value ? -1 : 1;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
	}

	private static void turnTo(int year, int month, int day) {
		turn(0, year);
		turn(1, month);
		turn(2, day);
	}

	@Test
	public void hijriPickerFromTheMenuConvertsToGregorian() throws Exception {
		Activity main = Host.start(prayertimes.class);
		shadowOf(main).clickMenuItem(1);	// Convert
		Activity picker = Host.next(main);
		assertEquals(HDrumPickerActivity.class, picker.getClass());

		HDate today = new HDate();
		GDate g = new GDate();
		Hijrah.getDateTime(g);
		Hijrah.G2HA(g.getGY(), g.getGM(), g.getGD(), today, new Dweek());
		// The day wheel's text is parsed so that any leading zero drops out of the comparison.
		assertEquals(today.getYh() + "/" + today.getMh() + "/" + today.getDh(),
				wheel(0) + "/" + wheel(1) + "/" + Integer.parseInt(wheel(2)));

		turnTo(1445, 9, 1);
		assertEquals("11 March (3)\n2024", Host.text(picker, R.id.date));
		turnTo(1445, 8, 30);	// Shaban 1445 has 29 days: its 30th is 1 Ramadan
		assertEquals("11 March (3)\n2024", Host.text(picker, R.id.date));

		// The Gregorian button swaps to the Gregorian picker.
		assertEquals(DrumPickerActivity.class, Host.press(picker, R.id.Gregorian).getClass());
	}

	private static String wheel(int column) {
		return DrumPicker.mScrollViews.get(column).getValue();
	}

	@Test
	public void gregorianPickerConvertsAndClampsMissingDays() throws Exception {
		Activity picker = Robolectric.buildActivity(DrumPickerActivity.class).setup().get();
		turnTo(2024, 3, 11);
		assertEquals("1 Ramadan (9)\n1445", Host.text(picker, R.id.date));
		// The day wheel reaches 31 in every month; the shown conversion is for the month's last
		// day.
		turnTo(2024, 4, 31);	// 30 April 2024
		assertEquals("21 Shawal (10)\n1445", Host.text(picker, R.id.date));
		turnTo(2023, 2, 30);	// 28 February 2023
		assertEquals("8 Shaban (8)\n1444", Host.text(picker, R.id.date));

		assertEquals(HDrumPickerActivity.class, Host.press(picker, R.id.Hijri).getClass());
		picker.onBackPressed();
		// Back from the picker leads to the main screen, found as the next started activity.
		assertEquals(prayertimes.class, Host.next(picker).getClass());
	}

	/** Picks day and month in the spinners, types the year and presses the button. */
	private static String convert(Activity screen, int day, int month, String year, int button) {
		((Spinner) screen.findViewById(R.id.Dspinner)).setSelection(day - 1);
		((Spinner) screen.findViewById(R.id.Mspinner)).setSelection(month - 1);
		// Runs what the selections posted before the year is typed and the button pressed.
		Host.idle();
		((EditText) screen.findViewById(R.id.YearI)).setText(year);
		screen.findViewById(button).performClick();
		View message = screen.findViewById(R.id.outputD);
		// outputD, when shown, holds a message, such as a day the month lacks or a year out of
		// range; otherwise the result is in out_D.
		return message.getVisibility() == View.VISIBLE ? Host.text(screen, R.id.outputD)
				: Host.text(screen, R.id.out_D);
	}

	@Test
	public void gregorianToHijriScreen() {
		Activity screen = Robolectric.buildActivity(GtoH.class).setup().get();
		// Results read day-month-year.
		assertEquals("1-9-1445", convert(screen, 11, 3, "2024", R.id.okBD));
		assertEquals("19-8-1445", convert(screen, 29, 2, "2024", R.id.okBD));
		assertEquals("Sorry, February has 28 days only", convert(screen, 29, 2, "2023", R.id.okBD));
		assertEquals("28-8-1317", convert(screen, 1, 1, "1900", R.id.okBD));
		assertEquals("8-2-1937", convert(screen, 31, 12, "2500", R.id.okBD));
		String range = screen.getString(R.string.g2h);
		// Gregorian years 1900 to 2500 convert; a day past either end shows the range message.
		assertEquals(range, convert(screen, 31, 12, "1899", R.id.okBD));
		assertEquals(range, convert(screen, 1, 1, "2501", R.id.okBD));
	}

	@Test
	public void hijriToGregorianScreen() {
		Activity screen = Robolectric.buildActivity(HtoG.class).setup().get();
		assertEquals("11-3-2024", convert(screen, 1, 9, "1445", R.id.okB));
		// The table gives Muharram 1400 29 days, so its 30th is refused.
		assertEquals("Sorry, Muharram has 29 days only", convert(screen, 30, 1, "1400", R.id.okB));
		assertEquals("12-11-1882", convert(screen, 1, 1, "1300", R.id.okB));
		assertEquals("16-11-2077", convert(screen, 30, 12, "1500", R.id.okB));
		String range = screen.getString(R.string.h2g);
		// Hijri years 1300 to 1500 convert; 1299 and 1501 show the range message.
		assertEquals(range, convert(screen, 1, 1, "1299", R.id.okB));
		assertEquals(range, convert(screen, 1, 1, "1501", R.id.okB));
	}
}
