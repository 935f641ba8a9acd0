/*
 * Runs the Duhr settings screen: a four-item checklist for athan and eqamah notification and
 * alert, a dialog for the eqamah delay, and a dialog for a silent-mode window. Check states live
 * in the shared main_menu.D array and are saved to the "Prefs" file twice, as booleans D0 to D3
 * and as one coded "D" string. Each change recomputes the next prayer time through pTime and sets
 * one-shot broadcasts to OnetimeAlarmReceiver under fixed request codes: 3 for the athan, 4 for
 * the eqamah, and 17 and 18 for the start and end of silence. Unchecking an item or switching
 * silence off cancels through notify.cancelAlarm with the same codes.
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

/**
 * The activity keeps no settings of its own. The checks, delays, silent flag, language flag and
 * preference editor it reads and writes are main_menu statics, so its changes are visible wherever
 * else those statics are read.
 */
public class Duhr extends Activity {

	ListView choiceList;
	/**
	 * onCreate replaces these literals with the R.array.items resource before the adapter is
	 * built. List positions 0 to 3 map one-to-one onto main_menu.D[0] to D[3].
	 */
	private String[] items = { "Athan Notification", "Athan Alert",
			"Eqamah Notification", "Eqamah Alert" };
	ArrayAdapter<String> adapter;
	public static SharedPreferences Prefs;
	public static SharedPreferences.Editor prefsEditor;

	/**
	 * These hold the hours and minutes the checklist handler last read from pTime. The code adds
	 * them to the current time, so they act as the wait until the next prayer.
	 */
	int hour1, minute1;
	/**
	 * This is the broadcast for the eqamah alarm under request code 4. The eqamah seek bar
	 * replaces it with whatever notify.alarm finds for that code.
	 */
	PendingIntent EqamahIntent = null;
	/* The AlarmManager */
	AlarmManager EqamahAlarm, alarmManager ;
	 /**
	  * This is the moment the eqamah alarm is based on: the current time plus the wait to the
	  * prayer. The eqamah delay is added only when the alarm is set.
	  */
	 Calendar eqamah_cal;
	 String prayname;
	 
