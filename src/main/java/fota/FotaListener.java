/*
 * Receives FOTA events; the code here calls onStateChanged from FotaOperator and onTypeUnavailable
 * from UpdateHandler.
 */
package fota;

public interface FotaListener {
    void onStateChanged(int state);
    void onInfoReceived(FotaInfo info);
    void onVersionReceived(String version);
    void onUpdateStep(int step);
    void onRetry(int retry);
    void onTypeUnavailable(int type);
}
