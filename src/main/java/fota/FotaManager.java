package fota;

import android.content.Context;

import com.mediatek.wearable.x_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the headers that go with every HTTP request (the session "token" after login).
 * RDApplication records and removes them; PacketFlags adds them to the requests.
 * <p>
 * The instance of getInstance(Context) is also the firmware-update manager of the MediaTek-family
 * watch: its FotaController receives the watch's fota_* frames on the SDK link, FotaOperator hands
 * them to the static handlers below, and they reach the FotaListeners.
 */
public class FotaManager {
    private static FotaManager instance;
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<FotaListener> listeners = new CopyOnWriteArrayList<>();
    private FotaController controller;
    private LooperThread looperThread;
    private boolean busy;
    private boolean registered;
    private long startTime;
    private long elapsedTime;

    public static synchronized FotaManager getInstance(Context context) {
        if (instance == null) {
            instance = new FotaManager();
            instance.start();
        }
        return instance;
    }

    /**
     * Creates the update manager when a service of the app starts.
     */
    public static void init(Context context) {
        getInstance(context).register();
    }

    private void start() {
        looperThread = new LooperThread(this);
        looperThread.start();
        HashSet<String> names = new HashSet<>(Arrays.asList("fota_bt_ver", "fota_cust_cmd", "fota_type", "fota_other"));
        controller = new FotaController(names, new FotaOperator(this));
        register();
    }

    /**
     * Puts the controller on the link unless it is there already.
     */
    private synchronized void register() {
        if (!registered && controller != null) {
            x_2.u().f(controller);
            registered = true;
        }
    }

    /**
     * Takes the controller off the link; the instance stays for the next start of the link.
     */
    public synchronized void stop() {
        if (controller != null) {
            x_2.u().G(controller);
            registered = false;
        }
    }

    public static void updateProgress(FotaManager manager, float percent) {
        for (FotaListener listener : manager.listeners) {
            listener.onUpdateStep((int) (percent * 100));
        }
    }

    /**
     * "&lt;cmd&gt; fota_bt_ver 0 0 &lt;len&gt; &lt;version&gt;": the version is the last token.
     */
    public static void handleVersion(FotaManager manager, String text) {
        String[] tokens = text.trim().split(" ");
        for (FotaListener listener : manager.listeners) {
            listener.onVersionReceived(tokens[tokens.length - 1]);
        }
    }

    public static void handleCustomerInfo(FotaManager manager, String text) {
        postInfo(manager, "fota_cust_cmd", text);
    }

    /**
     * The type answers a pending request, so its "unable to get" timeout (message 100) is dropped.
     */
    public static void handleFotaType(FotaManager manager, String text) {
        if (manager.looperThread.handler != null) {
            manager.looperThread.handler.removeMessages(100);
        }
        manager.busy = false;
        postInfo(manager, "fota_type", text);
    }

    public static void handleOtherInfo(FotaManager manager, String text) {
        postInfo(manager, text.trim().split(" ")[1], text);
    }

    private static void postInfo(FotaManager manager, String name, String text) {
        FotaInfo info = new FotaInfo(name, text);
        for (FotaListener listener : manager.listeners) {
            listener.onInfoReceived(info);
        }
    }

    public static void setStartTime(FotaManager manager, long time) {
        manager.startTime = time;
    }

    public static void setElapsedTime(FotaManager manager, long time) {
        manager.elapsedTime = time;
    }

    public static void setBusy(FotaManager manager, boolean busy) {
        manager.busy = busy;
    }

    public static LooperThread getLooperThread(FotaManager manager) {
        return manager.looperThread;
    }

    public static CopyOnWriteArrayList<FotaListener> getListeners(FotaManager manager) {
        return manager.listeners;
    }

    public void record(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public void report(String key) {
        headers.remove(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
