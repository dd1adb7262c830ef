package app.home;

import android.annotation.SuppressLint;

import com.rd.tengfei.view.item.MotionRelativeLayoutItem;

import data.ActivityData;

/**
 * Binds five sport rows. Nothing in this class sets the five items, so they must be assigned
 * before bindItems runs.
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
        // Each row gets its own slot from the data, or null for all five when there is none.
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

    /**
     * Only subclasses can use this; it passes a null activity and view to the base holder.
     */
    protected ActivityCardHolder() {
        super(null, null);
    }
}
