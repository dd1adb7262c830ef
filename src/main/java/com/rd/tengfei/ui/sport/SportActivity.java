/*
 * Hosts five sport-type pages (running, walking, cycling, mountaineering, indoor) in a ViewPager
 * tied to a TabLayout. A title-bar icon opens SportSettingActivity. initView builds the title bar
 * and then the pager. initData has nothing to load, and the presenter is a placeholder.
 */
package com.rd.tengfei.ui.sport;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import ui.sport.CyclingSportFragment;
import ui.sport.GoSportFragment;
import ui.sport.IndoorRunningFragment;
import ui.sport.MountaineeringFragment;
import ui.sport.RunSportFragment;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import app.binding.SportBinding;

import ec.SportView;

import java.util.ArrayList;
import java.util.Objects;

import app.sport.PlaceholderPresenter;

import adapter.TabPagerAdapter;

/**
 * 运动
 */
public class SportActivity extends BasePreFragActivity<PlaceholderPresenter, SportBinding> implements SportView {


    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public SportBinding createBinding() {
        return SportBinding.inflate(LayoutInflater.from(this));
    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.sport_bottom_title, true);
        binding.titleBarItem.setImageView1Resource(R.mipmap.sport_setting);
        binding.titleBarItem.setOnImageView1ClickListener(view -> {
            navigateTo(SportSettingActivity.class, false);
        });
    }

    public final void initViewPager() {
        // Titles and fragments are added in the same order, so index i of each list describes the
        // same sport.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.running));
        titleList.add(getString(R.string.walking));
        titleList.add(getString(R.string.riding));
        titleList.add(getString(R.string.cilmbing));
        titleList.add(getString(R.string.inroom));


        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RunSportFragment());
        fragmentList.add(new GoSportFragment());
        fragmentList.add(new CyclingSportFragment());
        fragmentList.add(new MountaineeringFragment());
        fragmentList.add(new IndoorRunningFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every page alive once it has been created, instead of
        // recreating it on swipe.
        binding.viewPager.setOffscreenPageLimit(5);
        // Tabs are created from the adapter here, so the icons below can only be set after this
        // call. getTabAt returns null for a missing index, which makes requireNonNull throw.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setIcon(R.drawable.selector_sport_tab_run);
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setIcon(R.drawable.selector_sport_tab_go);
        Objects.requireNonNull(binding.tabLayout.getTabAt(2)).setIcon(R.drawable.selector_sport_tab_cycling);
        Objects.requireNonNull(binding.tabLayout.getTabAt(3)).setIcon(R.drawable.selector_sport_tab_mountaineering);
        Objects.requireNonNull(binding.tabLayout.getTabAt(4)).setIcon(R.drawable.selector_sport_tab_indoor).select();
        // The last select call wins, so the screen opens on the running tab.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
    }

    @Override
    public void initView() {
        initTitleBar();
        initViewPager();
    }

    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }
}
