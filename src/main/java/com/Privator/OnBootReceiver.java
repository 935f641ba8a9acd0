/*
 * Responds to a broadcast by setting main_menu.changeLang to 1 and scheduling a one-shot alarm
 * that immediately sends OnetimeAlarmReceiver a broadcast carrying boot=true.
 */
package com.Privator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class OnBootReceiver extends BroadcastReceiver {

	private static final int PERIOD = 300000; // 5 mins
	public static int hour, min;

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		Intent i = new Intent(context, OnetimeAlarmReceiver.class);

		i.putExtra("boot", true);
		main_menu.changeLang=1;


		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
		// Elapsed-realtime wakeup at the current time, so the alarm fires at once, waking the
		// device if needed.
		mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
	}
}
