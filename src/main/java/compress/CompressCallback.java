/*
 * Callback that receives the resulting file path once an image compression finishes.
 */
package compress;

public interface CompressCallback {
    void onComplete(String path);
}
