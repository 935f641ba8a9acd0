/*
 * Screen for one prayer (main_menu.pn[2]) whose four-row checklist flips the shared flags
 * main_menu.A[0..3], saves them, and schedules or cancels one-shot broadcasts to
 * OnetimeAlarmReceiver for the athan (request code 5) and the eqamah (code 6). Each schedule asks
 * pTime.GetNextPrayer for an hour and minute offset and adds it to the current time; the eqamah
 * then adds main_menu.assr_eqamah minutes more. Two dialogs edit that delay and a silent window,
 * whose start alarm (code 19) fires at the eqamah time and whose end alarm (code 20) fires
 * main_menu.assr_silent minutes later. State lives in static fields of main_menu and the "Prefs"
 * file, and onCreate assigns the editor that every handler writes through.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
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
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;

public class Assr extends Activity {
	/**
	 * Set to this activity in onCreate so the list handler can show a Toast without its own
	 * reference.
	 */
	static Context con;
	public static SharedPreferences Prefs;
/**
 * Default labels; onCreate replaces them with R.array.items, and the list handler uses each row
 * position directly as an index into main_menu.A.
 */
private String[]items={"Athan Notification", "Athan Alert", "Eqamah Notification", "Eqamah Alert"};
ArrayAdapter<String>adapter;
ListView choiceList;
AlarmManager EqamahAlarm,alarmManager;
Calendar eqamah_cal;
int hour1,minute1;
String prayname;
public static SharedPreferences.Editor prefsEditor;
/**
 * Latest eqamah PendingIntent (code 6), reassigned when the list schedules it and when the delay
 * slider fetches it from notify.alarm.
 */
PendingIntent Eqamah=null;
/**
 * Each silent path assigns this twice, first the start intent (code 19) and then the end intent
 * (code 20), so afterwards it holds the end one.
 */
PendingIntent silent_intent=null;
PendingIntent pendingIntent=null;
int eqamah_time_is_changed=0;
AlarmManager silentAlarm_start,silenAlarm_end;
/**
 * Int resource id sent as the prayname extra of the silent-start broadcast built by the length
 * slider.
 */
