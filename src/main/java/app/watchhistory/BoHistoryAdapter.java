/*
 * Lists stored blood-oxygen readings in a RecyclerView, one row per BOBean showing its formatted
 * time and value. setData replaces the adapter's own copy and redraws every row. RecyclerView then
 * creates rows through onCreateViewHolder and fills them by index through onBindViewHolder. Each
 * holder remembers the index of its last bind and passes it to the shared click listener on a tap.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BOBean;

import app.binding.BoItemBinding;
import app.utils.DateUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧历史数据的适配器
 */
public class BoHistoryAdapter extends RecyclerView.Adapter<BoHistoryAdapter.BoViewHolder> {
    public ItemClickListener itemClickListener;
    /**
     * The adapter's own list: setData copies the caller's elements in, so later edits to the
     * caller's list show only after another setData call.
     */
    public List<BOBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(BoViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BoItemBinding binding = BoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BoViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置血氧的数据
     */
    public void setData(List<BOBean> recordList) {
        // Clearing first makes this a full replace; a null list throws from addAll after the old
        // rows are already gone.
        records.clear();
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class BoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public BoItemBinding binding;

        public BoViewHolder(View itemView) {
            super(itemView);
            binding = BoItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * 绑定数据到布局上
         */
        @SuppressLint("DefaultLocale")
        public void bind(int pos) {
            // Saved for onClick, which reports this index as it stood at the last bind.
            position = pos;
            BOBean record = records.get(pos);
            binding.date.setText(DateUtils.formatDateTime(record.getWatchDate()));
            binding.data.setText(String.valueOf(record.getWatchBO()));
        }

        /**
         * 条目点击事件
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
