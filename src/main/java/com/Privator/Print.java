/*
 * Shows one day's prayer times on a portrait screen. onCreate first chooses the Arabic or English
 * position table and stores it in C_posi. DrawLayout then turns each position into top-left
 * margins scaled to the screen size, and onCreate fills the weekday, both dates and the six times
 * from the shared CDate.str array. The city label comes from result, or from the layout's own text
 * when result is empty. Tapping the B button opens a dialog showing longitude and latitude, titled
 * in the chosen language.
 */
package com.Privator;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

public class Print extends main_menu {
	
	public static String city_info;
	String str4=" ";
	/**
	 * Position table in use, assigned in onCreate. It is static, so it holds whichever language
	 * the most recent creation of this screen picked.
	 */
	static int [][] C_posi;
	String[] Month_ar={"محرم","صفر","ربيع الأول","ربيع الآخر","جمادى الأولى","جمادى الآخرة","رجب","شعبان","رمضان","شوال","ذو القعدة","ذو الحجة"};
	String[] Month_en={"Muharram", "Safar", "Rabie Alawal", "Rabie Althani", "Jumada Alawal", "Jumada Althani", "Rajab", "Shaban", "Ramadan", "Shawal", "Dhu Alqedah", "Dhu Alhejjah"};
	
	/**
	 * Rows are {x, y} in a reference frame that DrawLayout scales by width/W and height/H. Row
	 * order: 0 weekday, 1 Hijri date, 2 Gregorian date, rows 3 to 14 label/time pairs for the six
	 * times, 15 city, 16 the B button. Here labels sit at x 70 and times at x 230.
	 */
	static int [][] E_posi=
	{
		{0,70},   //Wday
		{0,51},   //hdate
		{0,99},   //gdate
		{70,180},  //fajrt
		{230,180},  //fajr
		{70,220},  //shoruqt
		{230,220},  //shoruq
		{70,260},  //duhrt
		{230,260},  //duhr
		{70,300},  //asserT
		{230,300},  //asser
		{70,340},   //maghribt
		{230,340},  //maghrib
		{70,380},   //eshat
		{230,380},  //esha
		{0,130},   //city
		{150,129}   //B
	};
	
	
	/**
	 * Same row order as E_posi, but the label and time columns are swapped (labels at x 230, times
	 * at x 70) for right-to-left reading. Rows 0 to 2, 15 and 16 match E_posi exactly.
	 */
	static int [][] A_posi=
	{
		{0,70},   //Wday
		{0,51},   //hdate
		{0,99},   //gdate
		{230,180}, // fajrt
		{70,180},   //fajr
		{230,220}, //shorqt
		{70,220}, //shorq
		{230,260}, //duhrt
		{70,260}, //duhr
		{230,300}, //asserT
		{70,300}, //asser
		{230,340}, //maghribt
		{70,340}, //maghrib
		{230,380}, //eshat
		{70,380},   //esha
		{0,130},   //city
		{150,129}   //B
		
	};
	
