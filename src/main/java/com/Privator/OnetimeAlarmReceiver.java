/*
 * Handles the alarm broadcasts of a prayer schedule. When the intent carries boot true, it
 * re-creates every enabled alarm; otherwise it posts a notification for the item that fired and
 * books that item's next time. Each alarm targets this same receiver with action START_NOTIFYING
 * and the extras item_id, prayname, Type, alarm and boot. Item ids 1 to 10 are the prayer-time
 * (odd) and eqamah (even) alerts of five prayers, 11 is suhoor, and 15 to 24 start (odd) and end
 * (even) silencing. Fire times are the current time plus pTime.GetNextPrayer's timeH and timeM.
 * onReceive fills static fields such as itemId, type, Alarm, hour1 and minute1 before
 * IqamaOrSilent, next and getNextTime read them.
 */
package com.Privator;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Instance fields are refilled from the Prefs shared preferences at the top of onReceive, before
 * any other method reads them. Static fields keep their values between broadcasts handled in the
 * same process, and several methods here write and read them in turn.
 */
public class OnetimeAlarmReceiver extends BroadcastReceiver {
	
	/**
	 * Every notification is posted under this one id, so each notify replaces the notification
	 * shown before it and at most one of them is visible at a time.
	 */
	private static final int NOTIFICATION_ID = 2;
	/**
	 * Base of the alarm request codes, chosen so that each code equals the item id. REQUEST_CODE+0
	 * to +9 give 1 to 10. REQUEST_CODE+request+3 gives 11 for suhoor (request 7) and 15 to 24 for
	 * silencing (requests 11 to 20). next() relies on this, because it finds the alarm again using
	 * itemId as the request code.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Filled from main_menu by p_index in onReceive; it stays empty for any index other than 10
	 * and 12 to 15.
	 */
	String option = "";
	static int slot1, slot2, slot3, slot4;
    /**
     * hour1 and minute1 hold the hours and minutes from now to the next alarm, as GetNextPrayer
     * leaves them in pTime.timeH and timeM. The boot path and getNextTime both write them just
     * before building a Calendar from them.
     */
    public static int h, hour1;
    public static long hour_milli;
    public static int m, minute1;
    public static long min_milli;
    public static long time;
    /**
     * duhrSchedule and eshaSchedule are set on the boot path to text of the form 1, hours,
     * minutes, comma; an offset of 3 h 25 min gives "1 3 25 ,".
     */
    static String duhrSchedule, maghribSchedule, fajrSchedule, asrSchedule, eshaSchedule;	
	/**
	 * getNextTime replaces this with the list returned by pTime.GetDate, so 18 is only the initial
	 * length.
	 */
	public static String[] prayers = new String[18];
	// The boot path computes each alarm's time into this field and sets the alarm from it.
	public static Calendar cal = new GregorianCalendar();
	/**
	 * Eqamah minutes are the delay from a prayer to its eqamah alert and to the start of its
	 * silencing. suhoor is how many minutes before fajr the suhoor alert fires.
	 */
	int fajr_eqamah,duhr_eqamah,assr_eqamah, magrib_eqamah, esha_eqamah, suhoor;
	/**
	 * Length of each silent period in minutes: silencing ends eqamah plus silent minutes after the
	 * prayer.
	 */
	int fajr_silent, duhr_silent, assr_silent, magrib_silent, esha_silent;
	/**
	 * letter picks the athan sound in PlaySound, where g means the stored soundPath is used as is.
	 */
	String letter,soundPath;
	String [] array;
	SharedPreferences mPrefs;
	/**
	 * Copied from the fired intent's extras in onReceive. next() puts them back into the intent it
	 * builds for the item's following alarm.
	 */
	public static int itemId=0, Alarm;
	/**
	 * null when the intent carries no prayname; onReceive then fills it from pn for items 1 to 10.
	 */
	public static String itemName = null;
	/**
	 * type true marks an item that getNextTime resets at the prayer time itself, and false one set
	 * at an offset from it. boot chooses between the two paths of onReceive.
	 */
	public static boolean type = true, boot;
	/**
	 * Coordinates stored as floats in Prefs, read as 0.0 when unset, and copied into main_menu
	 * before pTime is called.
	 */
	public static double Long,Lat;
	
	
	/**
	 * notifyTitle is the ticker text; notifyText (plus the item name) and notifySubtext become the
	 * content title and content text. silentTitle and end_silent are the prayname extras of
	 * silence start and end alarms.
	 */
	String notifyTitle, notifyText, notifySubtext,end_silent, silentTitle;
	
