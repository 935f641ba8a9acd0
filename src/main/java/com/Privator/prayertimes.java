/*
 * Shows one day's prayer times and dates on a screen whose views are placed from scaled coordinate
 * tables, after first trying to find the device location. onCreate checks whether any location is
 * known. If none is, it uses the network or GPS provider according to stored preferences, or asks
 * the user to open location settings; the provider callbacks save the coordinates to preferences
 * and then call getCity and Islamic. It then inflates the layout, picks the left-to-right or
 * mirrored coordinate table from L_Flag, and lets DrawLayout set each view's margins. Dates and
 * six times come from pTime.GetDate, or from DayLightAdjusment when the isDayLight preference is
 * set, and five times are written to preferences before the widgets are refreshed. Buttons start
 * the NextDate and PrevDate activities and open a menu dialog for choosing a date, sharing and the
 * forbidden-times view.
 */
package com.Privator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Extends main_menu, from which it uses lm, Prefs, prefsEditor, Lpd, Long, Lat, L_Flag, geocoder,
 * result, pTime, W, H and the helpers isOnline, getCity, Islamic and Re_LocationSetting.
 */
public class prayertimes extends main_menu {

	
	static final int DATE_DIALOG_ID = 0;
	public static String fajrString ;
	public static String duhrString ;
	public static String assrString ;
	public static String maghribString ;
	public static String ishaString ;
	
		
	
	public static TextView textView;
	
	public static GDate CDate = new GDate();
	/**
	 * Replaced as a whole by the array from pTime.GetDate(0) in onCreate; the initial 18 empty
	 * slots only exist until then.
	 */
	public static String[] str = new String[18];
	
	/**
	 * Set to this activity in onCreate and used as the context for the alert dialogs and both
	 * widget refresh calls.
	 */
	static Context con;
	
		public static String name = "";
	String dateChoiceText ;
	String smsText ;
	String mailText ;
	String forbiddenText ;
	/**
	 * Day, month and year parts of the date shown in the Hdate view, copied from str[0], str[4]
	 * and str[2] in onCreate.
	 */
	public static String currentD = " ";
    public static String currentM = " " ;
    public static String currentY = " " ;

	/**
	 * Points at E_posi or A_posi, chosen in onCreate from L_Flag; DrawLayout reads it, so it must
	 * be set first. Rows by view: 0 wday, 1 Hdate, 2 Gdate, 3 to 14 label/time pairs from fajr to
	 * isha, 15 city, 17 next, 18 prev, 19 more.
	 */
	static int[][] C_posi;
	// Reference positions {left, top} of the views, scaled by the screen size in DrawLayout
	static int[][] E_posi = { {0,70}, {0,51}, {0,99},
		{70,180}, {230,180}, // fajr label - fajr time
		{70,220}, {230,220}, // shoroq label - shoroq time
		{70,260}, {230,260}, // duhr label - duhr time
		{70,300}, {230,300}, // asr label - asr time
		{70,340}, {230,340}, // maghrib label - maghrib time
		{70,380}, {230,380}, // isha label - isha time
		{0,130}, {150,129}, {255,50},
		{27,50} , {275,10}};
	/**
	 * Same rows as E_posi, but each label/time pair swaps between x 70 and x 230, and the more
	 * button in row 19 moves from x 275 to x 25, giving the mirrored layout used when L_Flag is
	 * "1".
	 */
	static int[][] A_posi = { {0,70}, {0,51}, {0,99},
		{230,180}, {70,180},
		{230,220}, {70,220},
		{230,260},{70,260},
		{230,300},{70,300},
		{230,340},{70,340},
		{230,380},{70,380},
		{0,130}, {150,129}, {255,50},
		{27,50} , {25,10}};
	public static boolean isDayLight = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con = this;
      
        // Both provider states are read once here; every branch below decides from these
        // snapshots, not from live checks.
        lm = (LocationManager) getSystemService(
 			   LOCATION_SERVICE);
 			 
