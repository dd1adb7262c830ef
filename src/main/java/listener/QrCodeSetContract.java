package listener;

/**
 * Receives the text of a QR code read from a picture.
 */
public interface QrCodeSetContract {
    void onContentScanned(String content);
}
