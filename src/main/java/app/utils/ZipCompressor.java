/*
 * Writes a file, or the contents of a folder, into a zip archive, walking subfolders recursively.
 * zip opens the archive and passes the source, or each of its top-level children, to addToZip.
 * addToZip turns folders into path prefixes and files into entries. I/O errors are printed and not
 * rethrown, so a call can return normally with a partial archive.
 */
package app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor {

    /**
     * The class has no fields, so this shared instance carries no state between calls.
     */
    public static final ZipCompressor INSTANCE = new ZipCompressor();

    /**
     * @param folderToZipPath 要压缩的文件或文件夹;
     * @param zipFilePath     压缩文件路径;
     */
    public final void zip(String folderToZipPath, String zipFilePath) {
        ZipOutputStream zipOut = null;
        try {
            File zipFile = new File(zipFilePath);
            File folderToZip = new File(folderToZipPath);
            zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
            // A single file becomes one entry at the archive root. For a folder only its children
            // are added, so the folder's own name is not a prefix: a folder holding a.txt and
            // sub/b.txt gives the entries a.txt and sub/b.txt.
            if (folderToZip.isFile()) {
                addToZip(zipOut, folderToZip, "");
            } else {
                File[] entries = folderToZip.listFiles();
                for (int i = 0; entries != null && i < entries.length; i++) {
                    addToZip(zipOut, entries[i], "");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public final void addToZip(ZipOutputStream zipOut, File fileToZip, String parentDirectoryPath) {
        byte[] bytes = new byte[1024 * 4];
        FileInputStream fis = null;
        try {
            // Folders get no entry of their own; the folder name plus '/' prefixes each child, so
            // an empty folder leaves nothing in the archive.
            if (fileToZip.isDirectory()) {
                File[] entries = fileToZip.listFiles();
                for (int i = 0; entries != null && i < entries.length; i++) {
                    addToZip(zipOut, entries[i], parentDirectoryPath + fileToZip.getName() + "/");
                }
            } else {
                fis = new FileInputStream(fileToZip);
                // Entry names always use '/' between folders whatever the platform separator is,
                // as the zip format expects.
                zipOut.putNextEntry(new ZipEntry(parentDirectoryPath + fileToZip.getName()));
                while (true) {
                    int read = fis.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    zipOut.write(bytes, 0, read);
                }
                // closeEntry finishes this entry before the next putNextEntry; fis is closed in
                // finally even when a read or write fails.
                zipOut.closeEntry();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
