/*
 * Turns the rows from pTime.monthTimes into one text block and emails it. onCreate first picks the
 * position table by main_menu.L_Flag and lays out the views. It then appends, for each day of the
 * Hijri month, a header line and a line of five times to print. A later button click reads the
 * address field and sends print as the body.
 */
package com.Privator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds this Hijri month's prayer table as plain text and hands it to an email app through
 * ACTION_SEND.
 */
public class email extends Activity {
	Button btnSendmail;
	EditText email;
	int fajir;
	int duhr;
	int assr;
	int magrib;
	int esha;
	String print2;
	String print3;
	/**
	 * Replaced in onCreate by the array that pTime.monthTimes returns.
	 */
	String[][] monthMsg=new String[30][18];
	TextView txt;
	TextView txt2;
	TextView txt3;
	TextView text;
	/**
	 * Holds the message body; the click handler reads it when tapped.
	 */
	String print="";
	/**
	 * Reference {left, top} for the logo, title, message and button. The two tables differ only in
	 * the logo's left: 240 when L_Flag is "1", 12 otherwise.
	 */
	static int[][] A_posi={{240,9},{5,60},{0,110},{76,231}};
	static int[][] E_posi={{12,9},{5,60},{0,110},{76,231}};
	/**
	 * Must be chosen in onCreate before DrawLayout reads it.
	 */
	static int[][] P_posi;
	
	@Override
	 public void onCreate(Bundle savedInstanceState)
	 {
		
		    super.onCreate(savedInstanceState);		   
	        setContentView(R.layout.emailt);
	        		if(main_menu.L_Flag.equals("1"))
				    	P_posi=A_posi;
				    else
				    	P_posi=E_posi;
				    	
	        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   			
				     DrawLayout();
				     
				        txt=(TextView) findViewById(R.id.txt2);
				        txt.setText(R.string.email_msg);
				        txt3=(TextView) findViewById(R.id.txt);
				        txt3.setText(R.string.email_title);
				        btnSendmail = (Button) findViewById(R.id.btnSendSMS);
				        btnSendmail.setText(R.string.email_send);
				        email = (EditText) findViewById(R.id.txtPhoneNo);
				                
				        // Rows 0 to the month's last day are filled; columns 1 and 2 hold the Hijri
				        // month and year, and 10, 12, 13, 14 and 15 fajr, duhr, asr, maghrib and isha.
				        monthMsg=pTime.monthTimes();
				        // Month length comes from row 0's year (column 2) and month (column 1),
				        // and that many rows are read, so monthTimes must fill at least that many
				        // of its rows.
				        int days=Hijrah.HMonthLength(Integer.parseInt(monthMsg[0][2]),Integer.parseInt(monthMsg[0][1]));
	               
					        for(int i=0;i<days;i++) {
					        	// The isDayLight preference, false when unset, picks plain times
					        	// or times shifted by one hour.
					        	if (!main_menu.Prefs.getBoolean("isDayLight", false))   
									 {
					            	// Day header from columns 3, 0, 4 and 2, then " - " and
					            	// columns 5, 8 and 7, ending in " :".
					            	print+= monthMsg[i][3]+" "+monthMsg[i][0]+" "+monthMsg[i][4]+" "+
					            			monthMsg[i][2]+" - "+
					            			monthMsg[i][5]+" "+monthMsg[i][8]+" "+monthMsg[i][7]+" :"+" \n ";
					            	print+=getText(R.string.fajr)+" "+monthMsg[i][10]+"  "+getText(R.string.duhr)+" "+monthMsg[i][12]
					            				+"  "+getText(R.string.assr)+" "+monthMsg[i][13]
					            				+"  "+getText(R.string.magrib)+" "+monthMsg[i][14]
					            				+"  "+getText(R.string.esha)+" "+monthMsg[i][15]+" ";
					            	print=print+"\n \n";
									 }
								else
					            {
									print+= monthMsg[i][3]+" "+monthMsg[i][0]+" "+monthMsg[i][4]+" "+
				            			monthMsg[i][2]+" - "+
				            			monthMsg[i][5]+" "+monthMsg[i][8]+" "+monthMsg[i][7]+" :"+" \n ";
					            	
									// daylight saving: shift each prayer hour ahead by one on a 12-hour
									// clock, as DayLightAdjusment does (12 becomes 1)
									fajir= Integer.parseInt(monthMsg[i][10].substring(0, monthMsg[i][10].indexOf(":")))%12+1;
									duhr=  Integer.parseInt(monthMsg[i][12].substring(0, monthMsg[i][12].indexOf(":")))%12+1;
									assr=  Integer.parseInt(monthMsg[i][13].substring(0, monthMsg[i][13].indexOf(":")))%12+1;
									magrib=  Integer.parseInt(monthMsg[i][14].substring(0, monthMsg[i][14].indexOf(":")))%12+1;
									esha=  Integer.parseInt(monthMsg[i][15].substring(0, monthMsg[i][15].indexOf(":")))%12+1;
									
									// The minutes keep their colon because the substring starts at
									// indexOf(":"), so "11:45" prints as "12:45". Each time must
									// contain a colon, or substring throws.
									print+=getText(R.string.fajr)+" "+fajir+monthMsg[i][10].substring(monthMsg[i][10].indexOf(":"),monthMsg[i][10].length())+"  "
											+getText(R.string.duhr)+" "+duhr+monthMsg[i][12].substring(monthMsg[i][12].indexOf(":"),monthMsg[i][12].length())+"  "
											+getText(R.string.assr)+" "+assr+monthMsg[i][13].substring(monthMsg[i][13].indexOf(":"),monthMsg[i][13].length())+"  "
											+getText(R.string.magrib)+" "+magrib+monthMsg[i][14].substring(monthMsg[i][14].indexOf(":"),monthMsg[i][14].length())+"  "
											+getText(R.string.esha)+" "+esha+monthMsg[i][15].substring(monthMsg[i][15].indexOf(":"),monthMsg[i][15].length())+" \n \n";
					            }
					        }
					        
					        btnSendmail.setOnClickListener(new View.OnClickListener() {

					            @Override
					            public void onClick(View v) {
					                // The address is read at click time, so edits made after the
					                // list was built still count. It goes into EXTRA_EMAIL as a
					                // one-element array, the form that extra expects.
					                String mailto = email.getText().toString();

					                // Plain-text ACTION_SEND with R.string.menu1 as the subject
					                // and the whole of print as the body.
					                Intent emailIntent = new Intent(Intent.ACTION_SEND);
					                emailIntent.setType("text/plain");
					                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{mailto});
					                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.menu1));
					                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, print);

