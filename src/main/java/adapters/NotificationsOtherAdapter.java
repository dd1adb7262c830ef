/*
 * Lists AppNotificationOtherBean items using the row holder and layout of NotificationsAdapter.
 * Icons are loaded by package name through InstalledAppLoader on each bind. Unlike that adapter, a
 * tap here flips the item's check flag itself, redraws only that row, then runs onChanged.
 * updateData replaces the list, and getItems returns it so the caller can save the flags.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;

import java.util.ArrayList;

import app.binding.NotificationItemBinding;
import app.notification.InstalledAppLoader;

/**
 * One row per installed app found by the scan, with its on/off switch. Every change is handed to
 * onChanged, which saves the whole list.
 */
public class NotificationsOtherAdapter extends RecyclerView.Adapter<NotificationsAdapter.AppHolder> {
    public final InstalledAppLoader appLoader;
    public final Runnable onChanged;
    public ArrayList<AppNotificationOtherBean> items = new ArrayList<>();

    public NotificationsOtherAdapter(InstalledAppLoader appLoader, Runnable onChanged) {
        this.appLoader = appLoader;
        this.onChanged = onChanged;
    }

    public void updateData(ArrayList<AppNotificationOtherBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    public ArrayList<AppNotificationOtherBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationsAdapter.AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationsAdapter.AppHolder(
                NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationsAdapter.AppHolder holder, int position) {
        AppNotificationOtherBean item = items.get(position);
        holder.binding.menuItem.setName(item.getName());
        // The icon is asked from appLoader on every bind, so scrolling repeats the lookup for rows
        // that come back into view.
        holder.binding.menuItem.setImageDrawable(appLoader.loadIcon(item.getPageName()));
        holder.binding.menuItem.setImageVisibility(true);
        holder.binding.menuItem.setSwitchVisibility(View.VISIBLE);
        holder.binding.menuItem.setCheck(item.isCheck());
        holder.binding.menuItem.setOnClickListener(v -> {
            // The item is found by the position at tap time, since the row may have moved after it
            // was bound.
            AppNotificationOtherBean bean = items.get(holder.getAdapterPosition());
            bean.setCheck(!bean.isCheck());
            // Only this row is redrawn, so its switch shows the flipped flag without rebinding the
            // others.
            notifyItemChanged(holder.getAdapterPosition());
            // onChanged runs after the flag is written, so when it saves the list it sees the new
            // state.
            onChanged.run();
        });
    }
}
