/*
 * Shows breathing-training statistics in four tabs: week, month, half year and year. Each tab is a
 * fragment built for the date passed in under "YMD_KEY". initView sets the title and resolves the
 * date, then initTabData builds the tab titles and fragments in the same order and attaches them
 * to the ViewPager. The two lists must stay in matching order, because the adapter pairs them by
 * position.
 */
package com.rd.tengfei.ui.history.breathe;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import adapter.TabPagerAdapter;
import app.binding.BreathePartBinding;
import breathe.BreatheHalfYearFragment;
import breathe.BreatheMonthFragment;
import breathe.BreatheWeekFragment;
import breathe.BreatheYearFragment;
import app.history.SimplePresenter;
import app.utils.DateUtils;

import device.callback.SimpleCallback;

import java.util.ArrayList;

/**
 * 呼吸训练统计页面
 */
public class BreathePartActivity extends BasePreFragActivity<SimplePresenter, BreathePartBinding> implements SimpleCallback {
    public String dateString = "";

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public BreathePartBinding createBinding() {
        return BreathePartBinding.inflate(LayoutInflater.from(this));
    }

    public final void initTabData() {
        // 获取选项卡的值
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.one_week));
        titleList.add(getString(R.string.onemonth));
        titleList.add(getString(R.string.sixmonth));
        titleList.add(getString(R.string.oneyear));

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // All four fragments get the same date. This only works because initView resolves
        // dateString before calling this method.
        fragmentList.add(new BreatheWeekFragment().withDate(dateString));
        fragmentList.add(new BreatheMonthFragment().withDate(dateString));
        fragmentList.add(new BreatheHalfYearFragment().withDate(dateString));
        fragmentList.add(new BreatheYearFragment().withDate(dateString));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every tab's fragment in memory once created, so swiping between the
        // four tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(4);
        // The tab strip takes its labels and page count from the adapter, so it follows the
        // titleList order above.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
    @Override
    public void initView() {
        // 初始化标题
        binding.titleBarItem.init(this, R.string.breathe_training_statistics, true);
        dateString = getIntent().getStringExtra("YMD_KEY");
        // A missing or empty extra falls back to today, so the fragments never receive a null or
        // empty date.
        if (dateString == null) {
            dateString = DateUtils.getToday();
        } else if (dateString.equals("")) {
            dateString = DateUtils.getToday();
        }
        // Must run after the date is resolved, since each fragment copies dateString when it is
        // created.
        initTabData();
    }

    @Override
    public void initData() {

    }

    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(this);
    }
}
