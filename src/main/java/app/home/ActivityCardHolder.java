/*
 * Finds five sport rows in an inflated card and fills each with one sport record when bindItems is
 * called. The constructor must run first, because bindItems writes through the row fields it sets.
 * The rows keep a fixed order, item_run, item_go, item_cycling, item_mountaineering and
 * item_indoor_running, matched to the first to fifth sport getters of ActivityData.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.view.item.MotionRelativeLayoutItem;

import data.ActivityData;

/**
 * Binds five sport rows: run, walk, cycling, mountaineering and indoor running.
 */
public class ActivityCardHolder extends BaseHomeViewHolder {

    public MotionRelativeLayoutItem firstItem;
    public MotionRelativeLayoutItem secondItem;
    public MotionRelativeLayoutItem thirdItem;
    public MotionRelativeLayoutItem fourthItem;
    public MotionRelativeLayoutItem fifthItem;

    /**
     * Populates the five sport rows; null clears them.
     */
    @SuppressLint("DefaultLocale")
    public void bindItems(ActivityData activityData) {
        if (activityData != null) {
            firstItem.setSportData(activityData.getFirstSportData());
            secondItem.setSportData(activityData.getSecondSportData());
            thirdItem.setSportData(activityData.getThirdSportData());
            fourthItem.setSportData(activityData.getFourthSportData());
            fifthItem.setSportData(activityData.getFifthSportData());
        } else {
            firstItem.setSportData(null);
            secondItem.setSportData(null);
            thirdItem.setSportData(null);
            fourthItem.setSportData(null);
            fifthItem.setSportData(null);
        }
    }

    public ActivityCardHolder(BaseFragmentActivity activity, View itemView) {
        super(activity, itemView);
        firstItem = itemView.findViewById(R.id.item_run);
        secondItem = itemView.findViewById(R.id.item_go);
        thirdItem = itemView.findViewById(R.id.item_cycling);
        fourthItem = itemView.findViewById(R.id.item_mountaineering);
        fifthItem = itemView.findViewById(R.id.item_indoor_running);
    }

    /**
     * Passes null for both the activity and the view and leaves all five row fields null, so
     * bindItems cannot be used on an instance built this way.
     */
    protected ActivityCardHolder() {
        super(null, null);
    }
}
