/*
 * Converts between Gregorian and Hijri dates through Julian day numbers. HStart gives the day
 * number of a Hijri month's first day by summing lengths from HMonthLength. G2HA searches years
 * and then months upward from a day number, and H2GA adds the day of month to HStart and turns the
 * sum back into a Gregorian date. The same day number yields the weekday both ways.
 */
package com.Privator;

import java.util.Calendar;

/**
 * Gregorian and Umm al-Qura Hijri dates. Years pTime.HStartYear..HEndYear come from
 * pTime.MonthMap; other years use the tabular Hijri calendar (30-year cycle, civil epoch), which
 * meets the table exactly at 1 Muharram 1400 and 1 Muharram 1501. Weekdays run 0 Sunday to 6
 * Saturday, Gregorian months 1 to 12.
 */
public class Hijrah {

	/**
	 * Gregorian date to Hijri date and weekday. A day past the month's end runs on into the
	 * following month (30 February is 1 or 2 March).
	 */
	public static void G2HA(int y, int m, int d, HDate H, Dweek dayweek)
	{
		int jd = (int) (GCalendarToJD(y, m, d) + 0.5);	// Julian day number of the date
		int yh = (int) ((jd - 1948440) / 354.3667) + 1;	// first guess, then step to the year
		while (HStart(yh + 1, 1) <= jd) yh++;
		while (HStart(yh, 1) > jd) yh--;
		// dh starts as the zero-based day of the year; taking off whole months leaves it
		// zero-based within month mh, hence the + 1 below.
		int dh = jd - HStart(yh, 1), mh = 1;
		while (dh >= HMonthLength(yh, mh)) { dh -= HMonthLength(yh, mh); mh++; }
		H.setHDate(yh, mh, dh + 1);
		// Julian day number 0 is a Monday, so adding 1 puts Sunday at 0: 11 March 2024 is 2460381,
		// and 2460382 % 7 = 1, Monday.
		dayweek.setDayweek((jd + 1) % 7);
	}

	/**
	 * Hijri date to Gregorian date and weekday (Julian day number back to the calendar, after
	 * Fliegel and Van Flandern).
	 */
	public static void H2GA(HDate H, GDate G, Dweek dayweek)
	{
		int jd = HStart(H.getYh(), H.getMh()) + H.getDh() - 1;
		int l = jd + 68569;
		int n = 4 * l / 146097;
		l = l - (146097 * n + 3) / 4;
		int i = 4000 * (l + 1) / 1461001;
		l = l - 1461 * i / 4 + 31;
		int k = 80 * l / 2447;
		int d = l - 2447 * k / 80;
		l = k / 11;
		// k counts months from March, and l is 1 only for January and February, which moves them
		// into the next year as months 1 and 2.
		G.setGDate(100 * (n - 49) + i + l, k + 2 - 12 * l, d);
		dayweek.setDayweek((jd + 1) % 7);
	}

	/**
	 * Days in Hijri month mh (1..12) of year yh: 29 or 30.
	 */
	public static int HMonthLength(int yh, int mh)
	{
		if (yh < pTime.HStartYear || yh > pTime.HEndYear)
			// tabular: odd months and a leap year's Dhu Alhejah have 30 days
			return (mh % 2 == 1 || (mh == 12 && (11 * yh + 14) % 30 < 11)) ? 30 : 29;
		// Bit mh - 1 of the year's entry is set for a 30-day month: an entry of 19786 has bit 0
		// clear and bit 1 set, so Muharram has 29 days and Safar 30.
		return 29 + ((pTime.MonthMap[yh - pTime.HStartYear] >> (mh - 1)) & 1);
	}

	/**
	 * Julian day of a Gregorian date at 0h (2000-01-01 gives 2451544.5).
	 */
	public static double GCalendarToJD(int y, int m, int d)
	{
		return sunTime.GrCalendarToJD(y, m, d);
	}

	// 1 for a Gregorian leap year, else 0
	public static int GLeapYear(int y)
	{
		return ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) ? 1 : 0;
	}

	// today's date from the system clock
	public static void getDateTime(GDate G)
	{
		Calendar cal = Calendar.getInstance();
		G.setGDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Moves a day past its month's end into the next months: 32 December gives 1 January of the
	 * next year.
	 */
	public static void GDateAjust(GDate G)
	{
		int y = G.getGY(), m = G.getGM(), d = G.getGD();
		// A day of zero or less is left as it is; a larger overflow loops through several months,
		// so 30 February 2023 loses 28 days and becomes 2 March.
		while (d > pTime.Number_of_Days(m, y))
		{
			d -= pTime.Number_of_Days(m, y);
			m++;
			if (m > 12) { m = 1; y++; }
		}
		G.setGDate(y, m, d);
	}

	// Julian day number of the first day of Hijri month mh of year yh
	private static int HStart(int yh, int mh)
	{
		int jd;
		if (yh < pTime.HStartYear || yh > pTime.HEndYear)
			jd = 1948440 + 354 * (yh - 1) + (11 * yh + 3) / 30;	// 1 Muharram 1 = JD 1948440
		else
		{
			jd = 2444199;	// 1 Muharram 1400 = 21 November 1979
			// Each table year is twelve 29-day months (348 days) plus one day per set bit in its
			// low 12 bits; the mask keeps any higher bits out of the count, and the walk from the
			// table's first year grows with yh.
			for (int i = pTime.HStartYear; i < yh; i++)
				jd += 348 + Integer.bitCount(pTime.MonthMap[i - pTime.HStartYear] & 0xFFF);
		}
		for (int i = 1; i < mh; i++) jd += HMonthLength(yh, i);
		return jd;
	}
}
