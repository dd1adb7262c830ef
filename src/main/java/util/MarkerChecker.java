/*
 * Keeps one shared device timestamp and compares it against three fixed four-byte stage markers to
 * tell whether each loading stage has been reached. Call setTimestamp before the isStage checks;
 * until then the timestamp is 0.
 */
package util;

import codec.Base64Utils;

public class MarkerChecker {

    // 正在加载 stage0 默认值
    public final byte[] stage0Marker = {0x02, 0x00, 0x00, 0x00};
    // 正在加载 stage1 默认值
    public final byte[] stage1Marker = {0x02, 0x00, 0x00, 0x01};
    // 正在加载 stage2 默认值
    public final byte[] stage2Marker = {0x02, 0x00, 0x00, 0x02};
    /**
     * Created lazily by getInstance with double-checked locking; volatile ensures other threads
     * see a fully built instance.
     */
    public volatile static MarkerChecker instance;


    // 设备当前的时间戳
    public long timestamp = 0;

    public static MarkerChecker getInstance() {
        if (instance == null) {
            synchronized (MarkerChecker.class) {
                if (instance == null) {
                    instance = new MarkerChecker();
                }
            }
        }
        return instance;
    }


    /**
     * Arrays shorter than four bytes count as not reached; otherwise the marker is decoded by
     * Base64Utils.readLong and compared with the stored timestamp, inclusively.
     */
    public final boolean isTimeReached(byte[] marker) {
        if (marker.length < 4) {
            return false;
        }
        // 将marker转换为long 类型
        long markerTime = Base64Utils.readLong(marker);
        // 如果当前的时间戳大于等于marker的时间戳, 则说明时间已经到达
        return timestamp >= markerTime;
    }
    // 检测stage0是否到达
    public boolean isStage0Reached() {
        return isTimeReached(stage0Marker);
    }
    // 检测stage1是否到达
    public boolean isStage1Reached() {
        return isTimeReached(stage1Marker);
    }
    // 检测stage2是否到达
    public boolean isStage2Reached() {
        return isTimeReached(stage2Marker);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
