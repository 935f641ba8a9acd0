package com.Privator;

/*
 * Qiblah direction and Qiblah time computations.
 * All angles are in radians, times in hours.
 */

public class QIBLAH {
	
	final double pi2 = 2.0*Math.PI;
	
	static final double pi=Math.PI;
	final double HToR=pi/12.0;
	final double RToH=12.0/pi;
	final double SToR=pi/180.0/3600.0;
	static final double DToR=pi/180.0;
	static final double RToD=180.0/pi;
	final double EarthRadius=6378.14; /* Avg Equatorial radius of Earth */
		
	// Latitude and longitude of Mecca, in radians
	static final double Klatud=0.373965869; 
	static final double Klongtud=0.6951937182;
	
	public QIBLAH(){}
	
	/**
	 * Returns the compass bearing, clockwise from north in [0, 2π), of the point (-sin H, -(sin φ
	 * cos H - cos φ tan δ)), where H is the hour angle. Dividing by Q=0.25 stretches x[0] and y[0]
	 * fourfold for the caller but leaves the bearing unchanged.
	 */
	double SunDial(final double Latud,final double H,final double Decl,final double[] x,final double[] y){     
		double Q,SA;
		Q=0.25;  //is representing the Q the magnitude of the Qibla arm
		x[0]=Math.sin(H)/Q;
		y[0]=(Math.sin(Latud)*Math.cos(H)-Math.cos(Latud)*Math.tan(Decl))/ Q;
		x[0]=-x[0]; //change the X-axes according to the sun direction
		y[0]=-y[0];

		SA=Math.atan2(y[0],x[0]);  // this direction makes the Dial direction north and the sun direction south
		
		//  Converting the rade direction to deg direction:
		SA= (pi/2)-SA; // this direction is from the north (0 deg) clockwise around the compass.
		// atan2 gives (-π, π], so π/2 minus it lies in [-π/2, 3π/2). For example, atan2 = π gives
		// -π/2, which is wrapped here to 3π/2.
		if(SA<0) SA=pi2+SA;
		return SA;
	}//of SunDial

	/**
	 * Same bearing as SunDial, without the Q scaling or the output arrays.
	 */
	double SunAngle(final double Latud,final double H,final double Decl){     
		double SA,x1,y1;
		
		x1=Math.sin(H);
		y1=(Math.sin(Latud)*Math.cos(H)-Math.cos(Latud)*Math.tan(Decl));
		
		x1=-x1; //change the X-axes according to the sun direction
		
		// this direction makes the Dial direction north and the sun direction south
		SA=Math.atan2(-y1,x1);  
		//	Converting the rade direction to deg direction:
		SA= (pi/2)-SA; // this direction is from the north (0 deg) clockwise around the compass.
		
		if(SA<0) SA=pi2+SA;
		if(SA>pi2) SA=SA-pi2;
		return SA;
	}//of SunAngle
	
	
	/**
	 * Great-circle initial bearing from the given point to Mecca, clockwise from north. The result
	 * lies in (0, 2π]; a bearing of exactly 0 is returned as 2π.
	 */
	static double GoeNorthQiblah(final double Longtud, final double Latud){
		double SphQibDirection;		
		SphQibDirection=Math.atan2(Math.sin(Klongtud-Longtud),(Math.cos(Latud)*Math.tan(Klatud)-Math.sin(Latud)*Math.cos(Klongtud-Longtud)));
		if(SphQibDirection<=0.0)  SphQibDirection=2.0*pi+SphQibDirection;
		if(SphQibDirection>2.0*pi)SphQibDirection=SphQibDirection-2.0*pi; //normalising angle between 0 and 2*pi
		return SphQibDirection;
	}
	
	/**
	 * Returns the hour between Rise and Setting when SunAngle equals Qangle. Returns 0 when no
	 * match is found or the match is off by more than 0.01 rad.
	 */
	double QiblaTime(final double Qangle,final double Rise,final double Transit,final double Setting,final double Latud,final double Decl){
		/// this object is to Compute the Qibla Time
	
		double sp,s,t,x,x1,x2,Fx3,Fx1,Fxs,Fxl,H,r,tst,ac1,ac2,m,tole;
		double Tqp=0; /* Ture Qibla Time*/
		tole=0.0000001;
		
		ac1=0.0;
		ac2=0.0;
		x1=0.0;
		x2=0.0;
		
		sp=0.01;
		m=0.0;
		
		// Coarse scan in 0.05 h (3 min) steps, staying 0.2 h clear of rise and set. The last step
		// within 0.1 rad whose gap shrank since the previous step wins; ac2 starts at 0, so the
		// first step never qualifies.
		for( t=Rise+0.2;t<Setting-0.2;t+=0.05) {
			H=(t-Transit)*HToR;
			s=SunAngle(Latud,H,Decl);
			ac1=Math.abs(s-Qangle);
			if(ac1<0.1){
				if(ac1<ac2) {Tqp=t;}
			}
			ac2=ac1;
		}
		
	
		
		if(Tqp>0.0){
				m=0;
				x1=Tqp-0.2;
				x2=x1+sp;
				
				H=(x1-Transit)*HToR;
				Fxs=SunAngle(Latud,H,Decl)-Qangle;	
				
				H=(x2-Transit)*HToR;
				Fxl=SunAngle(Latud,H,Decl)-Qangle;
		
				// After the first 0.01 h step, later steps are a hundredth of the day, e.g. 0.12 h
				// for a 12 h day. Stepping stops at a sign change or once Setting is passed.
				sp=Math.abs(Setting-Rise)/100;
								
				while(((Fxs*Fxl)>0.0)&&(x2<Setting))
				{
					Fxs=Fxl;
					x1=x2;
					x2=x2+sp;
					H=(x2-Transit)*HToR;
					Fxl=SunAngle(Latud,H,Decl)-Qangle;
					m++;
					
				} // of while
			}//if Tqp>
			else{
				Fxs=Fxl=1.0;
			}

			m=0.0;
			tst=1.0;
			if((Fxs*Fxl)>0.0) x=0.0;
			else {
				x=x1;
				
				H=(x1-Transit)*HToR;
				Fx1=SunAngle(Latud,H,Decl)-Qangle;
				r=Fx1;
				
				// bisection search for the root
				while(Math.abs(r)>=tole && m<60.0 && (tst>tole)){
					x=0.5*(x2+x1);                      
					H=(x-Transit)*HToR;
					Fx3=SunAngle(Latud,H,Decl)-Qangle;
					if((Fx1*Fx3) ==0.0) break;
					else if((Fx1*Fx3)<0.0)
					{ x2=x; }
					else { x1=x; Fx1=Fx3; }
					
					tst=Math.abs(x1-x2);
					r=Fx3;
					m++;
			    }//of while
			
			 }//if Fx1*Fx3>0  not
			
			H=(x-Transit)*HToR;
			Fx3=SunAngle(Latud,H,Decl)-Qangle;
			if(Math.abs(Fx3)>0.01) x=0.0;
			
			return x;
	}

}