 		 gps_enabled =  lm.isProviderEnabled (LocationManager.GPS_PROVIDER);
 		 network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // A lookup only starts when nothing is known yet: no last fix from either helper, no city
        // chosen by name, and both coordinates still exactly zero.
        if (MyLocationNetwork.lastLocation == null && MyLocationGPS.lastLocation ==null &&LocationSetting.CityNameFlag==false && Long == 0.00 && Lat == 0.00){
         // Lpd is not shown when the user locates by city name, though the branches below still
         // call dismiss on it.
         if(Prefs.getBoolean("getLocationByName",false)!=true){
         Lpd.show();
         }    
         
            // With both providers off no fix is possible, so Lpd is closed and the dialog's only
            // button leads to Re_LocationSetting; setCancelable(false) means the user cannot
            // simply dismiss it.
            if((!gps_enabled)&&(!network_enabled)){
            	Lpd.dismiss();
            	 new AlertDialog.Builder(con)
               	 .setTitle(R.string.findLocation)
                  .setMessage(R.string.LocationServiceDisabled)
                  .setCancelable(false)
                  .setNeutralButton(R.string.location , new DialogInterface.OnClickListener() {
      				@Override
      				public void onClick(DialogInterface dialog, int which) {
      					Re_LocationSetting();
      					  				}
      			})
                  .show();
               }
            else{
            	//The following code is used just in case the "Mobile NW location" is selected in the settings.  
                if (network_enabled && Prefs.getBoolean("MobileNWChosed", true)==true){
                gps_on = false;
         		// gps_on records in preferences which provider this lookup used.
         		prefsEditor.putBoolean("gps_on", gps_on);
    	  		prefsEditor.commit();
                MyLocationNetwork myLocation = new MyLocationNetwork();
                myLocation.getLocation(this, new MyLocationNetwork.LocationResult() {		
    			@Override
    					public void gotLocation(Location location) {
            			
                                     
                                     // A null location makes getLongitude throw
                                     // NullPointerException, which the catch absorbs, leaving Long
                                     // and Lat and the stored preferences unchanged.
                                     try {
                                    	

                                         Long =  location.getLongitude();
                                         Lat  =   location.getLatitude();
                                       
                                     	 // The double coordinates are narrowed to float for
                                     	 // storage, so the saved values can carry less precision
                                     	 // than Long and Lat.
                                     	 prefsEditor.putFloat("Long", (float) Long);
                                     	 prefsEditor.putFloat("Lat", (float) Lat);
                         	    	  	prefsEditor.commit();
                                     	
                                         // Lpd is closed and the times recomputed only when the
                                         // helper also reports a last location; otherwise the
                                         // coordinates are saved and nothing else happens.
                                         if(MyLocationNetwork.lastLocation != null) {
                                        	 Lpd.dismiss();
                                        	 // getCity needs a connection, so it is skipped
                                        	 // offline, while Islamic runs either way.
                                        	 if(isOnline()) getCity(geocoder);
                                        	 Islamic();
                                         }
                                                                                                               
                                 } catch (java.lang.NullPointerException e){
                                	 System.out.println("NullPointerException");
                                 }
             
                    }
                 });
                }
                
                //The following code is used just in case the "Mobile NW location" is selected in the settings
                else if (!network_enabled && Prefs.getBoolean("MobileNWChosed", true)){
                	Lpd.dismiss();        	
              	 new AlertDialog.Builder(con)
                  .setTitle(R.string.findLocation)
                    .setMessage(R.string.LocationServiceDisabled)
                    .setCancelable(false)
                    .setNeutralButton(R.string.location , new DialogInterface.OnClickListener() {
        				@Override
        				public void onClick(DialogInterface dialog, int which) {
        					Re_LocationSetting();
        					
        				}
        			})
                    .show();         	 
                }
              //The following code is used just in case the "GPS location" is selected in the settings 
                 
                 else if (gps_enabled && Prefs.getBoolean("GPSChosed", false)){
                 	gps_on = true;
              		prefsEditor.putBoolean("gps_on", gps_on);
            	  	prefsEditor.commit();
                     MyLocationGPS myLocationGPS = new MyLocationGPS();
                     
                     myLocationGPS.getLocation(this, new MyLocationGPS.LocationResult() {
                         @Override                   
                         public void gotLocation(Location location) 
                         {
                                     try  {
                                     
                                         Long =  location.getLongitude();
                                         Lat  =   location.getLatitude();
                                     	prefsEditor.putFloat("Long", (float) Long);
                                     	prefsEditor.putFloat("Lat", (float) Lat);
                             	    	prefsEditor.commit();
                                     	
                                      if(MyLocationGPS.lastLocation != null)  {
                                        	Lpd.dismiss();
                                        	if(isOnline()) getCity(geocoder);
                                        	Islamic();
                                          }        
                                  } catch (java.lang.NullPointerException e){   
                                 }
                         }
                     });
            	}
              }
                
                // This check sits after the if/else, so it is evaluated whichever branch ran
                // above, including the one where both providers are off.
                if (gps_enabled == false && Prefs.getBoolean("GPSChosed", false)){
                	Lpd.dismiss();
                	 new AlertDialog.Builder(con)
                    	       .setTitle(R.string.findLocation)	 
                    	       .setMessage(R.string.EnableGPS)
                    	       .setCancelable(false)
                    	       .setNeutralButton(R.string.location , new DialogInterface.OnClickListener() {
                				@Override
                				public void onClick(DialogInterface dialog, int which) {
                					Re_LocationSetting();
                				}
                			})
                    	       .show();
                    }
        }
            // Runs on every creation, not only when a lookup started, so getCity is called
            // whenever a connection is available.
            if(isOnline()) getCity(geocoder);
            // Closes Lpd as soon as Long is non-zero, which covers coordinates that were already
            // known before this screen opened.
            if(!((Long == 0.00) || Long == 0.00)){
				  Lpd.dismiss();
			}
        
           
         // The layout must be inflated before DrawLayout and the findViewById calls below, which
         // would otherwise find no views.
         setContentView(R.layout.prayertimet);   
       
