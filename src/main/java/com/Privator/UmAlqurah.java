/*
 * Computes one day's prayer and sun event times into lst from a Gregorian date and the settings in
 * Parm. OmAlQrah takes rise, set, transit and declination from sunTime.SunParam. It then solves
 * each further time with the hour-angle relation cos H = (sin h − SINd)/COSd, where SINd and COSd
 * hold sin δ·sin φ and cos δ·cos φ. When the day has no usable rise and set, or a twilight angle
 * is out of reach at a large |Parm[2]|, it uses the angle in Parm[9] and night-fraction ratios
 * from GetRatio instead.
 */
package com.Privator;

public class UmAlqurah {
	public final static int HStartYear 	= 1400;
	public final static int HEndYear 	= (HStartYear+100);
	public static final double h0Planet = -0.00989078;
	public static final double pi = 3.141592653589793238;
	public static final double pi2 = 2*pi;
	static short[] gmonth={31,31,28,31,30,31,30,31,31,30,31,30,31,31};
	public static final Double RToD = (180/Math.PI);
	/**
	 * Radians to hours: π radians is 12 hours, so an hour angle of π/2 becomes 6 hours.
	 */
	public static final Double RToH = (12/Math.PI);
	public static final Double SToR = ((1/1296000.0)* 2*Math.PI);
	public static final Double EarthRadius = 6378.14;
	public static final Double h0Sun = -0.014543828656868749;
	public static final Double secToT = 3.168808781402895e-10;
	public final static double DToR = Math.PI/180.0;
	public final static double HToR = Math.PI/180.0 * 15.0;
	public final static int ALWAYS_ABOVE = 16;
	public final static int ALWAYS_BELOW = 32;

	static final double PLd[] = {
		   218.3164591,       //d^0
		   481267.88134236,   //d^1
		   -0.0013268,        //d^2
		   1.855835e-6,	 //d^3
		   1.53388e-8,   //d^4
		   };
	
	static int[] MonthMap={
							19786,19606,14637,12893,13533,15062,18090,13973,13611,14935,13486,14701,
							17130,15205,18121,13971,13611,14695,13014,13781,19410,19396,19337,19093,
							13613,13741,15210,18132,19913,19858,19110,18774,12974,13677,13162,15189,
							19114,14669,13469,14685,12986,13749,17834,15701,19098,14638,12910,13661,
							15066,18132,18085,13643,14999,17742,15022,17836,15273,19858,19237,13899,
							15531,17754,15189,18130,16037,20042,19093,13613,15021,17260,14169,18130,
							18069,13613,14939,13498,14778,17332,15209,19282,19110,13494,14701,17132,
							14041,20146,19796,19754,19030,13486,14701,19818,19284,19241,14995,13611,
							14935,13622,15029,18090,16019
							};

