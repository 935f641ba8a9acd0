package com.Privator;

/**
 * Sun position and rise, transit and set computation. Angles are in radians, and times are day
 * fractions until converted.
 */
public class sunTime {
	public static final double pi = Math.PI;
	public static final double pi2 = 2.0 * pi;
	public static final double DToR = pi / (180.0);
	public static final double HToR = 2.0 * pi / 24.0;
	public static final Double RToD = 180.0 / pi;
	public static final Double RToH = 24.0 / (2.0 * pi);
	public static final Double SToR = (DToR / 3600.0);
	public static final Double EarthRadius = 6378.14;
	static short[] gmonth = { 31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30,
			31, 31 };

	public static final int ALWAYS_BELOW = 32;
	public static final int ALWAYS_ABOVE = 16;
	/**
	 * Converts seconds to Julian centuries: 1 / (86400 × 36525).
	 */
	public static final Double secToT = 3.168808781402895e-10;
	public static final Double h0Sun = -0.014543828656868749;
	public static final double h0Planet = -0.00989078;

	

	/**
	 * Tenths of a second at two-year steps from 1620. There are 188 entries, read by ApproxDeltaT
	 * with an index capped at 185.
	 */
	public static final int DeltaTTable[] = { 1240, 1150, 1060, 980, 910, 850,
			790, 740, 700, 650, 620, 580, 550, 530, 500, 480, 460, 440, 420,
			400, 370, 350, 330, 310, 280, 260, 240, 220, 200, 180, 160, 140,
			130, 120, 110, 100, 90, 90, 90, 90, 90, 90, 90, 90, 100, 100, 100,
			100, 100, 110, 110, 110, 110, 110, 110, 110, 110, 120, 120, 120,
			120, 120, 130, 130, 130, 130, 140, 140, 140, 150, 150, 150, 150,
			160, 160, 160, 160, 160, 170, 170, 170, 170, 170, 170, 170, 170,
			160, 160, 150, 140, 137, 131, 127, 125, 125, 125, 125, 125, 125,
			123, 120, 114, 106, 96, 86, 75, 66, 60, 57, 56, 57, 59, 62, 65, 68,
			71, 73, 75, 77, 78, 79, 75, 64, 54, 29, 16, -10, -27, -36, -47, -54,
			-52, -55, -56, -58, -59, -62, -64, -61, -47, -27, 0, 26, 54, 77, 105,
			134, 160, 182, 202, 212, 224, 235, 239, 243, 240, 239, 239, 237,
			240, 243, 253, 262, 273, 282, 291, 300, 307, 314, 322, 331, 340,
			350, 365, 383, 402, 422, 445, 465, 485, 505, 522, 538, 549, 558,
			569, 580 };

	static final double[] PLd = { 218.3164591, 481267.88134236, -0.0013268,
			1.855835e-06, 1.53388e-08 };

	// integer part of X, truncated toward zero
	public static double iprt(double X)
	{
		int i = (int) X;

		return i;
	}

