/*
 * Hosts the home tab pager: six titled pages, the first a HealthHomeFragment and the rest sport
 * pages, under a shared title bar. The title item reports share and refresh taps here. Sharing
 * captures views owned by the health page, so healthFragment must have been created in initView
 * and its view inflated before onShare runs. Device state is read from the activity's language
 * helper on each use rather than cached. It is pushed to the title item on first visibility and on
 * every ChangesDeviceEvent.
 */
package app.device2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ui.sport.GoSportFragment;
import ui.sport.IndoorRunningFragment;
import ui.sport.MountaineeringFragment;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.view.item.MainHomeTitleItem;

import app.binding.MainHomeRootBinding;

import app.utils.Logger;

import java.util.ArrayList;
import java.util.Objects;

import app.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.device.DeviceEventPresenter;

import app.share.FileShareUtils;

import ui.sport.CyclingSportFragment;
import ui.sport.RunSportFragment;

import app.cycle.CalendarSnapshotter;

import adapter.TabPagerAdapter;

import app.ui.StatusBarHelper;

import toast.ToastUtils;

import app.listener.HomeTabListener;

public class HomeTabsFragment extends BaseFragment<DeviceEventPresenter, MainHomeRootBinding>
        implements HomeTabListener, MainHomeTitleItem.OnTitleActionListener {
    /**
     * Kept so onShare can reach the health page's title bar and list.
     */
    public HealthHomeFragment healthFragment;
    @Override
    public DeviceEventPresenter createPresenter() {
        return new DeviceEventPresenter(this);
    }

    @Override
    public MainHomeRootBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return MainHomeRootBinding.inflate(inflater, container, false);
    }
    public final void initTitleBar(){
        // Routes this title item's share and refresh taps to this fragment.
        binding.homeTitleItem.init(this);
    }
    @Override
    public void initView() {
        Logger.error("-----------> initView()");
        EventUtils.register(this);
        initTitleBar();
        StatusBarHelper.fitStatusBar(getBaseActivity(), binding.view);
        // Titles and fragments are matched by index, so the two lists must keep the same order and
        // length.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.home_health));
        titles.add(getString(R.string.running));
        titles.add(getString(R.string.walking));
        titles.add(getString(R.string.riding));
        titles.add(getString(R.string.cilmbing));
        titles.add(getString(R.string.inroom));
        ArrayList<Fragment> fragments = new ArrayList<>();
        healthFragment = new HealthHomeFragment();
        fragments.add(healthFragment);
        fragments.add(new RunSportFragment());
        fragments.add(new GoSportFragment());
        fragments.add(new CyclingSportFragment());
        fragments.add(new MountaineeringFragment());
        fragments.add(new IndoorRunningFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.homeRoot.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so the health page's views still
        // exist for onShare while another tab is shown.
        binding.homeRoot.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.homeRoot);
        // Selects the health tab at start.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
        binding.homeRoot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Share is only offered on page 0; moving to the running tab at position 1 hides
                // it.
                binding.homeTitleItem.setShareVisible(position == 0);
            }

            @Override public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initView.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event instanceof ChangesDeviceEvent){
            // Any ChangesDeviceEvent makes the title item re-read the stored event from
            // getDeviceEvent rather than use the posted object.
            binding.homeTitleItem.setDeviceEvent(getDeviceEvent());
        }
    }
    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public Context getHostContext() {
        return getBaseActivity();
    }

    @Override
    public void onShare() {
        // Loading is shown before the snapshot, and the share callback dismisses it through the
        // method reference.
        showLoading(R.string.progress_dialog_message);
        new FileShareUtils(getBaseActivity())
                .backgroundColor(R.color.act_color)
                .views(healthFragment.getTitleBarView(), healthFragment.getRecyclerView())
                .snapshotter(new CalendarSnapshotter())
                .share(this::dismissLoading);
    }

    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        // Reads the activity's stored event on every call, so callers always get the latest one.
        return getBaseActivity().getLanguageHelper().getChangesDeviceEvent();
    }

    @Override
    public void onFirstVisible() {
        // Gives the title item the current device state before any event has been posted.
        binding.homeTitleItem.setDeviceEvent(getDeviceEvent());
    }

    @Override
    public void onRefresh() {
        // A toast is shown when the presenter reports false for the current device event.
        boolean refresh = presenter.checkDeviceChange(getDeviceEvent());
        if (!refresh) {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }
}
