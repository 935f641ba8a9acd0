// A small stand-in for the drum picker library, written for this app.
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gregorian date picker, starting at today.
 */
public class DateDrumPicker extends DrumPicker {

    public DateDrumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(numbers(1900, 2100), numbers(1, 12), numbers(1, 31));
        Calendar today = Calendar.getInstance();
        mWheels[0].setIndex(today.get(Calendar.YEAR) - 1900);
        mWheels[1].setIndex(today.get(Calendar.MONTH));
        mWheels[2].setIndex(today.get(Calendar.DATE) - 1);
    }

    private static String[] numbers(int from, int to) {
        String[] s = new String[to - from + 1];
        for (int i = 0; i < s.length; i++) {
            s[i] = String.valueOf(from + i);
        }
        return s;
    }

    /** A day past the month's end is reported as 31, with a negative position on the day wheel. */
    @Override
    protected int getDay() {
        Calendar c = new GregorianCalendar(getYear(), getMonth() - 1, 1);
        mWheels[2].setLimit(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        int position = mWheels[2].getPosition();
        return position < 0 ? 31 : position + 1;
    }
}
