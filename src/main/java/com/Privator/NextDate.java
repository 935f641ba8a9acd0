/*
 * Shows one day's date fields and six times from the string array pTime returns, and moves forward
 * a day in place or back a day through PrevDate. onCreate picks the Arabic or English position
 * table by L_Flag, positions the views with DrawLayout, starts network and GPS location requests
 * with empty callbacks, then fills the views. The date comes either from PrevDate's NG when its
 * N_Flag is 1 or from GetDate(1). Static P_Flag and PG carry the previous day out when the back
 * button launches PrevDate. A More dialog opens CDate, and the city button shows main_menu's
 * coordinates.
 */
package com.Privator;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class NextDate extends main_menu {
	/**
	 * The date on screen. The next button advances it, and the back button computes the previous
	 * day from it.
	 */
	GDate GNext = new GDate();
	String str4 = " ";

	/**
	 * Chosen in onCreate, before DrawLayout reads it. Each row is an (x, y) on a W by H reference
	 * image: 0 weekday, 1 Hdate, 2 Gdate, 3 to 14 label and time pairs (Fajr, Shoruq, Duhur,
	 * Asser, Maghrib, Esha), 15 city, 16 B, 17 next, 18 prev, 19 More.
	 */
	static int[][] C_posi;
	static int[][] A_posi;
	static int[][] E_posi;
	/**
	 * Set to 1 by the back button, which also puts the previous day in PG, just before PrevDate
	 * starts. Nothing in this class resets it.
	 */
	public static int P_Flag = 0;
	public static GDate PG = new GDate();

	String chooseDateLabel;
	/**
	 * Holds the city text shown on screen, assigned in onCreate.
	 */
	public static String name = "";
	String[] prayerNames = new String[5];
	public static String prayName = "";

	public static String city_info;

	// view positions on the reference image (x, y), English and Arabic
	// layouts
	static {
		E_posi = new int[][] { { 0, 70 }, { 0, 51 }, { 0, 99 }, { 70, 180 },
				{ 230, 180 }, { 70, 220 }, { 230, 220 }, { 70, 260 },
				{ 230, 260 }, { 70, 300 }, { 230, 300 }, { 70, 340 },
				{ 230, 340 }, { 70, 380 }, { 230, 380 }, { 0, 130 },
				{ 150, 129 }, { 255, 50 }, { 27, 50 }, { 275, 10 } };
		// Matches E_posi except that label and time columns swap x (70 and 230) and the More
		// button moves from x 275 to 25.
		A_posi = new int[][] { { 0, 70 }, { 0, 51 }, { 0, 99 }, { 230, 180 },
				{ 70, 180 }, { 230, 220 }, { 70, 220 }, { 230, 260 },
				{ 70, 260 }, { 230, 300 }, { 70, 300 }, { 230, 340 },
				{ 70, 340 }, { 230, 380 }, { 70, 380 }, { 0, 130 },
				{ 150, 129 }, { 255, 50 }, { 27, 50 }, { 25, 10 } };
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.prayertimet);
		// "1" selects the Arabic label and table; any other value selects English.
		if (L_Flag.equals("1")) {
			chooseDateLabel = "اختر يوماً";
			C_posi = A_posi;
		} else {
			chooseDateLabel = "Choose Date";
			C_posi = E_posi;

		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Needs C_posi set above, because DrawLayout indexes it for every view.
		DrawLayout();

		// Both callbacks are empty. The network listener's first fix also unregisters the GPS
		// listener, so whichever provider answers first can end both requests.
		final MyLocationNetwork myLocation = new MyLocationNetwork();
		myLocation.getLocation(this, new MyLocationNetwork.LocationResult() {
			@Override
			public void gotLocation(final Location location) {

			}
		});

		final MyLocationGPS myLocationGPS = new MyLocationGPS();
		myLocationGPS.getLocation(this, new MyLocationGPS.LocationResult() {
			@Override
			public void gotLocation(final Location location) {

			}
		});

		String[] s = null;
		// Starts from the date left by PrevDate when its flag is 1, and clears the flag. Otherwise
		// starts from GetDate(1).
		if (PrevDate.N_Flag == 1) {
			s = pTime.GetChosenDate(PrevDate.NG);
			PrevDate.N_Flag = 0;
		} else {
			s = pTime.GetDate(1);

		}

		// setGDate takes (year, month, day), so s[7] is the year, s[6] the month and s[5] the day.
		// A non-numeric field throws NumberFormatException.
		GNext.setGDate(Integer.parseInt(s[7]), Integer.parseInt(s[6]),
				Integer.parseInt(s[5]));

		TextView Wday = (TextView) this.findViewById(R.id.wday);
		Wday.setText(s[3]);

		TextView HDate = (TextView) this.findViewById(R.id.Hdate);
		// Hdate is built from fields 0, 4 and 2; Gdate below from 5, 8 and 7.
		HDate.setText(s[0] + " " + s[4] + " " + s[2]);

		TextView GDate = (TextView) this.findViewById(R.id.Gdate);
		GDate.setText(s[5] + " " + s[8] + " " + s[7]);

		TextView Fajr = (TextView) this.findViewById(R.id.Fajr);
		// Fields 10 to 15 fill the six time views in the same order as the layout pairs.
		Fajr.setText(s[10]);

		TextView Shoruq = (TextView) this.findViewById(R.id.Shoruq);
		Shoruq.setText(s[11]);

		TextView Duhur = (TextView) this.findViewById(R.id.Duhur);
		Duhur.setText(s[12]);

		TextView Asser = (TextView) this.findViewById(R.id.Asser);
		Asser.setText(s[13]);

		TextView Maghrib = (TextView) this.findViewById(R.id.Maghrib);
		Maghrib.setText(s[14]);

		TextView Esha = (TextView) this.findViewById(R.id.Esha);
		Esha.setText(s[15]);

		ImageButton NextD = (ImageButton) this.findViewById(R.id.Next_IB);
		NextD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The month length is taken before incrementing. Day 31 of month 12 with numD 31
				// becomes day 32, rolls to day 1 of month 13, then to month 1 of the next year.
				final int numD = pTime.Number_of_Days(GNext.getGM(),
						GNext.getGY());
				int d = GNext.getGD();
				int m = GNext.getGM();
				int y = GNext.getGY();
				d++;

				if (d > numD) {
					d = 1;
					m++;
					if (m > 12) {
						m = 1;
						y++;
					}
				}

				GNext.setGDate(y, m, d);

				// GNext is reset from the returned fields, so it holds the values GetChosenDate
				// reports rather than the raw incremented ones.
				final String[] s = pTime.GetChosenDate(GNext);
				GNext.setGDate(Integer.parseInt(s[7]), Integer.parseInt(s[6]),
						Integer.parseInt(s[5]));

				final TextView Wday = (TextView) NextDate.this
						.findViewById(R.id.wday);
				Wday.setText(s[3]);

				final TextView HDate = (TextView) NextDate.this
						.findViewById(R.id.Hdate);
				HDate.setText(s[0] + " " + s[4] + " " + s[2]);

				final TextView GDate = (TextView) NextDate.this
						.findViewById(R.id.Gdate);
				GDate.setText(s[5] + " " + s[8] + " " + s[7]);

				final TextView Fajr = (TextView) NextDate.this
						.findViewById(R.id.Fajr);
				Fajr.setText(s[10]);

				final TextView Shoruq = (TextView) NextDate.this
						.findViewById(R.id.Shoruq);
				Shoruq.setText(s[11]);

				final TextView Duhur = (TextView) NextDate.this
						.findViewById(R.id.Duhur);
				Duhur.setText(s[12]);

				final TextView Asser = (TextView) NextDate.this
						.findViewById(R.id.Asser);
				Asser.setText(s[13]);

				final TextView Maghrib = (TextView) NextDate.this
						.findViewById(R.id.Maghrib);
				Maghrib.setText(s[14]);

				final TextView Esha = (TextView) NextDate.this
						.findViewById(R.id.Esha);
				Esha.setText(s[15]);
			}

		});

		ImageButton PrevD = (ImageButton) this.findViewById(R.id.Prev_IB);

		PrevD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				P_Flag = 1;

				// Works on a copy in PG, so GNext and this screen keep the shown date.
				PG.setGDate(GNext.getGY(), GNext.getGM(), GNext.getGD());
				int d = PG.getGD();
				int m = PG.getGM();
				int y = PG.getGY();

				d--;
				// The month length is looked up after the month and year change. Day 1 of month 3
				// becomes the last day of month 2. Day 1 of month 1 becomes day Number_of_Days(12,
				// y - 1) of month 12 of the previous year.
				if (d < 1) {
					m--;
					if (m < 1) {
						m = 12;
						y--;
					}
					d = pTime.Number_of_Days(m, y);
				}

				PG.setGDate(y, m, d);
				final Intent i = new Intent(v.getContext(), PrevDate.class);

				// FLAG_ACTIVITY_NO_HISTORY keeps PrevDate off the back stack once the user leaves
				// it.
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
			}

		});

		final ImageButton More = (ImageButton) this.findViewById(R.id.More);
		More.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				final Dialog dialog = new Dialog(NextDate.this);

				dialog.setContentView(R.layout.maindialog_a);

				final ImageButton choose_date = (ImageButton) dialog
						.findViewById(R.id.img1);
				// The title and button image follow L_Flag, with the same "1" test used in
				// onCreate.
				if (L_Flag.equals("1")) {
					dialog.setTitle("خيارات أخرى");
					choose_date.setImageResource(R.drawable.choose_date_a);
				} else {
					dialog.setTitle("More Options");
					choose_date.setImageResource(R.drawable.choose_date);
				}
				dialog.setCancelable(true);
				choose_date.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {

						// Opens CDate from the dialog's button; the dialog itself is left as is.
						final Intent i = new Intent(v.getContext(), CDate.class);

						startActivity(i);
					}
				});

				dialog.show();

			}
		});

		final ImageButton City_name = (ImageButton) this.findViewById(R.id.B);

		final TextView city = (TextView) findViewById(R.id.city);

		// An empty result keeps whatever text the layout gives the city view; otherwise result is
		// shown and copied into name.
		if (result.equals("")) {
			name = (String) city.getText();
			city.setText(name);
		} else {

			city.setText(result);
			name = result;
		}

		City_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final Dialog dialog = new Dialog(v.getContext());

				// Both languages use the same cityt layout; only the title string differs.
				if (L_Flag.equals("1")) {// Arabic
					dialog.setContentView(R.layout.cityt);
					str4 = "معلومات عن المدينة";
				} else

				{// English -US
					dialog.setContentView(R.layout.cityt);
					str4 = "City Information";
				}

				dialog.setTitle(str4);

				dialog.setCancelable(true);
				final TextView time3 = (TextView) dialog.findViewById(R.id.time3);
				final TextView time4 = (TextView) dialog.findViewById(R.id.time4);

				if (L_Flag.equals("1")) {
					if (Setting.GPSon == 0)
					{
						int prev = NextDate.prev;
					}
					// The coordinates come from main_menu's static Long and Lat, not from the
					// location requests started in onCreate.
					time3.setText("خط الطول: " + main_menu.Long);

					time4.setText("خط العرض: " + main_menu.Lat);
				} else

				{// English -US
					if (Setting.GPSon == 0)
					{
						int prev = NextDate.prev;
					}
					time3.setText("Longitude: " + main_menu.Long);
					time4.setText("Latitude: " + main_menu.Lat);
				}

				dialog.show();
			} // end of onClick
		});

	}

	/**
	 * Gives each view top and left margins that scale its C_posi point from the W by H reference
	 * image to the device's pixel size. Each fraction is cast to int, which truncates. For
	 * example, x 230 on a screen twice W wide gives a left margin of 460. Right and bottom margins
	 * are always zero.
	 */
	private void DrawLayout() {

		final ImageView PF_img = (ImageView) findViewById(R.id.pf_img);
		final ImageView Img1 = (ImageView) findViewById(R.id.P_img);

		final TextView Duhurt = (TextView) findViewById(R.id.Duhurt);
		final TextView Duhur = (TextView) findViewById(R.id.Duhur);
		final TextView Shoruqt = (TextView) findViewById(R.id.Shoruqt);
		final TextView Shoruq = (TextView) findViewById(R.id.Shoruq);
		final TextView Fajrt = (TextView) findViewById(R.id.Fajrt);
		final TextView Fajr = (TextView) findViewById(R.id.Fajr);
		final TextView Eshat = (TextView) findViewById(R.id.Eshat);
		final TextView Esha = (TextView) findViewById(R.id.Esha);
		final TextView Maghribt = (TextView) findViewById(R.id.Maghribt);
		final TextView Maghrib = (TextView) findViewById(R.id.Maghrib);
		final TextView Assert = (TextView) findViewById(R.id.Assert);
		final TextView Asser = (TextView) findViewById(R.id.Asser);

		final TextView city = (TextView) findViewById(R.id.city);

		final TextView Gdate = (TextView) findViewById(R.id.Gdate);
		final TextView Wday = (TextView) findViewById(R.id.wday);
		final TextView hdate = (TextView) findViewById(R.id.Hdate);
		final ImageButton Next = (ImageButton) findViewById(R.id.Next_IB);
		final ImageButton Prev = (ImageButton) findViewById(R.id.Prev_IB);
		final ImageButton More = (ImageButton) findViewById(R.id.More);

		final ImageButton B = (ImageButton) findViewById(R.id.B);

		// getting device height and width
		final DisplayMetrics dm = new DisplayMetrics();
		// Reads the display size at call time; the portrait request made just before may not be
		// reflected yet.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int deviceHeight = dm.heightPixels;
		int deviceWidth = dm.widthPixels;
		float w_per;
		float h_per;
		// positions for Duhur text
		ViewGroup.MarginLayoutParams lay = (ViewGroup.MarginLayoutParams) Duhurt
				.getLayoutParams();
		// The float cast makes the division fractional; int division would give 0 for every
		// coordinate smaller than W.
		w_per = (float) C_posi[7][0] / W;
		h_per = (float) C_posi[7][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Duhur time
		lay = (ViewGroup.MarginLayoutParams) Duhur.getLayoutParams();
		w_per = (float) C_posi[8][0] / W;
		h_per = (float) C_posi[8][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Shoruq text
		lay = (ViewGroup.MarginLayoutParams) Shoruqt.getLayoutParams();
		w_per = (float) C_posi[5][0] / W;
		h_per = (float) C_posi[5][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Shoruq time
		lay = (ViewGroup.MarginLayoutParams) Shoruq.getLayoutParams();
		w_per = (float) C_posi[6][0] / W;
		h_per = (float) C_posi[6][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Fajr text
		lay = (ViewGroup.MarginLayoutParams) Fajrt.getLayoutParams();
		w_per = (float) C_posi[3][0] / W;
		h_per = (float) C_posi[3][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Fajr time
		lay = (ViewGroup.MarginLayoutParams) Fajr.getLayoutParams();
		w_per = (float) C_posi[4][0] / W;
		h_per = (float) C_posi[4][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Eshat text
		lay = (ViewGroup.MarginLayoutParams) Eshat.getLayoutParams();
		w_per = (float) C_posi[13][0] / W;
		h_per = (float) C_posi[13][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Esha time
		lay = (ViewGroup.MarginLayoutParams) Esha.getLayoutParams();
		w_per = (float) C_posi[14][0] / W;
		h_per = (float) C_posi[14][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Maghribt text
		lay = (ViewGroup.MarginLayoutParams) Maghribt.getLayoutParams();
		w_per = (float) C_posi[11][0] / W;
		h_per = (float) C_posi[11][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Maghrib time
		lay = (ViewGroup.MarginLayoutParams) Maghrib.getLayoutParams();
		w_per = (float) C_posi[12][0] / W;
		h_per = (float) C_posi[12][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Assert text
		lay = (ViewGroup.MarginLayoutParams) Assert.getLayoutParams();
		w_per = (float) C_posi[9][0] / W;
		h_per = (float) C_posi[9][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Asser time
		lay = (ViewGroup.MarginLayoutParams) Asser.getLayoutParams();
		w_per = (float) C_posi[10][0] / W;
		h_per = (float) C_posi[10][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for city
		lay = (ViewGroup.MarginLayoutParams) city.getLayoutParams();
		w_per = (float) C_posi[15][0] / W;
		h_per = (float) C_posi[15][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for GDate
		lay = (ViewGroup.MarginLayoutParams) Gdate.getLayoutParams();
		w_per = (float) C_posi[2][0] / W;
		h_per = (float) C_posi[2][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for WDay
		lay = (ViewGroup.MarginLayoutParams) Wday.getLayoutParams();
		w_per = (float) C_posi[0][0] / W;
		h_per = (float) C_posi[0][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for HDate
		lay = (ViewGroup.MarginLayoutParams) hdate.getLayoutParams();
		w_per = (float) C_posi[1][0] / W;
		h_per = (float) C_posi[1][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for B
		lay = (ViewGroup.MarginLayoutParams) B.getLayoutParams();
		// Row 16 places the city button B beside the city text positioned from row 15.
		w_per = (float) C_posi[16][0] / W;
		h_per = (float) C_posi[16][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for next
		lay = (ViewGroup.MarginLayoutParams) Next.getLayoutParams();
		w_per = (float) C_posi[17][0] / W;
		h_per = (float) C_posi[17][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for Prev
		lay = (ViewGroup.MarginLayoutParams) Prev.getLayoutParams();
		w_per = (float) C_posi[18][0] / W;
		h_per = (float) C_posi[18][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

		// positions for More
		lay = (ViewGroup.MarginLayoutParams) More.getLayoutParams();
		w_per = (float) C_posi[19][0] / W;
		h_per = (float) C_posi[19][1] / H;
		lay.setMargins((int) (w_per * deviceWidth),
				(int) (h_per * deviceHeight), 0, 0);

	}

}