	/**
	 * Gregorian date to Julian Day; January and February count as months 13 and 14 of the previous
	 * year. For example, 2000-01-01.5 gives YG 1999, MG 13, A 19, B −13, T1 2452653 and T2 428,
	 * which yields 2451545.0.
	 */
	public static double GrCalendarToJD(int YG, int MG,
			double DG)
	{
		if (MG <= 2)
		
		{YG = YG - 1;
		 MG = MG + 12;
		}
		int A = YG / 100;
		int B = 2 - A + A / 4;
		double T1 = iprt(365.25 * (YG + 4716));
		double T2 = iprt(30.6001 * (MG + 1));
		double Tr = T1 + T2 + DG + B - 1524.5;
		return Tr;
	}
	/*******************************************************************************
	 * 
	 * Function name : SunParam Description : RA and Dec of the Sun and its
	 * rise, setting and transit times
	 * 
	 * YG : gregorian calendar year MG : gregorian Month from 1 to 12 DG :
	 * gregorian day from 1 to 31 ObsLon : observer Longitude ObsLat : observer
	 * Latitude TimeZone : Time Zone moon : receives rise, setting and transit
	 * times in hours RA_Decl2 : Right Ascension and Declination one day later
	 * F : return flag
	 * 
	 *******************************************************************************
	 */
	public static double SunParam(int YG, int MG, int DG, double ObsLon, double ObsLat,
			double TimeZone, Moon moon, RA_Decl RA_Decl2, Flag F) {
		double JD;

		RA_Decl RA_Decl1 = new RA_Decl();
		RA_Decl RA_Decl11 = new RA_Decl();

		JD = GrCalendarToJD(YG, MG, (double) DG);
		// Julian centuries from J2000, shifted by the time zone.
		double T = (JD - 2451545.0 + TimeZone / 24) / 36525.0;
		double DeltaT = ApproxDeltaT(T);
		double Obl = Obliquity(T);
		// SHelio stays the zero vector, so HelioToGeo yields the Sun as seen from Earth.
		TSVECTOR SHelio = new TSVECTOR(0.0, 0.0, 0.0);

		TSVECTOR SEarth = new TSVECTOR();

		TSVECTOR SGeo = new TSVECTOR();

		// These three lines snap T to the start of the local day: days since J2000 less half a
		// day, taken from JD itself (whole, as JD is at 0h), floored, then the zone restored.
		T = (JD - 2451545.0 - 0.5);

		T = Math.floor(T) + 0.5 + TimeZone / 24;

		T = T / 36525.0;

		// Positions are evaluated in dynamical time, so DeltaT seconds are added in century units.
		double DTOfUT = T + secToT * DeltaT;
		// positions one day before, at and one day after T (1/36525 century)
		PlPosHi(DTOfUT - 2.7378507871321012e-05, SEarth);
		HelioToGeo(SHelio, SEarth, SGeo);

		EclToEqu(SGeo.getL(), SGeo.getB(), Obl, RA_Decl11);
		PlPosHi(DTOfUT, SEarth);
		HelioToGeo(SHelio, SEarth, SGeo);

		EclToEqu(SGeo.getL(), SGeo.getB(), Obl, RA_Decl1);
		PlPosHi(DTOfUT + 2.7378507871321012e-05, SEarth);
		HelioToGeo(SHelio, SEarth, SGeo);

		// RA_Decl2 is also an output to the caller and keeps the position one day after T.
		EclToEqu(SGeo.getL(), SGeo.getB(), Obl, RA_Decl2);

		RiseSet(T, DeltaT, RA_Decl11.getRA(), RA_Decl11.getDecl(),
				RA_Decl1.getRA(), RA_Decl1.getDecl(), RA_Decl2.getRA(),
				RA_Decl2.getDecl(), h0Sun, ObsLon, ObsLat, moon, F);

		// RiseSet returns day fractions times 2π, and RToH turns them into hours. The Moon holder
		// carries the Sun's times here.
		moon.setMRise(moon.getMRise() * RToH);
		moon.setMSetting(moon.getMSetting() * RToH);
		moon.setMTransit(moon.getMTransit() * RToH);

		return JD;
	}

	/*******************************************************************************
	 * 
	 * Function name : EclToEqu Description : Convert Ecliptical coordinates to
	 * Equatorial coordinates
	 * 
	 * l,b : ecliptical longitude,latitude Obl : Obliquity RA_Decl : Right
	 * Ascension,Declination *
	 * 
	 *******************************************************************************/
	public static void EclToEqu(double l, double b, double Obl, RA_Decl RA_Decl1) {
		double se = Math.sin(Obl);
		double ce = Math.cos(Obl);

		double sl = Math.sin(l);
		double cl = Math.cos(l);

		double sb = Math.sin(b);
		double cb = Math.cos(b);

		// RA is wrapped into [0, 2π).
		RA_Decl1.setRA(Math.atan2((cb * sl * ce - sb * se), (cb * cl)));
		if (RA_Decl1.getRA() < 0.0)
			RA_Decl1.setRA(RA_Decl1.getRA() + pi2);
		RA_Decl1.setDecl(Math.asin(sb * ce + cb * se * sl));

		return;
	}

