/*
 * A press starts a one-second animator that runs from 0 to 360 degrees. Each frame stores the
 * value in sweep and redraws, and onDraw paints a filled disc with an arc of that sweep around it.
 * The animator's final frame calls onRecordStart. On release or cancel the animator stops, the
 * ring is emptied and onRecordStop is called, whether or not the ring was full.
 */
package com.rd.tengfei.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round button that must be held: while pressed a ring fills up, and when it is full the listener
 * gets onRecordStart; letting go gives onRecordStop (and empties the ring if it was not full).
 */
public class RoundAnimationView extends View {

    public interface OnRecordListener {
        void onRecordStart();

        void onRecordStop();
    }

    /** How long the button must be held. */
    public static final long HOLD_TIME = 1000L;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    public float sweep;
    public OnRecordListener listener;

    public RoundAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        animator.setDuration(HOLD_TIME);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
            // The fraction reaches 1 only on the final frame of a full hold. A release before then
            // cancels the animator, so the start call never happens.
            if (a.getAnimatedFraction() >= 1f && listener != null) {
                listener.onRecordStart();
            }
        });
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animator.start();
                // Returning true on the press claims the gesture, so the later UP and CANCEL
                // events come to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animator.cancel();
                sweep = 0;
                invalidate();
                if (listener != null) {
                    listener.onRecordStop();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The disc is inset by the stroke width so it sits inside the ring. Example: a 100 px view
        // at density 2 gives a 12 px stroke and radius 50. The disc radius is 38, and the ring
        // rectangle is inset by 6, so the stroke spans from 38 to 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke, fillPaint);
        RectF ring = new RectF(getWidth() / 2f - radius + stroke / 2, getHeight() / 2f - radius + stroke / 2,
                getWidth() / 2f + radius - stroke / 2, getHeight() / 2f + radius - stroke / 2);
        // -90 starts the arc at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(ring, -90, sweep, false, ringPaint);
    }
}
