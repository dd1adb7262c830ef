/*
 * Lets a view format seconds text and draw BreatheDayItem bars using a step range and a bar width.
 */
package device.callback;

import app.model.BreatheDayItem;
import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving BreatheDayItem
 */
public interface BarCallback extends BaseModel {

    String formatTime(String seconds);

    void drawBars(List<BreatheDayItem> heartRates, int maxStep, int minStep, float barWidth);
}
