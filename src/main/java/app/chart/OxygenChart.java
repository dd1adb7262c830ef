/*
 * Turns blood oxygen records into a single-curve, day-by-day chart on a hellocharts LineChartView.
 * setData creates chartData through initChartData and runs processRecords. processRecords averages
 * each calendar day's readings into an OxygenPoint, keeps one point per day, and stores the Y
 * range and label step in minY, maxY, step and pointCount. It then calls drawSeries, or
 * showDefaultData when no points remain; both add lines to the existing chartData and finish in
 * applyAxes. refreshChart must run after setData, because it pushes chartData to the view and
 * applies the stored range and scroll window.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.utils.DateUtils;

import colors.ColorUtils;

import com.rd.rdlitepal.bean.table.BOBean;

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
 * description:血氧折现图
 */
public class OxygenChart {

    public LineChartData chartData = null;
    public final Context context;
    /**
     * Color of the single curve, read when drawSeries builds that curve.
     */
    public int lineColor = Color.parseColor("#fc00f2");
    public ValueShape pointShape = ValueShape.CIRCLE;
    public boolean filled = false;
    public boolean showAxisLabels = false;
    /**
     * Controls only whether the lone point is drawn when a single day is charted.
     */
    public boolean hasLabels = true;
    /**
     * With two or more days this decides whether the curve is drawn; value labels stay off either
     * way.
     */
    public boolean showValueLabels = true;
    public final LineChartView chartView;
    public boolean hasSecondaryAxis = true;
    /**
     * Vertical viewport bounds for refreshChart. processRecords keeps them within 1 to 100, except
     * that a step of 1 can push maxY to 101.
     */
    public int minY = 0, maxY = 0;
    /**
     * Number of day points; above seven, refreshChart opens the view on the last seven.
     */
    public int pointCount = 0;
    /**
     * Y label spacing, derived by processRecords or set to 18 for the placeholder.
     */
    public int step;

