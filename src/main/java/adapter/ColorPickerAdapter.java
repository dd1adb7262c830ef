/*
 * Shows a fixed list of ColorItem swatches. Selection lives in each item's selected flag, so
 * marking rewrites every flag and then redraws all rows. A tap marks the tapped colour, then
 * passes its position to onSelected. The nested Holder inflates the swatch layout and has a static
 * create, so CardImageAdapter builds its rows the same way.
 */
package adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import app.binding.ColorItemBinding;

/**
 * The colour swatches of an NFC card; one at most is marked, and a tap reports its position.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.Holder> {
    /**
     * The list is kept as given, and selection flags are written into these same objects, so the
     * caller's list sees them.
     */
    private final List<ColorItem> items;
    private final IntConsumer onSelected;

    public ColorPickerAdapter(List<ColorItem> items, IntConsumer onSelected) {
        this.items = items;
        this.onSelected = onSelected;
    }

    public void clearSelection() {
        for (ColorItem item : items) item.setSelected(false);
        notifyDataSetChanged();
    }

    /** Marks the swatch of this colour, if there is one. */
    public void selectColor(int color) {
        // Each item is set to whether its colour equals the given one, so all others are cleared.
        // Two swatches of the same colour would both be marked, and a colour not in the list
        // leaves none marked.
        for (ColorItem item : items) item.setSelected(item.getColor() == color);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holder.create(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ColorItem item = items.get(position);
        // A new ColorDrawable is made on each bind; the int is drawn as an ARGB colour filling the
        // swatch.
        holder.binding.background.setImageDrawable(new ColorDrawable(item.getColor()));
        holder.binding.selected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            selectColor(items.get(index).getColor());
            onSelected.accept(index);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A swatch with its selection mark; the card pictures use the same. */
    static class Holder extends RecyclerView.ViewHolder {
        final ColorItemBinding binding;

        Holder(ColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        static Holder create(ViewGroup parent) {
            return new Holder(ColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * One swatch: an ARGB colour and whether it is marked. Both fields keep their Java defaults
     * until the setters run.
     */
    public static class ColorItem {
        private boolean selected;
        private int color;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
