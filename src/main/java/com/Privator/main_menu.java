/*
 * Loads saved settings from the "Prefs" shared preferences into public static fields that other
 * screens read, applies the chosen interface language, then writes localized Hijri month,
 * Gregorian month and weekday names back into the same preferences. onCreate has a fixed order: it
 * loads the string arrays, calls ReadPrefs (which uses those arrays as defaults), switches the
 * locale from L_Flag, reloads the arrays and stores their entries. The options menu opens the
 * other screens, and most choices finish this activity. Static helpers turn the saved coordinates
 * into a city label through the shared editor, and keep an alarm manager with its pending intent.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Most state lives in static fields, so values read here stay visible to other classes after this
 * activity finishes.
 */
public class main_menu extends Activity {
	
	/**
	 * am and pI are assigned only through SaveAlarmManager.
	 */
	static AlarmManager am;
	static PendingIntent pI;
	public static Context baseContext;
	/**
	 * Set to this activity in onCreate.
	 */
	public static Context con;
	/**
	 * Created in onCreate with its title and loading message, but not shown here.
	 */
	public static ProgressDialog Lpd;
	
    private ProgressDialog pd;
	public static boolean gps_f, notify_f;
	/**
	 * Stored as floats in preferences and widened to double in ReadPrefs; getCity passes them to
	 * the geocoder.
	 */
	public static double Lat, Long;
	public static  String[] prayers = new String[18]; 
	public static long Time_Milli = 0;
	public static int index3;
	public static String letter;
	/**
	 * L_Flag selects the language in onCreate: "1" Arabic, "0" or "2" English, "3" French, "4"
	 * Spanish, "5" Malay. Any other value leaves the locale unchanged.
	 */
	public static String L_Flag = "0", first_time_app = "0";
	/**
	 * ReadPrefs turns a stored or default 2 into 0, so prev never holds 2 after loading.
	 */
	public static int prev;
	/**
	 * onPause removes the GPS listener from this manager, so it has to be assigned before this
	 * activity first pauses.
	 */
	public static LocationManager lm;
	public static int index_c = 3;
	public static int hour;
	public static int min;
	public static boolean alarm = false;
	public static int W = 320; // initial default
	public static int H = 480;
	static String[] pn = new String[5];
	public static String prayName = "";
	
	/**
	 * Each array holds four flags for one prayer. ReadPN fills them from the option codes kept in
	 * fajr, duhr, asser, maghrib and esha.
	 */
	public static boolean[] F = new boolean[4];
	public static boolean[] D = new boolean[4];
	public static boolean[] A = new boolean[4];
	public static boolean[] M = new boolean[4];
	public static boolean[] E = new boolean[4];
	
	public static String fajr = "0", duhr="0", asser="0", maghrib="0", esha="0";

	public static boolean gps_on = true;
	
	/**
	 * These defaults match the fallback values that ReadPrefs uses when a key is missing.
	 */
	public static int fajr_eqamah = 15, duhr_eqamah = 15, assr_eqamah = 15, magrib_eqamah = 15, esha_eqamah = 15;
	public static int suhoor = 59;
	public static double timezone = 0;
	
	public static int fajr_silent = 15, duhr_silent = 15, assr_silent = 15, magrib_silent = 15, esha_silent = 15;
	public static boolean fajr_isSilent = false, duhr_isSilent = false, assr_isSilent = false, magrib_isSilent = false, esha_isSilent = false;
	
	public static boolean set_suhoor = false;
	
	public static int Hour = 0;
	public static int Min = 0;
	
	public static PendingIntent pi;
	public static String soundPath;
	/**
	 * Read from keys "F0" to "E3" on their own, separate from the four-element arrays decoded by
	 * ReadPN.
	 */
	public static boolean F0, F1, F2, F3, D0,  D1,  D2,  D3, A0,  A1,  A2,  A3,  M0, M1,  M2,  M3, E0,  E1,  E2,  E3;
	
