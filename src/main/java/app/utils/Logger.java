/*
 * Static logging facade that tags each message with the calling class, method and line. It sends
 * the message to a pluggable listener or to Android Logcat, and can also append it to a dated
 * file. Every level method checks the global enabled flag and then its own level flag, formats the
 * caller through getCaller and formatCaller, and writes the file through writeLogFile when
 * writeToFile is set. The settings fields and lastCaller are static state shared by all threads,
 * with no synchronization.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * All settings are static. Nothing is logged until enabled is true. Set enabled before calling
 * init, otherwise the log directories stay empty and file writing is skipped.
 */
public class Logger {

    /**
     * Prefix added as "tag:" in front of every formatted caller; set it to null or empty to drop
     * the prefix.
     */
    public static String tag = "Acme";

    public static boolean enabled;

    /**
     * Written by init; while it is false, no level method calls writeLogFile.
     */
    public static boolean writeToFile;

    /**
     * Directory prefix ending in a separator; writeLogFile appends yyyy/MM/dd.log directly to it.
     */
    public static String appLogDir = "";

    public static String networkLogDir = "";

    /**
     * 设置是否记录日志
     */
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean verboseEnabled = true;

    static {
        new ThreadLocal<LogBuffer>() {
            @Override
            public LogBuffer initialValue() {
                return new LogBuffer();
            }
        };
    }

    /**
     * When set, replaces Logcat output for every level; file writing still follows writeToFile on
     * its own.
     */
    public static LogListener listener;

    public interface LogListener {
        // Error
        void logThrowable(String tag, String message, Throwable err);

        // Warning
        void logWarn(String tag, String message);

        // Debug
        void logDebug(String tag, String message);

        // Info
        void logInfo(String tag, String message);

        // Verbose
        void logVerbose(String tag, String message);

        // Error
        void logError(String tag, String message);
    }

    public static class LogBuffer {
        public StringBuilder mBuilder = new StringBuilder();// 用于在线程中暂存字符

        public LogBuffer() {
            new Formatter(mBuilder);
        }
    }

    /**
     * Stores the frame in the static lastCaller, which all threads share. A stack of four frames
     * or fewer therefore returns the frame stored by the latest deep call on any thread, or null
     * if no deep call has happened yet.
     */
    public static StackTraceElement getCaller() {
        // 第4层为调用日志方法的位置，栈不够深时沿用上次的结果
        if (Thread.currentThread().getStackTrace().length > 4) {
            lastCaller = Thread.currentThread().getStackTrace()[4];
        }
        return lastCaller;
    }

    public static StackTraceElement lastCaller;

    @SuppressLint("DefaultLocale") public static String formatCaller(StackTraceElement caller) {
        if (caller != null) {
            String tmpName = caller.getClassName();
            tmpName = tmpName.substring(tmpName.lastIndexOf(".") + 1);
            StringBuilder tag_ = new StringBuilder(String.format(Locale.ENGLISH, "%s.%s(Line:%d)", tmpName, caller.getMethodName(), caller.getLineNumber()));
            if (!TextUtils.isEmpty(tag)) {
                tag_ = tag_.insert(0, tag + ":");
            }
            return tag_.toString();
        }
        // A null caller, which getCaller returns before any deep enough stack was seen, is logged
        // under this fixed tag.
        return "==>";
    }

    //仅在启用日志时有效
    public static void init(Context context, boolean writeToFile) {
        if (!enabled) {
            return;
        }
        Logger.writeToFile = writeToFile;
        // Both directories end with a separator because writeLogFile joins the year folder
        // straight onto them.
        appLogDir = FileUtils.getLogDir(context).getAbsolutePath() + File.separator + "AppLog" + File.separator;
        networkLogDir = FileUtils.getLogDir(context).getAbsolutePath() + File.separator + "NetworkLog" + File.separator;
    }

    //判断存储是否可用
    public static boolean isStorageAvailable() {
        // True when external storage is mounted or, failing that, when its root directory exists
        // on the file system.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment
                .getExternalStorageDirectory().exists();
    }

    public static void debug(String msg) {
        if (!enabled) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        // The formatted caller serves both as the Logcat or listener tag and as the tag in the
        // file line.
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logDebug(caller, msg);
        } else {
            Log.d(caller, msg);
        }
        if (writeToFile) {
            writeLogFile(appLogDir, caller, msg);
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        if (!enabled) {
            return;
        }
        if (!infoEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logInfo(caller, msg);
        } else {
            Log.i(caller, msg);
        }
        if (writeToFile) {
            writeLogFile(appLogDir, caller, msg);
        }
    }

