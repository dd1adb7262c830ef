/*
 * Binds a list of LangItem rows whose selected and default flags are set by the caller; the
 * adapter only reads them. Decoration depends on position and flags: the first row gets top
 * padding, and the last gets bottom padding and no divider. A default row gets an extra space and
 * no divider. Taps pass the current position to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.LangItemBinding;
import bean.LangItem;

/**
 * Rows of the app language list: the name and a check on the chosen one; the "follow system" row
 * stands apart from the languages below it.
 */
public class LangAdapter extends RecyclerView.Adapter<LangAdapter.Holder> {
    /**
     * Gets the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<LangItem> items;
    private OnItemClickListener listener;

    public LangAdapter(List<LangItem> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LangItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LangItem item = items.get(position);
        holder.binding.tvLang.setText(item.getName());
        // INVISIBLE rather than GONE keeps the check's space, so the names line up whether or not
        // a row is chosen.
        holder.binding.vCheck.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.topPadding.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.binding.vSpace.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
        // No divider goes under the default row, which has its own space, or under the last row.
        // For example, with four items where item 0 is the default, only rows 1 and 2 get a line.
        holder.binding.line.setVisibility(item.isDefault() || position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.bottomPadding.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        holder.binding.llView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, since the row may have moved after it
                // was bound.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LangItemBinding binding;

        Holder(LangItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
