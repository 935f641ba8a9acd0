/*
 * Computes the Moon's rise, transit and set times for a Gregorian date and an observer's position,
 * using a truncated trigonometric series for the Moon's ecliptic position. MoonSet flips the signs
 * of longitude and time zone and calls MoonParam. MoonParam calls MoonPos three times, one day
 * apart, converts each result to right ascension and declination with sunTime, and hands them to
 * sunTime.RiseSet, which fills the Moon object. MoonPos first writes the shared static info and
 * eccentricityPowers through CalcMoonAngles, then reads them in Calcdl, Calcdb and Calcdr, so that
 * order must hold within each call. Every MoonPos call overwrites those shared values.
 */
package com.Privator;

public class MoonTime {
	/**
	 * These two bounds span 101 years, inclusive, and MonthMap below holds exactly 101 values.
	 */
	public static final int HStartYear = 1400;
    public static final int HEndYear   = 1500;   // Last year in 15th century

	/**
	 * pi2 is one full turn. DToR turns degrees into radians, so 180 * DToR gives pi.
	 */
	public static final double pi = Math.PI;
	public static final double pi2 = 2 * pi;
    public static final double DToR = pi / 180.0;

    /**
     * These two flags are distinct single bits, so either can be OR-ed into a flag word and tested
     * on its own.
     */
    public static final int ALWAYS_ABOVE    = 0x10;
    public static final int ALWAYS_BELOW    = 0x20 ;

    /**
     * HToR equals pi/12, which maps 24 hours onto 2 pi. RToD is 180/pi, and RToH is 12/pi, so pi
     * radians times RToH gives 12 hours. SToR is one arcsecond in radians, pi/648000.
     */
    public static final double HToR = 0.2617993877991494;
    public static final Double RToD = 57.29577951308232;
    public static final Double RToH = 3.819718634205488;
    public static final Double SToR = 4.84813681109536e-06;
    /**
     * EarthRadius is in kilometres, the same unit as the distance MoonPos produces, so EarthRadius
     * / r in MoonParam is a plain ratio for the parallax.
     */
    public static final Double EarthRadius = 6378.14;
    public static final Double h0Sun  =  -0.014543828656868749;     // Basicly sunrise at hight 0
    /**
     * h0Planet is the constant term that MoonSetHeight adds to the parallax-scaled part, in
     * radians.
     */
    public static final double h0Planet = -0.00989078;      // Basicly Moon rise a hight 0 (moon crest rise)
    /**
     * secToT multiplies a value in seconds to give Julian centuries. One second is about 3.17e-10
     * centuries, so a DeltaT of 69 s moves T by about 2.19e-8.
     */
    public static final Double secToT = 1/(100.0 * 365.25 * 24 * 3600);      // Tropical century in sec
	/**
	 * Indexes 1 through 12 hold January to December lengths, with February at 28. Indexes 0 and 13
	 * repeat 31 on either side, so a neighbour of January or December can be read without
	 * wrapping.
	 */
	static short  []gmonth = {31,31,28,31,30,31,30,31,31,30,31,30,31,31} ;



    /**
     * PLd holds five coefficients of the Moon's mean longitude polynomial in T, in degrees.
     * MoonPos evaluates it with degree argument 4 and then converts the result to radians.
     */
    static final double[] PLd      = { 218.3164591,  481267.88134236,    -0.0013268, 1.855835e-6, 1.53388e-08};
    static int [] MonthMap = {19786, 19606, 14637, 12893, 13533,
                15062, 18090, 13973, 13611, 14935,
                13486, 14701, 17130, 15205, 18121,
                13971, 13611, 14695, 13014, 13781,
                19410, 19396, 19337, 19093, 13613,
                13741, 15210, 18132, 19913, 19858,
                19110, 18774, 12974, 13677, 13162,
                15189, 19114, 14669, 13469, 14685,
                12986, 13749, 17834, 15701, 19098,
                14638, 12910, 13661, 15066, 18132,
                18085, 13643, 14999, 17742, 15022,
                17836, 15273, 19858, 19237, 13899,
                15531, 17754, 15189, 18130, 16037,
                20042, 19093, 13613, 15021, 17260,
                14169, 18130, 18069, 13613, 14939,
                13498, 14778, 17332, 15209, 19282,
                19110, 13494, 14701, 17132, 14041,
                20146, 19796, 19754, 19030, 13486,
                14701, 19818, 19284, 19241, 14995,
                13611, 14935, 13622, 15029, 18090,
                16019};


