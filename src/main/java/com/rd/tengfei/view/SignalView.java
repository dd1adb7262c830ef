package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Signal strength of a found watch as four bars; setSignal takes the RSSI in dBm.
 */
public class SignalView extends View {

    public final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int bars;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        offPaint.setColor(Color.LTGRAY);
    }

    /** -60 dBm and stronger gives 4 bars, each 10 dB weaker one bar less. */
    public void setSignal(int rssi) {
        bars = Math.max(0, Math.min(4, (rssi + 100) / 10));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            float top = getHeight() * (3 - i) / 4f;
            canvas.drawRect(i * 2 * width, top, i * 2 * width + width, getHeight(), i < bars ? onPaint : offPaint);
        }
    }
}
