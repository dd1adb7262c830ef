package com.mediatek.wearable;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Stand-in for the MediaTek wearable SDK's Controller (obfuscated name d_2): a module that sends
 * text-headed frames ("&lt;cmd&gt; &lt;receiverTag&gt; 0 0 &lt;len&gt; " + data) over the SDK's
 * link and receives the frames whose receiver tag (second header token) it registered.
 */
public abstract class d_2 {
    private final String tag;
    private final int cmdType;
    private HashSet<String> receiverTags = new HashSet<>();

    public d_2(String tag, int cmdType) {
        this.tag = tag;
        this.cmdType = cmdType;
    }

    public String getTag() {
        return tag;
    }

    public int getCmdType() {
        return cmdType;
    }

    /**
     * setReceiverTags.
     */
    public void l(HashSet<String> tags) {
        receiverTags = tags == null ? new HashSet<>() : tags;
    }

    /**
     * getReceiverTags.
     */
    public HashSet<String> d() {
        return receiverTags;
    }

    /**
     * onConnectionStateChange: the link state (x_2 codes).
     */
    public void f(int state) {
    }

    /**
     * onProgress of a long send.
     */
    public void g(float progress) {
    }

    /**
     * onReceive: one whole frame, header included.
     */
    public void h(byte[] data) {
    }

    /**
     * send: the text header followed by the data bytes.
     */
    public void i(String cmdHead, byte[] data, boolean response, boolean progress, int priority) {
        byte[] head = cmdHead.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[head.length + (data == null ? 0 : data.length)];
        System.arraycopy(head, 0, frame, 0, head.length);
        if (data != null) {
            System.arraycopy(data, 0, frame, head.length, data.length);
        }
        x_2.u().send(this, frame);
    }
}
