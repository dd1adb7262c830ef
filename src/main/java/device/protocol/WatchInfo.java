/*
 * Parses the device information reply. It holds a variable-length ASCII firmware version string
 * followed by eight trailing bytes: a version code, a 24-bit feature mask and a 4-byte protocol
 * version. The protocol version is handed to the MarkerChecker singleton before parseFeatures
 * runs. parseFeatures then uses that singleton's stage checks to decide whether some bits are read
 * from the mask or forced to fixed values.
 */
package device.protocol;

import app.utils.Logger;
import app.utils.StringUtils;
import ble.BleCommand;
import codec.Base64Utils;
import util.MarkerChecker;

import java.nio.charset.StandardCharsets;

/**
 * 相应->设备基本信息
 */

public class WatchInfo extends NordicBean {

    /**
     * Stays -1, and firmwareVersion stays empty, when the constructor rejects a buffer shorter
     * than 10 bytes.
     */
    public int versionCode = -1;
    public String firmwareVersion = "";

    public boolean isFeatureBit18() {
        return featureBit18;
    }
    public int getVersionCode() {
        return versionCode;
    }
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * The byte after the version text names the firmware platform (3 = the Realtek DFU family).
     */
    public int getFirmwarePlatform() {
        return versionCode;
    }

    /**
     * supportsWeather, supportsContacts and supportsMenstrualCycle report feature bits 23, 21 and
     * 17 as decoded by parseFeatures.
     */
    public boolean supportsWeather() {
        return featureBit23;
    }

    public boolean supportsContacts() {
        return featureBit21;
    }

    public boolean supportsMenstrualCycle() {
        return featureBit17;
    }

    /**
     * These initial values only last when the constructor returns early. Otherwise parseFeatures
     * overwrites every flag here (bits 3 to 23), including the ones that start as true.
     */
    public boolean featureBit23 = false;
    public boolean featureBit21 = false;
    public boolean featureBit20 = true;
    public boolean featureBit19 = true;
    public boolean featureBit18 = true;
    public boolean featureBit17 = false;
    public boolean featureBit16 = false;
    public boolean featureBit15 = false;
    public boolean featureBit14 = false;
    public boolean featureBit13 = false;
    public boolean featureBit12 = true;
    public boolean featureBit11 = false;
    public boolean featureBit10 = true;
    public boolean featureBit9 = true;
    public boolean featureBit8 = true;
    public boolean featureBit8Alias = true;
    public boolean featureBit7 = false;

    public boolean featureBit6 = false;
    public boolean featureBit5 = false;

    public boolean featureBit4 = false;

    public boolean featureBit3 = false;

    public boolean featureBit22 = true;

    public boolean isFeatureBit21() {
        return featureBit21;
    }
    public boolean isFeatureBit11() {
        return featureBit11;
    }
    public boolean isFeatureBit8() {
        return featureBit8;
    }
    public boolean isFeatureBit3() {
        return featureBit3;
    }
    public boolean isFeatureBit5() {
        return featureBit5;
    }
    public boolean isFeatureBit16() {
        return featureBit16;
    }
    public boolean isFeatureBit23() {
        return featureBit23;
    }
    public boolean isFeatureBit20() {
        return featureBit20;
    }
    public boolean isFeatureBit19() {
        return featureBit19;
    }
    public boolean isFeatureBit12() {
        return featureBit12;
    }

    public boolean isFeatureBit6() {
        return featureBit6;
    }
    public boolean isFeatureBit22() {
        return featureBit22;
    }
    public boolean isFeatureBit15() {
        return featureBit15;
    }

    public boolean isFeatureBit8Alias() {
        return featureBit8Alias;
    }

    public boolean isFeatureBit17() {
        return featureBit17;
    }
    public boolean isFeatureBit4() {
        return featureBit4;
    }
    public boolean isFeatureBit14() {
        return featureBit14;
    }
    public boolean isFeatureBit13() {
        return featureBit13;
    }
    public boolean isFeatureBit9() {
        return featureBit9;
    }
    public boolean isFeatureBit10() {
        return featureBit10;
    }

    public boolean isFeatureBit7() {
        return featureBit7;
    }

