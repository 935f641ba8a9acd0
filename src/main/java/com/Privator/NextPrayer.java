/*
 * Shows the next prayer's name, an image for it and its remaining time, computed via pTime from
 * today's prayer list. onCreate picks the English or Arabic position table from main_menu.L_Flag,
 * computes the prayers and next index, then calls DrawLayout, which scales the chosen table to the
 * real display. Back leaves through Re_Prayertimes to the prayertimes screen.
 */
package com.Privator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class NextPrayer extends Activity {

	/**
	 * Next_posi refers to A_posi or E_posi itself and must be set before DrawLayout runs; each row
	 * is {x, y} on the reference screen.
	 */
	static int Next_posi[][],A_posi[][],E_posi[][];
	int index;
	public static String prayName="";
	/**
	 * Replaced in onCreate by the array that pTime.GetDate(0) returns.
	 */
	public static String prayers[]=new String[18];
public static int hour,min;
String pn[]=new String[5];
public static long time,hour_milli,min_milli;

	// View positions on the reference screen (main_menu.W x main_menu.H), English and Arabic layouts
	static {
		// Rows in DrawLayout order: logo, blue, pf_img, P_img, time-left label, time value,
		// next-prayer label, prayer name.
		E_posi=new int[][]{{12,9},{15,63},{169,154},{188,147},{40,265},{0,300},{40,106},{62,165}};
		A_posi=new int[][]{{240,9},{15,63},{169,154},{188,147},{140,265},{0,300},{150,106},{62,165}};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nextpray2t);
		if (main_menu.L_Flag.equals("1")){
			Next_posi=A_posi;
			// Prayer times are computed under an English default locale; only then is the default
			// switched to Arabic and the resource configuration updated, so later getString calls
			// return Arabic text.
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config2 = new Configuration();
			config2.locale = locale; 
			prayers=pTime.GetDate(0);
			index=pTime.GetNextPrayer(prayers);

			Locale locale2 = new Locale("ar");
			Locale.setDefault(locale2);
			Configuration config = new Configuration();
			config.locale = locale2; 

			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics() );
		}
		else {
			Next_posi=E_posi;
			prayers=pTime.GetDate(0);
			index=pTime.GetNextPrayer(prayers);}

		TextView tv=(TextView)findViewById(R.id.nextPrayName);
		tv.setText(R.string.nxt_prayer);
		tv=(TextView)findViewById(R.id.nextPrayTime);
		tv.setText(R.string.time_left);

		// Portrait is requested before DrawLayout reads the display size.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DrawLayout();


		// Read after any locale update, so these names follow the Arabic resources when L_Flag is
		// "1".
		Resources res = getResources();
		pn[0]=res.getString(R.string.fajr);
		pn[1]=res.getString(R.string.duhr);
		pn[2]=res.getString(R.string.assr);
		pn[3]=res.getString(R.string.magrib);
		pn[4]=res.getString(R.string.esha);


	
		ImageView Pimg=(ImageView)findViewById(R.id.P_img);
		ImageView PFimg=(ImageView)findViewById(R.id.pf_img);


		// Indices 10 and 15 show pf_img; 12 to 14 load a drawable into P_img. Any other index
		// leaves the static prayName from an earlier run and changes no image.
		switch (index){
		case 10:
			prayName=pn[0];
			PFimg.setVisibility(View.VISIBLE);
			break;
		case 12:
			prayName=pn[1];
			Pimg.setImageResource(R.drawable.duhur2);
			Pimg.setVisibility(View.VISIBLE);
			break;
		case 13:
			prayName=pn[2];
			Pimg.setImageResource(R.drawable.asser2);
			Pimg.setVisibility(View.VISIBLE);
			break;
		case 14:
			prayName=pn[3];
			Pimg.setImageResource(R.drawable.magrib2);
			Pimg.setVisibility(View.VISIBLE);

			break;
		case 15:
			prayName=pn[4];
			PFimg.setVisibility(View.VISIBLE);

			break;
		}

		TextView Pray=(TextView)findViewById(R.id.nextprayN);
		Pray.setText(prayName);
		
		TextView TimeLeft=(TextView)findViewById(R.id.nextprayT);
		// These come from the static pTime fields num1 and num2, read after GetNextPrayer; hour 2
		// and min 45 display as "2:45".
		hour=pTime.num1;
		min=pTime.num2;
	
		TimeLeft.setText(hour+":"+min);
		
	}

	/**
	 * Each view gets left and top margins scaled from the reference screen, with right and bottom
	 * margins set to 0. Example: A_posi[0] = {240, 9} with main_menu.W 320 and a 640-pixel-wide
	 * display gives x 0.75 and a left margin of 480.
	 */
	private  void DrawLayout() {
		ImageView logo=(ImageView)findViewById(R.id.imageView1 );
		ImageView blue=(ImageView)findViewById(R.id.imageView2 );
		ImageView Pimg=(ImageView)findViewById(R.id.P_img );
		ImageView PFimg=(ImageView)findViewById(R.id.pf_img );
		TextView Pray=(TextView)findViewById(R.id.nextprayN );
		TextView TimeLeft=(TextView)findViewById(R.id.nextprayT );
		TextView Pray_txt=(TextView)findViewById(R.id.nextPrayName );
		TextView Tleft_txt=(TextView)findViewById(R.id.nextPrayTime );

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		int screen_w=main_menu.W;
		int screen_h=main_menu.H;
		float x = 0;
		float y = 0;

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();

		x= ((float)Next_posi[0][0])/(float)screen_w;
		y=((float)Next_posi[0][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) blue.getLayoutParams();

		x= ((float)Next_posi[1][0])/(float)screen_w;
		y=((float)Next_posi[1][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) PFimg.getLayoutParams();

		x= ((float)Next_posi[2][0])/(float)screen_w;
		y=((float)Next_posi[2][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) Pimg.getLayoutParams();

		x= ((float)Next_posi[3][0])/(float)screen_w;
		y=((float)Next_posi[3][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) Tleft_txt.getLayoutParams();

		x= ((float)Next_posi[4][0])/(float)screen_w;
		y=((float)Next_posi[4][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);
		mlp = (ViewGroup.MarginLayoutParams) TimeLeft.getLayoutParams();

	
		x= ((float)Next_posi[5][0])/(float)screen_w;
		y=((float)Next_posi[5][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) Pray_txt.getLayoutParams();

		x= ((float)Next_posi[6][0])/(float)screen_w;
		y=((float)Next_posi[6][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);

		mlp = (ViewGroup.MarginLayoutParams) Pray.getLayoutParams();

		x= ((float)Next_posi[7][0])/(float)screen_w;
		y=((float)Next_posi[7][1])/(float)screen_h;
		mlp.setMargins((int) (width*x), (int) (height*y), 0, 0);
	}

	/**
	 * Opens prayertimes without keeping it in history and closes this screen.
	 */
	void Re_Prayertimes() {	
		Intent intent = new Intent(this, prayertimes.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		Re_Prayertimes();
		finish();
	}




}
