/*
 * Lists stored blood-pressure readings in a RecyclerView, one row per BPBean with its formatted
 * time and its two values, getWatchHp and getWatchLp. setData swaps in a new copy of the records
 * and redraws all rows. RecyclerView builds rows through onCreateViewHolder and fills them by
 * index through onBindViewHolder. Taps go from each row holder to the shared listener as the bound
 * index.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.BPBean;

import app.binding.BpItemBinding;
import app.utils.DateUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压历史数据的适配器
 */
public class BpHistoryAdapter extends RecyclerView.Adapter<BpHistoryAdapter.BpViewHolder> {
    public ItemClickListener itemClickListener;
    public List<BPBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(BpViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attach is false because RecyclerView adds
        // the row to the parent itself.
        BpItemBinding binding = BpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BpViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置血压的数据
     */
    public void setData(List<BPBean> recordList) {
        records.clear();
        records.addAll(recordList);
        // Redraws every visible row, since any part of the list may have changed.
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class BpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public BpItemBinding binding;

        public BpViewHolder(View itemView) {
            super(itemView);
            // The holder rebuilds its binding from the root view, so the constructor only needs
            // the View.
            binding = BpItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        // 绑定数据到布局上
        @SuppressLint("DefaultLocale")
        public void bind(int pos) {
            position = pos;
            BPBean record = records.get(pos);
            binding.date.setText(DateUtils.formatDateTime(record.getWatchDate()));
            binding.dataHp.setText(String.valueOf(record.getWatchHp()));
            binding.dataLp.setText(String.valueOf(record.getWatchLp()));
        }

        /**
         * 条目点击事件
         */
        @Override
        public void onClick(View v) {
            // Without a listener set, taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
