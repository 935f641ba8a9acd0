package com.Privator;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class pTime
{
	public static int timeH,timeM;
	/**
	 * Index 0 is a placeholder so Hijri months 1..12 index directly.
	 */
	public static String[] Hmonth_ar = {" ","محرم","صفر","ربيع الأول","ربيع الثاني","جمادى الأولى","جمادى الآخرة","رجب","شعبان","رمضان","شوال","ذو القعدة","ذو الحجة"};
	public static String[] Hmonth_en = {" ","Muharram","Safar","Rabie Alawal","Rabie Althani","Jumada Alawal","Jumada Althani","Rajab","Shaban","Ramadan","Shawal","Dhu Alqedah","Dhu Alhejah"};
	/**
	 * Indexed directly by month 1..12. Index 0 repeats December and index 13 repeats January, so
	 * each array has 14 entries.
	 */
	public static String[] Gmonth_ar = {"ديسمبر","يناير","فبراير","مارس","إبريل","مايو","يونية","يولية","أغسطس","سبتمبر","أكتوبر","نوفمبر","ديسمبر","يناير"};
	public static String[] Gmonth_en = {"December","January","February","March","April","May","June","July","August","September","October","November","December","January"};
	public static String[] Gmonth2_ar = {"كانون الأول","كانون الثاني","شباط","آذار","نيسان","أيار","حزيران","تموز","آب","أيلول","تشرين الأول","تشرين الثاني","كانون الأول","كانون الثاني"};
	public static String[] Gmonth2_en = {"Kanoon Alawal","Kanoon Althani","Shubat","Athar","Niesan","Ayar","Husiran","Tammoz","Aab","Aylool","Teshrien Alawal","Teshrien Althani","Kanoon Alawal","Kanoon Althani"};
	public static String[] DyWk_ar = {"الأحد","الاثنين","الثلاثاء","الأربعاء","الخميس","الجمعة","السبت"};
	public static String[] DyWk_en = {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	public static String eid;
	public static final double pi=3.141592653589793;
	public static final double pi2=2*pi;
	public static final int HStartYear = 1400;
	public static final int HEndYear = 1500;
	public static final int ALWAYS_ABOVE =16;
	public static final int ALWAYS_BELOW =32;
	public static final double DToR = pi / 180.0;			// degrees to radians
	public static final double HToR = pi / 12.0;			// hours to radians
public static int array_index=0;
public static String letter="";
static int[] MonthMap  = {19786,19606,14637,12893,13533,15062,18090,13973,13611,14935,13486,14701,17130,15205,18121,13971,13611,14695,13014,13781,19410,19396,19337,19093,13613,13741,15210,18132,19913,19858,19110,18774,12974,13677,13162,15189,19114,14669,13469,14685,12986,13749,17834,15701,19098,14638,12910,13661,15066,18132,18085,13643,14999,17742,15022,17836,15273,19858,19237,13899,15531,17754,15189,18130,16037,20042,19093,13613,15021,17260,14169,18130,18069,13613,14939,13498,14778,17332,15209,19282,19110,13494,14701,17132,14041,20146,19796,19754,19030,13486,14701,19818,19284,19241,14995,13611,14935,13622,15029,18090,16019};
static short gmonth[] = 
		{ 31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31};
public static final Double RToD =  180.0 / pi;			// radians to degrees
public static final Double RToH =  12.0 / pi;			// radians to hours
public static final Double SToR =  (pi / 3600.0) / 180.0;	// seconds to radians
public static final Double EarthRadius = 6378.14;		// in kilometers
public static final Double h0Sun = -0.014543828656868749;			// Sun's refraction adjustment
public static final double h0Planet = -0.00989078;	// planet's ditto
public static final Double secToT = 1.0 / (36525.0 * 86400.0);// seconds to Julian centuries
public static int num1,num2, number1, number2;
public static void set(){
	String time[] = GetDate(0);
	GetNextPrayer(time, 13, 3);
System.out.println(timeH + "  :" +timeM);
}
public static int Number_of_Days(int M, int G)
{
  int num = 0;	/* initial value of 0 */

  // Months outside 1..12 return 0. February depends on Hijrah.GLeapYear returning 1.
  switch (M)
    {
    case 1 :;
    case 3 :;
    case 5 :;
    case 7 :;
    case 8 :;
    case 10 :;
    case 12 :
      num = 31;
      break;
    case 4 :;
    case 6 :;
    case 9 :;
    case 11 :
      num = 30;
      break;
    case 2 :
      if (Hijrah.GLeapYear(G) == 1)
          num = 29;
	else
	  num = 28;
      break;
      default:break;

    }			/* end switch */

  return (num);
}
/*------------------------*/

public static String[] GetDate(int ChoiceFlag)
{
  Dweek dayweek=new Dweek();
  HDate H = new HDate();

  GDate G = new GDate();

  Hijrah.getDateTime(G);  //Calling method getDateTime to get Date from system

  int d= G.getGD();   //Set Gregorian day
  int m= G.getGM();
  int  y= G.getGY();  //Set Gregorian year
  int  numD= Number_of_Days(G.getGM(), G.getGY());
  // ChoiceFlag 1 moves to the next day and 2 to the previous day, rolling the month and year. Any
  // other value keeps today.
  if (ChoiceFlag == 1)
    {
      d++;
      if (d > numD)
	{
	  d = 1;
	  m++;

	  if (m > 12)
	    {
	      m = 1;
	      y++;		
	    }
	}
      G.setGDate(y,m,d);	    
    }

  if (ChoiceFlag == 2)
    {

      d--;
      if (d < 1)
	{
	  m--;

	  if (m < 1)
	    {
	      y--;
	      m = 12;
	    }

	  // After stepping back a month, the day becomes that month's last day, for example 31 for
	  // December after 1 January.
	  d = Number_of_Days(m,y);	
	}
      G.setGDate(y,m,d);		
    }

  Hijrah.G2HA(G.getGY(), G.getGM(), G.getGD(), H,dayweek);

  return GetPrayersTime(G,dayweek, H.getDh(),H);
  }   //get prayers

/*------------------------*/

public static String[] GetPrayersTime(GDate G, Dweek dayweek, int day, HDate H)
{  //get prayers

	int []flags=new int[30];int []flagr=new int[30];
	double lst[]=new double[12];
	Moon M=new Moon();
	// Overwrites the shared static name arrays on every call, so every caller sees the main_menu
	// strings.
	Hmonth_ar[1]=main_menu.m;
	Hmonth_ar[2]=main_menu.s;
	Hmonth_ar[3]=main_menu.ra;
	Hmonth_ar[4]=main_menu.rt;
	Hmonth_ar[5]=main_menu.ja;
	Hmonth_ar[6]=main_menu.jt;
	Hmonth_ar[7]=main_menu.rj;
	Hmonth_ar[8]=main_menu.sh;
	Hmonth_ar[9]=main_menu.rm;
	Hmonth_ar[10]=main_menu.sha;
	Hmonth_ar[11]=main_menu.dq;
	Hmonth_ar[12]=main_menu.dh;

	Gmonth_en[0]=main_menu.dec;
	Gmonth_en[1]=main_menu.j;
	Gmonth_en[2]=main_menu.f;
	Gmonth_en[3]=main_menu.march;
	Gmonth_en[4]=main_menu.april;
	Gmonth_en[5]=main_menu.may;
	Gmonth_en[6]=main_menu.june;
	Gmonth_en[7]=main_menu.july;
	Gmonth_en[8]=main_menu.aug;
	Gmonth_en[9]=main_menu.sep;
	Gmonth_en[10]=main_menu.oct;
	Gmonth_en[11]=main_menu.nov;
	Gmonth_en[12]=main_menu.dec2;
	Gmonth_en[13]=main_menu.j2;

	DyWk_en[0]=main_menu.sun;
	DyWk_en[1]=main_menu.mon;
	DyWk_en[2]=main_menu.tue;
	DyWk_en[3]=main_menu.wed;
	DyWk_en[4]=main_menu.thu;
	DyWk_en[5]=main_menu.fri;
	DyWk_en[6]=main_menu.sat;

	int indx=0;
	String prayers[]=new String[18];
	int i;for(i=0;i<30;i++){flags[i]=0;flagr[i]=0;}  //clear the moon rise/set flags

	if (dayweek.getDayweek() > 6)dayweek.setDayweek(dayweek.getDayweek()-7);// wrap the week day back into 0..6
	if (G.getGD() > 28)
	{  //Adjust dates if differ like 30,31,29 february
		Hijrah.GDateAjust(G);
	}
 

	// Writime writes at array_index and then advances it, so the call order fixes the slots.
	// lst[1..6] go to 10..15, moon rise to 16 and moon set to 17, which is all 18 entries.
	array_index=10;
	prayers[0] = day + "";			//hijri day always Integer means 1..30
	prayers[1] = H.getMh() + "";	// hijri month
	prayers[2] = H.getYh() + "";	// hijri year
	prayers[4] = Hmonth_ar[H.getMh()] + "";		// hijri arabic month
	prayers[3] = DyWk_en[dayweek.getDayweek()] + "";	// english day
	prayers[5] = G.getGD() + "";		// greg day 1..28-31
	prayers[6] = G.getGM() + "";		// greg month
	prayers[7] = G.getGY() + "";	// greg year
	prayers[8] = Gmonth_en[G.getGM()] + "";		// greg english month

  Calendar cal = Calendar.getInstance();
  // Today's standard offset in hours with its fraction (5:30 gives 5.5); daylight saving is the
  // app's own isDayLight setting.
  double Zonh = cal.get(Calendar.ZONE_OFFSET)/(60 *60 *1000.0);

	
double ObsLon,ObsLat;
if(OnetimeAlarmReceiver.boot){ObsLon=OnetimeAlarmReceiver.Long;ObsLat=OnetimeAlarmReceiver.Lat;}
	else {ObsLon=main_menu.Long; ObsLat=main_menu.Lat;}
	// fill params array  to calculate prayers
	double params[]=new double[12];
	 params[0] = 0.016388;
	  params[1] = DToR * ObsLon;
	  params[2] = DToR * ObsLat;
	  params[3] = 0.0;
	  params[4] = 0.0;
	  params[5] = Zonh;
	  params[6] = 0.32288591161895097;
	  params[7] = 0.0;
	  params[8] = 1.0;
	  params[9] = 0.7853981633974483;
	  params[10] = 1.5;            
	  params[11] = 0.07330382858376185;
	  int yg=G.getGY();
	  int mg=G.getGM();
	  int dg=G.getGD();
	  UmAlqurah.OmAlQrah(yg, mg, dg, params, lst);  //Um Algura calculations for prayers
	  MoonTime.MoonSet(G.getGY(), G.getGM(), G.getGD(), params[1], params[2], params[5], M); //calculate moon rise and set for moon phases
	  lst[7] = M.getMRise();lst[8] = M.getMSetting(); //get moon rise and set
	  // Adds 0.5 hour, that is 30 minutes, in Hijri month 9.
	  if(H.getMh()==9)lst[6]+=0.5;//add a half hour to isha time for Ramadan

	  // Times of 13:00 or later lose 12 hours for display. Noon hours such as 12.4 stay as they
	  // are.
	  for (i=1;i<7;i++)
{
	  if(i<7)//convert to 12-hour display
	  {
if(lst[i] >= 13.0 )lst[i] -= 12.0;
	  }
Writime(lst[i],prayers);  // go write prayers to display formatted
}


//prepare to set times of moon rise and set as AM or PM

	  if (day>17 && day<27 && flagr[indx]!=1 && (M.getMRise() <1))
	    {

	      if (main_menu.L_Flag.equals("1"))letter = "ص";else letter="AM";
	      Writime(M.getMRise(),prayers);flagr[indx]=1;
	    }
	  else if(M.getMRise()<12)
	    {

	  if (main_menu.L_Flag.equals("1"))letter = "ص";else letter="AM";
	  // A rise before 1:00 is shown as 12:xx AM. 0.25 is passed as 12.25 and written as "12:15"
	  // plus the marker.
	  if(M.getMRise()<1)Writime(M.getMRise()+12,prayers) ;else Writime(M.getMRise(),prayers);
					}//get am-pm for moon rise
			else {
	      if (main_menu.L_Flag.equals("1")) letter = "م";else letter="PM";
	      if(M.getMRise()<13)Writime(M.getMRise(),prayers) ;else Writime(M.getMRise()-12,prayers);
	}//get am-pm for moon rise
			  // letter is appended by every Writime call, so it must be empty again before the
			  // next prayer times are written.
			  letter="";

    if(day > 2 && day <12 && flags[indx]!=1 &&(M.getMSetting() <1))
	    {

	      if (main_menu.L_Flag.equals("1"))letter = "ص";else letter="AM";
	      Writime(M.getMSetting(),prayers);flags[indx]=1;
	    }
	  else
	    if(M.getMSetting()<12)
	    {

	  if (main_menu.L_Flag.equals("1"))letter= "ص";else letter="AM";
	  if(M.getMSetting()<1)Writime(M.getMSetting()+12,prayers) ;else Writime(M.getMSetting(),prayers);
}
	  else
	    {

	      if (main_menu.L_Flag.equals("1"))letter = "م";else letter="PM";
	      if(M.getMSetting()<13)Writime(M.getMSetting(),prayers) ;else Writime(M.getMSetting()-12,prayers);
	    }	
	  letter="";
	  // Advances the caller's G and dayweek by one day without a month rollover. The next call
	  // wraps the weekday above 6 and adjusts days above 28.
	  int gd=G.getGD();gd++;G.setGD(gd);
	  int dw=dayweek.getDayweek();dw++;dayweek.setDayweek(dw);

double duha=lst[9];
int hour = (int) (duha);
int min = (int) (60 *(duha - hour));
if(min ==60){
	hour ++;
	min =0;
}
if(min < 0 )min=-min;
eid =hour+":";
if(min<10)eid+="0";
eid+=min;
	  return prayers;
}

static void Writime(double h,String []p){//Format prayers to Display
// Converts fractional hours to H:MM: 5.75 gives "5:45". A negative minute part is printed
// positive, so -0.5 gives "0:30".
String out="";int hour = (int) h;
int min = (int) (60 *(h - hour));
if(min ==60){
	hour ++;
	min =0;
}
if(min < 0 )min=-min;out += hour; out+= ":";
if(min<10)out+="0";out+=min;
p[array_index]=out+letter;array_index++;
}

static final double PLd[] =
  {218.3164591, 481267.88134236, -0.0013268, 1.855835e-6, 1.53388e-8};
/*--------------------------*/

public static String[] GetChosenDate(GDate G)
{
Dweek dayweek=new Dweek();HDate H = new HDate();
Hijrah.G2HA(G.getGY(), G.getGM(), G.getGD(), H,dayweek);
String[] dayPrayers=GetPrayersTime(G, dayweek, H.getDh(),H);return dayPrayers;
}
//*-----------------------*/

public static int GetNextPrayer(String [] output)
{
     double[] C_time=new double[1];
	 String ampm = now("h:mm a",C_time);
	 double[] t=new double[6];int index=0,index1=0;
	 double ct = C_time[0];
	 for (int x = 10; x < 16; x++) 		// get prayers time
	    {
		 double number = (getNumbers(output[x]));
		 t[index] = number; if (index >= 3)t[index] =t[index] + 12.0;
	     index++;
	    }   
	   index=0;
	   if (ampm.equals("PM") && (int) C_time[0] != 12) 
		ct = ct+12;	// convert system time to PM or AM	 
	   if (ampm.equals("AM") && (int) C_time[0] == 12)
		ct = ct-12;	// 12:xx AM is 0:xx, before today's Fajr

      	 // Before today's Fajr, or after Isha, the next prayer is Fajr.
      	 if (ct < t[0]|| (ct > t[0] && (ct) >= t[5]))
	    {	// Fajir Prayer 
	      index=10;
	      index1 = 0;

	    }
	  else if (ct < t[2])
	    {		// Duhur Prayer
	      index=12;
	      index1 = 2;

	    }
	  else if (ct < t[3])	// Asr Prayer
	    {
	      index=13;
	      index1 = 3;

	    }
	  else if (ct < t[4])
	    {	//  Maghrib Prayer 
	      index=14;
	      index1 = 4;

	    }
	  else if (ct < t[5])	// Esha Prayer
	    {
	      index=15;
	      index1 = 5;

	    }
	  // after Esha the next Fajir is taken from tomorrow's times
	  if(index==10 && ct >=t[5])t[0]=getNumbers(GetDate(1)[10]);
	  num2=0;
	  num1=0;
      int TIME[]=new int[3];
      getNumbers(t[index1],TIME);
  	  int PTime=TIME[2];

   //System time
  	  ampm =now("h:mm a",C_time);
  	  if (ampm.equals("PM") && (int) C_time[0] != 12) 
  		C_time[0] = C_time[0] + 12;
  	  if ((int) C_time[0] == 12 && ampm.equals("AM"))
  	    {
  	      C_time[0] = C_time[0] - 12;
  	    }

  	  getNumbers(C_time[0],TIME);
  	  int CTime=TIME[2];
  	  int H_12;
  	  // After Isha the wait runs to midnight and then on to tomorrow's Fajr. The num1/num2 and
  	  // number1/number2 split works the same way as in the three-argument overload.
  	  if(index==10 && ct >=t[5])
  	    {
  		  H_12=60*60*24 ;
  		  int def=Math.abs(H_12-CTime);
  		  num1=def /60/60;
  		  number1=num1;
  		  num2=def /60 % 60;
  		  number2=num2;
  		  CTime=0;
  	    }
  	  int def  = Math.abs(PTime-CTime);
  	  num1 = num1 +def /60/60;
  	  num2 = num2+ (def /60 %60);
  	  if (num2>59) {num1 = num1 + num2 /60; num2 = num2%60;}
   	return index;
}

// *-------------------*/

public static String now(String dateFormat,double[]timeA)
{
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
    String time=sdf.format(cal.getTime());
    int i=time.indexOf(" "); int ii =time.indexOf(":");
    String h=time.substring(0, ii);String m=time.substring(ii + 1, i);String ampm=time.substring(i + 1);
    // Same hundredths encoding as getNumbers(String): "3:07 PM" stores 3.07 and returns "PM". The
    // clock is read in English, whatever the default locale, as callers compare the marker only
    // with "AM" and "PM".
    timeA[0]=Double.parseDouble(h+"."+m);

    return ampm;
}

public static void getNumbers(double h,int[]T)
{
  int hour = (int) (h) ;
  // Rounds the hundredths after the dot to minutes, so h must carry minutes in hundredths (5.30
  // means 5:30; 4.30 is stored as 4.2999..., which still gives 30). For 5.30, T is {5, 30, 19800}.
  int minI=(int)Math.round((h-hour)*100);
  int PTime=60*60*hour+60*minI;
  T[0]=hour;
  T[1]=minI;
  T[2]=PTime;
}

/**
 * Joins hours and minutes with a dot, so minutes become hundredths rather than a fraction of an
 * hour: "5:07" gives 5.07, not 5.1167.
 */
public static double getNumbers(String time)
{
  int ii =time.indexOf(":");
  String h=time.substring(0, ii);String m=time.substring(ii + 1);
  double timeA=Double.parseDouble(h+"."+m);
  return timeA;
}

public static String[][] monthTimes()
{
  Dweek dayweek=new Dweek();
  HDate H = new HDate();
	GDate G = new GDate();

 // Has 30 rows. In a shorter month the rows after the last day stay null.
 int[] dims= {30,18}; String[][] monthPrayers = (String[][])Array.newInstance(String.class, dims) ;
  Hijrah.getDateTime(G);  //Calling method getDateTime to get Date from system

  Hijrah.G2HA(G.getGY(), G.getGM(), G.getGD(), H,dayweek);
  int mh=H.getMh();  int yh=H.getYh();
  int mLength=Hijrah.HMonthLength(yh,mh);
  int dh=1;
  for(int i=0;i<mLength;i++)
    {H.setDh(dh);
      // H2GA rewrites G each time, so the day advance done inside GetChosenDate does not carry
      // into the next row.
      Hijrah.H2GA(H, G,dayweek);
      String[] dayPrayers=GetChosenDate(G);monthPrayers[i]=dayPrayers;
      dh++;
    }
  return monthPrayers;
}
public static int GetNextPrayer(String[]output,int INDEX,int INDEX1 ){
  double[] C_time=new double[1];
	 String ampm = now("h:mm a",C_time);timeH=0;  timeM=0;
	 double[] t=new double[6];int index=0;
	 double ct = C_time[0];
	 for (int x = 10; x < 16; x++) 	{
		 double number = (getNumbers(output[x]));
		 // Entries 13..15 were written in 12-hour form, so 12 is added back to compare them
		 // against the 24-hour current time.
		 t[index] = number; if (index >= 3)t[index] =t[index] + 12.0;
	     index++;
	    }   
	   index=0;
	   if (ampm.equals("PM") && (int) C_time[0] != 12) 
		ct = ct+12;	// convert system time to PM or AM	 
	   if (ampm.equals("AM") && (int) C_time[0] == 12)
		ct = ct-12;	// 12:xx AM is 0:xx, before today's prayers
    
	   // A prayer already past today is replaced by tomorrow's time for the same slot, with 12
	   // added for entries 13..15. Past is judged on today's time, before the swap.
	   boolean past = (INDEX==10 && ct >=t[5]) || ct>=t[INDEX1];
	   if(INDEX==10 && ct >=t[5]){String time[] = GetDate(1); t[0]=getNumbers(time[10]);}
	   else if( ct >= t[INDEX1]){String[] P_N=GetDate(1);t[INDEX1]=getNumbers(P_N[INDEX]);if(INDEX1 >=3)t[INDEX1]=t[INDEX1]+12.0;}

      int TIME[]=new int[3];
      getNumbers(t[INDEX1],TIME);
  	  int PTime=TIME[2];

   //System time	   
  	  
  	  ampm =now("h:mm a",C_time);
  	  // As in the earlier conversion, 12 AM maps to 0, so CTime counts seconds from midnight.
  	  if (ampm.equals("PM") && (int) C_time[0] != 12) 
  		C_time[0] = C_time[0] + 12;
  	  if ((int) C_time[0] == 12 && ampm.equals("AM"))
  	    {
  	      C_time[0] = C_time[0] - 12;
  	    }

  	  getNumbers(C_time[0],TIME);
  	  int CTime=TIME[2];
  	  int H_12;
  	  // When the target is already past, the wait is the time left until midnight plus the
  	  // target's time tomorrow, counted from 0. Now 22:30 (81000 s) with the target at 4:15 (15300
  	  // s) gives 1:30 + 4:15 = 5:45.
  	  if(past)
  	    {
  		  H_12=60*60*24 ;
  		  int def=Math.abs(H_12-CTime); 
  		  timeH=def /60/60;  
  		  timeM= def /60 % 60;
  		  CTime=0;  
  	    }

  	  int def  = Math.abs(PTime-CTime);
  	timeH = timeH +def /60/60;
  	timeM = timeM+ (def /60 %60);
  	// The two parts can add to 60 or more minutes, so the excess is carried into hours.
  	if (timeM>59) {timeH = timeH + timeM /60; timeM = timeM%60;}
return index;
	}
}
