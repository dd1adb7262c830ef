/*
 * Pushes a watch-face file to the watch over BLE as a 14-byte header followed by numbered frames,
 * paced by replies from the watch. One shared instance holds all push state. attach stores the
 * activity weakly, stores the callback and registers a WatchPushListener with GattManager, and
 * this should happen before a push starts. startPush sends the first file unchanged.
 * startPushWithFormat, on a new thread, rewrites the dial's widgets (background image, positions
 * for a format location, resource data from the files) and builds a binary through the native
 * encoder before sending its header. The listener answers each watch reply by sending the next
 * frame or by reporting progress, failure or completion. Destroying the activity resets state and
 * stops BLE commands.
 */
package com.rd.rdnordic.ruwatchdial;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.nordic2.GattManager;
import app.utils.Logger;
import app.utils.StringUtils;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.ruwatchdial.natives.RuGarveBexNative;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;

import ble.BleCommands;

import codec.Base64Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listener.PushCallback;
import listener.PushEventListener;

import json.JsonHelper;

import util.ByteUtils;
import util.Crc32Utils;

public class RuWatchPushUtils implements LifecycleEventObserver {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile RuWatchPushUtils instance;
    /**
     * Used as the resource file name whenever applyBackground writes a background image.
     */
    public String defaultFileName = "255.jpg";
    public final JsonHelper serializer = new JsonHelper();
    public RuDialInfoBean dialInfo = null;//表盘
    public RuDialFormatBean dialFormat = null;
    public WatchPushListener pushListener;//推送表盘返回监听
    /**
     * Blocks a second start while true, and is cleared by error, finish and reset.
     */
    public boolean pushing = false;
    public PushCallback callback;
    /**
     * Makes onFailed fire at most once per push, and both start methods clear it.
     */
    public boolean failureReported = false;
    /**
     * sendFileHeader does nothing unless this is set, so a reset during preparation silently drops
     * the header.
     */
    public boolean pushActive = false;//表盘是否已开始推送
    public byte[] fileBytes = new byte[1];
    // --------------------------表盘发送字节序列------------------------------------
    public int frameCount = 0;//总包数
    /**
     * Number of the next frame to send, moved forward only by sendNextFrame.
     */
    public int sendIndex = 0;//单包发送序列
    public int fileSize = 0;//文件大小
    /**
     * Fixed at 194 by sendFileHeader.
     */
    public int frameSize = 0;//单包字节
    public int pushId = 0;//表盘id
    // --------------------------表盘发送字节序列------------------------------------
    public WeakReference<AppCompatActivity> activityRef;
    // 获取单例
    public static RuWatchPushUtils getInstance() {
        if (instance == null) {
            synchronized (RuWatchPushUtils.class) {
                if (instance == null) {
                    instance = new RuWatchPushUtils();
                }
            }
        }
        return instance;
    }
    /**
     * 修改表盘背景，如果开始修改则返回true，否则返回false
     */
    public final boolean applyBackground(RuDialInfoBean.Widget widgetTemp, String jpgPath) {
        // Only widget type "11" is treated as the background. Any other type, or a missing image,
        // returns false so buildFileEntry goes on to position it.
        if (widgetTemp.getType().equals("11")) {
            if (StringUtils.isEmpty(jpgPath)) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgPath isEmpty.");
                return false;
            }
            File jpgFile = new File(jpgPath);
            if (!jpgFile.exists()) {
                Log.e("RuGarveBexUtils", "Error! modifyBG() jpgFile not exists.");
                return false;
            }
            // Creates the resource list and entry when absent, otherwise overwrites the first
            // resource's name and data.
            List<RuDialInfoBean.Res> resList = widgetTemp.getRes();
            if (resList == null) {
                resList = new ArrayList<>();
                widgetTemp.setRes(resList);
            }
            RuDialInfoBean.Res res;
            if (resList.isEmpty()) {
                res = new RuDialInfoBean.Res();
                resList.add(res);
            } else {
                res = widgetTemp.getRes().get(0);
            }
            res.setFile_name(defaultFileName);
            // The whole JPEG is read and stored Base64-encoded in the widget, which is later
            // serialized to JSON.
            res.setData(Base64Utils.encode(ByteUtils.readFileBytes(jpgPath)));
            return true;
        }
        return false;
    }
    /**
     * Error codes used here: 1 single frame rejected, 2 whole push rejected, 3 file data under 2
     * bytes, 4 empty file list or missing dial data.
     */
    public final void onPushError(int errCode) {
        Log.e("RuGarveBexUtils", " Error! code:" + errCode);
        pushing = false;
        if (!failureReported) {
            failureReported = true;
            // Without a live activity the callback runs on the caller's thread, which may be the
            // BLE or builder thread.
            if (getActivity() == null) {
                if (callback != null)
                    callback.onFailed();
            } else {
                getActivity().runOnUiThread(() -> {
                    // Checked again inside the runnable because reset may clear callback before it
                    // runs.
                    if (callback != null)
                        callback.onFailed();
                });
            }
        }
    }
    /**
     * Called before the next frame is sent, so sendIndex equals the number of frames already
     * handed to BleCommands.
     */
    public final void onPushProgress() {
        if (getActivity() == null) {
            if (callback != null)
                callback.onProgress(frameCount,sendIndex);
        }else {
            getActivity().runOnUiThread(() -> {
                if (callback != null)
                    callback.onProgress(frameCount,sendIndex);
            });
        }
    }

    public final void onPushFinished() {
        pushing = false;
        if (getActivity() == null) {
            if (callback != null)
                callback.onFinished();
        }else{
            getActivity().runOnUiThread(() -> {
                if (callback != null)
                    callback.onFinished();
            });
        }
    }
    /**
     * 发送单包数据，发送成功返回true，否则返回false
     */
    public final boolean sendNextFrame() {
        Logger.verbose("RuGarveBexUtilssendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        // Returns false once every frame is sent or when no slice is returned, in both cases
        // without advancing sendIndex.
        if (sendIndex < frameCount) {
            byte[] returnBytes = ByteUtils.subBytes(fileBytes, sendIndex, frameSize);
            if (returnBytes == null) {
                Log.e("RuGarveBexUtils", " ---------->sendData()  dataBytes==null");
                return false;
            }
            int dataLength = returnBytes.length;
            byte[] indexBytes = new byte[4];

            // Frame layout is a big-endian 16-bit index, a big-endian 16-bit length, then the
            // data. For example, index 300 and 194 bytes give 01 2C 00 C2.
            indexBytes[0] = (byte) (sendIndex >> 8 & 0xff);
            indexBytes[1] = (byte) (sendIndex & 0xff);

            indexBytes[2] = (byte) (dataLength >> 8 & 0xff);
            indexBytes[3] = (byte) (dataLength & 0xff);

            returnBytes = ByteUtils.concat(indexBytes, returnBytes);
            BleCommands.send(returnBytes);
            // Advanced after sending, so the next acknowledgement sends the following frame.
            sendIndex++;
            return true;
        } else return false;
    }
    /**
     * 发送文件头：总包数、文件大小、crc32、表盘id
     */
    public final void sendFileHeader(NordicFileEntryBean nordicFileEntryBean) {
        if (!pushActive)
            return;
        byte[] header;
        frameSize = 194;
        fileSize = nordicFileEntryBean.getFileSize();
        //总包数
        frameCount = (int) (Math.ceil(fileSize * 1.0 / frameSize));
        fileBytes = nordicFileEntryBean.getDataBytes();
        // Data shorter than 2 bytes aborts with error 3 before anything is sent.
        if (fileBytes.length < 2) {
            onPushError(3);
            return;
        }

        // The CRC covers only the first fileSize bytes of the data.
        long crc32 = Crc32Utils.compute(fileBytes, 0, fileSize);
        Logger.debug("RuGarveBexUtils WATCH_PUSH ------------> frame:" + frameCount + "  fileSize:" + fileSize + "  crc32:" + Integer.toHexString((int) crc32));

        // Header layout is two zero bytes, frame count (16 bits), file size (32 bits), CRC32 (32
        // bits) and push id (16 bits), all big-endian. Only the low 16 bits of frameCount and
        // pushId are sent.
        header = new byte[14];
        header[0] = (byte) 0;
        header[1] = (byte) 0;

        header[2] = (byte) (frameCount >> 8 & 0xff);
        header[3] = (byte) (frameCount & 0xff);

        header[4] = (byte) (fileSize >> 24 & 0xff);
        header[5] = (byte) (fileSize >> 16 & 0xff);
        header[6] = (byte) (fileSize >> 8 & 0xff);
        header[7] = (byte) (fileSize & 0xff);

        header[8] = (byte) (crc32 >> 24 & 0xff);
        header[9] = (byte) (crc32 >> 16 & 0xff);
        header[10] = (byte) (crc32 >> 8 & 0xff);
        header[11] = (byte) (crc32 & 0xff);

        header[12] = (byte) (pushId >> 8 & 0xff);
        header[13] = (byte) (pushId & 0xff);
        // Only the header goes out here, and frames start when the watch replies with
        // 0xFFFF/0xFFFD.
        BleCommands.send(header);
    }
    /**
     * 设置表盘id
     */
    public void setPushId(int id) {
        pushId = id;
    }
    /**
     * 直接推送列表中的第一个文件
     */
    public void startPush(RuWatchEntryBean watchFileEntryBean) {
        if (pushing) {
            Log.e("RuGarveBexUtils", "Error! isPushDialIng true.");
            return;
        }
        // Flags are set before validation so onPushError can clear pushing and report the failure.
        pushActive = true;
        pushing = true;
        failureReported = false;
        List<NordicFileEntryBean> list = watchFileEntryBean.getList();
        if (list.isEmpty()) {
            Log.e("RuGarveBexUtils", "Error! startPush() watchFileEntryBean.getList().isEmpty()!");
            onPushError(4);
            return;
        }
        // Only the first entry of the list is pushed.
        sendFileHeader(list.get(0));
    }

    public void startPushWithFormat(RuWatchEntryBean watchFileEntryBean, String newBgJpg, int type) {
        this.dialInfo = watchFileEntryBean.getRuDialInfoBean();
        this.dialFormat = watchFileEntryBean.getRuDialFormatBean();
        if (pushing) {
            Log.e("RuGarveBexUtils", "Error! isPushDialIng true.");
            return;
        }
        pushActive = true;
        pushing = true;
        failureReported = false;
        List<NordicFileEntryBean> list = watchFileEntryBean.getList();
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            onPushError(4);
            return;
        }
        // Building the binary runs off the calling thread, so its errors reach the callback via
        // runOnUiThread when an activity is attached.
        new Thread(() -> prepareAndSend(list, newBgJpg, type)).start();
    }
    private void prepareAndSend(List<NordicFileEntryBean> list, String newBgJpg, int type) {
        NordicFileEntryBean nordicFileEntryBean = buildFileEntry(list, newBgJpg, type);
        // If reset ran while the binary was built, pushActive is false and the header is skipped.
        sendFileHeader(nordicFileEntryBean);
    }
    public void release() {
        reset();
        BleCommands.stop();
    }
    // 观察者接口方法
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Cleanup happens once the target state is DESTROYED, after which this observer
        // unregisters itself from the activity.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            Logger.verbose("RuGarveBexUtils onStateChanged()  DESTROYED");
            release();
            if (getActivity() != null) {
                Logger.verbose("RuGarveBexUtils removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }
    public final NordicFileEntryBean buildFileEntry(
            List<NordicFileEntryBean> sourceFiles,
            String backgroundJpegPath,
            int formatLocation) {
        NordicFileEntryBean result = new NordicFileEntryBean();
        // With no dial info, the returned entry carries no data.
        if (dialInfo == null) {
            return result;
        }

        List<RuDialFormatBean.Detail> layoutDetails = findDetailsForLocation(formatLocation);

        List<RuDialInfoBean.Widget> widgets = dialInfo.getWidget();
        // Widgets are modified in place in dialInfo, and the changed dialInfo is what gets
        // serialized below.
        for (int i = 0; i < widgets.size(); i++) {
            RuDialInfoBean.Widget widget = widgets.get(i);

            // The background widget gets neither a new position nor file matching.
            if (applyBackground(widget, backgroundJpegPath))
                continue;

            RuDialFormatBean.Detail layout = findDetailByType(layoutDetails, widget.getType());
            // Without a detail of the same type, the widget keeps its existing x and y.
            if (layout != null) {
                widget.setX(layout.getX());
                widget.setY(layout.getY());
            }

            // 面板下的资源
            List<RuDialInfoBean.Res> resources = widget.getRes();
            for (int j = 0; j < resources.size(); j++) {
                RuDialInfoBean.Res resource = resources.get(j);
                String base64Data = findFileBase64(sourceFiles, resource.getFile_name());
                // Resources with no same-named file keep their existing data.
                if (!StringUtils.isEmpty(base64Data)) {
                    resource.setData(base64Data);
                }
            }
        }

        // The dial is sent to the native encoder as JSON, and its output becomes the pushed file
        // with an empty name.
        byte[] binData = RuGarveBexNative.watchFaceMakeBin(serializer.toJson(dialInfo));
        result.setDataBytes(binData);
        result.setFileName("");
        return result;
    }
    /**
     * Clears the callback, flags and counters, pauses GattManager and cuts the listener's link to
     * this instance. pushId, failureReported, dialInfo and dialFormat are kept.
     */
    public final void reset() {
        Logger.verbose("RuGarveBexUtils clear()");
        this.callback = null;
        pushActive = false;
        pushing = false;
        fileBytes = new byte[1];
        frameCount = 0;//总包数
        sendIndex = 0;//单包发送序列
        fileSize = 0;//文件大小
        frameSize = 0;//单包字节
        GattManager.getInstance().pause();
        if (pushListener != null) {
            pushListener.clearRef();
            pushListener = null;
        }
    }

    public final AppCompatActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }
    public final String findFileBase64(
            List<NordicFileEntryBean> files,
            String fileName) {
        // Returns the Base64 data of the first file whose name matches exactly, or an empty string
        // when none matches.
        String result = "";
        if (files.isEmpty()) {
            return result;
        }
        for (int i = 0; i < files.size(); i++) {
            NordicFileEntryBean file = files.get(i);
            if (!file.getFileName().equals(fileName)) {
                continue;
            }
            result = Base64Utils.encode(file.getDataBytes());
            return result;
        }
        return result;
    }
    public final RuDialFormatBean.Detail findDetailByType(
            List<RuDialFormatBean.Detail> details,
            String type) {
        // Returns the first detail of the given type, or null if none matches.
        for (int i = 0; i < details.size(); i++) {
            RuDialFormatBean.Detail detail = details.get(i);
            if (detail.getType().equals(type)) {
                return detail;
            }
        }
        return null;
    }
    public final List<RuDialFormatBean.Detail> findDetailsForLocation(int location) {
        ArrayList<RuDialFormatBean.Detail> result = new ArrayList<>();
        if (dialFormat == null) {
            return result;
        }

        List<RuDialFormatBean.Data> rulesList = dialFormat.getData();
        if (rulesList == null) {
            return result;
        }
        if (rulesList.isEmpty()) {
            return result;
        }
        // Returns the detail list of the first rule for this location. A missing format, missing
        // rules or no matching rule yield an empty list.
        for (int i = 0; i < rulesList.size(); i++) {
            RuDialFormatBean.Data rule = rulesList.get(i);
            if (rule.getLocation() != location) {
                continue;
            }
            return rule.getDetail();
        }
        return result;
    }
    public void attach(AppCompatActivity activity, PushCallback callback) {
        // A null activity keeps any earlier reference.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
        this.callback = callback;
        if (getActivity() != null)
            getActivity().getLifecycle().addObserver(this);
        // The listener holds the shared instance weakly, so it goes quiet once reset clears its
        // reference or the instance is collected.
        pushListener = new WatchPushListener(instance);
        GattManager.getInstance().addReadListener(pushListener);
    }
    public boolean isPushing() {
        return pushing;
    }

    private RuWatchPushUtils() {
    }

    public static class WatchPushListener implements PushEventListener {
        public final WeakReference<RuWatchPushUtils> utilsRef;

        @Override
        public void onPushEvent(NordicWatchPushBean nordicWatchPushBean) {

            RuWatchPushUtils pushUtils = utilsRef.get();
            if (pushUtils == null) return;   // GC 后自动停用

            /* 实际事件处理逻辑 */
            Logger.info("RuGarveBexUtilsonServiceEventMainThread -> : " + new JsonHelper().toJson(nordicWatchPushBean));
            // index carries the watch's command and receivedIndex its argument.
            int msgCommand = nordicWatchPushBean.getIndex();
            int msgData = nordicWatchPushBean.getReceivedIndex();

            // The watch accepted the header, so sending restarts from frame 0.
            if (msgCommand == 0xFFFF && msgData == 0xFFFD) {//写数据成功通知表盘发送数据
                pushUtils.sendIndex = 0;
                pushUtils.sendNextFrame();

            } else if (msgCommand == 0xFFFF && msgData < pushUtils.frameCount) {//发送数据以及发送成功
                pushUtils.onPushProgress();

                pushUtils.sendNextFrame();

            } else if (msgCommand == 0xFFFE && msgData == 0) {//发送单包失败
                Logger.info("RuGarveBexUtils" + " onServiceEventMainThread -> : 单包失败！");
                pushUtils.onPushError(1);//单包发送失败
            } else if (msgCommand == 0xFFFF && msgData == 0xfffe) {//整包发送失败
                Logger.info("RuGarveBexUtils" + " onServiceEventMainThread -> : 表盘推送失败！");
                pushUtils.onPushError(2);
            } else if (msgCommand == 0xFFFF && msgData == 0xffff) {//推送成功
                Logger.info("RuGarveBexUtils" + " onServiceEventMainThread -> : 表盘推送成功！");
                pushUtils.onPushFinished();

            }
        }
        /**
         * Makes this listener ignore later events, since onPushEvent returns when the reference is
         * empty.
         */
        public void clearRef() {
            utilsRef.clear();
        }
        public WatchPushListener(RuWatchPushUtils utils) {
            utilsRef = new WeakReference<>(utils);
        }
    }

}