	/**
	 * Static so that getCity can write through prefsEditor without an instance; onCreate must run
	 * first to assign them.
	 */
	static SharedPreferences Prefs;
    static SharedPreferences.Editor prefsEditor;
    
	/**
	 * City label; ReadPrefs falls back to "City", and getCity overwrites it.
	 */
	static String result = null;
	Geocoder geocoder;
    static  Address city;
    
	public static int changeLang = 0;
    
	static String m, s, ra, rt, ja, jt, rj, sh, rm, sha, dq, dh, // Hijri months
	dec, j, f, march, april, may, june, july, aug,
	sep, oct, nov, dec2, j2, // Gregorian months
	sun, mon, tue, wed, thu, fri, sat;
	
    static String[] Hmonth;
    static String[] Gmonth;
    static String[] Gmonth2;
    static String[] week;
    
    static String MobileNWChosed;
    static String GPSChosed;
    
	static boolean network_enabled = false;
	static boolean gps_enabled = false;
	Dialog dialog1;
	int x = 0;
	
	 public static final int THEME_DEFAULT = 0;
	 public static final int THEME_WHITE = 1;
	 public static final int THEME_BLUE = 2;
    public static String getLocationByName = null;

    public static String tag = "Athan";
    public static int p_index = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the location progress dialog before the preferences are read.
		setContentView(R.layout.amaint);
		
		//------gps-------------------------------------
		Lpd = new ProgressDialog(this);
		Lpd.setTitle(R.string.findLocation);
		Lpd.setMessage(getText(R.string.loading));
		
		    geocoder = new Geocoder(this,  Locale.getDefault());
		con = main_menu.this;
        
	    // The arrays must be loaded before ReadPrefs, because it uses their entries as defaults
	    // for missing name keys.
	    Resources res = getResources();
	    Hmonth = res.getStringArray(R.array.Month_ar);
	    Gmonth =  res.getStringArray(R.array.Month_en);
	    Gmonth2 =  res.getStringArray(R.array.GMonth);

	    week =  res.getStringArray(R.array.week);
        
		Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		ReadPrefs();
		
		
		// Runs after ReadPrefs because the language choice comes from the stored L_Flag.
		if(L_Flag.equals("1")){
			changeLanguage("ar");
		}else if(L_Flag.equals("2")|| L_Flag.equals("0")){
			
			changeLanguage("en");
		}		
		else if(L_Flag.equals("3")){
			changeLanguage("fr");                                                   
		}
		else if(L_Flag.equals("4")){
			changeLanguage("es");                                                   
		}
		else if(L_Flag.equals("5")){
			changeLanguage("ms");                                                   
		}
	    // Loaded again in the language just set, so the names stored below follow it.
	    Hmonth = res.getStringArray(R.array.Month_ar);
	    Gmonth =  res.getStringArray(R.array.Month_en);
	    Gmonth2 =  res.getStringArray(R.array.GMonth);
	    week =  res.getStringArray(R.array.week);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
	    // The editor is kept in a static field so getCity can reuse it later.
	    prefsEditor = Prefs.edit();
        
	    /////////////Arabic///////////////
	    prefsEditor.putString("m",  Hmonth[1]);
	    prefsEditor.putString("s", Hmonth[2]);
	    prefsEditor.putString("ra", Hmonth[3]);
	    prefsEditor.putString("rt", Hmonth[4]);
	    prefsEditor.putString("ja", Hmonth[5]);
	    prefsEditor.putString("jt", Hmonth[6]);
	    prefsEditor.putString("rj", Hmonth[7]);
	    prefsEditor.putString("sh", Hmonth[8]);
	    prefsEditor.putString("rm", Hmonth[9]);
	    prefsEditor.putString("sha", Hmonth[10]);
	    prefsEditor.putString("dq", Hmonth[11]);
	    prefsEditor.putString("dh", Hmonth[12]);
	    