    	// L_Flag "1" selects the mirrored table; the same flag chooses the Arabic menu texts
    	// further down.
    	if (L_Flag.equals("1")){
    		C_posi = A_posi;
        }
    	else
    		C_posi = E_posi;
        
       Resources res=getResources();
        
         // These local strings are read later by the forbidden-times listener, which captures them
         // from this method.
         String sunriseText=res.getString(R.string.time1);
        String spearText=res.getString(R.string.time12);
        String noonText=res.getString(R.string.time2);
        String afterAsrText=res.getString(R.string.time3);
        
        // Portrait is requested before DrawLayout reads the display size to compute margins.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // Depends on C_posi being set and the layout inflated, both done above.
        DrawLayout();
       
        if (L_Flag.equals("1")) {
        dateChoiceText = "اختر يوماً" ;
        smsText = "رسالة نصية";
        mailText = "بريد إلكتروني";
        forbiddenText = "أوقات النهي";
        }
        else {
        dateChoiceText = "Choose Date" ;
        smsText = "Text Message";
        mailText = "E-mail";
        forbiddenText = "Forbidden times for prayer";
        }
        
        // Index use of the returned array: 0, 4 and 2 build Hdate, 3 is the weekday, 5, 8 and 7
        // build Gdate, and 10 to 15 are the six times in order fajr, shoruq, duhr, asr, maghrib,
        // isha.
        str = pTime.GetDate(0);
        currentD = str[0]; currentM = str[4]; currentY = str[2];
        	
        TextView Wday = (TextView) findViewById(R.id.wday);
        Wday.setText(str[3]);
        
        textView = (TextView) findViewById(R.id.Hdate);
        textView.setText(str[0]+ " "  + str[4]+ " " + str[2] );
        
		TextView Gdate = (TextView) findViewById(R.id.Gdate);
        Gdate.setText(str[5]+ " " + str[8] + " " + str[7]);
        
        TextView fajr1 = (TextView)findViewById(R.id.Fajr);
		TextView Shoruq = (TextView)findViewById(R.id.Shoruq);
		TextView Duhur = (TextView)findViewById(R.id.Duhur);
		TextView Asser = (TextView)findViewById(R.id.Asser);
		TextView Maghrib = (TextView)findViewById(R.id.Maghrib);
		TextView Esha = (TextView)findViewById(R.id.Esha);
		
		 // With isDayLight set the times come from DayLightAdjusment instead of str;
		 // dayLightPrayerTimes() is called once per view, and its elements 0 to 5 follow the same
		 // fajr-to-isha order.
		 if(Prefs.getBoolean("isDayLight", false)!=true){
			 
			fajr1.setText(str[10]);		
			Shoruq.setText(str[11]);		
			Duhur.setText(str[12]);
			Asser.setText(str[13]);
			Maghrib.setText(str[14]);
			Esha.setText(str[15]);
			}
		else{
		fajr1.setText(DayLightAdjusment.dayLightPrayerTimes()[0]);
		Shoruq.setText(DayLightAdjusment.dayLightPrayerTimes()[1]);
		Duhur.setText(DayLightAdjusment.dayLightPrayerTimes()[2]);
		Asser.setText(DayLightAdjusment.dayLightPrayerTimes()[3]);
		Maghrib.setText(DayLightAdjusment.dayLightPrayerTimes()[4]);
		Esha.setText(DayLightAdjusment.dayLightPrayerTimes()[5]);
		}
		
