package listener;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

/**
 * Acks of the watch during a dial push (3/50).
 */
public interface PushEventListener {
    void onPushEvent(NordicWatchPushBean watchPushBean);
}
