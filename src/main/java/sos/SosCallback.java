/*
 * Listener for the controller's status codes, key reads, finished reads and raw messages.
 */
package sos;

public interface SosCallback {

    void onReadFinished();

    void onStatus(int param);

    void onKeyRead(int key, int count);

    void onRawResponse(byte[] data);
}