int silentPrayerName=R.string.s;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    con=this;
    setContentView(R.layout.fajr2t);
    items=getResources().getStringArray(R.array.items);
    String lang=Locale.getDefault().getLanguage();
    TextView title_text=(TextView)findViewById(R.id.textView1);
    title_text.setText(R.string.assr_);
    // Arabic locales get the custom row layout listitem; every other language uses the platform
    // multiple-choice row.
    if(lang.equals("ARABIC") || lang.equals("AR") || lang.equals("ar") ||lang.equals("Arabic") ||lang.equals("ar_AR")){
		adapter= new ArrayAdapter<String>(this,R.layout.listitem,items);
	    }
	    else{
	    	adapter= new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice,items);
	    	 
  }
    // The handlers below write through main_menu.prefsEditor, so it has to be assigned here before
    // any click can arrive.
    main_menu.Prefs=getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    main_menu.prefsEditor=main_menu.Prefs.edit();
    choiceList=(ListView)findViewById(R.id.list);
    choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    choiceList.setAdapter(adapter);
    // Restore the pairing rule on entry: an alert flag that is on forces its notification flag on,
    // so only the combinations that writePref encodes can be reached.
    if(main_menu.A[0]==false&&main_menu.A[1]==true)
    	main_menu.A[0]=true;
    if(main_menu.A[2]==false&&main_menu.A[3]==true)
    	main_menu.A[2]=true;
    // Checkmarks are driven from main_menu.A rather than from any saved list state.
    choiceList.setItemChecked(0,main_menu.A[0]);
    choiceList.setItemChecked(1,main_menu.A[1]);
    choiceList.setItemChecked(2,main_menu.A[2]);
    choiceList.setItemChecked(3,main_menu.A[3]);
    
    EqamahAlarm=(AlarmManager) getSystemService( Context.ALARM_SERVICE );
    silentAlarm_start=(AlarmManager) getSystemService( Context.ALARM_SERVICE );
    silenAlarm_end=(AlarmManager) getSystemService( Context.ALARM_SERVICE );
    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    
    choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	@Override
        public void onItemClick(AdapterView arg0, View v, int position, long id) {
        		
        	
        	// Flip the tapped flag; because position indexes main_menu.A directly, row order must
        	// match the flag indices.
        	if(main_menu.A[position]==true)
				main_menu.A[position]=false;
			else
				main_menu.A[position]=true;

			// The dependency is enforced on the tapped pair: an alert tapped on turns its
			// notification on, a notification tapped off turns its alert off.
			if(position==1 &&main_menu.A[1]==true&&main_menu.A[0]==false)
				main_menu.A[0]=true;
			if(position==3 && main_menu.A[3]==true&&main_menu.A[2]==false)
				main_menu.A[2]=true;
			if(position==0 && main_menu.A[0]==false)
				main_menu.A[1]=false;
			if(position==2 && main_menu.A[2]==false)
				main_menu.A[3]=false;
			// Re-apply every checkmark from A, because the rules above can change a row other than
			// the tapped one.
			choiceList.setItemChecked(0,main_menu.A[0]);
			choiceList.setItemChecked(1,main_menu.A[1]);
			choiceList.setItemChecked(2,main_menu.A[2]);
			choiceList.setItemChecked(3,main_menu.A[3]);
        	
			
			// Each flag is saved under its own key A0 to A3, writePref also stores the combined
			// code under "A", and readPref then reloads that code into main_menu.asser.
			main_menu.prefsEditor.putBoolean("A0", main_menu.A[0]);
			main_menu.prefsEditor.putBoolean("A1", main_menu.A[1]);
			main_menu.prefsEditor.putBoolean("A2", main_menu.A[2]);
			main_menu.prefsEditor.putBoolean("A3", main_menu.A[3]);
			main_menu.prefsEditor.commit();
			writePref("A",main_menu.A);
			readPref("A");
			
			// Either athan flag schedules the athan broadcast; the alert flag only adds alarm=1 to
			// it.
			if(main_menu.A[1]==true||main_menu.A[0]==true){
				Calendar cal;
				if(main_menu.L_Flag.equals("1")){
					// compute the prayer time under the English locale, then switch back to Arabic
	                Locale locale = new Locale("en"); 
	                Locale.setDefault(locale);
	                Configuration config = new Configuration(); 
	                config.locale = locale; 
					String[] day = pTime.GetDate(0);
		              
	                // Every call site passes the same arguments and reads the result from the
	                // static fields timeH and timeM, so the call must come before those reads.
	                pTime.GetNextPrayer(day,13,3);
	                hour1=pTime.timeH;
	                minute1=pTime.timeM;
	                // The trigger is now plus the offset, e.g. at 14:10 with timeH=1 and timeM=25
	                // the alarm fires at 15:35; Calendar.add rolls into the next day if the sum
	                // passes midnight.
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour1); 
					cal.add(Calendar.MINUTE, minute1); 
	            	 Locale locale1 = new Locale("ar"); 
	                 Locale.setDefault(locale1);
	                 Configuration config1 = new Configuration(); 
		                config1.locale = locale1; 
		                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
	                 
	
				}
				else{
					 String[] day1 = pTime.GetDate(0);
		                Toast.makeText(con,day1[10]+" "+ day1[12]+" "+day1[13]+" "+day1[14]+" "+day1[15],Toast.LENGTH_SHORT).show();
		                pTime.GetNextPrayer(day1,13,3);
		                hour1=pTime.timeH;
		                minute1=pTime.timeM;
		                cal=Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour1); 
						cal.add(Calendar.MINUTE, minute1); 

				}
				
				// Request code 5 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
				// so AlarmManager.set replaces any earlier athan alarm instead of adding another.
				Intent intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
				intent.putExtra("item_id",5 );
				intent.putExtra("prayname",main_menu.pn[2] );
				intent.setAction("START_NOTIFYING");
				intent.putExtra("boot",false);
				intent.putExtra("Type",true);
				if(main_menu.A[1]==true)
					intent.putExtra("alarm", 1);
				pendingIntent = PendingIntent.getBroadcast(v.getContext(), 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pendingIntent);
				// The athan alarm is recorded through main_menu.SaveAlarmManager right after it is
				// set.
				main_menu.SaveAlarmManager(alarmManager,pendingIntent);
				
			}
			// The eqamah takes the same base time as the athan; its delay is added only when the
			// alarm is set below.
			if(main_menu.A[2]==true||main_menu.A[3]==true){
				if(main_menu.L_Flag.equals("1")){
	                Locale locale = new Locale("en"); 
	                Locale.setDefault(locale);
	                Configuration config = new Configuration(); 
	                config.locale = locale; 
					String[] day = pTime.GetDate(0);
		              
	                pTime.GetNextPrayer(day,13,3);
	                hour1=pTime.timeH;
	                minute1=pTime.timeM;
	                eqamah_cal=Calendar.getInstance();
	    			eqamah_cal.setTimeInMillis(System.currentTimeMillis());
	    			eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1); 
	    			eqamah_cal.add(Calendar.MINUTE, minute1); 
	    			eqamah_time_is_changed=2;
	    			
	            	 Locale locale1 = new Locale("ar"); 
	                 Locale.setDefault(locale1);
	                 Configuration config1 = new Configuration(); 
		                config1.locale = locale1; 
		                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
	                 
	
				}
				else{
					 String[] day1 = pTime.GetDate(0);
		                pTime.GetNextPrayer(day1,13,3);
		                hour1=pTime.timeH;
		                minute1=pTime.timeM;
		                eqamah_cal=Calendar.getInstance();
		    			eqamah_cal.setTimeInMillis(System.currentTimeMillis());
		    			eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1); 
		    			eqamah_cal.add(Calendar.MINUTE, minute1); 
		    			eqamah_time_is_changed=2;
				}
	            

				// Type=false and item_id 6 mark this broadcast as the eqamah; alarm=2 is added
				// only when the eqamah alert flag is on.
				Intent intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
				intent.setAction("START_NOTIFYING");
				intent.putExtra("boot",false);
				intent.putExtra("item_id",6 );
				intent.putExtra("prayname",main_menu.pn[2] );
				intent.putExtra("Type",false);
				if(main_menu.A[3]!=false)
					intent.putExtra("alarm", 2);
				Eqamah = PendingIntent.getBroadcast(v.getContext(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// Delay minutes become milliseconds: assr_eqamah=20 adds 20*60000 = 1,200,000 ms,
				// so a prayer at 15:35 gives an eqamah alarm at 15:55.
				EqamahAlarm.set(AlarmManager.RTC_WAKEUP, eqamah_cal.getTimeInMillis()+(main_menu.assr_eqamah*60000),Eqamah);
				
			}
			
			
			
			// Cancel only once both eqamah flags are off, using the same request code 6 it was
			// scheduled with.
			if(main_menu.A[2]==false && main_menu.A[3]==false){
				if(main_menu.A[2]==false){
					notify.cancelAlarm(v.getContext(), 6);
				}
			} 

			// The athan alarm, code 5, is dropped the same way once both athan flags are off.
			if(main_menu.A[1]==false &&main_menu.A[0]==false){
				if(main_menu.A[0]==false){
					notify.cancelAlarm(v.getContext(), 5);
				}
			} 
			
        
        
        }
    });

    
