/*
 * Shows a three-column drum picker preset to the date held in HDateDrumPicker's static hy, hm and
 * hd strings. On every change it converts the picked values through Hijrah.H2GA and shows the
 * returned gDate fields in the date view. The Gregorian button swaps to DrumPickerActivity, and
 * the Hijri button stays disabled here. Back always opens prayertimes.
 */
package com.Privator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import jp.dip.sys1.android.drumpicker.lib.HDateDrumPicker;

public class HDrumPickerActivity extends Activity {
	private static final String TAG = DrumPickerActivity.class.getSimpleName();
	String s = "";
	public static final TextView date = null;
	String pday;
	Calendar calendar = DrumPickerActivity.calendar;
	public HDateDrumPicker HDPicker;
	Dweek dayweek = new Dweek();
	GDate gDate = new GDate();
	HDate hDate = new HDate();
	
	public Context con;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdateconversion);
        
        con=this;
        // Making it portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
        TextView date = (TextView)findViewById(R.id.date);
        String s = "%04d" + getString(R.string.year) + "%02d" + getString(R.string.month) + "%02d" + getString(R.string.day);

        HDPicker = (HDateDrumPicker) findViewById(R.id.Hdatepicker);
        // Linear search of the year column (column 0) for the entry equal to hy; the first match
        // sets the position and stops, and no match leaves the picker where it was.
        for(int i=0; i<HDateDrumPicker.YEAR.length; i++) {
			String x=HDateDrumPicker.YEAR[i];
			if (HDateDrumPicker.YEAR[i].equals(HDateDrumPicker.hy)) {
				   HDPicker.setPosition(0, i);
				   Log.i(TAG, "year=" + HDateDrumPicker.hy+" x:"+x+ " Pos:"+i);
	               break;
			}
		}
		// The month and day columns (1 and 2) use the same search but set the position one below
		// the matched index.
		for(int i=0; i<HDateDrumPicker.MONTH.length; i++) {
			String x=HDateDrumPicker.MONTH[i]; 
		    if (HDateDrumPicker.MONTH[i].equals(HDateDrumPicker.hm)) {
			   HDPicker.setPosition(1, i-1);
 		       break;
		   }
		}
		for(int i=0; i<HDateDrumPicker.DAYS.length; i++) {
			String x=HDateDrumPicker.DAYS[i]; 
			// drop the leading zero of single-digit days
			if (Integer.parseInt(x)<10) {x=x.charAt(1)+"";}
		    // hd is compared without padding, so an entry "07" becomes "7" before it is matched.
		    if (x.equals(HDateDrumPicker.hd)) {
			   HDPicker.setPosition(2, i-1);
	           break;
		    }
		}
		
		final String[] monthName = getResources().getStringArray(R.array.Month_en); 
		final int year = calendar.get(Calendar.YEAR);
		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		HDPicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            	// hDate is filled before the H2GA call, and gDate is read only after it.
            	hDate.setDh(dayOfMonth);
            	hDate.setMh(monthOfYear);
            	hDate.setYh(year);
                Hijrah.H2GA(hDate, gDate, dayweek);
        		// Prints the day, month name and month number on one line and the year on the
        		// next, for example "5 <monthName[2]> (2)" and then the year; monthName is indexed
        		// directly by getGM.
        		date.setText(gDate.getGD()+ " " + monthName[gDate.getGM()]+ " ("+gDate.getGM()+")"+"\n"+ gDate.getGY());
            }
 
        }); 
        
        View buttonE = findViewById(R.id.Gregorian);
		buttonE.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View arg0) {
            	   DrumPickerActivity();
               }
         });

		View buttonA = findViewById(R.id.Hijri);
		// This screen is the one that button would open, so it is disabled here.
		buttonA.setEnabled(false);		
        
	}
	
	/**
	 * Finishes this screen before launching DrumPickerActivity, so the two do not pile up on the
	 * back stack.
	 */
	void DrumPickerActivity() {
		finish();
        Intent i=new Intent(this,DrumPickerActivity.class);
        startActivity(i);
	}
	
	 @Override
	    public void onBackPressed() {
			Intent i=new Intent(this,prayertimes.class);
	        startActivity(i);
	        this.finish();	
	    } 
	// End of Class
}
