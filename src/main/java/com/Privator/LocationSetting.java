/*
 * Lets the user choose where the app's location comes from: a GPS fix, a network fix, or a typed
 * place name that the Geocoder resolves. The choice and the coordinates are written through
 * main_menu's shared preferences editor and into its static Lat and Long fields. onCreate checks
 * the radio button that matches the saved flags, then wires the listeners. The GPS and network
 * buttons check their provider, save the choice and wait for a callback from MyLocationGPS or
 * MyLocationNetwork. The search button runs GetLocationByName, and tapping one of its list rows
 * saves that match and opens the prayer times screen.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationSetting extends Activity {
	/**
	 * Set true when a searched row is tapped; being static, the value outlives this activity
	 * instance.
	 */
	static boolean CityNameFlag = false;
	static LocationManager lm;
	public static RadioButton GPS;
	public static RadioButton MobileNW;
	public static RadioButton InternertSearch;
	/**
	 * Holds this activity, set in onCreate; the listeners and dialogs use it as their context, and
	 * launchGPSOptions and onBackPressed start intents through it.
	 */
	static Context con;
	public static AutoCompleteTextView locationinput;
	ListView listView;
	EditText searchText;
	Button searchButton;
	Geocoder myGeocoder;
	String cityName;
	String countryName;
	static android.app.AlertDialog.Builder myDialog;
	/**
	 * Caps both the forward name lookup and each reverse lookup at 4 addresses, so a search shows
	 * at most 4 rows.
	 */
	final static int MAX_RESULT = 4;
	String[] items;
	/**
	 * Row labels of the form "city,country", rebuilt by splitting the accumulated string; reset to
	 * null at the start of each search.
	 */
	String[] stringResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Locks the screen to portrait, so a rotation does not recreate the activity while a fix
		// or search is pending.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		main_menu.result = null; // in case there is a previous state check it
									// again!
		setContentView(R.layout.locationsetting);
		con = this;

		locationinput = (AutoCompleteTextView) findViewById(R.id.SearchedCityAutoComplete);
		locationinput.setHint(R.string.CityHint);
		TextView title = (TextView) findViewById(R.id.textView2);
		title.setText(R.string.location);
		final Geocoder geocoder;
		geocoder = new Geocoder(con, Locale.getDefault());
		lm = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
		final ProgressDialog Lpd = new ProgressDialog(this);
		Lpd.setTitle(R.string.location_options);
		Lpd.setMessage(getText(R.string.loading));
		listView = (ListView) findViewById(R.id.CityListView);
		GPS = (RadioButton) findViewById(R.id.GPSradio);
		GPS.setText(R.string.GPS);
		MobileNW = (RadioButton) findViewById(R.id.NWradio);
		MobileNW.setText(R.string.MobileNW);
		InternertSearch = (RadioButton) findViewById(R.id.Internetradio);
		InternertSearch.setText(R.string.InternetSearch);
		final Button searchButton = (Button) findViewById(R.id.searchbutton);
		searchButton.setText(R.string.Search);
		// MobileNWChosed defaults to true, so with no saved flags the network option is checked.
		// GPS is checked only when MobileNWChosed is false and GPSChosed is true. When both are
		// false, as after a name search, the internet option is checked.
		if (main_menu.Prefs.getBoolean("MobileNWChosed", true)) {

			GPS.setChecked(false);
			InternertSearch.setChecked(false);
			MobileNW.setChecked(true);

		} else if (main_menu.Prefs.getBoolean("GPSChosed", false)) {
			GPS.setChecked(true);
			InternertSearch.setChecked(false);
			MobileNW.setChecked(false);
		} else {
			GPS.setChecked(false);
			InternertSearch.setChecked(true);
			MobileNW.setChecked(false);
		}

		// The search widgets start enabled only when the restored choice is the internet search;
		// the GPS and network clicks disable them again.
		if (InternertSearch.isChecked()) {
			searchButton.setEnabled(true);
			locationinput.setEnabled(true);
			listView.setEnabled(true);
		} else {
			searchButton.setEnabled(false);
			locationinput.setEnabled(false);
			listView.setEnabled(false);
		}

		// Saves no preference; it only enables the search widgets when a network is active. The
		// name-search flags are written only when a result row is tapped.
		InternertSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline()) {
					searchButton.setEnabled(true);
					locationinput.setEnabled(true);
					listView.setEnabled(true);
				} else {
					new AlertDialog.Builder(con)
					.setTitle(R.string.findLocation)
					.setMessage(R.string.NoInternet)
					.setNeutralButton(R.string.OK,
									new DialogInterface.OnClickListener() {
										// neutral button to disappear the alert
										// box.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// do nothing
										}
									}).show();
				}
			}
		});

		// The typed text goes straight to GetLocationByName, whose geocoder calls run on the UI
		// thread.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline()) {
				GetLocationByName(locationinput.getText().toString());
				} else {
					new AlertDialog.Builder(con)
					.setTitle(R.string.findLocation)
					.setMessage(R.string.NoInternet)
					.setNeutralButton(R.string.OK,
									new DialogInterface.OnClickListener() {
										// neutral button to disappear the alert
										// box.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// do nothing
										}
									}).show();
				}
			}
		});

		// All three callbacks are empty, so typing has no effect until the search button is
		// pressed.
		locationinput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});

		GPS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchButton.setEnabled(false);
				locationinput.setEnabled(false);
				listView.setEnabled(false);
				if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					// asks the user to open the location settings
					buildAlertMessageNoGps();
				} else {
					// The flags are committed before any fix arrives, so the GPS choice stays
					// saved even if no fix is obtained.
					main_menu.prefsEditor.putBoolean("MobileNWChosed", false);
					main_menu.prefsEditor.putBoolean("GPSChosed", true);
					main_menu.prefsEditor.putBoolean("getLocationByName", false);
					main_menu.prefsEditor.commit();
					Lpd.show();
					MyLocationGPS myLocation = new MyLocationGPS();
					myLocation.getLocation(con,
							new MyLocationGPS.LocationResult() {
								@Override
								public void gotLocation(Location location) {
									// Got the location!
									main_menu.getCity(geocoder);
									// msg falls back to an empty string when main_menu.result is
									// null; UpdatedLocation shows a fixed string resource, not
									// msg.
									final String msg;
									if (main_menu.result != ""
											&& main_menu.result != null) {
										msg = main_menu.result;
									} else {
										msg = "";
									}

									// A null lastLocation means no fix was obtained, so nothing
									// is stored and the problem dialog is shown instead.
									if (MyLocationGPS.lastLocation != null) {
										Lpd.dismiss();
										// Coordinates come from the callback argument, while the
										// null test above is on MyLocationGPS.lastLocation. The
										// preferences store floats, so precision drops to about 7
										// significant digits: 21.4224779 is stored as about
										// 21.422478, while main_menu keeps the double.
										main_menu.Long = location
												.getLongitude();
										main_menu.Lat = location.getLatitude();
										main_menu.prefsEditor.putFloat("Long",
												(float) main_menu.Long);
										main_menu.prefsEditor.putFloat("Lat",
												(float) main_menu.Lat);

										main_menu.prefsEditor.commit();

										UpdatedLocation(msg, main_menu.Long,
												main_menu.Lat);
									} else {
										Lpd.dismiss();
										new AlertDialog.Builder(con)
												.setTitle(
														R.string.location_options)
												.setMessage(
														R.string.LocationProblem)
												.setNeutralButton(
														R.string.OK,
														new DialogInterface.OnClickListener() {
															// neutral button to
															// disappear the
															// alert box.
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// do nothing
															}
														}).show();
									}
								}
							});
				}
			}
		});

		MobileNW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchButton.setEnabled(false);
				locationinput.setEnabled(false);
				listView.setEnabled(false);
				// With the network provider off, nothing is saved; the dialog's only button opens
				// the location settings, and the dialog stays cancelable by default.
				if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					new AlertDialog.Builder(con)
							.setTitle(R.string.location_options)
							.setMessage(R.string.LocationServiceDisabled)
							.setNeutralButton(
									R.string.EnableLocationService,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											launchGPSOptions();
										}
									}).show();
				}

				else {
					// As on the GPS path, the network choice is committed before the fix arrives.
					main_menu.prefsEditor.putBoolean("MobileNWChosed", true);
					main_menu.prefsEditor.putBoolean("GPSChosed", false);
					main_menu.prefsEditor.putBoolean("getLocationByName", false);

					main_menu.prefsEditor.commit();

					Lpd.show();
					MyLocationNetwork myLocation = new MyLocationNetwork();
					myLocation.getLocation(con,
							new MyLocationNetwork.LocationResult() {
								@Override
								public void gotLocation(Location location) {

									// Got the location!
									try {
										// A null lastLocation means no network fix was
										// obtained; saved coordinates are left as they were.
										if (MyLocationNetwork.lastLocation != null) {
											main_menu.Long = location
													.getLongitude();
											main_menu.Lat = location
													.getLatitude();
											// Unlike the GPS path, no city lookup is made here, so
											// the message passed on is always empty.
											String msg = "";

											main_menu.prefsEditor.putFloat(
													"Long",
													(float) main_menu.Long);
											main_menu.prefsEditor.putFloat(
													"Lat",
													(float) main_menu.Lat);

											main_menu.prefsEditor.commit();

											Lpd.dismiss();
											UpdatedLocation(msg,
													main_menu.Long,
													main_menu.Lat);
										} else {
											Lpd.dismiss();
											new AlertDialog.Builder(con)
													.setTitle("Location")
													.setMessage(
															R.string.LocationProblem)
													.setNeutralButton(
															R.string.OK,
															new DialogInterface.OnClickListener() {
																// neutral button
																// to disappear
																// the alert
																// box.
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	// do
																	// nothing
																}
															}).show();
										}

									} catch (NullPointerException n) {

									}

								}
							});
				}
			}
		});
	}

	/**
	 * Forward-geocodes the typed name to at most MAX_RESULT matches, then reverse-geocodes each
	 * match to a city name and a country code and lists each named match as a row. Both lookups
	 * block the UI thread. If no match yields both names, stringResult stays null. Arrays.asList
	 * then throws inside the ArrayAdapter constructor, and the inner catch swallows it, so the
	 * list and its click listener stay as they were.
	 */
	@SuppressWarnings("static-access")
	private void GetLocationByName(String name) {
		final List<Address> result;
		// The match of each list row, in row order.
		final List<Address> rows = new ArrayList<Address>();
		stringResult = null;

		myGeocoder = new Geocoder(this);
		// A geocoder I/O failure ends the search with the no-internet message.
		try {
			result = myGeocoder.getFromLocationName(name, MAX_RESULT);
			if (result != null && !result.isEmpty()) {
				// s gathers "city,country;" for each named match, and each split rebuilds the
				// whole row array. Example: two matches named Paris in FR and US give
				// "Paris,FR;Paris,US;", which splits to two rows, because split drops the trailing
				// empty string.
				String s = "";
				// The list rows are appended in match order, and a tapped row's position is used as
				// an index into rows, since a match with no city or country gets no row.
				for (int i = 0; i < result.size(); i++) {
					// reverse geocode each match to get its city and country
					List<Address> results = myGeocoder.getFromLocation(result
							.get(i).getLatitude(), result.get(i).getLongitude(),
							MAX_RESULT);
					try {
						// getLocality or getCountryCode may be null, and the reverse lookup may
						// return no address. Either way the toast is shown, the names are cleared so
						// the match gets no row, and the loop goes on.
						cityName = results.get(0).getLocality().toString()
								.trim();
						countryName = results.get(0).getCountryCode()
								.toString().trim();
					} catch (Exception e) {
						Toast.makeText(this, R.string.NoMatches,
								Toast.LENGTH_LONG).show();
						cityName = countryName = null;
					}
					try {
						if (cityName != null && countryName != null) {
							s += cityName + "," + countryName + ";";
							stringResult = s.split(";");
							rows.add(result.get(i));
						}

						// The adapter and click listener are replaced on every pass, so the last
						// ones set cover all rows. Every listener captures the same rows list,
						// which keeps row positions and matches aligned.
						listView.setAdapter(new ArrayAdapter<String>(this,
								android.R.layout.simple_list_item_1,
								stringResult));
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// Coordinates are committed first, then the flags that mark a name
								// search. getCity then runs with this search's geocoder before the
								// prayer times screen opens and this activity finishes.
								CityNameFlag = true;
								main_menu.Lat = rows.get(position)
										.getLatitude();
								main_menu.Long = rows.get(position)
										.getLongitude();
								main_menu.prefsEditor.putFloat("Long",
										(float) main_menu.Long);
								main_menu.prefsEditor.putFloat("Lat",
										(float) main_menu.Lat);

								main_menu.prefsEditor.commit();

								main_menu.prefsEditor.putBoolean(
										"MobileNWChosed", false);
								main_menu.prefsEditor
										.putBoolean("GPSChosed", false);
								main_menu.prefsEditor.putBoolean(
										"getLocationByName", true);
								main_menu.prefsEditor.commit();
								main_menu.getCity(myGeocoder);
								Re_prayertime(); // go to the prayer time activity
													// with the chosen
													// location

							}
						});

					} catch (Exception e) {
					}

				}
			} else {
				Toast.makeText(this, R.string.NoMatches, Toast.LENGTH_LONG)
						.show();
			}
		} catch (IOException e1) {
			// An IOException from a reverse lookup partway through the loop also lands here, so
			// rows already listed stay in place.
			Toast.makeText(this, R.string.NoInternet, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a dialog the user cannot cancel by tapping outside it. Yes opens the location
	 * settings and No closes it; neither button changes the saved preferences, so the user must
	 * tap GPS again afterwards.
	 */
	void buildAlertMessageNoGps() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setMessage(R.string.EnableGPS).setCancelable(false)
				.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int id) {
						launchGPSOptions();

					}
				}).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Opens the system location-source settings screen, started through con.
	 */
	void launchGPSOptions() {
		Intent intent1 = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		con.startActivity(intent1);

	}

	/**
	 * Finishes this screen and opens Setting with NO_HISTORY, so Setting is dropped from the back
	 * stack once the user leaves it.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent i = new Intent(con, Setting.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		con.startActivity(i);
	}

	/**
	 * Opens prayer times with NO_HISTORY and finishes this activity, so pressing back from prayer
	 * times does not return to this screen.
	 */
	public void Re_prayertime() {
		Intent i = new Intent(this, prayertimes.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
		finish();
	}

	/**
	 * Uses the same pattern as Re_prayertime but opens main_menu.
	 */
	public void Re_main() {
		Intent i = new Intent(this, main_menu.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
		finish();
	}

	/**
	 * Checks only that an active network is reported. It does not test whether that network is
	 * connected or can reach the geocoder service.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null;
	}

	/**
	 * msg, lon and lat are not used; the dialog always shows the same fixed confirmation message.
	 */
	public void UpdatedLocation(final String msg, double lon, double lat) {
		new AlertDialog.Builder(con).setTitle(R.string.findLocation)
				.setMessage(R.string.updatedLocation)
				.setNeutralButton(R.string.OK,
						new DialogInterface.OnClickListener() {
							// neutral button to disappear the alert box.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// do nothing
							}
						}).show();
	}

	/**
	 * Removes the GPS listener from both main_menu's manager and this screen's manager, so a
	 * pending GPS request stops when the screen leaves the foreground. The network listener is
	 * removed only in onDestroy.
	 */
	@Override
	public void onPause() {
		super.onPause();
		main_menu.lm.removeUpdates(MyLocationGPS.locationListenerGps);
		lm.removeUpdates(MyLocationGPS.locationListenerGps);
	}

	@Override
	public void onStop() {
		// Repeats the onPause removal; removing a listener that is no longer registered has no
		// effect.
		super.onStop();
		main_menu.lm.removeUpdates(MyLocationGPS.locationListenerGps);
		lm.removeUpdates(MyLocationGPS.locationListenerGps);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same GPS listener removal as in onPause and onStop, done here once more before the
		// network listener is also removed.
		main_menu.lm.removeUpdates(MyLocationGPS.locationListenerGps);
		lm.removeUpdates(MyLocationGPS.locationListenerGps);
		// A network fix after this screen is gone would dismiss and show dialogs on it.
		lm.removeUpdates(MyLocationNetwork.locationListenerNetwork);
	}

}
