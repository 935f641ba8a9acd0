/*
 * Shows the prayer times for one Gregorian/Hijri date and lets the user move to the previous day
 * in place, or to the next day through NextDate. onCreate picks a language and position table from
 * L_Flag and positions every view with DrawLayout. It then asks pTime for a string array for
 * either the date chosen on NextDate or GetDate(2), and fills the text views from fixed indexes of
 * that array. GPrev holds the Gregorian date on screen, and both day buttons start from it. Any
 * lookup whose Hijri day, month and year equal prayertimes.currentD/M/Y hands over to the
 * prayertimes activity.
 */
package com.Privator;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class PrevDate extends main_menu {
	// View positions (x, y) on the reference screen, for the English and the Arabic layout
	static int[][] E_posi={{0,70},{0,51},{0,99},{70,180},{230,180},{70,220},{230,220},{70,260},{230,260},{70,300},{230,300},
		{70,340},{230,340},{70,380},{230,380},{0,130},{150,129},{255,50},{27,50},{275,10}};
	/**
	 * Mirrors E_posi for the Arabic layout: in rows 3 to 14 the two x values 70 and 230 of each
	 * label/value pair are swapped, and in row 19 the More button moves from x 275 to x 25. Rows
	 * map to views in DrawLayout as 0 wday, 1 Hdate, 2 Gdate, 3 to 14 label/value pairs for Fajr,
	 * Shoruq, Duhur, Asr, Maghrib, Esha, 15 city, 16 B, 17 Next, 18 Prev, 19 More.
	 */
	static int[][] A_posi={{0,70},{0,51},{0,99},{230,180},{70,180},{230,220},{70,220},{230,260},{70,260},{230,300},{70,300},
		{230,340},{70,340},{230,380},{70,380},{0,130},{150,129},{255,50},{27,50},{25,10}};
	/**
	 * Table in use, set in onCreate before DrawLayout reads it; it is static, so it holds
	 * whichever table the last created instance chose.
	 */
	static int[][] C_posi;
	String str4=" ";
	String dateLabel; 
	
	
	
	/**
	 * Set to 1 by the Next button just before NextDate starts; this class never resets it.
	 */
	public static int N_Flag=0;
	/**
	 * Shared with NextDate: the Next button writes the day after GPrev here.
	 */
	public static GDate NG=new GDate();
	String[] prayerNames=new String[5]; 
	public static String prayName="";
	public static String city_info;
    public static String name="";
    
    
    
    /**
     * Gregorian date now displayed. After each lookup it is reloaded from the pTime result, so the
     * next step counts from the date pTime actually returned.
     */
    GDate GPrev=new GDate(); 
    
    
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
            setContentView(R.layout.prayertimet);
            // Only the value "1" selects the Arabic label and the mirrored table; any other value
            // falls back to English.
            if(L_Flag.equals("1")){
            	dateLabel="اختر يوماً";
            	C_posi=A_posi;
            }
            else{
            	dateLabel="Choose Date";
            	C_posi=E_posi;
            }
            
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Must follow the C_posi choice above, because DrawLayout indexes C_posi.
			DrawLayout();
			
				// Both location requests pass callbacks with empty bodies, so nothing here uses
				// the location they return; the Long and Lat shown in the city dialog are
				// inherited fields.
				MyLocationNetwork myLocation=new MyLocationNetwork();
    			myLocation.getLocation(this, new MyLocationNetwork.LocationResult(){
    			@Override
    			public void gotLocation(Location location){
			   	}});
			   	MyLocationGPS myLocationGPS=new MyLocationGPS();
    			myLocationGPS.getLocation(this, new MyLocationGPS.LocationResult(){
    			@Override
    			public void gotLocation(Location location){
			   	}});
			
			String[] pt;
			// Uses the date chosen on NextDate when P_Flag is 1, and clears the flag. Otherwise it
			// falls back to GetDate(2).
			if(NextDate.P_Flag==1){
				// In the result array, pt[0], pt[4] and pt[2] form the Hijri line and pt[3] the
				// weekday. pt[5], pt[8] and pt[7] form the Gregorian line, pt[5], pt[6] and pt[7]
				// are parsed as day, month and year, and pt[10] to pt[15] are the six times.
				pt=pTime.GetChosenDate(NextDate.PG);
				// Clearing the flag makes a later launch without a fresh choice use GetDate(2)
				// again.
				NextDate.P_Flag=0;
			}
			else
				pt=pTime.GetDate(2);

			       // Today's date is shown by the main prayer times screen
			       if(pt[0].equals(prayertimes.currentD) && pt[4].equals(prayertimes.currentM) && pt[2].equals(prayertimes.currentY))
			    	   Reprayertimes();
			       
			    // setGDate takes year, month, day in that order, as the Next handler shows, so the
			    // indexes are given in reverse.
			    GPrev.setGDate(Integer.parseInt(pt[7]), Integer.parseInt(pt[6]),Integer.parseInt(pt[5]));
			       
				TextView Wday=(TextView)findViewById(R.id.wday);
				Wday.setText(pt[3]);
				TextView Hdate = (TextView)findViewById(R.id.Hdate);
				// These three parts are the same values compared with prayertimes.currentD/M/Y
				// above.
				Hdate.setText(pt[0]+" "+pt[4]+" "+pt[2]);
			
				TextView Gdate = (TextView)findViewById(R.id.Gdate);
				Gdate.setText(pt[5]+" "+pt[8]+" "+pt[7]);
			    
			    // The six times pt[10] to pt[15] go to Fajr, Shoruq, Duhur, Asser, Maghrib and
			    // Esha in that order; the Prev handler repeats this mapping.
			    TextView fajr=(TextView)findViewById(R.id.Fajr);
			    fajr.setText(pt[10]);
			    
				TextView Shoruq=(TextView)findViewById(R.id.Shoruq);
				Shoruq.setText(pt[11]);
			
			    TextView Duhur=(TextView)findViewById(R.id.Duhur);
			    Duhur.setText(pt[12]);
			    
	            TextView Asser=(TextView)findViewById(R.id.Asser);
	            Asser.setText(pt[13]);
	            
	            TextView Maghrib=(TextView)findViewById(R.id.Maghrib);
	            Maghrib.setText(pt[14]);
	            
	            TextView Esha=(TextView)findViewById(R.id.Esha);
	            Esha.setText(pt[15]);
	            
	            ImageButton NextD=(ImageButton)findViewById(R.id.Next_IB);
			    NextD.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {  
					N_Flag=1;
			        
					// Works on a copy in NG so that GPrev keeps the displayed date; this screen is
					// then left for NextDate, which reads NG.
					NG.setGDate(GPrev.getGY(), GPrev.getGM(),GPrev.getGD());
					int days=pTime.Number_of_Days(NG.getGM(),NG.getGY());
					int day=NG.getGD(); 
					int month=NG.getGM(); 
					int year=NG.getGY();
					
					day++;
					
					// Rollover example: day 30 in a 30-day month becomes 31, which exceeds days,
					// so it becomes day 1 of the next month; month 12 wraps to month 1 of the
					// following year.
					if(day>days){
						day=1;month++;if(month>12){month=1;year++;}
					}
					NG.setGDate(year, month, day);
					Intent intent=new Intent(v.getContext(),NextDate.class);
					// NO_HISTORY keeps NextDate out of the back stack once the user leaves it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
			    
				}});
				
			    
	            ImageButton PrevD=(ImageButton)findViewById(R.id.Prev_IB);
	            PrevD.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) { 
	               int days=pTime.Number_of_Days(GPrev.getGM(),GPrev.getGY()); 
	               int day=GPrev.getGD(); 
	               int month=GPrev.getGM(); 
	               int year=GPrev.getGY();
	                
	               day--;
					
		           // Rollback example: day 1 becomes 0, so month 3 drops to 2 and day becomes
		           // Number_of_Days(2, year), the last day of that February. Month 1 wraps to 12
		           // of the previous year. The month length is recomputed because the one read
		           // above belongs to the month just left.
		           if(day<1){
		        	 month--; if(month<1){month=12;year--;} days=pTime.Number_of_Days(month,year); day=days;
		        	 }
		           GPrev.setGDate(year, month, day);
	               // Here the date is redrawn in place, unlike Next, which leaves this activity.
	               String[] pt=pTime.GetChosenDate(GPrev);
	               // Reload GPrev from the returned day/month/year so further taps continue from
	               // what pTime resolved.
	               GPrev.setGDate(Integer.parseInt(pt[7]), Integer.parseInt(pt[6]),Integer.parseInt(pt[5]));
	               
	               // Stepping back onto the prayertimes current date hands over to that screen, as
	               // in onCreate.
	               if(pt[0].equals(prayertimes.currentD) && pt[4].equals(prayertimes.currentM) && pt[2].equals(prayertimes.currentY))
		    	   Reprayertimes();
	       
	               TextView Wday=(TextView)findViewById(R.id.wday);
			       Wday.setText(pt[3]);
				   TextView Hdate = (TextView)findViewById(R.id.Hdate);
				   Hdate.setText(pt[0]+" "+pt[4]+" "+pt[2]);
			
				   TextView Gdate = (TextView)findViewById(R.id.Gdate);
				   Gdate.setText(pt[5]+" "+pt[8]+" "+pt[7]);
			    
			       TextView fajr=(TextView)findViewById(R.id.Fajr);
			       fajr.setText(pt[10]);
			    
				   TextView Shoruq=(TextView)findViewById(R.id.Shoruq);
				   Shoruq.setText(pt[11]);
			
			       TextView Duhur=(TextView)findViewById(R.id.Duhur);
			       Duhur.setText(pt[12]);
			    
	               TextView Asser=(TextView)findViewById(R.id.Asser);
	               Asser.setText(pt[13]);
	            
	               TextView Maghrib=(TextView)findViewById(R.id.Maghrib);
	               Maghrib.setText(pt[14]);
	               
	               TextView Esha=(TextView)findViewById(R.id.Esha);
	               Esha.setText(pt[15]);
	               
	
	            
					}});
	               ImageButton more=(ImageButton)findViewById(R.id.More);
	               more.setOnClickListener(new View.OnClickListener() {
	       			@Override
	       			public void onClick(View v) {

	       				// Options dialog with a single choice button, whose title and image follow
	       				// L_Flag.
	       				final Dialog dialog = new Dialog(PrevDate.this);
	       				dialog.setContentView(R.layout.maindialog_a);
	       				ImageButton choose=(ImageButton)dialog.findViewById(R.id.img1);
	       			
	       				if(L_Flag.equals("1")){
	       					dialog.setTitle("خيارات أخرى");
	       					choose.setImageResource(R.drawable.choose_date_a);
	       				}
	       				else{						
	       				dialog.setTitle("More Options");       				
	       				choose.setImageResource(R.drawable.choose_date);
	       				}
	       				
	       				dialog.setCancelable(true);
	       				
	       				choose.setOnClickListener(new View.OnClickListener() {
	       					@Override
	       					public void onClick(View v) {
	       						// CDate is started without NO_HISTORY, so it stays in the back
	       						// stack, unlike NextDate and prayertimes here.
	       						Intent intent=new Intent(v.getContext(),CDate.class);
	       						startActivity(intent);		
	       					}
	       				});
	       				dialog.show();
	       				}
	       			});
	   			 
	               
	               
	               
	
				       ImageButton City_name=(ImageButton)findViewById(R.id.B);
					   TextView city=(TextView)findViewById(R.id.city); 
						// result is inherited. When it is empty, the layout's own city text is
						// kept and copied into the static name; otherwise result is shown and
						// stored, so name ends up equal to the text shown.
						if(result.equals("")){
							name=(String) city.getText();
							city.setText(name);
						}
						else{
							city.setText(result);
							name=result;
						}
					
					   City_name.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Shows a city dialog with the coordinates, labelled in the language
							// chosen by L_Flag; both branches load the same layout and differ only
							// in the title text.
							final Dialog dialog=new Dialog(v.getContext());		
							if(L_Flag.equals("1"))
							{
								dialog.setContentView(R.layout.cityen);
								str4="معلومات عن المدينة";
							}
								else{				
							     	 dialog.setContentView(R.layout.cityen);
							     	 
							     	str4="City Information";
							}
							   dialog.setTitle(str4);
							   dialog.setCancelable(true);
							   TextView time1=(TextView)dialog.findViewById(R.id.time1); 
							   TextView time2=(TextView)dialog.findViewById(R.id.time2); 
						       TextView time3=(TextView)dialog.findViewById(R.id.time3); 
							   TextView time4=(TextView)dialog.findViewById(R.id.time4); 
							  
							   if(L_Flag.equals("1"))
							   {
									if(Setting.GPSon==0) {
										int prevl=prev;
									}
									
									// Long and Lat are inherited values appended as they are, with
									// no formatting.
									time3.setText("خط الطول: "+Long);
									time4.setText("خط العرض: "+Lat);
							   }
							   else{
									if(Setting.GPSon==0) {
										int prevl=prev;
									}
									time3.setText("Longitude: "+Long);
									time4.setText("Latitude: "+Lat);
							     }
							
							     dialog.show();

						}});
 }
	    