Button footer = (Button) this.findViewById(R.id.eq);
footer.setText(R.string.button1);
footer.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
    // Dialog for the eqamah delay in minutes, stored in main_menu.assr_eqamah and under the key
    // assr_eqamah.
    final Dialog dialog = new Dialog(Assr.this);  
    dialog.setContentView(R.layout.cc);
    TextView title =(TextView)dialog. findViewById(R.id.textView2);
    title.setText(R.string.button1);
    final TextView seekBarValue_F = (TextView)dialog. findViewById(R.id.progress1);
    final SeekBar seekBar_f = (SeekBar)dialog. findViewById(R.id.seekBar2);
    seekBarValue_F.setText(""+main_menu.assr_eqamah);
    // setProgress runs before the listener is attached, so opening the dialog reschedules nothing.
    seekBar_f.setProgress(main_menu.assr_eqamah);
    seekBar_f.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar arg0, int progress,boolean arg2) {
			// Every progress step, not only the released value, persists the delay and moves the
			// pending eqamah.
			main_menu.assr_eqamah = progress;
			seekBarValue_F.setText(String.valueOf(main_menu.assr_eqamah));
			eqamah_time_is_changed=1;
			
			main_menu.prefsEditor.putInt("assr_eqamah",progress);
			main_menu.prefsEditor.commit();
	        // These locals shadow the hour1 and minute1 fields, so the slider leaves the fields as
	        // the list last set them.
	        int hour1=0;
	        int minute1=0;
			 Calendar cal;
				if(main_menu.L_Flag.equals("1")){
	                Locale locale = new Locale("en"); 
	                Locale.setDefault(locale);
	                Configuration config = new Configuration(); 
	                config.locale = locale; 
					String[] day = pTime.GetDate(0);
		              
	                pTime.GetNextPrayer(day,13,3);
	                hour1=pTime.timeH;
	                minute1=pTime.timeM;
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour1); 
					cal.add(Calendar.MINUTE, minute1); 
	            	 Locale locale1 = new Locale("ar"); 
	                 Locale.setDefault(locale1);
	                 Configuration config1 = new Configuration(); 
		                config1.locale = locale1; 
		                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
	                 
	
				}
				else{
					String[] day1 = pTime.GetDate(0);
					pTime.GetNextPrayer(day1,13,3);
	                hour1=pTime.timeH;
	                minute1=pTime.timeM;
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour1); 
					cal.add(Calendar.MINUTE, minute1); 

				}
			// Move the pending eqamah, set on this visit or an earlier one: cancel before set so
			// only the alarm at the new delay stays pending. With none pending there is nothing to
			// move.
			Eqamah = notify.alarm(Assr.this, 6);
			if (Eqamah == null)
				return;
			EqamahAlarm.cancel(Eqamah);
			EqamahAlarm= (AlarmManager) getSystemService( Context.ALARM_SERVICE );
			// The new trigger is the freshly computed prayer time plus the new delay, so moving
			// the slider from 20 to 25 lands the alarm five minutes later.
			EqamahAlarm.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis()+(main_menu.assr_eqamah*60000), Eqamah);
			main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
		}
	});
   
    dialog.show();
}
});