	 AlarmManager silentAlarm_start, silenAlarm_end;
	 /**
	  * This holds the silent-mode PendingIntent made most recently. After a full schedule it is
	  * the end one (code 18), and the silent seek bar cancels it before setting both edges again.
	  */
	 PendingIntent silentIntent = null;
	PendingIntent pendingIntent = null ;
	int eqamah_time_is_changed = 0 ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fajr2t);// layout
		items = getResources().getStringArray(R.array.items);
		// pick the list item layout by display language
		Locale loc = Locale.getDefault();
		String s = loc.getLanguage();

		TextView textViewtitle = (TextView) findViewById(R.id.textView1);
		textViewtitle.setText(R.string.duhr_);

		// Devices whose language matches one of these Arabic spellings get the app's own listitem
		// row layout. All other languages use the platform multiple-choice row.
		if (!s.equals("ARABIC") && !s.equals("AR") && !s.equals("ar") && !s.equals("Arabic")
				&& !s.equals("ar_AR"))
			adapter = new ArrayAdapter<String>(Duhr.this,
					android.R.layout.simple_list_item_multiple_choice, items);
		else
			adapter = new ArrayAdapter<String>(Duhr.this, R.layout.listitem,
					items);
		// read preferences
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		// The editor is stored in main_menu so the handlers below share it. Every change is
		// committed immediately rather than batched.
		main_menu.prefsEditor = main_menu.Prefs.edit();

		choiceList = (ListView) findViewById(R.id.list);
		choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		choiceList.setAdapter(adapter);

		// This reapplies the cascade rule when the screen opens. An alert saved without its
		// notification shows the notification checked as well, but this is held only in memory
		// until the next tap saves D.
		if (!main_menu.D[0] && main_menu.D[1])
			main_menu.D[0] = true;

		if (!main_menu.D[2] && main_menu.D[3])
			main_menu.D[2] = true;

		// Check marks are drawn from D after the adapter is attached, because the list keeps no
		// check state between visits.
		choiceList.setItemChecked(0, main_menu.D[0]);
		choiceList.setItemChecked(1, main_menu.D[1]);
		choiceList.setItemChecked(2, main_menu.D[2]);
		choiceList.setItemChecked(3, main_menu.D[3]);
		
		EqamahAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// All four managers come from the same ALARM_SERVICE. Cancelling through one of them by
		// PendingIntent affects alarms set through another.
		silentAlarm_start = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		silenAlarm_end = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		final Context c = this;
		choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				// This flips the tapped item in D. The list's own toggle is then overwritten from
				// D below, so D alone decides what is shown and saved.
				if (main_menu.D[position])
					main_menu.D[position] = false;
				else
					main_menu.D[position] = true;

				// cascading checkBox: an alert turns its notification on, and a notification
				// turned off takes its alert with it.
				if (position == 1) {
					if (main_menu.D[1] && !main_menu.D[0]) {
						main_menu.D[0] = true;
					}
				}
				if (position == 3) {
					if (main_menu.D[3] && !main_menu.D[2]) {
						main_menu.D[2] = true;
					}
				}
				// Unchecking a notification also clears its alert. Together with the lines above,
				// this keeps D[1] implying D[0] and D[3] implying D[2], which writePref relies on
				// to give every reachable state its own code.
				if (position == 0 && !main_menu.D[0])
					main_menu.D[1] = false;
				if (position == 2 && !main_menu.D[2])
					main_menu.D[3] = false;
				// All four checks are redrawn because the cascade may have changed an item other
				// than the one tapped.
				choiceList.setItemChecked(0, main_menu.D[0]);
				choiceList.setItemChecked(1, main_menu.D[1]);
				choiceList.setItemChecked(2, main_menu.D[2]);
				choiceList.setItemChecked(3, main_menu.D[3]);

				main_menu.prefsEditor.putBoolean("D0", main_menu.D[0]);
				main_menu.prefsEditor.putBoolean("D1", main_menu.D[1]);
				main_menu.prefsEditor.putBoolean("D2", main_menu.D[2]);
				main_menu.prefsEditor.putBoolean("D3", main_menu.D[3]);

				// Commit all the changes into preference file
				main_menu.prefsEditor.commit();

				// The same state is also saved as a single code under key "D". It is then read
				// back into main_menu.duhr, so that field always matches the booleans just
				// written.
				writePref("D", main_menu.D);
				readPref("D");
				

				// Either athan item schedules the athan broadcast. Only when both are off is it
				// cancelled in the else branch.
				if (main_menu.D[1] || main_menu.D[0]) {
					// Calculate Time

					Calendar cal;
					// With L_Flag "1", the default locale is English while pTime computes the
					// time. It is then set back to Arabic, and that configuration is applied to
					// the base context's resources.
					if (main_menu.L_Flag.equals("1")) {
						// set locale to english
						Locale locale = new Locale("en");
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;

						// GET NEXT Prayer time
						pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
						// Example: if it is 10:00 and pTime gives timeH 2 and timeM 15, adding
						// both to the current time puts the athan at 12:15.
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;

						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						// Set Time
						cal.add(Calendar.HOUR_OF_DAY, hour1);
						cal.add(Calendar.MINUTE, minute1);

						// set locale to Arabic
						locale = new Locale("ar");
						Locale.setDefault(locale);
						config = new Configuration();
						config.locale = locale;
						getBaseContext()
								.getResources()
								.updateConfiguration(
										config,
										getBaseContext().getResources()
												.getDisplayMetrics());
					} else {

						// GET NEXT Prayer time
						pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						// On this path the computed wait is shown as hours and minutes in a short
						// toast before the alarm is set.
						Toast.makeText(c,
								String.valueOf(hour1) + "  " + minute1,
								Toast.LENGTH_SHORT).show();
						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						// Set Time
						cal.add(Calendar.HOUR_OF_DAY, hour1);
						cal.add(Calendar.MINUTE, minute1);

					}

					// create the object
					Intent i = new Intent(v.getContext(),
							OnetimeAlarmReceiver.class);
					// item_id 3 matches request code 3 below. notify.cancelAlarm uses that same
					// code, and FLAG_UPDATE_CURRENT with an existing code refreshes that
					// PendingIntent's extras instead of creating a second one.
					i.putExtra("item_id", 3);
					i.putExtra("prayname", main_menu.pn[1]);
					i.setAction("START_NOTIFYING");
					i.putExtra("boot", false);
					// "Type" is true for the athan and false for the eqamah and silent broadcasts,
					// so the receiver can tell them apart.
					i.putExtra("Type", true);

					// check if sound is activated
					if (main_menu.D[1])
						i.putExtra("alarm", 1);

					// Schedule the alarm!
					pendingIntent = PendingIntent.getBroadcast(v.getContext(),
							3, i, PendingIntent.FLAG_UPDATE_CURRENT);
					// Setting an alarm with an equal PendingIntent replaces the earlier one, so
					// repeated taps still leave a single athan alarm pending.
					alarmManager.set(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), pendingIntent);
					main_menu.SaveAlarmManager(
									alarmManager,pendingIntent);

				}

				else {

					// Both athan items are off here, so the alarm registered under request code 3
					// is cancelled.
					if (!main_menu.D[0])
						notify.cancelAlarm(v.getContext(), 3); //cancel the alarm.
				}
				
				
				// Eqamah Alarm
				if (main_menu.D[2] || main_menu.D[3]) {
					
					// The eqamah time repeats the same prayer lookup. Its delay is added only when
					// the alarm is set, not in eqamah_cal.
					if (main_menu.L_Flag.equals("1")) {
						// set locale to english
						Locale locale = new Locale("en");
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;

						// GET NEXT Prayer time
						pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						eqamah_cal = Calendar.getInstance();
						eqamah_cal.setTimeInMillis(System.currentTimeMillis());
						// Set Time
						eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1 );
						eqamah_cal.add(Calendar.MINUTE, minute1 );

						// set locale to Arabic
						locale = new Locale("ar");
						Locale.setDefault(locale);
						config = new Configuration();
						config.locale = locale;
						getBaseContext()
								.getResources()
								.updateConfiguration(
										config,
										getBaseContext().getResources()
												.getDisplayMetrics());
					} else {

						// GET NEXT Prayer time
						pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
						hour1 = pTime.timeH;
						minute1 = pTime.timeM;
						
						eqamah_cal = Calendar.getInstance();
						eqamah_cal.setTimeInMillis(System.currentTimeMillis());
						// Set Time
						eqamah_cal.add(Calendar.HOUR_OF_DAY, hour1);
						eqamah_cal.add(Calendar.MINUTE, minute1);

					}

					// create the object
					Intent i = new Intent(v.getContext(), OnetimeAlarmReceiver.class);
					 i.setAction("START_NOTIFYING");
					i.putExtra("boot", false);
					// item_id 4 pairs with request code 4. The "alarm" extra with value 2 is
					// present only when the eqamah alert is checked.
					i.putExtra("item_id", 4);
					i.putExtra("prayname", main_menu.pn[1]);
					i.putExtra("Type", false);

					// check if sound is activated

					if (main_menu.D[3])
						i.putExtra("alarm", 2);

					// Schedule the alarm!
					EqamahIntent =PendingIntent.getBroadcast(v.getContext(), 4, i,
							PendingIntent.FLAG_UPDATE_CURRENT);

					// Example: a delay of 20 minutes adds 20*60*1000 = 1,200,000 ms, so a prayer
					// at 12:15 gives an eqamah broadcast at 12:35.
					EqamahAlarm.set(AlarmManager.RTC_WAKEUP,
							eqamah_cal.getTimeInMillis() + main_menu.duhr_eqamah * 60 * 1000,
							EqamahIntent);

				}

				else {
					
					// Both eqamah items are off here, so the alarm under request code 4 is
					// cancelled.
					if(!main_menu.D[2])
						notify.cancelAlarm(v.getContext(), 4); //cancel the alarm.
				}

			}
		});

		// Add on on click event for set Time for Eqamah.
		Button footer = (Button) findViewById(R.id.eq);
		footer.setText(R.string.button1);
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog = new Dialog(Duhr.this);

				dialog.setContentView(R.layout.cc);
				TextView textViewtitle = (TextView) dialog
						.findViewById(R.id.textView2);
				textViewtitle.setText(R.string.button1);

				final TextView seekBarValue_F = (TextView) dialog
						.findViewById(R.id.progress1);
				final SeekBar fajr = (SeekBar) dialog.findViewById(R.id.seekBar2);

				// The dialog opens on the saved delay. setProgress runs before the listener is
				// attached, so showing the dialog reschedules nothing.
				seekBarValue_F.setText(main_menu.duhr_eqamah + "");
				fajr.setProgress(main_menu.duhr_eqamah);

				// react to user dragging the seekbar thumb
				fajr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser)

					{

						// This runs on every step of a drag, not only the final position. Each
						// step rewrites the preference and moves the pending eqamah.
						main_menu.duhr_eqamah = progress;

						seekBarValue_F.setText(String
								.valueOf(main_menu.duhr_eqamah));
							
									eqamah_time_is_changed = 1;
									// update preference
									main_menu.prefsEditor
											.putInt("duhr_eqamah",
													progress);
									main_menu.prefsEditor
											.commit();
									// To REFRESH THE PENDING INTENT
									// :

									Calendar cal;
									if (main_menu.L_Flag
											.equals("1")) {
										// set locale to
										// english
										Locale locale = new Locale(
												"en");
										Locale.setDefault(locale);
										Configuration config = new Configuration();
										config.locale = locale;

										// GET NEXT Prayer time
										String[] date = pTime
												.GetDate(0);
										pTime.GetNextPrayer(
												date, 12, 2);
										// The prayer time is recomputed here, so the moved eqamah
										// is based on the current time rather than the time of the
										// last checklist tap.
										int H = pTime.timeH;
										int M = pTime.timeM;
									
										 cal = Calendar
												.getInstance();
										cal.setTimeInMillis(System
												.currentTimeMillis());
										// Set Time
										cal.add(
												Calendar.HOUR_OF_DAY,
												H);
										cal.add(Calendar.MINUTE, M);

										// set locale to
										// Arabic
										locale = new Locale(
												"ar");
										Locale.setDefault(locale);
										config = new Configuration();
										config.locale = locale;
										getBaseContext()
												.getResources()
												.updateConfiguration(
														config,
														getBaseContext()
																.getResources()
																.getDisplayMetrics());
									} else {

										// GET NEXT Prayer time
										String[] date = pTime
												.GetDate(0);
										pTime.GetNextPrayer(
												date, 12, 2);
										int H = pTime.timeH;
										int M = pTime.timeM;

										cal = Calendar
												.getInstance();
										cal.setTimeInMillis(System
												.currentTimeMillis());
										// Set Time
										cal.add(
												Calendar.HOUR_OF_DAY,
												H);
										cal.add(Calendar.MINUTE, M);

									}

									
									// The pending eqamah, set on this visit or an earlier one,
									// is cancelled and set again with the new offset. With none
									// pending there is nothing to move.
									EqamahIntent = notify.alarm(Duhr.this, 4);
									if (EqamahIntent == null)
										return;
									EqamahAlarm.cancel(EqamahIntent);//cancel the old one.
									EqamahAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
									// The new trigger is the prayer time plus the updated delay.
									// The found PendingIntent is reused, so the receiver gets the
									// extras it was created with.
									EqamahAlarm.set(
											AlarmManager.RTC_WAKEUP,
											cal.getTimeInMillis()
													+ main_menu.duhr_eqamah
													* 60 * 1000,EqamahIntent);
						
									main_menu.SaveAlarmManager(
											EqamahAlarm,	EqamahIntent);

						 
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});

				dialog.show();

			}
		});
		
		
		
		// Add on on click event for silent Mode.
				Button footer2 = (Button) findViewById(R.id.si);
				footer2.setText(R.string.button2);
				footer2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						final Dialog dialog = new Dialog(Duhr.this);

						dialog.setContentView(R.layout.silent);
						TextView textViewtitle = (TextView) dialog
								.findViewById(R.id.silent);
						textViewtitle.setText(R.string.silent_title);
 
						final TextView seekBarValue_s = (TextView) dialog.findViewById(R.id.progress);
						final SeekBar silent = (SeekBar) dialog.findViewById(R.id.seekBar3);
						// The length seek bar is usable only while silent mode is on. Its drag
						// handler therefore runs only with duhr_isSilent true.
						silent.setEnabled(main_menu.duhr_isSilent);
						seekBarValue_s.setText(main_menu.duhr_silent+ "");					 
 
						ToggleButton togglebutton = (ToggleButton) dialog.findViewById(R.id.silent_button);
						togglebutton.setChecked(main_menu.duhr_isSilent);
						togglebutton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								// click the button
								if (((ToggleButton) v).isChecked()){
								
								// Turning silence on saves the flag first. It then schedules both
								// edges of the silent window from a fresh prayer time.
								main_menu.duhr_isSilent = true;
								main_menu.prefsEditor.putBoolean("duhr_isSilent",  true);
								main_menu.prefsEditor.commit();

								
								// set the time for beginSilent
								
								silent.setEnabled(true);
								
								Calendar cal;
								if (main_menu.L_Flag.equals("1")) {

									// SET LOCALE
									Locale locale = new Locale("en");
									Locale.setDefault(locale);
									Configuration config = new Configuration();
									config.locale = locale;

									// GET NEXT Prayer time
									String[] date = pTime.GetDate(0);
									pTime.GetNextPrayer(date, 12, 2);

									int H = pTime.timeH;
									int M = pTime.timeM;

									cal = Calendar.getInstance();
									cal.setTimeInMillis(System.currentTimeMillis());
									cal.add(Calendar.HOUR_OF_DAY, H);
									cal.add(Calendar.MINUTE, M);

									// reset to arabic
									locale = new Locale("ar");
									Locale.setDefault(locale);
									config = new Configuration();
									config.locale = locale;
									getBaseContext()
											.getResources()
											.updateConfiguration(
													config,
													getBaseContext().getResources()
															.getDisplayMetrics());
								} else {

									// GET NEXT Prayer time
									String[] date = pTime.GetDate(0);
									pTime.GetNextPrayer(date, 12, 2);

									int H = pTime.timeH;
									int M = pTime.timeM;

									cal = Calendar.getInstance();
									cal.setTimeInMillis(System.currentTimeMillis());
									cal.add(Calendar.HOUR_OF_DAY, H);
									cal.add(Calendar.MINUTE, M);
								}


							// The start edge uses request code 17 and item_id 17. It fires
							// duhr_eqamah minutes after the prayer, which is the same moment as
							// the eqamah.
							Intent i = new Intent(Duhr.this, OnetimeAlarmReceiver.class);
							i.setAction("START_NOTIFYING");
							i.putExtra("boot", false);
							i.putExtra("item_id", 17);
							i.putExtra("prayname", R.string.s);
							i.putExtra("Type", false);

							// check if sound is activated
						 
							if (main_menu.D[3])
								i.putExtra("alarm", 0);

							// Schedule the alarm!
							silentIntent = PendingIntent.getBroadcast(Duhr.this, 17,
									i, PendingIntent.FLAG_UPDATE_CURRENT);
							
							silentAlarm_start.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
									+ main_menu.duhr_eqamah * 60 * 1000,
									silentIntent);

							main_menu.SaveAlarmManager(EqamahAlarm,	EqamahIntent);
							
							
							
							// set The time for end silent (same intent, new id)
							
							i.putExtra("item_id", 18);
							// The same Intent is reused with item_id 18 under request code 18,
							// making a separate PendingIntent for the end edge. From here on,
							// silentIntent refers to this one.
							i.putExtra("prayname", R.string.end_silent);

							// Schedule the alarm!
							silentIntent = PendingIntent.getBroadcast(Duhr.this, 18,
									i, PendingIntent.FLAG_UPDATE_CURRENT);
							
							// Example: with a delay of 20 and a length of 15, end_time is 35, so
							// the end broadcast fires 35 minutes after the prayer.
							int end_time = main_menu.duhr_eqamah + main_menu.duhr_silent;
							silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
									+ end_time * 60 * 1000,
									silentIntent);

								} else {
									  
									// update preferences.
									main_menu.duhr_isSilent = false;
									// Turning silence off clears the saved flag and cancels both
									// edges by request codes 17 and 18. It then locks the length
									// seek bar.
									main_menu.prefsEditor.putBoolean("duhr_isSilent", false);
									main_menu.prefsEditor.commit();

									
									notify.cancelAlarm(Duhr.this, 17);
									notify.cancelAlarm(Duhr.this, 18);
									silent.setEnabled(false);
								 
								}
							}
						});
						
						
 
						
						// The progress is set before the listener is attached, so opening the
						// dialog does not reschedule the silent window.
						silent.setProgress(main_menu.duhr_silent);
						silent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
							
							@Override
							public void onProgressChanged(SeekBar seekBar,	int progress, boolean fromUser) {
 							    	
							// Like the eqamah bar, every drag step saves the new length and
							// rebuilds both edges from a fresh prayer time.
							main_menu.duhr_silent = progress; 
							
							seekBarValue_s.setText(String.valueOf(main_menu.duhr_silent)); 
							 
							
								eqamah_time_is_changed = 1;
								// update preference
								main_menu.prefsEditor.putInt("duhr_silent", progress);
								main_menu.prefsEditor.commit();
								// To REFRESH THE PENDING INTENT
								

								Calendar cal;
								if (main_menu.L_Flag.equals("1")) {
									// set locale to
									// english
									Locale locale = new Locale("en");
									Locale.setDefault(locale);
									Configuration config = new Configuration();
									config.locale = locale;

									// GET NEXT Prayer time 
									pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
									int H = pTime.timeH;
									int M = pTime.timeM;

									cal = Calendar.getInstance();
									cal.setTimeInMillis(System.currentTimeMillis());
									// Set Time
									cal.add(Calendar.HOUR_OF_DAY, H);
									cal.add(Calendar.MINUTE, M);

									// set locale to
									// Arabic
									locale = new Locale("ar");
									Locale.setDefault(locale);
									config = new Configuration();
									config.locale = locale;
									getBaseContext()
											.getResources()
											.updateConfiguration(
													config,
													getBaseContext().getResources()
															.getDisplayMetrics());
								} else {

									// GET NEXT Prayer time
									pTime.GetNextPrayer(pTime.GetDate(0), 12, 2);
									int H = pTime.timeH;
									int M = pTime.timeM;

									cal = Calendar.getInstance();
									cal.setTimeInMillis(System.currentTimeMillis());
									// Set Time
									cal.add(Calendar.HOUR_OF_DAY, H);
									cal.add(Calendar.MINUTE, M);

								}
								
								/*
								 * set the time for beginSilent
								 */
								Intent i = new Intent(Duhr.this, OnetimeAlarmReceiver.class);
								i.setAction("START_NOTIFYING");
								i.putExtra("boot", false);
								i.putExtra("item_id", 17);
								i.putExtra("prayname", R.string.s);
								i.putExtra("Type", false);

								// check if sound is activated
							 
								if (main_menu.D[3])
									i.putExtra("alarm", 0);

								
								// silentIntent is null until this dialog or the toggle has
								// scheduled something in this activity. Otherwise it holds the
								// last edge created, and that edge is cancelled before both are
								// set again.
								if(silentIntent!=null){
									silentAlarm_start.cancel(silentIntent);
									silenAlarm_end.cancel(silentIntent);
								}
								// Schedule the alarm!
								// again
								silentIntent = PendingIntent.getBroadcast(Duhr.this, 17, i,
										PendingIntent.FLAG_UPDATE_CURRENT);
								
								
								silentAlarm_start.set(
										AlarmManager.RTC_WAKEUP,
										cal.getTimeInMillis()
												+ main_menu.duhr_eqamah * 60 * 1000 ,silentIntent);

								main_menu.SaveAlarmManager(
										EqamahAlarm,	EqamahIntent);

								
								
								
								// set The time for end silent (same intent, new id)
								
								i.putExtra("item_id", 18);
								i.putExtra("prayname", R.string.end_silent);

								// Schedule the alarm!
								silentIntent = PendingIntent.getBroadcast(Duhr.this, 18,
										i, PendingIntent.FLAG_UPDATE_CURRENT);
								
								// The end time is recomputed from the current delay and the new
								// length, matching the toggle path above.
								int end_time = main_menu.duhr_eqamah + main_menu.duhr_silent;
								silenAlarm_end.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
										+ end_time * 60 * 1000,
										silentIntent);

								
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
								
							}

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
								
							}
						});
 

						dialog.show();

					}
				});

	}

	/**
	 * This copies the stored string for one prayer key into its main_menu field. Only "F", "D",
	 * "A", "M" and "E" are handled; a missing key yields "0", and any other key changes nothing.
	 */
	public void readPref(String x) {
		SharedPreferences Prefs2 = getSharedPreferences("Prefs", MODE_PRIVATE);

		if (x.equals("F"))
			main_menu.fajr = Prefs2.getString(x, "0");
		else if (x.equals("D"))
			main_menu.duhr = Prefs2.getString(x, "0");
		else if (x.equals("A"))
			main_menu.asser = Prefs2.getString(x, "0");
		else if (x.equals("M"))
			main_menu.maghrib = Prefs2.getString(x, "0");
		else if (x.equals("E"))
			main_menu.esha = Prefs2.getString(x, "0");

	}

	public void writePref(String x, boolean[] t) {
		String val = "0";
		// Save
		 
		main_menu.Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		// The editor is fetched again on each call, so main_menu.Prefs and prefsEditor are
		// replaced whenever writePref runs.
		main_menu.prefsEditor = main_menu.Prefs.edit();

		// Under the cascade rule there are nine reachable states, and the branches below give each
		// one its own code. For example, (true, true, true, false) yields "5". A pattern outside
		// these nine, such as an alert without its notification, falls through to the default "0".
		if (t[0] == false && t[1] == false && t[2] == false && t[3] == false)
			val = "0";

		else if (t[0] == true && t[1] == true && t[2] == true && t[3] == true)
			val = "1";

		else if (t[0] == true && t[1] == true && t[2] == false && t[3] == false)
			val = "2";

		else if (t[2] == true && t[3] == true && t[0] == false && t[1] == false)
			val = "3";

		else if (t[0] == true && t[2] == true && t[3] == false && t[1] == false)
			val = "4";

		else if (t[0] == true && t[1] == true && t[2] == true && t[3] == false)
			val = "5";

		else if (t[0] == true && t[2] == true && t[3] == true && t[1] == false)
			val = "6";

		else if (t[0] == true && t[1] == false && t[2] == false && t[3] == false)
			val = "7";

		else if (t[2] == true && t[1] == false && t[0] == false && t[3] == false)
			val = "8";

		main_menu.prefsEditor.putString(x, val);
		// Commit all the changes into preference file
		main_menu.prefsEditor.commit();

	}

	/**
	 * Back closes this screen and starts the notify activity instead. FLAG_ACTIVITY_NO_HISTORY
	 * keeps notify off the back stack once the user leaves it.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(Duhr.this, notify.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}

}
