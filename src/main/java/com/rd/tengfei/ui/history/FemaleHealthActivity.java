/*
 * Displays a menstrual-cycle calendar. MenstrualLoadPresenter loads the cycle data, and
 * onMenstrualData turns it into a status line and a month grid on a seven-column RecyclerView. The
 * cycle phases are computed for today, then shifted one cycle back and two cycles forward, so the
 * grid can be built from four phase sets. A cycle-change event triggers another load. If any phase
 * set cannot be computed, the grid falls back to the plain current calendar.
 */
package com.rd.tengfei.ui.history;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.adapter.FemaleHealthCalendarAdapter;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.FemaleHealthSettingActivity;

import app.binding.FemaleHealthCalendarBinding;

import app.menstrual.MenstrualDataListener;
import app.presenter.device.MenstrualLoadPresenter;
import app.cycle.CycleCalendarHelper;
import app.utils.DateUtils;
import decoration.CalendarItemDecoration;
import language.LanguageUtils;
import app.calendar.CalendarDay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 女性健康界面
 */
public class FemaleHealthActivity extends BasePresenterActivity<MenstrualLoadPresenter, FemaleHealthCalendarBinding> implements MenstrualDataListener {
    /**
     * Starts empty and is set to today in initData. refreshCalendar and onMenstrualData split it
     * on '-' and read field 1, so it must contain at least one '-' by the time either runs.
     */
    public String selectedDate = "";
    public FemaleHealthCalendarAdapter calendarAdapter;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        selectedDate = DateUtils.getToday();
        // The date is set before the load, so the callback can use it.
        presenter.loadMenstrualData();
    }

    @Override
    public FemaleHealthCalendarBinding createBinding() {
        return FemaleHealthCalendarBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public MenstrualLoadPresenter createPresenter() {
        return new MenstrualLoadPresenter( this);
    }

    public final void refreshCalendar() {
        // Replaces the adapter's list in place, then reports that every item changed.
        calendarAdapter.getData().clear();
        calendarAdapter.getData().addAll(CycleCalendarHelper.getCurrentCalendar());
        calendarAdapter.notifyDataSetChanged();
        binding.femaleHealthCalendar.setCurrentMonth(selectedDate.split("-")[1]);

    }

    @Override
    public void initView() {
        EventUtils.register(this);
        initSettingButton();
        calendarAdapter = new FemaleHealthCalendarAdapter(this);
        // Seven columns, one per weekday.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header items span the whole week row
                if (CalendarDay.TYPE_HEADER == calendarAdapter.getData().get(position).getType()) {
                    // A header takes all seven columns, so each header sits on its own row and the
                    // day cells fill the rows between headers.
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(calendarAdapter);
        // The spacing is 15 dp converted to pixels and truncated: at density 2.0 that is 30 px, at
        // 1.5 it is 22 px.
        CalendarItemDecoration itemDecoration = new CalendarItemDecoration(this, 0, (int) (getResources().getDisplayMetrics().density * 15.0F), getResources().getColor(R.color.act_color));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // Only the cycle-change state reloads the data; other states are ignored.
        if (event.getState() == OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE) {
            presenter.loadMenstrualData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置按钮
     */
    public void initSettingButton() {

        binding.titleBarItem.initTitle(this, R.string.menstrual_cycle, true);
        binding.titleBarItem.setRightImage(R.mipmap.sport_setting);
        binding.titleBarItem.setRightImageVisible(true);
        binding.titleBarItem.setOnImageView1ClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateTo(FemaleHealthSettingActivity.class, false);
            }
        });

    }

    @Override
    public void onMenstrualData(MenstrualBean data) {
        // A null result leaves the calendar as it is.
        if (data != null) {
            // The phases are anchored on today rather than on selectedDate.
            CycleCalendarHelper.CyclePhases phases = CycleCalendarHelper.computeCyclePhases(data, DateUtils.getToday());
            if (phases == null) {
                refreshCalendar();
                return;
            }
            // The phases are shifted back one cycle and forward one cycle, and the forward set is
            // shifted forward once more. With a cycle of 28 the offsets are -28, +28 and +56. If
            // any of the three is null, the grid falls back to the plain calendar.
            CycleCalendarHelper.CyclePhases previousPhases = CycleCalendarHelper.shiftCyclePhases(phases, -data.getCycle());
            CycleCalendarHelper.CyclePhases nextPhases = CycleCalendarHelper.shiftCyclePhases(phases, data.getCycle());
            CycleCalendarHelper.CyclePhases nextNextPhases = CycleCalendarHelper.shiftCyclePhases(nextPhases, data.getCycle());
            if (previousPhases == null || nextPhases == null || nextNextPhases == null) {
                refreshCalendar();
                return;
            }
            // The status text comes from the current phases, the selected date and the app's
            // language.
            binding.femaleHealthCalendar.setState(
                    CycleCalendarHelper.buildStatusText(
                            this, phases, selectedDate,
                            LanguageUtils.getLanguage()));
            binding.femaleHealthCalendar.setCurrentMonth(selectedDate.split("-")[1]);
            calendarAdapter.getData().clear();
            // All four phase sets go to the month builder, which produces the items the grid
            // shows.
            calendarAdapter.getData().addAll(CycleCalendarHelper.buildCalendarMonths(
                    data, previousPhases, phases, nextPhases, nextNextPhases));
            calendarAdapter.notifyDataSetChanged();
        }
    }
}
