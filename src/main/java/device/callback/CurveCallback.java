/*
 * Lets a view format seconds text and draw a BreatheDayItem curve from a bar width, a bar spacing
 * and a tab value.
 */
package device.callback;

import app.model.BreatheDayItem;
import app.mvp.BaseModel;

import java.util.List;

/**
 * callback for receiving BreatheDayItem
 */
public interface CurveCallback extends BaseModel {

    String formatTime(String seconds);

    void drawCurve(List<BreatheDayItem> items, float mBarWidth, float mBarSpace, int tab);
}
