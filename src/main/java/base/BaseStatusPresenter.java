/*
 * Pushes a watch dial in stages: pushDial reuses a cached package or downloads it, isIntact checks
 * it against the server's MD5, and unpackAndPush reads the zip on a background task before handing
 * it to RuWatchPushUtils as a plain or formatted push. Download and unpack failures reach the view
 * as onRequestFail. Push progress, success and failure arrive only through the callback register
 * attaches, so register is expected to run before a push starts. Every asynchronous callback first
 * checks isDetached and drops its result once the view is gone.
 */
package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.RuWatchPushUtils;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.utils.FileUtils;
import app.utils.Md5Utils;
import app.utils.StringUtils;
import download.DownloadCallback;
import download.DownloadInfo;
import download.DownloadManager;
import io.reactivex.rxjava3.disposables.Disposable;
import listener.PushCallback;
import model.WatchDialSetting;
import network.NetworkUtils;
import task.AsyncTaskRunner;
import app.task.AsyncTaskWithInput;
import ui.FirmwareStatusView;

/**
 * Puts a dial on the watch for the push screen: fetches the dial's package, unpacks it and pushes
 * it with RuWatchPushUtils. A package is a zip holding either the ready dial file alone, or the
 * dial's description (dial_info.json), its date layouts (dial_format.json) and the pictures they
 * name; the custom dial and dials with date styles are built from the latter with the user's
 * picture and date style.
 */
public class BaseStatusPresenter<V extends FirmwareStatusView, P> extends mvp.BasePresenter<V, P> {
    /**
     * Matched against each zip entry's file name with its folders stripped, so the descriptions
     * are found at any depth in the package.
     */
    private static final String DIAL_INFO = "dial_info.json";
    private static final String DIAL_FORMAT = "dial_format.json";

    public BaseStatusPresenter(V view) {
        super(view);
    }

    /** The push reports to this screen and ends with it. */
    public void register(FirmwareStatusView statusView) {
        // The view's context is cast to AppCompatActivity, so a view hosted by any other context
        // throws ClassCastException here.
        RuWatchPushUtils.getInstance().attach((AppCompatActivity) statusView.getViewContext(), new PushCallback() {
            @Override
            public void onProgress(int total, int sent) {
                if (!isDetached()) view.onProgress(total, sent);
            }

            @Override
            public void onFinished() {
                if (!isDetached()) view.onPushSuccess();
            }

            @Override
            public void onFailed() {
                if (!isDetached()) view.onPushFail();
            }
        });
    }

    public void pushDial(WatchDialSetting setting) {
        Context context = view.getViewContext();
        DialData dial = setting.getDialData();
        File dir = FileUtils.getWatchDir(context);
        // One cache file per dial id: for example, id 42 becomes dial_42.zip in the watch folder,
        // so a later push of the same dial skips the network.
        String fileName = "dial_" + dial.getDialId() + ".zip";
        File file = new File(dir, fileName);
        // A cached copy is used only when it is a regular file that passes the MD5 check;
        // otherwise it is downloaded again.
        if (file.isFile() && isIntact(file, dial)) {
            unpackAndPush(file, setting);
            return;
        }
        if (!NetworkUtils.getInstance().isConnected()) {
            view.onRequestFail();
            return;
        }
        // The download appends to what is there: a broken copy goes first.
        if (file.exists()) file.delete();
        DownloadManager.getInstance().download(context, dial.getFilePath(), dir.getAbsolutePath(), fileName, new DownloadCallback() {
            @Override
            public void onDownloadUpdate(DownloadInfo info) {
                if (isDetached()) return;
                // A finished download is verified before use. Statuses other than over and error
                // are progress updates and are ignored.
                if ("over".equals(info.getStatus())) {
                    if (isIntact(file, dial)) {
                        unpackAndPush(file, setting);
                    } else {
                        view.onRequestFail();
                    }
                } else if ("error".equals(info.getStatus())) {
                    view.onRequestFail();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * An empty server MD5 accepts any file. Otherwise the hex digests are compared ignoring case,
     * so upper- and lower-case digests match.
     */
    private static boolean isIntact(File file, DialData dial) {
        return StringUtils.isEmpty(dial.getMd5()) || dial.getMd5().equalsIgnoreCase(Md5Utils.md5OfFile(file));
    }

    private void unpackAndPush(File file, WatchDialSetting setting) {
        // unpack runs in doInBackground; onComplete receives its result and starts the push.
        AsyncTaskRunner.execute(new AsyncTaskWithInput<RuWatchEntryBean, File>() {
            @Override
            public RuWatchEntryBean doInBackground(File zip) {
                return unpack(zip);
            }

            @Override
            public void onComplete(RuWatchEntryBean entry) {
                if (isDetached()) return;
                // Null means the zip could not be read or parsed. An empty list means it held only
                // the two descriptions, so there is nothing to push.
                if (entry == null || entry.getList().isEmpty()) {
                    view.onRequestFail();
                    return;
                }
                RuWatchPushUtils pushUtils = RuWatchPushUtils.getInstance();
                pushUtils.setPushId(StringUtils.toInt(setting.getDialId()));
                String format = setting.getDialData().getDialFormat();
                // The formatted push, with the user's picture and date style, is used for a custom
                // dial or for any dial format other than empty or 0. For example, format 2 takes
                // it, while format 0 on a stock dial takes startPush.
                if (setting.isCustom() || (!StringUtils.isEmpty(format) && !"0".equals(format))) {
                    pushUtils.startPushWithFormat(entry, setting.getImagePath(), setting.getDateNum());
                } else {
                    pushUtils.startPush(entry);
                }
            }
        }, file);
    }

    /** The package's files in zip order; the two descriptions are read, not pushed. */
    private static RuWatchEntryBean unpack(File zip) {
        RuWatchEntryBean entry = new RuWatchEntryBean();
        Gson gson = new Gson();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry zipEntry;
            while ((zipEntry = in.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) continue;
                String name = new File(zipEntry.getName()).getName();
                // Each entry must be read to its end before the next getNextEntry call, so readAll
                // runs for every entry, descriptions included.
                byte[] bytes = readAll(in);
                if (DIAL_INFO.equals(name)) {
                    entry.setRuDialInfoBean(gson.fromJson(new String(bytes, StandardCharsets.UTF_8), RuDialInfoBean.class));
                } else if (DIAL_FORMAT.equals(name)) {
                    entry.setRuDialFormatBean(gson.fromJson(new String(bytes, StandardCharsets.UTF_8), RuDialFormatBean.class));
                } else {
                    NordicFileEntryBean file = new NordicFileEntryBean();
                    file.setFileName(name);
                    file.setDataBytes(bytes);
                    entry.getList().add(file);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Also reached on Gson parse errors, which are RuntimeExceptions, so a malformed
            // description fails the whole package.
            return null;
        }
        return entry;
    }

    private static byte[] readAll(ZipInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ZipInputStream.read returns -1 at the end of the current entry, so the loop collects one
        // entry's bytes, not the rest of the archive.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        return out.toByteArray();
    }
}