    /**
     * Behaves like info, including the infoEnabled check, but writes to networkLogDir so network
     * messages go into their own dated files.
     */
    public static void networkInfo(String msg) {
        if (!enabled) {
            return;
        }
        if (!infoEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logInfo(caller, msg);
        } else {
            Log.i(caller, msg);
        }
        if (writeToFile) {
            writeLogFile(networkLogDir, caller, msg);
        }
    }

    public static void error(String msg) {
        if (!enabled) {
            return;
        }
        if (!errorEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logError(caller, msg);
        } else {
            // Only this Logcat call is wrapped, so an exception from Log.e is printed instead of
            // leaving the logger.
            try {
                Log.e(caller, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (writeToFile) {
            writeLogFile(appLogDir, caller, msg);
        }
    }

    public static void error(String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        if (!errorEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logThrowable(caller, msg, tr);
        } else {
            Log.e(caller, msg, tr);
        }
        if (writeToFile) {
            // The file line records only the throwable's message, neither msg nor the stack trace;
            // a throwable without a message writes the text "null".
            writeLogFile(appLogDir, caller, tr.getMessage());
        }
    }

    public static void verbose(String msg) {
        if (!enabled) {
            return;
        }
        if (!verboseEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logVerbose(caller, msg);
        } else {
            Log.v(caller, msg);
        }
        if (writeToFile) {
            writeLogFile(appLogDir, caller, msg);
        }
    }

    public static void warn(String msg) {
        if (!enabled) {
            return;
        }
        if (!warnEnabled) {
            return;
        }
        String caller = formatCaller(getCaller());
        if (listener != null) {
            listener.logWarn(caller, msg);
        } else {
            Log.w(caller, msg);
        }
        if (writeToFile) {
            writeLogFile(appLogDir, caller, msg);
        }
    }

    // 将Log内容写入到本地文件
    public static void writeLogFile(String DIR, String TAG, String text) {
        if (StringUtils.isEmpty(DIR)) {
            return;
        }
        // 本地文件的目录和名字
        String folderPath;
        String logPath;
        File fileLog;
        if (!isStorageAvailable()) {
            return;
        }

        // 设置目录
        Date nowTime = new Date();
        SimpleDateFormat sdFormatter = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
        sdFormatter.applyPattern("yyyy");
        // Builds DIR/yyyy/MM/dd.log, one file per day inside year and month folders; despite its
        // name, folderPath ends up naming that file.
        folderPath = DIR + sdFormatter.format(nowTime) + "/";
        sdFormatter.applyPattern("MM");
        folderPath = folderPath + sdFormatter.format(nowTime) + "/";
        sdFormatter.applyPattern("dd");
        folderPath = folderPath + sdFormatter.format(nowTime) + ".log";
        // Each line starts with a millisecond timestamp in brackets, followed by the tag and the
        // text, and ends with CRLF.
        sdFormatter.applyPattern("[yyyy-MM-dd HH:mm:ss.SSS]");
        String stringLogTime = sdFormatter.format(nowTime);
        fileLog = new File(folderPath);
        // ensureFileExists creates any missing year and month folders; without them, opening the
        // FileOutputStream below would fail.
        if (!fileLog.exists()) {
            ensureFileExists(folderPath);
        }
        BufferedWriter bufferedWriter = null;
        try {

            //创建要写入的文件,false代表不追加到原文件,true代表追加到原文件的后面
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileLog, true)));
            bufferedWriter.write(stringLogTime + " " + TAG + " " + text + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs each service UUID and, indented, each of its characteristic UUIDs through debug, so the
     * output obeys debugEnabled. A null gatt is reported through error, while an empty service
     * list logs nothing.
     */
    public static void logGattServices(BluetoothGatt gatt) {
        if (gatt == null) {
            error("OutLogD gatt == null");
            return;
        }
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices == null || gattServices.isEmpty()) {
            return;
        }
        for (BluetoothGattService service : gattServices) {
            debug("服务: " + service.getUuid().toString());
            List<BluetoothGattCharacteristic> charas = service.getCharacteristics();
            if (charas == null || charas.isEmpty()) {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : charas) {
                debug(" ->通道: " + characteristic.getUuid().toString());
            }
        }
    }

    public static void ensureFileExists(String path) {
        // The path must contain a '/', because the parent is everything before the last slash;
        // without one, substring throws StringIndexOutOfBoundsException.
        String dir = path.substring(0, path.lastIndexOf("/"));
        File file = new File(path);
        File parent = new File(dir);

        if (!file.exists()) {
            parent.mkdirs();
            try {
                // If the folders could not be created, createNewFile throws an IOException, which
                // is printed and not rethrown.
                file.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