   	    // Saves five of the shown times, leaving out Shoruq, and commits them before the widget
   	    // refresh at the end of onCreate runs.
   	    prefsEditor.putString("fajrString",  (String) fajr1.getText());
 	  	prefsEditor.putString("duhrString",  (String) Duhur.getText());
 	  	prefsEditor.putString("assrString",  (String) Asser.getText());
 	  	prefsEditor.putString("maghribString",  (String) Maghrib.getText());
 	  	prefsEditor.putString("ishaString",  (String) Esha.getText());
	    prefsEditor.commit();
		
		ImageButton NextD = (ImageButton) this.findViewById(R.id.Next_IB);
		NextD.setOnClickListener(new View.OnClickListener() {    
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), NextDate.class);
		    // FLAG_ACTIVITY_NO_HISTORY keeps the started date screen out of the back stack once
		    // the user leaves it.
		    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		    startActivity(i);
			                }
		                });
		ImageButton PrevD = (ImageButton) this.findViewById(R.id.Prev_IB);
		PrevD.setOnClickListener(new View.OnClickListener() {    
		public void onClick(View v) {
			Intent i = new Intent(v.getContext(), PrevDate.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);
			                }
		                });
		 ImageButton btn1 = (ImageButton) findViewById(R.id.More);
	    	 btn1.setOnClickListener(new View.OnClickListener() {
	    		 public void onClick(View v) {
	    			 // Each tap builds a fresh menu dialog with four image buttons: date choice,
	    			 // SMS, e-mail and the forbidden times.
	    			 final Dialog dialog = new Dialog(prayertimes.this);
	    	         dialog.setContentView(R.layout.maindialog);
	    	        
	    			 ImageButton choose = (ImageButton) dialog.findViewById(R.id.img1);
	    			 ImageButton sms = (ImageButton) dialog.findViewById(R.id.img2);
	    			 ImageButton mail = (ImageButton) dialog.findViewById(R.id.img3);
	    			 ImageButton notRecommanded = (ImageButton) dialog.findViewById(R.id.img4);
	    			 
	    			 dialog.setTitle(R.string.str5);
	    			 choose.setImageResource(R.drawable.choose_date);
	    			 sms.setImageResource(R.drawable.send_sms);
	    			 mail.setImageResource(R.drawable.send_mail);
	    			 notRecommanded.setImageResource(R.drawable.not_recommended);
	    			 
	    			 dialog.setCancelable(true);
	    			 
	    			 choose.setOnClickListener(new View.OnClickListener() {    
	    			 		public void onClick(View v) {
	    			 			// Each menu entry starts its activity with NO_HISTORY, like the
	    			 			// date arrows, and leaves the menu dialog open behind it.
	    			 			Intent i = new Intent(v.getContext(), CDate.class);
	    			 			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    			 			startActivity(i);
	    			 			                }
	    			 		                });
	    			 sms.setOnClickListener(new View.OnClickListener() {    
	    			 		public void onClick(View v) {
	    			 			Intent i = new Intent(v.getContext(), sendSMS.class);
	    			 			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    			 			startActivity(i);
	    			 			                }
	    			 		                });
	    			 mail.setOnClickListener(new View.OnClickListener() {    
	    			 		public void onClick(View v) {
	    			 			Intent i = new Intent(v.getContext(), email.class);
	    			 			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    			 			startActivity(i);
	    			 			                }
	    			 		                });
	    			 notRecommanded.setOnClickListener(new View.OnClickListener() {    
	    			 		public void onClick(View v) {
	    			 			// This inner dialog shadows the menu dialog, so the close button
	    			 			// below dismisses only the forbidden-times dialog.
	    			 			final Dialog dialog = new Dialog(prayertimes.this);
	    	    		        dialog.setContentView(R.layout.noprayt);
	    	    		        dialog.setTitle(R.string.str4);
	    	    		        
	    	    		       dialog.setCancelable(true);
	     			           TextView Time1 = (TextView)dialog.findViewById(R.id.time1);
	     			           TextView Time2 = (TextView)dialog.findViewById(R.id.time2);
	     			           TextView Time3 = (TextView)dialog.findViewById(R.id.time3);
	    			           
	    			           // Duhr and Maghrib as the screen shows them; eid moves by the daylight hour too.
	    			           String eid = pTime.eid;
	    			           // The hour before the first colon is parsed and increased by one,
	    			           // so "5:42" becomes "6:42"; eid must contain a colon preceded by a
	    			           // number, or parseInt or substring throws.
	    			           if (Prefs.getBoolean("isDayLight", false)) eid = (Integer.parseInt(eid.substring(0, eid.indexOf(":"))) + 1) + eid.substring(eid.indexOf(":"));
	    			           // Each line pairs a resource label with a time: eid between two
	    			           // labels, then the Duhr and Maghrib texts exactly as the main
	    			           // screen shows them.
	    			           Time1.setText(sunriseText+" "+eid+" "+spearText+"\n");
	    	    		       Time2.setText(noonText+" "+Duhur.getText()+"\n");
	    	    		       Time3.setText(afterAsrText+" "+Maghrib.getText()+"\n");
	    	    		        Button button = (Button) dialog.findViewById(R.id.Button01);
	    	    		        button.setOnClickListener(new View.OnClickListener() {
	    	    		            public void onClick(View v) {
	    	    		            	dialog.dismiss();	
	    	    		                }
	    	    		            });
	    	    		        dialog.show();			 			                
	    			 			                }
	    			 		                });
	    			 dialog.show();			    			 
	    	    		           	            }
	    	    		        });
		// Shows the inherited result value as it stands when onCreate reaches this line.
		TextView city = (TextView)this.findViewById(R.id.city);
		city.setText(result);
		// Both widget refreshes share one try, so an exception in the first skips the second, and
		// every exception is discarded.
		try{widget.AssignValuesToViews(con);
			widget_np.AssignValuesForSmallWidget(con);
			}catch(Exception e) {}
	}
	
	/**
	 * Sets each view's top and left margins from its C_posi row: left is width times x divided by
	 * W, top is height times y divided by H, both truncated to int. For example the Duhr label
	 * uses row 7, which is {70,260} in E_posi, so its left margin becomes (int)(width*70/W). The
	 * margins are changed on each view's existing layout params.
	 */
	private void DrawLayout(){
		
		TextView duhrt = (TextView) findViewById(R.id.Duhurt);
		TextView duhr = (TextView) findViewById(R.id.Duhur);
	    TextView shoruqt = (TextView) findViewById(R.id.Shoruqt);
	    TextView shoruq = (TextView) findViewById(R.id.Shoruq);
	    TextView fajrt = (TextView) findViewById(R.id.Fajrt);
	    TextView fajr = (TextView) findViewById(R.id.Fajr);
	    TextView eshat = (TextView) findViewById(R.id.Eshat);
	    TextView esha = (TextView) findViewById(R.id.Esha);
	    TextView maghribt = (TextView) findViewById(R.id.Maghribt);
	    TextView maghrib = (TextView) findViewById(R.id.Maghrib);
	    TextView Assert = (TextView) findViewById(R.id.Assert);
	    TextView asser = (TextView) findViewById(R.id.Asser);
	    TextView city = (TextView) findViewById(R.id.city);
	    TextView gdate = (TextView) findViewById(R.id.Gdate);
	    TextView wday = (TextView) findViewById(R.id.wday);
	    TextView hdate = (TextView) findViewById(R.id.Hdate);
	    ImageButton next = (ImageButton) findViewById(R.id.Next_IB);
	    ImageButton prev = (ImageButton) findViewById(R.id.Prev_IB);
	    ImageButton more = (ImageButton) findViewById(R.id.More);
	    
	    // Width and height are in pixels, read from the default display when this method runs.
	    DisplayMetrics dm2 = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm2);
	    int height = dm2.heightPixels;
	    int width = dm2.widthPixels;
	    
	    ViewGroup.MarginLayoutParams duhrtParams =
	        (ViewGroup.MarginLayoutParams) duhrt.getLayoutParams();
	    // The float cast keeps the division fractional when W is an integer; without it any x
	    // smaller than W would give a zero ratio.
	    float left = (float)C_posi[7][0] / W;
	    float top = (float)C_posi[7][1] / H;
	    duhrtParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams duhrParams =
		        (ViewGroup.MarginLayoutParams) duhr.getLayoutParams();
		    left = (float)C_posi[8][0] / W;
		    top = (float)C_posi[8][1] / H;
		    duhrParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams shoruqtParams =
			        (ViewGroup.MarginLayoutParams) shoruqt.getLayoutParams();
			   left = (float)C_posi[5][0] / W;
			    top = (float)C_posi[5][1] / H;
			   shoruqtParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams shoruqParams =
		        (ViewGroup.MarginLayoutParams) shoruq.getLayoutParams();
		    left = (float)C_posi[6][0] / W;
		    top = (float)C_posi[6][1] / H;
		    shoruqParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams fajrtParams =
			        (ViewGroup.MarginLayoutParams) fajrt.getLayoutParams();
			   left = (float)C_posi[3][0] / W;
			    top = (float)C_posi[3][1] / H;
			   fajrtParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams fajrParams =
		        (ViewGroup.MarginLayoutParams) fajr.getLayoutParams();
		    left = (float)C_posi[4][0] / W;
		    top = (float)C_posi[4][1] / H;
		    fajrParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams eshatParams =
			        (ViewGroup.MarginLayoutParams) eshat.getLayoutParams();
			   left = (float)C_posi[13][0] / W;
			    top = (float)C_posi[13][1] / H;
			   eshatParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams eshaParams =
		        (ViewGroup.MarginLayoutParams) esha.getLayoutParams();
		    left = (float)C_posi[14][0] / W;
		    top = (float)C_posi[14][1] / H;
		    eshaParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams maghribtParams =
			        (ViewGroup.MarginLayoutParams) maghribt.getLayoutParams();
			   left = (float)C_posi[11][0] / W;
			    top = (float)C_posi[11][1] / H;
			    maghribtParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams maghribParams =
		        (ViewGroup.MarginLayoutParams) maghrib.getLayoutParams();
		    left = (float)C_posi[12][0] / W;
		    top = (float)C_posi[12][1] / H;
		    maghribParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams assertParams =
			        (ViewGroup.MarginLayoutParams) Assert.getLayoutParams();
			   left = (float)C_posi[9][0] / W;
			    top = (float)C_posi[9][1] / H;
			    assertParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	   
	    ViewGroup.MarginLayoutParams asserParams =
		        (ViewGroup.MarginLayoutParams) asser.getLayoutParams();
		    left = (float)C_posi[10][0] / W;
		    top = (float)C_posi[10][1] / H;
		    asserParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams cityParams =
			        (ViewGroup.MarginLayoutParams) city.getLayoutParams();
			   left = (float)C_posi[15][0] / W;
			    top = (float)C_posi[15][1] / H;
			   cityParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams gdateParams =
		        (ViewGroup.MarginLayoutParams) gdate.getLayoutParams();
		    left = (float)C_posi[2][0] / W;
		    top = (float)C_posi[2][1] / H;
		  gdateParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		  
		  ViewGroup.MarginLayoutParams wdayParams =
			        (ViewGroup.MarginLayoutParams) wday.getLayoutParams();
			   left = (float)C_posi[0][0] / W;
			    top = (float)C_posi[0][1] / H;
			   wdayParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams hdateParams =
		        (ViewGroup.MarginLayoutParams) hdate.getLayoutParams();
		    left = (float)C_posi[1][0] / W;
		    top = (float)C_posi[1][1] / H;
		    hdateParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams nextParams =
			        (ViewGroup.MarginLayoutParams) next.getLayoutParams();
			   left = (float)C_posi[17][0] / W;
			    top = (float)C_posi[17][1] / H;
			   nextParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
	    ViewGroup.MarginLayoutParams prevParams =
		        (ViewGroup.MarginLayoutParams) prev.getLayoutParams();
		    left = (float)C_posi[18][0] / W;
		    top = (float)C_posi[18][1] / H;
		    prevParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
		    
		    ViewGroup.MarginLayoutParams moreParams =
			        (ViewGroup.MarginLayoutParams) more.getLayoutParams();
			   left = (float)C_posi[19][0] / W;
			    top = (float)C_posi[19][1] / H;
			    moreParams.setMargins((int)(width*left), (int)(height*top), 0, 0);
	    
		    
	}
	 
	 /**
	  * Overrides the inherited back handling so that Back only finishes this screen.
	  */
	 @Override
	public void onBackPressed(){
		 finish();
	 }
}
