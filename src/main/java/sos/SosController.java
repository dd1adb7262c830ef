/*
 * Handles framed byte messages about a per-key table of entries and sends read requests for those
 * entries. h checks the receiver tag and cuts out the payload after the fourth space. It then
 * reads a type byte, a label and a little-endian length, and dispatches on the type. An indication
 * lists entry indexes per key and sends one read request per nonzero index. Each read response
 * fills the name or number of one entry in entryMap and the per-key values in pList and sList.
 * requestCount rises with each request sent and falls with each indication and each parsed read
 * response. The instance, its listener and the label counter are static and shared.
 */
package sos;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SosController extends com.mediatek.wearable.d_2 {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static SosController sInstance;
    /**
     * Read through getListener; every use checks it for null first.
     */
    public static SosCallback sSosCallback;
    /**
     * Counter behind nextLabel, shared by all requests.
     */
    public static int sLabel = 0xFF;
    /**
     * Maps key to a map of index to FotaInfo. Both levels use int keys widened from signed bytes,
     * so a byte 0x80 is stored as -128.
     */
    public HashMap entryMap;
    /**
     * Maps key to the byte from tag 3 of a read response, or to the first value byte after an
     * indication group.
     */
    public HashMap pList;
    /**
     * Maps key to the byte from tag 4 of a read response, or to the second value byte after an
     * indication group.
     */
    public HashMap sList;
    /**
     * Starts at 1. parseIndication raises it once per read request it sends, and each type-18
     * message and each parsed type-19 message lowers it.
     */
    public int requestCount;

    public SosController() {
        // h accepts only messages whose second header word is in d(); the same tag is put in this
        // set and is also used in the headers that sendReadAll and sendReadContact build.
        super("SOSController", 9);
        HashSet set = new HashSet();
        set.add("mtk_onekeysos");
        this.l(set);
        this.requestCount = 1;
        this.entryMap = new HashMap();
        this.pList = new HashMap();
        this.sList = new HashMap();
    }

    /**
     * Returns the counter and then lowers it, giving 255, 254 and so on down to 0; once the
     * counter is negative, 0xFF is returned.
     */
    public static int nextLabel() {
        int i = sLabel;
        sLabel = i - 1;
        if (i < 0) {
            return 0xFF;
        }
        return i;
    }

    public static SosController getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        SosController.sInstance = new SosController();
        return SosController.sInstance;
    }

    public static SosCallback getListener() {
        return SosController.sSosCallback;
    }

    /**
     * After the superclass call, passes n to the listener's onStatus when a listener is set.
     */
    @Override
    public void f(int n) {
        super.f(n);
        SosCallback callback =
                getListener();
        if (callback != null) {
            callback.onStatus(n);
        }
    }

    @Override
    public void h(byte[] data) {
        super.h(data);
        int spaces = 0;
        // the header is space-separated text; header[1] is the receiver tag checked below, as in
        // the sent header "onekeysos mtk_onekeysos 0 0 10 "
        String[] header = new String(data).split(" ");
        if (header.length < 2) {
            return;
        }
        String receiverTag = header[1];
        if (!this.d()
                .contains(receiverTag)) {
            return;
        }
        // the payload starts after the fourth space of the header
        int payloadStart;
        // payloadStart ends at the index after the fourth space (0x20). For "a b c d XY" the spaces
        // are at 1, 3, 5 and 7, so payloadStart = 8. Fewer than four spaces, or nothing after the
        // fourth, gives -1
        for (payloadStart = 0; true; ++payloadStart) {
            if (payloadStart >= data.length) {
                payloadStart = -1;
                break;
            }
            if (spaces == 4) {
                break;
            }
            if (data[payloadStart] == 0x20) {
                ++spaces;
            }
        }

        byte[] payload = null;
        // payloadStart is -1 when there are not four spaces or nothing follows them, and this
        // check drops that case; a found start is at least 4.
        if (payloadStart > 1) {
            payload = new byte[data.length - payloadStart];
            System.arraycopy(data, payloadStart, payload, 0, data.length - payloadStart);
        }

        // Needs at least the type byte, the label byte and two length bytes.
        if (payload == null || payload.length < 4) {
            return;
        }

        byte type = payload[0];
        int cmdLabel = payload[1] & 0xFF;
        Log.i("AppManager/SOSController", "onReceive(), datas :"
                + Arrays.toString(payload) + ", cmdLabel = " + cmdLabel);
        // Little-endian: the bytes 0x05 0x01 give 5 + 256 = 261. A length that runs past the
        // payload drops the message, and bytes beyond len are ignored.
        int len = (payload[2] & 0xFF) | (payload[3] & 0xFF) << 8;
        if (len > payload.length - 4) {
            return;
        }
        byte[] val = new byte[len];
        System.arraycopy(payload, 4, val, 0, len);
        SosCallback callback = getListener();
        // Types 3 and 4 are logged and dropped, and types 17 and 18 and successfully parsed 19 and
        // 20 return after handling. A 19 or 20 that fails to parse, and any other type, reach
        // onRawResponse with the whole message, header included.
        switch (type) {
            case 3: {
                Log.i("AppManager/SOSController", "onReceive(), error happend, received a read request command.");
                return;
            }
            case 4: {
                Log.i("AppManager/SOSController", "onReceive(), error happend, received a write request command.");
                return;
            }
            case 17: {
                if (val.length < 4) {
                    return;
                }
                byte key = val[0];
                byte count = val[1];
                byte readIndex = val[2];
                byte readKey = val[3];
                // Only a count of 4 sends a read-all request, with the fourth value byte passed as
                // key and the third as index.
                if (count == 4) {
                    this.sendReadAll(readKey, readIndex);
                }

                if (callback != null) {
                    callback.onKeyRead(key, count);
                }

                return;
            }
            case 18: {
                this.parseIndication(val);
                // Counts the indication as one answered request, after parseIndication may have
                // raised the count for each read it sent.
                --this.requestCount;
                return;
            }
            case 19: {
                try {
                    this.parseReadResponse(val);
                    // The count drops and onReadFinished fires only when parsing succeeds.
                    --this.requestCount;
                    if (callback != null) {
                        callback.onReadFinished();
                    }

                    return;
                } catch (UnknownCommandException ex) {
                    Log.i("AppManager/SOSController", "unknown command found while parse read pesponse");
                }
                if(callback == null) {
                    return;
                }
            }
            break;
            case 20: {
                try {
                    this.parseWriteResponse(val);
                    return;
                } catch (UnknownCommandException ex) {
                    Log.i("AppManager/SOSController", "unknown command found while parse write pesponse");
                }
                if(callback == null) {
                    return;
                }
            }
            break;
            default:
                if(callback == null) {
                    return;
                }
        }
        callback.onRawResponse(data);
    }

    /**
     * Any exception from the superclass call is printed and swallowed, so senders such as
     * sendReadAll never see a failure.
     */
    @Override
    public void i(String cmdHead, byte[] val, boolean isWrite, boolean progress, int priority) {
        try {
            super.i(cmdHead, val, isWrite, progress, priority);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
           return;
        }
    }

    /**
     * Builds the layout h parses: type 3, a new label, a little-endian length of 6, then six bytes
     * starting with key and index.
     */
    public final void sendReadAll(int key, int index) {
        int cmdLabel = nextLabel();
        byte[] data = new byte[]{0x3, (byte)cmdLabel, 0x6, 0x0, (byte)key, (byte)index, 0x1, 0x2, 0x3, 0x4};

        Log.i("AppManager/SOSController", "sendReadAll, data = "
                + Arrays.toString(data) + ", key = " + key + ", index = " + index + ", label = " + cmdLabel);
        // The number in the header equals the array length, 10 here.
        String cmdId = "onekeysos mtk_onekeysos 0 0 "+10+" ";
        this.i(cmdId, data, true, false, 0);
        return;
    }

    /**
     * Fresh entry for entryMap; parseReadResponse sets its name and number.
     */
    public FotaInfo newEntry() {
        return new FotaInfo();
    }


    /**
     * Byte 0 is the group count and byte 1 the number of indexes per group (n). Each group spans
     * n+3 bytes starting at offset 2: a key, n indexes, then the pList and sList values. With 1
     * group and n = 2, the key sits at 2, the indexes at 3 and 4 and the values at 5 and 6, so at
     * least 7 bytes are needed. A group that would run past the end stops parsing, and earlier
     * groups stay applied.
     */
    public final void parseIndication(byte[] indication) {
        Log.i("AppManager/SOSController", "parseIndication, data = "
                + Arrays.toString(indication));
        if (indication.length < 2) {
            return;
        }
        byte count1 = indication[0];
        byte count = indication[1];

        // Both counts are signed bytes, so a value above 127 reads as negative and the loop does
        // not run.
        for (int i = 0; i < count1; i = i + 1) {
            int offset = (count + 3) * i + 2;
            int next = offset + count;
            if (offset < 0 || offset >= indication.length || next + 1 < 0 || next + 2 >= indication.length) {
                return;
            }
            byte key1 = indication[offset];

            for (int counter = 1; counter <= count; counter = counter + 1) {
                byte prev = indication[offset + counter];

                HashMap value = (HashMap) this.entryMap.get((int) key1);
                if (value == null) {
                    value = new HashMap();
                    this.entryMap.put((int) key1, value);
                }

                FotaInfo value1 = (FotaInfo) value.get((int) prev);
                if (value1 == null) {
                    value1 = this.newEntry();
                    value.put((int) prev, value1);
                }

                // Every index gets an entry first; only a nonzero index also raises requestCount
                // and sends a read request for that key and index.
                if (prev != 0) {
                   this.requestCount = this.requestCount + 1;
                   this.sendReadContact(key1, prev);
                } else {
                    value.put(counter, null);
                }
            }

            byte primaryNumber = indication[next + 1];
            this.pList.put((int) key1, (int) primaryNumber);
            byte secondaryNumber = indication[next + 2];
            this.sList.put((int) key1, (int) secondaryNumber);
        }
    }

    /**
     * Byte 0 is the key and byte 1 the index of the entry to fill, followed by records up to the
     * end. Tag 1 or 2 carries a two-byte little-endian length and that many bytes, decoded with
     * the default charset into name or number. Tag 3 or 4 carries one byte, stored in pList or
     * sList. For example, 01 03 00 'A' 'B' 'C' sets name to "ABC". Any other tag, or a record cut
     * short, throws after the earlier records were already stored.
     */
    public final void parseReadResponse(byte[] data) throws UnknownCommandException {
        Log.i("AppManager/SOSController", "parseReadResponse, data = " + Arrays.toString(data));
        if (data.length < 2) {
            throw new UnknownCommandException(this);
        }
        byte key = data[0];
        byte count = data[1];

        int val = 2;
        while (val < data.length) {
            byte tag = data[val];

            if (tag == 0x1 || tag == 0x2) {
                if (val + 2 >= data.length) {
                    throw new UnknownCommandException(this);
                }
                int len = (data[val + 1] & 0xFF) | (data[val + 2] & 0xFF) << 8;
                int off = val + 3;
                if (len > data.length - off) {
                    throw new UnknownCommandException(this);
                }
                byte[] temp = new byte[len];
                System.arraycopy(data, off, temp, 0, len);

                HashMap value = (HashMap) this.entryMap.get((int) key);
                if (value == null) {
                    value = new HashMap();
                    this.entryMap.put((int) key, value);
                }

                FotaInfo value1 = (FotaInfo) value.get((int) count);
                if (value1 == null) {
                    value1 = this.newEntry();
                    value.put((int) count, value1);
                }

                if (tag == 0x1) {
                    value1.name = new String(temp);
                } else {
                    value1.number = new String(temp);
                }

                val = off + len;
            } else {
                if (tag == 0x3 || tag == 0x4) {
                    if (val + 1 >= data.length) {
                        throw new UnknownCommandException(this);
                    }

                    HashMap value = tag == 0x3 ? this.pList : this.sList;
                    value.put((int) key, (int) data[val + 1]);
                    val += 2;
                    continue;
                }

                throw new UnknownCommandException(this);
            }
        }
    }

    /**
     * Needs a key byte, a reserved byte and a state byte. Each byte after those must be 1 to 4 or
     * it throws, and nothing is stored.
     */
    public final void parseWriteResponse(byte[] response) throws UnknownCommandException {
        Log.i("AppManager/SOSController", "parseWriteResponse, data = " + Arrays.toString(response));
        if (response.length < 3) {
            throw new UnknownCommandException(this);
        }
        byte key = response[0];
        byte reserve = response[1];
        byte state = response[2];

        int offset = 3;
        while (offset < response.length) {
            byte tag = response[offset];

            if (tag != 0x1 && tag != 0x2 && tag != 0x3 && tag != 0x4) {
                throw new UnknownCommandException(this);
            }
            ++offset;
        }
    }

    /**
     * Same layout as sendReadAll but with a length of 4 and an 8-byte array; the 8 in the header
     * equals that array length.
     */
    public void sendReadContact(int key, int index) {
        int cmdLabel = nextLabel();
        byte[] data = new byte[]{0x3, (byte)cmdLabel, 0x4, 0x0, (byte)key, (byte)index, 0x1, 0x2};

        Log.i("AppManager/SOSController", "sendReadContact, data = "
                + Arrays.toString(data) + ", key = " + key + ", index = " + index + ", label = " + cmdLabel);
        String cmdId = "onekeysos mtk_onekeysos 0 0 "+8+" ";
        this.i(cmdId, data, true, false, 0);
        return;
    }

}