    public OxygenChart(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * Adds its line to the chartData made by initChartData rather than replacing it, so
     * initChartData must run first. Y labels run from rylz to rymax in steps of rystep. Exceptions
     * are caught and printed.
     */
    public final synchronized void drawSeries(int rylz, int rymax, ArrayList<OxygenPoint> al, int rystep) {
        try {
            String[] raX;
            int[] rayHigh;
            List<PointValue> rayValues = new ArrayList<>();
            List<AxisValue> axisValuesX = new ArrayList<>();
            List axisValuesY = new ArrayList<>();
            if (al.size() == 1) {
                // 只有一个点时补一个占位点
                raX = new String[]{al.get(0).getLabel(), "0"};
                // The placeholder at X index 1 has value 0, so a lone day still gets a
                // two-position axis.
                rayHigh = new int[]{al.get(0).getValue(), 0};

                for (int i = 0; i < raX.length; i++) {
                    axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
                }
                for (int i = 0; i < 2; i++) {
                    rayValues.add(new PointValue(i, rayHigh[i]));
                }
            } else {

                raX = new String[al.size()];
                rayHigh = new int[al.size()];

                for (int i = 0; i < al.size(); i++) {
                    raX[i] = al.get(i).getLabel();
                    rayHigh[i] = al.get(i).getValue();
                }
                for (int i = 0; i < al.size(); i++) {
                    axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
                }
                for (int i = 0; i < al.size(); i++) {
                    rayValues.add(new PointValue(i, rayHigh[i]));
                }

            }
            // With rylz 80, rymax 100 and rystep 8 the labels read 80, 88 and 96.
            for (int i = rylz; i <= rymax; i += rystep) {
                axisValuesY.add(new AxisValue(i).setLabel(i + ""));
            }
            ArrayList<Line> lines = new ArrayList<>();
            Line line;
            line = new Line(rayValues).setColor(lineColor);
            line.setStrokeWidth(3);
            line.setShape(pointShape);
            line.setCubic(true);
            line.setFilled(filled);
            // One day gives a visible point and no curve; more days give a smoothed curve with the
            // points hidden.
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
            chartData.setLines(lines);
            applyAxes(axisValuesX, axisValuesY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records are walked from last to first, so points holds days in reverse input order. Null or
     * empty input ends in showDefaultData.
     */
    public final synchronized void processRecords(List<BOBean> oxygenRecord) {

        ArrayList<OxygenPoint> points = new ArrayList<>();
        OxygenPoint newDayData;
        if (oxygenRecord != null && !oxygenRecord.isEmpty()) {
            for (int i = oxygenRecord.size() - 1; i >= 0; i--) {
                BOBean record = oxygenRecord.get(i);
                // Every record on a given day builds the same averaged point, so a day with n
                // readings appears n times in points until the date pass below.
                List dayRecords = new ArrayList();
                dayRecords.add(record);
                // Collects every other record whose formatted day matches record's; record itself
                // was added above.
                for (BOBean other : oxygenRecord) {
                    if (other != record && DateUtils.formatDate(record.getWatchDate()).equals(DateUtils.formatDate(other.getWatchDate()))) {
                        dayRecords.add(other);
                    }
                }
                // A lone reading is used as it is. Several readings are averaged with integer
                // division, so 97 and 98 give 195 / 2 = 97.
                if (dayRecords.size() == 1) {
                    newDayData = new OxygenPoint();
                    newDayData.label = DateUtils.formatDate(((BOBean) dayRecords.get(0)).getWatchDate());
                    newDayData.value = ((BOBean) dayRecords.get(0)).getWatchBO();
                    points.add(newDayData);
                } else {
                    newDayData = new OxygenPoint();
                    newDayData.label = DateUtils.formatDate(((BOBean) dayRecords.get(0)).getWatchDate());
                    int count = 0;
                    for (int j = 0; j < dayRecords.size(); j++) {
                        count += ((BOBean) dayRecords.get(j)).getWatchBO();
                    }
                    newDayData.value = count / dayRecords.size();
                    points.add(newDayData);
                }
            }
        }


        // 按日期去重
        String tmp = "";
        // Keeps the first point seen for each label and preserves order. The tmp check skips a run
        // of equal labels before the full scan of dayPoints.
        ArrayList<OxygenPoint> dayPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getLabel().equals(tmp)) {
                continue;
            }
            tmp = (String) points.get(i).getLabel();
            if (dayPoints.size() <= 0) {
                dayPoints.add(points.get(i));
                continue;
            }
            boolean k = false;
            for (OxygenPoint h1 : dayPoints) {
                if (h1.getLabel().equals(points.get(i).getLabel())) {
                    k = true;
                    break;
                }
            }
            if (!k) {
                dayPoints.add(points.get(i));
            }
        }

        // Empty input leaves no points, so the placeholder is drawn instead.
        if (dayPoints.isEmpty()) {
            showDefaultData();
            return;
        }

        // A single list of values sets both ends of the range.
        LinkedList<Integer> zhuText = new LinkedList<>();
        if (dayPoints.size() >= 2) {
            for (int i = 0; i < dayPoints.size(); i++) {
                zhuText.add(dayPoints.get(i).getValue());
            }
        } else {
            zhuText.add(dayPoints.get(0).getValue());
        }
        // The String round trip only unboxes the Integer.
        int zhuIntmin = Integer
                .parseInt(String.valueOf(Collections.min(zhuText)) + "");
        int zhuIntmax = Integer.parseInt(String.valueOf(Collections.max(zhuText)) + "");

        // This is the Y label spacing: rawStep is the range divided by 7. A rawStep of 0 becomes 1,
        // 3 or more is doubled (the 2.5 test is on an int), and 1 or 2 is quadrupled. For values
        // 80..99: 19/7=2, so step is 8.
        int rawStep = (zhuIntmax - zhuIntmin) / 7;
        // 分段步长
        step = rawStep;
        if (step == 0) {
            step = 1;
        } else if (step >= 2.5) {
            step = step * 2;
        } else {
            step = step * 4;
        }
        // Pads one step on each side before clamping. For readings from 80 to 99 with step 8 this
        // gives 72 and 107, so minY is 72 and maxY is capped at 100.
        int minlimit = zhuIntmin - step;
        int maxlimit = zhuIntmax + step;

        minY = minlimit <= 1 ? 1 : minlimit;
        maxY = maxlimit > 100 ? 100 : maxlimit;

        pointCount = dayPoints.size();

        if (step == 1) {
            maxY = maxY + 1;
        }
        // Y labels start at the lowest reading itself rather than at minY, and end at the clamped
        // top.
        drawSeries(zhuIntmin, maxY, dayPoints, step);
    }


    /**
     * Creates the chartData that both drawSeries and showDefaultData write into, so its base value
     * and label settings apply to whichever of them draws.
     */
    public final void initChartData() {
        chartData = new LineChartData();
        chartData.setBaseValue(0);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setValueLabelTextSize(8);
    }

    /**
     * Does nothing until setData has built chartData. Otherwise it shows the view with horizontal
     * scrolling on and zoom off.
     */
    public void refreshChart() {

        if (chartData == null) return;

        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(4f);
        chartView.setZoomEnabled(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);

        // Copies the view's maximum viewport and replaces only its bottom and top.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = minY;
        v.top = maxY;
        chartView.setMaximumViewport(v);

        // More than seven points opens the window on the last seven; for example, 9 points give
        // indices 2 to 8.
        if (pointCount > 7) {
            v.left = pointCount - 7;
            v.right = pointCount - 1;
        }
        chartView.setCurrentViewport(v);
        chartView.postInvalidate();
    }


    /**
     * Null is treated as an empty list, which ends in the placeholder chart.
     */
    public void setData(List<BOBean> oxygenRecord) {
        List<BOBean> data = oxygenRecord;
        if (data == null) {
            data = new ArrayList<>();
        }

        initChartData();
        processRecords(data);

    }


    /**
     * Draws axes only: a 0 to 100 range with Y labels 0, 18, ... 90, and five X labels from the
     * current time plus 0 to 4 minutes. The zero-valued line is hidden.
     */
    public final void showDefaultData() {
        minY = 0;
        maxY = 100;
        pointCount = 5;
        step = 18;
        List<AxisValue> axisValuesX = new ArrayList<>();
        String[] raX = new String[pointCount];
        for (int i = 0; i < pointCount; i++) {
            raX[i] = DateUtils.formatDate(System.currentTimeMillis() + 1000l * 60 * i);
        }

        for (int i = 0; i < raX.length; i++) {
            axisValuesX.add(new AxisValue(i).setLabel(raX[i]));
        }

        List axisValuesY = new ArrayList();
        for (int i = minY; i <= maxY; i += step) {
            axisValuesY.add(new AxisValue(i).setLabel(i + ""));
        }

        List<PointValue> rayValues = new ArrayList<PointValue>();
        for (int i = 0; i < pointCount; i++) {
            rayValues.add(new PointValue(i, 0));
        }

        ArrayList<Line> lines = new ArrayList<>();
        Line line = new Line(rayValues);
        line.setHasLines(false);
        line.setHasPoints(false);
        lines.add(line);

        chartData.setLines(lines);
        applyAxes(axisValuesX, axisValuesY);
    }

    /**
     * Sets the bottom X axis every time, and sets the left Y axis only when hasSecondaryAxis is
     * true.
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
     * The color passes through ColorUtils with the stored context and affects only lines drawn
     * afterwards.
     */
    public void setLineColor(int color) {
        lineColor = ColorUtils.getColor(context, color);
    }
}
