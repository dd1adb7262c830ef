package com.rd.rdutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG strip: a paper-like grid with the wave drawn over it. Values between min and max fill the
 * height. Live data (addData) scrolls in from the right, keeping the newest dataCount points; a
 * stored wave (setData) is drawn whole.
 */
public class EcgView extends View {

    /** Points across the width at the standard paper speed of 25 mm/s. */
    public static final int DEFAULT_POINTS = 500;

    public final List<Integer> points = new ArrayList<>();
    public final Paint gridPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int max = 600;
    public int min = -400;
    public int dataCount = DEFAULT_POINTS;
    public boolean scroll = true;
    public float showSeconds = 1f;
    public boolean stopped;

    public EcgView(Context context) {
        this(context, null);
    }

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.rgb(0xF4, 0xC7, 0xC3));
        borderPaint.setColor(Color.rgb(0xE5, 0x73, 0x73));
        borderPaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(Color.BLACK);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * @param scroll true when data arrives live and scrolls, false for a stored wave
     */
    public void setDataCount(int dataCount, boolean scroll) {
        this.dataCount = Math.max(2, dataCount);
        this.scroll = scroll;
    }

    /** Seconds of wave the width stands for; the grid has five boxes a second. */
    public void setShowSeconds(float showSeconds) {
        this.showSeconds = showSeconds;
        invalidate();
    }

    /** Paper speed in mm/s: faster paper shows fewer points across the width. */
    public void setHeartSpeed(float speed) {
        if (speed > 0) {
            dataCount = Math.max(2, (int) (DEFAULT_POINTS * 25f / speed));
        }
    }

    public void setData(int[] data) {
        points.clear();
        for (int value : data) {
            points.add(value);
        }
        invalidate();
    }

    public void addData(List<Integer> data) {
        if (stopped || data == null) {
            return;
        }
        points.addAll(data);
        while (scroll && points.size() > dataCount) {
            points.remove(0);
        }
        invalidate();
    }

    public void reset() {
        stopped = false;
        points.clear();
        invalidate();
    }

    /** Ends a live recording: further data is ignored until reset. */
    public void stop() {
        stopped = true;
    }

    public void setHeartGridBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setHeartGridLineColor(int color) {
        gridPaint.setColor(color);
    }

    public void setHeartColor(int color) {
        wavePaint.setColor(color);
    }

    public void setHeartGridBorder(int width) {
        borderPaint.setStrokeWidth(width);
    }

    public void setHeartLineBorder(int width) {
        wavePaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (showSeconds * 5f);
        for (float x = box; x < getWidth(); x += box) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = box; y < getHeight(); y += box) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        if (points.size() < 2 || max == min) {
            return;
        }
        float step = getWidth() / (float) (dataCount - 1);
        Path wave = new Path();
        for (int i = 0; i < points.size(); i++) {
            float y = getHeight() * (max - points.get(i)) / (float) (max - min);
            if (i == 0) {
                wave.moveTo(0, y);
            } else {
                wave.lineTo(i * step, y);
            }
        }
        canvas.drawPath(wave, wavePaint);
    }
}
