/*
 * Mutable state of one transfer: source URL, target directory and file name, bytes on disk,
 * expected total and a status text. The manager fills it before the transfer starts. The download
 * task raises downloadedSize as bytes arrive. The observer and pause set status to "download",
 * "over", "error" or "pause".
 */
package download;

import kotlin.jvm.internal.Intrinsics;

/**
 * equals and hashCode are not overridden, so maps keyed by this class, such as the manager's
 * active calls, match by object identity, not by URL.
 */
public final class DownloadInfo {
    public long downloadedSize;
    public String fileName;
    public String path;
    /**
     * Holds -1 when the length could not be learned; the task then never treats the file as
     * already complete.
     */
    public long totalSize;
    public String url;
    public String status;

    /**
     * The text fields start empty; an empty url is what the observer reads as no transfer having
     * arrived yet.
     */
    public DownloadInfo(String urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.url = urls;
        this.fileName = "";
        this.status = "";
        this.path = "";
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getDownloadedSize() {
        return this.downloadedSize;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setStatus(String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.status = string;
    }

    public final void setFileName(String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.fileName = string;
    }

    public final void setPath(String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.path = string;
    }

    public final void setDownloadedSize(long value) {
        this.downloadedSize = value;
    }

    public final void setTotalSize(long value) {
        this.totalSize = value;
    }
}
