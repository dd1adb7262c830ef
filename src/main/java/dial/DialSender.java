package dial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.CheckDialDialog;
import com.rd.tengfei.ui.garvebex.EditGarveBexActivity;
import com.rd.tengfei.ui.garvebex.WatchPushActivity;

import app.imageload.ImageLoader;
import app.notification.PrefsManager;
import app.storage.SharedPrefs;
import app.utils.StringUtils;
import json.JsonHelper;
import model.WatchDialSetting;
import toast.ToastUtils;

/**
 * Puts a dial on the watch: a dial with date styles goes through the style screen first, the
 * custom dial asks which of the watch's custom slots to use when there are several, and the push
 * screen does the transfer. Also frames and loads the dial previews of those screens.
 */
public class DialSender {
    private static final String SP_DIAL_RECORD = "SP_DialRecord_";
    private static DialSender instance;

    protected DialSender() {
    }

    public static synchronized DialSender getInstance() {
        if (instance == null) {
            instance = new DialSender();
        }
        return instance;
    }

    public void sendDialToDevice(Activity activity, ChangesDeviceEvent deviceEvent, DialData dialData, WatchDialSetting setting) {
        if (deviceEvent == null || !deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.showResToast(R.string.not_connected);
            return;
        }
        sendDial(activity, dialData, setting);
    }

    public void sendDial(Activity activity, DialData dialData, WatchDialSetting setting) {
        if (RDApplication.getInstance().isUnauthenticated()) {
            ToastUtils.showResToast(R.string.not_connected);
            return;
        }
        if (setting.isCustom()) {
            GarveBexBean garveBex = PrefsManager.getInstance().getGarveBex();
            if (garveBex.haveCustomDialIds()) {
                CheckDialDialog dialog = new CheckDialDialog(activity);
                dialog.show();
                // show() clears the listener of a dialog already open, so it is set afterwards.
                dialog.setCheckDialListener(dialId -> {
                    setting.setDialId(dialId);
                    startPush(activity, dialData, setting);
                });
                return;
            }
            setting.setDialId(String.valueOf(garveBex.getNullCheckDialId()));
            startPush(activity, dialData, setting);
        } else if (hasDateStyles(dialData)) {
            activity.startActivity(intentFor(activity, EditGarveBexActivity.class, dialData, setting));
        } else {
            startPush(activity, dialData, setting);
        }
    }

    /** The date style chosen on the style screen: on to the push. */
    public void saveDial(Activity activity, DialData dialData, WatchDialSetting setting) {
        startPush(activity, dialData, setting);
    }

    /** The preview's frame: round or rectangular watch. */
    public void setDialBackground(Context context, RelativeLayout layout, ImageView imageView, boolean round) {
        layout.setBackgroundResource(round ? R.drawable.bg_dial_round : R.drawable.bg_dial);
    }

    /** A custom dial's picture is a local file, an online dial's an URL. */
    public void loadDialImage(Context context, String path, boolean custom, boolean round, ImageView imageView) {
        if (round) {
            ImageLoader.loadCircleImage(context, path, R.mipmap.dial_market_def, imageView);
        } else {
            ImageLoader.loadPlaceholderImage(context, path, R.mipmap.dial_market_def, imageView);
        }
    }

    /** Remembers the dial now on the watch, per screen type. */
    public void recordDial(String name, int screenType) {
        SharedPrefs.getInstance().putString(SP_DIAL_RECORD + screenType, StringUtils.isEmpty(name) ? "" : name);
    }

    private static boolean hasDateStyles(DialData dialData) {
        return !StringUtils.isEmpty(dialData.getDialFormat()) && !"0".equals(dialData.getDialFormat());
    }

    private static void startPush(Activity activity, DialData dialData, WatchDialSetting setting) {
        activity.startActivity(intentFor(activity, WatchPushActivity.class, dialData, setting));
    }

    private static Intent intentFor(Activity activity, Class<?> cls, DialData dialData, WatchDialSetting setting) {
        JsonHelper json = new JsonHelper();
        Intent intent = new Intent(activity, cls);
        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(dialData));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(setting));
        return intent;
    }
}
