/*
 * Lists workout records grouped under date headers, on top of the inherited GroupRecyclerAdapter.
 * setData stores the flat list, and loadGroups splits it by formatted watch date into an ordered
 * map passed to resetGroups, while recording the flat-list index where each date first appears.
 * onBindItemViewHolder fills each row from its SportBean, choosing speed and distance text by unit
 * system, device type and sport mode, and routes taps and long presses to a SportItemListener.
 * removeItem deletes one record from both the grouped view and the flat list. TopSmoothScroller
 * scrolls a target row to the start of the list.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SportHistoryItemBinding;
import app.cycle.ClockDisplayUtils;
import app.utils.DateUtils;
import app.utils.SpeedUtils;
import app.utils.StringUtils;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.view.group.GroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SportHistoryAdapter extends GroupRecyclerAdapter<String, SportBean> {

    public SportItemListener listener;

    public Context context;
    public List<SportBean> data;
    public UnitSystem unit;
    /**
     * Flat-list indices of the first record of each date, filled by loadGroups and read by
     * isGroupHeader.
     */
    public List<Integer> groupStartPositions = new ArrayList<>();

    /**
     * Only stores the list; no groups are built until setData or loadGroups runs.
     */
    public SportHistoryAdapter(Context context, UnitSystem unit, List<SportBean> groups) {
        super(context);
        this.context = context;
        this.unit = unit;
        this.data = groups;
    }

    public void setData(List<SportBean> groups) {
        this.data = groups;
        loadGroups(groups);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        SportHistoryItemBinding binding = SportHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SportViewHolder(binding);
    }

    /**
     * Records with the same formatted date join one group even when they are not adjacent, and
     * groups keep the order in which their dates first appear: for dates A, A, B, A the keys are A
     * and B, groupStartPositions is 0 and 2, and group A holds records 0, 1 and 3.
     */
    public final void loadGroups(List<SportBean> data) {
        // An empty list is handed to the inherited clear() instead of building groups.
        if (data.isEmpty()) {
            clear();
        } else {
            groupStartPositions.clear();
            LinkedHashMap<String, List<SportBean>> groupMap = new LinkedHashMap<>();
            List<String> keys = new ArrayList<>();
            String groupKey;
            List<SportBean> groups;
            for (int i = 0; i < data.size(); i++) {
                SportBean group = data.get(i);
                groupKey = DateUtils.formatDate(group.getWatchDate());
                if (!keys.contains(groupKey)) {
                    keys.add(groupKey);
                    groupStartPositions.add(i);
                }
                // put is repeated even when the list already exists; it stores the same list again
                // and does not change the key's place in the LinkedHashMap.
                groups = groupMap.get(groupKey);
                if (groups == null)
                    groups = new ArrayList<>();
                groups.add(group);
                groupMap.put(groupKey, groups);
            }
            resetGroups(groupMap, keys);
        }

    }

    /**
     * Linear scan that returns the first flat-list index whose date key equals gpName, or -1 when
     * none does; the comparison uses DateUtils.formatDateKey, so gpName has to be in that key
     * format.
     */
    public int getPositionForGroup(String gpName) {
        for (int i = 0; i < data.size(); i++) {
            if (DateUtils.formatDateKey(data.get(i).getWatchDate()).equals(gpName))
                return i;
        }
        return -1;
    }

    public boolean isGroupHeader(int position) {
        // positions where a new date group begins
        return groupStartPositions.contains(position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, SportBean group, int groupPosition) {
        SportViewHolder viewHolder = (SportViewHolder) holder;
        int sportMode = group.getSportMode();
        // Only modes that index into ClockDisplayUtils.sportModeNames fill the row; the click
        // handlers below are set for every mode.
        if (sportMode >= 0 && sportMode < ClockDisplayUtils.sportModeNames.length) {
            // setImageLevel selects the matching level of a level-list drawable, so the image
            // shows the entry for this mode number.
            SportViewHolder.getRoot(viewHolder).setImageLevel(sportMode);
            SportViewHolder.getTypeText(viewHolder).setText(context.getResources().getString(ClockDisplayUtils.sportModeNames[sportMode]));
            if (group.isDevices())
                SportViewHolder.getDeviceImage(viewHolder).setImageResource(R.mipmap.devices_image);
            else
                SportViewHolder.getDeviceImage(viewHolder).setImageResource(R.mipmap.device_phone_image);
            String d = DateUtils.formatDate(group.getWatchDate());
            SportViewHolder.getDateText(viewHolder).setText(d);
            String w = DateUtils.formatWeekday(group.getWatchDate());
            SportViewHolder.getWeekText(viewHolder).setText(w);
            SportViewHolder.getTimeText(viewHolder).setText(DateUtils.formatDuration(group.getSportTime()));
            // Locale.ENGLISH keeps a period as the decimal separator on any device locale; a
            // calorie value of 12.3456 shows as 12.35.
            SportViewHolder.getCaloriesText(viewHolder).setText(String.format(Locale.ENGLISH, "%.2f", group.getCalorie()));
            // for these modes from device type 1, speed shows "--" and duration replaces distance
            boolean isTreadmill = group.getSportMode() == 5 || group.getSportMode() == 6 || group.getSportMode() == 7 || group.getSportMode() == 8 || group.getSportMode() == 9
                    || group.getSportMode() == 10 || group.getSportMode() == 11 || group.getSportMode() == 15 || group.getSportMode() == 19;
            String speedText;
            // Imperial speed is converted from the stored string, while metric shows the stored
            // string as is.
            if (unit == UnitSystem.Imperial) {
                speedText = SpeedUtils.convertToImperial(group.getmCurrentSpeed());
            } else {
                speedText = group.getmCurrentSpeed();
            }
            if (group.getDevicesType() == 1) {
                if (isTreadmill)
                    speedText = "--";
            }
            SportViewHolder.getSpeedText(viewHolder).setText(speedText);
            if (group.getDevicesType() == 1) {
                if (isTreadmill)
                    bindDuration(viewHolder, group);
                else
                    bindDistance(viewHolder, group);
            } else
                bindDistance(viewHolder, group);
        }
        // Handlers are replaced on every bind so they always refer to the record now shown, not
        // one from an earlier binding of this holder.
        SportViewHolder.getContentLayout(viewHolder).setOnClickListener(v -> {
            onItemClick(group, v);
        });
        SportViewHolder.getContentLayout(viewHolder).setOnLongClickListener((v) -> {
            return onItemLongClick(group, v);
        });
    }

    /**
     * Does nothing on an empty list or when no record has that id; only the first match is
     * removed, and notifyDataSetChanged then rebinds every row.
     */
    public void removeItem(SportBean deleteItem) {
        if (data.isEmpty())
            return;
        for (int i = 0; i < data.size(); i++) {
            SportBean item = data.get(i);
            // The record is matched by its row id: a phone workout and the watch's copy of it
            // share the start time. removeGroupItem gets the same index before data shifts.
            if (item.getId() == deleteItem.getId()) {
                removeGroupItem(i);
                data.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    private void onItemClick(SportBean group, View itemView) {
        if (listener != null) {
            listener.onItemClick(group);
        }
    }

    private boolean onItemLongClick(SportBean group, View itemView) {
        if (listener != null) {
            listener.onItemLongClick(group);
        }
        // Returning true consumes the long press, so releasing the press does not also deliver
        // onItemClick.
        return true;
    }

    public void setOnItemActionListener(SportItemListener listener) {
        this.listener = listener;
    }

    /**
     * Distance goes through StringUtils.convertDistance with true on imperial and false otherwise;
     * any result of 10000 or more is shown as 0.00, and two decimals are printed with an English
     * locale.
     */
    public final void bindDistance(SportViewHolder viewHolder, SportBean group) {
        if (unit == UnitSystem.Imperial) {
            float distance = StringUtils.convertDistance(group.getDistance(), true);
            if (distance >= 10000)
                distance = 0;
            SportViewHolder.getDistanceText(viewHolder).setText(String.format(Locale.ENGLISH, "%.2f", distance));
            SportViewHolder.getDistanceUnitText(viewHolder).setText(R.string.mi_str);
        } else {
            float distance = StringUtils.convertDistance(group.getDistance(), false);
            if (distance >= 10000)
                distance = 0;
            SportViewHolder.getDistanceText(viewHolder).setText(String.format(Locale.ENGLISH, "%.2f", distance));
            SportViewHolder.getDistanceUnitText(viewHolder).setText(R.string.km_str);
        }
    }

    public final void bindDuration(SportViewHolder viewHolder, SportBean group) {
        // Whole minutes come from flooring sportTime divided by 60: 125 shows 2 and 59 shows 0.
        SportViewHolder.getDistanceText(viewHolder).setText(String.valueOf((int) Math.floor(group.getSportTime() / 60d)));
        SportViewHolder.getDistanceUnitText(viewHolder).setText(R.string.minute);
    }

    public static class SportViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ImageView levelImage;
        public ImageView deviceImage;
        public TextView typeText;
        public TextView dateText;
        public TextView weekText;
        public TextView distanceText;
        public TextView distanceUnitText;
        public TextView speedText;
        public TextView timeText;
        public TextView caloriesText;

        /**
         * getRoot returns the level image, not a layout; the clickable root layout comes from
         * getContentLayout.
         */
        public static ImageView getRoot(SportViewHolder viewHolder) {
            return viewHolder.levelImage;
        }

        public static TextView getDistanceText(SportViewHolder viewHolder) {
            return viewHolder.distanceText;
        }

        public static TextView getDistanceUnitText(SportViewHolder viewHolder) {
            return viewHolder.distanceUnitText;
        }

        public static TextView getTypeText(SportViewHolder viewHolder) {
            return viewHolder.typeText;
        }

        public static ImageView getDeviceImage(SportViewHolder viewHolder) {
            return viewHolder.deviceImage;
        }

        public static TextView getDateText(SportViewHolder viewHolder) {
            return viewHolder.dateText;
        }

        public static TextView getWeekText(SportViewHolder viewHolder) {
            return viewHolder.weekText;
        }

        public static TextView getTimeText(SportViewHolder viewHolder) {
            return viewHolder.timeText;
        }

        public static TextView getCaloriesText(SportViewHolder viewHolder) {
            return viewHolder.caloriesText;
        }

        public static TextView getSpeedText(SportViewHolder viewHolder) {
            return viewHolder.speedText;
        }

        public static RelativeLayout getContentLayout(SportViewHolder viewHolder) {
            return viewHolder.root;
        }

        /**
         * The binding's field names do not match the holder's field names, so this constructor is
         * where each view is tied to its role.
         */
        public SportViewHolder(SportHistoryItemBinding binding) {
            super(binding.getRoot());
            root = binding.rootView;
            levelImage = binding.imageView;
            deviceImage = binding.imgSportType;
            typeText = binding.tvName;
            dateText = binding.tvDate;
            weekText = binding.tvFrom;
            distanceText = binding.tvMile;
            distanceUnitText = binding.tvDanWei;
            speedText = binding.tvSpeed;
            timeText = binding.tvTime;
            caloriesText = binding.tvCalories;
        }

    }

    /**
     * SNAP_TO_START in both directions makes a smooth scroll stop with the target row's start
     * aligned to the list's start, so a group's first record, for example one found by
     * getPositionForGroup, lands at the top.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Receives the SportBean of the row that was tapped or long-pressed; no calls are made while
     * no listener has been set through setOnItemActionListener.
     */
    public interface SportItemListener {
        void onItemClick(SportBean sportBean);

        void onItemLongClick(SportBean sportBean);
    }
}
