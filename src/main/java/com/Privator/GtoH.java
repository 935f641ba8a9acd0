/*
 * Lets the user pick a day and month from spinners and type a year, checks the year range and the
 * month's length, then converts the date through Hijrah.G2HA and writes the result as
 * day-month-year into the out_D field. onCreate picks a position table from main_menu.L_Flag,
 * calls DrawLayout to turn that table into pixel margins, and only then wires the listeners. The
 * spinner listeners keep mDay and mMonth current, and the OK button reads them when it is pressed.
 * Conversion results pass through the static hDate and dayweek objects, which every instance
 * shares.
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

public class GtoH extends Activity {
    private int mYear;
    private int mMonth;
    private int mDay;
    int num;
	Spinner daySpinner;
	Spinner monthSpinner;
	EditText out;
	String Year;
    /**
     * Maps a day spinner position to its day number: position 0 gives 1 and position 30 gives 31.
     */
    String [] Day ={"1","2","3","4","5","6","7","8","9","10","11","12","13","14"
    		,"15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    public static Dweek dayweek = new Dweek();
    public static GDate gDate = new GDate();
    public static HDate hDate = new HDate();
    public static String[] str = new String[18];
    static String[] Month_en={"January","February","March","April","May",
		"June","July","August","September","October","November","December"};
    /**
     * Zero-based month position, static and written by the month spinner listener; it indexes
     * Month_en in the too-many-days message.
     */
    static int selectedMonth;
    /**
     * Each row is a {left, top} pair in a reference space of main_menu.W by main_menu.H, and the
     * rows follow the order DrawLayout uses, from imageView1 at row 0 to okBD at row 11.
     */
    static int[][] E_posi = {{12,9},{25,56},{0,79},{55,112},{55,168},{55,224},{0,388},
        	{124,109},{124,165},{124,222},{60,328},{102,278}};
    /**
     * Alternative table with the same twelve-row order, used when main_menu.L_Flag is "1"; rows 0,
     * 2 to 5 and 7 to 9 differ from E_posi, and the rest match.
     */
    static int[][] A_posi = {{240, 9}, {25, 56}, {40, 79}, {27, 112}, {27, 168}, {27, 224}, {0, 388},
    {55, 109}, {55, 165}, {55, 222}, {60, 328}, {102, 278}};
    static int[][] D_posi;
    
    @Override 
    public void onCreate(Bundle savedInstanceState) { 
     super.onCreate(savedInstanceState);      
     setContentView(R.layout.dspinnertt);
     // The table must be chosen here, before DrawLayout reads D_posi, or D_posi would still be
     // null on the first call.
     if (main_menu.L_Flag.equals("1")) D_posi =A_posi ;
     else D_posi = E_posi;
  // Resources
 	 Resources res = getResources(); 
 	 // Replaces the built-in names with the same month array the month spinner is built from, so
 	 // selectedMonth indexes the name the user sees.
 	 Month_en= res.getStringArray(R.array.month);

 	 TextView text = (TextView)findViewById(R.id.textView1);
     text.setText(R.string.enter2);
       
     TextView text2 = (TextView)findViewById(R.id.TextView01);
     text2.setText(R.string.day);
            
     TextView text3 = (TextView)findViewById(R.id.month);
     text3.setText(R.string.month);
     
     TextView text4 = (TextView)findViewById(R.id.year);
     text4.setText(R.string.year);
       
     // Making it portrait
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // Runs after setContentView because it looks up the views it moves.
      DrawLayout();

      // Take care of Results
      out=(EditText)findViewById(R.id.out_D);
      out.setVisibility(View.VISIBLE);
      
      // set the Month Spinner
      monthSpinner = (Spinner) findViewById(R.id.Mspinner);
      ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.month, R.layout.spinnerrow);
      monthSpinner.setAdapter(adapter2);
      monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {       
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	  // Stored zero-based, so Print and the day-count check add one to get a month from 1 to
    	  // 12.
    	  selectedMonth=monthSpinner.getSelectedItemPosition();
    	  mMonth= selectedMonth;
      }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
      });
   
     // take care of the year
     final EditText editYear = (EditText) findViewById(R.id.YearI); 
        
     // set the Day Spinner
     daySpinner = (Spinner) findViewById(R.id.Dspinner);
     ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.Day_31, R.layout.spinnerrow);
         daySpinner.setAdapter(adapter);
         daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {       
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	 int index=daySpinner.getSelectedItemPosition();
        	 // Converts the position through the Day table, so the twelfth entry gives day 12.
        	 mDay =  Integer.parseInt(Day[index]);
         }
         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
        });
      
     // take care of button ok
      Button button1 =(Button) findViewById(R.id.okBD);
      button1.setOnClickListener(new View.OnClickListener(){	
				@Override
				public void onClick(View v) {
					// Take care of Results
					final TextView output = (TextView)findViewById(R.id.outputD);
					GtoH.this.out.setText("");
					Year = editYear.getText().toString();
					try{
						mYear = Integer.parseInt(Year);
						// Days in the chosen month of the typed year, computed before the range
						// check and compared with mDay below.
						num = pTime.Number_of_Days(mMonth+1,mYear);
						// The checks run in a fixed order: year range, then month length, then
						// conversion. A year outside the range therefore reports only the range
						// error, even when the day also does not fit.
						if (mYear<1900 || (mYear > 2500)) {
							GtoH.this.out.setText("");
							output.setVisibility(View.VISIBLE);
							if (main_menu.L_Flag.equals("1"))
								output.setText("أدخل سنة ميلادية بين 1900 و 2500");
							else output.setText(R.string.g2h);
						} else if (num < mDay) {				
							output.setVisibility(View.VISIBLE);
							output.setText(getString(R.string.sorry)+Month_en[selectedMonth]+getString(R.string.monthis)+num+
									getString(R.string.daysonly));
						} else if (mYear>=1900 && mYear<=2500) {
								output.setVisibility(View.INVISIBLE);
						    	GtoH.this.Print();
						}
						} catch (NumberFormatException nfe) {
							System.out.println("Not an Integer");
							output.setVisibility(View.VISIBLE);
							if (main_menu.L_Flag.equals("1"))
								output.setText("أدخل سنة ميلادية بين 1900 و 2500");
							else output.setText(R.string.g2h);
					}
				}});
      
    } 
    
 /**
  * Passes the zero-based month plus one and reads the converted values back from the shared hDate.
  * A day of 9, month 3 and year 1446 shows as 9-3-1446.
  */
 private void Print() {
	 Hijrah.G2HA(mYear, mMonth+1, mDay, hDate, dayweek);
	 EditText out = (EditText)findViewById(R.id.out_D);
	 out.setText(hDate.getDh() + "-"+hDate.getMh()+"-"+hDate.getYh());
 }

