/*
 * Drawing and touch share one field, choose: onTouchEvent sets it to the letter under the finger
 * and calls invalidate, and onDraw paints that letter blue and the rest gray. The height is split
 * into 27 equal cells, one per entry of LETTERS, so the cell index found from a touch's y matches
 * the cell drawn there.
 */
package com.mivator.performance.view.personnel.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the person pickers: A to Z and "#" drawn top to bottom. Touching a
 * letter reports it to the listener and shows it in the hint text view while the finger is down.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index into LETTERS of the highlighted letter; -1 means none, which no cell index equals, so
     * onDraw paints every letter gray.
     */
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that shows the touched letter in large type. */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height, e.g. 540 px / 27 = 20 px; the text is 70%
        // of that but at least 1, and its baseline sits 0.2 of a cell above the cell's bottom.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.max(1f, cell * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a cell the same way onDraw does, e.g. y 105 in a 540 px bar gives 105 / 540 *
        // 27 = 5.25, cut to 5, the letter F. A zero height gives -1 so nothing divides by it; the
        // cast truncates toward zero, so a y just above the top still gives 0, A.
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the highlight and hides the hint, but does not call the
        // listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index >= 0 && index < LETTERS.length && index != choose) {
            // The listener fires only when the finger enters a different cell, not on every move
            // within one; an index outside 0..26 is ignored.
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving after the
        // down.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
