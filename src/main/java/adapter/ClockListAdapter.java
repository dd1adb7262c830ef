/*
 * Shows the clocks of the one ClockBean given to setClockBean, and shows no rows until then. Each
 * bind adjusts the hour to the phone's 12/24-hour setting, closes the swipe layout and wires three
 * click handlers. The switch writes the new state into that shared bean and sends the whole bean
 * through DeviceSyncDispatcher. The bean is saved to PrefsManager only when the send succeeds;
 * otherwise the old state is put back and the row is redrawn.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.tengfei.application.RDApplication;

import java.util.Locale;

import app.binding.AlarmClockItemBinding;
import app.cycle.ClockDisplayUtils;
import app.notification.PrefsManager;
import app.sync.DeviceSyncDispatcher;
import app.utils.DateUtils;
import toast.ToastUtils;
import ui.listener.ItemSelectListener;

/**
 * Rows of the alarm-clock list: time, weekdays and an on/off switch; a swipe reveals Delete. A row
 * tap opens the clock (onItemClick), Delete removes it (onItemSelected). The switch has no
 * listener on the screen, so the adapter sends the changed list to the watch itself.
 */
public class ClockListAdapter extends RecyclerView.Adapter<ClockListAdapter.ClockHolder> {
    public final Context context;
    /**
     * Shared with the caller: the switch changes the clock objects inside this bean in place.
     */
    public ClockBean clockBean;
    public ItemSelectListener listener;

    public ClockListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setClockBean(ClockBean clockBean) {
        this.clockBean = clockBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no bean is set, so no row is bound before setClockBean.
        return clockBean == null ? 0 : clockBean.getClocks().size();
    }

    @Override
    public ClockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_alarm_clock, parent, false);
        return new ClockHolder(AlarmClockItemBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(ClockHolder holder, int position) {
        ClockBean.clock clock = clockBean.getClocks().get(position);
        int hours = clock.getHours();
        if (DateUtils.is24HourFormat(context)) {
            holder.binding.tvAmPm.setVisibility(View.GONE);
        } else {
            holder.binding.tvAmPm.setVisibility(View.VISIBLE);
            // The label index comes from the 24-hour value, so it has to be read before the
            // conversion below; for example hours 9 gives index 0 and hours 15 gives index 1.
            holder.binding.tvAmPm.setText(DateUtils.getAmPmList().get(hours < 12 ? 0 : 1));
            hours = DateUtils.to12Hour(hours);
        }
        // Locale.ENGLISH keeps ASCII digits whatever the phone language, and %02d pads, so 7 and 5
        // show as 07:05.
        holder.binding.tvTime.setText(String.format(Locale.ENGLISH, "%02d:%02d", hours, clock.getMinutes()));
        holder.binding.tvWeeks.setText(ClockDisplayUtils.getWeeksText(context, clock.getWeeks()));
        holder.binding.swToggle.setChecked(clock.isClockCheck());
        // A recycled row may have been left swiped open; closing it on every bind keeps Delete
        // hidden on a row that now shows another clock.
        holder.binding.slideLayout.close();
        holder.binding.linItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.binding.linDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
        // A click listener is used rather than a check-change listener, so the setChecked call
        // during binding does not start a sync.
        holder.binding.swToggle.setOnClickListener(v ->
                switchClock(holder.getAdapterPosition(), holder.binding.swToggle.isChecked()));
    }

    /** Turns one clock on or off on the watch; the switch goes back when that fails. */
    private void switchClock(int position, boolean check) {
        // The flag is written into the bean before syncing because the whole bean is what goes to
        // the watch.
        clockBean.getClocks().get(position).setClockCheck(check);
        if (DeviceSyncDispatcher.syncClocks(context, RDApplication.getInstance().getDeviceEvent(), clockBean)) {
            // The stored copy is written only after the sync call reports success, so storage
            // follows what the watch accepted.
            PrefsManager.getInstance().saveWatchClock(clockBean);
        } else {
            // Undoing the flag and redrawing the row puts the switch back to the state the watch
            // still has; nothing is saved.
            clockBean.getClocks().get(position).setClockCheck(!check);
            ToastUtils.showFailure(R.string.not_connected);
            notifyItemChanged(position);
        }
    }

    public static class ClockHolder extends RecyclerView.ViewHolder {
        public final AlarmClockItemBinding binding;

        public ClockHolder(AlarmClockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
