/*
 * Checks Hijrah against known dates both ways, weekdays, month lengths from the table and from the
 * tabular rule, every day across both table edges, and the Gregorian helpers. Dates compare as
 * year-month-day strings, so a failure shows the whole date.
 */
package com.Privator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HijrahTest {

	private static String g2h(int y, int m, int d) {
		HDate h = new HDate();
		Hijrah.G2HA(y, m, d, h, new Dweek());
		return h.getYh() + "-" + h.getMh() + "-" + h.getDh();
	}

	private static String h2g(int y, int m, int d) {
		GDate g = new GDate();
		Hijrah.H2GA(new HDate(y, m, d), g, new Dweek());
		return g.getGY() + "-" + g.getGM() + "-" + g.getGD();
	}

	@Test
	public void knownDatesBothWays() {
		assertEquals("1400-1-1", g2h(1979, 11, 21));
		// (11 * 1399 + 14) % 30 = 13, not below 11, so Dhu Alhejah 1399 has 29 days.
		assertEquals("1399-12-29", g2h(1979, 11, 20));	// tabular, 1399 is not leap
		assertEquals("1445-9-1", g2h(2024, 3, 11));
		assertEquals("1445-10-1", g2h(2024, 4, 10));
		assertEquals("1447-1-1", g2h(2025, 6, 26));
		assertEquals("2024-3-11", h2g(1445, 9, 1));
		assertEquals("2024-4-10", h2g(1445, 10, 1));
		assertEquals("2025-6-26", h2g(1447, 1, 1));
		// last table day 30 Dhu Alhejah 1500, then 1 Muharram 1501 (tabular)
		assertEquals("2077-11-16", h2g(1500, 12, 30));
		// The day after the table's last falls on the tabular start of 1501.
		assertEquals("1501-1-1", g2h(2077, 11, 17));
		// a day past the month's end runs on
		assertEquals(g2h(2024, 3, 1), g2h(2024, 2, 30));
	}

	@Test
	public void weekday() {
		Dweek w = new Dweek();
		Hijrah.G2HA(2024, 3, 11, new HDate(), w);
		assertEquals(1, w.getDayweek());	// Monday
		Hijrah.H2GA(new HDate(1445, 9, 1), new GDate(), w);
		assertEquals(1, w.getDayweek());
		Hijrah.G2HA(2000, 1, 1, new HDate(), w);
		assertEquals(6, w.getDayweek());	// Saturday
	}

	@Test
	public void monthLengths() {
		// MonthMap[0] = 19786, bits 0 and 1 are 0 and 1: Muharram 1400 has 29 days, Safar 30
		assertEquals(29, Hijrah.HMonthLength(1400, 1));
		assertEquals(30, Hijrah.HMonthLength(1400, 2));
		// tabular outside the table: odd months 30, Dhu Alhejah 30 only in leap years
		assertEquals(30, Hijrah.HMonthLength(1200, 5));
		assertEquals(29, Hijrah.HMonthLength(1300, 2));
		assertEquals(30, Hijrah.HMonthLength(1502, 12));	// 1502 = 2 mod 30, leap
		// (11 * 1501 + 14) % 30 = 25, so 1501 is not leap.
		assertEquals(29, Hijrah.HMonthLength(1501, 12));
	}

	@Test
	public void roundTripAcrossTableEdges() {
		// every day from 1975 to 2080 (Hijri 1395..1505) converts back, and Hijri days follow on
		GDate g = new GDate(1975, 1, 1);
		HDate h = new HDate();
		HDate prev = null;
		Dweek w = new Dweek();
		// Runs to the end of 2080, across both table edges: 1400 starts in 1979 and 1501 in 2077.
		while (g.getGY() < 2081) {
			Hijrah.G2HA(g.getGY(), g.getGM(), g.getGD(), h, w);
			GDate back = new GDate();
			Hijrah.H2GA(h, back, new Dweek());
			String day = g.getGY() + "-" + g.getGM() + "-" + g.getGD();
			assertEquals(day, back.getGY() + "-" + back.getGM() + "-" + back.getGD());
			if (prev != null) {
				// On a first day, the previous day must be its month's last, and yh * 12 + mh must
				// grow by exactly one, which also carries Dhu Alhejah into the next year's
				// Muharram.
				if (h.getDh() == 1) {
					assertEquals(day, Hijrah.HMonthLength(prev.getYh(), prev.getMh()), prev.getDh());
					assertEquals(day, prev.getYh() * 12 + prev.getMh() + 1, h.getYh() * 12 + h.getMh());
				} else
					assertEquals(day, prev.getDh() + 1, h.getDh());
			}
			prev = new HDate(h.getYh(), h.getMh(), h.getDh());
			g.setGD(g.getGD() + 1);
			// setGD can push the day one past the month's end; GDateAjust rolls it over.
			Hijrah.GDateAjust(g);
		}
	}

	@Test
	public void tabularOutsideTheTable() {
		// the callers' range ends: Hijri 1300 (HtoG) and Gregorian 1900..2500 (GtoH)
		assertEquals("1882-11-12", h2g(1300, 1, 1));
		assertEquals("1317-8-28", g2h(1900, 1, 1));
		assertEquals("1937-2-8", g2h(2500, 12, 31));
		assertEquals("2500-12-31", h2g(1937, 2, 8));
		assertEquals("1786-3-2", h2g(1200, 5, 1));
	}

	@Test
	public void gregorianHelpers() {
		GDate g = new GDate(2024, 12, 32);
		Hijrah.GDateAjust(g);
		assertEquals("2025-1-1", g.getGY() + "-" + g.getGM() + "-" + g.getGD());
		g.setGDate(2024, 2, 30);
		Hijrah.GDateAjust(g);
		assertEquals("2024-3-1", g.getGY() + "-" + g.getGM() + "-" + g.getGD());
		g.setGDate(2023, 2, 30);
		Hijrah.GDateAjust(g);
		assertEquals("2023-3-2", g.getGY() + "-" + g.getGM() + "-" + g.getGD());
		assertEquals(0, Hijrah.GLeapYear(1900));
		// 2000 is divisible by 400, while 1900 is divisible by 100 but not by 400.
		assertEquals(1, Hijrah.GLeapYear(2000));
		assertEquals(1, Hijrah.GLeapYear(2024));
		// The Julian day at midnight ends in .5.
		assertEquals(2451544.5, Hijrah.GCalendarToJD(2000, 1, 1), 0.0);
	}
}