	/**
	 * Writes lst[1] to lst[9] in hours and returns 1, or 0 when asr had no hour-angle solution and
	 * a fixed 3.5 hours was used. Parm needs at least 12 entries and lst at least 10.
	 */
	public static int OmAlQrah(int yg,int mg,int dg,double[] Parm, double[] lst) {
		int Year=yg,Month=mg,Day=dg;
		int flag = 1; int problm = 0; 
		double MaxLat =0; Moon M = new Moon();
		RA_Decl info = new RA_Decl(); Flag flagrs = new Flag();
		Fix_Rt Ish_Fajr_Fix =new Fix_Rt(); Fix_Rt Ish_Fajr_Rt = new Fix_Rt();
		sunTime.SunParam(Year, Month, Day, -Parm[1], Parm[2], -Parm[5], M, info,flagrs);
				
		double SINd = Math.sin(info.getDecl())*Math.sin(Parm[2]); double COSd = Math.cos(info.getDecl())*Math.cos(Parm[2]);
		double K = M.getMTransit(); double HightCorWest = 0, HightCorEast=0;
		
		// height correction for the horizon on the west and east sides
		if ((flagrs.getFlag() == 0) && (Math.abs(Parm[2]) < 0.79) && (( Parm[4] !=0) || (Parm[3] !=0))) { 
			double angl,cH,H0;
			angl = -0.014544352255644346; 
			cH=(Math.sin(angl)-SINd)/COSd;
			H0=Math.acos(cH);
			double h,a,X,I,Y;
			// The dip a = π/2 − asin(R/(R+h)) takes the radius in metres, so Parm[3] and Parm[4]
			// are heights in metres; h = 100 gives a ≈ sqrt(200/6378140) ≈ 0.0056 rad, and h = 0
			// gives no correction.
			X=EarthRadius * 1000;
			h=Parm[3];
			a=Math.PI/2.0-Math.asin(X/(X+h));
			I=(-0.014544352255644346  + a);
			Y=(Math.sin(I)-SINd)/COSd;
			HightCorWest=Math.acos(Y);
			// The gap between the two hour angles, in hours; lst[5] adds HightCorWest, while
			// lst[2] and the morning times subtract HightCorEast.
			HightCorWest = (H0-HightCorWest)*RToH;
				
			h=Parm[4];
			a=Math.PI/2.0-Math.asin(X/(X+h));
			I=(-0.014544352255644346  + a);
			HightCorEast=Math.acos((Math.sin(I)-SINd)/COSd);
			HightCorEast=(H0-HightCorEast)*RToH;
		} //end if sun rise/set flag

		// A usable day needs flag 0 and a rise-to-set span strictly between 1 and 23 hours.
		// Otherwise the sun values are recomputed at |Parm[9]|, signed like Parm[2], and problm
		// tells asr to use that angle.
		if ((!((flagrs.getFlag()==0)&&(Math.abs(M.getMSetting()-M.getMRise())>1.0)
				&&(Math.abs(M.getMSetting()-M.getMRise())<23.0)))) {
			problm =-1;
			if (Parm[2] < 0)
				MaxLat = -Math.abs(Parm[9]);
			else
				MaxLat = Math.abs(Parm[9]);
			sunTime.SunParam(Year, Month, Day, -Parm[1], MaxLat, -Parm[5], M, info,flagrs);
			K = M.getMTransit();
			SINd = Math.sin(info.getDecl())*Math.sin(MaxLat); 
			COSd = Math.cos(info.getDecl())*Math.cos(MaxLat);
		}
		
		// Keeps the transit within a day, e.g. −0.5 becomes 23.5.
		if (K < 0)
			K=K + 24.0;

		//sunrise
		lst[2]= M.getMRise()- HightCorEast;

		//transit
		lst[3]=Parm[0]+K;
		//sunset
		lst[5] = M.getMSetting() + HightCorWest + Parm[0];

		double act,angl,cH,H;
		
		//Asr1
		if (problm == -1) act = Parm[8] + Math.tan(Math.abs(info.getDecl()-MaxLat));
		else act = Parm[8] + Math.tan(Math.abs(info.getDecl()-Parm[2]));
		// Shadow rule: shadow = Parm[8] + tan|δ − φ| and altitude = atan(1/shadow), so Parm[8] = 1
		// with δ = φ gives a 45° altitude.
		angl=Math.atan(1/(act));
		cH=(Math.sin(angl)-SINd)/COSd;
		if (Math.abs(cH)>1) { 
			H=3.5;
			flag = 0;
		}
		else {
			H=Math.acos(cH);
			H=H*RToH; 
		}

		lst[4] = K + H + Parm[0];
		
		//fajr
		angl=-Parm[6]; // convention change
		cH=(Math.sin(angl)-SINd)/COSd;
		if (( Math.abs(Parm[2])< 0.83776)&&(Math.abs(cH)<=1)) {	
			H=Math.acos(cH);
			lst[1] = K-(H*RToH + HightCorEast) + Parm[0];
			lst[7] = lst[1] ;
		}else {
			// Fills Ish_Fajr_Fix from the solstice on Parm[2]'s side. The isha block reads it too,
			// and it is filled whenever that block takes its else branch, since both branches test
			// |Parm[2]| < 0.83776.
			if (Parm[2] < 0)
				GetRatio(Year,12,21,Parm,Ish_Fajr_Fix);
			else
				GetRatio(Year,6,21,Parm,Ish_Fajr_Fix);
			
			// Past this threshold on |cH|, fajr is placed before sunrise by the solstice fraction
			// of the night.
			if(Math.abs(cH)>(0.45+1.3369*Parm[6])){
				// When set precedes rise, the span is negative: rise 20 and set 4 give 24 − (−16)
				// = 40, folded to 16.
				double Night = 24-(M.getMSetting() - M.getMRise());
				if(Night>24)
					Night=Night- 24;
				lst[1]=M.getMRise()-Ish_Fajr_Fix.getF_Fix_Rt()*Night;
			}else {
				H=Math.acos(cH);
				lst[1] = K-(H*RToH + HightCorEast) + Parm[0];
			}
			//for third method
			lst[7] = lst[1] ;
			// lst[7] switches to this date's own ratio, and only when no hour angle exists at all.
			if(Math.abs(cH)>1){ 
				GetRatio(Year,Month,Day,Parm,Ish_Fajr_Rt);
				double Night = 24-(M.getMSetting() - M.getMRise());
				if(Night>24)
					Night=Night- 24;
				lst[7]=M.getMRise()-Ish_Fajr_Rt.getF_Fix_Rt()*Night;
			}else {
				H=Math.acos(cH);
				lst[7] = K-(H*RToH + HightCorEast) + Parm[0];
			}
		}
		
		// ishaa
		if (Parm[7] != 0) {
			angl=-Parm[7]; // convention change
			cH=(Math.sin(angl)-SINd)/COSd;
			if (( Math.abs(Parm[2])< 0.83776)) {	
				H=Math.acos(cH);
				lst[6] = H*RToH + HightCorWest + Parm[0] + K;
				lst[8] = lst[6] ;
			}else {
				if(Math.abs(cH)>(0.45+1.3369*Parm[6])){
					double Night = 24-(M.getMSetting() - M.getMRise());
					if(Night>24)
						Night=Night- 24;
					lst[6]=M.getMSetting()+Ish_Fajr_Fix.getI_Fix_Rt()*Night;
				}else {
					H=Math.acos(cH);
					lst[6] = H*RToH + HightCorWest + Parm[0] + K;
				}
			//for third method	
				if(Math.abs(cH)>1){ 
					GetRatio(Year,Month,Day,Parm,Ish_Fajr_Rt);
					double Night = 24-(M.getMSetting() - M.getMRise());
					if(Night>24)
						Night=Night- 24;
					lst[8]=M.getMSetting()+Ish_Fajr_Rt.getI_Fix_Rt()*Night;
				}else {
					H=Math.acos(cH);
					lst[8] = H*RToH + HightCorWest + Parm[0] + K;
				}
			}
		}else{
			// A zero Parm[7] puts isha a fixed Parm[10] hours after sunset, for both methods.
			lst[6] = lst[5] + Parm[10];
			lst[8] = lst[6];
		}
		
		//shorooq / duha
		angl = Parm[11];
		
		cH=(Math.sin(angl)-SINd)/COSd;
	
		// When both tests fail, or Parm[11] is never reached, shorooq falls back to 0.25 hours (15
		// minutes) after sunrise.
		if ((Math.abs(Parm[2])< 1.134)|| (flagrs.getFlag()==0)){
			if(  Math.abs(cH)<=1){
			H=Math.acos(cH);
			lst[9] = K-(H*RToH + HightCorEast) + Parm[0];
			}
			else{
				lst[9] = lst[2] + 0.25;
			}
		}else {
			lst[9] = lst[2] + 0.25;
		}
	   
		return flag;
}

