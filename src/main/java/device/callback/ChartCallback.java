/*
 * Lets a view draw a chart of BreatheDayItem values with a min and max reminder, and format
 * seconds text.
 */
package device.callback;

import app.model.BreatheDayItem;
import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving BreatheDayItem
 */
public interface ChartCallback extends BaseModel {

    void drawChart(List<BreatheDayItem> items, int minReminder, int maxReminder);

    String formatTime(String seconds);
}
