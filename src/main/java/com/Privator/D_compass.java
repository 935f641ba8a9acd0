/*
 * Shows a compass screen whose arrow points toward the Qiblah. onCreate sizes the two images,
 * reads the user's longitude and latitude from main_menu and, unless they equal the stored Kaaba
 * coordinates, turns them into a bearing from true north in degrees. The orientation sensor,
 * registered in onResume and released in onStop, then drives onSensorChanged. Each reading turns
 * the dial by minus the heading and the arrow by the bearing minus the heading. At the Kaaba a
 * dialog is shown instead, the arrow is hidden and sensor readings are ignored.
 */
package com.Privator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class D_compass extends Activity implements SensorEventListener{
		
	    /**
	     * Rebuilt on every sensor reading. angle2 and last_north keep the previous end angles, so
	     * each animation starts where the last one stopped.
	     */
	    RotateAnimation anim; 
	    RotateAnimation compass; 
	    ImageView img  ;
	    ImageView comp ;
	    
	    /**
	     * Reference screen size the DrawLayout margins are scaled from.
	     */
	    int W = 320  ;
	    int H = 480  ;
	    
	    float X_ang = 0 ;
	    float ang   = 0 ;
	    float angle2= 0 ;
	    float last_north= 0 ;
	    
	    String str ;
	    TextView txt ;
	    double Long ,Lat ;
	    /**
	     * Set only in onCreate at the Kaaba, and it stops onSensorChanged from rotating anything.
	     */
	    boolean Makkah =  false ;
	    
	    
	    float angle = 0;
	    
	   
	    
		@Override
		protected void onResume()
		{
			super.onResume();

			// SENSOR_DELAY_GAME delivers readings often enough for the arrow to follow the phone
			// smoothly.
			sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		

		@Override
		protected void onStop()
		{
			
			// Stops readings while the screen is hidden; onResume registers the listener again.
			sensorManager.unregisterListener(this);
			super.onStop(); 
		}

		private SensorManager sensorManager = null;

		  private Sensor mSensor;
		
		@Override
		public void onCreate(Bundle icicle) {
			super.onCreate(icicle);						
			setContentView(R.layout.compasst);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
			// Must follow setContentView, because DrawLayout looks up the two images in the
			// inflated layout.
			DrawLayout();
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			
			
		    img = (ImageView)  findViewById(R.id.img2);
	        comp= (ImageView)  findViewById(R.id.img1);
	        
	        Long = main_menu.Long;
	        Lat  = main_menu.Lat ;
	        
	       
	       // The user is at the Kaaba itself, so there is no direction to show. Compared as floats,
	       // the precision the location is stored with.
	       if ((float)Long==39.831666f && (float)Lat==21.426666f)
	         {
	          img.setVisibility(View.INVISIBLE);
	          Makkah = true ;
	          final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	 		  alertbox.setMessage(R.string.makkah); 
	 		  
	 		  alertbox.setNeutralButton(R.string.str6, 
	 				  new DialogInterface.OnClickListener() 
	 		  {
       	         public void onClick(DialogInterface dialog, int which) 
       	     	 {
       	     		
       	     	 }
       	      });
	 			
    		
	         alertbox.show();
	        
	       }
	       else
	       {
	      // GoeNorthQiblah takes radians, so both coordinates are multiplied by PI/180, and the
	      // result is turned back into degrees below.
	      double Qangle = QIBLAH.GoeNorthQiblah(((Long)*(Math.PI/180)),((Lat)*(Math.PI/180)));

	       ang =(float)(Qangle*(180/Math.PI));
		    X_ang = 0 ;
	        angle = (ang)- (X_ang);
	        
           
           }
		}
		      
		 public void onSensorChanged(SensorEvent sensorEvent)
		  {    
		    synchronized (this)
		    {
		    	      
		      if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION && Makkah == false)
		    	{
		         // values[0] is the azimuth in degrees from north. For example, a bearing of 30
		         // and a heading of 100 give angle = -70, so the arrow swings 70 degrees
		         // counterclockwise to point at the target.
		         X_ang = sensorEvent.values[0];
		         float north = sensorEvent.values[0];
		         angle = (ang)-(X_ang);
		    	  	 	 		 	
		    	  // Pivot 0.5 on both axes turns the image about its centre.
		    	  anim = new RotateAnimation(angle2, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
		                 0.5f); 
		    			
		          angle2 = angle ;
		        anim.setZAdjustment(2000);
		         // Zero duration with fill-after makes the turn jump straight to its end angle and
		         // stay there until the next reading.
		         anim.setDuration(0); 
		         anim.setFillEnabled(true);
		         anim.setFillAfter(true);
		         img.startAnimation(anim); 
		         
		         // The dial turns by minus the heading, so its north mark keeps pointing to north
		         // while the phone rotates.
		         compass = new RotateAnimation(-last_north, -north, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
		                 0.5f); 
		         last_north = north ;

		         compass.setZAdjustment(2000);
		         compass.setDuration(0); 
		         compass.setFillEnabled(true);
		         compass.setFillAfter(true);
		         comp.startAnimation(compass); 
		         
		

		    	}
		    }
		    	
		    	  
		  }

          
		  public void onAccuracyChanged(Sensor sensor, int accuracy)
		  {
			 
		  }
		  
		  
		  /**
		   * Places each image with top-left margins given as fractions of the 320x480 reference.
		   * On a 720x1280 screen the dial gets a top margin of (int)(1280*5/480) = 13 and the
		   * arrow a left margin of (int)(720*2/320) = 4.
		   */
		  private void DrawLayout()
		  {
		
		
			  ImageView   arrow= (ImageView)  findViewById(R.id.img2);
			  ImageView   compass= (ImageView)  findViewById(R.id.img1);
			  
			  
	           DisplayMetrics dm = new DisplayMetrics();
		       getWindowManager().getDefaultDisplay().getMetrics(dm);

		       int height = dm.heightPixels;
		       int width = dm.widthPixels;
				 
			   float L,T ;
		
		         
               ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) compass.getLayoutParams();
		         L = 0/(float)W ;
		         T = 5/(float)H ;
		         mlp.setMargins((int)(width*L),(int)(height*T), 0, 0);
		
		       
		         ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
		         L = 2/(float)W ;
		         T = 0/(float)H ;
		         mlp1.setMargins((int)(width*L),(int)(height*T), 0, 0);
	       
		  }
		  
		  public void onBackPressed() 
	       {
	      
	    	   // NO_HISTORY keeps the started prayer times screen out of the back stack once the
	    	   // user leaves it.
	    	   Intent i= new Intent(this,prayertimes.class);
	    	 
	    	   i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    	   
	    	    startActivity(i);
		 
		       finish(); 
	       
	       }
}
