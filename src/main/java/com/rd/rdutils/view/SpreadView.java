/*
 * Drives the rings with one ValueAnimator that runs phase from 0 to 1 every two seconds without
 * end. Each frame draws RINGS circles offset by 1/RINGS of a cycle, each growing toward half the
 * smaller side while its alpha falls to zero. The animation runs only while the view is attached
 * to a window.
 */
package com.rd.rdutils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Searching" animation: rings spread out from the centre and fade, over and over, while the view
 * is shown.
 */
public class SpreadView extends View {

    public static final int RINGS = 3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float phase;

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x3F, 0x95, 0xFF));
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled so the animator stops invalidating a view that is no longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // With phase 0.5 and 3 rings, the steps are 0.5, 0.833 and 0.167, giving radii of 1/2,
            // 5/6 and 1/6 of max and alphas of 127, 42 and 212.
            float step = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1f - step)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * step, paint);
        }
    }
}