/**
 * Opens the main prayertimes screen; NO_HISTORY keeps it out of the back stack once the user
 * leaves it.
 */
private void Reprayertimes(){
	
	Intent intent=new Intent(this,prayertimes.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	startActivity(intent);	
	
}

// Scales the reference positions to the current screen size
private void DrawLayout(){
	 // Each view's top/left margin is its C_posi entry scaled from the inherited reference size W
	 // by H to the real screen. For example, English row 7 {70,260} on a screen twice as wide and
	 // twice as tall as W by H gives margins of 140 and 520 pixels.
	 ImageView pf=(ImageView)findViewById(R.id.pf_img); 
	 ImageView P=(ImageView)findViewById(R.id.P_img); 
	 TextView Duhurt=(TextView)findViewById(R.id.Duhurt); 
	 TextView Duhur=(TextView)findViewById(R.id.Duhur);  
	 TextView Shoruqt=(TextView)findViewById(R.id.Shoruqt); 
	 TextView Shoruq=(TextView)findViewById(R.id.Shoruq);
	 TextView Fajrt=(TextView)findViewById(R.id.Fajrt); 
	 TextView Fajr=(TextView)findViewById(R.id.Fajr); 
	 TextView Esht=(TextView)findViewById(R.id.Eshat); 
	 TextView Esha=(TextView)findViewById(R.id.Esha); 
	 TextView Maghribt=(TextView)findViewById(R.id.Maghribt); 
	 TextView Maghrib=(TextView)findViewById(R.id.Maghrib);
	 TextView Asrt=(TextView)findViewById(R.id.Assert); 
	 TextView Asr=(TextView)findViewById(R.id.Asser); 
	 TextView cityT=(TextView)findViewById(R.id.city); 
	 TextView Gdate=(TextView)findViewById(R.id.Gdate); 
	 TextView wday=(TextView)findViewById(R.id.wday); 
	 TextView Hdate=(TextView)findViewById(R.id.Hdate); 
	 ImageButton NextD=(ImageButton)findViewById(R.id.Next_IB); 
	 ImageButton PrevD=(ImageButton)findViewById(R.id.Prev_IB); 
	 ImageButton More=(ImageButton)findViewById(R.id.More); 
	 ImageButton B=(ImageButton)findViewById(R.id.B); 
		
	 DisplayMetrics dm = new DisplayMetrics();   
	 // Raw pixel size of the default display, used as the scaling target.
	 getWindowManager().getDefaultDisplay().getMetrics(dm);    
	 int height = dm.heightPixels;    
	 int width = dm.widthPixels; 
	 float h,w;
	 
	// The layout params are changed in place without setLayoutParams; this runs in onCreate before
	// the first layout pass, which applies them.
	ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams)Duhurt.getLayoutParams();
	// Float division gives the fraction of the reference size; integer division here would
	// truncate every fraction to 0.
	w=(float) C_posi[7][0]/((float)W); 
	h=(float) C_posi[7][1]/((float)H);
	// The cast to int drops the fractional pixel; right and bottom margins are always zero.
	mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	mlp=(ViewGroup.MarginLayoutParams)Duhur.getLayoutParams();
	w=(float) C_posi[8][0]/((float)W); 
	h=(float) C_posi[8][1]/((float)H);
	mlp.setMargins((int)(width*w), (int)(height*h),0,0);


	 mlp=(ViewGroup.MarginLayoutParams)Shoruqt.getLayoutParams();
	 w=(float) C_posi[5][0]/((float)W); 
	 h=(float) C_posi[5][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 mlp=(ViewGroup.MarginLayoutParams)Shoruq.getLayoutParams();
	 w=(float) C_posi[6][0]/((float)W); 
	 h=(float) C_posi[6][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	 
	 mlp=(ViewGroup.MarginLayoutParams)Fajrt.getLayoutParams();
	 w=(float)C_posi[3][0]/((float)W); 
	 h=(float)C_posi[3][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Fajr.getLayoutParams();
	 w=(float) C_posi[4][0]/((float)W); 
	 h=(float) C_posi[4][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Esht.getLayoutParams();
	 w=(float) C_posi[13][0]/((float)W); 
	 h=(float) C_posi[13][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Esha.getLayoutParams();
	 w=(float) C_posi[14][0]/((float)W); 
	 h=(float) C_posi[14][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Maghribt.getLayoutParams();
	 w=(float) C_posi[11][0]/((float)W); 
	 h=(float) C_posi[11][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Maghrib.getLayoutParams();
	 w=(float) C_posi[12][0]/((float)W); 
	 h=(float) C_posi[12][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Asrt.getLayoutParams();
	 w=(float) C_posi[9][0]/((float)W); 
	 h=(float) C_posi[9][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Asr.getLayoutParams();
	 w=(float) C_posi[10][0]/((float)W); 
	 h=(float) C_posi[10][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 mlp=(ViewGroup.MarginLayoutParams)cityT.getLayoutParams();
	 w=(float) C_posi[15][0]/((float)W); 
	 h=(float) C_posi[15][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);

	 mlp=(ViewGroup.MarginLayoutParams)Gdate.getLayoutParams();
	 w=(float) C_posi[2][0]/((float)W); 
	 h=(float) C_posi[2][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 mlp=(ViewGroup.MarginLayoutParams)wday.getLayoutParams();
	 w=(float) C_posi[0][0]/((float)W); 
	 h=(float) C_posi[0][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 mlp=(ViewGroup.MarginLayoutParams)Hdate.getLayoutParams();
	 w=(float) C_posi[1][0]/((float)W); 
	 h=(float) C_posi[1][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 // Row 16 places the city button B next to the city text from row 15.
	 mlp=(ViewGroup.MarginLayoutParams)B.getLayoutParams();
	 w=(float) C_posi[16][0]/((float)W); 
	 h=(float) C_posi[16][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 mlp=(ViewGroup.MarginLayoutParams)NextD.getLayoutParams();
	 w=(float) C_posi[17][0]/((float)W); 
	 h=(float) C_posi[17][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	 
	 mlp=(ViewGroup.MarginLayoutParams)PrevD.getLayoutParams();
	 w=(float) C_posi[18][0]/((float)W); 
	 h=(float) C_posi[18][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	
	 // Row 19 is the one entry besides the time pairs that moves with the language: x 275 in
	 // English, x 25 in Arabic.
	 mlp=(ViewGroup.MarginLayoutParams)More.getLayoutParams();
	 w=(float) C_posi[19][0]/((float)W); 
	 h=(float) C_posi[19][1]/((float)H);
	 mlp.setMargins((int)(width*w), (int)(height*h),0,0);
	 
}

}
