/*
 * Static helpers for byte arrays: joining, slicing into fixed-size chunks, reading big-endian 16-
 * and 32-bit values, and loading a whole file. Where input is out of range, the readers return 0
 * and the other methods return null rather than throw.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ByteUtils {

    /**
     * byte数组拼接
     * 拼接两个数组，先第一个，再第二个
     */
    public static byte[] concat(byte[] byte1,byte[] byte2) {
        // A null array counts as empty; when both are empty, the result is null, not a zero-length
        // array.
        int len1 = byte1 !=null ? byte1.length : 0;
        int len2 = byte2!=null ? byte2.length:0;
        int len = len1 + len2;
        byte[] array = null;
        if(len > 0) array = new byte[len];
        if(len1 > 0) System.arraycopy(byte1, 0, array, 0, len1);
        if(len2 > 0) System.arraycopy(byte2, 0, array, len1, len2);
        return array;
    }

    /**
     * 截取byte数组, 返回size大小, 包括片size
     * @param bytes 源数组
     * @param from 起始下标
     * @param size 分片大小,例如, 样本大小为100, size为20, from为2, 则截图的位置应该是的第2的的片(第一片为0),及[40~60)
     * @return array 截取的内容, 如果为null, 则表示越界
     */
    public static byte[] subBytes(byte[] bytes,int from, int size) {
        // bytes must be non-null. from is a chunk index, not a byte offset. With length 100, size
        // 30 and from 3, the offset is 90, size shrinks to 10 and bytes [90,100) are returned; if
        // from is past the end, size is not positive and null is returned.
        int length = bytes.length;
        int end = from * size;
        if(end + size > length){
            size = length - end;
        }
        byte[] array = null;
        if(size > 0) array = new byte[size];
        if(size > 0) System.arraycopy(bytes, end, array, 0, size);
        return array;
    }

    /**
     * 读取short类型变量, short占2个字节, 并且以网络字节顺序读取
     * @param bytes    字节数组
     * @param offset   起始位置
     * @return    返回读取short变量值
     */
    public static int readShort(byte[] bytes, int offset){
        // A short array returns 0, which looks the same as a genuine zero value.
        if (bytes.length < offset + 2) {
            return 0;
        }
        // The masks drop sign extension, so the result is unsigned: 0xFF,0x34 gives 0xFF34 =
        // 65332.
        return (bytes[offset] << 8) & 0xff00 | (bytes[offset + 1] & 0x00ff);
    }

    public static int readShort(int[] bytes, int offset){
        if (bytes.length < offset + 2) {
            return 0;
        }
        // Only the low 8 bits of each int element are used, so 0x1FF is read as 0xFF.
        return (bytes[offset] << 8) & 0xff00 | (bytes[offset + 1] & 0x00ff);
    }
    /**
     * 读取int类型变量, int 占4个字节, 并且以网络字节顺序读取
     * @param bytes   字节数组
     * @param offset  起始位置
     * @return    返回读取int变量值
     */
    public static int readInt(byte[] bytes, int offset){
        if (bytes.length < offset + 4) {
            return 0;
        }
        // The top byte is not masked into a long, so 0x80,0,0,0 yields a negative int.
        return (bytes[offset] << 24) & 0xff000000
                | (bytes[offset + 1] << 16) & 0x00ff0000
                | (bytes[offset + 2] << 8) & 0x0000ff00
                | (bytes[offset + 3] & 0x000000ff);
    }
    public static int readInt(int[] bytes, int offset){
        if (bytes.length < offset + 4) {
            return 0;
        }
        return (bytes[offset] << 24) & 0xff000000
                | (bytes[offset + 1] << 16) & 0x00ff0000
                | (bytes[offset + 2] << 8) & 0x0000ff00
                | (bytes[offset + 3] & 0x000000ff);
    }
    /**
     * 读取文件变成字节数组
     * @param filePath 文件路径
     * @return  如果产生异常返回null.
     */
    public static byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        try (FileInputStream fis = new FileInputStream(file)) {
            // file.length() only sets the initial buffer size; the loop still reads until read
            // returns no more bytes.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) > 0) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            byte[] buffer = bos.toByteArray();

            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    // 读取两个字节并且转为16位的int
    public static int toShort(byte h, byte l) {
        // The high byte is not masked, so h is sign-extended: 0xFF,0x00 gives -256, unlike
        // readShort's unsigned 65280.
        return ((h << 8) | (l & 0xff));
    }
}
