package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.device2.HomeTabsFragment;
import app.device2.MainDeviceFragment;
import app.device2.MeFragment;

/**
 * The three pages of the main screen: home, device, me. Fragments that the system restores are
 * attached again through attachFragment, so getDeviceFragment finds the live device page.
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    public MainDeviceFragment deviceFragment;

    public MainPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                deviceFragment = new MainDeviceFragment();
                return deviceFragment;
            case 2:
                return new MeFragment();
            default:
                return new HomeTabsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public void attachFragment(Fragment fragment) {
        if (fragment instanceof MainDeviceFragment) {
            deviceFragment = (MainDeviceFragment) fragment;
        }
    }

    public MainDeviceFragment getDeviceFragment() {
        return deviceFragment;
    }
}
