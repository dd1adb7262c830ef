/*
 * Keeps an append-only list of DialData. The screen fills it page by page with addData and empties
 * it with clear. Each tile is made square, one column of the parent's width, once the parent has
 * been laid out, and its image is loaded with a placeholder. getData returns the live list, so the
 * caller can look up the dial at a tapped position.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import app.binding.GarveBexBinding;
import app.imageload.ImageLoader;

/**
 * A grid of dial previews; a tap reports the dial's position.
 */
public class DialAdapter extends RecyclerView.Adapter<DialAdapter.Holder> {
    private final Activity activity;
    /**
     * The column count is used only to divide the parent's width into the tile height.
     */
    private final int columns;
    private final IntConsumer onItemClick;
    private final List<DialData> data = new ArrayList<>();

    public DialAdapter(Activity activity, int columns, IntConsumer onItemClick) {
        this.activity = activity;
        this.columns = columns;
        this.onItemClick = onItemClick;
    }

    public List<DialData> getData() {
        return data;
    }

    public void addData(List<DialData> list) {
        int start = data.size();
        data.addAll(list);
        // Only the appended range is announced, so rows already shown are not rebound; for example
        // 20 rows plus 10 new gives start 20 and count 10.
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        GarveBexBinding binding = GarveBexBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Square tiles, one column wide.
        int side = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.WRAP_CONTENT;
        // An unmeasured parent has width 0, so the height falls back to WRAP_CONTENT. Otherwise it
        // is the width divided by the columns, dropping any remainder; for example 1080 pixels
        // over 3 columns gives 360.
        binding.imageView.getLayoutParams().height = side;
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The dial_market_def resource is passed as the placeholder for this tile's image.
        ImageLoader.loadPlaceholderImage(activity, data.get(position).getImagePath(), R.mipmap.dial_market_def, holder.binding.imageView);
        holder.itemView.setOnClickListener(v -> onItemClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final GarveBexBinding binding;

        Holder(GarveBexBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