	// Lay out and fill the prayer times, positions depending on the selected language
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maint);
		
		
		// Only an L_Flag of "1" selects the Arabic table; any other value gets English. This must
		// run before DrawLayout, which reads C_posi.
		if(L_Flag.equals("1"))
		{
			C_posi=A_posi;
		}else
		{
			C_posi=E_posi;
		}
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Needs the content view set above, since DrawLayout looks up its views by id.
		DrawLayout();
		
		
		//Display Prayertimes by passing the contents of CDate.str
		String [] data=CDate.str;
		// CDate.str is read by fixed slots: 3 is the weekday, 0, 4 and 2 form the Hijri date, 5, 8
		// and 7 form the Gregorian date, and 10 to 15 are the times from Fajr to Esha. An array
		// shorter than 16 throws ArrayIndexOutOfBoundsException.
		TextView Wday = (TextView) findViewById(R.id.wday);
		Wday.setText(data[3]);//weekday
		
		TextView hDate= (TextView) findViewById(R.id.Hdate);
		hDate.setText(data[0]+" "+data[4]+" "+data[2]);

		TextView gDate= (TextView) findViewById(R.id.Gdate);
		gDate.setText(data[5]+" "+data[8]+" "+data[7]);
		
		TextView fajr= (TextView) findViewById(R.id.Fajr);
		fajr.setText(data[10]);
		
		TextView Shoruq= (TextView) findViewById(R.id.Shoruq);
		Shoruq.setText(data[11]);
		
	    TextView Duhur= (TextView) findViewById(R.id.Duhur);
		Duhur.setText(data[12]);
		
		TextView Asser = (TextView) findViewById(R.id.Asser);
		Asser.setText(data[13]);
		
		TextView Maghrib= (TextView) findViewById(R.id.Maghrib);
		Maghrib.setText(data[14]);
		
		TextView Esha = (TextView) findViewById(R.id.Esha);
		Esha.setText(data[15]);
		
		//Set City_Name when the Activity launches
		ImageButton City_name=(ImageButton)findViewById(R.id.B);
		
		TextView city = (TextView) findViewById(R.id.city);
		// An empty result keeps the layout's own city text and records it in prayertimes.name.
		// Otherwise result replaces both, so prayertimes.name matches the shown city either way.
		// result must be non-null here.
		if(result.equals(""))
		{
			prayertimes.name=(String) city.getText();
			city.setText(prayertimes.name);
			
		}else{
			city.setText(result); 
			prayertimes.name=result;
		}
		
		
		// Opens a new City information Dialog
		City_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView Time3;
				TextView Time4 ;
				
				// A new dialog is built on every tap. Both languages use the cityt layout and
				// differ only in the title held in str4.
				Dialog dialog = new Dialog(v.getContext());
				//Load arabic version of cityinfo
				if (L_Flag.equals("1")) {
					dialog.setContentView(R.layout.cityt);
					str4 = "معلومات عن المدينة";
				} 
				//Load English version of cityinfo
				else {
					dialog.setContentView(R.layout.cityt);
					str4 = "City Information";
				}
				dialog.setTitle(str4);
				dialog.setCancelable(true);

				Time3 = (TextView) dialog.findViewById(R.id.time3);
				Time4 = (TextView) dialog.findViewById(R.id.time4);
				if(L_Flag.equals("1"))
				{
					if(Setting.GPSon==0)
					{
						int prev=Print.prev;
					}
					// Long and Lat are appended as they stand, with no rounding or formatting.
					Time3.setText("خط الطول: " + Long);
					Time4.setText("خط العرض: " + Lat);
				
				}else
				{
					if(Setting.GPSon==0)
					{
						int prev=Print.prev;
					}
					Time3.setText("Longitude: " + Long);
					Time4.setText("Latitude: " +Lat );
				}
				dialog.show();
			}
		});
		
	
	}
	//Draw The Prayer Times Layout
	private void DrawLayout () 
	{																																								
		TextView duhrt = (TextView) findViewById(R.id.Duhurt);
		TextView duhr= (TextView) findViewById(R.id.Duhur);
		
		TextView  shoruqt= (TextView) findViewById(R.id.Shoruqt);
		TextView shoruq= (TextView) findViewById(R.id.Shoruq);
				
	    TextView fajrt = (TextView) findViewById(R.id.Fajrt);
		TextView fajr= (TextView) findViewById(R.id.Fajr);
					
		TextView eshat = (TextView) findViewById(R.id.Eshat);
		TextView esha= (TextView) findViewById(R.id.Esha);
						
		TextView maghribt = (TextView) findViewById(R.id.Maghribt);
		TextView maghrib= (TextView) findViewById(R.id.Maghrib);

		TextView Assert = (TextView) findViewById(R.id.Assert);
		TextView asser= (TextView) findViewById(R.id.Asser);
									
		TextView  city = (TextView) findViewById(R.id.city);
		TextView  gdate= (TextView) findViewById(R.id.Gdate);
						
		TextView  wday= (TextView) findViewById(R.id.wday);
		TextView  hdate= (TextView) findViewById(R.id.Hdate);
						
		 // Uses the default display's full pixel size, so positions scale with the whole screen
		 // rather than the parent view.
		 DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);

	     int height = dm.heightPixels;
		 int width = dm.widthPixels;
						 
	     // Each block turns one C_posi row into left and top margins: x/W times the screen width
	     // and y/H times the screen height, truncated to int. For the English Duhr label, row 7 is
	     // {70,260}. On a screen of W by H pixels the margins are 70 and 260; on one twice as
	     // large they are 140 and 520. The cast requires the parent layout to supply margin-based
	     // params.
	     MarginLayoutParams params=(MarginLayoutParams) duhrt.getLayoutParams();
		 // The float cast keeps this from being integer division, which would give 0 for any x
		 // below W.
		 float F_x = (float) C_posi[7][0] / W;
		 float F_y = (float) C_posi[7][1] / H;
		 // The margins are written into the view's existing params object; right and bottom are
		 // set to 0.
		 params.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
	
		 MarginLayoutParams params1=(MarginLayoutParams) duhr.getLayoutParams();
		 F_x = (float) C_posi[8][0] / W;
		 F_y = (float) C_posi[8][1] / H;
		 params1.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		 
		 MarginLayoutParams params2=(MarginLayoutParams) shoruqt.getLayoutParams();
				 F_x = (float) C_posi[5][0] / W;
				 F_y = (float) C_posi[5][1] / H;
				 params2.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
				
		MarginLayoutParams params3=(MarginLayoutParams) shoruq.getLayoutParams();
				 F_x = (float) C_posi[6][0] / W;
				 F_y = (float) C_posi[6][1] / H;
				 params3.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
				 	 
		MarginLayoutParams params4=(MarginLayoutParams) fajrt.getLayoutParams();
				 F_x = (float) C_posi[3][0] / W;
				 F_y = (float) C_posi[3][1] / H;
				 params4.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
				 
		MarginLayoutParams params5=(MarginLayoutParams) fajr.getLayoutParams();
				 F_x = (float) C_posi[4][0] / W;
				 F_y = (float) C_posi[4][1] / H;
				 params5.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);

		MarginLayoutParams params6=(MarginLayoutParams) eshat.getLayoutParams();
				 F_x = (float) C_posi[13][0] / W;
				 F_y = (float) C_posi[13][1] / H;
				 params6.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);

		MarginLayoutParams params7=(MarginLayoutParams) esha.getLayoutParams();
				 F_x = (float) C_posi[14][0] / W;
				 F_y = (float) C_posi[14][1] / H;
				 params7.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);	
				 
		MarginLayoutParams params8=(MarginLayoutParams) maghribt.getLayoutParams();
		 		F_x = (float) C_posi[11][0] / W;
		 		F_y = (float) C_posi[11][1] / H;
		 		params8.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		 		
		 				
		MarginLayoutParams params9=(MarginLayoutParams) maghrib.getLayoutParams();
	            F_x = (float) C_posi[12][0] / W;
				F_y = (float) C_posi[12][1] / H;
		 		params9.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		 		
		MarginLayoutParams params10=(MarginLayoutParams) Assert.getLayoutParams();
				F_x = (float) C_posi[9][0] / W;
				F_y = (float) C_posi[9][1] / H;
		 		params10.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		 		
		 		
		MarginLayoutParams params11=(MarginLayoutParams) asser.getLayoutParams();
		 		F_x = (float) C_posi[10][0] / W;
		 		F_y = (float) C_posi[10][1] / H;
						 
		 		params11.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		
		// Rows 15, 2, 0 and 1 place the city, Gregorian date, weekday and Hijri date. Row 16, for
		// the B button, is not read by this method.
		MarginLayoutParams params12=(MarginLayoutParams) city.getLayoutParams();
		 		F_x = (float) C_posi[15][0] / W;
		 		F_y = (float) C_posi[15][1] / H;
		 		params12.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
						 		
		MarginLayoutParams params13=(MarginLayoutParams) gdate.getLayoutParams();
		 		F_x = (float) C_posi[2][0] / W;
		 		F_y = (float) C_posi[2][1] / H;
		 		params13.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
						
		MarginLayoutParams params14=(MarginLayoutParams) wday.getLayoutParams();
		 		F_x = (float) C_posi[0][0] / W;
		 		F_y = (float) C_posi[0][1] / H;
		 		params14.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
		 						 
		MarginLayoutParams params15=(MarginLayoutParams) hdate.getLayoutParams();
		 		F_x = (float) C_posi[1][0] / W;
		 		F_y = (float) C_posi[1][1] / H;
		 		params15.setMargins((int) (width * F_x),(int) (height * F_y), 0, 0);
								
	}

}
