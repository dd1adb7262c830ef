/*
 * Shows each card picture in the swatch holder from ColorPickerAdapter and loads its preview
 * through ImageLoader. The marked picture is kept as its preview string, not as a position. A row
 * shows the mark when its preview equals selectedPreview. A tap stores that preview, redraws every
 * row, then passes the position to onSelected.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.other.NfcCardImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.IntConsumer;

import app.imageload.ImageLoader;

/**
 * The server's background pictures for an NFC card, shown as swatches like the colours; one at
 * most is marked, and a tap reports its position.
 */
public class CardImageAdapter extends RecyclerView.Adapter<ColorPickerAdapter.Holder> {
    private final Context context;
    private final IntConsumer onSelected;
    private List<NfcCardImage> items;
    /**
     * Holds the preview of the marked picture, or null when none is marked; Objects.equals does
     * the comparison, so two pictures with the same preview would both show the mark.
     */
    private String selectedPreview;

    public CardImageAdapter(Context context, List<NfcCardImage> items, IntConsumer onSelected) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 until setItems brings the
        // pictures.
        this.items = items == null ? new ArrayList<>() : items;
        this.onSelected = onSelected;
    }

    public void setItems(List<NfcCardImage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPreview = null;
        notifyDataSetChanged();
    }

    public void selectImage(String preview) {
        selectedPreview = preview;
        notifyDataSetChanged();
    }

    @Override
    public ColorPickerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ColorPickerAdapter.Holder.create(parent);
    }

    @Override
    public void onBindViewHolder(ColorPickerAdapter.Holder holder, int position) {
        NfcCardImage item = items.get(position);
        ImageLoader.loadUrl(context, item.getPreview(), holder.binding.background);
        holder.binding.selected.setVisibility(Objects.equals(item.getPreview(), selectedPreview) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than taken from the bind, because
            // the row may have moved since it was bound.
            int index = holder.getAdapterPosition();
            selectImage(items.get(index).getPreview());
            onSelected.accept(index);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
