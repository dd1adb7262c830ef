/*
 * Pushes one file to the watch over BLE as a 13-byte header write followed by numbered frames,
 * driven by callbacks from GattManager. register stores the activity and listener and hooks a
 * SendEventHandler into GattManager; send stores the data and asks the watch to start. When the
 * watch reports an image size, a background thread converts the data and writes the header. Each
 * later push ack writes the next frame or reports progress, success or an error. Listener calls
 * are posted to the activity's UI thread.
 */
package app.nordic2;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.Logger;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.ruwatchdial.natives.RuGarveBexNative;

import device.protocol.ImageSize;

import ble.BleCommands;

import codec.Base64Utils;

import java.lang.ref.WeakReference;

import listener.EventListener;
import jb.SendStateListener;

import json.JsonHelper;

import util.ByteUtils;
import util.Crc32Utils;

/**
 * Singleton that pushes one file to the watch over BLE. A push is event-driven: send starts
 * it, onImageSize sends the header, and then each push ack sends or ends the next frame.
 */
public class FileSender {
    private SendStateListener listener;
    private WeakReference<AppCompatActivity> activityRef;
    private SendEventHandler eventHandler;
    private byte[] fileData = null;
    private int fileType = 0;
    /**
     * Stays set for the rest of a push once any error has been reported.
     */
    private boolean errorReported = false;
    /**
     * True only from a built file entry until reset; sendPushHeader writes nothing while it is
     * false.
     */
    private boolean sending = false;
    /**
     * Holds the converted file bytes once the header is built; the one-byte array is only the idle
     * value.
     */
    private byte[] frameBuffer = new byte[1];
    /**
     * Frames are numbered 1 to frameCount. sendIndex is the number of the next frame to write, so
     * it passes frameCount once the last frame is out.
     */
    private int frameCount = 0;
    private int sendIndex = 0;
    private int fileSize = 0;
    /**
     * Payload bytes per frame, set to 194 when a header is built.
     */
    private int frameSize = 0;

    private volatile static FileSender instance;

    private void notifyStopped() {
        if (listener != null) {
            listener.onSendStopped();
        }
    }

    private void notifyProgress() {
        if (listener != null) {
            listener.onSendProgress(frameCount, sendIndex);
        }
    }

    private void notifyAborted() {
        if (listener != null) {
            listener.onSendFinished();
        }
    }

    /**
     * Double-checked locking over the volatile field gives one shared instance across threads.
     */
    public static FileSender getInstance() {
        if (instance == null) {
            synchronized (FileSender.class) {
                if (instance == null) {
                    instance = new FileSender();
                }
            }
        }
        return instance;
    }

    /**
     * register must be called before this, so the handler is registered and activityRef is set.
     * reportError and the post methods dereference activityRef.
     */
    public boolean send(int fileType, byte[] fileData) {
        this.fileType = fileType;
        this.fileData = fileData;
        errorReported = false;
        BleCommands.startFilePush(fileType);
        return true;
    }

    /**
     * Always returns true, and tells the watch to stop only after local state has been cleared.
     */
    public boolean destroy() {
        reset();
        BleCommands.stopFilePush();
        return true;
    }

    /**
     * Clears frame state, resumes GattManager and clears the handler's owner. errorReported is not
     * cleared here; it is only cleared when a new push starts in send and prepareAndSend.
     */
    private void reset() {
        sending = false;
        frameBuffer = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;
        GattManager.getInstance().resume();
        if (eventHandler != null) {
            eventHandler.detach();
            eventHandler = null;
        }
    }

    /**
     * Returns null after reporting 4 for missing data or 5 for empty data; otherwise the bytes are
     * Base64-encoded and converted to the width and height from the watch. Example: with null
     * data, 4 reaches the listener, and the later 6 from prepareAndSend is only logged because
     * errorReported is already set.
     */
    private NordicFileEntryBean buildFileEntry(ImageSize prepareSize) {
        if (fileData == null) {
            reportError(4);
            return null;
        }
        if (fileData.length == 0) {
            reportError(5);
            return null;
        }
        String base64 = Base64Utils.encode(fileData);
        byte[] trans = RuGarveBexNative.imageToBmp(base64, prepareSize.getWidth(), prepareSize.getHeight());
        NordicFileEntryBean fileEntry = new NordicFileEntryBean();
        fileEntry.setFileName("");
        fileEntry.setDataBytes(trans);
        return fileEntry;
    }

    public void register(AppCompatActivity activity, SendStateListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        // The handler holds instance only weakly, and reset clears that link, so callbacks
        // arriving after destroy return at once.
        eventHandler = new SendEventHandler(instance);
        GattManager.getInstance().addWriteListener(eventHandler);
    }

    public static class SendEventHandler implements EventListener {
        private final WeakReference<FileSender> owner;

        public SendEventHandler(FileSender sender) {
            owner = new WeakReference<>(sender);
        }

        @Override
        public void onImageSize(ImageSize prepareSize) {
            // The conversion, CRC and header write run on a new thread per size event, not on the
            // thread that delivered the event.
            Thread prepareThread = new Thread(() -> prepareAndSend(prepareSize));
            prepareThread.start();
        }

        private void prepareAndSend(ImageSize prepareSize) {
            FileSender sender = owner.get();
            if (sender == null) {
                return;
            }
            NordicFileEntryBean fileEntry = null;
            int fileType = sender.fileType;
            // Only file type 1 is built; any other type leaves fileEntry null and ends in error 6.
            if (fileType == 1) {
                fileEntry = sender.buildFileEntry(prepareSize);
            }
            if (fileEntry != null) {
                sender.sending = true;
                sender.errorReported = false;
                sender.sendPushHeader(fileType, fileEntry);
            } else {
                sender.reportError(6);
            }
        }

