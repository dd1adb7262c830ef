/*
 * Lists stored ECG records in a RecyclerView, one row per EcgBean with its time and its average
 * heart rate from getAvgHr. The time goes through formatEcgDateTime rather than the formatDateTime
 * used by the other history lists. setData copies in a new record list and redraws every row,
 * after which RecyclerView creates rows and binds each by index into records. A tap on a row sends
 * the index stored at its last bind to the listener set through setOnItemClickListener.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.EcgBean;

import app.binding.EcgItemBinding;
import app.utils.DateUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * EcgHistoryAdapter:RecyclerView的适配器,用于显示每条的心电记录的信息;
 *
 */
public class EcgHistoryAdapter extends RecyclerView.Adapter<EcgHistoryAdapter.EcgViewHolder> {
    public ItemClickListener itemClickListener;
    /**
     * Direct edits to this public list are not followed by any notify call, so rows change only
     * after setData.
     */
    public List<EcgBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcgItemBinding binding = EcgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EcgViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置心电的数据
     */
    public void setData(List<EcgBean> recordList) {
        records.clear();
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null turns row taps off, because onClick checks for it.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class EcgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public EcgItemBinding binding;

        public EcgViewHolder(View itemView) {
            super(itemView);
            binding = EcgItemBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        // 绑定数据到布局上
        @SuppressLint("DefaultLocale")
        public void bind(int pos) {
            position = pos;
            EcgBean record = records.get(pos);
            binding.date.setText(DateUtils.formatEcgDateTime(record.getWatchDate()));
            binding.heartRate.setText(String.valueOf(record.getAvgHr()));
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
