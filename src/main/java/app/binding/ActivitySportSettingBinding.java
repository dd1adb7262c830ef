/*
 * Groups the views of the activity_sport_setting layout under a LinearLayout root: a title bar and
 * six menu rows for automatic pause, countdown, map, moving target, always-on screen and
 * vibration. bind resolves all seven children by id and builds the object only when every one is
 * found; any gap raises an exception naming the missing id. The inflate overloads create the
 * layout and pass its root to bind, and getRootView hands that root back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivitySportSettingBinding {

    public final LinearLayout rootView;

    public final MenuItem automaticPauseItem;

    public final MenuItem countdownSettingsItem;

    public final MenuItem mapSettingsItem;

    public final MenuItem movingTargetItem;

    public final MenuItem screenAlwaysOnItem;

    public final TitleBarItem titleBar;

    public final MenuItem vibratorItem;

    /**
     * Arguments arrive in the id order used by bind, which is alphabetical by layout id. Each
     * sport_ prefixed id maps to a field ending in Item, and vibrator_setting goes to
     * vibratorItem.
     */
    public ActivitySportSettingBinding(LinearLayout rootView, MenuItem sportAutomaticPause,
        MenuItem sportCountdownSettings, MenuItem sportMapSettings, MenuItem sportMovingTarget,
        MenuItem sportScreenAlwaysOn, TitleBarItem titleBar, MenuItem vibratorSetting) {
        this.rootView = rootView;
        this.automaticPauseItem = sportAutomaticPause;
        this.countdownSettingsItem = sportCountdownSettings;
        this.mapSettingsItem = sportMapSettings;
        this.movingTargetItem = sportMovingTarget;
        this.screenAlwaysOnItem = sportScreenAlwaysOn;
        this.titleBar = titleBar;
        this.vibratorItem = vibratorSetting;
    }

    @NonNull
    public static ActivitySportSettingBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Seven lookups run in sequence and the first null skips the rest, so a layout missing
        // both sport_map_settings and vibrator_setting reports only sport_map_settings.
        missingId:
        {
            id = R.id.sport_automatic_pause;
            MenuItem sportAutomaticPause = ViewBindings.findChildViewById(rootView, id);
            if (sportAutomaticPause == null) {
                break missingId;
            }

            id = R.id.sport_countdown_settings;
            MenuItem sportCountdownSettings = ViewBindings.findChildViewById(rootView, id);
            if (sportCountdownSettings == null) {
                break missingId;
            }

            id = R.id.sport_map_settings;
            MenuItem sportMapSettings = ViewBindings.findChildViewById(rootView, id);
            if (sportMapSettings == null) {
                break missingId;
            }

            id = R.id.sport_moving_target;
            MenuItem sportMovingTarget = ViewBindings.findChildViewById(rootView, id);
            if (sportMovingTarget == null) {
                break missingId;
            }

            id = R.id.sport_screen_always_on;
            MenuItem sportScreenAlwaysOn = ViewBindings.findChildViewById(rootView, id);
            if (sportScreenAlwaysOn == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vibrator_setting;
            MenuItem vibratorSetting = ViewBindings.findChildViewById(rootView, id);
            if (vibratorSetting == null) {
                break missingId;
            }

            // The positional arguments must match the constructor order exactly; swapping two
            // MenuItem arguments would still compile but store those rows under the wrong fields.
            return new ActivitySportSettingBinding((LinearLayout) rootView, sportAutomaticPause,
                    sportCountdownSettings, sportMapSettings, sportMovingTarget, sportScreenAlwaysOn,
                    titleBar, vibratorSetting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than
        // parent, which is the view bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Named getRootView rather than getRoot, so callers of this binding must use this name.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