	 /**
	  * Sets FR's isha ratio, the span from sunset to isha, and its fajr ratio, the span from fajr
	  * to sunrise. Each span is divided by the night length at |Parm[9]| on the given date, and
	  * OmAlQrah multiplies the result by its own night length.
	  */
	 public static void GetRatio(int Year,int Month, int Day,double[] Parm, Fix_Rt FR) {
		double MaxLat=0; 
		double angl,cH,H,Night;
		Flag flagrs = new Flag(); RA_Decl info = new RA_Decl(); 
		Moon M = new Moon();
	
		if (Parm[2] < 0)
			MaxLat = -Math.abs(Parm[9]);
		else
			MaxLat = Math.abs(Parm[9]);
		
		sunTime.SunParam(Year, Month, Day, -Parm[1], MaxLat, -Parm[5], M, info,flagrs);
		double SINd = Math.sin(info.getDecl()) * Math.sin(MaxLat);
		double COSd = Math.cos(info.getDecl()) * Math.cos(MaxLat);
	
		Night=24-(M.getMSetting()-M.getMRise());
		angl=-Parm[6]; // convention change
		cH=(Math.sin(angl)-SINd)/COSd;
		H=Math.acos(cH);
		H=H*RToH;
		double FjrRf =M.getMTransit() - H - Parm[0];
		double IshRf;
		if(Parm[7]!= 0) {
			angl=-Parm[7]; // convention change
			H=Math.acos((Math.sin(angl)-SINd)/COSd);
			H=H*RToH;
			IshRf = M.getMTransit() + H + Parm[0];	
		}	
		else
			IshRf = M.getMSetting()+Parm[10];
		
		FR.setI_Fix_Rt((IshRf - M.getMSetting())/Night);
		FR.setF_Fix_Rt((M.getMRise() - FjrRf ) /Night);
}
}
