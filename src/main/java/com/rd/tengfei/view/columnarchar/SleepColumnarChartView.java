/*
 * Sleep timeline: 13 hour marks from 21:00 to 09:00, three grid levels, and one coloured block per
 * StepSegment whose top shows its state, with deep blocks tallest. onSizeChanged derives every
 * size from the view size and creates the paints, so onDraw relies on it having run. setData only
 * stores the segments and date labels. getDuration sets each block's start and getTimestamp its
 * length, with 720 spanning the plot width.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.kingstar.fit.R;

import app.steps.StepSegment;
import app.utils.DateUtils;
import app.utils.DensityUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepColumnarChartView extends View {

    /**
     * (w − 43dp) / 23; used as the left and right inset of the lines and as the vertical step
     * between the axis, the hour labels and chartRight.
     */
    public int columnWidth = 0;
    /**
     * (w − 43dp) / 12, so the 13 marks cover 12 intervals.
     */
    public int hourSpacing = 0;
    public int margin = 0;
    public int barHeight;
    public Paint axisPaint;
    public Paint gridPaint;
    public TextPaint labelPaint;
    public List<StepSegment> sleepItems = new ArrayList<>();
    public String startDateText = "";
    public String endDateText = "";
    public Paint deepSleepPaint;
    public Paint lightSleepPaint;
    public Paint awakeSleepPaint;
    public Context context;
    public RectF rect ;
    public int viewWidth;
    /**
     * Vertical position, h minus 10dp, from which the axis, the hour labels and the date baseline
     * are placed.
     */
    public int chartRight;

    public SleepColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SleepColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SleepColumnarChartView(Context context) {
        super(context);
        this.context = context;
    }

    public final void initPaints(){
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStrokeWidth(6);
        axisPaint.setColor(Color.parseColor("#ff717171"));
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#ff717171"));
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#ff000000"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dp2px(context, 12));
        deepSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deepSleepPaint.setColor(ContextCompat.getColor(context, R.color.deep_sleep_color));
        lightSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightSleepPaint.setColor(ContextCompat.getColor(context, R.color.light_sleep_color));
        awakeSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        awakeSleepPaint.setColor(ContextCompat.getColor(context, R.color.awake_sleep_color));
        rect = new RectF();
    }


    public void setData(List<StepSegment> items, String dateText){
        sleepItems = items;
        if (!StringUtils.isEmpty(dateText)) {
            //开始
            startDateText = DateUtils.sliceDate(dateText,0,-1);
            //结束
            endDateText = dateText;
            startDateText = startDateText.replace("-","/");
            endDateText = endDateText.replace("-","/");
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with w − 43dp = 920, columnWidth is 40 and hourSpacing 76, so the axis lies 80
        // px above chartRight and the hour labels 40 px above it.
        float axisY = chartRight - columnWidth * 2;
        float rightX = viewWidth - columnWidth;
        canvas.drawLine(columnWidth, axisY, rightX, axisY, axisPaint);
        // The space above the axis is split into thirds, giving grid lines at 0, one third and two
        // thirds; these are the tops of the deep, light and awake blocks.
        float grad = (axisY - 0) / 3;
        float fram3Y = grad + 0;
        float fram2Y = grad * 2 + 0;
        canvas.drawLine(columnWidth, 0, rightX, 0, gridPaint);
        canvas.drawLine(columnWidth, fram3Y, rightX, fram3Y, gridPaint);
        canvas.drawLine(columnWidth, fram2Y, rightX, fram2Y, gridPaint);
        for (int i = 0; i < 13; i++) {
            if (i % 2 == 0) {
                // Only even indices get a label, and the hour wraps past 24: i = 0 gives 21:00, i
                // = 4 gives 01:00 and i = 12 gives 09:00.
                canvas.drawText(String.format(Locale.ENGLISH,"%02d:00",(i+21)>=24?(i-3):(i+21)), DensityUtils.dp2px(getContext(),21) + hourSpacing * i, chartRight - columnWidth, labelPaint);
            }
            float tickX = DensityUtils.dp2px(getContext(),21) + hourSpacing * i;
            canvas.drawLine(tickX, axisY, tickX, axisY - 10, axisPaint);
        }
        //开始日期
        int baseLine = chartRight + DensityUtils.dp2px(getContext(),5);
        // The end date's position also uses the start date's width, so both labels sit 10 px in
        // from their edges when the two texts are equally wide.
        float textWidth = labelPaint.measureText(startDateText);
        canvas.drawText(startDateText,0 + textWidth/2 + 10, baseLine, labelPaint);
        //结束日期
        canvas.drawText(endDateText, viewWidth - textWidth/2 - 10, baseLine,labelPaint);
        for (int i = 0; i < sleepItems.size(); i++) {
            // A value of 720 maps to the full span of w − 43dp starting at 21dp, so the timeline
            // ends 22dp from the right edge; a value of 360 lands midway.
            float startX = sleepItems.get(i).getDuration() / 720.0f * (viewWidth - DensityUtils.dp2px(getContext(),43)) + DensityUtils.dp2px(getContext(),21);
            float stopX = sleepItems.get(i).getTimestamp() / 720.0f * (viewWidth - DensityUtils.dp2px(getContext(),43)) + startX;
            // Both ends are clamped to rightX, so a segment running past the end of the axis is
            // cut off there.
            if (startX > rightX) {
                startX = rightX;
            }
            if (stopX > rightX) {
                stopX = rightX;
            }
            int step = sleepItems.get(i).getStepCount();
            //睡眠状态 0 清醒 1 浅睡 2 深睡
            switch (step) {
                case 0:
                    // Awake and deep blocks start 1 px further left than light ones; any state
                    // other than 0, 1 or 2 draws nothing.
                    rect.set(startX - 1, fram2Y, stopX, barHeight);
                    canvas.drawRect(rect, awakeSleepPaint);
                    break;
                case 1:
                    rect.set(startX, fram3Y, stopX, barHeight);
                    canvas.drawRect(rect, lightSleepPaint);
                    break;
                case 2:
                    rect.set(startX - 1, 0, stopX, barHeight);
                    canvas.drawRect(rect, deepSleepPaint);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        margin = DensityUtils.dp2px(getContext(),10);
        chartRight = h - margin;
        viewWidth = w;
        columnWidth =(w - DensityUtils.dp2px(getContext(),43)) / 23;
        hourSpacing = (w - DensityUtils.dp2px(getContext(),43)) / 12;
        barHeight = (int) (h - (columnWidth * 2.5)) -margin;
        initPaints();
    }
}
