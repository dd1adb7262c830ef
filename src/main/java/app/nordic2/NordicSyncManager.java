/*
 * Turns BLE notifications from a Nordic watch into typed beans and drives a paged history sync
 * with the watch. parseBlePacket joins notifications in packetBuffer until a complete 0xED frame
 * arrives, then picks a bean by the two leading payload bytes. History pages collect in one buffer
 * per data type until a frame for which PacketFlags.hasMore is false ends the page. Count replies
 * reach parseSyncPacket, which stores each type's part total, and dispatchNext then asks the watch
 * for the next count or part, tracking progress in the shared counter fields. A full sync begins
 * only with the sync-start reply (sub-type 15); it reports progress and its end through
 * resultListener, and SyncTimeoutHandler ends it when 10 seconds pass without a new request.
 */
package app.nordic2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

import app.utils.Logger;

import ble.BleCommands;

import codec.Base64Utils;

import ble.BleCommand;

import listener.ConnectionListener;
import listener.EventListener;
import listener.PushEventListener;

import device.protocol.AddressBookResponse;
import device.protocol.AlarmClockList;
import device.protocol.AskDebugAck;
import device.protocol.AskDebugPayload;
import device.protocol.BatteryInfo;
import device.protocol.BleInfoSetting;
import device.protocol.BloodOxygen;
import device.protocol.BloodOxygenPartList;
import device.protocol.BloodPressure;
import device.protocol.BloodPressureList;
import device.protocol.BluetoothInfo;
import device.protocol.BodyTemperature;
import device.protocol.BreatheHistory;
import device.protocol.BreatheInfo;
import device.protocol.BreatheStatus;
import device.protocol.BrightTimeList;
import device.protocol.Command16Packet;
import device.protocol.Command2Packet;
import device.protocol.FirmwareCompleteBean;
import device.protocol.EcgData;
import device.protocol.EcgDataPacket;
import device.protocol.EcgSetInfo;
import device.protocol.HeartRateDataPacket;
import device.protocol.HeartRateInfo;
import device.protocol.ImageSize;
import device.protocol.MenstrualCycleSetting;
import device.protocol.CameraState;
import device.protocol.MusicSetting;
import device.protocol.NordicBean;
import device.protocol.PhoneCallSetting;
import device.protocol.QrCodeAppSetting;
import device.protocol.SleepList;
import device.protocol.SportPartList;
import device.protocol.StepData2;
import device.protocol.StepPartList;
import device.protocol.SyncRequest;
import device.protocol.TemperaturePartList;
import device.protocol.UnitSetting;
import device.protocol.GarveBexInfo;
import device.protocol.WatchInfo;
import device.protocol.WatchSettings;
import device.protocol.WatchSettingsPush;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * Only parseBlePacket is synchronized; the other methods and SyncTimeoutHandler read and write the
 * same public fields without a lock.
 */
public class NordicSyncManager {
    // Collects raw BLE notifications until a complete frame is available
    public final ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();

    /**
     * There is one buffer per history type; each collects the bytes after the two command bytes of
     * every frame of a multi-frame page. A buffer is turned into its list bean and reset when a
     * frame arrives for which PacketFlags.hasMore is false. auxBuffer holds the pages of sub-type
     * 15, which become a SportPartList.
     */
    public final ByteArrayOutputStream stepBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream sleepBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream heartBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream bpBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream boBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream auxBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream ecgBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream breatheBuffer = new ByteArrayOutputStream();

    /**
     * Set from the feature bits of a WatchInfo reply by applyStatus. During a full sync a false
     * flag skips the count request for that type, so its total stays 0 and none of its parts are
     * requested.
     */
    public boolean bpEnabled = false;
    public boolean boEnabled = false;
    public boolean tempEnabled = false;
    public boolean ecgEnabled = false;
    public boolean breatheEnabled = false;