    /**
     * info is a single shared Info. CalcMoonAngles refills it on every MoonPos call, and the
     * series methods read it afterwards.
     */
    static Info info = new Info();
	/**
	 * eccentricityPowers is boxed and starts out as nulls. MoonPos sets index 1 to the
	 * eccentricity factor and index 2 to its square, and index 0 is never written. Calling Calcdl,
	 * Calcdb or Calcdr before any MoonPos call unboxes a null and throws a NullPointerException.
	 */
	static Double[] eccentricityPowers  = new Double[3];



		
	/**
	 * Fills m with rise, setting and transit as hours, and fills RA_Decl2 with the Moon's
	 * equatorial coordinates at the day's dynamical time. It returns the day's Julian date as
	 * GCalendarToJD gave it, not shifted by TimeZone. ObsLon and TimeZone arrive here already
	 * sign-flipped by MoonSet.
	 */
	public static double MoonParam(int yg, int mg, int dg, double ObsLon, double ObsLat, double TimeZone, 
    	    											Moon m, RA_Decl RA_Decl2) {
    	    	TSVECTOR S     = new TSVECTOR();
    	    	TSVECTOR S2	   = new TSVECTOR();
    	    	TSVECTOR SSun  = new TSVECTOR();   	
    	    	RA_Decl RA_Decl1  = new RA_Decl();
    	    	RA_Decl RA_Decl3  = new RA_Decl();
    	    	RA_Decl RA_Decl31 = new RA_Decl();
    	    	Flag    RiseSetFlags   = new Flag();
    	    		    
    	    	    
    	    	// TimeZone is in hours, so dividing by 24 shifts the Julian date in days before
    	    	// conversion to centuries. For example, a TimeZone of -2 moves JD back by about
    	    	// 0.0833 day.
    	    	double JD = Hijrah.GCalendarToJD(yg, mg, dg);
    	    	double T = MJDToT(JD + TimeZone / 24.0);	    	  
    	    	// DeltaT is in seconds. Scaling it by secToT moves the universal-time centuries T
    	    	// onto the dynamical timescale used for the three positions below.
    	    	double DeltaT = sunTime.ApproxDeltaT(T);
    	        double DTOfUT = T + secToT * DeltaT;
    	        double Obl    = sunTime.Obliquity(T);
    	    	    	    	
    	    	// SunPosHi fills SSun with the Sun's ecliptic position for the same T.
    	    	SunPosHi(T, 3,SSun);

    	    	// This position uses T rather than DTOfUT and serves only the parallax. Its
    	    	// distance is in kilometres, so asin(EarthRadius / r) gives the parallax angle in
    	    	// radians.
    	    	MoonPos(T, S);
    	    	double MoonParallax = Math.asin(EarthRadius/S.getR());
    	    	
    	    	// RA_Decl3 receives the equatorial form of that same T position.
    	    	sunTime.EclToEqu(S.getL(),S.getB(),Obl,RA_Decl3);
    	    		   	    	
    	    	// S2 is reused for all three samples, so each EclToEqu call must come right after
    	    	// its own MoonPos call, before S2 is overwritten.
    	    	MoonPos(DTOfUT - 1.0 / 36525.0, S2); // one day earlier, in Julian centuries
      	    	sunTime.EclToEqu(S2.getL(), S2.getB(), Obl, RA_Decl1);
    	    
      	    	MoonPos(DTOfUT, S2);
      	    	sunTime.EclToEqu(S2.getL(), S2.getB(), Obl, RA_Decl2);

      	    	MoonPos(DTOfUT + 1.0 / 36525.0, S2); // one day later, in Julian centuries
      	    	sunTime.EclToEqu(S2.getL(),S2.getB(), Obl, RA_Decl31);
       	    	
       	    	// RiseSet receives the Moon's coordinates one day before, at, and one day after
       	    	// the dynamical time, plus the target altitude from MoonSetHeight, and writes its
       	    	// results into m and RiseSetFlags.
       	    	sunTime.RiseSet(T, DeltaT, RA_Decl1.getRA(), RA_Decl1.getDecl(), RA_Decl2.getRA(), RA_Decl2.getDecl(),
   						RA_Decl31.getRA(), RA_Decl31.getDecl(), MoonSetHeight(MoonParallax), ObsLon, ObsLat, m, RiseSetFlags);
   				
   				// The three times come back in radians and are scaled by RToH (12/pi) into hours.
   				// For example, 1.5708 becomes 6.0 h.
   				m.setMRise(m.getMRise() *RToH);
   				m.setMSetting(m.getMSetting() *RToH);
   				m.setMTransit(m.getMTransit() *RToH);
   			
	   			
   				return (JD);
   }
	
	
	
	
	/**
	 * MoonSet negates longtud and Zonh before delegating, so its callers use the opposite sign
	 * convention from MoonParam. A longitude of 30 and a zone of 2 reach MoonParam as -30 and -2,
	 * which shifts JD back 2/24 day. The latitude passes through unchanged.
	 */
	public static double MoonSet(int yg, int mg, int dg, double longtud, double latud, 
			double Zonh, Moon m) {
	
				
    	// RA_Decl1 only receives MoonParam's coordinate output. It is not read afterwards, and
    	// just the Julian date is returned.
    	RA_Decl RA_Decl1  = new RA_Decl();
		double JD=MoonParam(yg, mg, dg, -longtud, latud, -Zonh, m, RA_Decl1);

	    	 	  
		return (JD);
	}
	
