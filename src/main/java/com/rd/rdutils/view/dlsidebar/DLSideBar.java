/*
 * Splits the height into one equal cell per entry of LETTERS (A to Z, then #) and draws each
 * letter centred, with the touched one in blue. A touch maps the finger's y to a cell and calls
 * the listener only when the cell changes. Lifting or cancelling clears the highlight without a
 * callback.
 */
package com.rd.rdutils.view.dlsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside a list: touching or dragging over a letter reports it.
 */
public class DLSideBar extends View {
    /**
     * Gets the letter under the finger each time it changes.
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * Both the cell height and the touch index divide by this length, so adding an entry changes
     * both.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is touched.
     */
    private int touched = -1;

    public DLSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        // Text fills 80% of the cell height or of the width, whichever is smaller, so letters
        // never overflow a narrow bar.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.BLUE : Color.DKGRAY);
            // The baseline sits at 0.8 of each cell, so the glyph stands inside its own cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540 and y of 110, 110/540*27 = 5.5, which truncates to 5, giving "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (index != touched && index >= 0 && index < LETTERS.length) {
            touched = index;
            // The listener is optional, and touches without one still move the highlight.
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps the whole gesture, so moves and the release reach this view.
        return true;
    }
}
