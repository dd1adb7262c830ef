/*
 * Inflates and binds a female health settings screen whose root is a ConstraintLayout. inflate
 * loads activity_femalehealth_setting, optionally adds it to a parent, then calls bind. bind looks
 * up sixteen children by id in a fixed order and throws a NullPointerException naming the first
 * one absent. When all are found, the constructor keeps the root, the selector views, the reminder
 * time view, the switch and the title bar. The card, image, text views and tip background are
 * required by bind but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.DataSelectView;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.TimeSelectView;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ChildViewFinder;

public final class FemaleHealthSettingBinding {

    /**
     * The same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;

    public final DataSelectView cycleLengthView;

    public final DateSelectView latestMenstrualView;

    public final DataSelectView menstruationLengthView;

    public final DataSelectView menstruationReminderView;

    public final DataSelectView ovulationReminderView;

    public final TimeSelectView reminderTimeView;

    public final Switch settingSwitch;

    public final TitleBarItem titleBarItem;

    /**
     * Parameter names follow the layout ids, while the fields use longer names; the mapping is one
     * to one, for example clReminderTime is stored as reminderTimeView and clLatestmenstrual as
     * latestMenstrualView.
     */
    public FemaleHealthSettingBinding(ConstraintLayout rootView,
                                      CardView cardview,
                                      DataSelectView clCycleLength,
                                      DateSelectView clLatestmenstrual,
                                      DataSelectView clMenstruationLength,
                                      DataSelectView clMenstruationReminder,
                                      DataSelectView clOvulationReminder,
                                      TimeSelectView clReminderTime,
                                      ImageView ivFemalehealth,
                                      Switch settingSwitch,
                                      TitleBarItem titleBarItem,
                                      TextView tvFemalehealth,
                                      TextView tvReminder,
                                      TextView tvSetTips,
                                      TextView tvSetting,
                                      TextView tvTips,
                                      ConstraintLayout vBgTips) {
        this.root = rootView;
        this.cycleLengthView = clCycleLength;
        this.latestMenstrualView = clLatestmenstrual;
        this.menstruationLengthView = clMenstruationLength;
        this.menstruationReminderView = clMenstruationReminder;
        this.ovulationReminderView = clOvulationReminder;
        this.reminderTimeView = clReminderTime;
        this.settingSwitch = settingSwitch;
        this.titleBarItem = titleBarItem;
    }

    /**
     * Passes a null parent and false, so the view is inflated detached and has no parent until a
     * caller adds it.
     */
    public static FemaleHealthSettingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    public static FemaleHealthSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards makes inflate return the layout's own root;
        // with true it would return the parent, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_femalehealth_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been added, so a missing child throws while the view is
        // already attached to parent.
        return bind(root);
    }

    public static FemaleHealthSettingBinding bind(android.view.View rootView) {
        int id;
        // Every lookup below writes id first, so the error path after the block always knows which
        // child failed.
        missingId:
        {
            id = R.id.cardview;
            CardView cardview = ChildViewFinder.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.cl_cycle_length;
            DataSelectView clCycleLength = ChildViewFinder.findChildViewById(rootView, id);
            if (clCycleLength == null) {
                break missingId;
            }

            id = R.id.cl_latestmenstrual;
            DateSelectView clLatestmenstrual = ChildViewFinder.findChildViewById(rootView, id);
            if (clLatestmenstrual == null) {
                break missingId;
            }

            id = R.id.cl_menstruation_length;
            DataSelectView clMenstruationLength = ChildViewFinder.findChildViewById(rootView, id);
            if (clMenstruationLength == null) {
                break missingId;
            }

            id = R.id.cl_menstruation_reminder;
            DataSelectView clMenstruationReminder = ChildViewFinder.findChildViewById(rootView, id);
            if (clMenstruationReminder == null) {
                break missingId;
            }

            id = R.id.cl_ovulation_reminder;
            DataSelectView clOvulationReminder = ChildViewFinder.findChildViewById(rootView, id);
            if (clOvulationReminder == null) {
                break missingId;
            }

            // cl_reminder_time is a TimeSelectView, not a DataSelectView like its neighbours; a
            // layout that declares another type here would not match the type this lookup expects.
            id = R.id.cl_reminder_time;
            TimeSelectView clReminderTime = ChildViewFinder.findChildViewById(rootView, id);
            if (clReminderTime == null) {
                break missingId;
            }

            id = R.id.iv_femalehealth;
            ImageView ivFemalehealth = ChildViewFinder.findChildViewById(rootView, id);
            if (ivFemalehealth == null) {
                break missingId;
            }

            id = R.id.setting_switch;
            Switch settingSwitch = ChildViewFinder.findChildViewById(rootView, id);
            if (settingSwitch == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ChildViewFinder.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_femalehealth;
            TextView tvFemalehealth = ChildViewFinder.findChildViewById(rootView, id);
            if (tvFemalehealth == null) {
                break missingId;
            }

            id = R.id.tv_reminder;
            TextView tvReminder = ChildViewFinder.findChildViewById(rootView, id);
            if (tvReminder == null) {
                break missingId;
            }

            id = R.id.tv_set_tips;
            TextView tvSetTips = ChildViewFinder.findChildViewById(rootView, id);
            if (tvSetTips == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ChildViewFinder.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ChildViewFinder.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.v_bg_tips;
            ConstraintLayout vBgTips = ChildViewFinder.findChildViewById(rootView, id);
            if (vBgTips == null) {
                break missingId;
            }

            // All sixteen children were found; casting the root to ConstraintLayout throws
            // ClassCastException if the layout root has another type.
            return new FemaleHealthSettingBinding((ConstraintLayout) rootView, cardview,
                    clCycleLength, clLatestmenstrual, clMenstruationLength, clMenstruationReminder,
                    clOvulationReminder, clReminderTime, ivFemalehealth, settingSwitch,
                    titleBarItem, tvFemalehealth, tvReminder, tvSetTips, tvSetting, tvTips,
                    vBgTips);
        }
        // Reached only via break. Only the first missing id in lookup order is reported, so if
        // cardview is absent nothing after it is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout stored by the constructor, the view that inflate created or
     * that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
