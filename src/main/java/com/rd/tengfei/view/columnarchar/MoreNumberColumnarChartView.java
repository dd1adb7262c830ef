/*
 * Bar chart of BreatheDayItem values. setData finds the largest value and the longest label, and
 * each onDraw then draws in three passes. drawYLabels runs first because it measures the y-axis
 * label text, sets leftOffset and labelHeight, and calls updateBarSpacing, so drawAxis and
 * drawBars use fresh bar widths and a fresh baseline. Bars are thick vertical lines filled by a
 * vertical gradient shader. onSizeChanged stores the height in viewWidth and the width in
 * viewHeight, and every pass uses them that way.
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

import androidx.core.content.ContextCompat;

import app.utils.DensityUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.BreatheDayItem;

public class MoreNumberColumnarChartView extends View {
    public final int padding = DensityUtils.dp2px(getContext(),5);
    public float barWidth = DensityUtils.dp2px(getContext(),15);
    public float leftOffset = DensityUtils.dp2px(getContext(),20);
    /**
     * Right inset of the plot; setData can only increase it, to half the width of the widest x
     * label.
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
     * Static and not final, so setGradientColors on one instance changes the colours that every
     * instance uses the next time its shader is rebuilt.
     */
    public static int[] gradientColors = { Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs) {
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
        barPaint.setStrokeWidth(barSpacing);
    }


    public void setGradientColors(int color1, int color2){
        // The arguments are color resource ids resolved through ContextCompat. The shader spans y
        // 0 to the current baselineY, which stays 0 until updateBarSpacing has run.
        gradientColors = new int[]{ ContextCompat.getColor(context,color1), ContextCompat.getColor(context,color2)};
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, baselineY, gradientColors, null, Shader.TileMode.MIRROR);
        if (barPaint!=null) {
            barPaint.setShader(linearGradient);
        }
    }

    public final void updateBarSpacing(){
        float size = items.size() * 1.0f;
        // With no items nothing is recomputed, and the earlier geometry and shader stay.
        if (size <= 0) {
            return;
        }
        // The usable width is split into 5n+1 units: each bar is 4 units wide, with 1-unit gaps
        // between bars and at both ends. For example, 620 px and 6 items give 620/31 = 20 px units
        // and 80 px bars.
        barWidth = (viewHeight - leftOffset - axisInset)/(5*size +1);
        barSpacing = 4 * barWidth;
        baselineY = (int) (viewWidth - labelHeight);
        barPaint.setStrokeWidth(barSpacing);
        // Only every labelStep-th bar gets a label, so the widest label fits; a 100 px label over
        // 80 px bars gives ceil(1.25) = 2.
        labelStep = Math.max(1, (int) Math.ceil(maxLabelWidth / barSpacing));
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
        // When every value is 0 or below, or the list is empty, defaultMaxVal sets the scale; if
        // that value is also 0 or below, all three draw passes return early.
        if (maxValue <= 0) {
            maxValue = defaultMaxVal;
        }
        setMaxTextWidth(maxText);
        postInvalidate();
    }

    private void setMaxTextWidth(String text) {
        maxLabelWidth = labelPaint.measureText(text);
        float inset = maxLabelWidth / 2.0f;
        // Half the widest label is reserved on the right, leaving room for a label centred near
        // the right end of the plot.
        if (axisInset < inset) {
            axisInset = inset;
        }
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
        // Example: 3000 gives "3.0k" and "1.5k"; 15000 gives "15k" and "7k", because the half is
        // cut to an int; 800 gives "800" and "400".
        if (maxValue >= 1000 && maxValue < 10000) {
            float value = maxValue / 1000.0f;
            text1 = String.format(Locale.ENGLISH, "%.1f", value) + "k";
            text2 = String.format(Locale.ENGLISH, "%.1f", value/2.0f) + "k";
        } else if (maxValue >= 10000) {
            int value = (int) (maxValue/1000.0f);
            text1 = value + "k";
            text2 = (int)(value/2.0f) + "k";
        } else {
            text1 = String.valueOf(maxValue);
            text2 = ""+(int)Math.floor(maxValue/2.0f);
        }
        String valueText = (text1.length() < text2.length()) ? text2 : text1;
        Rect bounds = new Rect();
        measurePaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        labelWidth = bounds.width();
        labelHeight = bounds.height();
        leftOffset = labelWidth;
        // Must follow the leftOffset and labelHeight updates, because the bar width and baselineY
        // depend on them.
        updateBarSpacing();
        // Before the nudges below, labelTopY equals the top of a bar whose value is maxValue, and
        // labelHalfY sits at about half that height.
        float axisYLen = viewWidth - sideMargin * 2 - labelHeight - padding * 2;
        float axisHalfY = (float) Math.ceil(axisYLen / 2);
        float labelTopY = baselineY - labelHeight - padding*2 - axisYLen;
        float labelHalfY = baselineY - labelHeight - padding*2 - axisHalfY;
        float value1;
        if (text1.contains("k")) {
            value1 = StringUtils.parseFloat(text1.replace("k", "")) * 1000;
        } else {
            value1 = StringUtils.parseFloat(text1);
        }
        float value2;
        if (text2.contains("k")) {
            value2 = StringUtils.parseFloat(text2.replace("k", "")) * 1000;
        } else {
            value2 = StringUtils.parseFloat(text2);
        }

        // Each label is parsed back to a number. Its line moves 10 px down when the label is below
        // the real value, or up when it is above. With 15000, the "7k" line moves down because
        // 7000 < 7500.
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
        canvas.drawText(text1, labelWidth / 2, labelTopY, labelPaint);
        canvas.drawText(text2, labelWidth / 2, labelHalfY, labelPaint);
        canvas.drawLine(leftOffset, labelTopY, viewHeight - axisInset, labelTopY, gridPaint);
        canvas.drawLine(leftOffset, labelHalfY, viewHeight - axisInset, labelHalfY, gridPaint);
    }

    public final void drawAxis(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        // The axis lies labelHeight + padding above baselineY, one padding below the bar bottoms
        // used in drawBars.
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
            // per index. With 20 px units, bar 0 spans leftOffset+20 to leftOffset+100.
            float x = leftOffset + barWidth + barSpacing / 2 + (barSpacing + barWidth) * i;
            float endY = baselineY - labelHeight - padding*2;
            // The bar height scales the same span used for the top grid line, so a bar equal to
            // maxValue reaches that line before its nudge.
            float startY = endY - (maxY - labelHeight - padding * 2) * ratio;
            canvas.drawLine(x, endY, x, startY, barPaint);
            // Ticks are drawn only when a bar is wider than twice the 6 px tick stroke.
            if (tickPaint.getStrokeWidth()*2 < barSpacing) {
                float tickEndY = baselineY - labelHeight - padding;
                float tickStopY = tickEndY - 10;
                canvas.drawLine(x, tickEndY, x, tickStopY, tickPaint);
            }

            if (i == 0 || i == count - 1 || i % labelStep == 0) {
                // A labelled bar is skipped when fewer than labelStep bars follow it, so it does
                // not crowd the last label; with 8 items and step 3, labels go on bars 0, 3 and 7.
                if (i >= count - 1 || (i + labelStep) <= count - 1) {
                    canvas.drawText(items.get(i).getLabel().replace("-","."), x, baselineY, labelPaint);
                }
            }
        }
    }
}