	/**
	 * Entry point for each alarm. It loads settings and texts, then branches on the boot extra.
	 * True re-creates all enabled alarms from the current time. False acts on the item that fired:
	 * it sets the ringer mode for silence items, posts the notification and reschedules the item.
	 * The deprecation warnings come from the Notification constructor, setLatestEventInfo and
	 * Configuration.locale.
	 */
	@SuppressWarnings("deprecation")
	@Override 
	public void onReceive(Context context, Intent intent) {
		Resources res = context.getResources();
		// Hands the context to main_menu through its static con field before the schedule code
		// runs.
		main_menu.con = context;
		// Bundle getInt and getBoolean return 0 and false for missing keys. So an intent without
		// alarm gives Alarm 0, which adds no sound, and one without boot takes the notify path.
		// getString returns null for a missing prayname.
		Bundle extras = intent.getExtras();
		itemId = extras.getInt("item_id");
		itemName = extras.getString("prayname");
		Alarm = extras.getInt("alarm");
		type = extras.getBoolean("Type");
		boot = extras.getBoolean("boot");
		slot1=8;
	
		
		// Each eqamah and silent value defaults to 15 minutes when unset.
		mPrefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		// letter defaults to a, the first sound in PlaySound, and soundPath is only used when
		// letter is g.
		letter = mPrefs.getString("letter", "a");
		fajr_eqamah = mPrefs.getInt("fajr_eqamah", 15);
		duhr_eqamah = mPrefs.getInt("duhr_eqamah", 15);
		assr_eqamah = mPrefs.getInt("assr_eqamah", 15);
		magrib_eqamah = mPrefs.getInt("magrib_eqamah", 15);
		esha_eqamah = mPrefs.getInt("esha_eqamah", 15);
		fajr_silent = mPrefs.getInt("fajr_silent", 15);
		duhr_silent = mPrefs.getInt("duhr_silent", 15);
		assr_silent = mPrefs.getInt("assr_silent", 15);
		magrib_silent = mPrefs.getInt("magrib_silent", 15);
		esha_silent = mPrefs.getInt("esha_silent", 15);
		soundPath = mPrefs.getString("soundPath", "a");
		
		   // Indexes 10 and 12 to 15 are the same codes passed as the first GetNextPrayer argument
		   // below for fajr, duhr, asr, maghrib and esha.
		   switch(main_menu.p_index){  
		    case 10:
		    	option =  main_menu.fajr;
		    	break;
		    case 12:
		    	option = main_menu.duhr;
		    	break;
		    case 13:
		    	option = main_menu.asser;
		    	break;
		    case 14:
		    	option = main_menu.maghrib;
		    	break;
		    case 15:
		    	option = main_menu.esha;
		    	break;	
		    	}
		
		// These are the default texts by type. The id checks that follow run in order and override
		// them for suhoor (11), silence start (odd 15 to 23) and silence end (even 16 to 24). The
		// type true title ends with a space.
		if(type==true){
			notifyTitle=res.getString(R.string.s1) + " ";
			
			notifyText=res.getString(R.string.s2);
			notifySubtext=res.getString(R.string.s3);
		
			}
		else if (type==false){
			
			notifyTitle=res.getString(R.string.s4);
			
			notifyText=res.getString(R.string.s5);
			
			notifySubtext=res.getString(R.string.s6);
			
		}
		
		// Suhoor texts; they come after the type defaults, so they replace them.
		if(itemId==11){
			notifyTitle=res.getString(R.string.s7);
			
			notifyText=res.getString(R.string.s8);
			
			notifySubtext=res.getString(R.string.s6);
			
			
		}
		// Silence-start items take s12 as ticker and s9 as title, the same string used as
		// silentTitle below.
		if(itemId==15 || itemId==17 || itemId==19 || itemId==21 || itemId==23){
			notifyTitle=res.getString(R.string.s12);
			
			notifyText=res.getString(R.string.s9);
			
			notifySubtext=res.getString(R.string.s6);
			
			}
		// Silence-end items take s13 as ticker and s10 as title, the same string used as
		// end_silent below.
		if(itemId==16 || itemId==18 || itemId==20 || itemId==22 || itemId==24){
			notifyTitle=res.getString(R.string.s13);
			
			notifyText=res.getString(R.string.s10);
			
			notifySubtext=res.getString(R.string.s6);
			
			}
		
		// The five names are refreshed on each broadcast. pn index 0 to 4 is fajr, duhr, asr,
		// maghrib, esha, and both the boot path and the itemName fallback read from it.
		main_menu.pn[0]=res.getString(R.string.fajr);
		main_menu.pn[1]=res.getString(R.string.duhr);
		main_menu.pn[2]=res.getString(R.string.assr);
		main_menu.pn[3]=res.getString(R.string.magrib);
		main_menu.pn[4]=res.getString(R.string.esha);
		
		// Used as the prayname of silence alarms set on the boot path; the end alarms use
		// end_silent.
		silentTitle=res.getString(R.string.s9);
		end_silent=res.getString(R.string.s10);
		
		// Per-prayer switches: F fajr, D duhr, A asr, M maghrib, E esha. 0 schedules the
		// prayer-time alert, 1 does the same with alarm 1 (the athan sound), 2 schedules the
		// eqamah alert, and 3 does that with alarm 2. All read false when unset.
		boolean F0 = mPrefs.getBoolean("F0", false);
		boolean F1 = mPrefs.getBoolean("F1", false);
		boolean F2 = mPrefs.getBoolean("F2", false);
		boolean F3 = mPrefs.getBoolean("F3", false);
		boolean D0 = mPrefs.getBoolean("D0", false);
		boolean D1 = mPrefs.getBoolean("D1", false);
		boolean D2 = mPrefs.getBoolean("D2", false);
		boolean D3 = mPrefs.getBoolean("D3", false);
		boolean A0 = mPrefs.getBoolean("A0", false);
		boolean A1 = mPrefs.getBoolean("A1", false);
		boolean A2 = mPrefs.getBoolean("A2", false);
		boolean A3 = mPrefs.getBoolean("A3", false);
		boolean M0 = mPrefs.getBoolean("M0", false);
		boolean M1 = mPrefs.getBoolean("M1", false);
		boolean M2 = mPrefs.getBoolean("M2", false);
		boolean M3 = mPrefs.getBoolean("M3", false);
		boolean E0 = mPrefs.getBoolean("E0", false);
		boolean E1 = mPrefs.getBoolean("E1", false);
		boolean E2 = mPrefs.getBoolean("E2", false);
		boolean E3 = mPrefs.getBoolean("E3", false);
		// getFloat widens to double on assignment, so a stored value carries float precision.
		Long = mPrefs.getFloat("Long", 0.0f);
		Lat = mPrefs.getFloat("Lat", 0.0f);
		// pTime reads main_menu's location, which only a screen fills: give it the stored one.
		main_menu.Long = Long;
		main_menu.Lat = Lat;
		// A stored value wins; main_menu's static values only serve as defaults for keys that were
		// never saved.
		boolean fajr_isSilent = mPrefs.getBoolean("fajr_isSilent",main_menu.fajr_isSilent);
		boolean duhr_isSilent = mPrefs.getBoolean("duhr_isSilent",main_menu.duhr_isSilent);
		boolean assr_isSilent = mPrefs.getBoolean("assr_isSilent",main_menu.assr_isSilent);
		boolean magrib_isSilent = mPrefs.getBoolean("magrib_isSilent",main_menu.magrib_isSilent);
		boolean esha_isSilent = mPrefs.getBoolean("esha_isSilent",main_menu.esha_isSilent);
		// When set_suhoor is on, the boot path books item 11 suhoor minutes before fajr.
		boolean set_suhoor = mPrefs.getBoolean("set_suhoor",main_menu.set_suhoor);
		suhoor = mPrefs.getInt("suhoor", main_menu.suhoor);
		
	
		// Boot path. For each enabled group it computes the offset to the next occurrence and
		// builds an intent with boot false, so the alarm later takes the notify path, then sets it
		// with RTC_WAKEUP. Each group overwrites the static cal before using it.
		if(boot==true){// if device is booted 
		
			
			// When L_Flag is 1, the default locale is English during the call and is set to Arabic
			// afterwards. Otherwise the default locale is left untouched.
			if(main_menu.L_Flag.equals("1")){ // select English language
				String languageToLoad = "en";
		        Locale locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        Configuration config = new Configuration();
		        config.locale = locale;
		      
		     // The day's times, shared by nine of the ten prayer-alarm groups. The esha eqamah,
		     // silence and suhoor groups fetch their own copy.
		     array = pTime.GetDate(0);
		    
			
			 languageToLoad = "ar";
			 locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        config = new Configuration();
		        config.locale = locale;
			}else{
				
				array = pTime.GetDate(0);
			}
		 
				// Fajr at prayer time: item 1, name pn[0], request code 1.
				if(F0==true || F1 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en"; 
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 // Arguments 10 and 0 select fajr. timeH and timeM are then added to the
					 // current time, so they act as an offset from now: at 03:00 with timeH 1 and
					 // timeM 40, cal becomes 04:40.
					 pTime.GetNextPrayer(array, 10, 0);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 10, 0);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM;
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						// Type true makes the fired alarm use the s1 to s3 texts, and getNextTime
						// resets it at the next fajr.
						alarmIntent.putExtra("item_id", 1);
						alarmIntent.putExtra("prayname", main_menu.pn[0]);
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("Type", true);
						// The alarm extra is only put when F1 is set. Without it Alarm reads 0 on
						// delivery and the notification gets no sound.
						if(F1==true)
						alarmIntent.putExtra("alarm", 1);
						
						
						// With flags 0, an existing pending intent with this request code and an
						// equal intent is returned and reused rather than a new one.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+0, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						// RTC_WAKEUP takes a wall-clock time and wakes the device when the alarm
						// fires.
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Fajr eqamah: item 2, name pn[0], request code 2, fire time fajr plus fajr_eqamah
				// minutes.
				if(F2==true || F3 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 10, 0);
					 hour1 = pTime.timeH;
					 // Carry for the eqamah minutes. timeM 50 plus 15 is 65, and 65+12 >= 60
					 // holds, so hour1 gains 1 and minute1 becomes 5. timeM 40 gives 55, and 67 >=
					 // 60 holds, so hour1 gains 0 and minute1 stays 55. timeM 30 gives 45, which
					 // fails the test and is used as is. cal.add rolls minutes over 59 into hours
					 // in each case.
					 minute1 = pTime.timeM + fajr_eqamah;
					 
					 if(minute1+12 >= 60){
						 hour1 += minute1/60;
						 minute1 = minute1%60;
					 }
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 10, 0);
						 hour1 = pTime.timeH;
						 // Same eqamah sum and carry as in the English-locale branch above.
						 minute1 = pTime.timeM + fajr_eqamah;
						 
						 if(minute1+12 >= 60){
							 hour1 += minute1/60;
							 minute1 = minute1%60;
						 }
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						// Type false selects the s4 to s6 texts on delivery and the eqamah branch
						// of getNextTime.
						alarmIntent.putExtra("item_id", 2);
						alarmIntent.putExtra("prayname", main_menu.pn[0]);
						alarmIntent.putExtra("Type", false);
						// F3 puts alarm 2, which gives the notification the a6 sound.
						if(F3==true)
						alarmIntent.putExtra("alarm", 2);
						// Request code 1+1 = 2, equal to the item id, as next() expects.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+1, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Duhr at prayer time: item 3, name pn[1], request code 3, GetNextPrayer arguments
				// 12 and 2.
				if(D0==true || D1 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
				  	
					 pTime.GetNextPrayer(array, 12, 2);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					 // Records the offset as text: 3 h 25 min gives "1 3 25 ,".
					 duhrSchedule = "1 "+Integer.toString(hour1)+" "+Integer.toString(minute1)+" ,";
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
					
					 pTime.GetNextPrayer(array, 12, 2);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					 duhrSchedule = "1 "+Integer.toString(hour1)+" "+Integer.toString(minute1)+" ,";
					}
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 3);
						slot2=7;
						alarmIntent.putExtra("prayname", main_menu.pn[1]);
						alarmIntent.putExtra("Type", true);
						if(D1==true)
						alarmIntent.putExtra("alarm", 1);
						