	/*******************************************************************************
	 * 
	 * Function name : EquToHor Description : Calculates the azimuth and true
	 * altitude of a star or planet from its right ascension and declination
	 * 
	 * RA,Decl : Right Ascension and Declination LST : local sidereal time
	 * ObsLat : Observer latitude Az,Alt : Azimuth and true altitude
	 * 
	 *******************************************************************************/
	public static void EquToHor(double RA, double Decl, double LST, double ObsLat,
			Az_Alt Az_Alt1) {
		double TempAz, TempAlt;
		double H;

		H = LST - RA;

		// Azimuth in this form is measured westward from south.
		TempAz = Math.atan2(Math.sin(H),
				Math.cos(H) * Math.sin(ObsLat) - Math.tan(Decl)
						* Math.cos(ObsLat));
		Az_Alt1.setAz(TempAz);

		TempAlt = Math.asin(Math.sin(ObsLat) * Math.sin(Decl) + Math.cos(ObsLat)
				* Math.cos(Decl) * Math.cos(H));
		Az_Alt1.setAlt(TempAlt);
		return;
	}

	/*******************************************************************************
	 * 
	 * Function name : HelioToGeo Description : Calculates Geocentric
	 * coordinates from heliocentric coordinates SHelio : Spherical Heliocentric
	 * Coordinate SEarth : Spherical Heliocentric Coordinate of the Earth SGeo :
	 * Spherical Geocentric Coordinates
	 * 
	 *******************************************************************************/
	public static void HelioToGeo(TSVECTOR SHelio, TSVECTOR SEarth, TSVECTOR SGeo) {
		TVECTOR R = new TVECTOR();
		TVECTOR REarth = new TVECTOR();

		SphToRect(SHelio, R);
		SphToRect(SEarth, REarth);

		for (int i = 0; i < 3; i++) {
			R.setElement(i, R.getElement(i) - REarth.getElement(i));
		}
		RectToSph(R, SGeo);
		return;
	}

	/*******************************************************************************
	 * 
	 * Function name : SphToRect Description : Calculate rectangular coordinates
	 * from polar coordinates S : Spherical Coordinate P : Rectangular
	 * Coordinates
	 * 
	 *******************************************************************************/
	public static void SphToRect(TSVECTOR S, TVECTOR P) {
		double x;

		x = S.getR() * Math.cos(S.getL()) * Math.cos(S.getB());
		P.setElement(0, x);
		x = S.getR() * Math.sin(S.getL()) * Math.cos(S.getB());
		P.setElement(1, x);
		x = S.getR() * Math.sin(S.getB());
		P.setElement(2, x);

		return;
	}

	/*******************************************************************************
	 * 
	 * Function name : RectToSph Description : Calculate polar coordinates from
	 * rectangular coordinates P : Rectangular Coordinate S : Spherical
	 * Coordinat
	 * 
	 *******************************************************************************/
	public static void RectToSph(TVECTOR P, TSVECTOR S) {
		// S is spherical (polar) vector, P is rectangular

		S.setL(Math.atan2(P.getElement(1), P.getElement(0)));
		if (S.getL() < 0.0)
			S.setL(S.getL() + pi2);
		S.setR(Math.sqrt(P.getElement(0) * P.getElement(0) + P.getElement(1)
				* P.getElement(1) + P.getElement(2) * P.getElement(2)));
		// A zero vector gives R of 0 and B of NaN.
		S.setB(Math.asin(P.getElement(2) / S.getR()));
		return;
	}

