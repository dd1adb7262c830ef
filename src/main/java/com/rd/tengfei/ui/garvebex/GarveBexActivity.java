/*
 * Hosts three dial pages in a ViewPager linked to a tab layout, with a title-bar save button that
 * is visible only while the third tab is selected. The pager adapter is created lazily by
 * setupViewPager or onAttachFragment, whichever runs first. Every fragment the support
 * FragmentManager attaches afterwards is added to that adapter. Saving asks the adapter's custom
 * fragment to upload, and activity results are forwarded to the adapter's current fragment.
 */
package com.rd.tengfei.ui.garvebex;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.binding.GarveBexBinding2;

import app.garvebex.GarveBexListener;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import java.util.ArrayList;

import fragpresenter.WatchDialPresenter;

import adapter.DialPagerAdapter;

public class GarveBexActivity extends BasePreFragActivity<WatchDialPresenter, GarveBexBinding2> implements FragmentOnAttachListener, GarveBexListener {
    /**
     * Both setupViewPager and onAttachFragment create this only when it is null, so one instance
     * is shared by the pager, fragment attachment, save and result forwarding.
     */
    public DialPagerAdapter pagerAdapter;
    @Override
    public WatchDialPresenter createPresenter() {
        return new WatchDialPresenter(this);
    }

    @Override
    public GarveBexBinding2 createBinding() {
        return GarveBexBinding2.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.choice_watch, true);
        binding.titleBarItem.setImageView1Resource(R.mipmap.image_save);
        // Save starts hidden because the pager opens on position 0. The tab listener shows the
        // button only at position 2.
        binding.titleBarItem.setImageView1Visible(false);
        binding.titleBarItem.setOnImageView1ClickListener(this::saveSelectedDial);
        setupViewPager();
        // Registered after the pager is set up. Only fragments attached after this point reach
        // onAttachFragment.
        getSupportFragmentManager().addFragmentOnAttachListener(this);
    }

    @Override
    public void initData() {

    }


    public final void setupViewPager() {
        if (pagerAdapter == null)
            pagerAdapter = new DialPagerAdapter(getSupportFragmentManager(), createTabTitles());
        binding.viewPager.setAdapter(pagerAdapter);
        // There are three pages, so a limit of 3 keeps every page's fragment retained as the user
        // swipes between tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Position 2 is the third title from createTabTitles. Reordering the titles would need
            // this index changed to match.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // 保存按钮只在自定义表盘页显示
                if (tab.getPosition() == 2) {
                    binding.titleBarItem.setImageView1Visible(true);
                } else {
                    binding.titleBarItem.setImageView1Visible(false);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * The order of these titles fixes the tab positions, so the third entry lands at position 2,
     * which controls whether the save button is shown.
     */
    public final ArrayList<String> createTabTitles() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.point_watch));
        tabTitles.add(getString(R.string.number_watch));
        tabTitles.add(getString(R.string.custom_watch));
        return tabTitles;
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (pagerAdapter == null)
            pagerAdapter = new DialPagerAdapter(getSupportFragmentManager(), createTabTitles());
        // The adapter keeps these fragments, and getCustomFragment and getCurrentFragment later
        // look them up there.
        pagerAdapter.addFragment(fragment);
    }

    private void saveSelectedDial(View view) {
        // The save button is visible only on position 2, so this runs while the third tab is
        // selected.
        pagerAdapter.getCustomFragment().upload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when both the adapter and its current fragment exist. Otherwise
        // the result stops at the base class.
        if (pagerAdapter!=null){
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment!=null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
