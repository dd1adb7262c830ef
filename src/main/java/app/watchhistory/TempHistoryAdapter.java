/*
 * Lists stored temperature readings in a RecyclerView, one row per TempBean with its time, a value
 * and a unit label. setDataAndUnit stores both the records and the unit before one full redraw,
 * and bind reads that shared unit to choose Fahrenheit or Celsius for every row. RecyclerView
 * creates rows through onCreateViewHolder and binds each by index. A row tap passes its last bound
 * index to the shared listener.
 */
package app.watchhistory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.TempBean;

import app.binding.TempBinding;
import app.utils.DateUtils;
import app.utils.DensityUtils;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 温度历史数据的适配器
 */
public class TempHistoryAdapter extends RecyclerView.Adapter<TempHistoryAdapter.TempViewHolder> {
    public ItemClickListener itemClickListener;
    /**
     * Read by every bind; null, or any value other than Fahrenheit, shows Celsius. Setting it
     * directly does not redraw rows, so changes need setDataAndUnit.
     */
    public UnitSystem temperatureUnit;
    public List<TempBean> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(TempViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public TempViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TempBinding binding = TempBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TempViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置温度的数据和单位
     */
    public void setDataAndUnit(List<TempBean> recordList, UnitSystem unitSystem) {
        // The unit is set before the notify call so that the redraw already uses it.
        temperatureUnit = unitSystem;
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

    public class TempViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TempBinding binding;
        public TextView dateText;
        public TextView unitText;
        public TextView valueText;

        public TempViewHolder(View itemView) {
            super(itemView);
            binding = TempBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            // The three TextViews are taken from the binding once here, so bind reuses them on
            // every rebind.
            dateText = binding.tvDate;
            unitText = binding.tvUnit;
            valueText = binding.tvTemp;
        }

        /**
         * 绑定数据到布局上
         */
        @SuppressLint("DefaultLocale")
        public void bind(int pos) {
            position = pos;
            TempBean record = records.get(pos);
            dateText.setText(DateUtils.formatDateTime(record.getWatchDate()));
            // Only the Fahrenheit branch passes the stored value through celsiusToFahrenheit; the
            // other prints it as stored. Both print one decimal with a dot, so 36.46 shows as
            // 36.5.
            if (temperatureUnit == UnitSystem.Fahrenheit) {
                unitText.setText(R.string.unit_fahrenheit);
                valueText.setText(String.format(Locale.ENGLISH, "%.1f", DensityUtils.celsiusToFahrenheit(record.getWatchTemp())));
            } else {
                unitText.setText(R.string.unit_celsius);
                valueText.setText(String.format(Locale.ENGLISH, "%.1f", record.getWatchTemp()));
            }
        }

        /**
         * 条目点击事件
         */
        @Override
        public void onClick(View v) {
            // A null listener means taps on rows are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
