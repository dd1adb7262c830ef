package com.rd.rdnordic.ruwatchdial.natives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app's native dial library (its .so is absent), doing the two conversions in
 * Java. Pictures become 16-bit BMP files (RGB565 bit fields, the watch's pixel format); a dial
 * description becomes a dial file, big-endian:
 * <pre>
 * "RDWF" | version u8 = 1 | widget count u16
 * per widget: type u16 | x i16 | y i16 | resource count u8
 * per resource: name length u8 | name (UTF-8) | data length u32 | data
 * </pre>
 * A resource that is a picture is stored as its BMP, anything else as it is. Input that cannot be
 * read gives an empty result, which the senders report as a failed push.
 */
public final class RuGarveBexNative {
    private RuGarveBexNative() {
    }

    /** A picture (Base64 of PNG/JPEG/...) scaled to width x height, as BMP bytes. */
    public static byte[] imageToBmp(String base64Image, int width, int height) {
        Bitmap bitmap = decode(base64Image);
        if (bitmap == null || width <= 0 || height <= 0) return new byte[0];
        return toBmp(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /** The dial file for a dial description (RuDialInfoBean as JSON). */
    public static byte[] watchFaceMakeBin(String dialInfoJson) {
        RuDialInfoBean info;
        try {
            info = new Gson().fromJson(dialInfoJson, RuDialInfoBean.class);
        } catch (JsonSyntaxException e) {
            return new byte[0];
        }
        if (info == null || info.getWidget() == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RDWF".getBytes(StandardCharsets.US_ASCII));
        out.write(1);
        List<RuDialInfoBean.Widget> widgets = info.getWidget();
        writeBE(out, widgets.size(), 2);
        for (RuDialInfoBean.Widget widget : widgets) {
            writeBE(out, parseType(widget.getType()), 2);
            writeBE(out, widget.getX(), 2);
            writeBE(out, widget.getY(), 2);
            List<RuDialInfoBean.Res> resList = widget.getRes();
            int count = resList == null ? 0 : resList.size();
            out.write(count);
            for (int i = 0; i < count; i++) {
                RuDialInfoBean.Res res = resList.get(i);
                byte[] name = (res.getFile_name() == null ? "" : res.getFile_name()).getBytes(StandardCharsets.UTF_8);
                out.write(name.length);
                out.writeBytes(name);
                byte[] data = resourceData(res.getData());
                writeBE(out, data.length, 4);
                out.writeBytes(data);
            }
        }
        return out.toByteArray();
    }

    private static byte[] resourceData(String base64) {
        if (base64 == null || base64.isEmpty()) return new byte[0];
        Bitmap bitmap = decode(base64);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) return toBmp(bitmap);
        return Base64.getMimeDecoder().decode(base64);
    }

    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Bitmap decode(String base64) {
        if (base64 == null) return null;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** BMP: file header, BITMAPINFOHEADER with BI_BITFIELDS, the three masks, bottom-up rows. */
    private static byte[] toBmp(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowSize = (width * 2 + 3) & ~3;
        int offset = 14 + 40 + 12;
        int imageSize = rowSize * height;
        ByteArrayOutputStream out = new ByteArrayOutputStream(offset + imageSize);
        out.write('B');
        out.write('M');
        writeLE(out, offset + imageSize, 4);
        writeLE(out, 0, 4);
        writeLE(out, offset, 4);
        writeLE(out, 40, 4);
        writeLE(out, width, 4);
        writeLE(out, height, 4);
        writeLE(out, 1, 2);
        writeLE(out, 16, 2);
        writeLE(out, 3, 4);
        writeLE(out, imageSize, 4);
        writeLE(out, 2835, 4);
        writeLE(out, 2835, 4);
        writeLE(out, 0, 4);
        writeLE(out, 0, 4);
        writeLE(out, 0xF800, 4);
        writeLE(out, 0x07E0, 4);
        writeLE(out, 0x001F, 4);
        int[] row = new int[width];
        for (int y = height - 1; y >= 0; y--) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int argb : row) {
                int rgb565 = ((argb >> 8) & 0xF800) | ((argb >> 5) & 0x07E0) | ((argb >> 3) & 0x001F);
                writeLE(out, rgb565, 2);
            }
            for (int pad = width * 2; pad < rowSize; pad++) out.write(0);
        }
        return out.toByteArray();
    }

    private static void writeLE(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((value >> (8 * i)) & 0xFF);
    }

    private static void writeBE(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) out.write((value >> (8 * i)) & 0xFF);
    }
}
