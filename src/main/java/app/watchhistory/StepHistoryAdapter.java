/*
 * Lists stored step segments in a RecyclerView, one row per StepPartBean showing its hour, step
 * count and calories. setData copies in a new list and redraws every row. RecyclerView then
 * creates rows and binds each by index into records. A row tap passes the index from that row's
 * last bind to the shared listener.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.StepPartBean;

import app.binding.StepPartBinding;
import app.utils.DateUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 运动历史数据的适配器
 */
public class StepHistoryAdapter extends RecyclerView.Adapter<StepHistoryAdapter.StepViewHolder> {
    public ItemClickListener itemClickListener;
    public List<StepPartBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StepPartBinding binding = StepPartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StepViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置运动的数据
     */
    public void setData(List<StepPartBean> recordList) {
        // Clearing before adding makes this a full replace rather than an append.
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

    public class StepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public StepPartBinding binding;

        public StepViewHolder(View itemView) {
            super(itemView);
            binding = StepPartBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * 绑定数据到布局上
         */
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void bind(int pos) {
            position = pos;
            StepPartBean record = records.get(pos);
            // Minutes are never taken from the record: the text is formatHour's output followed by
            // a fixed ":00".
            binding.tvDate.setText(DateUtils.formatHour(record.getWatchDate()) + ":00");
            binding.tvDataStep.setText(String.valueOf(record.getWatchStep()));
            // Locale.ENGLISH keeps a dot as the decimal mark whatever the device locale, and %.2f
            // rounds to two places, so 3.456 shows as 3.46.
            binding.tvDataCalorie.setText(String.format(Locale.ENGLISH, "%.2f", record.getWatchCalorie()));
        }

        /**
         * 条目点击事件
         */
        @Override
        public void onClick(View v) {
            // With no listener set, the tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

}
