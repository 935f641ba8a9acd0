/*
 * Shows fixed text on a portrait screen and returns to the prayer-times screen on back. DrawLayout
 * places six TextViews by scaling each reference point in About_posi from main_menu.W by
 * main_menu.H to the display's pixels and setting it as the view's left and top margin.
 */
package com.Privator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

public class about extends Activity{
	/**
	 * Reference {left, top} per view: rows 0 to 5 go to TextView02, 03, 04, 07, 06 and 05. Every
	 * left is 0, so only top margins vary.
	 */
	static int[][] About_posi={
								{0,247},
								{0,223},
								{0,287},
								{0,310},
								{0,190},
								{0,333}
								};

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before DrawLayout and the findViewById calls, which need its
	        // views.
	        setContentView(R.layout.aboutt);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        DrawLayout();
	        
	        TextView txt4 = (TextView)findViewById(R.id.TextView04);
	        txt4.setText(R.string.kacst);
	        TextView txt2 = (TextView)findViewById(R.id.TextView02);
	        txt2.setText(R.string.umqura);
	        TextView txt3 = (TextView)findViewById(R.id.TextView03);
	        txt3.setText(R.string.calc);
	        TextView txt5 = (TextView)findViewById(R.id.TextView05);
	        txt5.setText(R.string.rights);
	        TextView txt7 = (TextView)findViewById(R.id.TextView07);
	        txt7.setText(R.string.kacst2);
	        TextView link = (TextView)findViewById(R.id.TextView06);
	        // Makes web addresses in TextView06's current text tappable.
	        Linkify.addLinks(link, Linkify.WEB_URLS);
	        
	        
	    }

		private void DrawLayout() {
			TextView link = (TextView)findViewById(R.id.TextView06);
			TextView txt5 = (TextView)findViewById(R.id.TextView05);
			TextView txt4 = (TextView)findViewById(R.id.TextView04);
			TextView txt3 = (TextView)findViewById(R.id.TextView03);
			TextView txt2 = (TextView)findViewById(R.id.TextView02);
			TextView txt7 = (TextView)findViewById(R.id.TextView07);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float H = dm.heightPixels;
			float W = dm.widthPixels;
			int width = main_menu.W;
			int height = main_menu.H;
			/*****************************/
			ViewGroup.MarginLayoutParams mlp =(ViewGroup.MarginLayoutParams) link.getLayoutParams();
			// The float cast avoids integer division; with main_menu.H of 480 on an 800-pixel-tall
			// display, top 190 becomes (int)(800·190/480) = 316.
			float L =(float)About_posi[4][0]/ width;
			float T = (float)About_posi[4][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			/*****************************/
			mlp = (ViewGroup.MarginLayoutParams) txt7.getLayoutParams();
			L = (float)About_posi[3][0]/ width;
			T = (float)About_posi[3][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			/*****************************/
			mlp = (ViewGroup.MarginLayoutParams) txt5.getLayoutParams();
			L = (float)About_posi[5][0]/ width;
			T = (float)About_posi[5][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			/*****************************/
			mlp = (ViewGroup.MarginLayoutParams) txt4.getLayoutParams();
			L = (float)About_posi[2][0]/ width;
			T = (float)About_posi[2][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			/*****************************/
			mlp = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
			L = (float)About_posi[1][0]/ width;
			T = (float)About_posi[1][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			/*****************************/
			mlp = (ViewGroup.MarginLayoutParams) txt2.getLayoutParams();
			L = (float)About_posi[0][0]/ width;
			T = (float)About_posi[0][1]/height;
			mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
			
		}
		/**
		 * FLAG_ACTIVITY_NO_HISTORY keeps prayertimes off the back stack once it is left; this
		 * screen then closes.
		 */
		void Re_Prayertimes(){
		    	Intent i = new Intent(about.this, prayertimes.class); 
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		        startActivity(i);	
		        finish(); 
		}
		@Override
		public void onBackPressed() {
			// Back goes to the prayer-times screen rather than to whatever opened this one.
			Re_Prayertimes();
			finish();
		}
}
