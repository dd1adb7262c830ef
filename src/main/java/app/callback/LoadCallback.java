package app.callback;

/**
 * The list of installed apps has been loaded.
 */
public interface LoadCallback {
    void onComplete();
}
