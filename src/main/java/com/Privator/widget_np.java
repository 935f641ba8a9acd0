/*
 * Renders a small home-screen widget showing the next prayer's name, icon and time. Any broadcast
 * reaching onReceive, update requests included, goes through onUpdate, which saves the context in
 * con and calls AssignValuesForSmallWidget. That method gets the day's values from
 * pTime.GetDate(0) and the next-prayer code from pTime.GetNextPrayer. It reads the hour and minute
 * from pTime.num1 and pTime.num2, fills the texts by the L_Flag preference, and wires a tap that
 * opens prayertimes. Results are kept in static fields, so one call's values stay visible to the
 * next.
 */
package com.Privator;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.RemoteViews;

import java.util.Locale;

// <><><><><><><><> SmallWidget <><><><><><><><>
public class widget_np extends AppWidgetProvider {
	static RemoteViews views;
	static int index = 0;
	static String pn[] = new String[5];
	static String Arabic_pn = "";
	public static String[] prayers = new String[18];
	public static int hour, min;
	public static String prayName = "";
	public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
	public static Context con;

	

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds)

	{
		con = context;
		AssignValuesForSmallWidget(context);
	}

	/**
	 * Looks up this provider's widget ids and re-renders on every broadcast; any exception is
	 * printed rather than thrown to the system.
	 */
	public void onReceive(Context context, Intent intent) {
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		ComponentName thisAppWidget = new ComponentName(
				context.getPackageName(), widget_np.class.getName());
		int[] appWidgetIds = appWidgetManager
				.getAppWidgetIds(thisAppWidget);

		try {
			onUpdate(context, appWidgetManager, appWidgetIds);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void AssignValuesForSmallWidget(Context context) {
		Resources res = context.getResources();
		 
		views = new RemoteViews(context.getPackageName(),
				R.layout.widgetnpt);
		prayers = pTime.GetDate(0);

		// In Arabic mode the default locale is set to English only around GetNextPrayer, and
		// Arabic is left as the default afterwards.
		if (prayertimes.Prefs.getString("L_Flag","").equals("1")) {
			
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			index=pTime.GetNextPrayer(prayers);
			locale = new Locale("ar");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;

		} else {
			index=pTime.GetNextPrayer(prayers);
		}

		pn[0] = res.getString(R.string.fajr);
		pn[1] = res.getString(R.string.duhr);
		pn[2] = res.getString(R.string.assr);
		pn[3] = res.getString(R.string.magrib);
		pn[4] = res.getString(R.string.esha);

		// Only codes 10 and 12 to 15 set a name and image; any other code keeps the static values
		// from the previous call.
		switch (index) {
		case 10:
			Arabic_pn = "الفجر";
			prayName = pn[0];

			views.setImageViewResource(R.id.P_img, R.drawable.fajr_w);

			break;
		case 12:
			Arabic_pn = "الظهر";
			prayName = pn[1];

			views.setImageViewResource(R.id.P_img, R.drawable.duhur_w);

			break;

		case 13:
			Arabic_pn = "العصر";
			prayName = pn[2];

			views.setImageViewResource(R.id.P_img, R.drawable.asser_w);

			break;
		case 14:
			Arabic_pn = "المغرب";
			prayName = pn[3];

			views.setImageViewResource(R.id.P_img, R.drawable.magrib_w);

			break;
		case 15:
			Arabic_pn = "العشاء";
			prayName = pn[4];

			views.setImageViewResource(R.id.P_img, R.drawable.fajr_w);

			break;

		default:break;
		}
		hour = pTime.num1;
		min = pTime.num2;
		String time;

		// Pads the minute but not the hour, so hour 5 and minute 7 give "5:07", while minute 30
		// gives "5:30".
		if (min > 9) {
			time = (hour + ":" + min);
		} else {
			time = (hour + ":0" + min);
		}

		// The two views swap roles: in Arabic mode nextprayT holds the name and next holds the
		// time, otherwise the reverse.
		if (prayertimes.Prefs.getString("L_Flag","").equals("1")) {
			views.setTextViewText(R.id.nextprayT, Arabic_pn);
			views.setTextViewText(R.id.next, time);
			views.setTextViewText(R.id.text, "الصلاة التالية:");
		} else {
			views.setTextViewText(R.id.next, prayName);
			views.setTextViewText(R.id.nextprayT,time);
			views.setTextViewText(R.id.text, res.getString(R.string.nxt_prayer));
		}

		Intent intent = new Intent(context, prayertimes.class);
		/* Set the action for the intent. */
		intent.setAction(widget_np.ACTION_WIDGET_RECEIVER);

		PendingIntent pendingIntent = PendingIntent.getActivity(
				context, 0, intent, 0);

		views.setOnClickPendingIntent(R.id.but, pendingIntent);
		
		AppWidgetManager ApMgr = AppWidgetManager.getInstance(context);
		ComponentName Me = new ComponentName(context.getPackageName(),
				widget_np.class.getName());
		
		// Updating by ComponentName applies the same views to every instance of this provider.
		ApMgr.updateAppWidget(Me, views);

	}

}
