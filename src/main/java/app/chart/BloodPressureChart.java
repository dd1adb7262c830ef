/*
 * Turns a list of blood pressure records into a two-curve, day-by-day chart on a hellocharts
 * LineChartView. setData resets chartData and runs processRecords. processRecords drops repeated
 * timestamps, folds each calendar day into one PressurePoint, and stores the Y range and label
 * step in minY, maxY, step and pointCount. It then hands the points to drawSeries, or calls
 * showDefaultData when nothing remains, and both of those finish in applyAxes. refreshChart must
 * come afterwards, because it pushes chartData to the view and takes the vertical range and
 * visible window from the stored fields.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.utils.DateUtils;

import colors.ColorUtils;

import com.rd.rdlitepal.bean.table.BPBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

/**
 * description:血压折线图
 */
public class BloodPressureChart {
    /**
     * The flow matches the oxygen chart: setData, then refreshChart. drawSeries installs a fresh
     * LineChartData, so initChartData settings only reach the placeholder drawn by
     * showDefaultData.
     */
    public LineChartData chartData = null;
    /**
     * Read only by setLineColors, to resolve colors.
     */
    public final Context context;
    /**
     * Color of the first series, which holds the high readings; it is read when drawSeries builds
     * its lines, so a change shows only after the next setData.
     */
    public int highColor = Color.parseColor("#24bfff");
    /**
     * Color of the second series, which holds the low readings.
     */
    public int lowColor = Color.parseColor("#00FFC4");
    public ValueShape pointShape = ValueShape.CIRCLE;
    public boolean filled = false;
    /**
     * Passed to the X axis as its tilted-label flag.
     */
    public boolean showAxisLabels = false;
    /**
     * Controls only whether the lone point is drawn when a single day is charted.
     */
    public boolean hasLabels = true;
    /**
     * With two or more days this decides whether the connecting curve is drawn; value labels stay
     * off either way, because drawSeries always disables them.
     */
    public boolean showValueLabels = true;
    public final LineChartView chartView;
    /**
     * When false, applyAxes leaves out the left Y axis.
     */
    public boolean hasSecondaryAxis = true;
    /**
     * Vertical bounds of the viewport set by refreshChart; processRecords keeps minY at 1 or
     * above.
     */
    public float minY = 0, maxY = 0;
    /**
     * Number of day points; refreshChart uses it to decide whether to open the view on the last
     * seven.
     */
    public int pointCount = 0;
    /**
     * Y label spacing, derived by processRecords or fixed at 30 by showDefaultData.
     */
    public int step = 0;

