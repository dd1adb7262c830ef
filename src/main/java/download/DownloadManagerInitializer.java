package download;

import wg.a_2;

import xg.n_2;

/**
 * Supplies the DownloadManager for instanceLazy; invoke builds a new manager on every call
 */
public final class DownloadManagerInitializer extends n_2<DownloadManager> implements a_2<DownloadManager> {
    public static final DownloadManagerInitializer INSTANCE = new DownloadManagerInitializer();

    @Override
    public final DownloadManager invoke() {
        return new DownloadManager(null);
    }

    public DownloadManagerInitializer() {
        super(0);
    }
}
