/*
 * Shows a screen where the user types a phone number and sends the day's five prayer times by SMS.
 * onCreate picks a margin table from main_menu.L_Flag, places every view scaled to the screen,
 * sets the texts, then wires the button. A click builds a five-line message from prayertimes.str,
 * or from DayLightAdjusment.dayLightPrayerTimes() when the "isDayLight" preference is set, and
 * sends it with SmsManager. Back returns to the prayertimes activity.
 */
package com.Privator;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class sendSMS extends Activity {
	TextView txt;
	TextView txt2;
	TextView txt3;
	Button btnSendSMS;
	EditText txtPhoneNo;
	/**
	 * Each row is {left, top} in main_menu's W by H reference space. DrawLayout reads the rows in
	 * this order: logo, txt, txt2, button, textView1, phone field.
	 */
	static int[][] E_posi={{12,9},{5,60},{0,110},{94,352},{76,201},{57,289}};
	static int[][] A_posi={{240,9},{-5,60},{-5,110},{94,352},{76,201},{57,289}};
	/**
	 * Stays null until onCreate assigns it, so DrawLayout must not run before that.
	 */
	static int[][] P_posi;
 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.smst);
         // A value of "1" selects A_posi and anything else selects E_posi; equals is called on
         // L_Flag, so a null flag throws here.
         if (main_menu.L_Flag.equals("1"))
        	 P_posi=A_posi;
         else		
        	 P_posi=E_posi;
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
         // Must follow setContentView, because findViewById needs the inflated layout, and must
         // follow the P_posi choice.
         DrawLayout();
         txt = (TextView) findViewById(R.id.txt2); 
         txt.setText(R.string.sms_msg);
         
         txt3= (TextView) findViewById(R.id.txt); 
         txt3.setText(R.string.sms_title);
         btnSendSMS = (Button) findViewById(R.id.btnSendSMS);
         btnSendSMS.setText(R.string.sms_send);
         txtPhoneNo = (EditText) findViewById(R.id.txtPhoneNo);
         btnSendSMS.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
           String phoneNo = txtPhoneNo.getText().toString();
           String message = null;
           if (phoneNo.length()>0) 
           {
        	   // The preference defaults to false when absent. That branch reads prayertimes.str
        	   // at indices 10 and 12 to 15, while the other branch reads indices 0 and 2 to 5,
        	   // skipping index 11 and index 1 respectively.
        	   if(!main_menu.Prefs.getBoolean("isDayLight", false))
        	   {
        	    String str[]=prayertimes.str;
        	    message =  "\n" + getText(R.string.fajr) +" " + str[10]+"\n"+
        	    getText(R.string.duhr) +" " + str[12] +"\n"+
        	    getText(R.string.assr) +" " + str[13]+ "\n"+
        	    getText(R.string.magrib) +" " + str[14]+ "\n"+ 
        	    getText(R.string.esha) +" " + str[15];
        	    }
        	   else
        	   { String prays[]=DayLightAdjusment.dayLightPrayerTimes();
	          message= "\n" + getText(R.string.fajr) +" " + prays[0]+"\n"+
	    	    getText(R.string.duhr) +" " + prays[2] +"\n"+
	    	    getText(R.string.assr) +" " + prays[3] + "\n"+
	    	    getText(R.string.magrib) +" " + prays[4] + "\n"+
	    	    getText(R.string.esha) +" " + prays[5] ;
        	   }
         
        	    // The toast appears before sendTextMessage is called, whatever the send result
        	    // turns out to be.
        	    Toast.makeText(getBaseContext(), "The Message has been sent!", Toast.LENGTH_LONG).show();
        	    // Passed as the sent-status intent, so the send result launches sendSMS again.
        	    PendingIntent pi = PendingIntent.getActivity(v.getContext(), 0, new Intent(v.getContext(), sendSMS.class), 0);       
        	    SmsManager sms = SmsManager.getDefault();        
        	    sms.sendTextMessage(phoneNo, null, message, pi, null);   
           }         
           else
          {
              Toast.makeText(getBaseContext(),
                R.string.sms, 
                   Toast.LENGTH_SHORT).show();
                   // An empty number only shows the R.string.sms toast; nothing is sent.
                   return;
          }     
         
         }
         });
     }
private void DrawLayout()
{
	ImageView logo=(ImageView)findViewById(R.id.imageView1);
	TextView txt1=(TextView)findViewById(R.id.txt);
	TextView txt2=(TextView)findViewById(R.id.txt2);
	TextView txt3=(TextView)findViewById(R.id.textView1);
	EditText txte=(EditText)findViewById(R.id.txtPhoneNo);
	Button btn=(Button)findViewById(R.id.btnSendSMS);
	
	  DisplayMetrics displaymetrics = new DisplayMetrics(); 
      getWindowManager().getDefaultDisplay().getMetrics(displaymetrics); 
      int screen_height = displaymetrics.heightPixels; 
      int screen_width = displaymetrics.widthPixels; 
      int W=main_menu.W;
      int H=main_menu.H;
      ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();
      // L and T are fractions of the reference size, scaled by real screen pixels and truncated by
      // the int cast. For example, with W=320, H=480 on a 640x960 screen, row {94,352} gives
      // margins 188 and 704.
      float L= (float)P_posi[0][0]/(float)W;
      float T= (float)P_posi[0][1]/(float)H;
      mlp.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) txt1.getLayoutParams();
      L= (float)P_posi[1][0]/(float)W;
      T= (float)P_posi[1][1]/(float)H;
      mlp1.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) txt2.getLayoutParams();
      L= (float)P_posi[2][0]/(float)W;
      T= (float)P_posi[2][1]/(float)H;
      mlp2.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
      L= (float)P_posi[3][0]/(float)W;
      T= (float)P_posi[3][1]/(float)H;
      mlp3.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) txt3.getLayoutParams();
      L= (float)P_posi[4][0]/(float)W;
      T= (float)P_posi[4][1]/(float)H;
      mlp4.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      ViewGroup.MarginLayoutParams mlp5 = (ViewGroup.MarginLayoutParams) txte.getLayoutParams();
      L= (float)P_posi[5][0]/(float)W;
      T= (float)P_posi[5][1]/(float)H;
      mlp5.setMargins((int)(screen_width*L), (int)(screen_height*T), 0, 0);
      
      
}
@Override
public void onBackPressed() {
	
	// Opens prayertimes, then finish() removes this screen from the back stack.
	Intent i = new Intent(this,prayertimes.class);
	startActivity(i);
	finish();
	
}
      
}