/**
 * Places twelve views by scaling each D_posi row from the reference size main_menu.W by
 * main_menu.H to the real screen in pixels. The results become left and top margins, with the
 * right and bottom margins set to zero.
 */
private void DrawLayout() {
	 ImageView image = (ImageView)findViewById(R.id.imageView1);
	 ImageView image2 = (ImageView)findViewById(R.id.imageView2); 	
	 TextView txt = (TextView)findViewById(R.id.textView1);
	 TextView txt2 = (TextView)findViewById(R.id.TextView01);
	 TextView txt3 = (TextView)findViewById(R.id.month);
	 TextView txt4 = (TextView)findViewById(R.id.year);
	 TextView od = (TextView)findViewById(R.id.outputD);
	 Spinner d = (Spinner)findViewById(R.id.Dspinner);
	 Spinner m = (Spinner)findViewById(R.id.Mspinner);
	 EditText y = (EditText)findViewById(R.id.YearI);
	 EditText oD = (EditText)findViewById(R.id.out_D);
	 Button b =(Button)findViewById(R.id.okBD);
		
		DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int height = dm.heightPixels;
		 int width = dm.widthPixels;
		 int x = main_menu.W, y1=main_menu.H;

		 ViewGroup.MarginLayoutParams mlp =(ViewGroup.MarginLayoutParams) image.getLayoutParams();
		 // Float division keeps the fraction. With a W of 320 and a screen 640 pixels wide, a left
		 // of 55 gives 55/320 = 0.171875, or a margin of 110 pixels after the int cast truncates
		 // it.
		 float IMGL = (float)(D_posi[0][0])/x;
		 float IMGT = (float)(D_posi[0][1])/y1;
		 int l = (int)(width * IMGL);
		 int t = (int)(height * IMGT);
		 mlp.setMargins(l, t, 0, 0);
		 	 
		 ViewGroup.MarginLayoutParams mlp1 =(ViewGroup.MarginLayoutParams) image2.getLayoutParams();
		 IMGL = (float)(D_posi[1][0])/x;
		 IMGT = (float)(D_posi[1][1])/y1;
		 l = (int)(width * IMGL);
		 t = (int)(height * IMGT);
		 mlp1.setMargins(l,t, 0, 0);
		 	 
		 ViewGroup.MarginLayoutParams mlp2 =(ViewGroup.MarginLayoutParams) txt.getLayoutParams();
		 float IMG2L = (float)(D_posi[2][0])/x;
		 float IMG2T = (float)(D_posi[2][1])/y1;
		 int l2 = (int)(width * IMG2L);
		 int t2 = (int)(height * IMG2T);
		 mlp2.setMargins(l2, t2, 0, 0);
		 
		 ViewGroup.MarginLayoutParams mlp3 =(ViewGroup.MarginLayoutParams) txt2.getLayoutParams();
		 float IMG3L = (float)(D_posi[3][0])/x;
		 float IMG3T = (float)(D_posi[3][1])/y1;
		 int l3 = (int)(width * IMG3L);
		 int t3 = (int)(height * IMG3T);
		 mlp3.setMargins(l3, t3, 0, 0);
		 
		 ViewGroup.MarginLayoutParams mlp4 =(ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
		 IMG3L = (float)(D_posi[4][0])/x;
		 IMG3T = (float)(D_posi[4][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp4.setMargins(l3, t3, 0, 0);
		
		 ViewGroup.MarginLayoutParams mlp5 =(ViewGroup.MarginLayoutParams) txt4.getLayoutParams();
		 IMG3L = (float)(D_posi[5][0])/x;
		 IMG3T = (float)(D_posi[5][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp5.setMargins(l3, t3, 0, 0);
		 
		 // Row 6 has a left of 0 in both tables, so the output message moves only vertically.
		 ViewGroup.MarginLayoutParams mlp6 =(ViewGroup.MarginLayoutParams) od.getLayoutParams();
		 IMG3L = (float)(D_posi[6][0])/x;
		 IMG3T = (float)(D_posi[6][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp6.setMargins(l3, t3, 0, 0);
		
		 ViewGroup.MarginLayoutParams mlp7 =(ViewGroup.MarginLayoutParams) d.getLayoutParams();
		 IMG3L = (float)(D_posi[7][0])/x;
		 IMG3T = (float)(D_posi[7][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp7.setMargins(l3, t3, 0, 0);
		 
		 ViewGroup.MarginLayoutParams mlp8 =(ViewGroup.MarginLayoutParams) m.getLayoutParams();
		 IMG3L = (float)(D_posi[8][0])/x;
		 IMG3T = (float)(D_posi[8][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp8.setMargins(l3, t3, 0, 0);
		 
		 ViewGroup.MarginLayoutParams mlp9 =(ViewGroup.MarginLayoutParams) y.getLayoutParams();
		 IMG3L = (float)(D_posi[9][0])/x;
		 IMG3T = (float)(D_posi[9][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp9.setMargins(l3, t3, 0, 0);
		 
		 // Rows 10 and 11 are the same in both tables, so the result field and the OK button sit
		 // at the same spot in either layout.
		 ViewGroup.MarginLayoutParams mlp10 =(ViewGroup.MarginLayoutParams) oD.getLayoutParams();
		 IMG3L = (float)(D_posi[10][0])/x;
		 IMG3T = (float)(D_posi[10][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp10.setMargins(l3, t3, 0, 0);
		 
		 ViewGroup.MarginLayoutParams mlp11 =(ViewGroup.MarginLayoutParams) b.getLayoutParams();
		 IMG3L = (float)(D_posi[11][0])/x;
		 IMG3T = (float)(D_posi[11][1])/y1;
		 l3 = (int)(width * IMG3L);
		 t3 = (int)(height * IMG3T);
		 mlp11.setMargins(l3, t3, 0, 0);
		}

// End of class
}