        /////////////Gregorian///////////////	    
	    prefsEditor.putString("dec", Gmonth[0]);
	    prefsEditor.putString("j", Gmonth[1]);
	    prefsEditor.putString("f", Gmonth[2]);
	    prefsEditor.putString("march", Gmonth[3]);
	    prefsEditor.putString("april", Gmonth[4]);
	    prefsEditor.putString("may", Gmonth[5]);
	    prefsEditor.putString("june", Gmonth[6]);
	    prefsEditor.putString("july", Gmonth[7]);
	    prefsEditor.putString("aug", Gmonth[8]);
	    prefsEditor.putString("sep", Gmonth[9]);
	    prefsEditor.putString("oct", Gmonth[10]);
	    prefsEditor.putString("nov", Gmonth[11]);
	    prefsEditor.putString("dec2", Gmonth[12]);
	    prefsEditor.putString("j2", Gmonth[1]);
		
        /////////////Gregorian' Days///////////////
	    prefsEditor.putString("sun", week[0]);
	    prefsEditor.putString("mon", week[1]);	    
	    prefsEditor.putString("tue", week[2]);
	    prefsEditor.putString("wed", week[3]);
	    prefsEditor.putString("thu", week[4]);
	    prefsEditor.putString("fri", week[5]);
	    prefsEditor.putString("sat", week[6]);

	    // commit writes synchronously, so the names are stored before the next screen reads them.
	    prefsEditor.commit();
        
