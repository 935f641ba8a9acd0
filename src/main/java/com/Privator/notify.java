/*
 * Notification settings screen: a spinner picks the athan sound, five buttons open the per-prayer
 * screens, and a toggle plus seek bar run a suhoor reminder alarm. Spinner positions 7 and 8 open
 * a file browser dialog whose chosen file path is stored as the sound. Settings pass through
 * static fields of main_menu and the "Prefs" SharedPreferences, and each change is committed right
 * away. The browser state (path, str, firstLvl, fileList, adapter) is rebuilt by loadFileList
 * before each showDialog, and onCreateDialog reads it. The suhoor alarm always uses request code
 * 11, which alarm() and cancelAlarm() use to find it again.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class notify extends Activity {

	public static final int REQUEST_CODE = 1;

	ListAdapter adapter;
	Spinner spinner;

	/**
	 * Indexed by the athan spinner position. onItemSelected reads it only for positions above 0,
	 * so the first entry is never stored; positions 7 and 8 map to the same letter.
	 */
	public static String[] Letter = { "a", "a", "b", "c", "d", "e", "f", "g",
			"g" };

	/**
	 * Name of the last entry picked in the browser dialog, relative to path.
	 */
	private String chosenFile;	
	/**
	 * Id passed to showDialog/removeDialog; onCreateDialog builds the browser only for this id.
	 */
	private static final int DIALOG_LOAD_FILE = 1000;
	
	int hour1, minute1;
	/**
	 * AlarmManager and PendingIntent of the suhoor reminder, scheduled under request code 11.
	 */
	AlarmManager suhorAlarm;
	PendingIntent suhor = null;
	String prayname;

	/**
	 * Stack of directory names entered below the starting directory. "Up" pops the last name and
	 * cuts path back at it, so its depth must match how far path is below the start.
	 */
	ArrayList<String> str = new ArrayList<String>();

	/**
	 * Matched with contains, not as a suffix, and only when browsing from external storage
	 * (spinner position 7).
	 */
	private static final String FTYPE = ".mp3";
	private static final String TAG = "F_PATH";
	/**
	 * Entries shown in the dialog. Below the starting directory, entry 0 is the synthetic "Up"
	 * item, and the dialog's click index counts it.
	 */
	private Item[] fileList;
	private File path;

	/**
	 * Shared by the listeners below; writePref reassigns both.
	 */
	public static SharedPreferences Prefs;
	public static SharedPreferences.Editor prefsEditor;

	public static int fajr_eqamah;
	public static int duhr_eqamah;
	public static int assr_eqamah;
	public static int magrib_eqamah;
	public static int esha_eqamah;
	public static int suhoor_progress;
	public static int athan = 0;
	public static int eqama = 0;

	/**
	 * True while path is the starting directory; loadFileList then adds no "Up" entry.
	 */
	private Boolean firstLvl = true;

	static boolean[] p_selection = new boolean[5];

	/**
	 * Positions in a reference space of main_menu.W by main_menu.H, scaled to the screen by
	 * DrawLayout. Rows 0 to 10 are labelled; DrawLayout also reads rows 12, 13 and 14 for the
	 * extra suhoor labels.
	 */
	static int[][] E_posi = { // default layout
			{ 12, 9 }, // logo
					{0, 0}, // background
					{ 30, 350 }, // athan label
					{ 45, 60 }, // fajr button
					{ 45, 110 }, // dhuhr button
					{ 45, 160 }, // asr button
					{ 45, 210 }, // maghrib button
					{ 45, 260 }, // isha button
					{ 150, 355 }, // spinner
					{ 200, 430 }, // suhoor toggle
					{ 30, 430 }, // suhoor label
					{ 25, 400 },
					{ 30, 485 },
					{ 30, 475 },
					{ 30, 480 },
					{ 30, 490 }
			};
	/**
	 * Mirrored horizontally for Arabic: the logo moves to x 240, and the spinner, toggle and
	 * suhoor label swap sides. It has rows 0 to 14, enough for every row DrawLayout reads.
	 */
	static int[][] A_posi = { // ARABIC
			{ 240, 9 },// logo
					{0, 0}, // background

					{ 200, 350 }, // athan label
					{ 45, 60 }, // fajr button
					{ 45, 110 }, // dhuhr button
					{ 45, 160 }, // asr button
					{ 45, 210 }, // maghrib button
					{ 45, 260 }, // isha button
					{ 30, 355 }, // spinner
					{ 50, 430 }, // suhoor toggle
					{ 150, 430 }, // suhoor label
					{ 25, 400 },
					{ 100, 480 },
					{ 30, 475 },
					{ 150, 450 }
			};

	/**
	 * Set in onCreate to one of the two tables; read by DrawLayout.
	 */
	static int[][] P_posi;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifyt);

		// L_Flag "1" selects the Arabic layout.
		P_posi = (main_menu.L_Flag.equals("1")) ? A_posi : E_posi;

		// Either branch opens the same private "Prefs" file.
		Prefs = (main_menu.L_Flag == "3" || main_menu.L_Flag == "4") ? getSharedPreferences(
				"Prefs", MODE_PRIVATE)
				: getSharedPreferences("Prefs", MODE_PRIVATE);

		prefsEditor = Prefs.edit();

		TextView txt1 = (TextView) findViewById(R.id.athan);
		txt1.setText(R.string.athan);

		TextView txt2 = (TextView) findViewById(R.id.so);
		txt2.setText(R.string.so);
		TextView txt3 = (TextView) findViewById(R.id.so1);
		txt3.setText(R.string.so1);
		TextView txt4 = (TextView) findViewById(R.id.so2);
		txt4.setText(R.string.so2);

		spinner = (Spinner) findViewById(R.id.voices);
		// Create an adapter for the athan voices list
		ArrayAdapter<CharSequence> adapter_1 = ArrayAdapter.createFromResource(
				this, R.array.Athan, R.layout.spinnerrow);

		// Apply the adapter to the spinner
		spinner.setAdapter(adapter_1);

		// Android also reports an initial selection when the spinner is laid out; at position 0
		// nothing is stored.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			 public void onItemSelected(AdapterView<?> parent, View view, int
			  position, long id) {
		
				// Select Athan from Spinner
				main_menu.index3 = spinner.getSelectedItemPosition();
				if (main_menu.index3 > 0) {
					main_menu.letter = Letter[main_menu.index3];
					prefsEditor.putString("letter", main_menu.letter);
					prefsEditor.commit();
				}

				// Resets the browser to its starting directory: external storage with the
				// .mp3/directory filter for 7, or the system ringtone folder unfiltered for 8.
				if (main_menu.index3 == 7 || main_menu.index3 == 8) {
					// Browse for a custom sound file, from the starting directory again
					firstLvl = true;
					str.clear();
					if (main_menu.index3 == 7)
						path = new File(Environment.getExternalStorageDirectory() + "");
					else if (main_menu.index3 == 8)
						path = new File("/system/media/audio/ringtones");

					// Must run before showDialog, because onCreateDialog reads fileList and
					// adapter.
					loadFileList();

					// Managed dialogs are cached by id, so the old one is removed to force
					// onCreateDialog to build a dialog over the new adapter.
					removeDialog(DIALOG_LOAD_FILE);
					showDialog(DIALOG_LOAD_FILE);
					Log.d(TAG, path.getAbsolutePath());
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing.
			}
		});

		// fajr
		Button b1 = (Button) findViewById(R.id.b1);
		// Each prayer button opens its screen with FLAG_ACTIVITY_NO_HISTORY, so that screen leaves
		// no back-stack entry.
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(), fajr.class);
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
			}
		});

		// Dhuhr
		Button b2 = (Button) findViewById(R.id.b2);
		b2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(), Duhr.class);
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
			}
		});

		// Asr
		Button b3 = (Button) findViewById(R.id.b3);
		b3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(), Assr.class);
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);

			}
		});

		// Magrib
		Button b4 = (Button) findViewById(R.id.b4);
		b4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(), Magrib.class);
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
			}
		});
		// Isha
		Button b5 = (Button) findViewById(R.id.b5);
		b5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				 Intent i = new Intent(v.getContext(), Esha.class);
				 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				 startActivity(i);
			}
		});

		// Lead time in minutes, 0 to 180. It can only be dragged while the reminder is on.
		final SeekBar suhoor = (SeekBar) findViewById(R.id.seekBar);
		suhoor.setEnabled(main_menu.set_suhoor);
		suhoor.setMax(180);

		final ToggleButton togglebutton = (ToggleButton) findViewById(R.id.sohur);
		togglebutton.setChecked(main_menu.set_suhoor);
		togglebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (togglebutton.isChecked()) {
					prefsEditor.putBoolean("set_suhoor", true);
					main_menu.set_suhoor = true;
					prefsEditor.commit();

					int hour, minute;
					Calendar cal;

					// For Arabic, the default locale is English while pTime computes the next
					// prayer; afterwards Arabic is set as default again and applied to the base
					// context's resources.
					if (main_menu.L_Flag.equals("1")) {
						String languageToLoad = "en";
						Locale locale = new Locale(languageToLoad);
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;

						// timeH/timeM are added to the current time as an offset. Example: at
						// 22:00 with timeH 6 and timeM 30, cal becomes 04:30 the next day.
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour = pTime.timeH;
						minute = pTime.timeM;

						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour);
						cal.add(Calendar.MINUTE, minute);

						String languageToLoad1 = "ar";
						Locale locale1 = new Locale(languageToLoad1);
						Locale.setDefault(locale1);
						Configuration config1 = new Configuration();
						config1.locale = locale1;
						getBaseContext()
								.getResources()
								.updateConfiguration(
										config1,
										getBaseContext().getResources()
												.getDisplayMetrics());
					} else {
						pTime.GetNextPrayer(pTime.GetDate(0), 10, 0);
						hour = pTime.timeH;
						minute = pTime.timeM;

						cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.add(Calendar.HOUR_OF_DAY, hour);
						cal.add(Calendar.MINUTE, minute);
					}

					suhorAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

					Intent intent = new Intent(v.getContext(),
							OnetimeAlarmReceiver.class);

					 // Matching of the PendingIntent ignores extras, so alarm() later finds this
					 // one by receiver, action and code 11.
					 intent.setAction("START_NOTIFYING");
					 intent.putExtra("boot", false);
					 intent.putExtra("item_id", 11);
					 intent.putExtra("prayname", "Suhoor Reminder");
					 intent.putExtra("Type", false);
					 intent.putExtra("alarm", 2);
					 
					// FLAG_UPDATE_CURRENT reuses an existing code-11 PendingIntent and replaces
					// its extras.
					suhor = PendingIntent.getBroadcast(v.getContext(), 11,
							intent, PendingIntent.FLAG_UPDATE_CURRENT);

					
					suhoor.setEnabled(true);

					// Trigger time is cal minus the lead time in milliseconds. Example: cal 04:30
					// and suhoor 60 give 03:30. At most 180 * 60000 = 10,800,000, which fits in an
					// int.
					suhorAlarm
							.set(AlarmManager.RTC_WAKEUP,
									(cal.getTimeInMillis() - (main_menu.suhoor * 60 * 1000)),
									suhor);
					Toast.makeText(notify.this, "Suhor reminder is on",
							Toast.LENGTH_SHORT).show();
				} else {
					prefsEditor.putBoolean("set_suhoor", false);
					main_menu.set_suhoor = false;
					Toast.makeText(notify.this, "Suhor reminder is off",
							Toast.LENGTH_SHORT).show();
					// Cancelling also drops the PendingIntent, so alarm(…, 11) returns null
					// afterwards and seek bar changes stop rescheduling.
					cancelAlarm(notify.this, 11);
					suhoor.setEnabled(false);
					prefsEditor.commit();
				}
			}
		});

		final TextView seekBarValue = (TextView) findViewById(R.id.progress);
		seekBarValue.setText(main_menu.suhoor + "");
		// Set before the listener is attached, so opening the screen does not reschedule the
		// alarm.
		suhoor.setProgress(main_menu.suhoor);

		suhoor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The new lead time is stored in main_menu and the preferences before any
				// rescheduling, so it is kept even when no alarm exists.
				main_menu.suhoor = progress;

				seekBarValue.setText(String.valueOf(progress));

				prefsEditor.putInt("suhoor", progress);
				prefsEditor.commit();

				int hour, minute;
				Calendar cal;

				if (main_menu.L_Flag.equals("1")) {
					String languageToLoad = "en";
					Locale locale = new Locale(languageToLoad);
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;

					String[] array = pTime.GetDate(0);
					pTime.GetNextPrayer(array, 10, 0);
					hour = pTime.timeH;
					minute = pTime.timeM;

					cal = Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour);
					cal.add(Calendar.MINUTE, minute);

					String languageToLoad1 = "ar";
					Locale locale1 = new Locale(languageToLoad1);
					Locale.setDefault(locale1);
					Configuration config1 = new Configuration();
					config1.locale = locale1;
					getBaseContext()
							.getResources()
							.updateConfiguration(
									config1,
									getBaseContext().getResources()
											.getDisplayMetrics());
				} else {
					// Same next-prayer offset as the toggle, without the locale switch.
					String[] array = pTime.GetDate(0);
					pTime.GetNextPrayer(array, 10, 0);
					hour = pTime.timeH;
					minute = pTime.timeM;

					cal = Calendar.getInstance();
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.HOUR_OF_DAY, hour);
					cal.add(Calendar.MINUTE, minute);
				}

				// Every progress change rewrites the preference and moves the pending reminder,
				// set on this visit or an earlier one, to the new lead time. Dragging the bar
				// therefore reschedules many times; setting the same PendingIntent again replaces
				// the earlier alarm.
				suhor = alarm(notify.this, 11);
				// No code-11 alarm exists (never set, or cancelled), so only the preference
				// changes.
				if (suhor == null)
					return;

				suhorAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

				suhorAlarm
						.set(AlarmManager.RTC_WAKEUP,
								(cal.getTimeInMillis() - (main_menu.suhoor * 60 * 1000)),
								suhor);

				main_menu.SaveAlarmManager(suhorAlarm, suhor);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

	}

	/**
	 * Rebuilds fileList and adapter for the current path, using firstLvl and main_menu.index3 to
	 * decide the "Up" entry and the filter.
	 */
	private void loadFileList() {
		try {
			// Creates the directory if absent. A SecurityException is only logged and the listing
			// still proceeds.
			path.mkdirs();
		} catch (SecurityException e) {
			Log.e(TAG, "unable to write on the sd card ");
		}

		// Checks whether path exists
		if (path.exists()) {

			// Keeps directories and any name containing ".mp3".
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return filename.contains(FTYPE) || sel.isDirectory();
				}
			};

			// Extracting all folders plus the allowed file extensions
			String[] fList = null;

			if (main_menu.index3 == 7)
				fList = path.list(filter);
			else
				fList = path.list();
			// A directory that cannot be read lists as null and is shown empty.
			if (fList == null)
				fList = new String[0];

			// Each entry starts with the file icon; directories get the directory icon.
			fileList = new Item[fList.length];

			for (int i = 0; i < fList.length; i++) {

				fileList[i] = new Item(fList[i], R.drawable.file_icon);

				// Convert into file path
				File sel = new File(path, fList[i]);

				// Add folders and displayed file types
				if (sel.isDirectory()) {
					fileList[i].icon = R.drawable.directory_icon;
					Log.d("DIRECTORY", fileList[i].file);
				} else
					Log.d("FILE", fileList[i].file);
			}

			// Shifts every entry up one slot and puts "Up" at index 0.
			if (!firstLvl) {
				Item temp[] = new Item[fileList.length + 1];
				for (int i = 0; i < fileList.length; i++) {
					temp[i + 1] = fileList[i];
				}
				temp[0] = new Item("Up", R.drawable.directory_up);
				fileList = temp;
			}
		} else {
			// fileList keeps whatever it held before this call.
			Log.e(TAG, "path does not exist");
		}

		// Each row shows an Item's toString, its file name.
		adapter = new ArrayAdapter<Item>(this,
				android.R.layout.select_dialog_item, android.R.id.text1,
				fileList) {

			public View getView(int position, View convertView, ViewGroup parent) {
				// creates view
				View view = super.getView(position, convertView, parent);
				TextView textView = (TextView) view
						.findViewById(android.R.id.text1);

				// add margin between image and text (support various screen
				// densities)
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				textView.setCompoundDrawablePadding(dp5);

				return view;
			}
		};
	}


	/**
	 * Builds the browser dialog over the current adapter. A click moves into a directory, goes up,
	 * or stores the chosen file. Moving rebuilds the list and reopens the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Without a list, an empty dialog is returned instead.
		if (fileList == null) {
			Log.e(TAG, "No files loaded");
			dialog = builder.create();
			return dialog;
		}
		switch (id) {
		case DIALOG_LOAD_FILE:
			builder.setTitle("Choose your file");

			builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which indexes fileList as shown, so it includes the "Up" slot when present.
					chosenFile = fileList[which].file;
					File sel = new File(path + "/" + chosenFile);
					if (sel.isDirectory()) {
						firstLvl = false;

						// Adds chosen directory to list
						str.add(chosenFile);
						fileList = null;
						path = new File(sel + "");

						loadFileList();

						removeDialog(DIALOG_LOAD_FILE);
						showDialog(DIALOG_LOAD_FILE);
						Log.d(TAG, path.getAbsolutePath());

					}

					// "Up" entry clicked: go back to the parent directory
					else if (chosenFile.equalsIgnoreCase("up") && !sel.exists()) {
						// The entry counts as "Up" only when no real file of that name exists in
						// path. Example: path /storage/Music/Athan with str [Music, Athan] pops
						// "Athan" and cuts at its last occurrence, leaving /storage/Music. When
						// str empties, the list is back at the start and shows no "Up".
						String s = str.remove(str.size() - 1);
						path = new File(path.toString().substring(0,
								path.toString().lastIndexOf(s)));
						fileList = null;
						if (str.isEmpty())
							firstLvl = true;
						loadFileList();

						removeDialog(DIALOG_LOAD_FILE);
						showDialog(DIALOG_LOAD_FILE);
						Log.d(TAG, path.getAbsolutePath());

					

					} else {
						// A file was picked. Its full path goes to main_menu.soundPath and the
						// "soundPath" preference, and the dialog closes on the click.
						main_menu.soundPath = path + "/" + chosenFile;

						prefsEditor.putString("soundPath", path + "/"
								+ chosenFile);
						prefsEditor.commit();
					}

						
					
				}
			});
			break;
		}
		dialog = builder.create();
		return dialog;
	}

	/**
	 * Places each view by left and top margins scaled from the P_posi reference space to the
	 * screen size. Rows 0 to 10 position the main views, and L_Flag picks rows 12, 13 or 14 for
	 * the so1/so2 labels.
	 */
	private void DrawLayout() {
		ImageView img1 = (ImageView) findViewById(R.id.imageView1);
		ImageView img2 = (ImageView) findViewById(R.id.imageView2);
		TextView txt1 = (TextView) findViewById(R.id.athan);
		TextView txt2 = (TextView) findViewById(R.id.so);

		Button b1 = (Button) findViewById(R.id.b1);
		Button b2 = (Button) findViewById(R.id.b2);
		Button b3 = (Button) findViewById(R.id.b3);
		Button b4 = (Button) findViewById(R.id.b4);
		Button b5 = (Button) findViewById(R.id.b5);

		Spinner s1 = (Spinner) findViewById(R.id.voices);
		ToggleButton s2 = (ToggleButton) findViewById(R.id.sohur);

		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;

		float L, T;

		ViewGroup.MarginLayoutParams mlp;

		mlp = (ViewGroup.MarginLayoutParams) img1.getLayoutParams();
		// Float division keeps the fraction. Example: logo x 12 with a reference width of 320
		// gives 0.0375, so a 720-pixel screen gets a 27-pixel left margin.
		L = (((float) P_posi[0][0]) / main_menu.W);
		T = (((float) P_posi[0][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) img2.getLayoutParams();
		L = (((float) P_posi[1][0]) / main_menu.W);
		T = (((float) P_posi[1][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) txt1.getLayoutParams();
		L = (((float) P_posi[2][0]) / main_menu.W);
		T = (((float) P_posi[2][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) txt2.getLayoutParams();
		L = (((float) P_posi[10][0]) / main_menu.W);
		T = (((float) P_posi[10][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		// Per-language extra labels: "2"/"0" put so2 at row 12; "1" puts so1 at row 14 and so2 at
		// row 12; "4" puts so2 at row 14; "3"/"5" put so2 at row 13.
		if (main_menu.L_Flag == "2" || main_menu.L_Flag == "0") {
			TextView txt3 = (TextView) findViewById(R.id.so2);
			mlp = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
			L = (((float) P_posi[12][0]) / main_menu.W);
			T = (((float) P_posi[12][1]) / main_menu.H);

			mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);
		}
		if (main_menu.L_Flag == "1") {
			TextView txt3 = (TextView) findViewById(R.id.so1);
			mlp = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
			L = (((float) P_posi[14][0]) / main_menu.W);
			T = (((float) P_posi[14][1]) / main_menu.H);

			mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

			TextView txt4 = (TextView) findViewById(R.id.so2);
			mlp = (ViewGroup.MarginLayoutParams) txt4.getLayoutParams();
			L = (((float) P_posi[12][0]) / main_menu.W);
			T = (((float) P_posi[12][1]) / main_menu.H);

			mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);
		}
		if (main_menu.L_Flag == "4") {
			TextView txt3 = (TextView) findViewById(R.id.so2);
			mlp = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
			L = (((float) P_posi[14][0]) / main_menu.W);
			T = (((float) P_posi[14][1]) / main_menu.H);

			mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);
		}
		if (main_menu.L_Flag == "3" || main_menu.L_Flag == "5") {
			TextView txt3 = (TextView) findViewById(R.id.so2);
			mlp = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
			L = (((float) P_posi[13][0]) / main_menu.W);
			T = (((float) P_posi[13][1]) / main_menu.H);

			mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);
		}

		mlp = (ViewGroup.MarginLayoutParams) b1.getLayoutParams();
		L = (((float) P_posi[3][0]) / main_menu.W);
		T = (((float) P_posi[3][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) b2.getLayoutParams();
		L = (((float) P_posi[4][0]) / main_menu.W);
		T = (((float) P_posi[4][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) b3.getLayoutParams();
		L = (((float) P_posi[5][0]) / main_menu.W);
		T = (((float) P_posi[5][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) b4.getLayoutParams();
		L = (((float) P_posi[6][0]) / main_menu.W);
		T = (((float) P_posi[6][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) b5.getLayoutParams();
		L = (((float) P_posi[7][0]) / main_menu.W);
		T = (((float) P_posi[7][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) s1.getLayoutParams();
		L = (((float) P_posi[8][0]) / main_menu.W);
		T = (((float) P_posi[8][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) s2.getLayoutParams();
		L = (((float) P_posi[9][0]) / main_menu.W);
		T = (((float) P_posi[9][1]) / main_menu.H);

		mlp.setMargins((int) (width * L), (int) (height * T), 0, 0);

	}

	/**
	 * Encodes the first four flags of pray as a code "0" to "8" under key. pray[4] is never read.
	 * Combinations not listed keep "0", the same as all false. Example: {true, false, true, false}
	 * gives "4"; only pray[1] true gives "0".
	 */
	public void writePref(String key, boolean [] pray) {


		Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		prefsEditor = Prefs.edit();

		String value = "0";
		
		if( !pray[0] && !pray[1] && !pray[2] && !pray[3]) value ="0";
		else if( pray[0] && pray[1] && pray[2] && pray[3]) value ="1";
		else if( pray[0] && pray[1] && !pray[2] && !pray[3]) value ="2";
		else if( pray[2] && pray[3] && !pray[0] && !pray[1]) value ="3";
		else if( pray[0] && pray[2] && !pray[3] && !pray[1]) value ="4";
		else if( pray[0] && pray[1] && pray[2] && !pray[3]) value ="5";
		else if( pray[0] && pray[2] && pray[3] && !pray[1]) value ="6";
		else if( pray[0] && !pray[1] && !pray[2] && !pray[3]) value ="7";
		else if( pray[2] && !pray[1] && !pray[0] && !pray[3]) value ="8";

		
		prefsEditor.putString(key, value);
		prefsEditor.commit();
		}
	
	
		/**
		 * Loads one of keys F, D, A, M or E into the matching main_menu string, defaulting to "0";
		 * any other key does nothing.
		 */
		public void readPref(String key) {

		SharedPreferences Prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		
		if( key.equals("F") ) main_menu.fajr = Prefs.getString(key, "0");
		else if( key.equals("D") ) main_menu.duhr = Prefs.getString(key, "0");
		else if( key.equals("A") ) main_menu.asser = Prefs.getString(key, "0");
		else if( key.equals("M") )main_menu.maghrib = Prefs.getString(key, "0");
		else if( key.equals("E") ) main_menu.esha = Prefs.getString(key, "0");

	}	
	
	/**
	 * The PendingIntent this screen or a prayer screen set under this request code, on this visit
	 * or an earlier one, found again by what makes it (receiver, action START_NOTIFYING, request
	 * code) and keeping the extras it was set with; null when none was set or it was cancelled.
	 */
	static PendingIntent alarm(Context context, int code) {
		Intent intent = new Intent(context, OnetimeAlarmReceiver.class);
		intent.setAction("START_NOTIFYING");
		return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_NO_CREATE);
	}

	/** Cancels the alarm set under this request code and drops its PendingIntent, if there is one. */
	static void cancelAlarm(Context context, int code) {
		PendingIntent operation = alarm(context, code);
		if (operation != null) {
			((AlarmManager) context.getSystemService(ALARM_SERVICE)).cancel(operation);
			// Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups return null.
			operation.cancel();
		}
	}

	/**
	 * Back closes this screen and opens Setting without a history entry, rather than returning to
	 * the previous activity.
	 */
	public void onBackPressed() {
		finish();
		Intent i = new Intent(notify.this, Setting.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);

	}
	/**
	 * One browser row: the name within path and an icon resource. toString returns the name, which
	 * the adapter displays and onCreateDialog compares against "Up".
	 */
	public class Item {
		public String file;
		public int icon;

		public Item(String file, Integer icon) {
			this.file = file;
			this.icon = icon;
		}

		public String toString() {
			return file;
		}
	}
}
