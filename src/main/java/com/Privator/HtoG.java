/*
 * Collects a day and a month from two spinners and a year from a text field, checks them, and
 * shows the date that Hijrah.H2GA computes for them. onCreate first picks one of two position
 * tables from main_menu.L_Flag, then DrawLayout places every view from that table scaled to the
 * screen, and only then do the spinners and the OK button get their listeners. The spinner
 * listeners only record mDay, mMonth and monthIndex; the button handler reads those with the typed
 * year, checks the year range and the month length, and either calls Print or shows a message in
 * outputD. Print works through the static hDate, gDate and dayweek objects, which every instance
 * of this activity shares.
 */
package com.Privator;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class HtoG extends Activity 
{

	// Reference margins {left, top} of each view, scaled by the screen size in DrawLayout()
	static	 int[][] H_posi ;
	/**
	 * Row i belongs to the i-th view placed in DrawLayout: imageView1, imageView2, textView1,
	 * TextView01, month, year, outputD, Dspinner, Mspinner, YearI, out_D, okB; this table is used
	 * when L_Flag is not "1".
	 */
	static	 int[][] E_posi = {{12,9},{25,56},{0,79},{55,112},{55,168},{55,224},{0,388},{124,109},{124,165},{124,222},{60,328},{102,278}};	
	/**
	 * Used when main_menu.L_Flag is "1"; its top values match E_posi row for row, and only the
	 * left margins of rows 0, 2 to 5 and 7 to 9 differ.
	 */
	static	 int[][] A_posi = {{240,9},{25,56},{40,79},{27,112},{27,168},{27,224},{0,388},{55,109},{55,165},{55,222},{60,328},{102,278}};	


	/**
	 * Static, so all instances share them; Print fills hDate, hands all three to Hijrah.H2GA, then
	 * reads gDate.
	 */
	public static Dweek dayweek = new Dweek();
	public static GDate gDate = new GDate();
	public static HDate hDate = new HDate();
	
	
	public static String[] str = new String[18];
	  /**
	   * Static; the month listener sets it to the 0-based spinner position, and the too-few-days
	   * message uses it to index Month_ar.
	   */
	  static int monthIndex;
	  Spinner monthSpinner;
	  Spinner daySpinner;

	  String Year;
	  /**
	   * Day number 1 to 30, taken from the day spinner position through Day.
	   */
	  private int mDay;
	  /**
	   * 0-based month position; callers add 1 before passing it on.
	   */
	  private int mMonth;
	  /**
	   * Parsed on each click; only values from 1300 to 1500 reach Print.
	   */
	  private int mYear;

	  
	/**
	 * Replaced in onCreate by the Month_ar2 resource, the same array the month spinner shows, so
	 * monthIndex picks the name the user saw.
	 */
	static String[] Month_ar ={"محرم","صفر",
			"ربيع الأول","ربيع الآخر",
			"جمادى الأولى","جمادى الآخرة",
			"رجب","شعبان",
			"رمضان","شوال",
			"ذو القعدة","ذو الحجة"};
	  /**
	   * Maps a day spinner position to its day number; it has 30 entries, so the day list must not
	   * have more than 30 items.
	   */
	  String[] Day ={"1", "2", "3", "4", "5", "6", "7","8","9","10",
			  "11", "12", "13", "14", "15", "16", "17","18","19","20",
			  "21", "22", "23", "24", "25", "26", "27","28","29","30",};
	  
	    EditText out;
	    /**
	     * Month length from Hijrah.HMonthLength for the entered year and month, compared against
	     * mDay.
	     */
	    int num;



	    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hspinnertt);
		// Must run before DrawLayout, which reads H_posi; because H_posi is static, the table
		// chosen last applies to every instance.
		if(main_menu.L_Flag.equals("1"))
		{
			H_posi = A_posi;
		}
		else
		{
			H_posi = E_posi;
		}
		Resources res = getResources();

			Month_ar = res.getStringArray(R.array.Month_ar2);

		TextView txt1 = (TextView) findViewById(R.id.textView1);
		txt1.setText(R.string.enter1);
		
		TextView txt2 = (TextView) findViewById(R.id.TextView01);
		txt2.setText(R.string.day);
		
		TextView txt3 = (TextView) findViewById(R.id.month);
		txt3.setText(R.string.month);
		
		TextView txt4 = (TextView) findViewById(R.id.year);
		txt4.setText(R.string.year);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Runs after setContentView so findViewById returns the inflated views whose margins it
		// changes.
		DrawLayout();
		
	    	  // out_D holds the result; each click empties it first, so an old result never stays
	    	  // next to a new error message.
	    	  out = (EditText)findViewById(R.id.out_D);
	    	  out.setVisibility(EditText.VISIBLE);
	    	  monthSpinner = (Spinner) findViewById(R.id.Mspinner); 
	       // Create an ArrayAdapter using the string array and a default spinner layout
	    	  ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,R.array.Month_ar2, R.layout.spinnerrow);
	    	  monthSpinner.setAdapter(adapter2); // Apply the adapter to the spinner
	    	  monthSpinner.setOnItemSelectedListener(new MonthOnItemSelectedListener());
	    	  
	    	  final EditText editYear = (EditText) findViewById(R.id.YearI); 
	    	  daySpinner = (Spinner) findViewById(R.id.Dspinner); 
	        // Create an ArrayAdapter using the string array and a default spinner layout
	    	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.Day_30, R.layout.spinnerrow);
	    	  daySpinner.setAdapter(adapter); // Apply the adapter to the spinner
	    	  daySpinner.setOnItemSelectedListener(new DayOnItemSelectedListener());
	    
	    
	          Button b = (Button) findViewById(R.id.okB);
	          b.setOnClickListener(new View.OnClickListener() 
	          {

	              public void onClick(View v) 
	              {
					TextView output = (TextView)findViewById(R.id.outputD);
	            	  
					out.setText("");
					// get the string from the EditText field
					Year=editYear.getText().toString();					
	                try 
	                {
	                      // Empty or non-numeric text throws NumberFormatException, caught below.
	                      // The cleared result then stays empty and the range message shows.
	                      mYear = Integer.parseInt(Year);
	                      // Runs before the range check, so it is called for out-of-range years
	                      // too; mMonth+1 turns the 0-based position into month 1 to 12, e.g.
	                      // position 8 gives 9.
	                      num = Hijrah.HMonthLength(mYear,(mMonth+1));
	                      
	       			// Inclusive range: 1299 or 1501 takes the else branch and shows R.string.h2g.
	       			if (mYear >= 1300 && mYear<= 1500 )
	    			{


	       				// Example: if num is 29 and the chosen day is 30, the message names the
	       				// month and says it has 29 days; equal values such as 30 and 30 pass.
	       				if(num<mDay)
	       				{
	       					output.setVisibility(TextView.VISIBLE);
	       					output.setText(getString(R.string.sorry)+""+Month_ar[monthIndex]+getString(R.string.monthis)+num+getString(R.string.daysonly));
	       				}
	       				else
	       				{
	       					if (mYear >= 1300 && mYear<= 1500 )
	       					{
 	       						// Hides any earlier message before the result is written.
 	       						output.setVisibility(TextView.INVISIBLE);
	       						Print();
	       					}
	       					
	    				}
	    				
	    			}
	            		
	    			else
	    			{
	    				out.setText("");
						output.setVisibility(TextView.VISIBLE);
	    				output.setText(R.string.h2g);
	    			}
	                } 
	                catch (NumberFormatException e) 
	                {
	                	// Logs, and asks for a year in the range.
	                	System.out.println ("Not an Integer");
	                	output.setVisibility(TextView.VISIBLE);
	                	output.setText(R.string.h2g);
	                }
	
	              
	              
	      
	          }
	     });
	}



	    /**
	     * Copies day, 1-based month and year into the shared hDate, lets Hijrah.H2GA fill gDate
	     * and dayweek from it, then writes gDate's day, month and year into out_D in that order,
	     * joined by hyphens. It relies on onClick having already checked the range and the month
	     * length.
	     */
	    private void Print()

	    {
			  hDate.setDh(mDay);
			  hDate.setMh(mMonth+1);
			  hDate.setYh(mYear);

			  Hijrah.H2GA(hDate, gDate,dayweek);
			  
			  EditText output = (EditText)findViewById(R.id.out_D);
			  output.setText(gDate.getGD()+"-"+(gDate.getGM())+"-"+gDate.getGY());
	  }


    
	    
	    
	    /**
	     * Stores the 0-based position in both monthIndex and mMonth; nothing is checked until the
	     * button is pressed.
	     */
	    public class MonthOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	    {
	    	  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    	        
	    		monthIndex = monthSpinner.getSelectedItemPosition();
	    		mMonth=monthIndex;
	    	    
	    	  }

	    	  public void onNothingSelected(AdapterView<?> parent) 
	    	  {
	    	    // Do nothing.
	    	  }
	    }
	    
	    public class DayOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	    {
	    	  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	        
	        // Example: position 14 reads Day[14], which is "15", so mDay is always the position
	        // plus one.
	        int index = daySpinner.getSelectedItemPosition();
	         mDay=Integer.parseInt(Day[index]);

	    	  }

	    	  public void onNothingSelected(AdapterView<?> parent) 
	    	  {
	    	    // Do nothing.
	    	  }
	    }
	    
	    
	    
	    /**
	     * For each of the twelve views, sets the left and top margins to the screen size times the
	     * table value divided by main_menu.W or H, so positions given for that reference size keep
	     * their proportions. Example: left 55 with W at 320 on a screen 640 pixels wide gives
	     * 55/320*640 = 110 pixels. The right and bottom margins are set to 0.
	     */
	    private void DrawLayout()
	    {
			ImageView image1 = (ImageView) findViewById(R.id.imageView1);
			ImageView image2 = (ImageView) findViewById(R.id.imageView2);

			TextView txt1 = (TextView) findViewById(R.id.textView1);
			TextView txt2 = (TextView) findViewById(R.id.TextView01);
			TextView txt3 = (TextView) findViewById(R.id.month);
			TextView txt4 = (TextView) findViewById(R.id.year);

			TextView out_v = (TextView) findViewById(R.id.outputD);
			Spinner DD = (Spinner) findViewById(R.id.Dspinner);
			Spinner MM = (Spinner) findViewById(R.id.Mspinner);
			EditText YYY = (EditText) findViewById(R.id.YearI);
			EditText oD = (EditText) findViewById(R.id.out_D);

			Button btn = (Button) findViewById(R.id.okB);

	        DisplayMetrics dm = new DisplayMetrics(); 
	        getWindowManager().getDefaultDisplay().getMetrics(dm); 
	        int sh = dm.heightPixels;
	        int sw = dm.widthPixels;
	        // Reference width and height the tables are written for; they must be non-zero for the
	        // ratios to be finite.
	        int w = main_menu.W;
	        int h = main_menu.H;
	        float nL,nT;
	        
	        // Each block uses a fixed row of H_posi, so the rows must stay in this view order.
	        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)image1.getLayoutParams();
		    // The float cast avoids integer division, which would turn every ratio below 1 into
		    // zero; the int cast below then truncates the pixel value.
		    nL = (float)(H_posi[0][0])/w;
		    nT = (float)(H_posi[0][1])/h;
		    marginParams.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    
	        
	        ViewGroup.MarginLayoutParams marginParams1 = (ViewGroup.MarginLayoutParams)image2.getLayoutParams();
		    nL = (float)(H_posi[1][0])/w;
		    nT = (float)(H_posi[1][1])/h;
		    marginParams1.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    

	        ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams)txt1.getLayoutParams();
		    nL = (float)(H_posi[2][0])/w;
		    nT = (float)(H_posi[2][1])/h;
		    marginParams2.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    

	        ViewGroup.MarginLayoutParams marginParams3 = (ViewGroup.MarginLayoutParams)txt2.getLayoutParams();
		    nL = (float)(H_posi[3][0])/w;
		    nT = (float)(H_posi[3][1])/h;
		    marginParams3.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    

	        ViewGroup.MarginLayoutParams marginParams4 = (ViewGroup.MarginLayoutParams)txt3.getLayoutParams();
		    nL = (float)(H_posi[4][0])/w;
		    nT = (float)(H_posi[4][1])/h;
		    marginParams4.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    

	        ViewGroup.MarginLayoutParams marginParams5 = (ViewGroup.MarginLayoutParams)txt4.getLayoutParams();
		    nL = (float)(H_posi[5][0])/w;
		    nT = (float)(H_posi[5][1])/h;
		    marginParams5.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);		    
		    
	        ViewGroup.MarginLayoutParams marginParams6 = (ViewGroup.MarginLayoutParams)out_v.getLayoutParams();
		    nL = (float)(H_posi[6][0])/w;
		    nT = (float)(H_posi[6][1])/h;
		    marginParams6.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);
		    
	        ViewGroup.MarginLayoutParams marginParams7 = (ViewGroup.MarginLayoutParams)DD.getLayoutParams();
		    nL = (float)(H_posi[7][0])/w;
		    nT = (float)(H_posi[7][1])/h;
		    marginParams7.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);
		    
	        ViewGroup.MarginLayoutParams marginParams8 = (ViewGroup.MarginLayoutParams)MM.getLayoutParams();
		    nL = (float)(H_posi[8][0])/w;
		    nT = (float)(H_posi[8][1])/h;
		    marginParams8.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);

	        ViewGroup.MarginLayoutParams marginParams9 = (ViewGroup.MarginLayoutParams)YYY.getLayoutParams();
		    nL = (float)(H_posi[9][0])/w;
		    nT = (float)(H_posi[9][1])/h;
		    marginParams9.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);
		    
	        ViewGroup.MarginLayoutParams marginParams10 = (ViewGroup.MarginLayoutParams)oD.getLayoutParams();
		    nL = (float)(H_posi[10][0])/w;
		    nT = (float)(H_posi[10][1])/h;
		    marginParams10.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);

	        ViewGroup.MarginLayoutParams marginParams11 = (ViewGroup.MarginLayoutParams)btn.getLayoutParams();
		    nL = (float)(H_posi[11][0])/w;
		    nT = (float)(H_posi[11][1])/h;
		    marginParams11.setMargins((int) (sw*nL), (int) (sh*nT), 0, 0);
		    
	    }


}
