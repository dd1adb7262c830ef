package app.listener;

/**
 * Another name of {@link ui.DeviceEventView}.
 */
public interface HomeTabListener extends ui.DeviceEventView {
}