    /**
     * Only stores the view and context; nothing is drawn until setData and then refreshChart run.
     */
    public BloodPressureChart(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * Builds new chart data from the day points. rylz and rymax bound the Y labels, which are
     * spaced rystep apart, and rystep must be positive for the label loop to end. lineCount series
     * are drawn: the first from the high values and every later one from the low values. Any
     * exception is caught and printed, so a failure shows up only in the log.
     */
    public final synchronized void drawSeries(int rylz, int rymax, ArrayList<PressurePoint> al, int lineCount, int rystep) {
        try {
            String[] raX;
            int[] rayHigh;
            int[] rayLow;
            List<PointValue> rayHighValues = new ArrayList<>();
            List<PointValue> rayLowValues = new ArrayList<>();
            List<AxisValue> axisValuesX = new ArrayList<>();
            List axisValuesY = new ArrayList();
            if (al.size() == 1) {
                // 只有一个点时补一个占位点
                raX = new String[]{al.get(0).getDate(), "0"};
                // The placeholder sits at X index 1 with both readings at 0, so the X axis spans
                // two positions instead of one.
                rayHigh = new int[]{al.get(0).getHigh(), 0};
                rayLow = new int[]{al.get(0).getLow(), 0};

                for (int i = 0; i < raX.length; i++) {
                    axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
                }
                for (int i = 0; i < 2; i++) {
                    rayHighValues.add(new PointValue(i, rayHigh[i]));
                    rayLowValues.add(new PointValue(i, rayLow[i]));
                }
            } else {
                // These arrays mirror al index for index, so X position i, its date label and both
                // readings all come from the same point.
                raX = new String[al.size()];
                rayHigh = new int[al.size()];
                rayLow = new int[al.size()];

                for (int i = 0; i < al.size(); i++) {
                    raX[i] = al.get(i).getDate();
                    rayHigh[i] = al.get(i).getHigh();
                    rayLow[i] = al.get(i).getLow();
                }
                for (int i = 0; i < al.size(); i++) {
                    axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
                }
                for (int i = 0; i < al.size(); i++) {
                    rayHighValues.add(new PointValue(i, rayHigh[i]));
                    rayLowValues.add(new PointValue(i, rayLow[i]));
                }
            }
            // Labels run from rylz up to rymax inclusive. With rylz 50, rymax 160 and rystep 20
            // they read 50, 70, ... 150; 160 gets no label because the loop never lands on it
            // exactly.
            for (int i = rylz; i <= rymax; i += rystep) {
                axisValuesY.add(new AxisValue(i).setLabel(i + ""));
            }

            ArrayList<Line> lines = new ArrayList<>();
            // With lineCount 2, as processRecords passes it, index 0 becomes the high curve and
            // index 1 the low curve.
            for (int i = 0; i < lineCount; i++) {
                Line line;
                if (i == 0) {
                    line = new Line(rayHighValues).setColor(highColor);
                } else {
                    line = new Line(rayLowValues).setColor(lowColor);
                }
                line.setStrokeWidth(3);
                line.setShape(pointShape);
                line.setCubic(true);
                line.setFilled(filled);
                // A single real day appears as bare points with no connecting curve; more days
                // appear as a smoothed curve with the points hidden.
                if (al.size() == 1) {
                    line.setPointRadius(3);
                    line.setHasLines(false);
                    line.setHasLabels(false);
                    line.setHasPoints(hasLabels);
                } else {
                    line.setHasPoints(false);
                    line.setPointRadius(1);
                    line.setHasLines(showValueLabels);
                    line.setHasLabels(false);
                }
                line.setHasLabelsOnlyForSelected(false);
                line.setAreaTransparency(20);
                lines.add(line);
            }
            chartData = new LineChartData();
            chartData.setLines(lines);
            applyAxes(axisValuesX, axisValuesY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires chartData to exist already, because the empty case calls showDefaultData, which
     * writes into it; setData ensures this. The derived range is stored in the fields before
     * drawSeries runs.
     */
    public final synchronized void processRecords(List<BPBean> pressureRecord) {

        ArrayList<PressurePoint> points = new ArrayList<>();

        PressurePoint point;

        if (pressureRecord.size() >= 1) {
            List<BPBean> uniqueRecords = new ArrayList<>();

            long t1 = 0;
            // Walking from the end, this keeps one record per exact timestamp. t1 skips
            // back-to-back repeats before the full scan of uniqueRecords.
            for (int i = pressureRecord.size() - 1; i >= 0; i--) {
                if (pressureRecord.get(i).getWatchDate() != t1) {
                    t1 = pressureRecord.get(i).getWatchDate();
                    if (uniqueRecords.size() <= 0) {
                        uniqueRecords.add(pressureRecord.get(i));
                        continue;
                    }
                    boolean zhen = false;
                    for (BPBean h2 : uniqueRecords) {
                        if (h2.getWatchDate() == pressureRecord.get(i).getWatchDate()) {
                            zhen = true;
                            break;
                        }
                    }
                    if (!zhen) {
                        uniqueRecords.add(pressureRecord.get(i));
                    }
                }
            }

            long t = 0;
            // Each unique record gathers every other record that formats to the same day. A day
            // with three readings therefore yields three identical points here, and the date pass
            // below keeps only one of them.
            for (int i = 0; i < uniqueRecords.size(); i++) {
                BPBean record = uniqueRecords.get(i);
                List dayRecords = new ArrayList();
                long ti = record.getWatchDate();
                if (ti != t) {
                    dayRecords.add(record);
                    for (BPBean other : uniqueRecords) {
                        if (record.getWatchDate() == other.getWatchDate()) {
                            continue;
                        }
                        if (DateUtils.formatDate(record.getWatchDate()).equals(DateUtils.formatDate(other.getWatchDate()))) {
                            dayRecords.add(other);
                        }
                    }
                    t = ti;
                }
                // A lone reading is plotted as it is. Otherwise the day shows its highest high and
                // its lowest low, so 120/80 and 135/75 together give 135/75.
                if (dayRecords.size() < 2) {
                    point = new PressurePoint();
                    point.date = DateUtils.formatDate(((BPBean) dayRecords.get(0)).getWatchDate());
                    point.high = ((BPBean) dayRecords.get(0)).getWatchHp();
                    point.low = ((BPBean) dayRecords.get(0)).getWatchLp();
                    points.add(point);
                } else {
                    // 同一天多组数据时取最高的高压和最低的低压
                    point = new PressurePoint();
                    point.date = DateUtils.formatDate(((BPBean) dayRecords.get(0)).getWatchDate());
                    int maxHigh = 0;
                    // maxHigh starts at 0 and minLow at 11110, so readings between those bounds
                    // replace them in the max and min scan.
                    int minLow = 11110;
                    for (int j = 0; j < dayRecords.size(); j++) {
                        maxHigh = Math.max(((BPBean) dayRecords.get(j)).getWatchHp(), maxHigh);
                        minLow = Math.min(((BPBean) dayRecords.get(j)).getWatchLp(), minLow);
                    }

                    point.high = maxHigh;
                    point.low = minLow;
                    points.add(point);
                }
            }

        }
        // 按日期去重
        String tmp = "";
        // Keeps the first point for each date string and preserves order; tmp lets a run of equal
        // dates skip the scan of dayPoints.
        ArrayList<PressurePoint> dayPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getDate().equals(tmp)) {
                continue;
            }
            tmp = points.get(i).getDate();
            if (dayPoints.size() <= 0) {
                dayPoints.add(points.get(i));
                continue;
            }
            boolean k = false;
            for (PressurePoint h1 : dayPoints) {
                if (h1.getDate().equals(points.get(i).getDate())) {
                    k = true;
                    break;
                }
            }
            if (!k) {
                dayPoints.add(points.get(i));
            }
        }

        // Reached when the input list is empty; the placeholder axes are drawn instead, and the
        // fields take fixed values.
        if (dayPoints.isEmpty()) {
            showDefaultData();
            return;
        }

        // Highs set the top of the range and lows set the bottom, so the range covers both curves.
        LinkedList<Integer> zhuText = new LinkedList<>();
        LinkedList<Integer> zhuTextLow = new LinkedList<>();
        if (dayPoints.size() >= 2) {
            for (int i = 0; i < dayPoints.size(); i++) {
                zhuText.add(dayPoints.get(i).getHigh());
                zhuTextLow.add(dayPoints.get(i).getLow());
            }
        } else {
            zhuText.add(dayPoints.get(0).getHigh());
            zhuTextLow.add(dayPoints.get(0).getLow());
        }

        // The String round trip only unboxes the Integer.
        int zhuIntmax = Integer.parseInt(String.valueOf(Collections.max(zhuText))
                + "");

        int zhuIntmin = Integer.parseInt(String.valueOf(Collections.min(zhuTextLow))
                + "");

        // This is integer division. With highs up to 140 and lows down to 70, rawStep is 70 / 7 =
        // 10, and the branches below double it to 20.
        int rawStep = (zhuIntmax - zhuIntmin) / 7;
        // 分段步长
        step = rawStep;
        // A range under 7 gives 0, which becomes 1. The 2.5 test compares an int, so values of 3
        // and up are doubled, while 1 and 2 are quadrupled.
        if (step == 0) {
            step = 1;
        } else if (step >= 2.5) {
            step = step * 2;
        } else {
            step = step * 4;
        }
        // Pads one step beyond each extreme; in the example that gives 70 - 20 = 50 and 140 + 20 =
        // 160.
        float minlimit = zhuIntmin - step;
        float maxlimit = zhuIntmax + step;

        // The viewport bottom never goes below 1, but drawSeries still receives the unclamped
        // lower bound for its labels.
        minY = minlimit <= 1 ? 1 : minlimit;
        maxY = maxlimit;

        pointCount = dayPoints.size();

        // Only a step of 1 gets an extra unit of headroom at the top.
        if (step == 1) {
            maxY = maxY + 1;
        }
        drawSeries(zhuIntmin - step, zhuIntmax + step, dayPoints, 2, step);
    }

    /**
     * Must run before showDefaultData, which adds its lines to this object instead of creating its
     * own.
     */
    public final void initChartData() {
        chartData = new LineChartData();
        chartData.setBaseValue(0);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
    }

    /**
     * Pushes chartData to the view. Call it after setData, since the vertical range and the scroll
     * window come from the fields that setData computed. If no data was ever built, it returns
     * without touching the view.
     */
    public void refreshChart() {

        if (chartData == null) return;

        // Zooming is switched off, but horizontal scrolling inside a scrolling parent stays on.
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(4f);
        chartView.setZoomEnabled(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);

        // Copies the view's maximum viewport and replaces only its bottom and top, leaving the X
        // extent as the view reports it.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = minY;
        v.top = maxY;
        chartView.setMaximumViewport(v);

        // With more than seven points the window opens on the last seven; for example, 10 points
        // give left 3 and right 9, which covers X indices 3 to 9.
        if (pointCount > 7) {
            v.left = pointCount - 7;
            v.right = pointCount - 1;
        }
        chartView.setCurrentViewport(v);
        chartView.postInvalidate();
    }


    /**
     * A null list is treated as empty, which ends in the placeholder chart.
     */
    public void setData(List<BPBean> pressureRecord) {
        List<BPBean> data = pressureRecord;
        if (data == null) {
            data = new ArrayList<>();
        }

        initChartData();
        processRecords(data);
    }

    /**
     * Draws axes with no visible data: a 0 to 200 range with Y labels 0, 30, ... 180, and five X
     * labels formatted from the current time plus 0 to 4 minutes.
     */
    public final void showDefaultData() {
        minY = 0;
        maxY = 200;
        pointCount = 5;
        step = 30;
        List<AxisValue> axisValuesX = new ArrayList<>();
        String[] raX = new String[pointCount];
        for (int i = 0; i < pointCount; i++) {
            raX[i] = DateUtils.formatDate(System.currentTimeMillis() + 1000l * 60 * i);
        }

        for (int i = 0; i < raX.length; i++) {
            axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
        }

        List axisValuesY = new ArrayList();
        for (int i = (int) minY; i <= maxY; i += step) {
            axisValuesY.add(new AxisValue(i).setLabel(i + ""));
        }

        // Five points at zero, with both lines and points hidden, give the axes something to span.
        List<PointValue> rayValues = new ArrayList<PointValue>();
        for (int i = 0; i < pointCount; i++) {
            rayValues.add(new PointValue(i, 0));
        }

        ArrayList<Line> lines = new ArrayList<>();
        Line line;
        line = new Line(rayValues);
        line.setHasLines(false);
        line.setHasPoints(false);
        lines.add(line);

        chartData.setLines(lines);
        applyAxes(axisValuesX, axisValuesY);
    }

    /**
     * Always sets the bottom X axis on chartData, and sets the left Y axis only when
     * hasSecondaryAxis is true.
     */
    public final void applyAxes(List<AxisValue> axisValuesX, List<AxisValue> axisValuesY) {

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(showAxisLabels);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(12);
        axisX.setHasLines(true);
        axisX.setLineColor(Color.BLACK);
        axisX.setValues(axisValuesX);
        chartData.setAxisXBottom(axisX);

        if (hasSecondaryAxis) {
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextSize(12);
            axisY.setTextColor(Color.BLACK);
            axisY.setLineColor(Color.BLACK);
            axisY.setValues(axisValuesY);
            chartData.setAxisYLeft(axisY);

        }
    }

    /**
     * Each color is resolved through ColorUtils with the stored context. The result reaches only
     * lines built after this call, so set colors before setData.
     */
    public void setLineColors(int highColor, int lowColor) {
        this.highColor = ColorUtils.getColor(context, highColor);
        this.lowColor = ColorUtils.getColor(context, lowColor);
    }
}