Button footer2 = (Button) this.findViewById(R.id.si);
footer2.setText(R.string.button2);
footer2.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
   // Dialog for silent mode: a toggle turns it on or off and a slider sets its length in minutes
   // (main_menu.assr_silent).
   final Dialog dialog = new Dialog(Assr.this);  
    dialog.setContentView(R.layout.silent);
    TextView title =(TextView)dialog. findViewById(R.id.silent);
    title.setText(R.string.silent_title);
    final TextView seekBarValue_s = (TextView)dialog. findViewById(R.id.progress);
    final SeekBar silent=(SeekBar)dialog.findViewById(R.id.seekBar3);
    // The length slider is usable only while silent mode is on; the toggle handler keeps the two
    // in step.
    silent.setEnabled(main_menu.assr_isSilent);
    seekBarValue_s.setText(""+main_menu.assr_silent);
    final ToggleButton togglebutton = (ToggleButton)dialog.findViewById(R.id.silent_button);
    togglebutton.setChecked(main_menu.assr_isSilent);
    togglebutton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Turning on persists the flag, enables the slider and schedules both silent
			// broadcasts from the current prayer time.
			if(togglebutton.isChecked()){
				main_menu.assr_isSilent =true;
				main_menu.prefsEditor.putBoolean("assr_isSilent",true);
				main_menu.prefsEditor.commit();
				silent.setEnabled(true);
				
				Calendar cal;
				if(main_menu.L_Flag.equals("1")){
	                Locale locale = new Locale("en"); 
	                Locale.setDefault(locale);
	                Configuration config = new Configuration(); 
	                config.locale = locale; 
					String[] day = pTime.GetDate(0);
		              
	                pTime.GetNextPrayer(day,13,3);
	                int hour=pTime.timeH;
	                int minute=pTime.timeM;
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour); 
					cal.add(Calendar.MINUTE, minute); 
	            	 Locale locale1 = new Locale("ar"); 
	                 Locale.setDefault(locale1);
	                 Configuration config1 = new Configuration(); 
		                config1.locale = locale1; 
		                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
	                 
	
				}
				else{

					String[] day = pTime.GetDate(0);
	                pTime.GetNextPrayer(day,13,3);
	                int hour=pTime.timeH;
	                int minute=pTime.timeM;
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour); 
					cal.add(Calendar.MINUTE, minute); 

				}
				Intent intent = new Intent(Assr.this, OnetimeAlarmReceiver.class);
				intent.setAction("START_NOTIFYING");
				intent.putExtra("boot",false);
				intent.putExtra("item_id",19 );
				intent.putExtra("prayname",R.string.s );
				intent.putExtra("Type",false);
				if(main_menu.A[3]!=false)
					intent.putExtra("alarm", 0);
				silent_intent = PendingIntent.getBroadcast(Assr.this,19, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// Silent start fires at the eqamah time, the base time plus assr_eqamah minutes.
				silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+(main_menu.assr_eqamah*60000),silent_intent);
				main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
				
				// The same Intent is reused with a new item_id and prayname, so the action, boot,
				// Type and any alarm extra carry over; code 20 keeps it a separate PendingIntent
				// from code 19.
				intent.putExtra("item_id",20 );
				intent.putExtra("prayname",R.string.end_silent );
				silent_intent = PendingIntent.getBroadcast(Assr.this,20, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// The end adds the silent length on top: with assr_eqamah=15 and assr_silent=30,
				// start is 15 and end is 45 minutes after the prayer time.
				silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+((main_menu.assr_eqamah+main_menu.assr_silent)*60000),silent_intent);
				
				
			}
			else
			{
				// Turning off persists the flag, cancels both silent broadcasts by their codes 19
				// and 20, and disables the slider.
				main_menu.assr_isSilent =false;
				main_menu.prefsEditor.putBoolean("assr_isSilent",false);
				main_menu.prefsEditor.commit();				
				notify.cancelAlarm(Assr.this, 19);
				notify.cancelAlarm(Assr.this, 20);
				silent.setEnabled(false);	
			}
		}
	});
   

    // Set before the listener below is attached, so the initial value triggers no rescheduling.
    silent.setProgress(main_menu.assr_silent);
    silent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar arg0, int progress,boolean arg2) {
			// Each step persists the new length and reschedules both silent broadcasts with the
			// same offsets the toggle uses.
			main_menu.assr_silent = progress;
			seekBarValue_s.setText(String.valueOf(main_menu.assr_silent));
			eqamah_time_is_changed=1;
			
			main_menu.prefsEditor.putInt("assr_silent",progress);
			main_menu.prefsEditor.commit();
	        int hour1=0;
	        int minute1=0;
			 Calendar cal;
				if(main_menu.L_Flag.equals("1")){
	                Locale locale = new Locale("en"); 
	                Locale.setDefault(locale);
	                Configuration config = new Configuration(); 
	                config.locale = locale; 
					String[] day = pTime.GetDate(0);
		              
	                pTime.GetNextPrayer(day,13,3);
	                hour1=pTime.timeH;
	                minute1=pTime.timeM;
	                cal=Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour1); 
					cal.add(Calendar.MINUTE, minute1); 
	            	 Locale locale1 = new Locale("ar"); 
	                 Locale.setDefault(locale1);
	                 Configuration config1 = new Configuration(); 
		                config1.locale = locale1; 
		                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
	                 
	
				}
				else{
					String[] day1 = pTime.GetDate(0);
					  pTime.GetNextPrayer(day1,13,3);
					  hour1=pTime.timeH;
					  minute1=pTime.timeM;
					  cal=Calendar.getInstance();
					  cal.setTimeInMillis(System.currentTimeMillis());
					  cal.add(Calendar.HOUR_OF_DAY, hour1); 
					  cal.add(Calendar.MINUTE, minute1); 
					
				}
				Intent intent = new Intent(Assr.this, OnetimeAlarmReceiver.class);
				intent.setAction("START_NOTIFYING");
				intent.putExtra("boot",false);
				intent.putExtra("item_id",19 );
				intent.putExtra("prayname",Assr.this.silentPrayerName);
				intent.putExtra("Type",false);
				if(main_menu.A[3]!=false)
					intent.putExtra("alarm", 0);
				
				
	         	if(silent_intent!=null){
	         		silentAlarm_start.cancel(silent_intent);
	         		silenAlarm_end.cancel(silent_intent);
			}
				// Rebuilding code 19 with FLAG_UPDATE_CURRENT and setting it again replaces the
				// earlier start alarm rather than adding a second; code 20 below works the same
				// way.
				silent_intent = PendingIntent.getBroadcast(Assr.this,19, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				silentAlarm_start= (AlarmManager) getSystemService( Context.ALARM_SERVICE );
				silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+(main_menu.assr_eqamah*60000), silent_intent);
				main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
				

				intent.putExtra("item_id",20 );
				intent.putExtra("prayname",R.string.end_silent );
				silent_intent = PendingIntent.getBroadcast(Assr.this,20, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+((main_menu.assr_eqamah+main_menu.assr_silent)*60000),silent_intent);
				
				
		}
	});
   
    dialog.show();
}

});

}
/**
 * Loads the saved code for one prayer key (F, D, A, M or E) into the matching main_menu field,
 * defaulting to "0"; any other key changes nothing.
 */