					                try {
					                    startActivity(emailIntent);

					                } catch (ActivityNotFoundException e) {
					                    // If no app can take the send, a short toast appears
					                    // instead of the exception escaping.
					                    Toast.makeText(getBaseContext(),"There are no email clients installed.", Toast.LENGTH_SHORT).show();
					                }
					            }
					        });		                
	 }

	

private void DrawLayout() {
	ImageView logo = (ImageView)findViewById(R.id.imageView1);
	TextView txt = (TextView)findViewById(R.id.txt);
	TextView txt2 = (TextView)findViewById(R.id.txt2);
	Button btn = (Button)findViewById(R.id.btnSendSMS);
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	float H = dm.heightPixels;
	float W = dm.widthPixels;
	int width = main_menu.W;
	int height = main_menu.H;
	/*****************************/
	ViewGroup.MarginLayoutParams mlp =(ViewGroup.MarginLayoutParams) logo.getLayoutParams();
	// A reference point divided by main_menu.W or H, times the display's pixels: a logo left of
	// 240 with main_menu.W of 320 on a 480-pixel-wide display becomes 360.
	float L =(float)P_posi[0][0]/ width;
	float T = (float)P_posi[0][1]/height;
	mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
	/*****************************/
	mlp = (ViewGroup.MarginLayoutParams) txt.getLayoutParams();
	L = (float)P_posi[1][0]/ width;
	T = (float)P_posi[1][1]/height;
	mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
    /*****************************/
	mlp = (ViewGroup.MarginLayoutParams) txt2.getLayoutParams();
	L = (float)P_posi[2][0]/ width;
	T = (float)P_posi[2][1]/height;
	mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
	/*****************************/
	mlp = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
	L = (float)P_posi[3][0]/ width;
	T = (float)P_posi[3][1]/height;
	mlp.setMargins((int)(W * L),(int)(H * T), 0, 0);
	/*****************************/
}



@Override
public void onBackPressed() { 
    // Back reopens prayertimes, here without NO_HISTORY, then closes this screen.
    Intent i = new Intent(email.this, prayertimes.class);
    startActivity(i);
	finish();
	
}

}
