/*
 * Draws a ring of 120 radial ticks with a gap at the bottom, a centred text and an optional icon
 * near the top. setProgress maps a progress value to two tick-index thresholds, activeStart and
 * activeEnd, and drawTicks uses them to choose each tick's colour. onMeasure sets viewWidth,
 * viewHeight, radius and innerRadius, which every draw method reads. Ticks are 3° apart, measured
 * counterclockwise from the right-hand side because y is computed as cy minus r·sin, so tick 70
 * sits at 210° and tick 110 at 330°.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rd.kingstar.fit.R;

import app.utils.StringUtils;
import app.utils.DensityUtils;

public class CircleProgressView extends View {

    public int textSize;
    public int radius = 100;
    public int innerRadius;
    public int viewWidth;
    public int viewHeight;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    public int tickLength = DensityUtils.dp2px(getContext(), 4);
    public Paint tickPaint;
    public Paint textPaint;
    public Paint bitmapPaint;
    public int tickCount = 120;
    public double sweepAngle = 360;
    public double angleStep;
    public float activeStart;
    public float activeEnd = 30f;

    public int activeColor;
    public int inactiveColor;
    public String text = "";
    public int progress;
    public Drawable icon;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The first argument is stored as the progress value. Each unit lights 0.8 ticks, starting at
     * tick 70 and moving down through the indices, then wrapping to 119 and below. For progress
     * 50, step is 40, activeStart is 30 and activeEnd is 150, so ticks 30–70 light up. For
     * progress 100, activeStart clamps to 0 and activeEnd is 110, so every drawn tick is lit.
     */
    public void setProgress(int max, String text) {
        progress = max;
        float step = 0.8f * progress;
        activeStart = 70 - step;
        if (activeStart < 0) {
            activeStart = 0;
        }
        float diff = step - 70;
        activeEnd = Math.round(tickCount - diff);
        this.text = text;
        invalidate();
    }

    public final void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.CircleProgressView);
            icon = ta.getDrawable(20);
            ta.recycle();
        }
        inactiveColor = getContext().getResources().getColor(R.color.fff30);
        activeColor = 0xffffffff;
        // This uses the default radius of 100 and is recomputed once onMeasure runs.
        innerRadius = radius - tickLength;
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2f));
        tickPaint.setColor(Color.RED);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        // 360° divided by 120 ticks gives a 3° step.
        angleStep = sweepAngle / tickCount;

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textSize = DensityUtils.sp2px(getContext(), 36);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fzy4jw.ttf"));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawTicks(canvas);
        drawText(canvas);
        drawIcon(canvas);
    }

    public final void drawText(Canvas canvas) {
        if (StringUtils.isEmpty(text)) {
            // An empty text becomes a single space, so the bounds call below still gets a valid
            // range.
            text = " ";
        }
        Rect boundText = new Rect();
        textPaint.getTextBounds(text, 0, text.length() - 1, boundText);
        float textWidth = textPaint.measureText(text);
        // measureText centres the text horizontally. A baseline half the text size below the
        // middle roughly centres it vertically.
        canvas.drawText(text, (viewWidth - textWidth) / 2, (viewHeight + textSize) / 2f, textPaint);
    }

    public final void drawTicks(Canvas canvas) {
        int cx = viewWidth / 2;
        int cy = viewHeight / 2;
        for (int i = 0; i < tickCount; i++) {
            float cos = (float) Math.cos(Math.toRadians(angleStep * i));
            float sin = (float) Math.sin(Math.toRadians(angleStep * i));
            if ((i <= 70 && i >= activeStart) || i >= activeEnd) {
                tickPaint.setColor(activeColor);
            } else {
                tickPaint.setColor(inactiveColor);
            }
            // This override matters because progress 0 gives activeStart 70, which would otherwise
            // still light tick 70.
            if (progress == 0) {
                tickPaint.setColor(inactiveColor);
            }

            // ticks 71..109 are left out to open a gap at the bottom
            if (i <= 70 || i >= 110) {
                canvas.drawLine(cx + innerRadius * cos, cy - innerRadius * sin, cx + radius * cos, cy - radius * sin, tickPaint);
            }

        }
    }

    public final void drawIcon(Canvas canvas) {
        if (icon == null) {
            return;
        }
        // The icon must be a BitmapDrawable. It is drawn at its natural size, centred
        // horizontally, with its top at tickLength + 50px.
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        Rect mSrcRect = new Rect();
        mSrcRect.left = 0;
        mSrcRect.top = 0;
        mSrcRect.right = bitmap.getWidth();
        mSrcRect.bottom = bitmap.getHeight();

        RectF mDestRect = new RectF();
        mDestRect.left = (viewWidth - bitmap.getWidth()) / 2f;
        mDestRect.right = mDestRect.left + bitmap.getWidth();
        mDestRect.top = tickLength + 50;
        mDestRect.bottom = mDestRect.top + bitmap.getHeight();

        canvas.drawBitmap(bitmap, mSrcRect, mDestRect, bitmapPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = DensityUtils.dp2px(getContext(), 200);
        int width = measureSize(desiredWidth, widthMeasureSpec);
        // The desired height is 200 raw pixels, while the desired width is 200dp converted to
        // pixels.
        int desiredHeight = (200);
        int height = measureSize(desiredHeight, heightMeasureSpec);
        // Height is raised to match a larger width, and the result may exceed the height spec.
        if (width > height) {
            height = width;
        }

        viewWidth = width;
        viewHeight = height;

        setMeasuredDimension(width, height);

        // The ring leaves a 5px margin inside half the width. For example, a width of 400 gives a
        // radius of 195.
        radius = viewWidth / 2 - 5;
        innerRadius = radius - tickLength;
    }

    public final int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        // EXACTLY uses the spec size, UNSPECIFIED keeps the default, and AT_MOST caps the default
        // at the spec size.
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
        }
        return result;
    }
}
