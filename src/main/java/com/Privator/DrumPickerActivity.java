/*
 * Converts a Gregorian date chosen on a drum picker into a Hijri date and prints it. Each change
 * passes year, month and day to Hijrah.G2HA, which fills the shared hDate and dayweek objects. The
 * label is then built from the day, the Arabic month name taken from the Month_ar array at index
 * getMh(), the month number and the year. A button switches to the Hijri picker screen, and Back
 * returns to the prayer times screen. threadMethod can run the same conversion on a background
 * thread, which writes into the same hDate.
 */
package com.Privator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.DrumPicker;

public class DrumPickerActivity extends Activity 
{
	  /**
	   * Created when the class loads, so "today" below is the date at that moment, not the date
	   * each time the screen opens.
	   */
	  public static Calendar calendar = Calendar.getInstance();
	  
	  public Context con;
	  public static boolean threadFlag = false;
	  
	  public static Thread Mythread ;
	  
	   HDate hDate = new HDate();
	   
	   Dweek dayweek = new Dweek();
	   
	   String pday = null ;
	  

	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        setContentView(R.layout.dateconversion);
	        
	        DateDrumPicker dPicker = (DateDrumPicker) findViewById(R.id.datepicker);
	        
	        final TextView date = (TextView) findViewById(R.id.date);
	        
	        // Reference to this activity, held by the instance alone.
	        con = this;
		
            final String[] HijrimonthName=this.getResources().getStringArray(R.array.Month_ar);
	        
	        
	        int year	= calendar.get(Calendar.YEAR); 
	        final int month	= calendar.get(Calendar.MONTH);
	        final int day	= calendar.get(Calendar.DATE);
	       
	        // Calendar months count from 0, so one is added before the conversion.
	        Hijrah.G2HA(year, month+1, day, hDate,dayweek);
		
	        date.setText(hDate.getDh() + " " + HijrimonthName[hDate.getMh()] + " (" +
	     		   hDate.getMh() +")"+"\n"+hDate.getYh());
	        
	        // Clears the label straight after filling it, so the screen starts blank until the
	        // picker is moved.
	        date.setText("");
	        dPicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() 
	        {
	            @Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
	            {
	          	
	                date.setText(""); 
	                
	                // A month of 0 is replaced by the current month plus one.
	                if(monthOfYear==0) monthOfYear = month+1;
	                // Day 31 picked in a shorter month: clamp to the month's last day
	                if(dayOfMonth==31){
                	// A negative position in the third scroll view marks day 31 as invalid for the
                	// chosen month. For example, position -1 gives day 30, and any other negative
                	// position gives 28.
                	if(DrumPicker.mScrollViews.get(2).getPosition() < 0)
                	{
                		if(DrumPicker.mScrollViews.get(2).getPosition()==-1)
                		dayOfMonth = 30; else dayOfMonth = 28; 
                		Hijrah.G2HA(year, monthOfYear, dayOfMonth, hDate,dayweek);
                	}}
	      	   // Converted on the spot, so the label below shows this pick.
	      	   Hijrah.G2HA(year, monthOfYear, dayOfMonth, hDate,dayweek);
	        	
	        	// getMh() is used directly as the array index, so Month_ar needs an entry at every
	        	// value it can return.
	        	date.setText(hDate.getDh() + " " + HijrimonthName[hDate.getMh()] + " (" + hDate.getMh() +")"+"\n"+hDate.getYh());
	          	
	            }
	        });
	        
	        // The Gregorian button is disabled because this is already the Gregorian picker.
	        findViewById(R.id.Gregorian).setEnabled(false);
	        findViewById(R.id.Hijri).setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View arg0) 
				{
					HDrumPickerActivity();
				}
	        	
	        });
	        
	        
	   }  

	    void HDrumPickerActivity()
	    {
	    		 Intent i= new Intent(this,HDrumPickerActivity.class);
	    	    
	    		 // The activity closes itself after starting the Hijri picker, and NO_HISTORY
	    		 // keeps the new screen out of the back stack as well.
	    		 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    	   
	    		 startActivity(i);
	    		 finish();
	    }
		
	     public void onBackPressed() 
	     {
		// stopThread dereferences Mythread, so threadFlag guards against calling it before
		// threadMethod has created a thread.
		if(threadFlag)stopThread();

	    		  Intent i= new Intent(this,prayertimes.class);
	    	    startActivity(i);
	    		 finish();
	     
		     
	     }

	      public void stopThread()
	       {

	         // Interrupts the thread and drops the static reference, so a later stopThread call
	         // would fail unless threadMethod runs again first.
	         Mythread.interrupt();

		     Mythread = null;
	
	   
	       }
	      
	      @Override
		protected void onRestart()
	        {

	        	super.onRestart();

	        }
	       
	        
			@Override
			protected void onResume()
			{
				super.onResume();
			}
	        
	        /**
	         * Runs G2HA off the UI thread and writes into the same hDate and dayweek objects the
	         * date listener reads. The month is passed exactly as given, with no +1 added.
	         */
	        public void threadMethod(final int year ,final int month ,final int day)	
		      {
			
			      Mythread = new Thread()
			      {
				  public void run() 
				  { 

					 Hijrah.G2HA(year, month,day, hDate,dayweek);

				  }
				 };
		    
			 Mythread.start();
	        }       
	    }