    /**
     * Guards the sync-start reply in parseSyncPacket so a repeated one does not restart a running
     * sync; stopSync and the timeout clear it.
     */
    public boolean syncStarted = false;
    /**
     * Part total taken from the sync-start reply and used as the denominator in getSyncProgress; a
     * value of 0 or less makes dispatchNext end the sync at once.
     */
    public int totalCount = 0;
    /**
     * True only between startSync and stopSync. It selects the full-sync branch of dispatchNext,
     * which requests counts, reports progress and arms the timeout; when false, dispatchNext only
     * keeps fetching parts of types whose totals are already known.
     */
    public boolean progressEnabled = false;

    /**
     * For each type, progress is the index of the next part to request and is post-incremented
     * when a part is requested. Total is the part count read from the count reply, and received
     * records that the count reply has arrived. Example: with stepTotal 3, parts 0, 1 and 2 are
     * requested and stepProgress ends at 3.
     */
    public int stepProgress = 0;
    public int stepTotal = 0;
    public boolean stepReceived = false;

    public int sleepProgress = 0;
    public int sleepTotal = 0;
    public boolean sleepReceived = false;

    public int heartProgress = 0;
    public int heartTotal = 0;
    public boolean heartReceived = false;

    public int bpProgress = 0;
    public int bpTotal = 0;
    public boolean bpReceived = false;

    public int boProgress = 0;
    public int boTotal = 0;
    public boolean boReceived = false;

    public int auxProgress = 0;
    public int auxTotal = 0;
    public boolean auxReceived = false;

    public int tempProgress = 0;
    public int tempTotal = 0;
    public boolean tempReceived = false;

    public int ecgProgress = 0;
    public int ecgTotal = 0;
    public boolean ecgReceived = false;

    public int breatheProgress = 0;
    public int breatheTotal = 0;
    public boolean breatheReceived = false;

    public final SyncTimeoutHandler timeoutHandler;
    /**
     * Receives SyncRequest state updates from dispatchNext and the timeout; release sets it to
     * null.
     */
    public ConnectionListener resultListener;

    public PushEventListener pushListener;
    public EventListener eventListener;

    public NordicSyncManager(Context context, ConnectionListener resultListener) {
        this.resultListener = resultListener;
        // The timeout handler uses the Looper of the calling thread, so timeout messages are
        // handled on that thread.
        this.timeoutHandler = new SyncTimeoutHandler(Looper.myLooper(), context);
    }

