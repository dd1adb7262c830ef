/*
 * Decodes dial information from an int array. The current dial id, type and style come from fixed
 * offsets. When the marker at index 7 is 255, an extended section follows with a custom id, a
 * flag, a 32-bit lock mask and a list of 16-bit dial ids, and each id is sorted into fixedIds or
 * normalIds by the mask bit for its slot. Any early return keeps whatever was parsed so far, with
 * the rest left at 0 or empty.
 */
package device.protocol;

import android.util.Log;

import app.utils.StringUtils;
import ble.BleCommand;
import com.rd.rdbluetooth.bean.GarveBexBean;
import util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘
 */

public class GarveBexInfo extends NordicBean {
    private static final String TAG = "NordicGarveBexBean";

    //表盘ID
    public int dialId = 0;
    //表盘类型
    public int dialType = 0;
    //表盘风格
    public int style = 0;
    public int customId = 0;
    public int getExtraFlag() {
        return extraFlag;
    }

    public int extraFlag = 0;
    public List<Integer> getNormalIds() {
        return normalIds;
    }
    public int getCustomId() {
        return customId;
    }

    public final List<Integer> normalIds = new ArrayList<>();

    public List<Integer> getFixedIds() {
        return fixedIds;
    }
    public int getDialType() {
        return dialType;
    }

    public final List<Integer> fixedIds = new ArrayList<>();
    public int getStyle() {
        return style;
    }
    public int getDialId() {
        return dialId;
    }

    public GarveBexInfo(int[] data) {
        super(BleCommand.GarveBex);

        if (data.length < 8) {
            Log.e(TAG, "oo- 表盘信息错误！");
            return;
        }

        // Two entries combine big-endian, and masking keeps each one to a single byte, so 0x01 and
        // 0x2C give id 300.
        int mDialId = (data[2] << 8) & 0x0000FF00;
        mDialId |= data[3] & 0x000000FF;

        int mDialType = (data[4]<<8)&0x0000ff00;
        mDialType |= data[5]&0x000000ff;

        int mStyle = (data[6]&0x000000ff);

        dialId = mDialId;
        dialType = mDialType;
        style = mStyle;

        int tmp = (data[7]&0x000000ff);

        if(tmp==255) {

            if(data.length>=9)
            {
                customId = (data[8]&0x000000ff);
            }
            if(data.length>=10)
            {
                int tag = (data[9]&0x000000ff);

                extraFlag = tag;
            }

            // At least 14 entries must be present before any id slot: the ten header entries plus
            // the four mask entries read from index 10.
            if(data.length<14){
                Log.e(TAG, "oo- 无表盘ID信息！");
                return;
            }


            int is_customId = ByteUtils.readInt(data, 10);

            if(is_customId==0){
                Log.e(TAG, "oo- 无自定义表盘ID信息，旧设备！");
                return;
            }

            // Ids start at index 14 and take two entries each, so a 20-entry array holds 3 slots
            // at 14, 16 and 18.
            int length = data.length - 10 - 4;

            if(length%2!=0){
                Log.e(TAG, "oo- 表盘ID信息错误！");
                return;
            }

            int count = length/2;

            for (int i=0;i<count;i++) {
                int _did = (data[i*2+14] << 8)&0x0000FF00;
                _did |= data[i*2+14+1]&0x000000FF;


                // Slot i is tested against bit 31 - i, so the first slot maps to the highest bit
                // of the mask.
                if(StringUtils.isBitSet(is_customId,31-i)){
                    //该ID索引对应在is_customId是1,则表示该ID是厂家锁定的ID

                    fixedIds.add(_did);
                }else
                {
                    if(_did<=0||_did==GarveBexBean.DIAL_ID_NOT){
                        //该ID为0或0xFFFF，则表示该ID位置为空，用户可在此位置添加ID
                        continue;
                    }

                    //否则表示普通项盘ID，可自由选择
                    normalIds.add(_did);
                }

            }


        }

    }
}
