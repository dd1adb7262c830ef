/*
 * Draws a 24-hour step bar chart straight onto a canvas. onSizeChanged stores the view size, runs
 * computeLayout and then builds the paints. Each onDraw draws the y labels with their grid lines,
 * then the x axis with hour ticks, then one gradient bar per StepPartBean. drawYLabels sets
 * leftMargin from the measured width of the top label and calls computeLayout again, so the axis
 * and the bars depend on it running first. setWatchData and resetMaxStep change the data and
 * request a redraw with postInvalidate, and nothing is drawn while maxStep is zero or below.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.StepPartBean;

import app.utils.DateUtils;
import app.utils.DensityUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 按小时显示步数的柱状图 */
public class StepPartColumnarChartView extends View {
    //左侧margin
    public float leftMargin = DensityUtils.dpToPx(getContext(), 20);
    /**
     * Y pixel where every bar starts. computeLayout sets it to viewHeight minus 2.5 column
     * spacings.
     */
    public int baseline;
    public int maxStep;//最大步数
    /**
     * Horizontal pixels per hour column. It stays 0 until computeLayout runs.
     */
    public int columnSpacing = 0;
    public int labelPadding = DensityUtils.dpToPx(getContext(), 3);

    /**
     * Static, so the array is shared by every instance: setGradientColors in one chart changes the
     * colours that initPaints uses for all of them later.
     */
    public static int[] gradientColors = new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFF6C7BF")};

    public Paint gridPaint;//辅助线
    public Paint axisPaint;//坐标轴及刻度

    public Paint barPaint;//柱状图

    //刻度文本
    public TextPaint labelPaint;
    //用于测量步数文本宽度
    public TextPaint measurePaint;

    //刻度线单位长度
    public int tickWidth;

    //24小时步数集合
    public List<StepPartBean> watchSteps = new ArrayList<>();
    /**
     * Filled only by onSizeChanged. computeLayout reads both.
     */
    public int viewWidth;
    public int viewHeight;
    public Context context;


    public StepPartColumnarChartView(Context context) {
        super(context);
        this.context = context;
    }