    /**
     * Appends one notification to packetBuffer and returns a bean once a frame is complete.
     * Otherwise it returns an empty NordicBean: when the frame is incomplete, fails a check,
     * carries an unknown command, is only one page of a multi-frame transfer, or is handed to a
     * listener instead. Being synchronized keeps concurrent notifications from interleaving in
     * packetBuffer.
     */
    public synchronized NordicBean parseBlePacket(byte[] rawData) {
        NordicBean result = new NordicBean(BleCommand.NordicBean);
        try {
            packetBuffer.write(rawData);
            byte[] packet = packetBuffer.toByteArray();
            // Frame: 0xED header, payload length in bytes 4-5, payload from byte 6
            if (packet.length < 6 || packet[0] != (byte) 0xED) {
                // The check runs on the accumulated bytes, so any start other than 0xED is
                // dropped, as is a first chunk shorter than 6 bytes; neither is kept for the next
                // notification.
                packetBuffer.reset();
                return result;
            }

            // Big-endian length; for example, bytes 0x01 and 0x2C give 1 * 256 + 44 = 300.
            int payloadLength = (packet[4] & 0xFF) * 256 + (packet[5] & 0xFF);
            // If fewer payload bytes than announced are present, the buffer is kept and the method
            // waits for the next notification.
            if (payloadLength > packet.length - 6) {
                return result;
            }

            Logger.info("oo- BLE收到数据 ->NORD: " + Base64Utils.bytesToString(packet));
            // The frame is complete, so the buffer is cleared before decoding and the next
            // notification starts a new frame.
            packetBuffer.reset();

            byte[] payload = new byte[payloadLength];
            System.arraycopy(packet, 6, payload, 0, payloadLength);
            // Most beans take the payload as unsigned ints (0 to 255). WatchInfo, AskDebugPayload,
            // AskDebugAck and EcgData take the signed byte array instead, and page beans take
            // their collected raw bytes.
            int[] unsignedPayload = Base64Utils.toIntArray(payload);

            // A frame whose flag byte fails PacketFlags.isValid is consumed from the buffer but
            // yields only the empty bean.
            if (!PacketFlags.isValid(packet[1])) {
                return result;
            }

            // payload[0] selects the command group and payload[1] the command. Both are signed
            // bytes, so a case such as -14 matches the raw byte 0xF2.
            switch (payload[0]) {
                case 4:
                    switch (payload[1]) {
                        case 2:
                            result = new Command2Packet(unsignedPayload);
                            break;
                        case 4:
                        case 5:
                        case 6:
                            // Only frames not flagged as replies produce a CameraState; replies
                            // return the empty bean.
                            if (!PacketFlags.isReply(packet[1])) {
                                result = new CameraState(unsignedPayload);
                            }
                            break;
                        case 7:
                            result = new MusicSetting(unsignedPayload);
                            break;
                        case 11:
                            result = new BatteryInfo(unsignedPayload);
                            break;
                        case 12:
                            result = new PhoneCallSetting(unsignedPayload);
                            break;
                        case 16:
                            result = new Command16Packet(unsignedPayload);
                            break;
                    }
                    break;
                case 2:
                    switch (payload[1]) {
                        case 2:
                            result = new WatchSettings(unsignedPayload);
                            break;
                        case 5:
                            result = new UnitSetting(unsignedPayload);
                            break;
                        case 17:
                            result = new AlarmClockList(unsignedPayload);
                            break;
                        case 19:
                            result = new MenstrualCycleSetting(unsignedPayload);
                            break;
                        case 20:
                            result = new EcgSetInfo(unsignedPayload);
                            break;
                        case 22:
                            result = new BreatheInfo(unsignedPayload);
                            break;
                        case -14:
                            result = new BrightTimeList(unsignedPayload);
                            break;
                        case -16:
                            result = new WatchSettingsPush(unsignedPayload);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:

                    switch (payload[1]) {
                        case 4:
                            // Decoding WatchInfo also refreshes the feature flags that decide
                            // which optional types a full sync requests.
                            WatchInfo watchInfo = new WatchInfo(payload);
                            applyStatus(watchInfo);
                            result = watchInfo;
                            break;
                        case 6:
                            result = new GarveBexInfo(unsignedPayload);
                            break;
                        case 8:
                            result = new FirmwareCompleteBean(unsignedPayload);
                            break;
                        case 12:
                            result = new BluetoothInfo(unsignedPayload);
                            break;
                        case 13:
                            result = new BleInfoSetting(unsignedPayload);
                            break;
                        case 22:
                            result = new AskDebugPayload(payload);
                            break;
                        case 23:
                            result = new AskDebugAck(payload);
                            break;
                    }
                    break;
                case 3:
                    switch (payload[1]) {
                        case 50:
                            // Sub-types 50, 68 and 69 hand their bean to a listener and return the
                            // empty bean; with no listener set, the frame is dropped.
                            if (pushListener != null) {
                                NordicWatchPushBean bean = new NordicWatchPushBean(unsignedPayload);
                                pushListener.onPushEvent(bean);
                            }
                            break;
                        case 56:
                            result = new AddressBookResponse(unsignedPayload);
                            break;
                        case 66:
                            result = new QrCodeAppSetting(unsignedPayload);
                            break;
                        case 68:
                            if (eventListener != null) {
                                ImageSize imageSize = new ImageSize(unsignedPayload);
                                eventListener.onImageSize(imageSize);
                            }

                            break;
                        case 69:
                            if (eventListener != null) {
                                NordicWatchPushBean bean = new NordicWatchPushBean(unsignedPayload);
                                eventListener.onWatchPush(bean);
                            }

                            break;
                    }
                    break;
                case 10:
                    switch (payload[1]) {
                        case 1:
                            // Count replies and the sync-start reply both go through
                            // parseSyncPacket.
                            result = parseSyncPacket(unsignedPayload);
                            break;
                        case 3:
                            // Page data follows the 6 header bytes and the two command bytes, so
                            // the copy starts at offset 8 and runs to the end of the frame.
                            stepBuffer.write(packet, 8, packet.length - 8);
                            // On the last frame of a page the collected bytes become the bean,
                            // tagged with the total and the already advanced progress, and only
                            // then is the next part requested. Example: receiving part 0 of 3
                            // gives setIndexAndCount(3, 1).
                            if (!PacketFlags.hasMore(packet[1])) {
                                StepPartList stepPartList = new StepPartList(stepBuffer.toByteArray());
                                stepPartList.setIndexAndCount(stepTotal, stepProgress);
                                stepBuffer.reset();
                                dispatchNext();
                                result = stepPartList;
                            }
                            break;
                        case 4:
                            sleepBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                SleepList sleepList = new SleepList(sleepBuffer.toByteArray());
                                sleepList.setIndexAndCount(sleepTotal, sleepProgress);
                                sleepBuffer.reset();
                                dispatchNext();
                                result = sleepList;
                            }
                            break;
                        case 5:
                            heartBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                HeartRateDataPacket heartRatePacket = new HeartRateDataPacket(heartBuffer.toByteArray());
                                heartRatePacket.setIndexAndCount(heartTotal, heartProgress);
                                heartBuffer.reset();
                                dispatchNext();
                                result = heartRatePacket;
                            }
                            break;
                        // The default label sits among the cases but matches only values with no
                        // case label, so the cases after it are still reached.
                        default:
                            break;
                        case 7:
                            bpBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                BloodPressureList bpList = new BloodPressureList(bpBuffer.toByteArray());
                                bpList.setIndexAndCount(bpTotal, bpProgress);
                                bpBuffer.reset();
                                dispatchNext();
                                result = bpList;
                            }
                            break;
                        case 8:
                            boBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                BloodOxygenPartList boList = new BloodOxygenPartList(boBuffer.toByteArray());
                                boList.setIndexAndCount(boTotal, boProgress);
                                boBuffer.reset();
                                dispatchNext();
                                result = boList;
                            }
                            break;
                        case 10:
                            // Sub-types 10 to 13, 16, 18 and 21 are single-frame values and do not
                            // advance the sync.
                            result = new HeartRateInfo(unsignedPayload);
                            break;
                        case 11:
                            result = new StepData2(unsignedPayload);
                            break;
                        case 12:
                            result = new BloodPressure(unsignedPayload);
                            break;
                        case 13:
                            result = new BloodOxygen(unsignedPayload);
                            break;
                        case 15:
                            // Sub-type 15 pages collect in auxBuffer and count as the aux type in
                            // the sync order and progress.
                            auxBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                SportPartList sportPartList = new SportPartList(auxBuffer.toByteArray());
                                sportPartList.setIndexAndCount(auxTotal, auxProgress);
                                auxBuffer.reset();
                                dispatchNext();
                                result = sportPartList;
                            }
                            break;
                        case 16:
                            result = new BodyTemperature(unsignedPayload);
                            break;
                        case 17:
                            tempBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                TemperaturePartList tempList = new TemperaturePartList(tempBuffer.toByteArray());
                                tempList.setIndexAndCount(tempTotal, tempProgress);
                                tempBuffer.reset();
                                dispatchNext();
                                result = tempList;
                            }
                            break;
                        case 18:
                            result = new EcgData(payload);
                            break;
                        case 19:
                            ecgBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                EcgDataPacket ecgDataPacket = new EcgDataPacket(ecgBuffer.toByteArray());
                                ecgDataPacket.setIndexAndCount(ecgTotal, ecgProgress);
                                ecgBuffer.reset();
                                dispatchNext();
                                result = ecgDataPacket;
                            }
                            break;
                        case 20:
                            breatheBuffer.write(packet, 8, packet.length - 8);
                            if (!PacketFlags.hasMore(packet[1])) {
                                BreatheHistory breatheHistory = new BreatheHistory(breatheBuffer.toByteArray());
                                breatheHistory.setIndexAndCount(breatheTotal, breatheProgress);
                                breatheBuffer.reset();
                                dispatchNext();
                                result = breatheHistory;
                            }
                            break;
                        case 21:
                            result = new BreatheStatus(unsignedPayload);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while decoding clears the partial frame so the next notification
            // starts fresh. The method then returns whatever result had been assigned before the
            // throw, usually the empty bean.
            packetBuffer.reset();
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Clears feature flags, counters, page buffers and the pending timeout, then drops all three
     * listeners. Closing a ByteArrayOutputStream has no effect, so the buffers stay writable if
     * parseBlePacket is called afterwards.
     */
    public void release() {
        resetFlags();
        stopSync();
        resetBuffers();
        closeStreams();
        timeoutHandler.removeCallbacksAndMessages(null);
        resultListener = null;
        pushListener = null;
        eventListener = null;
    }

    public void setPushListener(PushEventListener listener) {
        pushListener = listener;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void clearPushListener() {
        pushListener = null;
    }

    public void clearEventListener() {
        eventListener = null;
    }

    /**
     * Only release clears these flags; stopSync keeps them, so a later sync still uses the feature
     * bits of the last WatchInfo.
     */
    public final void resetFlags() {
        bpEnabled = boEnabled = tempEnabled = ecgEnabled = breatheEnabled = false;
    }

    /**
     * Ends a sync by zeroing counters and totals, leaving full-sync mode and cancelling the
     * timeout. It keeps the page buffers and feature flags. With every total at 0 afterwards, a
     * later dispatchNext outside a sync requests nothing and simply stops again.
     */
    public final void stopSync() {
        resetCounters();
        syncStarted = false;
        progressEnabled = false;
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Discards partly collected pages of every history type; packetBuffer is left alone.
     */
    public final void resetBuffers() {
        stepBuffer.reset();
        sleepBuffer.reset();
        auxBuffer.reset();
        heartBuffer.reset();
        bpBuffer.reset();
        boBuffer.reset();
        tempBuffer.reset();
        ecgBuffer.reset();
        breatheBuffer.reset();
    }

    public final void closeStreams() {
        try {
            packetBuffer.close();
            stepBuffer.close();
            sleepBuffer.close();
            heartBuffer.close();
            auxBuffer.close();
            bpBuffer.close();
            boBuffer.close();
            tempBuffer.close();
            ecgBuffer.close();
            breatheBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Big-endian 16-bit value at indices 3 and 4
    public final int readUint16(int[] data) {
        // Fewer than five values yield 0. parseSyncPacket treats that as an empty type, or for the
        // sync start, as a total that makes dispatchNext end the sync.
        if (data.length < 5) {
            return 0;
        }
        // Inputs are in 0 to 255 as produced for the unsigned payload; for example, data[3] = 1
        // and data[4] = 4 give 260.
        return data[3] * 256 + data[4];
    }

    // Sync progress in percent, held at 99 until the sync finishes
    public final int getSyncProgress() {
        // Divides the parts requested so far across all types by totalCount; for example, 5 parts
        // of 20 give 0.25, reported as 25. Only the full-sync branch of dispatchNext calls this,
        // and only after checking that totalCount is above 0.
        float progress = (float) (stepProgress + sleepProgress + heartProgress + auxProgress + bpProgress + boProgress + tempProgress + ecgProgress + breatheProgress) * 1.0f / totalCount;
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() stepPartMaxSize:" + stepTotal + " stepPartSize:" + stepProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() sleepMaxSize:" + sleepTotal + " sleepSize:" + sleepProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() heartMaxSize:" + heartTotal + " heartSize:" + heartProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() bpMaxSize:" + bpTotal + " bpSize:" + bpProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() boMaxSize:" + boTotal + " boSize:" + boProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() tempMaxSize:" + tempTotal + " tempSize:" + tempProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() ecgMaxSize:" + ecgTotal + " ecgSize:" + ecgProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() breatheMaxSize:" + breatheTotal + " breatheSize:" + breatheProgress);
        Logger.verbose("RDNordicAnalysisUtils getSyncPro() dataSize:" + totalCount + " pro:" + progress);
        // A ratio of 1.0 or more becomes 99 and a negative ratio becomes 0; a NaN passes both
        // checks and casts to 0.
        return (int) ((progress >= 1.0f ? 0.99f : (progress < 0.0f ? 0.0f : progress)) * 100.0f);
    }

    /**
     * Each optional type follows one feature bit of the WatchInfo: bit 19 sets bpEnabled, 20
     * boEnabled, 18 tempEnabled, 15 ecgEnabled and 12 breatheEnabled.
     */
    public final void applyStatus(WatchInfo info) {
        bpEnabled = info.isFeatureBit19();
        boEnabled = info.isFeatureBit20();
        tempEnabled = info.isFeatureBit18();
        ecgEnabled = info.isFeatureBit15();
        breatheEnabled = info.isFeatureBit12();
    }

    /**
     * Declared as an inner class so it can read and reset the manager's fields. Only what == 0,
     * the message posted by scheduleTimeout, ends the sync.
     */
    public class SyncTimeoutHandler extends Handler {
        /**
         * Held weakly so a pending timeout does not keep the Context alive; once the Context is
         * collected, messages are ignored.
         */
        public WeakReference<Context> contextRef;

        public SyncTimeoutHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (contextRef.get() == null) {
                return;
            }
            if (message.what == 0) {
                // A timeout sends SyncRequest(2, 100), while the normal finish in dispatchNext
                // sends SyncRequest(2, 1); stopSync then clears the sync state.
                syncStarted = false;
                if (resultListener != null) {
                    resultListener.onSyncState(new SyncRequest(2, 100));
                }
                stopSync();
            }
        }
    }

    /**
     * Also clears totalCount, so a caller that needs the total must set it afterwards, as the
     * sync-start branch of parseSyncPacket does.
     */
    public final void resetCounters() {
        totalCount = 0;
        stepProgress = 0;
        stepTotal = 0;
        stepReceived = false;
        sleepProgress = 0;
        sleepTotal = 0;
        sleepReceived = false;
        heartProgress = 0;
        heartTotal = 0;
        heartReceived = false;
        bpProgress = 0;
        bpTotal = 0;
        bpReceived = false;
        boProgress = 0;
        boTotal = 0;
        boReceived = false;
        auxProgress = 0;
        auxTotal = 0;
        auxReceived = false;
        tempProgress = 0;
        tempTotal = 0;
        tempReceived = false;
        ecgProgress = 0;
        ecgTotal = 0;
        ecgReceived = false;
        breatheProgress = 0;
        breatheTotal = 0;
        breatheReceived = false;
    }

    /**
     * Enters full-sync mode with zeroed counters and empty page buffers. It sets neither
     * syncStarted nor totalCount; the sync-start branch of parseSyncPacket handles both.
     */
    public final void startSync() {
        progressEnabled = true;
        resetCounters();
        resetBuffers();
    }

    /**
     * Handles command 10/1 replies. data[2] names the type (1 step, 2 sleep, 3 heart, 4 aux, 5 bp,
     * 6 bo, 7 temp, 8 ecg, 9 breathe) or is 15 for the sync start. readUint16 supplies that type's
     * part count or the sync total. Each count reply stores the total, marks it received and calls
     * dispatchNext to request the next item.
     */
    public final NordicBean parseSyncPacket(int[] data) {
        NordicBean result = new NordicBean(BleCommand.NordicBean);
        switch ((byte) data[2]) {
            case 1:
                stepTotal = readUint16(data);
                stepReceived = true;
                dispatchNext();
                // A total of 0 means no pages will arrive, so an empty bean tagged with 0 and the
                // current index is returned at once and the caller still sees this type. The same
                // pattern repeats for each type below. By this point dispatchNext has already
                // moved on.
                if (stepTotal == 0) {
                    stepBuffer.reset();
                    result = new StepPartList(new byte[0]).setIndexAndCount(stepTotal, stepProgress);
                }
                break;
            case 2:
                sleepTotal = readUint16(data);
                sleepReceived = true;
                dispatchNext();
                if (sleepTotal == 0) {
                    sleepBuffer.reset();
                    result = new SleepList(new byte[0]).setIndexAndCount(sleepTotal, sleepProgress);
                }
                break;
            case 3:
                heartTotal = readUint16(data);
                heartReceived = true;
                dispatchNext();
                if (heartTotal == 0) {
                    heartBuffer.reset();
                    result = new HeartRateDataPacket(new byte[0]).setIndexAndCount(heartTotal, heartProgress);
                }
                break;
            case 4:
                auxTotal = readUint16(data);
                auxReceived = true;
                dispatchNext();
                if (auxTotal == 0) {
                    auxBuffer.reset();
                    result = new SportPartList(new byte[0]).setIndexAndCount(auxTotal, auxProgress);
                }
                break;
            case 5:
                bpTotal = readUint16(data);
                bpReceived = true;
                dispatchNext();
                if (bpTotal == 0) {
                    bpBuffer.reset();
                    result = new BloodPressureList(new byte[0]).setIndexAndCount(bpTotal, bpProgress);
                }
                break;
            case 6:
                boTotal = readUint16(data);
                boReceived = true;
                dispatchNext();
                if (boTotal == 0) {
                    boBuffer.reset();
                    result = new BloodOxygenPartList(new byte[0]).setIndexAndCount(boTotal, boProgress);
                }
                break;
            case 7:
                tempTotal = readUint16(data);
                tempReceived = true;
                dispatchNext();
                if (tempTotal == 0) {
                    tempBuffer.reset();
                    result = new TemperaturePartList(new byte[0]).setIndexAndCount(tempTotal, tempProgress);
                }
                break;
            case 8:
                ecgTotal = readUint16(data);
                ecgReceived = true;
                dispatchNext();
                if (ecgTotal == 0) {
                    ecgBuffer.reset();
                    result = new EcgDataPacket(new byte[0]).setIndexAndCount(ecgTotal, ecgProgress);
                }
                break;
            case 9:
                breatheTotal = readUint16(data);
                breatheReceived = true;
                dispatchNext();
                if (breatheTotal == 0) {
                    breatheBuffer.reset();
                    result = new BreatheHistory(new byte[0]).setIndexAndCount(breatheTotal, breatheProgress);
                }
                break;
            case 15:
                // A repeated start while syncStarted is set is ignored, so the counters of a
                // running sync are not wiped.
                if (!syncStarted) {
                    syncStarted = true;
                    // startSync zeroes totalCount, so the total must be read after it; reversing
                    // these steps would leave totalCount at 0 and end the sync in dispatchNext.
                    startSync();
                    totalCount = readUint16(data);
                    dispatchNext();
                }
                break;
        }
        return result;
    }


    // Requests the next history part; during a full sync also reports progress
    public final void dispatchNext() {
        // Outside a full sync, only parts whose totals are already set are fetched, in the order
        // step, sleep, heart, aux, bp, bo, temp, ecg, breathe. No counts, progress or timeout are
        // involved. Once nothing remains, stopSync clears the totals.
        if (!progressEnabled) {
            if (stepProgress < stepTotal) {
                // The post-increment sends the current index and counts it as requested; for
                // example, stepProgress 0 requests part 0 and leaves 1.
                BleCommands.requestStepPart(stepProgress++);
                return;
            } else if (sleepProgress < sleepTotal) {
                BleCommands.requestSleepPart(sleepProgress++);
                return;
            } else if (heartProgress < heartTotal) {
                BleCommands.requestHeartPart(heartProgress++);
                return;
            } else if (auxProgress < auxTotal) {
                BleCommands.requestSportPart(auxProgress++);
                return;
            } else if (bpProgress < bpTotal) {
                BleCommands.requestBpPart(bpProgress++);
                return;
            } else if (boProgress < boTotal) {
                BleCommands.requestBoPart(boProgress++);
                return;
            } else if (tempProgress < tempTotal) {
                BleCommands.requestTempPart(tempProgress++);
                return;
            } else if (ecgProgress < ecgTotal) {
                BleCommands.requestEcgPart(ecgProgress++);
                return;
            } else if (breatheProgress < breatheTotal) {
                BleCommands.requestBreathePart(breatheProgress++);
                return;
            } else {
                stopSync();
                return;
            }
        }
        // Every step of a full sync restarts the 10-second timer, so the timer fires only if no
        // further step follows within that time.
        scheduleTimeout();
        // The full-sync order differs from the branch above: step, sleep, aux, heart, then bp, bo,
        // temp, ecg and breathe. For each type the count is requested first, then the parts one by
        // one. Optional types are asked for a count only when their flag is set, and a type whose
        // count never arrives keeps total 0 and is passed over.
        if (totalCount <= 0) {
            resultListener.onSyncState(new SyncRequest(2, 1));
            stopSync();
        } else if (!stepReceived) {
            // Progress is sent before the step count request and before each part request, but not
            // before the other count requests.
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestStepCount();
        } else if (stepProgress < stepTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestStepPart(stepProgress++);
        } else if (!sleepReceived) {
            BleCommands.requestSleepCount();
        } else if (sleepProgress < sleepTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestSleepPart(sleepProgress++);
        } else if (!auxReceived) {
            BleCommands.requestSportCount();
        } else if (auxProgress < auxTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestSportPart(auxProgress++);
        } else if (!heartReceived) {
            BleCommands.requestHeartCount();
        } else if (heartProgress < heartTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestHeartPart(heartProgress++);
        } else if (bpEnabled && !bpReceived) {
            BleCommands.requestBpCount();
        } else if (bpProgress < bpTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestBpPart(bpProgress++);
        } else if (boEnabled && !boReceived) {
            BleCommands.requestBoCount();
        } else if (boProgress < boTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestBoPart(boProgress++);
        } else if (tempEnabled && !tempReceived) {
            BleCommands.requestTempCount();
        } else if (tempProgress < tempTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestTempPart(tempProgress++);
        } else if (ecgEnabled && !ecgReceived) {
            BleCommands.requestEcgCount();
        } else if (ecgProgress < ecgTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestEcgPart(ecgProgress++);
        } else if (breatheEnabled && !breatheReceived) {
            BleCommands.requestBreatheCount();
        } else if (breatheProgress < breatheTotal) {
            resultListener.onSyncState(new SyncRequest(1, getSyncProgress()));
            BleCommands.requestBreathePart(breatheProgress++);
        } else {
            // Once every type is done, SyncRequest(2, 1) is sent and stopSync cancels the timeout
            // that was just armed.
            resultListener.onSyncState(new SyncRequest(2, 1));
            stopSync();
        }
    }

    // Ends the sync if the watch does not answer within 10 seconds
    public final void scheduleTimeout() {
        // Removing pending messages first keeps at most one timeout queued.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendEmptyMessageDelayed(0, 10000L);
    }
}
