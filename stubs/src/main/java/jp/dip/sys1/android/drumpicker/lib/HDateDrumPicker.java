// A small stand-in for the drum picker library, written for this app.
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.Privator.Dweek;
import com.Privator.HDate;
import com.Privator.Hijrah;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Hijri date picker, starting at today's Hijri date.
 */
public class HDateDrumPicker extends DrumPicker {
    public static String[] YEAR = new String[201];
    public static String[] MONTH = new String[12];
    public static String[] DAYS = new String[30];
    public static String hy, hm, hd;

    static {
        for (int i = 0; i < YEAR.length; i++) YEAR[i] = String.valueOf(1300 + i);
        for (int i = 0; i < MONTH.length; i++) MONTH[i] = String.valueOf(i + 1);
        for (int i = 0; i < DAYS.length; i++) DAYS[i] = (i < 9 ? "0" : "") + (i + 1);
        Calendar c = Calendar.getInstance();
        HDate h = new HDate();
        Hijrah.G2HA(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), h, new Dweek());
        hy = String.valueOf(h.getYh());
        hm = String.valueOf(h.getMh());
        hd = String.valueOf(h.getDh());
    }

    public HDateDrumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(YEAR, MONTH, DAYS);
        mWheels[0].setIndex(Arrays.asList(YEAR).indexOf(hy));
        mWheels[1].setIndex(Arrays.asList(MONTH).indexOf(hm));
        mWheels[2].setIndex(Integer.parseInt(hd) - 1);
    }

    public void setPosition(int column, int index) {
        // Year takes the index itself; month and day count it from the row above their first value.
        mWheels[column].setIndex(column == 0 ? index : index + 1);
    }
}
