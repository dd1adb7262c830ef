package app.utils;

/**
 * Where the app's log files are kept (Logger writes them there once initialised).
 */
public class StorageManager {

    public static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logger's app log folder, empty while logging is off. Not the log root: share log writes its
     * zip into the root, so zipping the root would take in the zip being written.
     */
    public String getStoragePath() {
        return Logger.appLogDir;
    }
}
