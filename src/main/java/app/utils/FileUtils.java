/*
 * Resolves the app's storage directories and provides helpers to copy a stream and to empty a
 * directory tree. Each named directory getter passes a fixed subfolder name to getStorageDir.
 * getStorageDir returns app-specific external storage, unless external storage is both unmounted
 * and removable; in that case it falls back to a subfolder of the internal files directory.
 * getInternalDir only builds a path and creates nothing on disk, and getZipFile places an archive
 * name under the watch directory.
 */
package app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * 拷贝流（完成复制功能)
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks and flushes after every chunk. Both streams are closed here,
        // so callers must not use them afterwards. A read or write IOException reaches the caller,
        // so callers can tell a partial copy from a complete one.
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes everything inside a directory, depth first, but keeps the directory passed in; a
     * plain file or a missing path given as the argument is left untouched. Each child directory
     * is emptied by the recursive call before its own delete, since File.delete does not remove a
     * non-empty directory. File.delete reports failure by returning false, which is ignored here;
     * the catch only covers thrown exceptions such as a SecurityException.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null when the directory cannot be listed, and then nothing is
            // deleted.
            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                        try {
                            child.delete();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else if (child.exists()) {
                        // A plain file passes through the recursive call unchanged, because the
                        // isDirectory check there is false, and is then deleted.
                        deleteRecursively(child);
                        try {
                            child.delete();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static File getLogDir(Context context) {
        return getStorageDir(context, "RDLog");
    }

    public static File getAvatarImageDir(Context context) {
        return getInternalDir(context, "AvatarImage");
    }

    public static File getCameraDir(Context context) {
        return getStorageDir(context, "RDCamera");
    }

    /**
     * 外部app特定目录 ,外部存储不可用时，返回null,不执行IO操作
     *
     * @param context
     * @param type    系统已经预定义的 如 {@link android.os.Environment#DIRECTORY_DCIM}是存储的相机相关路径，Environment#DIRECTORY_MUSIC是存储音乐的
     */
    public static File getExternalDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    /**
     * 用于获取对大文件的存储
     *
     * @param context
     * @return 存储地址，如果外部存储可用，返回{@link #getExternalDir(Context, String)},如果外部存储不可用，返回
     * {@link #getInternalDir(Context, String)}在内存里面，虽然外部存储不可用在特殊情况下也能被程序访问，但是如果继续操作外部File,将报IO错误，
     * 均无法访问
     */
    public static File getStorageDir(Context context, String type) {
        // Internal storage is chosen only when external storage is not mounted and is also
        // removable; any other state goes to getExternalDir, which can return null.
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ?
                getInternalDir(context, type) : getExternalDir(context, type);
    }

    /**
     * 固件文件存储目录
     *
     * @param context
     */
    public static File getFirmwareDir(Context context) {
        return getStorageDir(context, "firmware");
    }

    /**
     * /data/data/包名/files/type目录，用于存储私有文件
     */
    public static File getInternalDir(Context context, String type) {
        // Builds filesDir/type without calling mkdirs, so callers must create the folder before
        // writing into it.
        return new File(context.getFilesDir().getAbsoluteFile() + File.separator + type);
    }

    /**
     * 用于存储分享的图片
     */
    public static File getShareImageDir(Context context) {
        return getStorageDir(context, "shareImage");
    }

    public static File getZipFile(Context context, String zipName) {
        // Yields <watch dir>/<zipName>.zip; the extension is appended here, so pass the name
        // without ".zip".
        return new File(getWatchDir(context), zipName + ".zip");
    }

    public static File getWatchDir(Context context) {
        return getStorageDir(context, "watch");

    }
}