	/*******************************************************************************
	 * 
	 * Function name : RiseSet Description :
	 * 
	 * T : Julian centuries since J2000 DeltaT : TD-UT in seconds
	 * 
	 * RA1 : Right Ascension one day before T RA2 : Right Ascension for T RA3 :
	 * Right Ascension one day after T
	 * 
	 * Decl1 : Declination one day before T Decl2 : Declination for T
	 * Decl3 : Declination one day after T
	 * 
	 * Height0 : standard altitude
	 * 
	 * Lon : observer Longitude; 0=Greenwich,East is Negative Lat : observer
	 * Latitude moon : Rise,Setting, and transit times MRise : rising MTransit :
	 * transit MSetting : setting F : return Flag
	 * 
	 * 
	 *******************************************************************************/
	public static void RiseSet(double T, double DeltaT, double RA1, double Decl1,
			double RA2, double Decl2, double RA3, double Decl3, double Height0,
			double Lon, double Lat, Moon moon, Flag F) {
		double GST, GST0, cH, n, RA, m[] = new double[3], H, dm, Height, Decl = 0.0;

		// RA1 and RA3 are unwrapped to within π of RA2 so interpolation does not jump across 0/2π.
		RA1 = RA2 + modpi(RA1 - RA2);
		RA3 = RA2 + modpi(RA3 - RA2);
		F.setFlag(0);
		// Compute sidereal time
		GST0 = 280.46061837 + 360.98564736629 * 36525 * T + T * T
				* (0.000387933 - T / 38710000);
		GST0 = modpi2(GST0 * DToR);
		// Cosine of the hour angle at Height0. Above 1 the body never reaches Height0
		// (ALWAYS_BELOW); below −1 it never drops to it (ALWAYS_ABOVE). In both cases only the
		// transit is refined.
		cH = (Math.sin(Height0) - Math.sin(Lat) * Math.sin(Decl2))
				/ (Math.cos(Lat) * Math.cos(Decl2));
		// m[0] is transit, m[1] rise and m[2] set, each as a fraction of a day.
		m[0] = (RA2 + Lon - GST0) / pi2;
		if (m[0] < 0.0)
			m[0] = m[0] + 1.0;
		if (Math.abs(cH) <= 1) {
			H = Math.acos(cH);
			m[1] = m[0] - H / pi2;
			m[2] = m[0] + H / pi2;
		} else if (cH < -1.0) {
			m[1] = m[0] - 0.5;
			m[2] = m[0] + 0.5;
			F.setFlag(ALWAYS_ABOVE);
		} else // no visible RiseSet
		{
			m[1] = m[0];
			m[2] = m[0];
			F.setFlag(ALWAYS_BELOW);
		}
		if (m[1] < 0)
			m[1] = m[1] + 1.0;
		if (m[2] > 1)
			m[2] = m[2] - 1.0;
		int DemPoints = 3;
		if (F.getFlag() != 0)
			DemPoints = 1;
		// Each event is corrected until the step is at most 0.0002 day, about 17 seconds, or for
		// at most 1000 steps: near a grazing rise or set sin(H) is tiny and the steps may never
		// settle. Transit drives the hour angle to zero, while rise and set drive the altitude to
		// Height0. Decl is interpolated only for rise and set.
		for (int i = 0; i < DemPoints; i++) {
			int steps = 0;
			do {
				// 1.002737909 sidereal days pass per solar day.
				GST = GST0 + pi2 * 1.002737909 * m[i];
				n = m[i] + (DeltaT / 86400);
				RA = Interpol3(RA1, RA2, RA3, n);
				if (i != 0)
					Decl = Interpol3(Decl1, Decl2, Decl3, n);

				H = modpi(GST - Lon - RA);
				if (i == 0)
					dm = -H / pi2;
				else {
					Height = Math.asin(Math.sin(Lat) * Math.sin(Decl)
							+ Math.cos(Lat) * Math.cos(Decl) * Math.cos(H));
					dm = Math.cos(Height) * (Height - Height0)
							/ (pi2 * Math.cos(Decl) * Math.cos(Lat)
									* Math.sin(H));
				}
				m[i] = m[i] + dm;
			} while (Math.abs(dm) > 0.0002 && ++steps < 1000);
		}

		// wrap the day fractions back into [0, 1]
		if (F.getFlag() == 0) {
			for (int i = 1; i <= 2; i++) {
				if (m[i] < 0.0)
					m[i] = m[i] + 1.0;
				else if (m[i] > 1)
					m[i] = m[i] - 1.0;
			}
		}

		// Outputs are day fractions times 2π.
		moon.setMRise(m[1] * pi2);
		moon.setMTransit(m[0] * pi2);
		moon.setMSetting(m[2] * pi2);
		return;
	}

