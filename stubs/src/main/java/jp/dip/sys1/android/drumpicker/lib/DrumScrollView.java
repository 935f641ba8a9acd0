// A small stand-in for the drum picker library, written for this app.
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One wheel: a column of values turned by a vertical drag, showing the selected one in the middle.
 */
public class DrumScrollView extends View {
    private final DrumPicker mPicker;
    private final String[] mItems;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRow;
    private int mIndex;
    private int mLimit;
    private float mLastY;

    DrumScrollView(Context context, DrumPicker picker, String[] items) {
        super(context);
        mPicker = picker;
        mItems = items;
        mLimit = items.length;
        mPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRow = (int) (mPaint.getTextSize() * 1.5f);
        setBackgroundColor(Color.WHITE);
    }

    /** The selected row, or (rows valid now - row count) when the selected row lies past the valid ones. */
    public int getPosition() {
        return mIndex < mLimit ? mIndex : mLimit - mItems.length;
    }

    public String getValue() {
        return mItems[mIndex];
    }

    void setLimit(int limit) {
        mLimit = limit;
    }

    void setIndex(int index) {
        mIndex = Math.max(0, Math.min(mItems.length - 1, index));
        invalidate();
    }

    /** Turns the wheel by n rows (positive: towards later values) and tells the picker. */
    public void scrollRows(int n) {
        int old = mIndex;
        setIndex(mIndex + n);
        if (mIndex != old) {
            mPicker.onWheelChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
        } else {
            int rows = (int) ((mLastY - event.getY()) / mRow);
            if (rows != 0) {
                mLastY -= rows * mRow;
                scrollRows(rows);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mRow * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
        for (int i = -1; i <= 1; i++) {
            if (mIndex + i >= 0 && mIndex + i < mItems.length) {
                mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(mItems[mIndex + i], x, y + i * mRow, mPaint);
            }
        }
    }
}
