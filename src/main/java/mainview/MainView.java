package mainview;

/**
 * Another name of {@link ui.BleConnectView}.
 */
public interface MainView extends ui.BleConnectView {
}
