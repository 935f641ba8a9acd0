/*
 * Runs the settings screen for the Esha prayer: a four-row checklist whose state lives in
 * main_menu.E, plus two dialogs for the eqamah delay and a silent period. Each list tap updates E
 * and persists it twice, once as E0 to E3 and once as a one-character summary under "E". It then
 * schedules or cancels broadcasts to OnetimeAlarmReceiver, under request code 9 for the athan and
 * 10 for the eqamah. The dialogs' seekbars store esha_eqamah and esha_silent in minutes and re-set
 * the eqamah alarm or the silence alarms (codes 23 and 24). Every schedule starts from
 * pTime.GetNextPrayer, whose timeH and timeM are added to the current time.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;

public class Esha extends Activity  {

	/**
	 * Overwritten in onCreate by R.array.items. The handlers treat rows 0 to 3 as athan
	 * notification, athan alert, eqamah notification and eqamah alert, matching the indices of
	 * main_menu.E, so the resource must keep that order.
	 */
	private String items[] ={"Athan Notification", "Athan Alert",  "Eqamah Notification", "Eqamah Alert"};
	ArrayAdapter<String> adapter ;
	ListView choiceList ;
	public static SharedPreferences Prefs;
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Broadcast for the eqamah under request code 10; the eqamah seekbar replaces it with what
	 * notify.alarm returns for code 10.
	 */
	PendingIntent Eqamah = null;
	/**
	 * Holds only the most recently created silence PendingIntent, code 23 or 24; after both are
	 * scheduled it is the code-24 end broadcast.
	 */
	PendingIntent silent_intent = null;
	/**
	 * Broadcast for the athan under request code 9.
	 */
	PendingIntent pendingIntent = null;
	
	int hour1;
	int minute1;
	AlarmManager EqamahAlarm;
	AlarmManager silentAlarm_start;
	AlarmManager silenAlarm_end;
	AlarmManager alarmManager;
	
	String prayname;
	int eqamah_time_is_changed = 0;
	Calendar eqamah_cal;
	/**
	 * Builds the list and both buttons; nothing is scheduled here, only later in the click and
	 * seekbar handlers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fajr2t);


		
		// Row labels come from resources so they follow the app's language; their order must still
		// match the E indices.
		items= getResources().getStringArray(R.array.items);
		String locale = Locale.getDefault().getLanguage();	
		TextView t = (TextView)findViewById(R.id.textView1);
		t.setText(R.string.esha_);										// Set the Esha title
				
		// With an Arabic default language the app's own listitem row layout is used; any other
		// language gets the platform's multiple-choice row.
		if (locale.equals("ARABIC") || locale.equals("AR") || locale.equals("ar") || locale.equals("Arabic") || locale.equals("ar_AR")){
			adapter = new ArrayAdapter<String>(this,R.layout.listitem, items); 
		}
		else{
			adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice, items); 

		}
		// The handlers below write through main_menu.prefsEditor, so it is set here before any
		// listener can run.
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		main_menu.prefsEditor = main_menu.Prefs.edit();
		choiceList = ((ListView)findViewById(R.id.list));
		// Multiple-choice mode lets setItemChecked keep several rows checked at once.
		choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		choiceList.setAdapter(adapter);



	
		// Enforces the rule that an alert needs its notification: a stored alert (E1 or E3)
		// without its notification (E0 or E2) switches the notification on before the rows are
		// checked.
		if (main_menu.E[0] == false && main_menu.E[1] == true)
			main_menu.E[0] = true;		
		if (main_menu.E[2] == false && main_menu.E[3] == true)
			main_menu.E[2] = true;	
				
		choiceList.setItemChecked(0, main_menu.E[0]);
		choiceList.setItemChecked(1, main_menu.E[1]);
		choiceList.setItemChecked(2, main_menu.E[2]);
		choiceList.setItemChecked(3, main_menu.E[3]);

		 // All four fields hold the same system AlarmManager; the names only separate the athan,
		 // eqamah and two silence alarms.
		 EqamahAlarm=(AlarmManager)getSystemService(ALARM_SERVICE);
		 silentAlarm_start=(AlarmManager)getSystemService(ALARM_SERVICE);
		 silenAlarm_end=(AlarmManager)getSystemService(ALARM_SERVICE);
		 alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
		 
		 choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		   @SuppressWarnings("unchecked")
		public void onItemClick(AdapterView parent, final View v, final int position, long id) { 
		 
			   // Flips the flag for the tapped row. The list's own checked state is then
			   // overwritten from E below, so E stays the source of truth.
			   if (main_menu.E[position] == true)
					main_menu.E[position] = false;
			   else
					main_menu.E[position] = true ;  
			   
			   // The same rule after a tap: an alert tapped on turns its notification on, and a
			   // notification tapped off turns its alert off.
			   if (position == 1 && main_menu.E[1] == true && main_menu.E[0] == false)
					main_menu.E[0]=true;
			   if (position == 3 && main_menu.E[3] == true && main_menu.E[2] == false)
					main_menu.E[2]=true;
			   if (position == 0 && main_menu.E[0] == false)
					main_menu.E[1]=false;
			   if (position == 2 && main_menu.E[2] == false)
					main_menu.E[3]=false;
			   // All four rows are rewritten because a tap on one row can change another; for
			   // example, checking row 1 also checks row 0.
			   choiceList.setItemChecked(0, main_menu.E[0]);
			   choiceList.setItemChecked(1, main_menu.E[1]);
			   choiceList.setItemChecked(2, main_menu.E[2]);
			   choiceList.setItemChecked(3, main_menu.E[3]);
			   
					// Persists the four flags individually. writePref then stores the combined
					// code under "E", and readPref copies that code into main_menu.esha.
					main_menu.prefsEditor.putBoolean("E0", main_menu.E[0]);
					main_menu.prefsEditor.putBoolean("E1", main_menu.E[1]);
					main_menu.prefsEditor.putBoolean("E2", main_menu.E[2]);
					main_menu.prefsEditor.putBoolean("E3", main_menu.E[3]); 		
					main_menu.prefsEditor.commit();
				 			 
					writePref("E", main_menu.E);
					readPref("E");
									   
					// Create Notification 
					if(main_menu.E[1] == true || main_menu.E[0] == true)  
					{	
						// Create a calendar for the next prayer time
						Calendar cal;
						// With L_Flag "1" the default Locale is English while the prayer time is
						// computed. Afterwards Arabic becomes the default and is applied to the
						// base context's resources. Otherwise the same calculation runs in the
						// current locale.
						if (main_menu.L_Flag.equals("1"))
						{
							Locale locale = new Locale("en"); 
							Locale.setDefault(locale); 
							Configuration config = new Configuration(); 
							config.locale = locale; 

							// timeH and timeM are read right after the call and added to now as an
							// offset: at 18:00 with timeH 1 and timeM 40 the alarm falls at 19:40.
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							hour1 = pTime.timeH;
							minute1 = pTime.timeM ;
							
							cal = Calendar.getInstance();	
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour1);			
							cal.add(Calendar.MINUTE, minute1);
							
							Locale locale2 = new Locale("ar"); 
							Locale.setDefault(locale2); 
							Configuration config2 = new Configuration(); 
							config2.locale = locale2; 
							getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
						}
						else
						{
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							hour1 = pTime.timeH;
							minute1 = pTime.timeM ;
							
							cal = Calendar.getInstance();	
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour1);			
							cal.add(Calendar.MINUTE, minute1);
						}					
						// Create a new Intent to show the notification in the statusBar
						Intent intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
						// item_id repeats the request code 9. Type true marks the athan, and the
						// alarm extra is present (value 1) only when the athan alert is checked.
						intent.putExtra("item_id", 9);
						intent.putExtra("prayname", main_menu.pn[4] );
						intent.setAction("START_NOTIFYING");
						intent.putExtra("boot", false);
						intent.putExtra("Type", true);				
	
						if (main_menu.E[1]== true)
							intent.putExtra("alarm", 1);		 
						
						//   Wait until the prayer time and send the intent
						pendingIntent = PendingIntent.getBroadcast(v.getContext(), 9, intent, PendingIntent.FLAG_UPDATE_CURRENT);						
						// FLAG_UPDATE_CURRENT with request code 9 reuses one PendingIntent and
						// refreshes its extras. Setting an alarm for an equal PendingIntent
						// replaces the earlier one, so repeated taps leave a single athan alarm.
						alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
						main_menu.SaveAlarmManager(alarmManager,pendingIntent);
					}
					else if (main_menu.E[0] == false)
						notify.cancelAlarm(v.getContext(), 9);
					// The eqamah is handled apart from the athan: it is scheduled when either
					// eqamah row is on and cancelled under code 10 when both are off.
					if(main_menu.E[2] == true || main_menu.E[3] == true)  
					{	
						
						// Create a calendar to get the Eqamah Hour
						if (main_menu.L_Flag.equals("1"))
						{							
							Locale locale = new Locale("en"); 
							Locale.setDefault(locale); 
							Configuration config = new Configuration(); 
							config.locale = locale; 
														
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							hour1 = pTime.timeH;
							minute1 = pTime.timeM ;
							
							eqamah_cal = Calendar.getInstance();	
							eqamah_cal.setTimeInMillis(System.currentTimeMillis());
							eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1);			
							eqamah_cal.add(Calendar.MINUTE, minute1);
							
							
							eqamah_time_is_changed = 2;
							
							Locale locale2 = new Locale("ar"); 
							Locale.setDefault(locale2); 
							Configuration config2 = new Configuration(); 
							config2.locale = locale2; 
							getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
						}
						else
						{
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							hour1 = pTime.timeH;
							minute1 = pTime.timeM ;
							
							eqamah_cal = Calendar.getInstance();	
							eqamah_cal.setTimeInMillis(System.currentTimeMillis());
							eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1);			
							eqamah_cal.add(Calendar.MINUTE, minute1);
							
							eqamah_time_is_changed = 2;
						}					
						// Create a new Intent to show the notification in the statusBar
						Intent intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
						intent.setAction("START_NOTIFYING");
						intent.putExtra("boot", false);
						intent.putExtra("item_id", 10);
						intent.putExtra("prayname", main_menu.pn[4] );
						// Type false and item_id 10 identify the eqamah; the alarm extra is 2, and
						// is present only when the eqamah alert is checked.
						intent.putExtra("Type", false);	
						if (main_menu.E[3]== true)
							intent.putExtra("alarm", 2);
						 
						Eqamah = PendingIntent.getBroadcast(v.getContext(), 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						// Fires esha_eqamah minutes after the prayer time: with 15 the offset is
						// 15*60*1000 = 900000 ms. The product is computed in int before it is
						// added to the long time.
						EqamahAlarm.set(AlarmManager.RTC_WAKEUP, eqamah_cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000), Eqamah);
					}
					else if (main_menu.E[2] == false)
						notify.cancelAlarm(v.getContext(), 10);
		   
				}
			});

			
			Button footer = (Button)findViewById(R.id.eq);
			footer.setText(R.string.button1);
			footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			// Eqamah-delay dialog; the seekbar value is the delay in minutes, kept in
			// main_menu.esha_eqamah.
			final Dialog dialog = new Dialog(Esha.this);
			dialog.setContentView(R.layout.cc);

			TextView tv = (TextView)dialog.findViewById(R.id.textView2);
			tv.setText(R.string.button1);
			final TextView seekBarValue_F = (TextView)dialog.findViewById(R.id.progress1);    
			SeekBar fajr = (SeekBar)dialog.findViewById(R.id.seekBar2); 

			seekBarValue_F.setText(""+main_menu.esha_eqamah);
			// The initial value is set before the listener is attached, so opening the dialog
			// neither persists nor reschedules anything.
			fajr.setProgress(main_menu.esha_eqamah);

			fajr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				// Notify that the value is changed.
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) {
					
					// Save the seekbar progress
					main_menu.esha_eqamah = progress;
					seekBarValue_F.setText(String.valueOf(main_menu.esha_eqamah));
					eqamah_time_is_changed = 1;
					
					// Save it to the application setting.
					main_menu.prefsEditor.putInt("esha_eqamah", progress);
					// Every progress step commits synchronously, so a drag writes the preference
					// once for each value passed.
					main_menu.prefsEditor.commit();
														
					Calendar cal;
					// Recomputes the prayer time the same way as the list handler, so the new
					// delay is applied to a fresh base time.
					if (main_menu.L_Flag.equals("1"))
					{
						Locale locale = new Locale("en"); 
						Locale.setDefault(locale); 
						Configuration config = new Configuration(); 
						config.locale = locale; 
						
						pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
						int hour = pTime.timeH;
						int minute = pTime.timeM ;
						
						cal = Calendar.getInstance();	
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour);			
						cal.add(Calendar.MINUTE, minute);
						
						Locale locale2 = new Locale("ar"); 
						Locale.setDefault(locale2); 
						Configuration config2 = new Configuration(); 
						config2.locale = locale2; 
						getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
					}
					else
					{
						pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
						int hour = pTime.timeH;
						int minute = pTime.timeM ;
						
						cal = Calendar.getInstance();	
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour);			
						cal.add(Calendar.MINUTE, minute);
					}
					
					// Reschedules the pending eqamah, set on this visit or an earlier one, with
					// the same PendingIntent and the new offset. With none pending there is
					// nothing to move.
					Eqamah = notify.alarm(Esha.this, 10);
					if (Eqamah == null)
						return;
					// Cancelling and setting the same PendingIntent moves the alarm to the prayer
					// time plus the new delay, e.g. 20 minutes instead of 15.
					EqamahAlarm.cancel(Eqamah);
					EqamahAlarm=(AlarmManager)getSystemService(ALARM_SERVICE);
					EqamahAlarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000), Eqamah);
					main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
					
				}
			});
			dialog.show();
			}});

		
			Button footer2 = (Button)findViewById(R.id.si);
			footer2.setText(R.string.button2);
			footer2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			// Silent-period dialog. Its seekbar gives the minutes of silence (esha_silent) and is
			// enabled only while the toggle is on, so its listener runs only with silence active.
			final Dialog dialog = new Dialog(Esha.this);
			dialog.setContentView(R.layout.silent);
			TextView t = (TextView)dialog.findViewById(R.id.silent);
			t.setText(R.string.silent_title);
			final TextView seekBarValue_s = (TextView)dialog.findViewById(R.id.progress);   
			final SeekBar silent = (SeekBar)dialog.findViewById(R.id.seekBar3);
			seekBarValue_s.setText(""+main_menu.esha_silent);
			silent.setEnabled(main_menu.esha_isSilent);
			
		 	final ToggleButton togglebutton = (ToggleButton)dialog.findViewById(R.id.silent_button);
		 	togglebutton.setChecked(main_menu.esha_isSilent);

		 	togglebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Turning silence on persists the flag, enables the seekbar and schedules both
					// silence broadcasts; turning it off persists false and cancels codes 23 and
					// 24.
					if(togglebutton.isChecked())
					{
						main_menu.esha_isSilent = true;
						main_menu.prefsEditor.putBoolean("esha_isSilent", true);
						main_menu.prefsEditor.commit();
		
					// Turn on the Silent Period
					silent.setEnabled(true);
									
						Calendar cal;
						if (main_menu.L_Flag.equals("1"))
						{
							Locale locale = new Locale("en"); 
							Locale.setDefault(locale); 
							Configuration config = new Configuration(); 
							config.locale = locale; 
							
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							int hour = pTime.timeH;
							int minute = pTime.timeM ;
							
							cal = Calendar.getInstance();	
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);			
							cal.add(Calendar.MINUTE, minute);
							
							Locale locale2 = new Locale("ar"); 
							Locale.setDefault(locale2); 
							Configuration config2 = new Configuration(); 
							config2.locale = locale2; 
							getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
						}
						else
						{
							pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
							int hour = pTime.timeH;
							int minute = pTime.timeM ;
							
							cal = Calendar.getInstance();	
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);			
							cal.add(Calendar.MINUTE, minute);
						}
						
						Intent intent = new Intent(Esha.this, OnetimeAlarmReceiver.class);
						 intent.setAction("START_NOTIFYING");
							intent.putExtra("boot", false);
						 intent.putExtra("item_id", 23 );
						 // prayname carries a string resource id (an int) here, while the athan
						 // and eqamah broadcasts carry main_menu.pn[4].
						 intent.putExtra("prayname", R.string.s );
						 intent.putExtra("Type", false);			
						
						 // The alarm extra is 0 when the eqamah alert is on and absent otherwise.
						 if (main_menu.E[3]== true)
							 intent.putExtra("alarm", 0);
		
						 //   Wait until the prayer time and send the intent
						 silent_intent = PendingIntent.getBroadcast(Esha.this, 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						
						 // Silent mode starts at the eqamah time (prayer plus esha_eqamah) under
						 // request code 23. It ends esha_silent minutes later under request code
						 // 24. For example, eqamah 10 and silent 20 give a start 10 minutes and an
						 // end 30 minutes after the prayer.
						 silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000), silent_intent);	
						 main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
	
						 // getBroadcast has already captured the code-23 extras, so editing this
						 // Intent only shapes the code-24 PendingIntent that ends the silence.
						 intent.putExtra("item_id", 24 );
						 intent.putExtra("prayname", R.string.end_silent );
						 silent_intent = PendingIntent.getBroadcast(Esha.this, 24, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
						 silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000)+ (main_menu.esha_silent*60*1000), silent_intent);	
					 
					}
					else
					{
						// Turn off the Silent Period
						main_menu.esha_isSilent = false;
						main_menu.prefsEditor.putBoolean("esha_isSilent", false);
						main_menu.prefsEditor.commit();	
						
						notify.cancelAlarm(Esha.this, 23);
						notify.cancelAlarm(Esha.this, 24);
						silent.setEnabled(false);
					}
				}
			});

		// Set before the listener below is attached, so showing the dialog does not reschedule.
		silent.setProgress(main_menu.esha_silent);

		silent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Notify that the value is changed.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) {
				// Save the seekbar progress
				main_menu.esha_silent = progress;
				seekBarValue_s.setText(String.valueOf(main_menu.esha_silent));

				eqamah_time_is_changed = 1;
				
				// Save it to the application setting.
				main_menu.prefsEditor.putInt("esha_silent", progress);
				// Same per-step commit as the eqamah seekbar.
				main_menu.prefsEditor.commit();
				Calendar cal;
				if (main_menu.L_Flag.equals("1"))
				{
					Locale locale = new Locale("en"); 
					Locale.setDefault(locale); 
					Configuration config = new Configuration(); 
					config.locale = locale; 
					
					pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
					int hour = pTime.timeH;
					int minute = pTime.timeM ;
					
					cal = Calendar.getInstance();	
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour);			
					cal.add(Calendar.MINUTE, minute);
					
					Locale locale2 = new Locale("ar"); 
					Locale.setDefault(locale2); 
					Configuration config2 = new Configuration(); 
					config2.locale = locale2; 
					getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
				}
				else
				{
					pTime.GetNextPrayer(pTime.GetDate(0) , 15, 5 );
					int hour = pTime.timeH;
					int minute = pTime.timeM ;
					
					cal = Calendar.getInstance();	
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour);			
					cal.add(Calendar.MINUTE, minute);
				}
				 // Rebuilds the code-23 start broadcast with the same extras the toggle uses.
				 Intent intent = new Intent(Esha.this, OnetimeAlarmReceiver.class);
				 intent.setAction("START_NOTIFYING");
				 intent.putExtra("boot", false);
				 intent.putExtra("item_id", 23 );
				 intent.putExtra("prayname", R.string.s );
				 intent.putExtra("Type", false);			
				
				 if (main_menu.E[3]== true)
					 intent.putExtra("alarm", 0);

				 // silent_intent is null until this activity instance schedules silence. Otherwise
				 // it holds the last stored PendingIntent, which is cancelled on both managers
				 // before the two alarms are set again.
				 if (silent_intent != null)
				 {
					 silentAlarm_start.cancel(silent_intent);
					 silenAlarm_end.cancel(silent_intent);
				 }
				 
				 //   Wait until the prayer time and send the intent
				 silent_intent = PendingIntent.getBroadcast(Esha.this, 23, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				 silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000), silent_intent);	
				 main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
				 
				 intent.putExtra("item_id", 24 );
				 intent.putExtra("prayname", R.string.end_silent );
				 silent_intent = PendingIntent.getBroadcast(Esha.this, 24, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				 // The end time uses both offsets: eqamah 10 and silent 25 end the silence 35
				 // minutes after the prayer.
				 silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.esha_eqamah*60*1000)+ (main_menu.esha_silent*60*1000), silent_intent);	
			}
		});
		dialog.show();
		}});
	}
	/**
	 * Copies the stored summary code for one prayer letter (F, D, A, M or E) into the matching
	 * main_menu field, defaulting to "0"; any other letter changes nothing.
	 */
	public void readPref(String prayer)
	{			
		SharedPreferences Prefs = getSharedPreferences("Prefs",MODE_PRIVATE);
		if(prayer.equals("F"))
			main_menu.fajr = Prefs.getString(prayer, "0");
		else if(prayer.equals("D"))
			main_menu.duhr = Prefs.getString(prayer, "0");
		else if(prayer.equals("A"))
			main_menu.asser = Prefs.getString(prayer, "0");
		else if(prayer.equals("M"))
			main_menu.maghrib = Prefs.getString(prayer, "0");
		else if(prayer.equals("E"))
			main_menu.esha = Prefs.getString(prayer, "0");
		
	}
	
	/**
	 * Encodes the four flags as a code from "0" to "8". Each of the nine combinations allowed by
	 * the alert-needs-notification rule has its own code, and any other combination keeps "0".
	 * Example: both notifications on and both alerts off give "4".
	 */
	public void writePref(String prayer, boolean[] pray)
	{		
		// Fetches a new editor, so main_menu.prefsEditor is replaced on every call.
		main_menu.Prefs = getSharedPreferences("Prefs",MODE_PRIVATE);
		main_menu.prefsEditor = main_menu.Prefs.edit();
		String PF= "0";
		if (pray[0] == false && pray[1] == false && pray[2] == false && pray[3] == false)
			PF = "0";
		else if (pray[0] == true && pray[1] == true && pray[2] == true && pray[3] == true)
			PF= "1";
		else if (pray[0] == true && pray[1] == true && pray[2] == false && pray[3] == false)
			PF= "2";
		else if (pray[0] == false && pray[1] == false && pray[2] == true && pray[3] == true)
			PF= "3";
		else if (pray[0] == true && pray[1] == false && pray[2] == true && pray[3] == false)
			PF= "4";
		else if (pray[0] == true && pray[1] == true && pray[2] == true && pray[3] == false)
			PF= "5";
		else if (pray[0] == true && pray[1] == false && pray[2] == true && pray[3] == true)
			PF= "6";
		else if (pray[0] == true && pray[1] == false && pray[2] == false && pray[3] == false)
			PF= "7";
		else if (pray[0] == false && pray[1] == false && pray[2] == true && pray[3] == false)
			PF= "8";
		
		main_menu.prefsEditor.putString(prayer, PF);
		main_menu.prefsEditor.commit();	


	}
	
	/**
	 * Closes this screen and opens the notify activity; FLAG_ACTIVITY_NO_HISTORY keeps that
	 * activity out of the back stack once the user leaves it.
	 */
	@Override
	public void onBackPressed() { 
		finish();
		Intent i = new Intent(Esha.this, notify.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i); 
	}
}
