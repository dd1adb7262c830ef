/*
 * Callback through which FotaController forwards progress, received messages and status changes.
 */
package fota;

public interface FotaCallback {
    void onProgress(float percent);
    void onDataReceived(byte[] data);
    void onStatus(int status);
}
