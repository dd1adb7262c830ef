/*
 * Keeps its own list of scan results sorted by signal strength, highest RSSI first. addDevice
 * first drops any row with the same address, then inserts the new result before the first row with
 * a weaker signal, so each address appears once. reset empties the list before a new scan. getItem
 * lets the click listener map a position back to its device.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ble.BleBase;

import app.binding.SearchDeviceItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches found by the search, one row each (name, address, signal), strongest first.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SearchDeviceItemBinding binding;

        Holder(SearchDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<BleBase> devices = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the list; true also redraws it at once.
     */
    public void reset(boolean notify) {
        // With notify false, the rows on screen stay as they are until the next notify, which the
        // next addDevice sends.
        devices.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * A watch seen again replaces its row (the signal changes).
     */
    public void addDevice(BleBase device) {
        for (int i = 0; i < devices.size(); i++) {
            // Only the first match is removed; because every device is added through this method,
            // no address can have two rows.
            if (devices.get(i).getAddress().equals(device.getAddress())) {
                devices.remove(i);
                break;
            }
        }
        int at = 0;
        // The scan stops at the first strictly weaker row, so a new device goes after every device
        // of equal signal. For example, RSSIs -40, -60, -60 and a new -60 give index 3; a new -50
        // gives index 1.
        while (at < devices.size() && devices.get(at).getRssi() >= device.getRssi()) {
            at++;
        }
        devices.add(at, device);
        // The whole list is redrawn because one call can remove a row in one place and insert it
        // in another.
        notifyDataSetChanged();
    }

    public BleBase getItem(int position) {
        return devices.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(SearchDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BleBase device = devices.get(position);
        holder.binding.name.setText(device.getName());
        holder.binding.mac.setText(device.getAddress());
        holder.binding.signal.setSignal(device.getRssi());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or not yet laid out, and such
            // taps are ignored.
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