    public WatchInfo(byte[] buffer) {
        super(BleCommand.WatchInfo);

        if(buffer.length<10) return;

        // Everything between the 2-byte header and the last 8 bytes is version text. A 20-byte
        // buffer gives 10 text bytes at indexes 2 to 11, versionCode at 12, the feature mask at 13
        // to 15 and the protocol version at 16 to 19.
        byte[] bt_sv = new byte[buffer.length-8-2];
        System.arraycopy(buffer,2,bt_sv,0,bt_sv.length);
        firmwareVersion = Base64Utils.bytesToString(bt_sv,StandardCharsets.US_ASCII);
        Logger.verbose("oo- 固件版本:"+firmwareVersion);

        //版本号
        versionCode = (buffer[2+bt_sv.length]&0xff);

        // With this layout, the four protocol-version bytes are the last four of the buffer. How
        // they combine into a long is left to Base64Utils.bytesToLong.
        if(buffer.length> 2+bt_sv.length+6+1) {
            byte[] bt_v = new byte[4];
            bt_v[0] = buffer[2 + bt_sv.length + 4];
            bt_v[1] = buffer[2 + bt_sv.length + 5];
            bt_v[2] = buffer[2 + bt_sv.length + 6];
            bt_v[3] = buffer[2 + bt_sv.length + 7];
            protocolVersion = Base64Utils.bytesToLong(bt_v);
            Logger.verbose("oo- 协议版本:"+protocolVersion +" "+Base64Utils.toHexString(bt_v));
        } else {
            protocolVersion = 0;
            Logger.error("oo- 协议版本号获取错误:"+protocolVersion);
        }

        // This must run before parseFeatures, which queries the same MarkerChecker singleton for
        // its stage checks. Moved after it, those checks would run before this value is set.
        MarkerChecker.getInstance().setTimestamp(protocolVersion);

        // The three bytes form the mask big-endian. Each mask removes byte sign extension, so a
        // byte of 0x80 contributes 0x800000 rather than a negative value.
        int is_BitCount = ((buffer[2+bt_sv.length+1]<<16)&0x00FF0000);
        is_BitCount |= ((buffer[2+bt_sv.length+2]<<8)&0x0000FF00);
        is_BitCount |= buffer[2+bt_sv.length+3]&0x000000FF;

        Logger.verbose("oo- 功能适配号:"+Integer.toBinaryString(is_BitCount));

        parseFeatures(is_BitCount);

    }

    /**
     * Sets each feature flag from the matching bit of the mask; bits 0 to 2 are not read. The
     * method is public, so it can be called again with another mask, and the result then depends
     * on the MarkerChecker stages at that moment.
     */
    public final void parseFeatures(int is_BitCount) {
        featureBit23 = StringUtils.isBitSet(is_BitCount, 23);
        featureBit22 = StringUtils.isBitSet(is_BitCount, 22);
        featureBit21 = StringUtils.isBitSet(is_BitCount, 21);
        featureBit20 = StringUtils.isBitSet(is_BitCount, 20);
        featureBit19 = StringUtils.isBitSet(is_BitCount, 19);
        featureBit18 = StringUtils.isBitSet(is_BitCount, 18);

        featureBit16 = StringUtils.isBitSet(is_BitCount, 16);
        featureBit15 = StringUtils.isBitSet(is_BitCount, 15);
        featureBit14 = StringUtils.isBitSet(is_BitCount, 14);
        featureBit13 = StringUtils.isBitSet(is_BitCount, 13);
        featureBit12 = StringUtils.isBitSet(is_BitCount, 12);
        featureBit11 = StringUtils.isBitSet(is_BitCount, 11);

        // Until stage 0 is reached, bits 10, 9 and 8 are ignored and their flags forced true.
        // featureBit8 and featureBit8Alias always end up equal.
        if (MarkerChecker.getInstance().isStage0Reached()) {
            featureBit10 = StringUtils.isBitSet(is_BitCount, 10);
            featureBit9 = StringUtils.isBitSet(is_BitCount, 9);
            featureBit8Alias = featureBit8 = StringUtils.isBitSet(is_BitCount, 8);
        } else {
            featureBit10 = true;
            featureBit9 = true;
            featureBit8Alias = true;
            featureBit8 = true;
        }

        // Bit 17 is honoured only once stage 2 is reached; before that it is forced false whatever
        // the mask says.
        if (MarkerChecker.getInstance().isStage2Reached()) {
            featureBit17 = StringUtils.isBitSet(is_BitCount, 17);
        } else {
            featureBit17 = false;
        }

        featureBit7 = StringUtils.isBitSet(is_BitCount, 7);
        featureBit6 = StringUtils.isBitSet(is_BitCount, 6);
        featureBit5 = StringUtils.isBitSet(is_BitCount, 5);
        featureBit4 = StringUtils.isBitSet(is_BitCount, 4);
        featureBit3 = StringUtils.isBitSet(is_BitCount, 3);
    }

    public long protocolVersion = 0;


}
