/*
 * Turns a list of heart-rate beans into a hellocharts line chart with up to three series: maximum,
 * minimum and average rate for each date-time label. setHeartRates resets chartData and passes the
 * beans to loadHeartRates. loadHeartRates drops repeated watch dates, groups beans by formatted
 * date-time, derives the y range and step, and calls plotSeries, which builds the lines and then
 * the axes through applyAxes. When no bean survives, showEmptyChart draws a fixed placeholder
 * scale instead. Results wait in chartData and the viewport fields until showChart pushes them
 * into the view.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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

public class HeartRateChart {
    /**
     * Starts with no chart data, so showChart does nothing until resetChart or a plot has assigned
     * chartData.
     */
    public HeartRateChart(LineChartView lineChartView, Context context) {
        super();
        this.chartData = null;
        this.firstLineColor = Color.parseColor("#FFFF44");
        this.thirdLineColor = Color.parseColor("#00FFC4");
        this.secondLineColor = Color.parseColor("#9AC2FF");
        this.pointShape = ValueShape.CIRCLE;
        this.filled = false;
        this.linesVisible = false;
        this.valueLabelsVisible = true;
        this.secondaryLabelsVisible = true;
        this.secondAxisVisible = true;
        this.viewportBottom = 0;
        this.viewportTop = 0;
        this.pointCount = 0;
        this.labelStep = 0;
        this.chartView = lineChartView;
        this.context = context;
    }

    /**
     * Replaces chartData with a new LineChartData, so the base value and label settings from
     * resetChart do not carry into the drawn chart. index and endPoint bound the y labels, and
     * labelStep spaces them. count is how many series are drawn, in the order max, min, average.
     * Any exception is caught and only printed.
     */
    public final synchronized void plotSeries(int index, int endPoint, ArrayList<MultiValuePoint> points, int count, int labelStep) {
        try {
            List<PointValue> secondValues = new ArrayList<>();
            List<PointValue> thirdValues = new ArrayList<>();
            List<PointValue> firstValues = new ArrayList<>();
            List<AxisValue> labelsList = new ArrayList<>();
            if (points.size() == 1) {
                // a single point is padded with a second, empty one
                String[] strArray = {points.get(0).getDate(), "0"};
                // The unset second slots keep the int array default of 0, so the padding point
                // sits at value 0 under the label "0".
                int[] secondArray = new int[2];
                secondArray[0] = points.get(0).getSecond();
                int[] thirdArray = new int[2];
                thirdArray[0] = points.get(0).getThird();
                int[] firstArray = new int[2];
                firstArray[0] = points.get(0).getFirst();
                for (int i = 0; i < 2; i++) {
                    labelsList.add(new AxisValue(i).setLabel(strArray[i]));
                }

                for (int i = 0; i < 2; i++) {
                    float x = i;
                    firstValues.add(new PointValue(x, firstArray[i]));
                    thirdValues.add(new PointValue(x, thirdArray[i]));
                    secondValues.add(new PointValue(x, secondArray[i]));
                }
            }
            else {
                String[] strArray = new String[points.size()];
                int[] secondArray = new int[points.size()];
                int[] thirdArray = new int[points.size()];
                int[] firstArray = new int[points.size()];
                for (int i = 0; i < points.size(); i++) {
                    strArray[i] = points.get(i).getDate();
                    secondArray[i] = points.get(i).getSecond();
                    thirdArray[i] = points.get(i).getThird();
                    firstArray[i] = points.get(i).getFirst();
                }

                for (int i = 0; i < points.size(); i++) {
                    labelsList.add(new AxisValue(i).setLabel(strArray[i]));
                }

                for (int i = 0; i < points.size(); i++) {
                    float x = i;
                    firstValues.add(new PointValue(x, firstArray[i]));
                    thirdValues.add(new PointValue(x, thirdArray[i]));
                    secondValues.add(new PointValue(x, secondArray[i]));
                }
            }

            List<AxisValue> axisValues = new ArrayList<>();
            // Y labels run from index up to endPoint inclusive. For bottom 28, top 136 and step 16
            // they are 28, 44, ..., 124, because the next value, 140, passes the top.
            for (int value = index; value <= endPoint; value += labelStep) {
                axisValues.add(new AxisValue(value).setLabel("" + value));
            }

            ArrayList<Line> series = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Line line;
                // Values and colors are paired crosswise. Series 0 draws the maxima (second) in
                // firstLineColor, series 1 the minima (first) in secondLineColor, and any later
                // series the averages (third) in thirdLineColor.
                if (i == 0) {
                    line = new Line(secondValues).setColor(this.firstLineColor);
                    line.setStrokeWidth(3);
                }
                else if (1 == i) {
                    line = new Line(firstValues).setColor(this.secondLineColor);
                    line.setStrokeWidth(3);
                }
                else {
                    line = new Line(thirdValues).setColor(this.thirdLineColor);
                    line.setStrokeWidth(3);
                }

                line.setShape(this.pointShape);
                line.setCubic(true);
                line.setFilled(this.filled);
                // A lone point cannot form a line, so it is drawn as a radius-3 dot toggled by
                // valueLabelsVisible. With several points only the cubic line is drawn, toggled by
                // secondaryLabelsVisible.
                if (points.size() == 1) {
                    line.setPointRadius(3);
                    line.setHasLines(false);
                    line.setHasLabels(false);
                    line.setHasPoints(this.valueLabelsVisible);
                }
                else {
                    line.setHasPoints(false);
                    line.setPointRadius(1);
                    line.setHasLines(this.secondaryLabelsVisible);
                    line.setHasLabels(false);
                }

                line.setHasLabelsOnlyForSelected(false);
                line.setAreaTransparency(20);
                series.add(line);
            }

            this.chartData = new LineChartData();
            this.chartData.setLines(series);
            this.applyAxes(labelsList, axisValues);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reduces the beans to one MultiValuePoint per formatted date-time label, then sizes the y
     * axis around the lowest minimum and highest maximum. A null or empty list goes straight to
     * showEmptyChart, which writes into chartData, so resetChart must run first, as setHeartRates
     * does.
     */
    public final synchronized void loadHeartRates(List<HeartRateBean> heartRates) {
        ArrayList<MultiValuePoint> points = new ArrayList<>();
        if (heartRates != null && heartRates.size() >= 1) {
            // keep one bean per watch date, walking from the end of the list
            List<HeartRateBean> uniqueBeans = new ArrayList<>();
            long lastGroupDate = 0L;
            long lastDate = 0L;
            // Walking backwards keeps, for each watch date, the bean nearest the end of the input
            // and leaves uniqueBeans in reverse input order. lastDate only spares the scan for
            // runs of equal dates; the scan itself catches repeats that are not adjacent.
            for (int i = heartRates.size() - 1; i >= 0; i--) {
                if (heartRates.get(i).getWatchDate() != lastDate) {
                    lastDate = heartRates.get(i).getWatchDate();
                    if (uniqueBeans.size() > 0) {
                        boolean found = false;
                        Iterator<HeartRateBean> iterator = uniqueBeans.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getWatchDate() == heartRates.get(i).getWatchDate()) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            uniqueBeans.add(heartRates.get(i));
                        }
                        continue;
                    }

                    uniqueBeans.add(heartRates.get(i));
                }
            }

            // group beans whose formatted dates match and reduce each group to max, min and average
            for (int i = 0; i < uniqueBeans.size(); i++) {
                // Each bean builds its own group from itself plus every other bean whose watch
                // date formats to the same date-time string. Beans that share a label therefore
                // yield identical points several times, and the label pass below keeps only the
                // first.
                HeartRateBean bean = uniqueBeans.get(i);
                List<HeartRateBean> group = new ArrayList<>();
                long watchDate = bean.getWatchDate();
                if (watchDate != lastGroupDate) {
                    group.add(bean);
                    for (HeartRateBean other : uniqueBeans) {
                        if (bean.getWatchDate() != other.getWatchDate()
                                && DateUtils.formatDateTime(bean.getWatchDate()).equals(DateUtils.formatDateTime(other.getWatchDate()))) {
                            group.add(other);
                        }
                    }

                    lastGroupDate = watchDate;
                }

                // A lone bean sets max, min and average to its own rate, so the three lines meet
                // at that point.
                if (group.size() < 2) {
                    MultiValuePoint point = new MultiValuePoint();
                    point.date = DateUtils.formatDateTime(group.get(0).getWatchDate());
                    point.second = group.get(0).getWatchHeartRate();
                    point.first = group.get(0).getWatchHeartRate();
                    point.third = group.get(0).getWatchHeartRate();
                    points.add(point);
                }
                else {
                    MultiValuePoint point = new MultiValuePoint();
                    point.date = DateUtils.formatDateTime(group.get(0).getWatchDate());
                    // minRate starts high and maxRate starts at 0, so the first rate replaces
                    // both. For rates 70, 80 and 95 the point gets max 95, min 70 and average 245
                    // / 3 = 81, because integer division drops the fraction.
                    int minRate = 11110;
                    int sum = 0;
                    int maxRate = 0;
                    for (int j = 0; j < group.size(); j++) {
                        maxRate = Math.max(group.get(j).getWatchHeartRate(), maxRate);
                        minRate = Math.min(group.get(j).getWatchHeartRate(), minRate);
                        sum += group.get(j).getWatchHeartRate();
                    }

                    int average = sum / group.size();
                    point.second = maxRate;
                    point.first = minRate;
                    point.third = average;
                    points.add(point);
                }
            }
        }

        String lastLabel = "";
        ArrayList<MultiValuePoint> uniquePoints = new ArrayList<>();
        // Keeps the first point for each date label in list order, using the same adjacent skip
        // and scan as the bean pass, so every x position gets a distinct label.
        for (int i = 0; i < points.size(); i++) {
            if (!points.get(i).getDate().equals(lastLabel)) {
                lastLabel = points.get(i).getDate();
                if (uniquePoints.size() > 0) {
                    boolean found = false;
                    Iterator<MultiValuePoint> iterator = uniquePoints.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getDate().equals(points.get(i).getDate())) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        uniquePoints.add(points.get(i));
                    }
                    continue;
                }

                uniquePoints.add(points.get(i));
            }
        }

        // The return skips the scaling below, because Collections.max and Collections.min need at
        // least one value.
        if (uniquePoints.isEmpty()) {
            this.showEmptyChart();
            return;
        }

        LinkedList<Integer> maxValues = new LinkedList<>();
        LinkedList<Integer> minValues = new LinkedList<>();
        if (uniquePoints.size() >= 2) {
            for (int i = 0; i < uniquePoints.size(); i++) {
                maxValues.add(Integer.valueOf(uniquePoints.get(i).getSecond()));
                minValues.add(Integer.valueOf(uniquePoints.get(i).getFirst()));
            }
        }
        else {
            maxValues.add(Integer.valueOf(uniquePoints.get(0).getSecond()));
            minValues.add(Integer.valueOf(uniquePoints.get(0).getFirst()));
        }

        int maxValue = Integer.parseInt("" + Collections.max(maxValues));
        int minValue = Integer.parseInt("" + Collections.min(minValues));
        // The spread is cut into seven bands by integer division, and the band is then widened
        // into the step: 0 gives step 1, 1 or 2 is quadrupled, and 3 or more is doubled. Because
        // range is an int, >= 2.5 means >= 3. For max 120 and min 60, range is 8 and step 16; for
        // max 80 and min 70, range is 1 and step 4.
        int range = (maxValue - minValue) / 7;
        int step;
        if (range == 0) {
            step = 1;
        }
        else if (range >= 2.5) {
            step = range * 2;
        }
        else {
            step = range * 4;
        }

        // The axis gets two steps of margin below the lowest minimum, clamped at 0, and one step
        // above the highest maximum. For min 60, max 120 and step 16 it spans 28 to 136.
        this.viewportBottom = minValue - step * 2;
        if (this.viewportBottom <= 0) {
            this.viewportBottom = 0;
        }

        this.viewportTop = maxValue + step;
        this.pointCount = uniquePoints.size();
        // Step 1 arises only when max and min differ by less than 7. The extra unit here makes min
        // 70, max 72 span 68 to 74.
        if (step == 1) {
            ++this.viewportTop;
        }

        this.plotSeries(this.viewportBottom, this.viewportTop, uniquePoints, 3, step);
    }

    /**
     * Gives setHeartRates a non-null chartData for showEmptyChart to write into. A later
     * plotSeries call replaces this object.
     */
    public final void resetChart() {
        this.chartData = new LineChartData();
        this.chartData.setBaseValue(0);
        this.chartData.setValueLabelBackgroundEnabled(false);
        this.chartData.setValueLabelTextSize(8);
    }

    /**
     * Parameter order is first, third, second. Each value goes through ContextCompat.getColor with
     * the context before it is stored.
     */
    public void setColors(int firstLineColor, int thirdLineColor, int secondLineColor) {
        // The first parameter ends up on the max series, the third on the min series and the
        // second on the average series, following the pairing in plotSeries.
        this.firstLineColor = ContextCompat.getColor(this.context, firstLineColor);
        this.thirdLineColor = ContextCompat.getColor(this.context, thirdLineColor);
        this.secondLineColor = ContextCompat.getColor(this.context, secondLineColor);
    }

    public void setHeartRates(List<HeartRateBean> heartRates) {
        if (heartRates == null) {
            heartRates = new ArrayList<>();
        }

        this.resetChart();
        this.loadHeartRates(heartRates);
    }

    /**
     * Draws a hidden five-point line at 0 so the axes have a span. The x labels are the current
     * time plus 0 to 4 minutes, and the y labels are 0, 30, ..., 180 on a 0 to 200 scale. Needs an
     * existing chartData.
     */
    public final void showEmptyChart() {
        this.viewportBottom = 0;
        this.viewportTop = 200;
        this.pointCount = 5;
        this.labelStep = 30;
        List<AxisValue> labels = new ArrayList<>();
        String[] dates = new String[this.pointCount];
        for (int i = 0; i < this.pointCount; ++i) {
            dates[i] = DateUtils.formatDateTime(System.currentTimeMillis() + i * 60L * 1000L);
        }

        for (int i = 0; i < this.pointCount; ++i) {
            labels.add(new AxisValue(i).setLabel(dates[i]));
        }

        List<AxisValue> list = new ArrayList<>();
        for (int value = this.viewportBottom; value <= this.viewportTop; value += this.labelStep) {
            list.add(new AxisValue(value).setLabel("" + value));
        }

        List<PointValue> list2 = new ArrayList<>();
        for (int i = 0; i < this.pointCount; ++i) {
            list2.add(new PointValue(i, 0f));
        }

        ArrayList<Line> list3 = new ArrayList<>();
        Line line = new Line(list2);
        line.setHasLines(false);
        line.setHasPoints(false);
        list3.add(line);
        this.chartData.setLines(list3);
        this.applyAxes(labels, list);
    }

    /**
     * Pushes chartData and the computed y bounds into the view. Zoom is configured as horizontal
     * with a 4x cap but then disabled, so only horizontal container scrolling stays enabled.
     */
    public void showChart() {
        if (this.chartData == null) {
            return;
        }

        this.chartView.setInteractive(true);
        this.chartView.setZoomType(ZoomType.HORIZONTAL);
        this.chartView.setMaxZoom(4f);
        this.chartView.setZoomEnabled(false);
        this.chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        this.chartView.setLineChartData(this.chartData);
        this.chartView.setVisibility(View.VISIBLE);
        Viewport maximumViewport = new Viewport(this.chartView.getMaximumViewport());
        maximumViewport.bottom = ((float) this.viewportBottom);
        maximumViewport.top = ((float) this.viewportTop);
        this.chartView.setMaximumViewport(maximumViewport);
        int pointCount = this.pointCount;
        // show only the last seven points at first
        if (pointCount > 7) {
            maximumViewport.left = ((float) (pointCount - 7));
            maximumViewport.right = ((float) (pointCount - 1));
        }

        this.chartView.setCurrentViewport(maximumViewport);
        this.chartView.postInvalidate();
    }

    /**
     * Adds a bottom axis with one label per x position, and a left axis with the numeric labels
     * only when secondAxisVisible is true. linesVisible only decides whether the x labels are
     * tilted.
     */
    public final void applyAxes(List<AxisValue> labels, List<AxisValue> values) {
        Axis xAxis = new Axis();
        xAxis.setHasTiltedLabels(this.linesVisible);
        xAxis.setTextColor(-16777216);
        xAxis.setTextSize(12);
        xAxis.setHasLines(true);
        xAxis.setLineColor(-16777216);
        xAxis.setValues(labels);
        this.chartData.setAxisXBottom(xAxis);
        if (this.secondAxisVisible) {
            Axis yAxis = new Axis();
            yAxis.setHasLines(true);
            yAxis.setTextSize(12);
            yAxis.setTextColor(-16777216);
            yAxis.setLineColor(-16777216);
            yAxis.setValues(values);
            this.chartData.setAxisYLeft(yAxis);
        }
    }

    /**
     * Null until resetChart or plotSeries assigns it; showChart skips drawing while it is null.
     */
    public LineChartData chartData;
    public final LineChartView chartView;
    public final Context context;
    public int firstLineColor;
    public boolean filled;
    public boolean linesVisible;
    /**
     * The number of x positions, which showChart uses to narrow the first view to the last seven.
     */
    public int pointCount;
    public ValueShape pointShape;
    public int secondLineColor;
    public boolean secondAxisVisible;
    public boolean secondaryLabelsVisible;
    public int thirdLineColor;
    public int viewportBottom;
    public int viewportTop;
    public boolean valueLabelsVisible;
    /**
     * In this class only showEmptyChart writes this field; loadHeartRates passes its step to
     * plotSeries without storing it.
     */
    public int labelStep;
}
