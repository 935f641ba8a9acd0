package com.Privator;

public class DayLightAdjusment 
{
	public static String[] dayLightPrayerTimes()
	{
		// Indexes 10 to 15 of this array hold the six times as hour-colon-rest strings.
		String[] times = pTime.GetDate(0);
		String[] UpdatedTime= new String[6] ;
		
		int y=0;
		
		// Shift each of the six prayer times one hour ahead on a 12-hour clock
		for(int i=10; i<16; i++)
		{
			

			int x = Integer.parseInt(times[i].substring(0, times[i].indexOf(":")));
          
			x++;
			// Wraps on a 12-hour clock, so "12:30" becomes "1:30".
			if(x>12)	x -= 12  ;
            
			// Everything from the colon onward is kept unchanged.
			UpdatedTime[y]= x +"".concat(times[i].substring(times[i].indexOf(":"), 
					times[i].length()));
			
			
			y++;
		}
			
	return UpdatedTime	;
	}
}
