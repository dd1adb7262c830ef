package listener;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

import device.protocol.ImageSize;

/**
 * Answers of the watch during a file push: the picture size it takes (3/68) and its acks (3/69).
 */
public interface EventListener {
    void onImageSize(ImageSize imageSize);

    void onWatchPush(NordicWatchPushBean watchPushBean);
}
