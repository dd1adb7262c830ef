/*
 * Shows sleep statistics in four tabs: week, month, half year and year. Each tab is a fragment
 * built for one date taken from the "YMD_KEY" extra. initView sets the title and resolves that
 * date, then initTabData creates the titles and fragments in matching order. It hands both lists
 * to a pager adapter and links the tab strip to the ViewPager. Title and fragment positions must
 * line up, since the adapter pairs them index by index.
 */
package com.rd.tengfei.ui.history.sleep;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import adapter.TabPagerAdapter;
import app.binding.MoreSleepBinding;
import app.history.RefreshPresenter;
import sleep.SleepHalfYearFragment;
import sleep.SleepMonthFragment;
import sleep.SleepWeekFragment;
import sleep.SleepYearFragment;
import app.utils.DateUtils;

import device.callback.RefreshCallback;

import java.util.ArrayList;

// 更多睡眠界面
public class MoreSleepActivity extends BasePreFragActivity<RefreshPresenter, MoreSleepBinding> implements RefreshCallback {
    public String dateString = "";

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public MoreSleepBinding createBinding() {
        return MoreSleepBinding.inflate(LayoutInflater.from(this));
    }

    public final void initTabData() {
        // 获取选项卡的值
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.one_week));
        titleList.add(getString(R.string.onemonth));
        titleList.add(getString(R.string.sixmonth));
        titleList.add(getString(R.string.oneyear));

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Each fragment is given the same resolved date when it is created, so changing dateString
        // later does not reach them.
        fragmentList.add(new SleepWeekFragment().withDate(dateString));
        fragmentList.add(new SleepMonthFragment().withDate(dateString));
        fragmentList.add(new SleepHalfYearFragment().withDate(dateString));
        fragmentList.add(new SleepYearFragment().withDate(dateString));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(pagerAdapter);
        // With four pages and a limit of 4, every tab stays alive after first creation instead of
        // being rebuilt on each swipe.
        binding.viewPager.setOffscreenPageLimit(4);
        // Tab labels and count come from the adapter, in the same order as titleList.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initView() {
        // 初始化标题
        binding.titleBarItem.init(this, R.string.sleep_statistics, true);
        // SleepActivity sends its selected date under this key. A null or empty value falls back
        // to today.
        dateString = getIntent().getStringExtra("YMD_KEY");
        if (dateString == null) {
            dateString = DateUtils.getToday();
        } else if (dateString.equals("")) {
            dateString = DateUtils.getToday();
        }
        // Tabs are built only after the date is settled, since every fragment copies it at
        // creation.
        initTabData();
    }

    @Override
    public RefreshPresenter createPresenter() {
        return new RefreshPresenter(this);
    }

    @Override
    public void initData() {

    }

}