public void readPref(String pref)
{
	
	
	SharedPreferences Prefs =getSharedPreferences("Prefs", Context.MODE_PRIVATE);
	if(pref.equals("F"))
		main_menu.fajr = Prefs.getString(pref, "0");
	else if(pref.equals("D"))
		main_menu.duhr = Prefs.getString(pref, "0");
	else if(pref.equals("A"))
		main_menu.asser = Prefs.getString(pref, "0");
	else if(pref.equals("M"))
		main_menu.maghrib = Prefs.getString(pref, "0");
	else if(pref.equals("E"))
		main_menu.esha = Prefs.getString(pref, "0");
}

	
/**
 * Packs four flags into one code under key pray; under the pairing rule each pair is off,
 * notification only, or both, and the nine combinations map to "0" to "8", e.g. both athan flags
 * on with eqamah off gives "2". Any other combination stays "0".
 */
public void writePref(String pray,boolean  flags[])
{ 
	String result="0";
	main_menu.Prefs=getSharedPreferences("Prefs", Context.MODE_PRIVATE);
	main_menu.prefsEditor =main_menu.Prefs.edit();
	if(flags[0]==false&&flags[1]==false&&flags[2]==false&&flags[3]==false)
		result="0";
	else if(flags[0]==true&&flags[1]==true&&flags[2]==true&&flags[3]==true)
		result="1";
	else if(flags[0]==true&&flags[1]==true&&flags[2]==false&&flags[3]==false)
		result="2";
	else if(flags[2]==true&&flags[3]==true&&flags[0]==false&&flags[1]==false)
		result="3";
	else if(flags[0]==true&&flags[2]==true&& flags[3]==false&&flags[1]==false)
		result="4";
	else if(flags[0]==true&&flags[1]==true&&flags[2]==true&&flags[3]==false)
		result="5";
	else if(flags[0]==true&&flags[2]==true&&flags[3]==true&&flags[1]==false)
		result="6";
	else if(flags[0]==true&&flags[1]==false&&flags[2]==false&&flags[3]==false)
		result="7";
	else if(flags[2]==true&&flags[1]==false&&flags[0]==false&&flags[3]==false)
		result="8";
	
	main_menu.prefsEditor.putString(pray,result);
	main_menu.prefsEditor.commit();
}
/**
 * Back closes this screen and opens the notify activity; FLAG_ACTIVITY_NO_HISTORY keeps that
 * activity out of the back stack once the user leaves it.
 */
@Override
public void onBackPressed() {
	 this.finish();
	 Intent i=new Intent(this,notify.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
 }
}
