// A small stand-in for the drum picker library, written for this app.
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels side by side: column 0 year, 1 month, 2 day.
 */
public class DrumPicker extends LinearLayout {
    /** The wheels of the picker built last. */
    public static List<DrumScrollView> mScrollViews = new ArrayList<DrumScrollView>();

    protected DrumScrollView[] mWheels = new DrumScrollView[3];
    private DatePicker.OnDateChangedListener mListener;

    public DrumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    protected void build(String[] years, String[] months, String[] days) {
        String[][] columns = { years, months, days };
        mScrollViews = new ArrayList<DrumScrollView>();
        for (int i = 0; i < 3; i++) {
            mWheels[i] = new DrumScrollView(getContext(), this, columns[i]);
            addView(mWheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mScrollViews.add(mWheels[i]);
        }
    }

    public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener) {
        mListener = listener;
    }

    protected int getYear() {
        return Integer.parseInt(mWheels[0].getValue());
    }

    protected int getMonth() {
        return Integer.parseInt(mWheels[1].getValue());
    }

    protected int getDay() {
        return Integer.parseInt(mWheels[2].getValue());
    }

    void onWheelChanged() {
        if (mListener != null) {
            mListener.onDateChanged(null, getYear(), getMonth(), getDay());
        }
    }
}
