/*
 * Supplies the factory that the manager's lazy holder runs once to build the shared
 * DownloadManager; each invoke creates a new instance.
 */
package download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadManagerInitializer extends Lambda<DownloadManager> implements Function0<DownloadManager> {
    public static final DownloadManagerInitializer INSTANCE = new DownloadManagerInitializer();

    @Override
    public final DownloadManager invoke() {
        return new DownloadManager(null);
    }

    public DownloadManagerInitializer() {
        super(0);
    }
}
