package battery;

/**
 * Battery of a MediaTek-family watch.
 */
public interface BatteryListener {
    void onBatteryValueChanged(int batteryValue, boolean isCharging);
}
