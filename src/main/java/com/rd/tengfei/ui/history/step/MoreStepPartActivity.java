/*
 * Shows step statistics for one date in four tabs (one week, one month, six months, one year),
 * each a fragment given that date through setTitle. initView takes the date from the "YMD_KEY"
 * intent extra, uses DateUtils.today() when the extra is empty, and only then builds the pager.
 * That order matters because each fragment is handed the date once, when it is created.
 */
package com.rd.tengfei.ui.history.step;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import adapter.TabPagerAdapter;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import java.util.ArrayList;

import mvp.BaseModel;

import app.history.HistoryPresenterBase;

import stepui.HalfYearStepFragment;
import stepui.MonthStepFragment;
import stepui.WeekStepFragment;
import stepui.YearStepFragment;

import app.utils.DateUtils;
import app.utils.StringUtils;

import app.binding.ActivityMoreStepPartBinding;

public class MoreStepPartActivity extends BasePreFragActivity<HistoryPresenterBase, ActivityMoreStepPartBinding> implements BaseModel {
    public String selectedDate = "";
    @Override
    public HistoryPresenterBase createPresenter() {
        return null;
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }


    @Override
    public ActivityMoreStepPartBinding createBinding() {
        return ActivityMoreStepPartBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Titles and fragments are added in the same order (week, month, six months, year), so the
     * entry at each index in one list goes with the entry at the same index in the other.
     */
    public final void setupViewPager() {
        ArrayList<String> strings = new ArrayList<>();
        //增加tab的内容
        strings.add(getString(R.string.one_week));
        strings.add(getString(R.string.onemonth));
        strings.add(getString(R.string.sixmonth));
        strings.add(getString(R.string.oneyear));
        //TabLayout实体类的集合，记录tab的实体
        ArrayList<Fragment> baseFragments = new ArrayList<>();
        baseFragments.add(new WeekStepFragment().setTitle(selectedDate));
        baseFragments.add(new MonthStepFragment().setTitle(selectedDate));
        baseFragments.add(new HalfYearStepFragment().setTitle(selectedDate));
        baseFragments.add(new YearStepFragment().setTitle(selectedDate));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), baseFragments, strings);

        binding.viewPager.setAdapter(tabPagerAdapter);
        // A limit of 4 covers all four pages, so switching tabs keeps the existing fragments
        // instead of rebuilding them.
        binding.viewPager.setOffscreenPageLimit(4);
        // TabLayout builds its tabs from the adapter's page titles and keeps the selected tab and
        // the visible page in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initView() {
        // selectedDate must be resolved before setupViewPager runs, because the fragments copy it
        // when they are constructed.
        selectedDate = getIntent().getStringExtra("YMD_KEY");
        if (StringUtils.isEmpty(selectedDate)) {
            selectedDate = DateUtils.today();
        }
        binding.titleBar.initTitle(this, R.string.step_statistics, true);
        setupViewPager();
    }
}
