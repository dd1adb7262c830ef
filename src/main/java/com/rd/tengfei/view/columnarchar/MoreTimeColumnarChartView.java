/*
 * Bar chart of BreatheDayItem values, with y-axis labels in hours or minutes. setData records the
 * largest value and measures the longest x label. onDraw draws the y labels and grid lines, then
 * the axis, then the bars. The first pass also measures the label column and reruns
 * updateBarSpacing, so the later passes share its geometry. onSizeChanged stores the height in
 * viewWidth and the width in viewHeight, and every pass uses them that way.
 */
package com.rd.tengfei.view.columnarchar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.utils.DensityUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.BreatheDayItem;

public class MoreTimeColumnarChartView extends View {
    public final int padding = DensityUtils.dp2px(getContext(),5);
    public float barWidth = DensityUtils.dp2px(getContext(),15);
    /**
     * Replaced by the measured y-label width in drawYLabels.
     */
    public float leftOffset = DensityUtils.dp2px(getContext(),20);
    /**
     * Right inset; setData only ever raises it, to half the width of the widest x label.
     */
    public float axisInset = DensityUtils.dp2px(getContext(),10);
    public final float sideMargin = DensityUtils.dp2px(getContext(), 10);
    public int baselineY = 0;
    public float barSpacing = 0;
    public float labelWidth = 0;
    public float labelHeight = 0;
    public int labelStep = 1;
    public List<BreatheDayItem> items = new ArrayList<>();
    public int maxValue = 0;
    public float maxLabelWidth = 0;
    public Paint gridPaint;
    public TextPaint labelPaint;
    public TextPaint measurePaint;
    public Paint tickPaint;
    public Paint barPaint;
    public int viewWidth;
    public int viewHeight;
    public Context context;
    /**
     * A shared, fixed gradient used by the bar shader of every instance.
     */
    public static final int[] gradientColors = { Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};