        @Override
        public void onWatchPush(NordicWatchPushBean watchPushBean) {
            FileSender sender = owner.get();
            if (sender == null) {
                return;
            }
            Logger.info("RDNordicSendFile" + "onServiceEventMainThread -> : " + new JsonHelper().toJson(watchPushBean));
            int serviceType = watchPushBean.getIndex();
            int serviceId = watchPushBean.getReceivedIndex();
            // Codes are tested in order, and the first match wins. An ack of 0xFFFF with an index
            // at or above frameCount that is none of the special codes does nothing.
            if (serviceType == 0xFFFF && serviceId == 0xFFFD) {
                // 0xFFFF with 0xFFFD restarts numbering at frame 1 and writes it.
                sender.sendIndex = 1;
                sender.sendNextFrame();
            } else if (serviceType == 0xFFFF && serviceId < sender.frameCount) {
                sender.postProgress();
                sender.sendNextFrame();
            } else if (serviceType == 0xFFFE && serviceId == 0) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 单包失败！");
                sender.reportError(1);
            } else if (serviceType == 0xFFFF && serviceId == 0xFFFE) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 数据推送失败！");
                sender.reportError(2);
            } else if (serviceType == 0xFFFF && serviceId == 0xFFFF) {
                Logger.info("RDNordicSendFile" + " onServiceEventMainThread -> : 数据推送成功！");
                // 0xFFFF/0xFFFF means the push succeeded, and this reaches
                // listener.onSendFinished.
                sender.postAborted();
            }
        }

        /**
         * Called from reset; after it, every callback finds no owner and returns.
         */
        public void detach() {
            owner.clear();
        }
    }


    /**
     * Returns false once sendIndex exceeds frameCount or the slice is null, and true after one
     * frame is written. Example header: frame 3 with 194 payload bytes gives 00 03 00 C2.
     */
    private boolean sendNextFrame() {
        boolean sent = false;
        Logger.verbose("RDNordicSendFile" + "sendData -> :" + " sendIndex:" + sendIndex + "  frame:" + frameCount);
        if (sendIndex <= frameCount) {
            byte[] frameData = ByteUtils.subBytes(frameBuffer, sendIndex - 1, frameSize);
            if (frameData == null) {
                Logger.error("RDNordicSendFile ---------->sendData()  dataBytes==null");
                return false;
            }
            int payloadLen = frameData.length;
            // frame header: frame index and payload length, big-endian
            byte[] header = new byte[4];
            header[0] = (byte) ((sendIndex >> 8) & 0xff);
            header[1] = (byte) (sendIndex & 0xff);
            header[2] = (byte) ((payloadLen >> 8) & 0xff);
            header[3] = (byte) (payloadLen & 0xff);
            byte[] frame = ByteUtils.concat(header, frameData);
            BleCommands.writeFileData(frame);
            // Advanced only after a write, so a null slice leaves the same frame number for the
            // next ack.
            ++sendIndex;
            sent = true;
        }
        return sent;
    }

    private void sendPushHeader(int fileType, NordicFileEntryBean fileEntry) {
        if (!sending) {
            return;
        }
        frameSize = 194;
        fileSize = fileEntry.getFileSize();
        // Example: a 500-byte file gives ceil(500 / 194) = 3 frames.
        frameCount = (int) Math.ceil((fileSize * 1.0) / frameSize);
        frameBuffer = fileEntry.getDataBytes();
        // A buffer shorter than two bytes stops the push with error 3 before anything is written.
        if (frameBuffer.length < 2) {
            reportError(3);
            return;
        }
        long fileCrc32 = Crc32Utils.crc32(frameBuffer, 0, fileSize);
        Logger.error("RDNordicSendFile" + " WATCH_PUSH ------------> " + "frame:" + frameCount + "  fileSize:" + fileSize + "  crc32:" + Integer.toHexString((int) fileCrc32));
        // push header: two zero bytes, frame count, file size, CRC32 and file type, big-endian
        byte[] header = new byte[13];
        header[0] = (byte) 0;
        header[1] = (byte) 0;
        header[2] = (byte) ((frameCount >> 8) & 0xff);
        header[3] = (byte) (frameCount & 0xff);
        // Example: fileSize 500 is 0x000001F4, written as 00 00 01 F4 in bytes 4 to 7.
        header[4] = (byte) ((fileSize >> 24) & 0xff);
        header[5] = (byte) ((fileSize >> 16) & 0xff);
        header[6] = (byte) ((fileSize >> 8) & 0xff);
        header[7] = (byte) (fileSize & 0xff);
        header[8] = (byte) ((fileCrc32 >> 24) & 0xFF);
        header[9] = (byte) ((fileCrc32 >> 16) & 0xFF);
        header[10] = (byte) ((fileCrc32 >> 8) & 0xFF);
        header[11] = (byte) (fileCrc32 & 0xFF);
        // Only the low eight bits of fileType fit in the last byte.
        header[12] = (byte) fileType;
        BleCommands.writeFileData(header);
    }

    /**
     * The code is always logged, but only the first error of a push reaches the listener, and only
     * while the activity is still reachable.
     */
    private void reportError(int errorType) {
        Logger.error("RDNordicSendFile Error! code:" + errorType);
        if (!errorReported) {
            errorReported = true;
            if (activityRef.get() != null) {
                activityRef.get().runOnUiThread(this::notifyStopped);
            }
        }
    }

    /**
     * Progress and completion are dropped silently if the activity has been collected.
     */
    private void postProgress() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(this::notifyProgress);
        }
    }

    private void postAborted() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(this::notifyAborted);
        }
    }
}
