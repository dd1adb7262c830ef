/*
 * Lists stored heart-rate readings in a RecyclerView, one row per HeartRateBean with its time, the
 * rate value and a zone label chosen from that value. setData copies in new records and redraws
 * every row. RecyclerView then creates rows and binds each by index, and bind picks the label
 * through a chain of upper bounds. Each row holder reports the index from its last bind to the
 * shared click listener when tapped.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.binding.HeartRateItemBinding2;
import app.utils.DateUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率历史数据的适配器
 */
public class HeartRateHistoryAdapter extends RecyclerView.Adapter<HeartRateHistoryAdapter.HeartRateViewHolder> {
    public ItemClickListener itemClickListener;
    public List<HeartRateBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(HeartRateViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public HeartRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row to the parent itself; the parent only
        // supplies layout params.
        HeartRateItemBinding2 binding = HeartRateItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeartRateViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置心率的数据
     */
    public void setData(List<HeartRateBean> recordList) {
        records.clear();
        records.addAll(recordList);
        // Redraws all rows at once, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class HeartRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public HeartRateItemBinding2 binding;

        public HeartRateViewHolder(View itemView) {
            super(itemView);
            binding = HeartRateItemBinding2.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * 绑定数据到布局上
         */
        @SuppressLint("DefaultLocale")
        public void bind(int pos) {
            position = pos;
            HeartRateBean record = records.get(pos);
            binding.date.setText(DateUtils.formatDateTime(record.getWatchDate()));
            binding.data.setText(String.valueOf(record.getWatchHeartRate()));
            // Bounds are tested from low to high, so each branch only catches values above the
            // previous bound: up to 119 resting, up to 139 warm-up, up to 159 aerobic, up to 179
            // anaerobic, anything higher limit. For example, 150 fails the first two tests and
            // gets the aerobic label, while zero or negative values fall into resting.
            if (record.getWatchHeartRate() <= 119) {
                binding.text.setText(R.string.resting);
            } else if (record.getWatchHeartRate() <= 139) {
                binding.text.setText(R.string.warm_up);
            } else if (record.getWatchHeartRate() <= 159) {
                binding.text.setText(R.string.aerobic);
            } else if (record.getWatchHeartRate() <= 179) {
                binding.text.setText(R.string.anaerobic);
            } else {
                binding.text.setText(R.string.limit);
            }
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
