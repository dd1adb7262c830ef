package device.protocol;

import util.ByteUtils;

/**
 * 收->图片尺寸 (3/68), the answer to a file push start: the picture size the watch takes, width
 * and height as big-endian 16-bit values.
 */
public class ImageSize extends NordicBean {
    public int width = 0;
    public int height = 0;

    public ImageSize(int[] data) {
        super(ble.BleCommand.NordicBean);
        if (data.length < 6) return;
        this.width = ByteUtils.readShort(data, 2);
        this.height = ByteUtils.readShort(data, 4);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