    public StepPartColumnarChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public StepPartColumnarChartView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: drawYLabels resets leftMargin and recomputes columnSpacing, tickWidth
        // and baseline, which drawAxis and drawBars then use.
        drawYLabels(canvas);
        drawAxis(canvas);
        drawBars(canvas);
    }


    /**
     * 绘制y轴刻度文本及辅助线
     *
     * @param canvas
     */
    public final void drawYLabels(Canvas canvas) {
        if (maxStep <= 0) {
            return;
        }
        String topY;
        String midY;
        // From 1000 to 9999 the labels use one decimal in thousands. For example, maxStep 3000
        // gives top "3.0k" and middle "1.5k".
        if (maxStep >= 1000 && maxStep < 10000) {
            float topYF = (float) maxStep / 1000;
            float midYF = topYF / 2f;
            topY = String.format(Locale.ENGLISH, "%.1f", topYF) + "k";
            midY = String.format(Locale.ENGLISH, "%.1f", midYF) + "k";
        } else if (maxStep >= 10000) {
            //向下取整到千位
            int i = (int) Math.floor((float) maxStep / 1000);
            // The middle label uses integer division. For example, maxStep 25400 gives i = 25, top
            // "25k" and middle "12k".
            topY = i + "k";
            midY = i / 2 + "k";
        } else {
            // Below 1000 the raw value is shown. For example, 999 gives "999" and a middle label
            // of "499".
            topY = String.valueOf(maxStep);
            midY = "" + (int) Math.floor(maxStep / 2f);
        }

        float topYField = measurePaint.measureText(topY);

        // The plot starts just to the right of the top label, which is taken to be the widest
        // label.
        leftMargin = labelPadding + topYField;
        //计算正常布局
        computeLayout();

        // maxStep/maxStep is 1, so this is the full bar height (baseline - columnSpacing). It is
        // the same scale drawBars uses for a bar of maxStep steps.
        float bottom = (float) maxStep / maxStep * (baseline - columnSpacing);
        float middle = (float) Math.ceil(bottom / 2f);

        //计算top和middle x
        float topx = topYField / 2;//文字x居中对称
        float midx = topYField / 2;

        //计算top和middle y
        float topy = baseline - bottom;
        float midy = baseline - middle;

        //标签数值与实际步数不同时微调文本位置
        float topNum;
        float midNum;
        // The labels are parsed back to numbers so rounded labels can be compared with the real
        // values.
        if (topY.contains("k")) {
            topNum = StringUtils.toFloat(topY.replace("k", "")) * 1000;
        } else {
            topNum = StringUtils.toFloat(topY);
        }
        if (midY.contains("k")) {
            midNum = StringUtils.toFloat(midY.replace("k", "")) * 1000;
        } else {
            midNum = StringUtils.toFloat(midY);
        }

        // When a rounded label differs from the true value, the text and its grid line move 10 px:
        // down if the label is smaller, up if it is larger. For example, top 25000 below maxStep
        // 25400 gives topy + 10.
        if (topNum < maxStep) {
            topy = topy + 10;
        } else if (topNum > maxStep) {
            topy = topy - 10;
        }
        if (midNum < maxStep / 2f) {
            midy = midy + 10;
        } else if (midNum > maxStep / 2f) {
            midy = midy - 10;
        }

        //计算完毕，开始绘制文本
        canvas.drawText(topY, topx, topy, labelPaint);
        canvas.drawText(midY, midx, midy, labelPaint);

        //绘制辅助线
        canvas.drawLine(leftMargin - labelPadding, topy, viewWidth - leftMargin / 2, topy, gridPaint);
        canvas.drawLine(leftMargin - labelPadding, midy, viewWidth - leftMargin / 2, midy, gridPaint);
    }


    /**
     * 绘制x轴及刻度
     *
     * @param canvas
     */
    public final void drawAxis(Canvas canvas) {
        if (maxStep <= 0) {
            return;
        }
        // Hour labels appear where h % 12 == 0, that is at 00:00 and 12:00. 23:00 is added
        // separately below.
        int model = 12;
        //绘制x轴
        float y = viewHeight - (columnSpacing * 2) + tickWidth;
        canvas.drawLine(leftMargin - tickWidth, y, viewWidth - leftMargin / 2, y, axisPaint);
        for (int h = 0; h < 24; h++) {
            //每12小时显示一次时间
            if (h % model == 0) {
                // Each label is centred on its hour position, leftMargin + h * columnSpacing, with
                // its text baseline one column spacing above the bottom.
                canvas.drawText(String.format(Locale.ENGLISH, "%02d:00", h), leftMargin + columnSpacing * h
                        , viewHeight - columnSpacing, labelPaint);
            }
            //结尾显示23:00
            if (h == 23) {
                canvas.drawText("23:00", leftMargin + columnSpacing * h
                        , viewHeight - columnSpacing, labelPaint);
            }
            // One tick per hour, centred on the hour position and reaching 2 * tickWidth upward
            // from just below the axis.
            float tx = leftMargin + columnSpacing * h - tickWidth / 2f;
            float ty = viewHeight - (columnSpacing * 2) + tickWidth / 2f;
            canvas.drawLine(tx, ty + 2, tx, ty + 2 - tickWidth * 2, axisPaint);
        }
    }


    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Called from onSizeChanged after computeLayout. The bar stroke width and gradient span
        // use columnSpacing and baseline as they are at that moment, and later recomputation in
        // drawYLabels does not update them.
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(0xff000000);
        gridPaint.setStrokeWidth(2);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(0xff000000);
        axisPaint.setStrokeWidth(6);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xff000000);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dpToPx(context, 10));

        measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setColor(0xff000000);
        measurePaint.setTextAlign(Paint.Align.CENTER);
        measurePaint.setTextSize(DensityUtils.dpToPx(context, 10));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        //柱状图粗细
        barPaint.setStrokeWidth((float) columnSpacing / 1.5f);

        // The gradient runs vertically from the top of the view down to baseline and is mirrored
        // past that.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, baseline, gradientColors, null, Shader.TileMode.MIRROR);
        barPaint.setShader(gradient);//渐变颜色
    }

    public void setGradientColors(int start, int end) {
        // Takes colour resource ids, not colour values. If the paints don't exist yet, the new
        // array is picked up when initPaints runs.
        gradientColors = new int[]{ContextCompat.getColor(context, start), ContextCompat.getColor(context, end)};
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, baseline, gradientColors, null, Shader.TileMode.MIRROR);
        if (barPaint != null) {
            barPaint.setShader(gradient);//渐变颜色
        }

    }

    /**
     * 计算布局参数
     */
    public final void computeLayout() {
        // The width left after both margins is split into 23 gaps between 24 hour positions. For
        // example, width 1080 and margin 60 give 960/23 = 41.7, so columnSpacing is 41 and
        // tickWidth is 8. A height of 600 then gives a baseline of 600 - 102.5, which becomes 497.
        tickWidth = (int) ((viewWidth - leftMargin * 2) / 23 / 5);
        //每小时柱子间距
        columnSpacing = (int) ((viewWidth - leftMargin * 2) / 23);
        //柱子底部基线
        baseline = (int) (viewHeight - columnSpacing * 2.5);
    }

    public void resetMaxStep(int maxStep) {
        // Empties the bar data but keeps the scale, so only the labels and axis are drawn.
        watchSteps.clear();
        this.maxStep = maxStep;
        postInvalidate();
    }

    public void setWatchData(List<StepPartBean> watchSteps, int maxStep) {
        // Keeps the caller's list reference. Later changes to that list show up on the next
        // redraw.
        this.watchSteps = watchSteps;
        this.maxStep = maxStep;
        postInvalidate();
    }

    /**
     * 绘制每小时步数柱子
     *
     * @param canvas
     */
    public final void drawBars(Canvas canvas) {

        if (maxStep <= 0) {
            return;
        }
        if (watchSteps.isEmpty()) {
            return;
        }
        for (int i = 0; i < watchSteps.size(); i++) {
            int perStep = watchSteps.get(i).getWatchStep();

            //根据记录时间计算所在列
            int cuts = StringUtils.toInt(DateUtils.getDayIndex(watchSteps.get(i).getWatchDate()));

            //按最大步数比例计算柱子高度
            int topY = (int) ((float) perStep / maxStep * (baseline - columnSpacing));

            // Each bar sits a quarter column to the right of its hour position.
            float barX = leftMargin + cuts * columnSpacing + (float) columnSpacing / 4f;
            canvas.drawLine(barX, baseline, barX, baseline - topY, barPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size must be stored before computeLayout, and computeLayout must run before
        // initPaints, because the paints read columnSpacing and baseline.
        this.viewHeight = h;
        this.viewWidth = w;
        computeLayout();
        initPaints();
    }
}
