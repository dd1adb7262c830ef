package resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rd.baeslibrary.permission.MyPermissionActivity;
import com.rd.rdlanguage.R;

import callback.PermissionCallback;
import model.PermissionItem;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder that opens the permission screen (MyPermissionActivity) for a list of items:
 * with(activity).type(styleId).items(list).request(callback). request.ResourceUtil is this class
 * under another name.
 */
public class ResourceUtil {

    /**
     * The screen holds its callback only weakly; the pending one is held here until the next
     * request, so it lives until the screen reports.
     */
    public static PermissionCallback pending;

    public final Activity activity;

    public int styleId = -1;

    public List<? extends PermissionItem> items = new ArrayList<>();

    public ResourceUtil(Activity activity) {
        this.activity = activity;
    }

    public static ResourceUtil with(Activity activity) {
        return new ResourceUtil(activity);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public ResourceUtil type(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public ResourceUtil items(List<? extends PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void request(PermissionCallback callback) {
        pending = callback;
        MyPermissionActivity.setCallbackRef(new WeakReference<>(callback));
        Intent intent = new Intent(activity, MyPermissionActivity.class);
        intent.putExtra("data_title", activity.getString(R.string.permission_request));
        intent.putExtra("data_msg", activity.getString(R.string.permission_request_msg));
        intent.putExtra("data_style_id", styleId);
        intent.putExtra("data_permissions", (Serializable) new ArrayList<>(items));
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
