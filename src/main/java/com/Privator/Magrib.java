/*
 * Lets the user choose, for one prayer, which athan and eqamah notifications and alerts are on,
 * how many minutes after the athan the eqamah comes, and whether and for how long the phone goes
 * silent. It then schedules one-shot RTC_WAKEUP broadcasts to OnetimeAlarmReceiver to match. The
 * settings live in static fields of main_menu (the flag array M, magrib_eqamah, magrib_silent,
 * magrib_isSilent) and are committed to the "Prefs" SharedPreferences after each change. Every
 * scheduling path asks pTime.GetNextPrayer for an hour and minute offset, adds it to the current
 * time, then adds the eqamah and silent minutes. Request codes 7, 8, 21 and 22 tie each alarm to
 * its later cancellation.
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
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;

public class Magrib extends Activity {

	/**
	 * Hour and minute offset read from pTime by the last list tap, added to the current time to
	 * place the athan and eqamah alarms.
	 */
	int minute1, hour1;
	public static SharedPreferences Prefs;
	/**
	 * Base time for the eqamah alarm built by the list handler; the eqamah minutes are added on
	 * top of it when the alarm is set.
	 */
	Calendar eqamah_cal;
	public static SharedPreferences.Editor prefsEditor;

	String prayname;
	ListView choiceList;
	ArrayAdapter<String> adapter;
	/**
	 * These built-in labels are replaced by the string array resource in onCreate; only their
	 * order matters, because row positions 0 to 3 index main_menu.M.
	 */
	private String[] items = { "Athan Notification", "Athan Alert", "Eqamah Notification", "Eqamah Alert" };
	/**
	 * Four references obtained from the same ALARM_SERVICE; cancelling works by PendingIntent, so
	 * it does not matter which one cancels an alarm another one set.
	 */
	AlarmManager alarmManager, EqamahAlarm, silentAlarm_start, silenAlarm_end;
	/**
	 * PendingIntents kept between handlers: Eqamah is fetched again through notify.alarm before it
	 * is moved, and silent_intent is null until a silent alarm is first built on this screen.
	 */
	PendingIntent Eqamah = null, silent_intent = null,pendingIntent=null;
	
	/**
	 * Starts at 0, becomes 2 after the list handler schedules the eqamah, and becomes 1 after
	 * either seek bar changes.
	 */
	int eqamah_time_is_changed=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fajr2t);
		items = getResources().getStringArray(R.array.items);
		String locale = Locale.getDefault().getLanguage();
		TextView head = (TextView) findViewById(R.id.textView1);
		head.setText(R.string.magrib_);
		
		// Arabic language codes get the custom row layout R.layout.listitem; any other language
		// uses the platform multiple-choice row with its check mark.
		if (locale.equals("ARABIC") || locale.equals("AR") || locale.equals("ar") || locale.equals("Arabic") || locale.equals("ar_AR")) {
			adapter = new ArrayAdapter<String>(this, R.layout.listitem, items);
		} else {
			
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, items);
		}
		// The preferences editor is shared through main_menu statics, and writePref replaces both
		// of them again on each call.
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		main_menu.prefsEditor = main_menu.Prefs.edit();

		choiceList = (ListView) findViewById(R.id.list);
		// Multiple-choice mode lets setItemChecked tick each of the four rows on its own.
		choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		choiceList.setAdapter(adapter);
		
		
		
		
		// Saved flags are normalized on load: an alert flag that is on (index 1 or 3) turns its
		// notification flag (index 0 or 2) on, so the rows show the same rule the click handler
		// keeps.
		if((!main_menu.M[0])&&main_menu.M[1])
			main_menu.M[0]=true;
		
		if((!main_menu.M[2])&&main_menu.M[3])
			main_menu.M[2]=true;
		
		choiceList.setItemChecked(0, main_menu.M[0]);
		choiceList.setItemChecked(1, main_menu.M[1]);
		choiceList.setItemChecked(2, main_menu.M[2]);
		choiceList.setItemChecked(3, main_menu.M[3]);

		EqamahAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		silentAlarm_start = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		silenAlarm_end = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(android.widget.AdapterView parent, View v, int position, long id) {
				// The tapped row index doubles as the index into main_menu.M, so the tapped flag
				// is flipped before the dependent rules run.
				if (main_menu.M[position]) {
					main_menu.M[position] = false;
				} else {
					main_menu.M[position] = true;
				}
				// Switching an alert on also switches its notification on, and switching a
				// notification off also switches its alert off.
				if (position == 1 && main_menu.M[1] && !main_menu.M[0]) {
					main_menu.M[0] = true;
				}

				if (position == 3 && main_menu.M[3] && !main_menu.M[2]) {
					main_menu.M[2] = true;
				}
				if (position == 0 && !main_menu.M[0]) {
					main_menu.M[1] = false;
				}
				if (position == 2 && !main_menu.M[2]) {
					main_menu.M[3] = false;
				}
				// All four rows are re-ticked because the rules above can change a flag other than
				// the tapped one; for example, unticking row 0 also clears row 1.
				choiceList.setItemChecked(0, main_menu.M[0]);
				choiceList.setItemChecked(1, main_menu.M[1]);
				choiceList.setItemChecked(2, main_menu.M[2]);
				choiceList.setItemChecked(3, main_menu.M[3]);

				// Each flag is stored under its own key, M0 to M3, and writePref also stores the
				// combined code under "M". readPref("M") then copies that code into
				// main_menu.maghrib.
				main_menu.prefsEditor.putBoolean("M0", main_menu.M[0]);
				main_menu.prefsEditor.putBoolean("M1", main_menu.M[1]);
				main_menu.prefsEditor.putBoolean("M2", main_menu.M[2]);
				main_menu.prefsEditor.putBoolean("M3", main_menu.M[3]);
				main_menu.prefsEditor.commit();
				writePref("M", main_menu.M);
				readPref("M");
				
				
				// The athan alarm is scheduled while either athan flag is on; the "alarm" extra is
				// added only when the alert flag is on.
				if(main_menu.M[1]||main_menu.M[0]){
					Calendar cal ;
					// When L_Flag is "1", the default locale is English during GetNextPrayer.
					// Arabic is then restored as the default and applied to the base context's
					// resources.
					if (main_menu.L_Flag.equals("1")) {
						Locale locale = new Locale("en");
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						
						pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						// Fire time is now plus the pTime offset. At 17:00 with timeH 1 and timeM
						// 25, the alarm is set for 18:25, and Calendar.add rolls a late sum over
						// into the next day.
						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY,hour1);
						cal.add(Calendar.MINUTE,minute1);
						
						Locale LOCALE = new Locale("ar");
						Locale.setDefault(LOCALE);
						Configuration Config = new Configuration();
						Config.locale = LOCALE;
						getBaseContext().getResources().updateConfiguration(Config,
								getBaseContext().getResources().getDisplayMetrics());
					}else{
						pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY,hour1);
						cal.add(Calendar.MINUTE,minute1);
					}
				
				Intent intent;
				intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
				intent.putExtra("item_id", 7);
				intent.putExtra("prayname", main_menu.pn[3]);
				intent.setAction("START_NOTIFYING");
				intent.putExtra("boot", false);
				intent.putExtra("Type", true);
				if (main_menu.M[1])
					intent.putExtra("alarm", 1);
				// Request code 7 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
				// swaps in these extras, so setting again moves the one alarm instead of adding a
				// second. Turning the alert off also drops the old "alarm" extra.
				pendingIntent = PendingIntent.getBroadcast(v.getContext(), 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				// RTC_WAKEUP uses wall-clock time and wakes the device.
				alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				main_menu.SaveAlarmManager(alarmManager,pendingIntent);
				} else {
					// Reached only with both athan flags off; alarm 7 is removed through
					// notify.cancelAlarm.
					if (!main_menu.M[0])
						notify.cancelAlarm(v.getContext(), 7);
				}
				
				// The eqamah alarm follows the same pattern with request code 8 and Type false,
				// and the "alarm" extra is set to 2 when the eqamah alert flag is on.
				if (main_menu.M[2] || main_menu.M[3]) {
					if(main_menu.L_Flag.equals("1")){
						Locale locale = new Locale("en");
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						
						pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						eqamah_cal = Calendar.getInstance();
						eqamah_cal.setTimeInMillis(System.currentTimeMillis());
						eqamah_cal.add(Calendar.HOUR_OF_DAY,hour1);
						eqamah_cal.add(Calendar.MINUTE,minute1);
						eqamah_time_is_changed=2;
						Locale LOCALE = new Locale("ar");
						Locale.setDefault(LOCALE);
						Configuration Config = new Configuration();
						Config.locale = LOCALE;
						getBaseContext().getResources().updateConfiguration(Config,
								getBaseContext().getResources().getDisplayMetrics());
					}else{
					pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
					hour1 = pTime.timeH;
					minute1 = pTime.timeM;
					eqamah_cal = Calendar.getInstance();
					eqamah_cal.setTimeInMillis(System.currentTimeMillis());
					eqamah_cal.add(Calendar.HOUR_OF_DAY,hour1);
					eqamah_cal.add(Calendar.MINUTE,minute1);
					eqamah_time_is_changed=2;
					}
					
					Intent intent;
					 intent = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
					 intent.setAction("START_NOTIFYING");
					 intent.putExtra("boot",false);
					 intent.putExtra("item_id",8);
					 intent.putExtra("prayname", main_menu.pn[3]);
					 intent.putExtra("Type", false);
					 if(main_menu.M[3])
					 intent.putExtra("alarm",2);
					 // Code 8 keeps the eqamah alarm apart from the athan alarm 7; the eqamah seek
					 // bar later looks it up by the same code through notify.alarm.
					 Eqamah = PendingIntent.getBroadcast(v.getContext(), 8, intent,PendingIntent.FLAG_UPDATE_CURRENT);
					 
					 // magrib_eqamah is in minutes and 60000 converts it to milliseconds, so 15
					 // minutes adds 900000 ms to the athan time.
					 EqamahAlarm.set(AlarmManager.RTC_WAKEUP,eqamah_cal.getTimeInMillis() + (main_menu.magrib_eqamah * 60000),Eqamah);// starting an equamah alarm at the set time
				} else {
					// Reached only with both eqamah flags off; alarm 8 is removed.
					if (!main_menu.M[2])
						notify.cancelAlarm(v.getContext(), 8);
				}

			}
		});
		


		Button footer = (Button) findViewById(R.id.eq);
		footer.setText(R.string.button1);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {

				// A new dialog is built on each press, and its views are looked up inside the
				// dialog's own layout.
				final Dialog dialog = new Dialog(Magrib.this);
				dialog.setContentView(R.layout.cc);
				TextView title = (TextView) dialog.findViewById(R.id.textView2);
				title.setText(R.string.button1);

				final TextView seekBarValue_F = (TextView) dialog.findViewById(R.id.progress1);
				final SeekBar fajr = (SeekBar) dialog.findViewById(R.id.seekBar2);

				seekBarValue_F.setText("" + main_menu.magrib_eqamah);
				// Progress is set before the change listener is attached, so opening the dialog
				// neither stores a value nor reschedules.
				fajr.setProgress(main_menu.magrib_eqamah);

				
				fajr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Runs on every step of a drag, and each step commits the new minute count
						// and recomputes the base time.
						main_menu.magrib_eqamah = progress;
						seekBarValue_F.setText(String.valueOf(main_menu.magrib_eqamah));
						eqamah_time_is_changed=1;
						main_menu.prefsEditor.putInt("magrib_eqamah", progress);
						 main_menu.prefsEditor.commit();
						 Calendar cal;
						 if (main_menu.L_Flag.equals("1")) {
								Locale locale = new Locale("en");
								Locale.setDefault(locale);
								Configuration config = new Configuration();
								config.locale = locale;
								
								pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
								int hour = pTime.timeH;
								int minute = pTime.timeM;
								cal = Calendar.getInstance();
								cal.setTimeInMillis(System.currentTimeMillis());
								cal.add(Calendar.HOUR_OF_DAY,hour);
								cal.add(Calendar.MINUTE,minute);
								
								Locale LOCALE = new Locale("ar");
								Locale.setDefault(LOCALE);
								Configuration Config = new Configuration();
								Config.locale = LOCALE;
								getBaseContext().getResources().updateConfiguration(Config,
										getBaseContext().getResources().getDisplayMetrics());
							}else{
						pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
						int hour = pTime.timeH;
						int minute = pTime.timeM;
						 cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY,hour);
						cal.add(Calendar.MINUTE,minute);
						}
						// The pending eqamah alarm, set on this visit or an earlier one, is
						// cancelled and set again with the same PendingIntent. With none pending
						// there is nothing to move.
						Eqamah = notify.alarm(Magrib.this, 8);
						if (Eqamah == null)
							return;
						EqamahAlarm.cancel(Eqamah);
						 EqamahAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						 // The new time uses the fresh offset and the new minute count: an offset
						 // of 0:40 with 20 minutes puts the eqamah 60 minutes from now.
						 EqamahAlarm.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis() + (main_menu.magrib_eqamah * 60000),Eqamah);
						 main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

				dialog.show();

			}
		};
		footer.setOnClickListener(listener);

		// silent button
		
		Button footer2 = (Button) findViewById(R.id.si);
		footer2.setText(R.string.button2);
		View.OnClickListener listener2 = new View.OnClickListener() {
			public void onClick(View v) {

				final Dialog dialog = new Dialog(Magrib.this);
				dialog.setContentView(R.layout.silent);
				TextView title = (TextView) dialog.findViewById(R.id.silent);
				title.setText(R.string.silent_title);
				final TextView seekBarValue_s = (TextView) dialog.findViewById(R.id.progress);
				final SeekBar silent = (SeekBar) dialog.findViewById(R.id.seekBar3);
				seekBarValue_s.setText("" + main_menu.magrib_silent);
				// The minutes bar can only be moved while silence is on, and the toggle below
				// enables or disables it.
				silent.setEnabled(main_menu.magrib_isSilent);
				
	
				final ToggleButton togglebutton = (ToggleButton) dialog.findViewById(R.id.silent_button);
				togglebutton.setChecked(main_menu.magrib_isSilent);
				togglebutton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// isChecked already reflects the tap, so checked means silence was just
						// switched on.
						if (togglebutton.isChecked()) {
							main_menu.magrib_isSilent = true;
							
							main_menu.prefsEditor.putBoolean("magrib_isSilent", true);
							 main_menu.prefsEditor.commit();
							silent.setEnabled(true);
							Calendar cal;
							if (main_menu.L_Flag.equals("1")) {
								Locale locale = new Locale("en");
								Locale.setDefault(locale);
								Configuration config = new Configuration();
								config.locale = locale;
								
								pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
								int hour = pTime.timeH;
								int minute = pTime.timeM;
								cal = Calendar.getInstance();
								cal.setTimeInMillis(System.currentTimeMillis());
								cal.add(Calendar.HOUR_OF_DAY,hour);
								cal.add(Calendar.MINUTE,minute);
								
								Locale LOCALE = new Locale("ar");
								Locale.setDefault(LOCALE);
								Configuration Config = new Configuration();
								Config.locale = LOCALE;
								getBaseContext().getResources().updateConfiguration(Config,
										getBaseContext().getResources().getDisplayMetrics());
							}else{
							pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							 cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY,hour);
							cal.add(Calendar.MINUTE,minute);
							}
							Intent intent;
							intent = new Intent(Magrib.this, OnetimeAlarmReceiver.class);
							intent.setAction("START_NOTIFYING");
							intent.putExtra("boot", false);
							intent.putExtra("item_id", 21);
							// Here prayname carries the int resource id R.string.s rather than the
							// main_menu.pn entry that the athan and eqamah intents use.
							intent.putExtra("prayname", R.string.s);
							intent.putExtra("Type", false);
							if (main_menu.M[3])
								intent.putExtra("alarm", 0);
							silent_intent = PendingIntent.getBroadcast(Magrib.this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							
							 // Silence starts at the eqamah time and ends magrib_silent minutes
							 // after it. With eqamah 10 and silent 20, the start is offset plus 10
							 // minutes and the end is offset plus 30 minutes.
							 silentAlarm_start.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis() + (main_menu.magrib_eqamah * 60000),silent_intent);
							 main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
							// The same Intent is reused for the end alarm with item_id and
							// prayname overwritten, and request code 22 gives it a PendingIntent
							// separate from the start alarm's 21.
							intent.putExtra("item_id", 22);
							intent.putExtra("prayname", R.string.end_silent);
							silent_intent = PendingIntent.getBroadcast(Magrib.this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							 silenAlarm_end.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis() + ((main_menu.magrib_eqamah + main_menu.magrib_silent) * 60000),silent_intent);
						} else {
							// disable setting
							main_menu.magrib_isSilent = false;
							 main_menu.prefsEditor.putBoolean("magrib_isSilent", false);
							 main_menu.prefsEditor.commit();
							// Switching silence off removes both the start (21) and the end (22)
							// alarm.
							notify.cancelAlarm(Magrib.this, 21);
							notify.cancelAlarm(Magrib.this, 22);
							silent.setEnabled(false);
						}
					}
				});

				

				// Set after the toggle is wired but before the change listener, so showing the
				// saved value does not reschedule.
				silent.setProgress(main_menu.magrib_silent);

				silent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// Each step commits the silent minutes, rebuilds the base time, and replaces
					// both silence alarms using the current eqamah and silent minute counts.
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						main_menu.magrib_silent = progress;
						seekBarValue_s.setText(String.valueOf(main_menu.magrib_silent));
						eqamah_time_is_changed=1;
						main_menu.prefsEditor.putInt("magrib_silent", progress);
						main_menu.prefsEditor.commit();
						Calendar cal;
						if (main_menu.L_Flag.equals("1")) {
							Locale locale = new Locale("en");
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							
							pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
							int hour = pTime.timeH;
							int minute = pTime.timeM;
							cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							cal.add(Calendar.HOUR_OF_DAY,hour);
							cal.add(Calendar.MINUTE,minute);
							
							Locale LOCALE = new Locale("ar");
							Locale.setDefault(LOCALE);
							Configuration Config = new Configuration();
							Config.locale = LOCALE;
							getBaseContext().getResources().updateConfiguration(Config,
									getBaseContext().getResources().getDisplayMetrics());
						}else{
						pTime.GetNextPrayer(pTime.GetDate(0), 14, 4);
						int hour = pTime.timeH;
						int minute = pTime.timeM;
						 cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY,hour);
						cal.add(Calendar.MINUTE,minute);
						}
						Intent intent;
						intent = new Intent(Magrib.this, OnetimeAlarmReceiver.class);
						intent.setAction("START_NOTIFYING");
						intent.putExtra("boot", false);
						intent.putExtra("item_id", 21);
						intent.putExtra("prayname", R.string.s);
						intent.putExtra("Type", false);
						if (main_menu.M[3])
							intent.putExtra("alarm", 0);
						// silent_intent holds the last PendingIntent built on this screen, or null
						// if none was built yet; it is cancelled before both alarms are set again.
						if(silent_intent!=null)
						{
							silentAlarm_start.cancel(silent_intent);
							silenAlarm_end.cancel(silent_intent);
						}
						
						silent_intent = PendingIntent.getBroadcast(Magrib.this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						 silentAlarm_start.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis() + (main_menu.magrib_eqamah * 60000),silent_intent);
						 main_menu.SaveAlarmManager(EqamahAlarm,Eqamah);
						intent.putExtra("item_id", 22);
						intent.putExtra("prayname", R.string.end_silent);
						silent_intent = PendingIntent.getBroadcast(Magrib.this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						 silenAlarm_end.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis() + ((main_menu.magrib_eqamah + main_menu.magrib_silent) * 60000),silent_intent);

					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

				dialog.show();

			}
		};
		footer2.setOnClickListener(listener2);
	}

	/**
	 * Copies the stored code for one key (F, D, A, M or E) into the matching main_menu string. A
	 * missing entry gives "0", and any other key changes nothing.
	 */
	public void readPref(String key) {
		SharedPreferences Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		if (key.equals("F"))
			main_menu.fajr = Prefs.getString(key, "0");
		else if (key.equals("D"))
			main_menu.duhr = Prefs.getString(key, "0");
		else if (key.equals("A"))
			main_menu.asser = Prefs.getString(key, "0");
		else if (key.equals("M"))
			main_menu.maghrib = Prefs.getString(key, "0");
		else if (key.equals("E"))
			main_menu.esha = Prefs.getString(key, "0");

	}

	/**
	 * Packs the four flags into one code string: 0 none, 1 all, 2 flags 0 and 1, 3 flags 2 and 3,
	 * 4 flags 0 and 2, 5 all but flag 3, 6 all but flag 1, 7 flag 0 alone, 8 flag 2 alone.
	 */
	public void writePref(String key, boolean[] pray) {
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		main_menu.prefsEditor = main_menu.Prefs.edit();
		String value = "0";

		// While flag 1 is only on together with flag 0, and flag 3 only together with flag 2,
		// these nine branches cover every reachable combination; any other combination keeps "0".
		if (pray[0] == false && pray[1] == false && pray[2] == false && pray[3] == false)
			value = "0";
		else if (pray[0] == true && pray[1] == true && pray[2] == true && pray[3] == true)
			value = "1";
		else if (pray[0] == true && pray[1] == true && pray[2] == false && pray[3] == false)
			value = "2";
		else if (pray[0] == false && pray[1] == false && pray[2] == true && pray[3] == true)
			value = "3";
		else if (pray[0] == true && pray[1] == false && pray[2] == true && pray[3] == false)
			value = "4";
		else if (pray[0] == true && pray[1] == true && pray[2] == true && pray[3] == false)
			value = "5";
		else if (pray[0] == true && pray[1] == false && pray[2] == true && pray[3] == true)
			value = "6";
		else if (pray[0] == true && pray[1] == false && pray[2] == false && pray[3] == false){
			value = "7";
			}
		else if (pray[0] == false && pray[1] == false && pray[2] == true && pray[3] == false){
			value = "8";
			}
		main_menu.prefsEditor.putString(key, value);
		main_menu.prefsEditor.commit();

	}
	@Override
	public void onBackPressed(){
		// Closes this screen and opens notify; FLAG_ACTIVITY_NO_HISTORY keeps notify out of the
		// back stack once the user leaves it.
		finish();
		Intent i = new Intent(this, notify.class);
		 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		 startActivity(i);
	}
}
