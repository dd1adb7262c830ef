/*
 * Feeds a RecyclerView with a female-health calendar made of month title rows and day cells, both
 * taken from one list of CalendarDay items. getItemViewType passes each item's own type through,
 * and onCreateViewHolder builds a MonthViewHolder or DayViewHolder for it. onBindViewHolder paints
 * each day cell from its period or fertile type, whether it is today and whether it is an
 * ovulation day. It resets each view it may have changed before, because holders are recycled.
 * Taps on either row kind go to the public listener field, along with the position the holder has
 * at tap time.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarDay;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.NoSpaceTextView;

import java.util.ArrayList;

public class FemaleHealthCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The live list the adapter reads for count, view type and binding; getData returns this same
     * instance, and the adapter never calls a notify method itself, so whoever fills the list also
     * has to tell the adapter it changed.
     */
    public ArrayList<CalendarDay> data = new ArrayList<>();
    public FemaleHealthCalendarAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<CalendarDay> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder only builds holders for CalendarDay.TYPE_DAY and
        // CalendarDay.TYPE_MONTH, so each item's type has to be one of those two.
        return data.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder kind decides the branch: month rows only get their title text, and every
        // other holder is treated as a day cell.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).monthText.setText(data.get(position).getMonthText());
        } else {
            DayViewHolder viewHolder = (DayViewHolder) holder;
            CalendarDay calendarDay = data.get(position);
            boolean isToday = calendarDay.isToday();
            viewHolder.valueText.setText(calendarDay.getDayText());
            // Start and end days get a half-rounded band so a run of days reads as one shape; when
            // that day is also today, the cell's own background is cleared and the band is carried
            // by a square fill on rightView for a start day or leftView for an end day, with the
            // other side view hidden.
            if (calendarDay.getDayType() == CalendarDay.MENSTRUAL_START) {
                if (!isToday)
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_leftarc);
                else {
                    viewHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (viewHolder.rightView.getVisibility() != View.VISIBLE)
                        viewHolder.rightView.setVisibility(View.VISIBLE);
                    if (viewHolder.leftView.getVisibility() == View.VISIBLE)
                        viewHolder.leftView.setVisibility(View.INVISIBLE);
                    viewHolder.rightView.setBackgroundResource(R.drawable.shape_menstruation_square);
                }
                // This colour is provisional: a today cell is switched to white further down, so
                // the today block has to stay after this chain.
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (calendarDay.getDayType() == CalendarDay.MENSTRUAL_END) {
                if (!isToday)
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_rightarc);
                else {
                    viewHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (viewHolder.leftView.getVisibility() != View.VISIBLE)
                        viewHolder.leftView.setVisibility(View.VISIBLE);
                    if (viewHolder.rightView.getVisibility() == View.VISIBLE)
                        viewHolder.rightView.setVisibility(View.INVISIBLE);
                    viewHolder.leftView.setBackgroundResource(R.drawable.shape_menstruation_square);
                }
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (calendarDay.getDayType() == CalendarDay.MENSTRUAL_MIDDLE) {
                // Middle days never touch leftView or rightView; for a non-today cell both are
                // hidden again by the final block.
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_menstruation_square);
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            } else if (calendarDay.getDayType() == CalendarDay.FERTILE_START) {
                if (!isToday)
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_leftarc);
                else {
                    viewHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (viewHolder.rightView.getVisibility() != View.VISIBLE)
                        viewHolder.rightView.setVisibility(View.VISIBLE);
                    if (viewHolder.leftView.getVisibility() == View.VISIBLE)
                        viewHolder.leftView.setVisibility(View.INVISIBLE);
                    viewHolder.rightView.setBackgroundResource(R.drawable.shape_fertile_square);
                }
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else if (calendarDay.getDayType() == CalendarDay.FERTILE_END) {
                if (!isToday)
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_rightarc);
                else {
                    viewHolder.itemView.setBackgroundResource(R.color.transparent);
                    if (viewHolder.leftView.getVisibility() != View.VISIBLE)
                        viewHolder.leftView.setVisibility(View.VISIBLE);
                    if (viewHolder.rightView.getVisibility() == View.VISIBLE)
                        viewHolder.rightView.setVisibility(View.INVISIBLE);
                    viewHolder.leftView.setBackgroundResource(R.drawable.shape_fertile_square);
                }
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else if (calendarDay.getDayType() == CalendarDay.FERTILE_MIDDLE) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_fertile_square);
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.color_fertile));
            } else {
                // Any other day type falls back to the plain bg_act background and black text,
                // which also replaces a band left on this holder by an earlier binding.
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_act);
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Ovulation is marked only when the day is also FERTILE_MIDDLE, so an ovulation flag
            // on a fertile start or end day shows no marker.
            if (calendarDay.isOvulationDay() && calendarDay.getDayType() == CalendarDay.FERTILE_MIDDLE) {
                // A ViewStub removes itself from its parent once inflated, so a non-null parent
                // means first use and inflate() is called; after that, setVisibility on the stub
                // is applied to the view it inflated.
                if (viewHolder.ovulationStub.getParent() != null)
                    viewHolder.ovulationStub.inflate().setVisibility(View.VISIBLE);
                else
                    viewHolder.ovulationStub.setVisibility(View.VISIBLE);
            } else {
                // Hiding on every bind is needed because a recycled holder may still carry the
                // marker from an earlier ovulation day; GONE on a stub that was never inflated
                // does not inflate it.
                viewHolder.ovulationStub.setVisibility(View.GONE);
            }

            // Today gets the stub marker and white text, overriding whatever colour the type chain
            // chose above.
            if (isToday) {
                if (viewHolder.todayStub.getParent() != null)
                    viewHolder.todayStub.inflate().setVisibility(View.VISIBLE);
                else
                    viewHolder.todayStub.setVisibility(View.VISIBLE);
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.todayStub.setVisibility(View.GONE);
                // Non-today cells hide both side views so a holder reused from a today cell does
                // not keep its half band; INVISIBLE keeps their space in the layout.
                if (viewHolder.leftView.getVisibility() == View.VISIBLE)
                    viewHolder.leftView.setVisibility(View.INVISIBLE);
                if (viewHolder.rightView.getVisibility() == View.VISIBLE)
                    viewHolder.rightView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each holder's click handler is attached once here, not on every bind.
        if (viewType == CalendarDay.TYPE_DAY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_femalehealth_calendar, parent, false);
            final DayViewHolder dayHolder = new DayViewHolder(view);
            dayHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so setting the listener field after
                    // holders exist still takes effect; while it is null, taps do nothing.
                    if (getItemClickListener(FemaleHealthCalendarAdapter.this) != null) {
                        // getLayoutPosition is read on each tap because a recycled holder shows
                        // different positions over time; a position captured when the holder was
                        // created would go stale.
                        getItemClickListener(FemaleHealthCalendarAdapter.this).onItemClick(view, dayHolder.getLayoutPosition());
                    }
                }
            });
            return dayHolder;
        } else if (viewType == CalendarDay.TYPE_MONTH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false);
            final MonthViewHolder monthHolder = new MonthViewHolder(view);
            monthHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemClickListener(FemaleHealthCalendarAdapter.this) != null) {
                        getItemClickListener(FemaleHealthCalendarAdapter.this).onItemClick(view, monthHolder.getLayoutPosition());
                    }
                }
            });
            return monthHolder;
        }
        return null;
    }

    public interface OnItemClickListener {
        /**
         * 当item被点击时候的回调
         *
         * @param view     itemView
         * @param position 被点击item的位置
         */
        void onItemClick(View view, int position);
    }

    public OnItemClickListener listener;

    /**
     * Static accessor over the public listener field; both click handlers go through it and
     * null-check its result.
     */
    public static OnItemClickListener getItemClickListener(FemaleHealthCalendarAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Holds the day text, the two side views that carry a period or fertile band on a today cell,
     * and the two stubs for the ovulation and today markers, which are inflated on first need.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        public ViewStub ovulationStub;
        public ViewStub todayStub;
        public View leftView, rightView;
        public NoSpaceTextView valueText;

        public DayViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_value);
            leftView = itemView.findViewById(R.id.v_left);
            rightView = itemView.findViewById(R.id.v_right);
            ovulationStub = itemView.findViewById(R.id.viewStub_ovulation);
            todayStub = itemView.findViewById(R.id.viewStub_today);
        }
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView monthText;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month);
        }
    }

}