    /**
     * Writes the Moon's geocentric ecliptic longitude and latitude in radians, and its distance in
     * kilometres, into S for T in Julian centuries. It starts from the mean longitude Ld and then
     * adds the summed periodic terms from the three series. The series return degrees for
     * longitude and latitude, which are scaled by DToR, and kilometres for distance.
     */
    public static void MoonPos(double T, TSVECTOR S) {

        double l, b, r;
        double Ld;                            
        double []element=new double[1]; 
        // The polynomial gives degrees, which are converted to radians and then passed through
        // modpi2.
        Ld = sunTime.modpi2(sunTime.EvalPoly(PLd, 4, T) * DToR);
        
        // CalcMoonAngles must run before the series methods. It refreshes info and writes the
        // eccentricity factor into element[0], which is copied into the shared array next.
        CalcMoonAngles(T, info, element);
        	eccentricityPowers[1]=element[0];
        
        // A1, A2 and A3 are extra arguments, in degrees linear in T converted to radians, used
        // only by the additive corrections below.
        double A1 = (119.75 + 131.849 * T) * DToR;
        double A2 = (53.09 + 479264.290 * T) * DToR;
        double A3 = (313.45 + 481266.484 * T) * DToR;
        
        // The square is needed because terms twice in the Sun's anomaly M are weighted by E
        // squared rather than E.
        eccentricityPowers[2]=eccentricityPowers[1] * eccentricityPowers[1]; 

        double dl = Calcdl();
        double db = Calcdb();
        double dr = Calcdr();

        // These corrections are in degrees, the same unit as the series sums they are added to.
        dl += 0.003958 * Math.sin(A1) +
                0.001962 * Math.sin(Ld - info.getF()) +
                0.000318 * Math.sin(A2);

        db += -0.002235 * Math.sin(Ld) +
                0.000382 * Math.sin(A3) +
                0.000350 * Math.sin(A1) * Math.cos(info.getF()) +
                0.000127 * Math.sin(Ld - info.getMd()) -
                0.000115 * Math.sin(info.getMd() + Ld);

        l  = Ld + dl * DToR;                        /* geocentric ecliptic longitude of moon */
        while (l < 0) l += pi2;                        /* keep it in 0 - 2 PI range */
        b  = db * DToR;                         /* geocentric ecliptic latitude of moon */
        // The mean distance of 385000.56 km plus the distance series. For example, a series sum of
        // -20905 km gives about 364095 km.
        r  = 3.85000560e+5 + dr;                      /* distance from earth center */

        S.setL(l );
        S.setB(b);
        S.setR(r);        

    }

