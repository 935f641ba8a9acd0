package com.Privator;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * 
 * AppWidgetProvider
 * 
 */
public class widget extends AppWidgetProvider {
	static int appWidgetId;
	public static RemoteViews views;

	/**
	 * Set once when the class loads; AssignValuesToViews reassigns it so each refresh reads the
	 * current prayertimes.str.
	 */
	public static String[] prayers = prayertimes.str;
	public static int hour, min;
	public static Context widgetContext;
	public static AppWidgetManager ApMgr;
	int index;
	String pn[] = new String[5];
	public static int[] WidgetID;
	int test = 0;
	Calendar calendar = Calendar.getInstance();
	int seconds = calendar.get(Calendar.SECOND), minutes = calendar.get(Calendar.MINUTE),
			hours = calendar.get(Calendar.HOUR_OF_DAY);
	public static String prayName = "";
	public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
	public static Resources res;

	@Override
	public void onUpdate(Context context,
			AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		/**
		 * Every time the android system requests for an update of the
		 * AppWidget, (onUpdate) will get called. This method refreshes
		 * the widget views.
		 */
		AssignValuesToViews(context);
	}

	/**
	 * Every broadcast, whatever its action, becomes a full refresh of all instances of this
	 * provider. The base AppWidgetProvider dispatch is not called, so onUpdate is the only
	 * callback reached.
	 */
	public void onReceive(Context context, Intent intent) {
		
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		ComponentName thisAppWidget = new ComponentName(
				context.getPackageName(), widget.class.getName());
		
		
		int[] appWidgetIds = appWidgetManager
				.getAppWidgetIds(thisAppWidget);
		/*
		 * Get all ids
		 */
		try {
			// Exceptions, such as those from prayertimes fields not yet set, are printed here
			// rather than ending the broadcast.
			onUpdate(context, appWidgetManager, appWidgetIds);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the prayertimes statics textView, Prefs and str, so these must be set before a
	 * refresh. str needs at least nine entries because indices 3, 5 and 8 are read.
	 */
	public static void AssignValuesToViews(Context Ct) {
		res = Ct.getResources();
		prayers = prayertimes.str;
		ComponentName Me = new ComponentName(Ct.getPackageName(),
				widget.class.getName());
		views = new RemoteViews(Ct.getPackageName(), R.layout.widgett);
		/*
		 * Use AppRemoteViews context; this refers to a RemoteViews using the
		 * current package name and the layout that is taking place.
		 */
		views.setTextViewText(R.id.hijri,prayertimes.textView.getText());
		
	
		// When L_Flag is not "1", the *t views get the stored times and the plain views get the
		// resource names. When it is "1", the roles swap, the names are fixed Arabic text, and the
		// day line uses the Arabic comma.
		if (!prayertimes.Prefs.getString("L_Flag","").equals("1")) {

			views.setTextViewText(R.id.day, (prayers[3] + "," + prayers[5]
					+ " " + prayers[8]));
			// A time missing from Prefs shows as empty text.
			String fajr=prayertimes.Prefs.getString("fajrString", "");
			String duhr=prayertimes.Prefs.getString("duhrString", "");
			String assr=prayertimes.Prefs.getString("assrString", "");
			String mgrb=prayertimes.Prefs.getString("maghribString", "");
			String esha=prayertimes.Prefs.getString("ishaString", "");
			views.setTextViewText(R.id.fajrt, fajr);
			views.setTextViewText(R.id.duhurt,duhr);
			views.setTextViewText(R.id.assrt, assr);
			views.setTextViewText(R.id.magribt, mgrb);
			views.setTextViewText(R.id.eshat,esha );
			
			views.setTextViewText(R.id.fajr, res.getString(R.string.fajr));
			views.setTextViewText(R.id.duhur, res.getString(R.string.duhr));
			views.setTextViewText(R.id.assr, res.getString(R.string.assr));
			views.setTextViewText(R.id.magrib, res.getString(R.string.magrib));
			views.setTextViewText(R.id.esha, res.getString(R.string.esha));

		} else {

			views.setTextViewText(R.id.day, (prayers[3] + "،" + prayers[5] + " " + prayers[8]));
			String fajr=prayertimes.Prefs.getString("fajrString", "");
			String duhr=prayertimes.Prefs.getString("duhrString", "");
			String assr=prayertimes.Prefs.getString("assrString", "");
			String mgrb=prayertimes.Prefs.getString("maghribString", "");
			String esha=prayertimes.Prefs.getString("ishaString", "");
			views.setTextViewText(R.id.fajr, fajr);
			views.setTextViewText(R.id.duhur,duhr);
			views.setTextViewText(R.id.assr, assr);
			views.setTextViewText(R.id.magrib, mgrb);
			views.setTextViewText(R.id.esha,esha);
			
			views.setTextViewText(R.id.fajrt,"الفجر");
			views.setTextViewText(R.id.duhurt, "الظهر");
			views.setTextViewText(R.id.assrt, "العصر");
			views.setTextViewText(R.id.magribt, "المغرب");
			views.setTextViewText(R.id.eshat, "العشاء");

		}
		AppWidgetManager ApMgr = AppWidgetManager.getInstance(Ct);
		Intent intent = new Intent(Ct, prayertimes.class);
		/* Set the action for the intent. */
		intent.setAction(widget.ACTION_WIDGET_RECEIVER);

		// Request code 0 with the same target and action as in widget_np means both widgets
		// resolve to one shared PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				Ct, 0, intent, 0);

		views.setOnClickPendingIntent(R.id.but, pendingIntent);
		// Updating by ComponentName pushes these views to every placed instance, so the ids passed
		// to onUpdate are not needed.
		ApMgr.updateAppWidget(Me, views);

	}

}