		// Gives the Setting screen its own editor on the same "Prefs" file.
		Setting.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		Setting.prefsEditor = Setting.Prefs.edit();
	}
	
	
	 /**
	  * The dialog cannot be dismissed by back or an outside tap. Yes opens LocationSetting, and No
	  * only closes the dialog.
	  */
	 void buildAlertMessageNoGps() {
	        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("Your GPS and Mobile network (or location service) are disabled")
	               .setCancelable(false)
	               .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
	                   public void onClick(final DialogInterface dialog, final int id) {
	                      Re_LocationSetting();
	                   }
	               })
	               .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
	                   public void onClick(final DialogInterface dialog, final int id) {
	                        dialog.cancel();
	                   }
	               });
	        final AlertDialog alert = builder.create();
	        alert.show();
	    }

	public void changeLanguage(String languageToLoad) {
		
		// Changes the process default locale and the base context configuration, so resources
		// loaded afterwards come from the matching language folder.
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
		// When changeLang was set to 1, this relaunches the menu and resets the flag, so the next
		// call does not start another instance.
		if(changeLang == 1){
			Re_Main();
			changeLang = 0;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps items from piling up each time the menu is prepared, and rebuilding
		// picks up labels in the current locale.
		menu.clear();
		CreateMenu(menu);
		return true;				
	}

	/**
	 * These ids are both the item ids given to the menu and the case labels in MenuChoice, so the
	 * two must stay in step.
	 */
	private static final int mnuDates = 0;
	private static final int mnuconvert = 1;
	private static final int mnuQibla = 2;
	private static final int mnuOpen = 3;
	private static final int mnuSettings = 4;
	private static final int mnuAbout = 5;

	private void CreateMenu(Menu menu) {
        // Items are added with an order equal to their id, and shortcut letters run from a to f.
        menu.setQwertyMode(true);
        MenuItem mnu1 = menu.add(0, mnuDates, 0,R.string.menu1);
        mnu1.setAlphabeticShortcut('a');
        mnu1.setIcon(R.drawable.clock);
        
        mnu1 = menu.add(0, mnuconvert, 1,
                R.string.menu2);
        mnu1.setAlphabeticShortcut('b');
        mnu1.setIcon(R.drawable.conv);

        mnu1 = menu.add(0, mnuQibla, 2,
                R.string.menu6);
        mnu1.setAlphabeticShortcut('c');
        mnu1.setIcon(R.drawable.compass);
        
        mnu1 = menu.add(0, mnuOpen, 3,
                R.string.menu3);
        mnu1.setAlphabeticShortcut('d');
        mnu1.setIcon(R.drawable.mos);
        
        mnu1 = menu.add(0, mnuSettings, 4,
                R.string.menu4);
        mnu1.setAlphabeticShortcut('e');
        mnu1.setIcon(R.drawable.set);
        
        mnu1 = menu.add(0, mnuAbout, 5,
                R.string.menu5);
        mnu1.setAlphabeticShortcut('f');


    }
	/**
	 * Returns false for an unknown id so the framework can go on handling the selection.
	 */
	private boolean MenuChoice(MenuItem item) {
    	boolean result=true;
		
		switch (item.getItemId()) {
		
		case mnuDates:	
	      Islamic();
		  // Islamic already finishes this activity before this call.
		  finish();		  
		   break;
		   
		case mnuSettings:
			
			Sitting();
			break;
		
		case mnuQibla:			
			Qibla();
		  break;
		  
		case mnuconvert:
			Convert();
			break;
			
		case mnuOpen:
			NextPrayer();
			break;
	
			case mnuAbout:
				About();
			break;
		
        default:  result=false;
		}
		return result;

	}//end MenuChoice
	
	private void Qibla() {
		// FLAG_ACTIVITY_NO_HISTORY keeps the compass off the back stack once the user leaves it;
		// this activity is not finished, so back returns here.
		Intent i = new Intent(this, D_compass.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);		
	}
	
	private void About(){
		Intent i = new Intent(this, about.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);		
	}
	
	void Islamic(){
		// Finishes this activity after starting the prayer times screen, so back does not return
		// to the menu.
		Intent i = new Intent(this, prayertimes.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);
        finish();
	}
	
	private void NextPrayer(){
		Intent i = new Intent(this, NextPrayer.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);
        finish();
	}
	
	private void Sitting(){
		Intent i = new Intent(this, Setting.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);
        finish();
	}
	
	private void Convert() {

    // Unlike the other screens, the converter is started without FLAG_ACTIVITY_NO_HISTORY.
    Intent a = new Intent(this, HDrumPickerActivity.class);
    startActivity(a);
    finish();
}

	//---when user presses the Menu key---
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        CreateMenu(menu);
        return true;

	}

	//---when a button in the Menu is selected---
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	return MenuChoice(item);
	}	   	
	
	private void ReadPrefs() {
	    // Reads the same "Prefs" file that onCreate assigned to the static field.
	    SharedPreferences Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		alarm = Prefs.getBoolean("alarm", false);
		L_Flag = Prefs.getString("L_Flag", "0");
		gps_f = Prefs.getBoolean("gps_f", false);
		notify_f = Prefs.getBoolean("notify_f", false);
	    prev = Prefs.getInt("prev", 2);
        if(prev ==2){
        	prev = 0;
        }    
        
		// Floats are read here, so saved coordinates keep only float precision.
		Long = Prefs.getFloat("Long", 0);
		Lat = Prefs.getFloat("Lat", 0);
		letter = Prefs.getString("letter", "a");
		
		F0 = Prefs.getBoolean("F0", false);
		F1 = Prefs.getBoolean("F1", false);
		F2 = Prefs.getBoolean("F2", false);
		F3 = Prefs.getBoolean("F3", false);
		D0 = Prefs.getBoolean("D0", false);
		D1 = Prefs.getBoolean("D1", false);
		D2 = Prefs.getBoolean("D2", false);
		D3 = Prefs.getBoolean("D3", false);
		A0 = Prefs.getBoolean("A0", false);
		A1 = Prefs.getBoolean("A1", false);
		A2 = Prefs.getBoolean("A2", false);
		A3 = Prefs.getBoolean("A3", false);
		M0 = Prefs.getBoolean("M0", false);
		M1 = Prefs.getBoolean("M1", false);
		M2 = Prefs.getBoolean("M2", false);
		M3 = Prefs.getBoolean("M3", false);
		E0 = Prefs.getBoolean("E0", false);
		E1 = Prefs.getBoolean("E1", false);
		E2 = Prefs.getBoolean("E2", false);
		E3 = Prefs.getBoolean("E3", false);
		
		timezone = Prefs.getFloat("timezone", 0);
	
		
		fajr_eqamah = Prefs.getInt("fajr_eqamah", 15);
		duhr_eqamah = Prefs.getInt("duhr_eqamah", 15);
		assr_eqamah = Prefs.getInt("assr_eqamah", 15);
		magrib_eqamah = Prefs.getInt("magrib_eqamah", 15);
		esha_eqamah = Prefs.getInt("esha_eqamah", 15);
		
		
		suhoor = Prefs.getInt("suhoor", 59);
		
		fajr_silent = Prefs.getInt("fajr_silent", 15);
		duhr_silent = Prefs.getInt("duhr_silent", 15);
		assr_silent = Prefs.getInt("assr_silent", 15);
		magrib_silent = Prefs.getInt("magrib_silent", 15);
		esha_silent = Prefs.getInt("esha_silent", 15);
		
		fajr_isSilent = Prefs.getBoolean("fajr_isSilent", false);
		duhr_isSilent = Prefs.getBoolean("duhr_isSilent", false);
		assr_isSilent = Prefs.getBoolean("assr_isSilent", false);
		magrib_isSilent = Prefs.getBoolean("magrib_isSilent", false);
		esha_isSilent = Prefs.getBoolean("esha_isSilent", false);
		
		set_suhoor = Prefs.getBoolean("set_suhoor", false);
		
		soundPath = Prefs.getString("soundPath", "a");
		
		result = Prefs.getString("result", "City");
		
		// Each prayer's option code is read and decoded at once into its flag array; a missing key
		// gives "0", which clears all four flags.
		fajr = Prefs.getString("F", "0");
		ReadPN(fajr, F);
		duhr = Prefs.getString("D", "0");
		ReadPN(duhr, D);
		asser = Prefs.getString("A", "0");
		ReadPN(asser, A);
		maghrib = Prefs.getString("M", "0");
		ReadPN(maghrib, M);
		esha = Prefs.getString("E", "0");
		ReadPN(esha, E);
		
		first_time_app = Prefs.getString("first_time_app", "0");
		gps_on = Prefs.getBoolean("gps_on", true);
		
		// On a first run these keys are missing, so the names come from the arrays loaded before
		// the language switch.
		m = Prefs.getString("m", Hmonth[1]);
		s = Prefs.getString("s",  Hmonth[2]);
		ra = Prefs.getString("ra",  Hmonth[3]);
		rt = Prefs.getString("rt",  Hmonth[4]);
		ja = Prefs.getString("ja",  Hmonth[5]);
		jt = Prefs.getString("jt",  Hmonth[6]);
		rj = Prefs.getString("rj",  Hmonth[7]);
		sh = Prefs.getString("sh",  Hmonth[8]);
		rm = Prefs.getString("rm",  Hmonth[9]);
		sha = Prefs.getString("sha",  Hmonth[10]);
		dq = Prefs.getString("dq",  Hmonth[11]);
		dh = Prefs.getString("dh",  Hmonth[12]);
		
		dec = Prefs.getString("dec", Gmonth[0]);	
	    j = Prefs.getString("j", Gmonth[1]);
	    f = Prefs.getString("f", Gmonth[2]);
		march = Prefs.getString("march", Gmonth[3]);
		april = Prefs.getString("april", Gmonth[4]);
		may = Prefs.getString("may", Gmonth[5]);
		june = Prefs.getString("june", Gmonth[6]);
		july = Prefs.getString("july", Gmonth[7]);
		aug = Prefs.getString("aug", Gmonth[8]);
		sep = Prefs.getString("sep", Gmonth[9]);
		oct = Prefs.getString("oct", Gmonth[10]);
		nov = Prefs.getString("nov", Gmonth[11]);
		dec2 = Prefs.getString("dec2", Gmonth[12]);
		j2 = Prefs.getString("j2", Gmonth[1]);
		sun = Prefs.getString("sun", week[0]);
		mon = Prefs.getString("mon", week[1]);
		tue = Prefs.getString("tue", week[2]);
		wed = Prefs.getString("wed", week[3]);
		thu = Prefs.getString("thu", week[4]);
		fri = Prefs.getString("fri", week[5]);
		sat = Prefs.getString("sat", week[6]);
	}
	
	
	private void Re_Main() {
		// Starts a fresh instance so onCreate runs again in the new locale; the current instance
		// is not finished here.
		Intent i = new Intent(this, main_menu.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);
	}
		
	void Re_LocationSetting(){	
		Intent i = new Intent(this, LocationSetting.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		this.startActivity(i);		
	}	

	
	@Override
	public void onPause(){
		// Stops GPS updates while the screen is hidden; this runs before the null checks, so lm
		// must already exist.
		lm.removeUpdates(MyLocationGPS.locationListenerGps);
		super.onPause();
		// Dismissing open dialogs here keeps them from leaking their windows if the activity is
		// destroyed.
		if(pd != null){
			pd.dismiss();
			pd = null;
		}
		if(dialog1 != null){
			dialog1.dismiss();
			dialog1 = null;
		}

	}
	
	 @Override
	    protected void onStop() {

	        super.onStop();
	     }
	 
	 // Decodes a stored option code into the four flags of one prayer
	 private void ReadPN(String val, boolean[] pray){
			// Each code sets a fixed pattern of the four flags; for example, "4" gives true,
			// false, true, false and "7" gives true, false, false, false. Any string other than
			// "0" to "8" leaves the array as it was.
			if(val.equals("0")){
				pray[0] = false;
				pray[1] = false;
				pray[2] = false;
				pray[3] = false;
			}
			else if(val.equals("1")){
				pray[0] = true;
				pray[1] = true;
				pray[2] = true;
				pray[3] = true;
			}
			
			else if(val.equals("2")){
				pray[0] = true;
				pray[1] = true;
				pray[2] = false;
				pray[3] = false;
			}
			
			else if(val.equals("3")){
				pray[0] = false;
				pray[1] = false;
				pray[2] = true;
				pray[3] = true;
			}
			
			else if(val.equals("4")){
				pray[0] = true;
				pray[1] = false;
				pray[2] = true;
				pray[3] = false;
			}
			
			else if(val.equals("5")){
				pray[0] = true;
				pray[1] = true;
				pray[2] = true;
				pray[3] = false;
			}
			
			else if(val.equals("6")){
				pray[0] = true;
				pray[1] = false;
				pray[2] = true;
				pray[3] = true;
			}
			
			else if(val.equals("7")){
				pray[0] = true;
				pray[1] = false;
				pray[2] = false;
				pray[3] = false;
			}
			
			else if(val.equals("8")){
				pray[0] = false;
				pray[1] = false;
				pray[2] = true;
				pray[3] = false;
			}
			
		} // end readPN

		/**
		 * Keeps the given manager and intent in static fields.
		 */
		static void SaveAlarmManager(AlarmManager tAlarmManager,PendingIntent tPendingIntent) { 
		    am =  tAlarmManager;
		    pI = tPendingIntent;
		}
		
		static void getCity(Geocoder geocoder){
			// The placeholder is committed first, so it stays stored if the lookup finds no
			// address or throws.
			prefsEditor.putString("result", "Current City");
			
            prefsEditor.commit();
            try {
     			// Asks the geocoder for at most one address at the saved Lat and Long; this call
     			// blocks while the lookup runs.
     			List<Address> cities = geocoder.getFromLocation(Lat, Long, 1);
     			
     			if (cities != null && cities.size() > 0) {
     			city = cities.get(0);    
     		    // Builds a label such as "Paris ,FR" from the locality and country code; the
     		    // static result changes only when an address is found.
     		    result = city.getLocality() + " ," + city.getCountryCode() ;
     		
     			prefsEditor.putString("result", result);
               prefsEditor.commit();
     			}
     			
     		} catch (IOException e) {
     			e.printStackTrace();
     		}

		}	
		
		/**
		 * Returns true whenever an active network entry exists, without checking whether it is
		 * actually connected.
		 */
		public boolean isOnline() {
    	    ConnectivityManager cm =(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	       
    	        if(netInfo != null){
    	            return true;
    	        }
    	 
    	    return false;
    	}	
	
}