    /**
     * ** LONGITUDE **
     */
    static double Calcdl() {

        // Each term is a coefficient in degrees times the sine of a whole-number mix of D, M, Md
        // and F from info. Terms that contain M once are scaled by eccentricityPowers[1], and
        // those that contain it twice by eccentricityPowers[2].
        return 6.288774 * Math.sin(info.getMd()) +
                1.274027 * Math.sin(2 * info.getD() - info.getMd()) +
                0.658314 * Math.sin(2 * info.getD()) +
                0.213618 * Math.sin(2 * info.getMd()) -
                0.185116 * eccentricityPowers[1]  * Math.sin(info.getM()) -
                0.114332 * Math.sin(2 * info.getF()) +
                0.058793 * Math.sin(2 * info.getD() - 2 * info.getMd()) +
                0.057066 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM() - info.getMd()) +
                0.053322 * Math.sin(2 * info.getD() + info.getMd()) +
                0.045758 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM()) -
                0.040923 * eccentricityPowers[1]  * Math.sin(info.getM() - info.getMd()) -
                0.034720 * Math.sin(info.getD()) -
                0.030383 * eccentricityPowers[1]  * Math.sin(info.getM() + info.getMd()) +
                0.015327 * Math.sin(2 * info.getD() - 2 * info.getF()) -
                0.012528 * Math.sin(info.getMd() + 2 * info.getF()) +
                0.010980 * Math.sin(info.getMd() - 2 * info.getF()) +
                0.010675 * Math.sin(4 * info.getD() - info.getMd()) +
                0.010034 * Math.sin(3 * info.getMd()) +
                0.008548 * Math.sin(4 * info.getD() - 2 * info.getMd()) -
                0.007888 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM()  - info.getMd()) -
                0.006766 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM()) -
                0.005163 * Math.sin(info.getD() - info.getMd()) +
                0.004987 * eccentricityPowers[1]  * Math.sin(info.getD() + info.getM()) +
                0.004036 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM() + info.getMd()) +
                0.003994 * Math.sin(2 * info.getD() + 2 * info.getMd()) +
                0.003861 * Math.sin(4 * info.getD()) +
                0.003665 * Math.sin(2 * info.getD() - 3 * info.getMd()) -
                0.002689 * eccentricityPowers[1]  * Math.sin(info.getM() - 2 * info.getMd()) -
                0.002602 * Math.sin(2 * info.getD() - info.getMd() + 2 * info.getF()) +
                0.002390 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM() - 2 * info.getMd()) -
                0.002348 * Math.sin(info.getD() + info.getMd()) +
                0.002236 * eccentricityPowers[2] * Math.sin(2 * info.getD() - 2 * info.getM()) -
                0.002120 * eccentricityPowers[1]  * Math.sin(info.getM() + 2 * info.getMd()) -
                0.002069 * eccentricityPowers[2] * Math.sin(2 * info.getM()) +
                0.002048 * eccentricityPowers[2] * Math.sin(2 * info.getD()  - 2 * info.getM() - info.getMd()) -
                0.001773 * Math.sin(2 * info.getD() + info.getMd() - 2 * info.getF()) -
                0.001595 * Math.sin(2 * info.getD() + 2 * info.getF()) +
                0.001215 * eccentricityPowers[1]  * Math.sin(4 * info.getD()  - info.getM() - info.getMd()) -
                0.001110 * Math.sin(2 * info.getMd() + 2 * info.getF()) -
                0.000892 * Math.sin(3 * info.getD() - info.getMd()) -
                0.000810 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() + info.getMd()) +
                0.000759 * eccentricityPowers[1]  * Math.sin(4 * info.getD()  - info.getM() - 2 * info.getMd()) -
                0.000713 * eccentricityPowers[2] * Math.sin(2 * info.getM() - info.getMd()) -
                0.000700 * eccentricityPowers[2] * Math.sin(2 * info.getD() + 2 * info.getM() - info.getMd()) +
                0.000691 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() - 2 * info.getMd()) +
                0.000596 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM() - 2 * info.getF()) +
                0.000549 * Math.sin(4 * info.getD() + info.getMd()) +
                0.000537 * Math.sin(4 * info.getMd()) +
                0.000520 * eccentricityPowers[1]  * Math.sin(4 * info.getD()  - info.getM()) -
                0.000487 * Math.sin(info.getD() - 2 * info.getMd()) -
                0.000399 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() - 2 * info.getF()) -
                0.000381 * Math.sin(2 * info.getMd() - 2 * info.getF()) +
                0.000351 * eccentricityPowers[1]  * Math.sin(info.getD() + info.getM() + info.getMd()) -
                0.000340 * Math.sin(3 * info.getD() - 2 * info.getMd()) +
                0.000330 * Math.sin(4 * info.getD() - 3 * info.getMd()) +
                0.000327 * eccentricityPowers[1]  * Math.sin(2 * info.getD()  - info.getM() + 2 * info.getMd()) -
                0.000323 * eccentricityPowers[2] * Math.sin(2 * info.getM() + info.getMd()) +
                0.000299 * eccentricityPowers[1]  * Math.sin(info.getD() + info.getM() - info.getMd()) +
                0.000294 * Math.sin(2 * info.getD() + 3 * info.getMd());
    }

    /**
     * ** LATITUDE **
     */
    static double Calcdb() {
        // Latitude uses the same weighting rule as longitude: one power of the eccentricity factor
        // per unit of M in the argument. Every argument here includes F, so the result is
        // zero-centred around the Moon's orbital plane crossing.
        return 5.128122 * Math.sin(info.getF()) +
                0.280602 * Math.sin(info.getMd() + info.getF()) +
                0.277693 * Math.sin(info.getMd() - info.getF()) +
                0.173237 * Math.sin(2 * info.getD() - info.getF()) +
                0.055413 * Math.sin(2 * info.getD() - info.getMd() + info.getF()) +
                0.046271 * Math.sin(2 * info.getD() - info.getMd() - info.getF()) +
                0.032573 * Math.sin(2 * info.getD() + info.getF()) +
                0.017198 * Math.sin(2 * info.getMd() + info.getF()) +
                0.009266 * Math.sin(2 * info.getD() + info.getMd() - info.getF()) +
                0.008822 * Math.sin(2 * info.getMd() - info.getF()) +
                0.008216 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() - info.getF()) +
                0.004324 * Math.sin(2 * info.getD() - 2 * info.getMd() - info.getF()) +
                0.004200 * Math.sin(2 * info.getD() + info.getMd() + info.getF()) -
                0.003359 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() - info.getF()) +
                0.002463 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() - info.getMd() + info.getF()) +
                0.002211 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() + info.getF()) +
                0.002065 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() - info.getMd() - info.getF()) -
                0.001870 * eccentricityPowers[1]  * Math.sin(info.getM() - info.getMd() - info.getF()) +
                0.001828 * Math.sin(4 * info.getD() - info.getMd() - info.getF()) -
                0.001794 * eccentricityPowers[1]  * Math.sin(info.getM() + info.getF()) -
                0.001749 * Math.sin(3 * info.getF()) -
                0.001565 * eccentricityPowers[1]  * Math.sin(info.getM() - info.getMd() + info.getF()) -
                0.001491 * Math.sin(info.getD() + info.getF()) -
                0.001475 * eccentricityPowers[1]  * Math.sin(info.getM() + info.getMd() + info.getF()) -
                0.001410 * eccentricityPowers[1]  * Math.sin(info.getM() + info.getMd() - info.getF()) -
                0.001344 * eccentricityPowers[1]  * Math.sin(info.getM() - info.getF()) -
                0.001335 * Math.sin(info.getD() - info.getF()) +
                0.001107 * Math.sin(3 * info.getMd() + info.getF()) +
                0.001021 * Math.sin(4 * info.getD() - info.getF()) +
                0.000833 * Math.sin(4 * info.getD() - info.getMd() + info.getF()) +
                0.000777 * Math.sin(info.getMd() - 3 * info.getF()) +
                0.000671 * Math.sin(4 * info.getD() - 2 * info.getMd() + info.getF()) +
                0.000607 * Math.sin(2 * info.getD() - 3 * info.getF()) +
                0.000596 * Math.sin(2 * info.getD() + 2 * info.getMd() - info.getF()) +
                0.000491 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() + info.getMd() - info.getF()) -
                0.000451 * Math.sin(2 * info.getD() - 2 * info.getMd() + info.getF()) +
                0.000439 * Math.sin(3 * info.getMd() - info.getF()) +
                0.000422 * Math.sin(2 * info.getD() + 2 * info.getMd() + info.getF()) +
                0.000421 * Math.sin(2 * info.getD() - 3 * info.getMd() - info.getF()) -
                0.000366 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() - info.getMd() + info.getF()) -
                0.000351 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() + info.getF()) +
                0.000331 * Math.sin(4 * info.getD() + info.getF()) +
                0.000315 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() + info.getMd() + info.getF()) +
                0.000302 * eccentricityPowers[2] * Math.sin(2 * info.getD() - 2 * info.getM() - info.getF()) -
                0.000283 * Math.sin(info.getMd() + 3 * info.getF()) -
                0.000229 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() + info.getMd() - info.getF()) +
                0.000223 * eccentricityPowers[1]  * Math.sin(info.getD() + info.getM() - info.getF()) +
                0.000223 * eccentricityPowers[1]  * Math.sin(info.getD() + info.getM() + info.getF()) -
                0.000220 * eccentricityPowers[1]  * Math.sin(info.getM() - 2 * info.getMd() - info.getF()) -
                0.000220 * eccentricityPowers[1]  * Math.sin(2 * info.getD() + info.getM() - info.getMd() - info.getF()) -
                0.000185 * Math.sin(info.getD() + info.getMd() + info.getF()) +
                0.000181 * eccentricityPowers[1]  * Math.sin(2 * info.getD() - info.getM() - 2 * info.getMd() - info.getF()) -
                0.000177 * eccentricityPowers[1]  * Math.sin(info.getM() + 2 * info.getMd() + info.getF()) +
                0.000176 * Math.sin(4 * info.getD() - 2 * info.getMd() - info.getF()) +
                0.000166 * eccentricityPowers[1]  * Math.sin(4 * info.getD() - info.getM() - info.getMd() - info.getF()) -
                0.000164 * Math.sin(info.getD() + info.getMd() - info.getF()) +
                0.000132 * Math.sin(4 * info.getD() + info.getMd() - info.getF()) -
                0.000119 * Math.sin(info.getD() - info.getMd() - info.getF()) +
                0.000115 * eccentricityPowers[1]  * Math.sin(4 * info.getD() - info.getM() - info.getF()) +
                0.000107 * eccentricityPowers[2] * Math.sin(2 * info.getD() - 2 * info.getM() + info.getF());
    }

    /**
     * ** DISTANCE **
     */
    static double Calcdr() {
        // Distance uses cosines rather than sines, and the coefficients are in kilometres. The
        // leading Md term, up to about 20905 km, dominates the swing around the mean distance
        // added in MoonPos.
        return -20905.355 * Math.cos(info.getMd()) -
                3699.111 * Math.cos(2 * info.getD() - info.getMd()) -
                2955.968 * Math.cos(2 * info.getD()) -
                569.925 * Math.cos(2 * info.getMd()) +
                48.888 * eccentricityPowers[1]  * Math.cos(info.getM()) -
                3.149 * Math.cos(2 * info.getF()) +
                246.158 * Math.cos(2 * info.getD() - 2 * info.getMd()) -
                152.138 * eccentricityPowers[1]  * Math.cos(2 * info.getD() - info.getM() - info.getMd()) -
                170.733 * Math.cos(2 * info.getD() + info.getMd()) -
                204.586 * eccentricityPowers[1]  * Math.cos(2 * info.getD() - info.getM()) -
                129.620 * eccentricityPowers[1]  * Math.cos(info.getM() - info.getMd()) +
                108.743 * Math.cos(info.getD()) +
                104.755 * eccentricityPowers[1]  * Math.cos(info.getM() + info.getMd()) +
                10.321 * Math.cos(2 * info.getD() - 2 * info.getF()) +
                79.661 * Math.cos(info.getMd() - 2 * info.getF()) -
                34.782 * Math.cos(4 * info.getD() - info.getMd()) -
                23.210 * Math.cos(3 * info.getMd()) -
                21.636 * Math.cos(4 * info.getD() - 2 * info.getMd()) +
                24.208 * eccentricityPowers[1]  * Math.cos(2 * info.getD() + info.getM() - info.getMd()) +
                30.824 * eccentricityPowers[1]  * Math.cos(2 * info.getD() + info.getM()) -
                8.379 * Math.cos(info.getD() - info.getMd()) -
                16.675 * eccentricityPowers[1]  * Math.cos(info.getD() + info.getM()) -
                12.831 * eccentricityPowers[1]  * Math.cos(2 * info.getD() - info.getM() + info.getMd()) -
                10.445 * Math.cos(2 * info.getD() + 2 * info.getMd()) -
                11.650 * Math.cos(4 * info.getD()) +
                14.403 * Math.cos(2 * info.getD() - 3 * info.getMd()) -
                7.003 * eccentricityPowers[1]  * Math.cos(info.getM() - 2 * info.getMd()) +
                10.056 * eccentricityPowers[1]  * Math.cos(2 * info.getD() - info.getM() - 2 * info.getMd()) +
                6.322 * Math.cos(info.getD() + info.getMd()) -
                9.884 * eccentricityPowers[2] * Math.cos(2 * info.getD() - 2 * info.getM()) +
                5.751 * eccentricityPowers[1]  * Math.cos(info.getM() + 2 * info.getMd()) -
                4.950 * eccentricityPowers[2] * Math.cos(2 * info.getD() - 2 * info.getM() - info.getMd()) +
                4.130 * Math.cos(2 * info.getD() + info.getMd() - 2 * info.getF()) -
                3.958 * eccentricityPowers[1]  * Math.cos(4 * info.getD() - info.getM() - info.getMd()) +
                3.258 * Math.cos(3 * info.getD() - info.getMd()) +
                2.616 * eccentricityPowers[1]  * Math.cos(2 * info.getD() + info.getM() + info.getMd()) -
                1.897 * eccentricityPowers[1]  * Math.cos(4 * info.getD() - info.getM() - 2 * info.getMd()) -
                2.117 * eccentricityPowers[2] * Math.cos(2 * info.getM() - info.getMd()) +
                2.354 * eccentricityPowers[2] * Math.cos(2 * info.getD() + 2 * info.getM() - info.getMd()) -
                1.423 * Math.cos(4 * info.getD() + info.getMd()) -
                1.117 * Math.cos(4 * info.getMd()) -
                1.571 * eccentricityPowers[1]  * Math.cos(4 * info.getD() - info.getM()) -
                1.739 * Math.cos(info.getD() - 2 * info.getMd()) -
                4.421 * Math.cos(2 * info.getMd() - 2 * info.getF()) +
                1.165 * eccentricityPowers[2] * Math.cos(2 * info.getM() + info.getMd()) +
                8.752 * Math.cos(2 * info.getD() - info.getMd() - 2 * info.getF());
    }

    /**
     * Angles: fills info with the Moon's fundamental arguments and stores the
     * eccentricity factor in e[0].
     */
    public static void CalcMoonAngles(double T, Info info, double e[]) {
        // PM has four coefficients and is evaluated with degree argument 3. Each of the other
        // arrays has five coefficients with argument 4, so the argument is always one less than
        // the array length.
        final double[] PM  = {357.5291092,35999.0502909, -0.0001536, 4.083299e-08};

       // Each angle is computed in degrees from its own polynomial, converted with DToR and
       // reduced by modpi2 before it is stored in info.
       info.setOm(sunTime.modpi2(sunTime.EvalPoly(new double[]{125.0445550, -1934.1361849,  0.0020762, 2.139449e-06, 1.64973e-08}, 4, T) * DToR));
        info.setD(sunTime.modpi2(sunTime.EvalPoly(new double[]{297.8502042,   445267.1115168, -0.0016300, 1.831945e-06, 8.84447e-06}, 4, T) * DToR));
        info.setM(sunTime.modpi2(sunTime.EvalPoly(PM, 3, T) * DToR));
        info.setMd(sunTime.modpi2(sunTime.EvalPoly(new double[]{134.9634114,    477198.8676313,   0.008997, 1.434741e-05, 6.79717e-08}, 4, T) * DToR));
        info.setF(sunTime.modpi2(sunTime.EvalPoly(new double[]{93.2720993,    483202.0175273,  -0.0034029, 2.836075e-07, 1.15833e-09}, 4, T) * DToR));

        // At T = 0.25 this gives 1 - (0.002516 + 0.00000185) * 0.25, about 0.99937. The factor
        // shrinks slowly as T grows.
        e[0]  = 1 - (0.002516 + 0.0000074  * T) * T;
    }


    /**
     * Adding pi to the longitude and negating the latitude gives the point on the opposite side of
     * the sphere from what PlPosHi returned. RefFrame is not read.
     */
    public static void SunPosHi(double T, int RefFrame, TSVECTOR S) {

        sunTime.PlPosHi(T, S);
        S.setL(sunTime.modpi2(S.getL() + pi));
        S.setB(-S.getB());
        
    }	

	/**
	 * Counts days from Julian date 2451545.0 and divides by 36525 days per century. For example,
	 * 2460000.5 gives 8455.5 / 36525, about 0.2315.
	 */
	public static double MJDToT(double JD){ 
		return (JD-2451545.0)/36525;
	}
	
	/**
	 * This is the altitude in radians that sunTime.RiseSet uses as the rise and set threshold. For
	 * a distance near 385000 km the parallax is about 0.016567, and 0.7275 * 0.016567 - 0.00989078
	 * gives about 0.00216 rad, roughly 0.12 degrees.
	 */
	public static double MoonSetHeight(double Parallax){ 
		      
		return 0.7275 * Parallax + h0Planet;

	}
}
