/*
 * Runs the Fajr settings screen: a four-row multiple-choice list mirrors the shared main_menu.F
 * flags, and each tap saves them and schedules or cancels broadcasts to OnetimeAlarmReceiver.
 * Alarm times are built by asking pTime for an hour and minute offset and adding it to the current
 * time. The eqamah and silent alarms then add main_menu.fajr_eqamah and main_menu.fajr_silent
 * minutes to that time. Two buttons open dialogs whose seek bars and toggle change those minute
 * values, commit them through the shared main_menu.prefsEditor, and move the pending alarms.
 * Request codes 1, 2, 15 and 16 tell apart the athan, eqamah, silence-start and silence-end
 * broadcasts, and the same numbers are passed to notify.cancelAlarm and notify.alarm.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;

public class fajr extends Activity{
	ListView choiceList;
	ArrayAdapter<String> adapter;
	/**
	 * All AlarmManager fields here come from the same ALARM_SERVICE, so an alarm set through one
	 * can be cancelled through another as long as the PendingIntent matches.
	 */
	AlarmManager  EqamahAlarm, alarmManager;
	/**
	 * Eqamah broadcast under request code 2; null until the list sets it or the offset dialog
	 * fetches the pending one through notify.alarm.
	 */
	PendingIntent Eqamah =null;
	Calendar eqamah_cal;
	/**
	 * Offset last read from pTime.timeH and pTime.timeM in the list listener.
	 */
	int hour1,minute1;
	public static SharedPreferences Prefs;
	public static SharedPreferences.Editor prefsEditor;
	int eqamah_time_is_changed=0;
	String prayname;
	AlarmManager silentAlarm_start,silenAlarm_end;
	/**
	 * Last silence broadcast created; after each scheduling pass it is the request-code-16 (end)
	 * one.
	 */
	PendingIntent silent_intent=null;
	EditText search;
	/**
	 * Defaults only: onCreate replaces them with R.array.items, whose order must match main_menu.F
	 * indexes 0 to 3, because a row position is used directly as the flag index.
	 */
	private String[] items = {"Athan Notification", "Athan Alert", "Eqamah Notification", "Eqamah Alert"};

	/**
	 * Athan broadcast under request code 1, last handed to alarmManager.
	 */
	PendingIntent pendingIntent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Initialization
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fajr2t);
		items = getResources().getStringArray(R.array.items);
		// Choose the list item layout by the display language
		String locale = Locale.getDefault().getLanguage();
		TextView fajr_ = (TextView) findViewById(R.id.textView1); 
		fajr_.setText(R.string.fajr_);
		
		// Locale.getDefault().getLanguage() returns a code such as "ar"; Arabic uses the app's own
		// R.layout.listitem row, any other language the platform multiple-choice row.
		if (locale.equals("ARABIC") || locale.equals("AR") || locale.equals("ar") || locale.equals("Arabic") || locale.equals("ar_AR")){
			adapter = new ArrayAdapter<String>(this,R.layout.listitem, items);
		}
		else adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice, items);
		// Load shared preferences
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		// main_menu's static Prefs and prefsEditor are shared with the rest of the app; every
		// commit on this screen goes through this editor.
		main_menu.prefsEditor = main_menu.Prefs.edit();
		// Reference to the ListView
		choiceList = (ListView) findViewById(R.id.list);
		// Multiple choice mode lets each row keep its own checked state, which setItemChecked
		// drives from main_menu.F.
		choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		choiceList.setAdapter(adapter); // set choices as the Adapter.

		// An alert implies its notification
		if (!main_menu.F[0] && main_menu.F[1]) {
			main_menu.F[0] = true;
		}
		if (!main_menu.F[2] && main_menu.F[3]) {
			main_menu.F[2] = true;
		}
		choiceList.setItemChecked(0, main_menu.F[0]);
		choiceList.setItemChecked(1, main_menu.F[1]);
		choiceList.setItemChecked(2, main_menu.F[2]);
		choiceList.setItemChecked(3, main_menu.F[3]);
		// Set the AlarmManagers

		EqamahAlarm = (AlarmManager) getSystemService(ALARM_SERVICE);

		silentAlarm_start = (AlarmManager) getSystemService(ALARM_SERVICE);
		silenAlarm_end = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		
		// alarmManager carries the athan alarm, EqamahAlarm the eqamah one, and the two silent
		// managers the start and end of silence.
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);


		// Create a new OnItemClickListener - into the callback
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView arg0, View v, int position, long id) {
				// The row position is the flag index, so tapping row 2 flips F[2].
				if (main_menu.F[position]) {
					main_menu.F[position] = false;
				} else {
					main_menu.F[position] = true;
				}
				// Turning an alert on also turns its notification on, and turning a notification
				// off also turns its alert off, so F[1] implies F[0] and F[3] implies F[2].
				if (position == 1 && main_menu.F[1] && !main_menu.F[0]) {
					main_menu.F[0] = true;
				}
				if (position == 3 && main_menu.F[3] && !main_menu.F[2]) {
					main_menu.F[2] = true;
				}
				if (position == 0 && !main_menu.F[0]) {
					main_menu.F[1] = false;
				}
				if (position == 2 && !main_menu.F[2]) {
					main_menu.F[3] = false;
				}
				// The ListView has already toggled the tapped row itself; re-checking all four
				// rows from F makes them agree after the rules above changed other flags, e.g.
				// unticking row 0 while row 1 is on clears both.
				choiceList.setItemChecked(0, main_menu.F[0]);
				choiceList.setItemChecked(1, main_menu.F[1]);
				choiceList.setItemChecked(2, main_menu.F[2]);
				choiceList.setItemChecked(3, main_menu.F[3]);

				main_menu.prefsEditor.putBoolean("F0", main_menu.F[0]);
				main_menu.prefsEditor.putBoolean("F1", main_menu.F[1]);
				main_menu.prefsEditor.putBoolean("F2", main_menu.F[2]);
				main_menu.prefsEditor.putBoolean("F3", main_menu.F[3]);
				// Commit must come before writePref, which swaps main_menu.prefsEditor for a fresh
				// editor and would leave these four puts uncommitted; writePref then stores the
				// combined code under "F" and readPref loads it into main_menu.fajr.
				main_menu.prefsEditor.commit();

				writePref("F",main_menu.F);

				readPref("F");

				// For each alarm type selected in the List, add an alarm to the alarmManager and an Intent to the pendingIntent.
				if (main_menu.F[1]||main_menu.F[0]) {
					Calendar cal;
					// When L_Flag is "1" the offset is computed while the default locale is
					// English, then the default goes back to Arabic and the base resources are
					// updated to Arabic.
					if (main_menu.L_Flag.equals("1")) {
						Locale locale = new Locale("en"); 
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						// pTime leaves its result in timeH and timeM, which are read straight
						// after the call.
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						// The offset is added to now, so timeH 5 and timeM 30 read at 00:10 give
						// an alarm at 05:40.
						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour1);
						cal.add(Calendar.MINUTE, minute1);

						Locale locale1 = new Locale("ar"); 
						Locale.setDefault(locale1);
						Configuration config1 = new Configuration();
						config1.locale = locale1;
						getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
					}else {
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour1);
						cal.add(Calendar.MINUTE, minute1);
					}

					Intent intent = new Intent(v.getContext(),OnetimeAlarmReceiver.class);
					intent.putExtra("item_id", 1);
					intent.putExtra("prayname", main_menu.pn[0]);
					intent.setAction("START_NOTIFYING");
					intent.putExtra("boot", false);
					// Type is true for the Athan
					intent.putExtra("Type", true);
					// Without this the receiver gets no "alarm" key; FLAG_UPDATE_CURRENT below
					// replaces the extras of an existing request-code-1 PendingIntent, so turning
					// the alert off drops an earlier "alarm" value of 1.
					if (main_menu.F[1]) {
						intent.putExtra("alarm",1);
					}
					// Add notification to pendingIntent
					pendingIntent = PendingIntent.getBroadcast(v.getContext(),1,intent, PendingIntent.FLAG_UPDATE_CURRENT);
					alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),pendingIntent);
					main_menu.SaveAlarmManager(alarmManager, pendingIntent);

				}
				else if (!main_menu.F[0]) {
					// Both athan flags are off here, so notify.cancelAlarm is given request code 1
					// to remove the athan broadcast.
					notify.cancelAlarm(v.getContext(), 1);
				}

				// Same steps for the eqamah under request code 2; the computed time goes into the
				// eqamah_cal field instead of a local.
				if (main_menu.F[2]||main_menu.F[3]) {
					if (main_menu.L_Flag.equals("1")) {
						Locale locale = new Locale("en"); 
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						eqamah_cal = Calendar.getInstance();
						eqamah_cal.setTimeInMillis(System.currentTimeMillis());
						eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1);
						eqamah_cal.add(Calendar.MINUTE, minute1);

						Locale locale1 = new Locale("ar"); 
						Locale.setDefault(locale1);
						Configuration config1 = new Configuration();
						config1.locale = locale1;
						getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
					}else {
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						eqamah_cal = Calendar.getInstance();
						eqamah_cal.setTimeInMillis(System.currentTimeMillis());
						eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1);
						eqamah_cal.add(Calendar.MINUTE, minute1);
					}

					Intent intent = new Intent(v.getContext(),OnetimeAlarmReceiver.class);
					intent.setAction("START_NOTIFYING");
					intent.putExtra("boot", false);
					intent.putExtra("item_id", 2);
					intent.putExtra("prayname", main_menu.pn[0]);
					// Type is false for the Eqamah
					intent.putExtra("Type", false);
					if (main_menu.F[3]) {
						intent.putExtra("alarm",2);
					}
					// Add notification to pendingIntent
					Eqamah = PendingIntent.getBroadcast(v.getContext(),2,intent, PendingIntent.FLAG_UPDATE_CURRENT);
					// The eqamah fires fajr_eqamah minutes after the athan time: 20 minutes adds
					// 20*60*1000 = 1,200,000 ms, computed in int before it is added to the long
					// time.
					EqamahAlarm.set(AlarmManager.RTC_WAKEUP, eqamah_cal.getTimeInMillis()+ main_menu.fajr_eqamah*60*1000,Eqamah);

				}
				else if (!main_menu.F[2]) {
					// Both eqamah flags are off, so request code 2 is cancelled.
					notify.cancelAlarm(v.getContext(), 2);
				}

			}
		};
		
		// Assign the itemClickListener to the ListView
		choiceList.setOnItemClickListener(itemClickListener);
		
		//Eqamah Button parameters and Listener
		Button footer = (Button) findViewById(R.id.eq);
		footer.setText(R.string.button1);
		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(fajr.this);
				dialog.setContentView(R.layout.cc);
				// Set dialog title
				TextView title = (TextView) dialog.findViewById(R.id.textView2);
				title.setText(R.string.button1);
				final TextView seekBarValue_F = (TextView) dialog.findViewById(R.id.progress1);
				final SeekBar fajr = (SeekBar) dialog.findViewById(R.id.seekBar2);
				seekBarValue_F.setText(""+main_menu.fajr_eqamah);
				// setProgress runs before the listener is attached, so opening the dialog shows
				// the saved offset without rescheduling anything.
				fajr.setProgress(main_menu.fajr_eqamah);
				fajr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
						// Each progress callback commits the new minutes at once and recomputes
						// the athan time from now before moving the eqamah.
						main_menu.fajr_eqamah=progresValue;
						seekBarValue_F.setText(String.valueOf(main_menu.fajr_eqamah));
						eqamah_time_is_changed=1;
						main_menu.prefsEditor.putInt("fajr_eqamah",progresValue);
						main_menu.prefsEditor.commit();

						Calendar cal;
						if (main_menu.L_Flag.equals("1")) {
							Locale locale = new Locale("en"); 
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							String[]date = pTime.GetDate(0);
							pTime.GetNextPrayer(date, 10, 0);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);
							cal.add(Calendar.MINUTE, minute);

							Locale locale1 = new Locale("ar"); 
							Locale.setDefault(locale1);
							Configuration config1 = new Configuration();
							config1.locale = locale1;
							getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
						}else {
							String[]date = pTime.GetDate(0);
							pTime.GetNextPrayer(date, 10, 0);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);
							cal.add(Calendar.MINUTE, minute);
						}
						// Move the pending Eqamah, set on this visit or an earlier one, to the new
						// offset. With none pending there is nothing to move.
						Eqamah = notify.alarm(fajr.this, 2);
						if (Eqamah == null)
							return;
						// Cancel and set with the same PendingIntent move the alarm to the new
						// offset, and the pair is then handed to main_menu.SaveAlarmManager as the
						// list listener does for the athan.
						EqamahAlarm.cancel(Eqamah);
						EqamahAlarm = (AlarmManager) getSystemService(ALARM_SERVICE);
						
						EqamahAlarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ main_menu.fajr_eqamah*60*1000,Eqamah);
						main_menu.SaveAlarmManager(EqamahAlarm, Eqamah);
					}
				});
				dialog.show();
			}
		});
		
		//Silent Button parameters and Listener
		Button footer2 = (Button) findViewById(R.id.si);
		footer2.setText(R.string.button2);
		footer2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(fajr.this);
				dialog.setContentView(R.layout.silent);
				TextView title = (TextView) dialog.findViewById(R.id.silent);
				title.setText(R.string.silent_title);
				final TextView seekBarValue_s = (TextView) dialog.findViewById(R.id.progress);
				final SeekBar silent = (SeekBar) dialog.findViewById(R.id.seekBar3);
				// The length slider is usable only while silence is on; the toggle enables and
				// disables it together with the flag.
				silent.setEnabled(main_menu.fajr_isSilent);
				seekBarValue_s.setText(""+main_menu.fajr_silent);
				final ToggleButton togglebutton = (ToggleButton) dialog.findViewById(R.id.silent_button);
				togglebutton.setChecked(main_menu.fajr_isSilent);
				togglebutton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switching on schedules two broadcasts from the same computed athan time:
						// start (request 15) at the eqamah moment and end (request 16) fajr_silent
						// minutes later.
						if(togglebutton.isChecked()){
							main_menu.fajr_isSilent=true;
							main_menu.prefsEditor.putBoolean("fajr_isSilent", true);
							main_menu.prefsEditor.commit();
							silent.setEnabled(true);

							Calendar cal;
							if (main_menu.L_Flag.equals("1")) {
								Locale locale = new Locale("en"); 
								Locale.setDefault(locale);
								Configuration config = new Configuration();
								config.locale = locale;
								pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
								int hour = pTime.timeH;
								int minute = pTime.timeM;
								cal = Calendar.getInstance();
								cal.setTimeInMillis(System.currentTimeMillis());
								cal.add(Calendar.HOUR_OF_DAY, hour);
								cal.add(Calendar.MINUTE, minute);

								Locale locale1 = new Locale("ar"); 
								Locale.setDefault(locale1);
								Configuration config1 = new Configuration();
								config1.locale = locale1;
								getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
							}else {
								pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
								int hour = pTime.timeH;
								int minute = pTime.timeM;
								cal = Calendar.getInstance();
								cal.setTimeInMillis(System.currentTimeMillis());
								cal.add(Calendar.HOUR_OF_DAY, hour);
								cal.add(Calendar.MINUTE, minute);
							}
							Intent intent = new Intent(fajr.this,OnetimeAlarmReceiver.class);
							intent.setAction("START_NOTIFYING");
							intent.putExtra("boot", false);
							intent.putExtra("item_id", 15);
							intent.putExtra("prayname", R.string.s);
							intent.putExtra("Type", false);
							// Add notification to pendingIntent

							silent_intent = PendingIntent.getBroadcast(fajr.this,15,intent, PendingIntent.FLAG_UPDATE_CURRENT);
							silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ main_menu.fajr_eqamah*60*1000,silent_intent);
							main_menu.SaveAlarmManager(EqamahAlarm, Eqamah);
							// The same Intent is reused for the end broadcast, with only item_id
							// and prayname changed before a second PendingIntent is made under
							// request code 16.
							intent.putExtra("item_id", 16);
							intent.putExtra("prayname", R.string.end_silent);
							silent_intent = PendingIntent.getBroadcast(fajr.this,16, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							// Example: fajr_eqamah 15 and fajr_silent 30 put the end at 45*60*1000
							// = 2,700,000 ms after the athan time, 30 minutes after silence
							// starts.
							silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.fajr_eqamah+main_menu.fajr_silent)*60*1000,silent_intent);

						}
						else{
							main_menu.fajr_isSilent=false;
							main_menu.prefsEditor.putBoolean("fajr_isSilent", false);
							main_menu.prefsEditor.commit();
							// Switching off commits false and removes both silence broadcasts
							// through notify.cancelAlarm with codes 15 and 16.
							notify.cancelAlarm(fajr.this, 15);
							notify.cancelAlarm(fajr.this, 16);
							silent.setEnabled(false);

						}
					}
				});
				// Set before the listener is attached, so the restored length does not reschedule
				// silence.
				silent.setProgress(main_menu.fajr_silent);
				silent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
						// Each new length is committed and both silence broadcasts are rebuilt
						// from a freshly computed athan time.
						main_menu.fajr_silent=progresValue;
						seekBarValue_s.setText(String.valueOf(main_menu.fajr_silent));
						eqamah_time_is_changed=1;
						main_menu.prefsEditor.putInt("fajr_silent",progresValue);
						main_menu.prefsEditor.commit();
						Calendar cal;
						if (main_menu.L_Flag.equals("1")) {
							Locale locale = new Locale("en"); 
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);
							cal.add(Calendar.MINUTE, minute);

							Locale locale1 = new Locale("ar"); 
							Locale.setDefault(locale1);
							Configuration config1 = new Configuration();
							config1.locale = locale1;
							getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
						}
						else {
							pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY, hour);
							cal.add(Calendar.MINUTE, minute);
						}
						Intent intent = new Intent(fajr.this,OnetimeAlarmReceiver.class);
						intent.setAction("START_NOTIFYING");
						intent.putExtra("boot", false);
						intent.putExtra("item_id", 15);
						intent.putExtra("prayname", R.string.s);
						intent.putExtra("Type", false);
						// silent_intent holds the last broadcast made, usually the end one; it is
						// cancelled on both managers, which share the alarm service, before codes
						// 15 and 16 are set again with FLAG_UPDATE_CURRENT.
						if (silent_intent !=  null) {
							silentAlarm_start.cancel(silent_intent);
							silenAlarm_end.cancel(silent_intent);
						}
						silent_intent = PendingIntent.getBroadcast(fajr.this,15, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ main_menu.fajr_eqamah*60*1000,silent_intent);
						main_menu.SaveAlarmManager(EqamahAlarm, Eqamah);
						intent.putExtra("item_id", 16);
						intent.putExtra("prayname", R.string.end_silent);
						silent_intent = PendingIntent.getBroadcast(fajr.this,16, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+ (main_menu.fajr_eqamah+main_menu.fajr_silent)*60*1000,silent_intent);

					}
					@Override
					public void onStartTrackingTouch(SeekBar silent) {
					}
					@Override
					public void onStopTrackingTouch(SeekBar silent) {
					}
				});
				dialog.show();
			}
		});

	}

	//Reading and Writing Alarms setting into/from Preferences 
	public void readPref(String key) {
		// Loads the stored combination code for one prayer key into its main_menu field; a missing
		// key yields "0", and a key other than F, D, A, M or E changes nothing.
		SharedPreferences Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		if (key.equals("F")){		
			main_menu.fajr = Prefs.getString(key, "0");
		} else
			if (key.equals("D")){		
				main_menu.duhr = Prefs.getString(key, "0");
			} else
				if (key.equals("A")){		
					main_menu.asser = Prefs.getString(key, "0");
				}else
					if (key.equals("M")){		
						main_menu.maghrib = Prefs.getString(key, "0");
					} else
						if (key.equals("E")){		
							main_menu.esha = Prefs.getString(key, "0");
						}

	}

	/**
	 * Packs four flags into one code: "0" none, "1" all, "2" athan pair only, "3" eqamah pair
	 * only, "4" both notifications only, "5" all but eqamah alert, "6" all but athan alert, "7"
	 * athan notification only, "8" eqamah notification only. These nine cover every mix where each
	 * alert implies its notification; any other mix is stored as "0". Example:
	 * {true,true,false,false} gives "2".
	 */
	public void writePref(String key,boolean[] pray) {
		// Reassigns the shared main_menu.Prefs and prefsEditor, so a caller holding uncommitted
		// edits on the old editor must commit first.
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		main_menu.prefsEditor = main_menu.Prefs.edit();
		String toWrite ="0";
		if (!pray[0] && !pray[1] && !pray[2] && !pray[3]) {
			toWrite = "0";
		}
		else if( pray[0] && pray[1] && pray[2] && pray[3]) {
			toWrite = "1";
		}
		else if( pray[0] && pray[1] && !pray[2] && !pray[3]) {
			toWrite = "2";
		}
		else if( pray[2] && pray[3] && !pray[1] && !pray[0] ) {
			toWrite = "3";
		}
		else if( pray[0] && pray[2] && !pray[3] && !pray[1] ) {
			toWrite = "4";
		}
		else if( pray[0] && pray[1] && pray[2] && !pray[3] ) {
			toWrite = "5";
		}
		else if( pray[0] && pray[2] && pray[3] && !pray[1] ) {
			toWrite = "6";
		}
		else if( pray[0] && !pray[1] && !pray[2] && !pray[3] ) {
			toWrite = "7";
		}
		else if( pray[2] && !pray[1] && !pray[0] && !pray[3] ) {
			toWrite = "8";
		}
		main_menu.prefsEditor.putString(key,toWrite);
		main_menu.prefsEditor.commit();
	}

	@Override
	  public void onBackPressed() {
	    // This screen closes, then the notify activity opens with FLAG_ACTIVITY_NO_HISTORY, so it
	    // is not kept in the back stack once the user leaves it.
	    finish();
	    Intent i = new Intent(this, notify.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    startActivity(i);
	  }

}
