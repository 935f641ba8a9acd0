/*
 * Shows a date picker as soon as the activity is created, keeps the picked day's times in str and
 * moves on to Print, finishing itself either way; cancelling the dialog only closes it.
 */
package com.Privator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Choose Date: a date picker dialog opening on today; the picked day's times (pTime.GetChosenDate,
 * indices as pTime.GetDate) are kept in str and shown by Print.
 */
public class CDate extends Activity {

	/**
	 * Static, so the times outlive this activity for Print; each pick replaces the whole array.
	 */
	public static String[] str = new String[18];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showDialog(prayertimes.DATE_DIALOG_ID);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog opens on today by the device's clock and default zone.
		Calendar c = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months run 0..11, pTime's 1..12
				str = pTime.GetChosenDate(new GDate(year, monthOfYear + 1, dayOfMonth));
				Intent i = new Intent(CDate.this, Print.class);
				// With NO_HISTORY, Print leaves the back stack once the user moves away from it.
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
				finish();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// Without this listener a cancelled dialog would leave this activity open with nothing on
		// screen.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				finish();
			}
		});
		return dialog;
	}
}
