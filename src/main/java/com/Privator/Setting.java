/*
 * Shows the settings screen, where the user sets a daylight flag, picks a display language, and
 * opens the location and notification screens. Choices go straight to shared preferences, mostly
 * through main_menu's static editor, so other screens read them on their next start. Picking a
 * language changes the process default locale and relaunches this screen. It then rewrites the
 * stored Hijri month, Gregorian month and weekday names from the newly localized resources. Back
 * closes this screen and opens the prayer times screen, and every screen started here is launched
 * with FLAG_ACTIVITY_NO_HISTORY.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Setting extends Activity
{
	 
	public static final int REQUEST_CODE = 1;	
	ToggleButton toggleButton2;
	
	
	/**
	 * Design-space positions as {left, top} pairs, one row per screen element; DrawLayout scales
	 * them by the real screen size over main_menu.W and main_menu.H. This table is used whenever
	 * L_Flag is not "1".
	 */
	static int[][] E_posi ={
							{12,9},
							{15,80},
							{27,67},
							{27,108},							
							{27,90},
							{27,170},
							{150,105},
							{150,170},
							{20,320},
							{0,250},	
							{240,85}	
						};
	/**
	 * Same rows for L_Flag "1"; rows 1, 4, 5, 7 and 10 differ from E_posi, two of them with a
	 * negative left offset.
	 */
	static int[][] A_posi ={
							{12,9},
							{15,70},
							{27,67},
							{27,108},
							{-5,90},
							{-5,170},		
							{150,105},
							{27,170},
							{20,320},
							{0,250},	
							{27,85}	
						};
	/**
	 * Refers to whichever table onCreate picks, as an alias rather than a copy, so writes through
	 * it change that table.
	 */
	static int[][] P_posi;
	
	public static SharedPreferences Prefs;
	String x="";
	public static SharedPreferences.Editor prefsEditor;	
	static AlarmManager am;
	static PendingIntent pI;
	public CheckBox dayLight;
    public static int hour;
    public static int min;
   
	public static String City;
	
	public static int GPSon=0;
	 static String[] city_ar=new String[200];
	  static String[] city_en=new String[200];
	/**
	 * Evaluated once when the class loads, using main_menu.index_c at that moment; later changes
	 * to the index or to city_ar do not update it.
	 */
	public static String City_ar=city_ar[main_menu.index_c];
	public static String City_en=city_en[main_menu.index_c];
	
	Spinner languageSpinner,spinner1;

	public static String[] prayers = new String[18];
	public static String prayName="";

	static TimeZone c,gmt;
	Calendar calendar;
	static int athan_index;
	
	EditText search;
	
	static String[] pn = new String[5];
	static String[] city_id = new String[200];	
	public static String[] Athan_ar = {"...\u0637\u00a7\u0637\u00ae\u0637\u06be\u0637\u00b1...",
			"\u0637\u00a7\u0638\u201e\u0638\u2026\u0637\u00b3\u0637\u00ac\u0637\u00af \u0637\u00a7\u0638\u201e\u0637-\u0637\u00b1\u0637\u00a7\u0638\u2026",
			"\u0637\u00a7\u0638\u201e\u0638\u2026\u0637\u00b3\u0637\u00ac\u0637\u00af \u0637\u00a7\u0638\u201e\u0638\u2020\u0637\u00a8\u0638\u02c6\u0638\u0679",
			"\u0637\u00a7\u0638\u201e\u0638\u2026\u0637\u00b3\u0637\u00ac\u0637\u00af \u0637\u00a7\u0638\u201e\u0637\u00a3\u0638\u201a\u0637\u00b5\u0638\u2030",
			"\u0638\u0679\u0637\u00a7\u0637\u00b3\u0637\u00b1 \u0637\u00a7\u0638\u201e\u0637\u00af\u0638\u02c6\u0637\u00b3\u0637\u00b1\u0638\u0679",
			"\u0638\u2026\u0637\u00b4\u0637\u00a7\u0637\u00b1\u0638\u0679 \u0637\u00a7\u0638\u201e\u0637\u00b9\u0638\u067e\u0637\u00a7\u0637\u00b3\u0638\u0679",
			"\u0638\u2020\u0637\u00a7\u0637\u00b5\u0637\u00b1 \u0637\u00a7\u0638\u201e\u0638\u201a\u0637\u2022\u0637\u00a7\u0638\u2026\u0638\u0679"
	};
	/**
	 * Both Athan arrays hold seven entries, so an index valid in one is valid in the other; entry
	 * 0 is the selection prompt.
	 */
	public static String[] Athan_en = {"...Select...","Almasjid Alharam","Almasjid Alnabawi","Almasjid Alaqsa","Yaser Aldossary","Mishari Alafasi","Naser Algtami"
	};
	String[]   language_en=    {"...Select...", "Arabic", "English"};		
	String[] language_ar= {"...\u0637\u2022\u0622\u00a7\u0637\u2022\u0622\u00ae\u0637\u2022\u0639\u00be\u0637\u2022\u0622\u00b1...",
			"\u0637\u2022\u0622\u00a7\u0637\u00b8\u00e2\u20ac\u0637\u2022\u0622\u00b9\u0637\u2022\u0622\u00b1\u0637\u2022\u0622\u00a8\u0637\u00b8\u0638\u00b9\u0637\u2022\u0622\u00a9",
			"\u0637\u2022\u0622\u00a7\u0637\u00b8\u00e2\u20ac\u0637\u2022\u0622\u00a5\u0637\u00b8\u00e2\u20ac \u0637\u2022\u0622\u00ac\u0637\u00b8\u00e2\u20ac\u0637\u00b8\u0638\u00b9\u0637\u2022\u0622\u00b2\u0637\u00b8\u0638\u00b9\u0637\u2022\u0622\u00a9"};
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		con=this;
		setContentView(R.layout.settingst);
		
		dayLight = (CheckBox) findViewById(R.id.daylight);
	   
		// Read from the file itself: the static Prefs is assigned only further below.
		if(getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("isDayLight", false))
		{
		    dayLight.setChecked(true);
		}else{
			dayLight.setChecked(false);
		}

		// A CheckBox flips its own state before onClick runs, so isChecked already holds the new
		// value and the listener only stores it. It writes through main_menu.prefsEditor, which
		// onCreate makes non-null further below, before any click can arrive.
		dayLight.setOnClickListener(new View.OnClickListener()
	   {
		 @Override
	    public void onClick(View v)
		{
			        if(dayLight.isChecked()) {
			            dayLight.setChecked(true);
			            
			            main_menu.prefsEditor.putBoolean("isDayLight", true);
			    		main_menu.prefsEditor.commit();

			    		
			        }else{
			            dayLight.setChecked(false);
			            
			            main_menu.prefsEditor.putBoolean("isDayLight", false);
			    		main_menu.prefsEditor.commit();
			    		
			        }
			    }
			});
		float scale = getResources().getDisplayMetrics().density;
		 
		// Adds 50 dp of left padding, converted to pixels with +0.5 rounding: density 2.0 gives
		// 50*2+0.5=100.5, cast to 100 px; density 1.5 gives 75.
		dayLight.setPadding(dayLight.getPaddingLeft() + (int)(50.0f * scale + 0.5f),
		                       dayLight.getPaddingTop(),
		                       dayLight.getPaddingRight(),
		                       dayLight.getPaddingBottom());
	   

		// Only the flag "1" selects A_posi; any other value, including "2" to "5", selects E_posi.
		if(main_menu.L_Flag.equals("1"))
		{
			P_posi=A_posi;
		}else{
			P_posi=E_posi;
		}
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	 	Prefs=getSharedPreferences("Prefs", MODE_PRIVATE);	    
	 	prefsEditor = Prefs.edit();
		// A process started on this screen has not run main_menu's onCreate, which fills its editor.
		if(main_menu.prefsEditor == null){
			main_menu.prefsEditor = prefsEditor;
		}
		// RESET is cleared and committed each time this screen is created.
		prefsEditor.putBoolean("RESET", false);	       
		prefsEditor.commit();	
		
		languageSpinner=(Spinner)this.findViewById(R.id.lan);
			ArrayAdapter<CharSequence> adapter_1 = ArrayAdapter.createFromResource(this, R.array.lang, R.layout.spinnerrow);	

				languageSpinner.setAdapter(adapter_1);
			languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{
	
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id)
				{
					// Positions 1 to 5 map to flags "1" to "5" and locales ar, en, fr, es and ms;
					// any other position, such as 0, changes no language but still rewrites the
					// stored names below.
					int index=   languageSpinner.getSelectedItemPosition();
					
					if(index==1)
					{
						main_menu.L_Flag="1";	
						main_menu.prefsEditor.putString("L_Flag", "1");	
						 // changeLanguage runs before the arrays are read so that getResources
						 // returns them in the new locale; the relaunch it starts is asynchronous,
						 // so the rest of this method still runs.
						 changeLanguage( "ar" );
						
					}else if(index==2){
						main_menu.L_Flag="2";
						main_menu.prefsEditor.putString("L_Flag", "2");	
						changeLanguage( "en" );
					}else if(index==3){
						main_menu.L_Flag="3";
						main_menu.prefsEditor.putString("L_Flag", "3");	
						changeLanguage( "fr" );
					}else if(index==4){
						main_menu.L_Flag="4";
						main_menu.prefsEditor.putString("L_Flag", "4");	
						changeLanguage( "es" );
					}else if(index==5){
						main_menu.L_Flag="5";
						main_menu.prefsEditor.putString("L_Flag", "5");	
						changeLanguage( "ms" );
					}
						Resources res=getResources();
			
			       			
			        // Hmonth must have indices 1 to 12, Gmonth 0 to 12 and week 0 to 6, or an
			        // ArrayIndexOutOfBoundsException is thrown.
			        main_menu.Hmonth= res.getStringArray(R.array.Month_ar);
			        main_menu.Gmonth= res.getStringArray(R.array.Month_en);
			        main_menu.Gmonth2= res.getStringArray(R.array.GMonth);
			        main_menu.week= res.getStringArray(R.array.week);
			        
					// The L_Flag put above is saved only by the single commit at the end, together
					// with these names.
					main_menu.prefsEditor.putString("m",  main_menu.Hmonth[1]);	
					main_menu.prefsEditor.putString("s",  main_menu.Hmonth[2]);	
					main_menu.prefsEditor.putString("ra", main_menu.Hmonth[3]);	
					main_menu.prefsEditor.putString("rt", main_menu.Hmonth[4]);
					main_menu.prefsEditor.putString("ja", main_menu.Hmonth[5]);	
					main_menu.prefsEditor.putString("jt", main_menu.Hmonth[6]);	
					main_menu.prefsEditor.putString("rj", main_menu.Hmonth[7]);	
					main_menu.prefsEditor.putString("sh", main_menu.Hmonth[8]);	
					main_menu.prefsEditor.putString("rm", main_menu.Hmonth[9]);
					main_menu.prefsEditor.putString("sha",main_menu.Hmonth[10]);	
					main_menu.prefsEditor.putString("dq", main_menu.Hmonth[11]);
					main_menu.prefsEditor.putString("dh", main_menu.Hmonth[12]);
					
						/***** English Months ******/
					main_menu.prefsEditor.putString("dec",main_menu.Gmonth[0]);	
					main_menu.prefsEditor.putString("j",  main_menu.Gmonth[1]);	
					main_menu.prefsEditor.putString("f",  main_menu.Gmonth[2]);	

					main_menu.prefsEditor.putString("march",  main_menu.Gmonth[3]);	
					main_menu.prefsEditor.putString("april", main_menu.Gmonth[4]);
					main_menu.prefsEditor.putString("may",  main_menu.Gmonth[5]);	
					main_menu.prefsEditor.putString("june",  main_menu.Gmonth[6]);	
					main_menu.prefsEditor.putString("july",  main_menu.Gmonth[7]);
					main_menu.prefsEditor.putString("aug",  main_menu.Gmonth[8]);	
					main_menu.prefsEditor.putString("sep",  main_menu.Gmonth[9]);
					main_menu.prefsEditor.putString("oct",main_menu.Gmonth[10]);	
					main_menu.prefsEditor.putString("nov",main_menu.Gmonth[11]);
					main_menu.prefsEditor.putString("dec2", main_menu.Gmonth[12]);
					// j2 repeats Gmonth[1], the same value stored under j.
					main_menu.prefsEditor.putString("j2",  main_menu.Gmonth[1]);	
					
					/***** Week Days ******/
					main_menu.prefsEditor.putString("sun", main_menu.week[0]);	
					main_menu.prefsEditor.putString("mon",main_menu.week[1]);
					main_menu.prefsEditor.putString("tue",main_menu.week[2]);
					main_menu.prefsEditor.putString("wed",main_menu.week[3]);
					main_menu.prefsEditor.putString("thu",main_menu.week[4]);
					main_menu.prefsEditor.putString("fri",main_menu.week[5]);
					main_menu.prefsEditor.putString("sat",main_menu.week[6]);
					
					// commit writes every put above in one synchronous step.
					main_menu.prefsEditor.commit();
				}
	
				 // Sets the JVM default locale and the base context's resource configuration, then
				 // relaunches this screen so its views are inflated again with the new strings.
				 private void changeLanguage( String languageToLoad  )
				 {
					    Locale locale = new Locale( languageToLoad );
					    Locale.setDefault( locale );
					    Configuration config = new Configuration();
					    config.locale = locale;
					    getBaseContext().getResources().updateConfiguration( config, getBaseContext().getResources().getDisplayMetrics() );
					    Re_Sittings();
					}
	
				public void onNothingSelected(AdapterView<?> parent)
				{
				}	
			});
			
			Button change_location= (Button) findViewById(R.id.loc);
			change_location.setText(R.string.location);
			change_location.setOnClickListener(new View.OnClickListener() 
			{
	
			 	public void onClick(View v)
			 	{
			 	LocationSetting();		
			 	}
			 });
			Button notify= (Button) findViewById(R.id.notification);
			notify.setText(R.string.notification);
			notify.setOnClickListener(new View.OnClickListener() 
			{
	
			 	public void onClick(View v)
			 	{
			 	startNotify();		
			 	}
			 	
			 });
	}
	
	/**
	 * Moves six views by setting top-left margins from P_posi rows 0, 1, 5, 7, 8 and 9, each a
	 * design value over main_menu.W or H times the real width or height. For example, if W were
	 * 320 and the screen 640 px wide, row 0's left of 12 gives 12/320=0.0375, times 640 = 24 px.
	 * P_posi must already be set, W and H must be above zero, and each view's layout params must
	 * be MarginLayoutParams or the cast throws.
	 */
	private void DrawLayout()
	{
	     ImageView logo  = (ImageView) findViewById(R.id.imageView1);
	     ImageView bg    =(ImageView)     findViewById(R.id.imageView2);
	     TextView txt4 = (TextView) findViewById(R.id.TextView01);
		
		Spinner s2 = (Spinner)this.findViewById(R.id.lan);
		CheckBox daylightCheckBox = (CheckBox) findViewById(R.id.daylight);
		Button b2 = (Button) findViewById(R.id.notification);
	  
	  
	     DisplayMetrics dm = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(dm);
	     int height = dm.heightPixels;
	     int width = dm.widthPixels;
	         
	     int W=main_menu.W;
	     int H=main_menu.H;
	     
		 float L,T;
	     
	   
	     ViewGroup.MarginLayoutParams mlp0 = (ViewGroup.MarginLayoutParams)logo.getLayoutParams();
	     L=(float)P_posi[0][0]/W;T=(float)P_posi[0][1]/H;
	     mlp0.setMargins( (int)(width*L),(int)(height*T), 0, 0);

	     ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams)bg.getLayoutParams();
	     L=(float)P_posi[1][0]/W;T=(float)P_posi[1][1]/H;
	     mlp1.setMargins( (int)(width*L),(int)(height*T), 0, 0);

	     ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams)txt4.getLayoutParams();
	     L=(float)P_posi[5][0]/W;T=(float)P_posi[5][1]/H;
	     mlp5.setMargins( (int)(width*L),(int)(height*T), 0, 0);
	     
	     ViewGroup.MarginLayoutParams mlp7 = (ViewGroup.MarginLayoutParams)s2.getLayoutParams();
	     L=(float)P_posi[7][0]/W;T=(float)P_posi[7][1]/H;
	     mlp7.setMargins( (int)(width*L),(int)(height*T), 0, 0);
	     
	     ViewGroup.MarginLayoutParams mlp8 = (ViewGroup.MarginLayoutParams)daylightCheckBox.getLayoutParams();
	     L=(float)P_posi[8][0]/W;T=(float)P_posi[8][1]/H;
	     mlp8.setMargins( (int)(width*L),(int)(height*T), 0, 0);
	     
	     ViewGroup.MarginLayoutParams mla = (ViewGroup.MarginLayoutParams)b2.getLayoutParams();
	     L=(float)P_posi[9][0]/W;T=(float)P_posi[9][1]/H;
	     mla.setMargins( (int)(width*L),(int)(height*T), 0, 0);
	    
	   
		
	}
	 /**
	  * Starts a new instance of this screen, which FLAG_ACTIVITY_NO_HISTORY drops from the back
	  * stack once the user leaves it.
	  */
	 private void Re_Sittings()
	  {
	       Intent i = new Intent(this, Setting.class);
	       i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        startActivity(i);
	  }
	 
	  private void Re_prayertimes()
	  {
	       Intent i = new Intent(this, prayertimes.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        startActivity(i);
	  }
	 
	  private void startNotify()
	  {
	       Intent i = new Intent(this, notify.class);		
	        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        startActivity(i);
	  }
	  private void Re_Main()
	  {
	       Intent i = new Intent(this, main_menu.class);		
	        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        startActivity(i);
	  }
	  
	/**
	 * Back swaps this screen for the prayer times screen instead of only closing it.
	 */
	public void onBackPressed() {
		finish();
		
		Re_prayertimes();
	}
	
	protected void onResume()
	{
	    super.onResume();
	   
	}
	/**
	 * Set in onCreate to this instance.
	 */
	Context con=null;


	/**
	 * Opens the location screen, also kept out of history.
	 */
	private void  LocationSetting()
	{
	
		Intent i = new Intent(this, LocationSetting.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	        
        startActivity(i);
	
		
	}
	
 }