	/**
	 * Returns seconds: polynomials in T outside 1620–2000, and table interpolation inside that
	 * range.
	 */
	public static double ApproxDeltaT(double T) {
		double Y;
		Y = 2000 + 100 * T;

		if (Y > 2000) {
			return (123.5 + 32.5 * T) * T + 102.3;
		} else {
			if (Y < 1620) {
				if (Y < 948) {
					return (46.5 * T + 573.36) * T + 2715.6;
				} else {
					return (22.5 * T + 67.5) * T + 50.6;
				}
			} else {
				int Index = (int) ((Y - 1620.0) / 2.0);
				if (Index > 185)
					Index = 185;
				// Fraction within the two-year step. For example, Y of 1625 gives Index 2 and
				// fraction 0.5, so (740 − 790) × 0.5 + 790 = 765, which is 76.5 s. When the index
				// is capped, the fraction exceeds 1 and extrapolates.
				Y = Y / 2.0 - Index - 810;
				return ((DeltaTTable[Index + 1] - DeltaTTable[Index]) * Y + DeltaTTable[Index]) / 10.0;
			}
		}
	}

	/**
	 * For each of L, B and R, and each power of T from 0 to 5, Index3 gives how many (A, B, C)
	 * triples of Term3 follow. Each triple adds A·cos(B + C·T). Both arrays are read strictly in
	 * this order.
	 */
	public static void PlPosHi(double T, TSVECTOR S) { // for Sun T1=T/10
		double TP;

		int my_index = 0;
		int my_index2 = 0;
		double y[] = new double[3];
		Term Term1 = new Term(DATA.Term3);
		Index Index1 = new Index(DATA.Index3);

		// Series time is in millennia.
		T = T / 10;
		for (int j = 0; j <= 2; j++) {
			y[j] = 0.0;
			TP = 1.0;
			for (int i = 0; i < 6; i++) {
				double x = 0.0;
				int indx = Index1.getElement(my_index2);
				my_index2++;
				for (int k = 0; k < indx; k++) {
					double A1 = Term1.getElement(my_index);
					my_index++;
					double A2 = Term1.getElement(my_index);
					my_index++;
					double A3 = Term1.getElement(my_index);
					my_index++;
					x = x + A1 * Math.cos(A2 + A3 * T);
				}
				y[j] = y[j] + TP * x;
				TP = TP * T;
			}
		}
		S.setL(modpi2(y[0]));
		S.setB(y[1]);
		S.setR(y[2]);

		// small corrections of longitude and latitude, in arcseconds; ld takes T in centuries
		double ld = S.getL() - (1.397 + 0.00031 * 10 * T) * 10 * T * DToR;
		S.setL(S.getL() + (-0.09033 + 0.03916 * Math.tan(S.getB())
				* (Math.cos(ld) + Math.sin(ld)))
				* SToR);
		S.setB(S.getB() + (0.03916 * (Math.cos(ld) - Math.sin(ld))) * SToR);

	}

	/**
	 * Horner evaluation of P[0] + P[1]x + … + P[n]xⁿ; P needs at least n + 1 entries.
	 */
	public static double EvalPoly(double[] P, int n, double x) {
		double tmp = P[n];
		while (n > 0)
			tmp = tmp * x + P[--n];
		return tmp;
	}

	/**
	 * Wraps into [0, 2π).
	 */
	public static double modpi2(double x) {
		return (x - Math.floor((x / (2.0 * Math.PI))) * (2.0 * Math.PI));
	}

	/**
	 * Wraps into [−π, π).
	 */
	public static double modpi(double x) {
		return (x - Math.floor((x / (2.0 * Math.PI) + 0.5))
				* (2.0 * Math.PI));
	}

	// returns Mean Obliquity *
	public static double Obliquity(double T) {
		// Coefficients are in arcseconds, and T is scaled to units of 10,000 years.
		final double[] OblPoly = { (84381.448), -4680.93, -1.55, 1999.25,
				-51.38, -249.67, -39.05, 7.12, 27.87, 5.79, 2.45 };
		T = T / 100;
		return EvalPoly(OblPoly, 10, T) * SToR;
	}

	/**
	 * n of −1, 0 and 1 return y1, y2 and y3 exactly.
	 */
	public static double Interpol3(double y1, double y2, double y3, double n) {
		// calculates Interpolates F(X) between F(-1), F(0), F(1)
		double a, b, c;

		a = y2 - y1;
		b = y3 - y2;
		c = b - a;
		return y2 + n / 2 * (a + b + n * c);
	}

}
