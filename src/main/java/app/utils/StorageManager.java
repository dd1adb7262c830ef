package app.utils;

import java.io.File;

/**
 * Where the app's log files are kept (Logger writes them there once initialised).
 */
public class StorageManager {

    public static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /** The log root (the parent of Logger's app log folder), or null while logging is off. */
    public String getStoragePath() {
        return Logger.appLogDir == null ? null : new File(Logger.appLogDir).getParent();
    }
}
