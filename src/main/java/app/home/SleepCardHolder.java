/*
 * Shows a sleep card with a total and two sub-totals as hours and minutes, and opens the sleep
 * screen when tapped. The constructor takes three text views from the binding and sets the click
 * listener. bindSleep reads a StepSummary and treats its totalSteps, runSteps and walkSteps values
 * as minute counts.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.binding.SleepItemBinding;

import app.steps.StepSummary;

import app.utils.Logger;

import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;

import java.util.Locale;

public class SleepCardHolder extends BaseHomeViewHolder {

    public final TextView totalSleepView;
    public final TextView deepSleepView;
    public final TextView lightSleepView;

    /**
     * Create a holder bound to one inflated item.
     */
    public SleepCardHolder(BaseFragmentActivity activity, SleepItemBinding itemBinding) {
        super(activity, itemBinding.getRoot());
        this.totalSleepView = itemBinding.totalSleep;
        // deepSleepView holds the binding's lightSleep view and lightSleepView holds its deepSleep
        // view. bindSleep writes runSteps to the first and walkSteps to the second.
        this.deepSleepView = itemBinding.lightSleep;
        this.lightSleepView = itemBinding.deepSleep;

        itemView.setOnClickListener(v -> openSleep(activity, v));
    }

    /**
     * Opens the sleep screen.
     */
    public static void openSleep(BaseFragmentActivity activity, View view) {
        activity.navigateTo(SleepActivity.class, false);
    }

    /**
     * Renders the sleep summary row as hours and minutes.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindSleep(StepSummary sleepData) {
        if (sleepData != null) {
            Logger.verbose("MainHomeFragment AllSleep:" + sleepData.getTotalSteps());
            if (sleepData.getTotalSteps() > 0) {
                // Minutes are split into whole hours and leftover minutes, each padded to two
                // digits. For example, 135 minutes gives 135 / 60 = 2 and 135 % 60 = 15, shown as
                // "02H15M".
                totalSleepView.setText(String.format(Locale.ENGLISH,
                        "%02dH%02dM",
                        sleepData.getTotalSteps() / 60, sleepData.getTotalSteps() % 60));

                deepSleepView.setText(String.format(Locale.ENGLISH,
                        "%02dH%02dM",
                        sleepData.getRunSteps() / 60, sleepData.getRunSteps() % 60));

                lightSleepView.setText(String.format(Locale.ENGLISH,
                        "%02dH%02dM",
                        sleepData.getWalkSteps() / 60, sleepData.getWalkSteps() % 60));
                return;
            }
        }

        // Reached for a null summary or for a total of zero or less; all three views then show the
        // same placeholder.
        totalSleepView.setText("-.--");
        deepSleepView.setText("-.--");
        lightSleepView.setText("-.--");

        Logger.verbose("MainHomeFragment AllSleep:null");
    }

}