						// Request code 1+2 = 3, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+2, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Duhr eqamah: item 4, request code 4, using duhr_eqamah and the same minute carry
				// as for fajr.
				if(D2==true || D3 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 12, 2);
					 hour1 = pTime.timeH;
					 // With timeM 55 and duhr_eqamah 15, minute1 is 70; 82 >= 60, so hour1 gains 1
					 // and minute1 becomes 10.
					 minute1 = pTime.timeM + duhr_eqamah;
					 
					 if(minute1+12 >= 60){
						 hour1 += minute1/60;
						 minute1 = minute1%60;
					 } 
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 12, 2);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM + duhr_eqamah;
						 
						 if(minute1+12 >= 60){
							 hour1 += minute1/60;
							 minute1 = minute1%60;
						 } 
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 4);
						alarmIntent.putExtra("prayname", main_menu.pn[1]);
						alarmIntent.putExtra("Type", false);
						if(D3==true)
						alarmIntent.putExtra("alarm", 2);
						
						// Request code 1+3 = 4, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+3, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Asr at prayer time: item 5, name pn[2], request code 5, GetNextPrayer arguments
				// 13 and 3.
				if(A0==true || A1 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 13, 3);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 13, 3);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM;
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 5);
						alarmIntent.putExtra("prayname", main_menu.pn[2]);
						alarmIntent.putExtra("Type", true);
						if(A1==true)
						alarmIntent.putExtra("alarm", 1);
						
						// Request code 1+4 = 5, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+4, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Asr eqamah: item 6, request code 6, using assr_eqamah and the same carry.
				if(A2==true || A3 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 13, 3);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM + assr_eqamah;
					 
					 if(minute1+12 >= 60){
						 hour1 += minute1/60;
						 minute1 = minute1%60;
					 }
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 13, 3);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM + assr_eqamah;
						 
						 if(minute1+12 >= 60){
							 hour1 += minute1/60;
							 minute1 = minute1%60;
						 }
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 6);
						alarmIntent.putExtra("prayname", main_menu.pn[2]);
						alarmIntent.putExtra("Type", false);
						if(A3==true)
						alarmIntent.putExtra("alarm", 2);
						
						// Request code 1+5 = 6, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+5, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Maghrib at prayer time: item 7, name pn[3], request code 7, GetNextPrayer
				// arguments 14 and 4.
				if(M0==true || M1 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 14, 4);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 14, 4);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM;
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}		
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 7);
						alarmIntent.putExtra("prayname", main_menu.pn[3]);
						alarmIntent.putExtra("Type", true);
						if(M1==true)
						alarmIntent.putExtra("alarm", 1);
						
						// Request code 1+6 = 7, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+6, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Maghrib eqamah: item 8, request code 8, using magrib_eqamah and the same carry.
				if(M2==true || M3 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 14, 4);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM + magrib_eqamah;
					 
					 if(minute1+12 >= 60){
						 hour1 += minute1/60;
						 minute1 = minute1%60;
					 }
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 14, 4);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM + magrib_eqamah;
						 
						 if(minute1+12 >= 60){
							 hour1 += minute1/60;
							 minute1 = minute1%60;
						 }
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 8);
						alarmIntent.putExtra("prayname", main_menu.pn[3]);
						alarmIntent.putExtra("Type", false);
						if(M3==true)
						alarmIntent.putExtra("alarm", 2);
						
						// Request code 1+7 = 8, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+7, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Esha at prayer time: item 9, name pn[4], request code 9, GetNextPrayer arguments
				// 15 and 5.
				if(E0==true || E1 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 pTime.GetNextPrayer(array, 15, 5);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM;
					 // Records the esha offset as text in the same form as duhrSchedule.
					 eshaSchedule = "1 "+Integer.toString(hour1)+" "+Integer.toString(minute1)+" ,";
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						 pTime.GetNextPrayer(array, 15, 5);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM;
						 eshaSchedule = "1 "+Integer.toString(hour1)+" "+Integer.toString(minute1)+" ,";
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 9);
						alarmIntent.putExtra("prayname", main_menu.pn[4]);
						alarmIntent.putExtra("Type", true);
						if(E1==true)
						alarmIntent.putExtra("alarm", 1);
						
						// Request code 1+8 = 9, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+8, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				// Esha eqamah: item 10, request code 10, using esha_eqamah and the same carry.
				if(E2==true || E3 == true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 // This local array hides the field and holds a fresh copy of the day's times.
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 15, 5);
					 hour1 = pTime.timeH;
					 minute1 = pTime.timeM + esha_eqamah;
					 
					 if(minute1+12 >= 60){
						 hour1 += minute1/60;
						 minute1 = minute1%60;
					 }
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour1);
					 cal.add(Calendar.MINUTE, minute1);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						
						 pTime.GetNextPrayer(array, 15, 5);
						 hour1 = pTime.timeH;
						 minute1 = pTime.timeM + esha_eqamah;
						 
						 if(minute1+12 >= 60){
							 hour1 += minute1/60;
							 minute1 = minute1%60;
						 }
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour1);
						 cal.add(Calendar.MINUTE, minute1);
					}
					
					
				    	Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
						alarmIntent.setAction("START_NOTIFYING");
						alarmIntent.putExtra("boot", false);
						alarmIntent.putExtra("item_id", 10);
						alarmIntent.putExtra("prayname", main_menu.pn[4]);
						alarmIntent.putExtra("Type", false);
						if(E3==true)
						alarmIntent.putExtra("alarm", 2);
						// Request code 1+9 = 10, equal to the item id.
						PendingIntent operation = PendingIntent.getBroadcast(context,
								REQUEST_CODE+9, alarmIntent, 0);
								
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), operation);
						main_menu.SaveAlarmManager(am,operation);
					}
				
				
				// Fajr silencing sets two alarms: start item 15 (request code 1+11+3 = 15) and end
				// item 16 (1+12+3 = 16). Both are Type false with no alarm extra, so they post
				// without sound. Their time base is the fajr time, not the eqamah alert.
				if(fajr_isSilent==true){
					
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 10, 0);
					 // hour and minute are locals, so hour1 and minute1 keep the values left by
					 // the last prayer group.
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 10, 0);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					int request = 11;
					alarmIntent.putExtra("item_id", 15);
					alarmIntent.putExtra("prayname", silentTitle);
					alarmIntent.putExtra("Type", false);
					
					// FLAG_UPDATE_CURRENT makes a matching pending intent take this intent's
					// extras instead of keeping the old ones.
					PendingIntent silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					// Both handles come from the alarm service; the first sets the start alarm and
					// the second the end alarm.
					AlarmManager silentAlarm_start = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					AlarmManager silenAlarm_end = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					
					// Silencing starts eqamah minutes after the prayer and ends silent minutes
					// after that. For example, with the prayer 60 minutes away, eqamah 15 and
					// silent 20, the start is now + 75 minutes and the end is now + 95 minutes
					// (15*60*1000 = 900000 ms). Both come from the stored settings read at the top
					// of onReceive.
					silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + fajr_eqamah*60*1000, silent_intent);
					
					//register alarm
					main_menu.SaveAlarmManager(silentAlarm_start,silent_intent);
					
					// The same Intent object is changed to item 16. Its different request code
					// gives the end alarm its own pending intent, so the start alarm stays set
					// alongside it.
					alarmIntent.putExtra("item_id", 16);
					alarmIntent.putExtra("prayname", end_silent);
					request = 12;
					silent_intent = PendingIntent.getBroadcast(context,REQUEST_CODE+request+3, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
					// With the defaults of 15 and 15, silencing ends 30 minutes after fajr, 15
					// minutes after it started.
					silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (fajr_eqamah+fajr_silent)*60*1000, silent_intent);
					
					
				}if(duhr_isSilent ==true){
					
					
					// Duhr silencing: start item 17 (request code 1+13+3 = 17) and end item 18
					// (1+14+3 = 18), timed from the duhr time with duhr_eqamah and duhr_silent.
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 12, 2);
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 12, 2);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					int request = 13;
					alarmIntent.putExtra("item_id", 17);
					alarmIntent.putExtra("prayname", silentTitle);
					alarmIntent.putExtra("Type", false);
					PendingIntent silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager silentAlarm_start = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					AlarmManager silenAlarm_end = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					// Starts duhr_eqamah minutes after duhr, matching the item 17 branch of
					// getNextTime.
					silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + duhr_eqamah*60*1000, silent_intent);
					//register alarm
					main_menu.SaveAlarmManager(silentAlarm_start,silent_intent);
					
					alarmIntent.putExtra("item_id", 18);
					alarmIntent.putExtra("prayname", end_silent);
					request = 14;
					silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					// Ends duhr_eqamah plus duhr_silent minutes after duhr, matching the item 18
					// branch of getNextTime.
					silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (duhr_eqamah+duhr_silent)*60*1000, silent_intent);
					
					
				}if(assr_isSilent==true){
					
					// Asr silencing: start item 19 (request code 1+15+3 = 19) and end item 20
					// (1+16+3 = 20), timed from the asr time.
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 13, 3);
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 13, 3);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					int request =15;
					alarmIntent.putExtra("item_id", 19);
					alarmIntent.putExtra("prayname", silentTitle);
					alarmIntent.putExtra("Type", false);
					PendingIntent silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager silentAlarm_start = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					AlarmManager silenAlarm_end = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + assr_eqamah*60*1000, silent_intent);
					//register alarm
					main_menu.SaveAlarmManager(silentAlarm_start,silent_intent);
					
					alarmIntent.putExtra("item_id", 20);
					alarmIntent.putExtra("prayname", end_silent);
					request = 16;
					silent_intent = PendingIntent.getBroadcast(context,REQUEST_CODE+request+3, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
					// With assr_eqamah 10 and assr_silent 25, the end alarm is 35 minutes after
					// asr.
					silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (assr_eqamah+assr_silent)*60*1000, silent_intent);
					
				}if(magrib_isSilent==true){
					
					// Maghrib silencing: start item 21 (request code 1+17+3 = 21) and end item 22
					// (1+18+3 = 22), timed from the maghrib time.
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 14, 4);
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 14, 4);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					int request =17;
					alarmIntent.putExtra("item_id", 21);
					alarmIntent.putExtra("prayname", silentTitle);
					alarmIntent.putExtra("Type", false);
					PendingIntent silent_intent = PendingIntent.getBroadcast(context,REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager silentAlarm_start = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					AlarmManager silenAlarm_end = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + magrib_eqamah*60*1000, silent_intent);
					//register alarm
					main_menu.SaveAlarmManager(silentAlarm_start,silent_intent);
					
					alarmIntent.putExtra("item_id", 22);
					alarmIntent.putExtra("prayname", end_silent);
					request = 18;
					silent_intent = PendingIntent.getBroadcast(context,REQUEST_CODE+request+3, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
					silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (magrib_eqamah+magrib_silent)*60*1000, silent_intent);
				
				}if(esha_isSilent==true){
					// Esha silencing: start item 23 (request code 1+19+3 = 23) and end item 24
					// (1+20+3 = 24), timed from the esha time.
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 15, 5);
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 15, 5);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					int request = 19;
					alarmIntent.putExtra("item_id", 23);
					alarmIntent.putExtra("prayname", silentTitle);
					alarmIntent.putExtra("Type", false);
					PendingIntent silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager silentAlarm_start = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					AlarmManager silenAlarm_end = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + esha_eqamah*60*1000, silent_intent);
					//register alarm
					main_menu.SaveAlarmManager(silentAlarm_start,silent_intent);
					
					alarmIntent.putExtra("item_id", 24);
					alarmIntent.putExtra("prayname", end_silent);
					request = 20;
					silent_intent = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (esha_eqamah+esha_silent)*60*1000, silent_intent);	 
				
				}if(set_suhoor==true){
					
					// Suhoor is timed from the next fajr, fetched with the same arguments as the
					// fajr groups.
					if(main_menu.L_Flag.equals("1")){ // select English language
						String languageToLoad = "en";
				        Locale locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        Configuration config = new Configuration();
				        config.locale = locale;
				      
					 String [] array;
					 array = pTime.GetDate(0);
					 
					 pTime.GetNextPrayer(array, 10, 0);
					 int hour = pTime.timeH;
					 int minute = pTime.timeM;
					 
				   	 cal = Calendar.getInstance(); 
					 cal.setTimeInMillis(System.currentTimeMillis());
					 cal.add(Calendar.HOUR_OF_DAY, hour);
					 cal.add(Calendar.MINUTE, minute);
					
					 languageToLoad = "ar";
					 locale = new Locale(languageToLoad);
				        Locale.setDefault(locale);
				        config = new Configuration();
				        config.locale = locale;
					}else{
						
						String [] array;
						 array = pTime.GetDate(0);
						 
						 pTime.GetNextPrayer(array, 10, 0);
						 int hour = pTime.timeH;
						 int minute = pTime.timeM;
						 
					   	 cal = Calendar.getInstance(); 
						 cal.setTimeInMillis(System.currentTimeMillis());
						 cal.add(Calendar.HOUR_OF_DAY, hour);
						 cal.add(Calendar.MINUTE, minute);
					}
					// Request code 1+7+3 = 11, equal to the suhoor item id.
					int request = 7;
					AlarmManager suhorAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					Intent alarmIntent = new Intent(context, OnetimeAlarmReceiver.class);
					alarmIntent.setAction("START_NOTIFYING");
					alarmIntent.putExtra("boot", false);
					alarmIntent.putExtra("item_id", 11);
					// The prayname is s11, so on delivery itemName is already set and the pn
					// fallback is skipped.
					alarmIntent.putExtra("prayname", res.getString(R.string.s11));
					alarmIntent.putExtra("Type", false);
					// Alarm 2 gives the notification the a6 sound.
					alarmIntent.putExtra("alarm", 2);
					PendingIntent suhor = PendingIntent.getBroadcast(context,
							REQUEST_CODE+request+3, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					
					// Fires suhoor minutes before the next fajr: with fajr 5 h away and suhoor 30,
					// it fires in 4 h 30 min. If suhoor exceeds the time left to fajr, the time
					// lies in the past and AlarmManager delivers it at once.
					suhorAlarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - suhoor*60*1000, suhor);
					
				}
			
		}
		
		else{
			
			
		
			// Notify path. A silence-start item mutes the ringer only while that prayer's isSilent
			// setting is on; the end items restore normal mode under the same test.
			if( (itemId==15 && fajr_isSilent==true) || (itemId==17 && duhr_isSilent==true) || (itemId==19 && assr_isSilent==true)
					|| (itemId==21 && magrib_isSilent==true) || (itemId==23 && esha_isSilent==true)){
				AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT); 
				}if((itemId==16 && fajr_isSilent==true) || (itemId==18 && duhr_isSilent==true) || (itemId==20 && assr_isSilent==true)
						|| (itemId==22 && magrib_isSilent==true) || (itemId==24 && esha_isSilent==true)){
					AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
					audiomanage.setRingerMode(AudioManager.RINGER_MODE_NORMAL); 
					}
		
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Deprecated constructor taking the icon, the ticker text notifyTitle and the current
			// time as the notification time.
			Notification notifyDetails = new Notification(R.drawable.icon, notifyTitle,
					System.currentTimeMillis());
		
			// The cast keeps the low 32 bits of the current time in milliseconds, which serve as
			// the request code of the tap intent.
			int _id = (int)System.currentTimeMillis();
			// Tapping the notification opens the prayertimes activity.
			Intent i = new Intent(context, prayertimes.class);
			
						
			PendingIntent pendingIntent = PendingIntent.getActivity(context, _id, i, 0);
			
			// Fallback when the intent had no prayname: ids are paired, so item 4 falls under
			// cases 3 and 4 and gets pn[1]. Items 11 and 15 to 24 match no case and keep null.
			if(itemName==null){
			switch(itemId){
			case 1:
			case 2:
				itemName = main_menu.pn[0];
				break;
			case 3:
			case 4:
				itemName = main_menu.pn[1];
				break;
			case 5:
			case 6:
				itemName = main_menu.pn[2];
				break;
			case 7:	
			case 8:
				itemName = main_menu.pn[3];
				break;
			case 9:	
			case 10:
				itemName = main_menu.pn[4];
				break;
			}
			}
			
			// The path is chosen from the flags of all five prayers, not from the flags of the
			// item that fired. An alert (X1, X3) counts as its notification (X0, X2). When no
			// athan and no eqamah flag is set, a notification is posted only for a silence item
			// whose prayer still has silencing on, or when suhoor is enabled. In any other case
			// nothing is posted, next() is not called, and the item is not rescheduled from here.
			if(F0==false && D0==false && A0==false && M0==false && E0==false
					&& F1==false && D1==false && A1==false && M1==false && E1==false){
				if(F2==false && D2==false && A2==false && M2==false && E2==false
						&& F3==false && D3==false && A3==false && M3==false && E3==false){
					if((itemId==15 && fajr_isSilent==true) || (itemId==17 && duhr_isSilent==true) || (itemId==19 && assr_isSilent==true)
							|| (itemId==21 && magrib_isSilent==true) || (itemId==23 && esha_isSilent==true)
							|| (itemId==16 && fajr_isSilent==true) || (itemId==18 && duhr_isSilent==true) || (itemId==20 && assr_isSilent==true)
							|| (itemId==22 && magrib_isSilent==true) || (itemId==24 && esha_isSilent==true)){
						IqamaOrSilent(context, notifyDetails, pendingIntent, nm);
					}else if(set_suhoor==true){
						// Suhoor enabled: the item is posted and rescheduled as well.
						IqamaOrSilent(context, notifyDetails, pendingIntent, nm);
					}
				}else{
					// An eqamah flag is set but no athan flag, so the athan sound is not attached
					// here even when Alarm is 1.
					IqamaOrSilent(context, notifyDetails, pendingIntent, nm);
				}
			}else{
				
				// Alarm 1 carries the chosen athan voice; IqamaOrSilent() gives alarm 2 the a6 sound.
				if(Alarm == 1){
					notifyDetails.sound = Uri.parse(PlaySound());
				}
				IqamaOrSilent(context, notifyDetails, pendingIntent, nm);
				
			}
			
		}
		
	}
			
		
    /**
     * Sets the notification texts (the prayer name appended to notifyText with one space), adds
     * the a6 sound when Alarm is 2, posts the notification under id 2, so each one replaces the one
     * shown before it, and schedules the item's next occurrence. Both paths of onReceive end here.
     */
    private void IqamaOrSilent(Context context, Notification notifyDetails, PendingIntent pendingIntent, NotificationManager nm) {
    
    if(itemName != null){
		notifyDetails.setLatestEventInfo(context, notifyText + " " + itemName, notifySubtext, pendingIntent);
		
    }else{
    	notifyDetails.setLatestEventInfo(context, notifyText,
    			notifySubtext, pendingIntent);
    }
	// Only alarm 2 adds a sound here. Alarm 1 is served by PlaySound() in onReceive.
	if(Alarm == 2){
		notifyDetails.sound = Uri.parse("android.resource://com.Privator/" + R.raw.a6);
	}
	
		nm.notify(NOTIFICATION_ID,
			notifyDetails);
		// Reschedules with the static itemId, itemName, type and Alarm that onReceive took from
		// the fired intent.
		next(context);
}

    /**
     * Rebuilds the pending intent of the item that just fired, cancels its alarm and passes both
     * to getNextTime to set again. The request code is itemId, which each alarm was created with
     * (see REQUEST_CODE). Intent matching ignores extras, so the lookup finds the existing pending
     * intent even if its extras differ.
     */
    private void next(Context context) {
    	
    		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, OnetimeAlarmReceiver.class);

		intent.putExtra("item_id", itemId);
		intent.putExtra("prayname", itemName);
		intent.setAction("START_NOTIFYING");
		intent.putExtra("Type", type);
		intent.putExtra("alarm", Alarm);
		intent.putExtra("boot", false);
		/* Gets the previously created intent and cancels it. The
		 * cancel method uses filterEquals to determine if two intents
		 * would match.
		 * In other words, if this cancel method gets an intent matched
		 * pending intent available, it cancels the retrieved intent.
		 */
		PendingIntent pi = PendingIntent.getBroadcast(context,
				itemId, intent, 0);
		// Cancelling only clears the alarm; pi stays usable and is set again in getNextTime.
		am.cancel(pi);
		getNextTime(am, pi);
		
	}
    /**
     * Computes the next fire time of itemId and sets it on pi. Type true items fire at the prayer
     * itself. The type false prayer and silence items fire plus minutes after the prayer, where
     * plus is the eqamah minutes, or eqamah plus silent minutes for silence-end items. Suhoor (11)
     * fires suhoor minutes before fajr. As on the boot path, the offset is timeH and timeM added
     * to the current time.
     */
    private void getNextTime(AlarmManager am, PendingIntent pi) {
    	
		
		// Today's times, as on the boot path: the prayer that just fired is past, so GetNextPrayer
		// takes tomorrow's time for it. Suhoor, which fires before fajr, reads tomorrow's times
		// and adds the day itself below. The static prayers array is replaced on each call.
		prayers = pTime.GetDate(itemId==11 ? 1 : 0);
		if(type==true){
			
			
			
            // Type true items use the same GetNextPrayer arguments as on the boot path: 1 gives
            // (10, 0), 3 gives (12, 2), 5 gives (13, 3), 7 gives (14, 4) and 9 gives (15, 5).
            if(itemId==1){
            	if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				 
				 pTime.GetNextPrayer(prayers, 10, 0);
				 hour1 = pTime.timeH;
				 minute1 = pTime.timeM;
				
				 languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
				}else{
					
					pTime.GetNextPrayer(prayers, 10, 0);
					hour1 = pTime.timeH;
					minute1 = pTime.timeM;
		
				}
            			
						
			}else if(itemId==3){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
			
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
					
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				}
						
			}else if(itemId==5){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
					
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				}
						
				
			}else if(itemId==7){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
					
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				}
						
			
			}else if(itemId==9){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
	
				}else{
					
					pTime.GetNextPrayer(prayers, 15, 5);
					hour1 = pTime.timeH;
					minute1 = pTime.timeM;
					}
						
			}
			
			// No extra minutes are added: an offset of 23 h 50 min sets the alarm 23 h 50 min from
			// now.
			if(main_menu.L_Flag.equals("1")){ // select English language
				String languageToLoad = "en";
		        Locale locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        Configuration config = new Configuration();
		        config.locale = locale;
		      
			 
			 // A local Calendar that hides the static cal, so the boot path's cal is not changed
			 // here.
			 Calendar cal = Calendar.getInstance(); 
			 cal.setTimeInMillis(System.currentTimeMillis());
			 cal.add(Calendar.HOUR_OF_DAY, hour1);
			 cal.add(Calendar.MINUTE, minute1);
				
							
			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
			languageToLoad = "ar";
			 locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        config = new Configuration();
		        config.locale = locale;
		        
			}else{
				
				Calendar cal = Calendar.getInstance(); 
				 cal.setTimeInMillis(System.currentTimeMillis());
				 cal.add(Calendar.HOUR_OF_DAY, hour1);
				 cal.add(Calendar.MINUTE, minute1);
					
								
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
				}
			
		}else if(type==false){//plus
			
			// plus keeps 15 when itemId matches none of the ids below.
			int plus=15;
			if(itemId==2){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Eqamah item: with fajr 20 h 10 min away and fajr_eqamah 15, the alarm is set 20
				// h 25 min from now.
				plus = fajr_eqamah;
					
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
				
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = fajr_eqamah;
				}	
						
		
			}else if(itemId==4){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Duhr eqamah adds duhr_eqamah minutes to the duhr offset.
				plus = duhr_eqamah;
					
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
				
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = duhr_eqamah;
				}		
				
	
			}else if(itemId==6){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Asr eqamah adds assr_eqamah minutes to the asr offset.
				plus = assr_eqamah;
					
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
				
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = assr_eqamah;
				}		
			
			}else if(itemId==8){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Maghrib eqamah adds magrib_eqamah minutes to the maghrib offset.
				plus = magrib_eqamah;
					
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
				
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = magrib_eqamah;
				}		
					
				
			}else if(itemId==10){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
				
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Esha eqamah adds esha_eqamah minutes to the esha offset.
				plus = esha_eqamah;
				
					
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
				
					pTime.GetNextPrayer(prayers, 15, 5);
					hour1 = pTime.timeH;
					minute1 = pTime.timeM;
					plus = esha_eqamah;
					}			
				}
			
			
			// Silence items follow the boot path's timing: start items wait eqamah minutes after
			// the prayer, and end items wait eqamah plus silent minutes.
			if(itemId==15){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = fajr_eqamah;
				 languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = fajr_eqamah;
				}           
		
			}else if(itemId==16){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// With fajr_eqamah 15 and fajr_silent 20, the end alarm lands 35 minutes after
				// fajr.
				plus = fajr_eqamah + fajr_silent;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 10, 0);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = fajr_eqamah + fajr_silent;
				}           
					
		
			}if(itemId==17){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Duhr silence start, timed like the item 17 alarm set on the boot path.
				plus = duhr_eqamah;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = duhr_eqamah;
				}           
					
		
			}else if(itemId==18){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
			
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Duhr silence end, eqamah plus silent minutes after duhr.
				plus = duhr_eqamah + duhr_silent;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
			
				pTime.GetNextPrayer(prayers, 12, 2);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = duhr_eqamah + duhr_silent;
				}           
					
			}if(itemId==19){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Asr silence start, assr_eqamah minutes after asr.
				plus = assr_eqamah;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = assr_eqamah;
				}           
					
		
			}else if(itemId==20){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Asr silence end, assr_eqamah plus assr_silent minutes after asr.
				plus = assr_eqamah + assr_silent;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 13, 3);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = assr_eqamah + assr_silent;
				}           
					
			}else if(itemId==21){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Maghrib silence start, magrib_eqamah minutes after maghrib.
				plus = magrib_eqamah;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = magrib_eqamah;
				}           
					
		
			}else if(itemId==22){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Maghrib silence end, magrib_eqamah plus magrib_silent minutes after maghrib.
				plus = magrib_eqamah + magrib_silent;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 14, 4);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = magrib_eqamah + magrib_silent;
				}           
					
			
			}if(itemId==23){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Esha silence start, esha_eqamah minutes after esha.
				plus = esha_eqamah;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = esha_eqamah;
				}           
					
		
			}else if(itemId==24){
				if(main_menu.L_Flag.equals("1")){ // select English language
					String languageToLoad = "en";
			        Locale locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        Configuration config = new Configuration();
			        config.locale = locale;
			      
				
		
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				// Esha silence end, esha_eqamah plus esha_silent minutes after esha.
				plus = esha_eqamah + esha_silent;
				languageToLoad = "ar";
				 locale = new Locale(languageToLoad);
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        
				}else{
		
				pTime.GetNextPrayer(prayers, 15, 5);
				hour1 = pTime.timeH;
				minute1 = pTime.timeM;
				plus = esha_eqamah + esha_silent;
				}           
					
			}
			
			// Suhoor sets its own alarm from the fajr offset read from GetDate(1), and plus is not
			// used.
			if(itemId==11){
				if(main_menu.L_Flag.equals("1")){ // select English language
				String languageToLoad = "en";
		        Locale locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        Configuration config = new Configuration();
		        config.locale = locale;
		      
			
		
			pTime.GetNextPrayer(prayers, 10, 0);
			hour1 = pTime.timeH;
			minute1 = pTime.timeM;
			
			// The cut-off is 180 minutes. With fajr 5 h away (300 minutes) the alarm is now + 5 h
			// - suhoor. With 2 h 30 min (150 minutes) a day is added first, giving now + 1 day + 2
			// h 30 min - suhoor.
			if(((hour1*60) + minute1) > 180){
				Calendar cal = Calendar.getInstance(); 
				cal.setTimeInMillis(System.currentTimeMillis());
				cal.add(Calendar.HOUR_OF_DAY, hour1);
				cal.add(Calendar.MINUTE, minute1);
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - suhoor*60*1000, pi);
			}else{
				Calendar cal = Calendar.getInstance(); 
				cal.setTimeInMillis(System.currentTimeMillis());
				cal.add(Calendar.DATE, 1);
				cal.add(Calendar.HOUR_OF_DAY, hour1);
				cal.add(Calendar.MINUTE, minute1);
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - suhoor*60*1000, pi);
				}
			
			languageToLoad = "ar";
			 locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        config = new Configuration();
		        config.locale = locale;
		        
			}else{
			
			pTime.GetNextPrayer(prayers, 10, 0);
			hour1 = pTime.timeH;
			minute1 = pTime.timeM;
			// Same 180-minute cut-off as in the English-locale branch.
			if(((hour1*60) + minute1) > 180){
			Calendar cal = Calendar.getInstance(); 
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.add(Calendar.HOUR_OF_DAY, hour1);
			cal.add(Calendar.MINUTE, minute1);
			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - suhoor*60*1000, pi);
			}
			else{
				Calendar cal = Calendar.getInstance(); 
				cal.setTimeInMillis(System.currentTimeMillis());
				cal.add(Calendar.DATE, 1);
				cal.add(Calendar.HOUR_OF_DAY, hour1);
				cal.add(Calendar.MINUTE, minute1);
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - suhoor*60*1000, pi);
			}
			}
			
			
			
		}else{
			
			if(main_menu.L_Flag.equals("1")){ // select English language
				String languageToLoad = "en";
		        Locale locale = new Locale(languageToLoad);
		        Locale.setDefault(locale);
		        Configuration config = new Configuration();
		        config.locale = locale;
		      
		
		Calendar cal = Calendar.getInstance(); 
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add(Calendar.HOUR_OF_DAY, hour1);
		cal.add(Calendar.MINUTE, minute1);
		
		// With an offset of 5 h 0 min and plus 35, the alarm is set 5 h 35 min from now.
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ plus*60*1000, pi);
		languageToLoad = "ar";
		 locale = new Locale(languageToLoad);
	        Locale.setDefault(locale);
	        config = new Configuration();
	        config.locale = locale;
	        
			}else{
			Calendar cal = Calendar.getInstance(); 
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.add(Calendar.HOUR_OF_DAY, hour1);
			cal.add(Calendar.MINUTE, minute1);
			
			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ plus*60*1000, pi);
			}
			
		}
	}
	
	
	}
	/**
	 * Maps the stored letter to the athan sound URI. a to f pick one of the app's raw resources by
	 * its integer id under the package's android.resource URI. g returns the stored soundPath as
	 * it is, and any other letter falls back to the a resource. onReceive calls it only when Alarm
	 * is 1 and parses the result into the notification sound.
	 */
	String PlaySound(){
		 
		
		 if(letter.equals("a")){
			 
			 return "android.resource://com.Privator/" + R.raw.a;
		 }else if(letter.equals("b")){
			 return "android.resource://com.Privator/" + R.raw.a1;
		 }else if(letter.equals("c")){
			 return "android.resource://com.Privator/" + R.raw.a_1;
		 }else if(letter.equals("d")){
			 return "android.resource://com.Privator/" + R.raw.a2;
		 }else if(letter.equals("e")){
			 return "android.resource://com.Privator/" + R.raw.alpha;
		 }else if(letter.equals("f")){
			 return "android.resource://com.Privator/" + R.raw.a3;
		 }else if(letter.equals("g")){
			 // The custom path is returned without checks; an unset soundPath reads as the default
			 // string a.
			 return soundPath;
		 }else{return "android.resource://com.Privator/" + R.raw.a;}
		
	}
	
	
			}
