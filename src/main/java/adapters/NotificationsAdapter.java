/*
 * Shows the AppNotificationBean list from the last updateData and adds one fixed row after it,
 * which opens the other apps. The adapter never flips a switch on a tap; it only reports the
 * position to the ItemClickListener. setAllChecked is the only place the adapter writes check
 * flags: it sets every item at once, then redraws.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;

import java.util.ArrayList;

import app.binding.NotificationItemBinding;
import ui.listener.ItemClickListener;

/**
 * One row per known app with its on/off switch, then one row that opens the other installed
 * apps. Taps go to the screen, which decides and then redraws the row.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.AppHolder> {
    public final ItemClickListener listener;
    /**
     * Replaced as a whole by updateData; getItems returns this same list.
     */
    public ArrayList<AppNotificationBean> items = new ArrayList<>();

    public NotificationsAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(AppNotificationListBean listBean) {
        items = listBean.getList();
        notifyDataSetChanged();
    }

    public ArrayList<AppNotificationBean> getItems() {
        return items;
    }

    public void setAllChecked(boolean checked) {
        for (AppNotificationBean item : items) {
            item.setCheck(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra position is the other-apps row; for example with 5 known apps, positions 0 to
        // 4 are apps and 5 is that row.
        return items.size() + 1;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Both branches set name, image and switch visibility because a recycled holder may last
        // have shown the other kind of row. The check state is left unset for the other-apps row,
        // whose switch is hidden.
        holder.binding.menuItem.setImageVisibility(true);
        if (position < items.size()) {
            AppNotificationBean item = items.get(position);
            holder.binding.menuItem.setName(item.getNameRes());
            holder.binding.menuItem.setImage(item.getIconRes());
            holder.binding.menuItem.setSwitchVisibility(android.view.View.VISIBLE);
            holder.binding.menuItem.setCheck(item.isCheck());
        } else {
            holder.binding.menuItem.setName(R.string.other_apps);
            holder.binding.menuItem.setImage(R.mipmap.notification_other);
            holder.binding.menuItem.setSwitchVisibility(android.view.View.GONE);
        }
        // The row takes the tap, so the screen can ask for permissions before anything changes.
        holder.binding.menuItem.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final NotificationItemBinding binding;

        public AppHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
