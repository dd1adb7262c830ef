/*
 * Turns temperature beans into a single-line hellocharts chart in which each point carries the
 * average of its day, then shows it in a LineChartView. setTemps stores the unit, resets chartData
 * and passes the beans to loadTemps. loadTemps converts kept beans when Fahrenheit is chosen,
 * drops repeated watch dates, averages beans of the same day, sizes the y axis and calls
 * plotSeries. plotSeries builds the line and its axes through applyAxes. When nothing survives,
 * showEmptyChart draws a fixed placeholder scale, and showChart later applies the stored chartData
 * and viewport fields to the view.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.TempBean;

import app.utils.DensityUtils;
import app.utils.StringUtils;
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

public class TemperatureChart {
    /**
     * Starts in Celsius with no chart data, so showChart does nothing until resetChart or a plot
     * has run.
     */
    public TemperatureChart(LineChartView lineChartView, Context context) {
        super();
        this.chartData = null;
        this.tempUnit = UnitSystem.Celsius;
        this.lineColor = Color.parseColor("#FFFF44");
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
     * For Fahrenheit, builds a new bean holding only the address, the watch date and the
     * temperature passed through DensityUtils.toFahrenheit. For any other unit, returns the given
     * bean as is.
     */
    public final TempBean convertUnit(TempBean tempBean) {
        if (this.tempUnit == UnitSystem.Fahrenheit) {
            TempBean convertedBean = new TempBean();
            convertedBean.setAddress(tempBean.getAddress());
            convertedBean.setWatchDate(tempBean.getWatchDate());
            convertedBean.setWatchTemp(DensityUtils.toFahrenheit(tempBean.getWatchTemp()));
            return convertedBean;
        }

        return tempBean;
    }

    /**
     * Expects a non-null list, as setTemps guarantees, and a non-null chartData, because the empty
     * case writes into it. Produces one ValuePoint per distinct date-time label, then derives the
     * y scale and plots.
     */
    public final synchronized void loadTemps(List<TempBean> temps) {
        ArrayList<ValuePoint> points = new ArrayList<>();
        int size = temps.size();
        int index = 0;
        if (size > 0) {
            // keep one bean per watch date, walking from the end of the list
            List<TempBean> uniqueBeans = new ArrayList<>();
            long lastGroupDate = 0L;
            long lastDate = 0L;
            // Walking backwards keeps, per watch date, the bean nearest the end of the input and
            // leaves uniqueBeans in reverse order. Only kept beans are converted, so the later
            // averaging runs in the display unit.
            for (int i = temps.size() - 1; i >= 0; i--) {
                if (lastDate != temps.get(i).getWatchDate()) {
                    lastDate = temps.get(i).getWatchDate();
                    if (uniqueBeans.size() > 0) {
                        boolean found = false;
                        Iterator<TempBean> iterator = uniqueBeans.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getWatchDate() == temps.get(i).getWatchDate()) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            uniqueBeans.add(this.convertUnit(temps.get(i)));
                        }
                        continue;
                    }

                    uniqueBeans.add(this.convertUnit(temps.get(i)));
                }
            }

            // group beans of the same day and reduce each group to its average
            for (int i = 0; i < uniqueBeans.size(); i++) {
                // Grouping uses formatDay, so each bean's group holds every bean of the same day,
                // while the point is labelled with the bean's own formatDateTime. Beans of one day
                // thus share one average under their separate labels.
                TempBean bean = uniqueBeans.get(i);
                List<TempBean> group = new ArrayList<>();
                long watchDate = bean.getWatchDate();
                if (watchDate != lastGroupDate) {
                    group.add(bean);
                    for (TempBean other : uniqueBeans) {
                        if (bean.getWatchDate() != other.getWatchDate()
                                && DateUtils.formatDay(bean.getWatchDate()).equals(DateUtils.formatDay(other.getWatchDate()))) {
                            group.add(other);
                        }
                    }

                    lastGroupDate = watchDate;
                }

                // A lone bean of its day keeps its own temperature as the amount.
                if (group.size() < 2) {
                    ValuePoint point = new ValuePoint();
                    point.label = DateUtils.formatDateTime(group.get(0).getWatchDate());
                    point.amount = group.get(0).getWatchTemp();
                    points.add(point);
                }
                else {
                    ValuePoint point = new ValuePoint();
                    point.label = DateUtils.formatDateTime(group.get(0).getWatchDate());
                    // For 36.5, 36.9 and 37.1, the float sum 110.5 divided by 3 gives about 36.83
                    // as the amount.
                    float minTemp = 11110f;
                    float sum = 0f;
                    float maxTemp = 0f;
                    for (int j = 0; j < group.size(); ++j) {
                        maxTemp = Math.max(group.get(j).getWatchTemp(), maxTemp);
                        minTemp = Math.min(group.get(j).getWatchTemp(), minTemp);
                        sum += group.get(j).getWatchTemp();
                    }

                    point.amount = sum / group.size();
                    points.add(point);
                }
            }
        }

        String lastLabel = "";
        ArrayList<ValuePoint> uniquePoints = new ArrayList<>();
        // Keeps the first point for each label in list order, with the same adjacent skip and scan
        // as the bean pass.
        for (int i = 0; i < points.size(); i++) {
            if (!points.get(i).getLabel().equals(lastLabel)) {
                lastLabel = points.get(i).getLabel();
                if (uniquePoints.size() > 0) {
                    boolean found = false;
                    Iterator<ValuePoint> iterator = uniquePoints.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getLabel().equals(points.get(i).getLabel())) {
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

        if (uniquePoints.isEmpty()) {
            this.showEmptyChart();
        }
        else {
            LinkedList<Float> amounts = new LinkedList<>();
            if (uniquePoints.size() >= 2) {
                for (; index < uniquePoints.size(); index++) {
                    amounts.add(Float.valueOf(uniquePoints.get(index).getAmount()));
                }
            }
            else {
                amounts.add(Float.valueOf(uniquePoints.get(0).getAmount()));
            }

            int maxValue = (int) Math.ceil(StringUtils.toDouble("" + Collections.max(amounts)));
            int minValue = (int) Math.floor(StringUtils.toDouble("" + Collections.min(amounts)));
            // The spread is cut into seven bands by integer division. A band of 0 or 1 gives step
            // 1, and larger bands are doubled. For min 20 and max 40, range is 2 and step 4.
            int range = (maxValue - minValue) / 7;
            this.labelStep = range;
            if (range <= 1) {
                this.labelStep = 1;
            }
            else {
                this.labelStep = range * 2;
            }

            // Adds one step of margin on each side, with no clamp at 0, so the bottom can go
            // negative. For 20 to 40 with step 4 the axis spans 16 to 44.
            this.viewportBottom = minValue - this.labelStep;
            this.viewportTop = maxValue + this.labelStep;
            this.pointCount = uniquePoints.size();
            // Step 1 arises when max and min differ by less than 14. For 36 to 38, the axis spans
            // 35 to 39 and then 40 after this extra unit.
            if (this.labelStep == 1) {
                ++this.viewportTop;
            }

            this.plotSeries(this.viewportBottom, this.viewportTop, uniquePoints, this.labelStep);
        }
    }

    /**
     * Replaces chartData with a new LineChartData, so the settings from resetChart do not carry
     * over. Any exception is caught and only printed.
     */
    public final synchronized void plotSeries(float start, float end, ArrayList<ValuePoint> points, float step) {
        try {
            List<PointValue> values = new ArrayList<>();
            List<PointValue> secondValues = new ArrayList<>();
            List<PointValue> thirdValues = new ArrayList<>();
            List<AxisValue> labels = new ArrayList<>();
            List<AxisValue> axisValues = new ArrayList<>();
            if (points.size() == 1) {
                // a single point is padded with a second, empty one
                String[] strArray = {points.get(0).getLabel(), ""};
                // The padding point sits at x position 1 with an empty label and amount 0.
                float[] amounts = {points.get(0).getAmount(), 0f};
                float[] secondAmounts = {points.get(0).getAmount(), 0f};
                float[] thirdAmounts = {points.get(0).getAmount(), 0f};
                for (int i = 0; i < 2; i++) {
                    labels.add(new AxisValue(i).setLabel(strArray[i]));
                }

                for (int i = 0; i < 2; i++) {
                    float x = i;
                    values.add(new PointValue(x, amounts[i]));
                    secondValues.add(new PointValue(x, secondAmounts[i]));
                    thirdValues.add(new PointValue(x, thirdAmounts[i]));
                }
            }
            else {
                String[] strArray = new String[points.size()];
                float[] amounts = new float[points.size()];
                float[] secondAmounts = new float[points.size()];
                float[] thirdAmounts = new float[points.size()];
                for (int i = 0; i < points.size(); i++) {
                    strArray[i] = points.get(i).getLabel();
                    amounts[i] = points.get(i).getAmount();
                    secondAmounts[i] = points.get(i).getAmount();
                    thirdAmounts[i] = points.get(i).getAmount();
                }

                for (int i = 0; i < points.size(); i++) {
                    labels.add(new AxisValue(i).setLabel(strArray[i]));
                }

                for (int i = 0; i < points.size(); i++) {
                    float x = i;
                    values.add(new PointValue(x, amounts[i]));
                    secondValues.add(new PointValue(x, secondAmounts[i]));
                    thirdValues.add(new PointValue(x, thirdAmounts[i]));
                }
            }

            // Y labels are whole numbers from start to end inclusive; the step is added and the
            // result truncated. With 16, 44 and step 4 the labels are 16, 20, ..., 44.
            for (int i = (int) start; i <= (int) end; i = (int) (i + step)) {
                axisValues.add(new AxisValue((float) i).setLabel("" + i));
            }

            List<Line> series = new ArrayList<>();
            Line line = new Line(values).setColor(this.lineColor);
            line.setStrokeWidth(3);
            line.setShape(this.pointShape);
            line.setCubic(true);
            line.setFilled(this.filled);
            // A lone point is drawn as a radius-3 dot toggled by valueLabelsVisible. Several
            // points are joined by a cubic line without dots, toggled by secondaryLabelsVisible.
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
            this.chartData = new LineChartData();
            this.chartData.setLines(series);
            this.applyAxes(labels, axisValues);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives setTemps a non-null chartData for showEmptyChart to write into. A later plotSeries
     * call replaces the object.
     */
    public final void resetChart() {
        this.chartData = new LineChartData();
        this.chartData.setBaseValue(0);
        this.chartData.setValueLabelBackgroundEnabled(false);
        this.chartData.setValueLabelTextSize(8);
    }

    /**
     * Takes a color resource id and resolves it against the stored context.
     */
    public void setLineColor(int i) {
        this.lineColor = ContextCompat.getColor(this.context, i);
    }

    /**
     * The unit is stored before loadTemps so that convertUnit sees it. A null list becomes empty
     * and yields the placeholder chart.
     */
    public void setTemps(List<TempBean> temps, UnitSystem unit) {
        this.tempUnit = unit;
        if (temps == null) {
            temps = new ArrayList<>();
        }

        this.resetChart();
        this.loadTemps(temps);
    }

    /**
     * Builds a placeholder scale from 30 to 45 with labels 30, 32, ..., 44, and five x labels at
     * the current time plus 0 to 4 minutes. The zero-valued line is hidden, so only the axes show.
     * Needs an existing chartData.
     */
    public final void showEmptyChart() {
        this.viewportBottom = 30;
        this.viewportTop = 45;
        this.pointCount = 5;
        this.labelStep = 2;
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
     * Applies chartData and the computed y bounds to the view, and returns early while chartData
     * is null. Zoom is configured as horizontal but disabled, leaving horizontal container
     * scrolling.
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
     * Adds a bottom axis with one label per point position. The numeric left axis is added only
     * when secondAxisVisible is true, and linesVisible tilts the x labels.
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
     * Null until resetChart or plotSeries assigns it; showChart draws nothing while it is null.
     */
    public LineChartData chartData;
    public final LineChartView chartView;
    public final Context context;
    public boolean filled;
    public boolean linesVisible;
    public int pointCount;
    public ValueShape pointShape;
    public boolean secondAxisVisible;
    public boolean secondaryLabelsVisible;
    /**
     * Read by convertUnit for each kept bean; setTemps overwrites it on every call.
     */
    public UnitSystem tempUnit;
    /**
     * Y bounds set by loadTemps or showEmptyChart and applied by showChart.
     */
    public int viewportBottom;
    public int viewportTop;
    public int lineColor;
    public boolean valueLabelsVisible;
    public int labelStep;
}