    public MoreTimeColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public MoreTimeColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = h;
        viewHeight = w;
        updateBarSpacing();
    }

    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(Color.BLACK);
        gridPaint.setStrokeWidth(2);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStrokeWidth(6);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dp2px(context,8));
        measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setColor(Color.BLACK);
        measurePaint.setTextAlign(Paint.Align.CENTER);
        measurePaint.setTextSize(DensityUtils.dp2px(context,10));
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        // barSpacing is 0 at this point; updateBarSpacing later gives the bars their real stroke
        // width.
        barPaint.setStrokeWidth(barSpacing);
    }


    public final void updateBarSpacing(){
        float size = items.size() * 1.0f;
        if (size <= 0) {
            return;
        }
        // The width splits into 5n+1 units, 4 per bar and 1 per gap; 500 px and 4 items give
        // 500/21 ≈ 23.8 px units and 95.2 px bars.
        barWidth = (viewHeight - leftOffset - axisInset)/(5*size +1);
        barSpacing = 4 * barWidth;
        baselineY = (int) (viewWidth - labelHeight);
        barPaint.setStrokeWidth(barSpacing);
        // A 150 px label over 95.2 px bars gives ceil(1.58) = 2, so every second bar is labelled.
        labelStep = Math.max(1, (int) Math.ceil(maxLabelWidth / barSpacing));
        // Rebuilt each time because the gradient's end point tracks baselineY.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, baselineY, gradientColors, null, Shader.TileMode.MIRROR);
        barPaint.setShader(linearGradient);
    }

    public void setData(List<BreatheDayItem> items,int defaultMaxVal) {
        this.items = items;
        maxValue = 0;
        String maxText = "";
        for (BreatheDayItem item : items) {
            if (maxValue < item.getValue()) {
                maxValue = item.getValue();
            }
            String text = item.getLabel();
            if (text.length() > maxText.length()) {
                maxText = text;
            }
        }
        // With no positive value, the caller's default sets the scale; if that is also 0 or below,
        // nothing is drawn.
        if (maxValue <= 0) {
            maxValue = defaultMaxVal;
        }
        // The width of the longest label, chosen by character count, sets labelStep and the right
        // inset.
        maxLabelWidth = labelPaint.measureText(maxText);
        float inset = maxLabelWidth / 2.0f;
        if (axisInset < inset) {
            axisInset = inset;
        }
        // Layout is recomputed during onDraw, so only a redraw is requested here.
        postInvalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLabels(canvas);
        drawAxis(canvas);
        drawBars(canvas);
    }

    @SuppressLint("DefaultLocale")
    public final void drawYLabels(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        String text1;
        String text2;
        // From 60 up the labels are floored whole hours: 150 gives "2h" and "1h". Below 60 they
        // stay in minutes: 45 gives "45m" and "22m"; so does a half line under an hour: 90 gives
        // "1h" and "45m".
        if (maxValue >= 60) {
            int value1And2 = (int)Math.floor(maxValue / 60.0f);
            int value3 = (int) Math.floor(maxValue / 120.0f);
            text1 = String.format(Locale.ENGLISH, "%d", value1And2) + "h";
            text2 = value3 > 0 ? String.format(Locale.ENGLISH, "%d", value3) + "h"
                    : String.format(Locale.ENGLISH, "%d", (int) Math.floor(maxValue / 2.0f)) + "m";
        } else {
            int value2 =  (int)Math.floor(maxValue / 2.0f);
            text1 = String.format(Locale.ENGLISH, "%d", maxValue) + "m";
            text2 = String.format(Locale.ENGLISH, "%d", value2) + "m";
        }
        // The longer string, measured with the 10dp measurePaint, sizes the column left of the
        // plot.
        String valueText = (text1.length() < text2.length()) ? text2 : text1;
        Rect bounds = new Rect();
        measurePaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        labelWidth = bounds.width();
        labelHeight = bounds.height();
        leftOffset = labelWidth;
        // Has to run after leftOffset and labelHeight change, because the bar width and baselineY
        // depend on them.
        updateBarSpacing();
        float axisYLen = viewWidth - sideMargin * 2 - labelHeight - padding * 2;
        float axisHalfY = (float) Math.ceil(axisYLen / 2);
        // Before the nudges, labelTopY is where a bar equal to maxValue ends, and labelHalfY is
        // about half that height.
        float labelTopY = baselineY - labelHeight - padding*2 - axisYLen;
        float labelHalfY = baselineY - labelHeight - padding*2 - axisHalfY;

        // Labels are parsed back to minutes: "2h" gives 120 and "45m" gives 45.
        float value1;
        if (text1.contains("h")) {
            value1 = StringUtils.parseFloatValue(text1.replace("h","")) * 60;
        } else {
            value1 = StringUtils.parseFloatValue(text1.replace("m",""));
        }
        float value2;
        if (text2.contains("h")) {
            value2 = StringUtils.parseFloatValue(text2.replace("h","")) * 60;
        } else {
            value2 = StringUtils.parseFloatValue(text2.replace("m",""));
        }
        if (value1 < maxValue) {
            labelTopY += 10;
        } else if (value1 > maxValue) {
            labelTopY -= 10;
        }
        if (value2 < (maxValue / 2.0f)) {
            labelHalfY += 10;
        } else if (value2 > (maxValue / 2.0f)) {
            labelHalfY -= 10;
        }
        // Text sits 5 px above its grid line and is centred in the column at labelWidth / 2.
        canvas.drawText(text1, labelWidth / 2, labelTopY - 5, labelPaint);
        canvas.drawText(text2, labelWidth / 2, labelHalfY - 5, labelPaint);
        canvas.drawLine(leftOffset, labelTopY, viewHeight - axisInset, labelTopY, gridPaint);
        canvas.drawLine(leftOffset, labelHalfY, viewHeight - axisInset, labelHalfY, gridPaint);
    }

    public final void drawAxis(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        // The axis line is labelHeight + padding above baselineY, and the bar bottoms are one more
        // padding above it.
        float axisY = baselineY - labelHeight - padding;
        canvas.drawLine(leftOffset, axisY, viewHeight - axisInset, axisY, tickPaint);
    }

    public final void drawBars(Canvas canvas) {
        if (maxValue <= 0 || items.isEmpty()) {
            return;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            float value = items.get(i).getValue();
            float ratio = value*1.0f / maxValue;
            float maxY = viewWidth - sideMargin * 2;
            // Centre of bar i: one gap and half a bar past leftOffset, plus one bar and one gap
            // per index.
            float x = leftOffset + barWidth + barSpacing / 2 + (barSpacing + barWidth) * i;
            float endY = baselineY - labelHeight - padding*2;
            // A bar equal to maxValue rises exactly to the unnudged top grid line.
            float startY = endY - (maxY - labelHeight - padding * 2) * ratio;
            canvas.drawLine(x, endY, x, startY, barPaint);
            // Tick marks, 10 px tall from the axis, appear only while bars are wider than 12 px,
            // twice the tick stroke.
            if (tickPaint.getStrokeWidth()*2 < barSpacing) {
                float tickEndY = baselineY - labelHeight - padding;
                float tickStopY = tickEndY - 10;
                canvas.drawLine(x, tickEndY, x, tickStopY, tickPaint);
            }

            if (i == 0 || i == count - 1 || i % labelStep == 0) {
                // A labelled bar is dropped when fewer than labelStep bars follow it, leaving room
                // for the last label; 7 items with step 3 label bars 0, 3 and 6.
                if (i >= count - 1 || (i + labelStep) <= count - 1) {
                    // Dashes become dots; the text baseline is baselineY, below the axis.
                    canvas.drawText(items.get(i).getLabel().replace("-","."), x, baselineY, labelPaint);
                }
            }
        }
    }
}
