/*
 * Downloads a URL into a file and resumes by appending, while tracking running transfers so they
 * can be found, paused or cancelled. download builds an RxJava chain that runs on an IO thread: it
 * drops URLs already in progress, asks the server for the length, measures what the file already
 * holds, then streams the rest through DownloadTask. Updates reach a DownloadObserver on the
 * Android main thread. activeCalls is the shared state: a task registers its call there before
 * executing it and removes the call when the body ends, and pause, cancelAll and the duplicate
 * check read it. One instance is created lazily and shared through getInstance.
 */
package download;

import android.content.Context;

import api.FileApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import http.BaseRetrofitManager;

import network.NetworkUtils;

import okhttp3.ResponseBody;

import app.utils.Logger;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The api and baseRetrofit fields are inherited; createApi builds the FileApi service from that
 * Retrofit instance.
 */
public final class DownloadManager extends BaseRetrofitManager<FileApi> {
    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode runs the initializer at most once, even when several threads call
     * getInstance first at the same time, so every caller shares one manager.
     */
    public static final kotlin.Lazy<DownloadManager> instanceLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, DownloadManagerInitializer.INSTANCE);
    public final String TAG = "IDownloadManager";

    /**
     * Size of the read buffer, and one progress emission follows each chunk read; a 20,000-byte
     * body needs at least three reads of up to 8192 bytes, so it produces at least three updates.
     */
    public final int bufferSize = 8192;

    /**
     * holds the call of each running transfer, keyed by the DownloadInfo object itself;
     * isUrlDownloading, pause and cancelAll read it; transfers on IO threads add and remove
     * entries while the main thread reads them, so the map is a concurrent one
     */
    public final ConcurrentHashMap<DownloadInfo, Call<ResponseBody>> activeCalls = new ConcurrentHashMap<>();

    public DownloadManager() {
    }

    public DownloadManager(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public FileApi createApi() {
        Object create = this.baseRetrofit.create(FileApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "baseRetrofit.create(FileApi::class.java)");
        return (FileApi) create;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final DownloadManager getInstance() {
            return (DownloadManager) DownloadManager.lazyInstance().getValue();
        }
    }


    public static final kotlin.Lazy lazyInstance() {
        return instanceLazy;
    }

    public static final DownloadManager getInstance() {
        return Companion.getInstance();
    }

    /**
     * Makes a full request just to learn the length, so it blocks the calling thread; inside
     * download it runs on the IO scheduler. totalSize is -1 when the length is unknown.
     */
    public final DownloadInfo createDownloadInfo(String urls, String path, String fileName) {
        DownloadInfo downloadInfo = new DownloadInfo(urls);
        downloadInfo.setTotalSize(this.fetchContentLength(urls));
        downloadInfo.setFileName(fileName);
        downloadInfo.setPath(path);
        return downloadInfo;
    }

    /**
     * Cancelling makes a blocked execute or read in the task fail with an IOException, which ends
     * the stream with onError. The entry is removed even when no call was found.
     */
    public final void cancelCall(DownloadInfo downloadInfo) {
        Call<ResponseBody> call = this.activeCalls.get(downloadInfo);
        if (call != null) {
            call.cancel();
        }

        this.activeCalls.remove(downloadInfo);
    }


    /**
     * Cancels every running transfer, and each of those tasks then ends through onError.
     */
    public final void cancelAll() {
        if (!this.activeCalls.isEmpty()) {
            // cancelCall removes entries from the map, so walk over a copy
            Iterator<Map.Entry<DownloadInfo, Call<ResponseBody>>> iterator =
                    new ArrayList<>(this.activeCalls.entrySet()).iterator();

            while (iterator.hasNext()) {
                Map.Entry<DownloadInfo, Call<ResponseBody>> entry = iterator.next();
                DownloadInfo key = entry.getKey();
                Call<ResponseBody> value = entry.getValue();
                this.cancelCall(key);
            }

        }
    }

    /**
     * Decides where a resume starts. A missing directory is created with mkdir, which makes only
     * the last path level, and the size is 0. An existing directory that holds the file gives the
     * file's length, so a 4096-byte partial file resumes at 4096. A directory without the file
     * gives 0.
     */
    public final DownloadInfo resolveDownloadedSize(DownloadInfo downloadInfo) {
        long downloadedSize = 0L;
        String path = downloadInfo.getPath();
        String filePath = downloadInfo.getFileName();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
            downloadedSize = 0L;
        } else {
            File file2 = new File(path, filePath);
            boolean isFile = file2.isFile();
            if (isFile) {
                long fileLength = file2.length();
                downloadedSize = fileLength;
            }
        }

        downloadInfo.setDownloadedSize(downloadedSize);
        return downloadInfo;
    }

    /**
     * Filter step of download: it keeps the URL only when no active transfer has it. A URL counts
     * as active only once its task has put its call in activeCalls. A dropped URL completes the
     * chain with no onNext, so the observer, still holding its empty-url placeholder, reports
     * status "error".
     */
    public static final boolean isNewDownload(DownloadManager downloadManager, String it) {
        Intrinsics.checkNotNullParameter(downloadManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return !downloadManager.isUrlDownloading(it);
    }

    /**
     * flatMap step: builds the DownloadInfo, including the blocking length request, and emits it
     * once.
     */
    public static final ObservableSource createObservable(DownloadManager downloadManager, String path, String fileName, String it) {
        Intrinsics.checkNotNullParameter(downloadManager, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        DownloadInfo downloadInfo = downloadManager.createDownloadInfo(it, path, fileName);
        return Observable.just(downloadInfo);
    }

    /**
     * map step: fills downloadedSize from the file already on disk.
     */
    public static final DownloadInfo prepareInfo(DownloadManager downloadManager, DownloadInfo it) {
        Intrinsics.checkNotNullParameter(downloadManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return downloadManager.resolveDownloadedSize(it);
    }

    /**
     * flatMap step: each subscription runs a new DownloadTask for this info.
     */
    public static final ObservableSource startDownload(DownloadManager downloadManager, DownloadInfo it) {
        Intrinsics.checkNotNullParameter(downloadManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return Observable.create(downloadManager.new DownloadTask(it));
    }


    public final void download(Context context, String url, String path, String fileName, DownloadCallback dowCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(dowCallback, "dowCallback");

        // With no network connection it only logs and returns, so the callback receives nothing,
        // not even onSubscribe.
        if (!NetworkUtils.getInstance().isConnected()) {
            StringBuilder message = new StringBuilder();
            Logger.networkInfo(message.append(this.TAG).append(" Not connect network!").toString());
            return;
        }
        DownloadManager manager = this;
        // subscribeOn(io) places every upstream step, including the blocking requests and file
        // I/O, on an IO thread. observeOn(mainThread) moves only the observer's calls to the main
        // thread.
        Observable.just(url)
                .filter(it -> isNewDownload(manager, (String) it))
                .flatMap(it -> createObservable(manager, path, fileName, (String) it))
                .map(it -> prepareInfo(manager, (DownloadInfo) it))
                .flatMap(it -> startDownload(manager, (DownloadInfo) it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver(dowCallback));
    }

    /**
     * Executes the download request synchronously only to read its declared length, then closes
     * the body unread. A missing body, an unsuccessful response or an IOException gives -1. A
     * length of 0 also becomes -1, and OkHttp reports an unknown length as -1, so callers see a
     * positive size or -1.
     */
    public final long fetchContentLength(final String downloadUrl) {
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Call<ResponseBody> call = ((FileApi) this.api).downloadFile(downloadUrl);
        Intrinsics.checkNotNullExpressionValue(call, "api.downloadFile(downloadUrl)");

        try {
            Response<ResponseBody> response = call.execute();
            Intrinsics.checkNotNullExpressionValue(response, "call.execute()");
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                long contentLength;
                if (body == null) {
                    contentLength = -1L;
                } else {
                    long value = body.contentLength();
                    body.close();
                    contentLength = value;
                    if (value == 0L) {
                        contentLength = -1L;
                    }

                }
                return contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1L;
    }

    /**
     * Returns a new list of the keys present at this moment, so callers can iterate while
     * transfers add or remove entries.
     */
    public final ArrayList<DownloadInfo> getActiveDownloadInfos() {
        ArrayList list = new ArrayList();
        if (!this.activeCalls.isEmpty()) {
            Iterator iterator = this.activeCalls.keySet().iterator();

            while (iterator.hasNext()) {
                Object key = iterator.next();
                Intrinsics.checkNotNullExpressionValue(key, "downCalls.keys");
                list.add((DownloadInfo) key);
            }
        }

        return (ArrayList<DownloadInfo>) list;
    }

    /**
     * Compares by URL, not by object, against the snapshot; the first match logs and returns true.
     */
    public final boolean isUrlDownloading(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        ArrayList list = this.getActiveDownloadInfos();
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkNotNullExpressionValue(item, "list");
                DownloadInfo info = (DownloadInfo) item;
                if (Intrinsics.areEqual(info.getUrl(), url)) {
                    StringBuilder message = new StringBuilder();
                    Logger.networkInfo(message.append(this.TAG).append(" 相同的下载地址：").append(url).toString());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * An empty url does nothing. Cancelling makes the task end with onError, and because the entry
     * is already gone, onError does not overwrite this "pause" status with "error".
     */
    public final void pause(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (Intrinsics.areEqual(url, "")) {
            return;
        }
        DownloadInfo findInfo = this.findDownloadInfo(url);
        if (null != findInfo) {
            DownloadInfo downloadInfo = findInfo;
            this.cancelCall(downloadInfo);
            downloadInfo.setStatus("pause");
        }
    }

    /**
     * Returns the first active info whose url matches, or null.
     */
    public final DownloadInfo findDownloadInfo(String url) {
        ArrayList list = this.getActiveDownloadInfos();
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkNotNullExpressionValue(item, "list");
                DownloadInfo info = (DownloadInfo) item;
                if (Intrinsics.areEqual(info.getUrl(), url)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Skips null entries and logs a failing close without stopping, so every remaining stream is
     * still closed.
     */
    public final void closeAll(Closeable... closeables) {
        Closeable[] items = closeables;
        int count = closeables.length;

        for (int index = 0; index < count; ++index) {
            Closeable closeable = items[index];
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Observable source for one transfer. It runs on the subscribing IO thread and emits the same
     * DownloadInfo object for every update, so the observer always sees the latest fields.
     */
    public final class DownloadTask implements ObservableOnSubscribe<DownloadInfo> {
        public final DownloadInfo downloadInfo;

        public DownloadTask(DownloadInfo info) {
            Intrinsics.checkNotNullParameter(info, "downloadInfo");
            this.downloadInfo = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws IOException {
            Intrinsics.checkNotNullParameter(e, "e");
            String url = this.downloadInfo.getUrl();
            long downloadedSize = this.downloadInfo.getDownloadedSize();
            long totalSize = this.downloadInfo.getTotalSize();
            // The first emission reports the starting state before any network access.
            e.onNext(this.downloadInfo);
            // A known total that has already been reached means the file is complete: a total of
            // 1000 with 1000 bytes on disk completes at once with no request. With a total of -1
            // the body is always requested again.
            if (totalSize > 0L && downloadedSize >= totalSize) {
                e.onComplete();
            } else {
                Call<ResponseBody> call = ((FileApi) DownloadManager.getApi(DownloadManager.this)).downloadFile(url);
                Intrinsics.checkNotNullExpressionValue(call, "api.downloadFile(urls)");
                // Registered before execute, so pause or cancelAll can cancel a call still waiting
                // for its response; this entry is also what makes the URL count as active.
                DownloadManager.getActiveCalls(DownloadManager.this).put(this.downloadInfo, call);
                File newFile = new File(this.downloadInfo.getPath(), this.downloadInfo.getFileName());
                byte[] byteArray = new byte[DownloadManager.getBufferSize(DownloadManager.this)];
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    Response<ResponseBody> response = call.execute();
                    Intrinsics.checkNotNullExpressionValue(response, "call.execute()");
                    // an unsuccessful response, a missing body or a missing stream ends with an
                    // error, as a failed read does: the observer drops the entry and reports it
                    if (!response.isSuccessful()) {
                        DownloadManager.closeQuietly(DownloadManager.this, null, null);
                        throw new IOException("HTTP " + response.code());
                    }

                    ResponseBody body = response.body();
                    if (body == null) {
                        DownloadManager.closeQuietly(DownloadManager.this, null, null);
                        throw new IOException("no body");
                    }
                    input = body.byteStream();
                    if (input == null) {
                        DownloadManager.closeQuietly(DownloadManager.this, null, null);
                        throw new IOException("no stream");
                    }

                    // no Range header is sent, so the response starts at byte zero: pass over the
                    // bytes the file already holds
                    long toSkip = downloadedSize;
                    // If the body ends before the skip count is used up, the loop stops and the
                    // next read also returns -1, so the transfer completes with nothing appended.
                    while (toSkip > 0L) {
                        int skipped = input.read(byteArray, 0, (int) Math.min((long) byteArray.length, toSkip));
                        if (skipped == -1) {
                            break;
                        }
                        toSkip -= (long) skipped;
                    }

                    // append to the partly downloaded file
                    output = new FileOutputStream(newFile, true);

                    while (true) {
                        int len = input.read(byteArray);
                        if (len == -1) {
                            output.flush();
                            // Removed only on a normal end; after an exception the entry stays, so
                            // the observer's onError can find it and clear it through pause.
                            DownloadManager.getActiveCalls(DownloadManager.this).remove(this.downloadInfo);
                            break;
                        }

                        output.write(byteArray, 0, len);
                        // Counts from the resume offset, so downloadedSize tracks the whole file
                        // length rather than only the bytes of this response; 4096 bytes on disk
                        // plus an 8192-byte chunk gives 12288.
                        downloadedSize += (long) len;
                        this.downloadInfo.setDownloadedSize(downloadedSize);
                        e.onNext(this.downloadInfo);
                    }
                } finally {
                    // Closes both streams on success and on any exception; either may still be
                    // null.
                    DownloadManager.closeQuietly(DownloadManager.this, input, output);
                }

                // Any exception thrown above skips this line, and Observable.create passes a
                // throwable from subscribe to onError.
                e.onComplete();
            }
        }
    }

    /**
     * Static bridges that the inner task uses to reach the manager's members.
     */
    public static final void closeQuietly(DownloadManager $this, Closeable... closeables) {
        $this.closeAll(closeables);
    }

    public static final Object getApi(DownloadManager $this) {
        return $this.api;
    }

    public static final int getBufferSize(DownloadManager $this) {
        return $this.bufferSize;
    }

    public static final ConcurrentHashMap getActiveCalls(DownloadManager $this) {
        return $this.activeCalls;
    }

}
