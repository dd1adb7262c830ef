/*
 * Computes MD5 digests as 32-character lowercase hex strings, for strings and for file contents.
 * md5WithMask appends the value of RDConstants.getMD5Mask to the input and hashes the result with
 * md5; md5OfFile streams a file through the digest. md5 and md5OfFile return an empty string
 * instead of throwing when the input is missing or hashing fails.
 */
package app.utils;

import android.text.TextUtils;

import com.rd.jni.RDConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5WithMask(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return md5(value + RDConstants.getMD5Mask());
    }

    public static String md5(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so equal text gives equal hashes only
            // where that charset is the same.
            byte[] digest = md.digest(value.getBytes());//计算字符串的摘要
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask maps a negative byte into 0..255. A byte of -1 becomes ff, and 10
                // becomes a, which is padded to 0a, so every byte yields two digits.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5OfFile(File file) {
        // isFile already implies that the file exists, so null, directories and missing paths all
        // return an empty string.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;

        StringBuilder builder = new StringBuilder();
        byte buffer[] = new byte[8192];
        int len;
        String temp;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            // Hex is built only after the whole file is read, so a read error leaves the builder
            // empty and the method returns "".
            byte[] values = digest.digest();
            for (byte value : values) {
                temp = Integer.toHexString(value & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                builder.append(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }
}
